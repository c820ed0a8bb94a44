/*
 * Lets the user pick a store's map position: it starts from coordinates and an address passed in
 * the intent, or else from the first location fix, and places one draggable marker. Each new point
 * is reverse-geocoded into a full address and a street-plus-number address. When the finish text
 * is tapped, both addresses and the coordinates go back as an OK result. Map taps, marker drags
 * and the first fix all write the shared _Latitude/_Longitude fields and call reverseGeoCode,
 * whose asynchronous callback fills _baiduaddress and _address and redraws the info window.
 */
package com.torvodor.yoop.zdb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.torvodor.yoop.zdb.ui.ToastShow;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

/**
 * Implementing OnMapClickListener is what routes plain map taps to onMapClick, which moves the
 * mark.
 */
public class StroeMarkActivity extends BaseActivity implements
		BaiduMap.OnMapClickListener {

	@ViewInject(value = R.id.header_img_return)
	private ImageView header_img_return;// 头部返回按钮

	@ViewInject(value = R.id.header_tv_title)
	private TextView header_tv_title;// 头部文字标题

	@ViewInject(value = R.id.header_img_home)
	private ImageView header_img_home;// 头部回到首页按钮

	@ViewInject(value = R.id.header_txt_finish)
	private TextView header_txt_finish;// 头部文字（完成）

	private final String TAG = StroeMarkActivity.class.getSimpleName();
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private LocationClient mLocClient;
	/**
	 * Moves only the my-location dot and recentres once; the marker is seeded by a second listener
	 * registered in initListener.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Guards the one-time camera move in MyLocationListenner; later fixes only update the dot.
	 */
	private boolean isFirstLoc = true;// 是否首次定位

	// ------------定义各个坐标点的图标---------------------------------
	private BitmapDescriptor bd_address = null;
	// 地址坐标
	private double _Latitude = 0;
	private double _Longitude = 0;
	/**
	 * Full formatted address from reverse geocoding; a map tap resets it to "" until the geocode
	 * answers.
	 */
	private String _baiduaddress = null;
	/**
	 * Street plus street number from the same geocode result; never read from the intent.
	 */
	private String _address = null;
	private Marker mMarker_address;
	/**
	 * Set once a mark exists (from the intent or the first fix), so the seeding location listener
	 * stops placing markers.
	 */
	private boolean isfrist=false;
	/**
	 * True only when the intent supplied non-zero coordinates and a non-empty address; set only in
	 * checkHasAddr.
	 */
	private boolean hasAddress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_storemark);
		ViewUtils.inject(this);
		// receiveData must run before initUi, which reads the coordinates to decide whether to
		// redraw the old mark; initListener comes last because it uses mLocClient and mBaiduMap
		// created in initUi.
		receiveData();
		initUi();
		initListener();

	}

	private void receiveData() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			// getDouble yields 0 for a missing key, which the rest of the screen reads as "unset".
			_Latitude = b.getDouble("latitude");
			_Longitude = b.getDouble("longitude");
			_baiduaddress = b.getString("baiduaddress");
			checkHasAddr();
		}
	}

	
	/**
	 * For example, latitude 31.2 and longitude 0 with any address gives false, as does an empty
	 * address with valid coordinates.
	 */
	private void checkHasAddr(){
		if (_Latitude == 0 || _Longitude == 0 || _baiduaddress == null
				|| _baiduaddress.equals("")) {
			hasAddress=false;
		}else{
			hasAddress=true;
		}
	}
	
	private void initUi() {
		header_tv_title.setText("门店位置");
		header_img_home.setVisibility(View.GONE);
		header_txt_finish.setVisibility(View.VISIBLE);
		// ------------定义各个坐标点的图标---------------------------------
		bd_address = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_map_overlay_blue_press);
		mMapView = (MapView) findViewById(R.id.stroemark_mapview);

		mBaiduMap = mMapView.getMap();
		mBaiduMap.setMyLocationEnabled(true);
		mLocClient = new LocationClient(this);
		// This client gets two listeners: this one for the location layer and the one added in
		// initListener for seeding the marker.
		mLocClient.registerLocationListener(myListener);
		// 地图点击事件处理
		mBaiduMap.setOnMapClickListener(StroeMarkActivity.this);
		// -----------其他操作--------------

		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
		mBaiduMap.setMapStatus(msu);
		// 设置定位的相关配置
		LocationClientOption option = new LocationClientOption();

		if (!option.isOpenGps()) {
			// 自动打开GPS
			option.setOpenGps(true);
		}
		// bd09ll fixes are in the map's own coordinates, so a fix can be used directly as a marker
		// position.
		option.setCoorType("bd09ll");
		// Fixes repeat every 10000 ms; the seeding listener ignores all of them once isfrist is
		// set.
		option.setScanSpan(10000);// 每10秒更新一次
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();

		// Only the coordinates are checked; the window shows text only if the intent also carried
		// an address, and initOverlay's geocode later replaces that text.
		if (_Latitude != 0 && _Longitude != 0)// 标记过了,显示原标记
		{
			initOverlay();
			LatLng latLng = new LatLng(_Latitude, _Longitude);
			displayInfoWindow(latLng);
			// Stops the seeding listener from dropping a second marker over the restored one.
			isfrist=true;
		}
	}

	private void initListener() {
		// -------监听
		header_img_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		header_txt_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Reached when finish is tapped before any fix, tap or intent coordinates.
				if (_Latitude == 0 || _Longitude == 0)// 标记不成功
				{
					ToastShow.showToast(StroeMarkActivity.this, "标记位置不成功,请重新标记!",
							2000);
					return;
				}

				// If either address is missing and none came with the intent, the user must mark
				// again. With an intent address the screen closes here with no result, so the
				// caller keeps the mark it had: the result set below comes after finish().
				if (_baiduaddress == null || _baiduaddress.equals("")
						|| _address == null || _address.equals("")) {
					if(!hasAddress){
						ToastShow.showToast(StroeMarkActivity.this,
								"未获取到标示位地址信息,请重新标记!", 2000);
						return;
					}else{
						finish();
					}
				}
				// 返回数据
				Intent intent = new Intent();
				intent.putExtra("latitude", _Latitude);
				intent.putExtra("longitude", _Longitude);
				intent.putExtra("baiduaddress", _baiduaddress);
				intent.putExtra("address", _address);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});

		// -------定位监听
		mLocClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// Only the first non-null fix counts, and only when no coordinates exist yet; a
				// tap before that fix leaves isfrist false but the inner check skips it.
				if (location != null && !isfrist) {
					if (_Latitude == 0 || _Longitude == 0) {
						_Latitude = location.getLatitude();
						_Longitude = location.getLongitude();
						// initOverlay adds without clearing the map, which is fine here because no
						// marker exists yet.
						initOverlay();
						isfrist = true;
					}
				}
			}
		});

		mBaiduMap.setOnMarkerDragListener(new BaiduMap.OnMarkerDragListener() {
			@Override
			public void onMarkerDrag(Marker marker) {

			}

			@Override
			public void onMarkerDragEnd(Marker marker) {
				// The fields take the dropped position at once, but _baiduaddress keeps the old
				// text until the geocode callback replaces it.
				_Latitude = marker.getPosition().latitude;
				_Longitude = marker.getPosition().longitude;

				reverseGeoCode(marker.getPosition());

				LatLng latLng = new LatLng(_Latitude, _Longitude);
				moveToMapCenter(latLng);
			}

			@Override
			public void onMarkerDragStart(Marker marker) {
				// Hides the window for the duration of the drag; the geocode callback shows it
				// again at the new point.
				mBaiduMap.hideInfoWindow();
			}
		});

	}

	@Override
	protected void onDestroy() {
		bd_address.recycle();
		// Stopping the client before destroying the map view keeps further fixes from reaching a
		// dead map; mMapView = null also makes MyLocationListenner return early.
		mLocClient.stop();// 关闭定位功能图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		_Latitude = latLng.latitude;
		_Longitude = latLng.longitude;
		// Emptying the address makes the finish button reject the mark until the geocode callback
		// succeeds.
		_baiduaddress = "";
		addOverlay(latLng);
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		return false;
	}

	// --------获取定位时显示标示图层
	public void initOverlay() {
		// Unlike addOverlay there is no clear and no null check; it is used only for the first
		// mark.
		LatLng llA = new LatLng(_Latitude, _Longitude);

		OverlayOptions ooA = new MarkerOptions().position(llA)
				.icon(bd_address).zIndex(9).draggable(true);
		mMarker_address = (Marker) (mBaiduMap.addOverlay(ooA));
		reverseGeoCode(llA);
		moveToMapCenter(llA);

	}

	// --------添加标示
	public void addOverlay(LatLng latLng) {
		if (mBaiduMap == null || latLng == null)
			return;
		// Clearing drops the previous marker and any info window, so only one mark is ever shown.
		mBaiduMap.clear();
		OverlayOptions ooA = new MarkerOptions().position(latLng)
				.icon(bd_address).zIndex(9).draggable(true);
		mMarker_address = (Marker) (mBaiduMap.addOverlay(ooA));
		reverseGeoCode(latLng);// 获取此地点百度地址信息
		moveToMapCenter(latLng);

	}

	// ----------显示地址文本
	private void displayInfoWindow(LatLng latLng) {
		// No window while the address is empty, for example right after a map tap and before the
		// geocode result.
		if (_baiduaddress != null && !_baiduaddress.equals("")) {
			View view = LayoutInflater.from(StroeMarkActivity.this).inflate(
					R.layout.map_infowindow_tip, null);
			TextView text_address = (TextView) view
					.findViewById(R.id.map_infowin_tip_txt_mid);
			text_address.setText(_baiduaddress);
			InfoWindow.OnInfoWindowClickListener listener = null;
			InfoWindow infoWindow = null;
			listener = new InfoWindow.OnInfoWindowClickListener() {
				@Override
				public void onInfoWindowClick() {
					mBaiduMap.hideInfoWindow();
				}
			};
			// -47 is the vertical offset argument of InfoWindow, shifting the window from the
			// marker's point.
			infoWindow = new InfoWindow(view, latLng, -47);
			mBaiduMap.showInfoWindow(infoWindow);
		}
	}

	// ------------反地理编码
	private void reverseGeoCode(final LatLng latLng) {
		// 初始化搜索模块，注册事件监听
		GeoCoder geoCoder = GeoCoder.newInstance();
		// A new GeoCoder serves each call, so quick taps can overlap and whichever callback
		// arrives last sets the address fields.
		OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				// 反地理编码：通过坐标点检索详细地址及周边poi
				if (result == null
						|| result.error != SearchResult.ERRORNO.NO_ERROR) {
					// On failure the fields keep their previous values; after a map tap
					// _baiduaddress stays "" and finish keeps rejecting.
					Toast.makeText(StroeMarkActivity.this, "抱歉，未能找到结果",
							Toast.LENGTH_LONG).show();
					return;
				}
				_baiduaddress = result.getAddress();
				ReverseGeoCodeResult.AddressComponent temp = result
						.getAddressDetail();
				// Joined with no separator: street "Main Rd" and number "12" give "Main Rd12".
				_address = temp.street + temp.streetNumber;

				// Anchored at the requested point captured in latLng, not at the current field
				// values.
				displayInfoWindow(latLng);
			}

			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
				// 地理编码：通过地址检索坐标点
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

				}
			}
		};
		geoCoder.setOnGetGeoCodeResultListener(listener);

		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	// ---------移动点至地图中央
	public void moveToMapCenter(LatLng latLng) {

		// Shifts the centre 0.0008° north so the marker sits below screen centre, e.g. a marker at
		// 31.2300 gives a centre at 31.2308.
		LatLng c_b = new LatLng(latLng.latitude + 0.0008, latLng.longitude);
		MapStatus mMapStatus = new MapStatus.Builder().target(c_b).zoom(18f)
				.build();// 定义地图显示状态
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);// 定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
		mBaiduMap.setMapStatus(mMapStatusUpdate);// 改变地图状态

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// mMapView is null after onDestroy, so fixes that arrive late are dropped here.
			if (location == null || mMapView == null)
				return;
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			if (isFirstLoc) {
				isFirstLoc = false;

				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
