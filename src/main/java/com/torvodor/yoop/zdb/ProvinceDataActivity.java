/*
 * Loads the top-level areas (parent id 0) from the site service and lists their names; tapping one
 * stores its name and id and opens the city screen. onCreate injects the views, sets the header
 * and calls init. init clears the selection, starts the request, and binds the adapter to the list
 * the request created. The response arrives later and appends to that same list, so the order in
 * init matters. The current province, city and district names and ids are public static fields, so
 * the selection is held by the class and outlasts this instance.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.adapter.AreaAdapter;
import com.torvodor.yoop.zdb.analysis.result.AreaResult;
import com.torvodor.yoop.zdb.common.model.AreaValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.model.ProvinceModel;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceDataActivity extends BaseActivity {

	/**
	 * 所有省
	 */
	protected String[] mProvinceDatas;
	public static int fraType;
	/**
	 * key - 省 value - 市/直辖区；省内地区
	 */
	protected Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	/**
	 * key - 市 values - 区；市内区县
	 */
	protected Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();

	/**
	 * key - 区 values - 邮编；区内邮政编码
	 */
	protected Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();

	/**
	 * 当前省的名称
	 */
	public static String mCurrentProviceName;
	/**
	 * 当前省的ID
	 */
	public static int mCurrentProviceId;
	/**
	 * 当前市的ID
	 */
	public static int mCurrentCityId;
	/**
	 * 当前区的ID
	 */
	public static int mCurrentDistrictId;
	/**
	 * 当前市的名称
	 */
	public static String mCurrentCityName;
	/**
	 * 当前区的名称
	 */
	public static String mCurrentDistrictName = "";
	/**
	 * 当前区的邮政编码
	 */
	protected String mCurrentZipCode = "";

	public static List<ProvinceModel> provinceList = null;

	@ViewInject(R.id.frm_area_listview)
	private ListView frm_area_listview;

	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;

	@ViewInject(R.id.header_tv_return)
	private TextView header_tv_return;

	private AreaAdapter areaAdapter;
	/**
	 * Area names shown in the list view; list_areaid below holds the matching ids at the same
	 * indexes.
	 */
	private List<String> list;
	private List<Map<String, Object>> list_data;
	private List<Integer> list_areaid = new ArrayList<Integer>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_area);

		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "选择省份", false, true);

		init();
	}

	public void init() {
		// Clears any selection left from an earlier visit: names become empty and ids become -1.
		mCurrentProviceName = "";
		mCurrentCityName = "";
		mCurrentDistrictName = "";
		mCurrentProviceId = -1;
		mCurrentCityId = -1;
		mCurrentDistrictId = -1;
		// Must run before the adapter is built, because it replaces list with a new empty list
		// that the adapter then holds.
		GetProvinceData();
		areaAdapter = new AreaAdapter(this, list);
		frm_area_listview.setAdapter(areaAdapter);
		areaAdapter.notifyDataSetChanged();

		frm_area_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The row position indexes list and list_areaid alike, since both are
						// filled together in the response loop.
						mCurrentProviceName = list.get(position).toString();
						mCurrentProviceId = list_areaid.get(position);
						Command cmd = new Command(1);
						// The target screen is named by the package constant plus
						// ".CityDataActivity".
						cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
								+ ".CityDataActivity";
						Operation.getInstance().sendTurnActivityCmd(
								ProvinceDataActivity.this, cmd);
					}
				});
	}

	public void GetProvinceData() {
		AreaValue request = new AreaValue();
		// Parent id 0 asks the service for top-level areas, which this screen shows as provinces.
		request.setParentId(0);
		list = new ArrayList<String>();

		String requestparam = Constant.createRequestParam(
				"cmd=queryarealist&param=", request);
		// Logs the request parameters built from the query command and the serialized request
		// object.
		CodeUtil.dBug(TAG, requestparam);
		StringRequest sr = Base.getInstance()
				.getStringPostRequest(
						ShopRemoteService.instance().getSiteServiceUrl(),
						requestparam, new Response.Listener<Object>() {
							@Override
							public void onResponse(Object response) {
								// The response body is taken as a JSON string and parsed into an
								// AreaResult with Gson.
								String json = (String) response;

								Gson gson = new Gson();

								AreaResult arresult = gson
										.fromJson(
												json,
												new TypeToken<AreaResult>() {
												}.getType());
								if (arresult.isSuccess()) {
									// A successful reply with no rows leaves the list empty and
									// skips the refresh.
									if (arresult.rows.size() > 0) {
										for (int i = 0; i < arresult.rows
												.size(); i++) {
											AreaResult.AreaInfo ai = arresult.rows
													.get(i);
											// Name and id are added in the same step, which keeps
											// the two lists aligned by index.
											list.add(ai.areaName);
											list_areaid.add(ai.areaId);
										}
										areaAdapter.notifyDataSetChanged();
									}
								} else {
									// On a failed result, the server's message is shown in a short
									// toast centred on the screen.
									Toast toast = Toast.makeText(
											ProvinceDataActivity.this,
											arresult.getMessage(),
											Toast.LENGTH_SHORT);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Base.getInstance().onErrorResponse(TAG, error);
							}
						});

		// The request is only queued here. The list fills when onResponse runs, after init has
		// already attached the adapter.
		Base.getInstance().getRequestQueue().add(sr);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

}
