/*
 * Runs the second step of store registration: it shows and edits the store name, area, detailed
 * address, contact, manager, mobile number, store type, map location and store picture. Fields are
 * filled from the registration store held by the application object, and typed values are written
 * back to it before the province picker opens and after a successful submit. On submit, the
 * agreement box and validateInfo must pass first; then a picture cropped in this session is
 * uploaded, and its storage name (or the stored picUrl) goes into a ModifyStoreRequest. Photo
 * capture, cropping, map marking and store type selection each return through onActivityResult,
 * guarded by mReturningWithResult.
 */
package com.torvodor.yoop.zdb;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.ModifyStoreRequest;
import com.torvodor.yoop.proto.zdb.common.response.ModifyStoreResponse;
import com.torvodor.yoop.zdb.analysis.result.RegisteStepTwoResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.model.FileUploadResponse;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.ImageUtil;
import com.torvodor.zdb.common.exception.HobbyException;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

import java.io.File;

public class RegisteShopStepTwoActivity extends BaseActivity {

	/**
	 * Shared result of a successful submit; replaced with a fresh object holding the returned
	 * user's email, login name, phone and id each time the server reports success.
	 */
	public static RegisteStepTwoResult cpresult;

	@ViewInject(R.id.frm_registeshop_contact_phone)
	// 手机号码
	private ClearEditText frm_registeshop_contact_phone;
	@ViewInject(R.id.frm_registeshop_manager)
	// 管理人姓名
	private ClearEditText frm_registeshop_manager;
	@ViewInject(R.id.frm_registeshop_type)
	// 店铺类型
	private TextView frm_registeshop_type;
	@ViewInject(R.id.frm_registeshop_type_ll)
	private LinearLayout frm_registeshop_type_ll;

	@ViewInject(R.id.frm_registeshop_type_ll_image)
	private ImageView frm_registeshop_type_ll_image;

	@ViewInject(R.id.rellayout_info_baiduAddr)
	private RelativeLayout rellayout_info_baiduAddr;
	// 百度定位相关
	@ViewInject(R.id.frm_mychangeshopinfo_image_baiduAddr)
	private ImageView frm_mychangeshopinfo_image_baiduAddr;
	private String baiduAddr;
	private String address;
	private Double longitude;
	private Double latitude;
	/**
	 * Request code for the map marker screen; its result carries latitude, longitude, the map
	 * address and a plain address.
	 */
	private static final int REQUESTCODE = 10001;
	// 布局控件
	private Button frm_registeshop_btn_step_two;
	private ClearEditText frm_registeshop_edittext_shopname;
	private TextView frm_registeshop_edittext_address;
	private ClearEditText frm_registeshop_edittext_addressdetail;
	private ClearEditText frm_registeshop_edittext_contact;
	private ImageView frm_registeshop_button_accept_agreement;
	/**
	 * Starts unchecked, so every new screen needs the box ticked before submit proceeds.
	 */
	boolean hasAcceptAgreement = false;// 是否接受协议
	@ViewInject(R.id.wsc_release_good_pic_img) // 商品头像
	private CustomView wsc_release_good_pic_img;
	/**
	 * 20 shows the wholesaler label, 31 the store label; it is sent unchanged as the request's org
	 * type.
	 */
	private int storeType;// 门店类型
	private LinearLayout frm_registeshop_edittext_addressarea;// 所在地区联动
	/**
	 * Final cropped picture; submit uploads this file if it exists, otherwise it reuses the stored
	 * picUrl.
	 */
	private final String FILE_PATH = Environment.getExternalStorageDirectory() + "/photo.jpg";

	private final int PHOTO_REQUEST_TAKEPHOTO = 10;// 拍照
	private final int PHOTO_REQUEST_GALLERY = 20;// 从相册中选择
	private final int PHOTO_REQUEST_CUT = 30;// 结果
	/**
	 * Camera output and gallery copy target; the crop screen writes beside it under the same path
	 * with "tmp" appended.
	 */
	private File tempFile = new File(Environment.getExternalStorageDirectory(), ImageUtil.getPhotoFileName());

	TempletApplication app = null;

	/**
	 * Set to true before each startActivityForResult; onActivityResult ignores results while it is
	 * false.
	 */
	private boolean mReturningWithResult = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_registershop_step_two);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "门店注册", false, true);
		app = (TempletApplication) getApplication();
		// Only a fresh start clears the old cropped picture; a recreated screen keeps the one
		// cropped before recreation.
		if (savedInstanceState == null) {
			new File(FILE_PATH).delete();
		}
		init();
	}

	public void onResume() {
		super.onResume();
		// Reloads the area name from the shared registration store, so an area set while this
		// screen was hidden is shown on return.
		frm_registeshop_edittext_address.setText(app.getRegisteShopInfo().getStore().getAreaName());
	}

	public void init() {
		// 注册
		frm_registeshop_btn_step_two = (Button) findViewById(R.id.frm_registeshop_btn_step_two);
		frm_registeshop_btn_step_two.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (!hasAcceptAgreement) {
					// 提示同意用户协议
					ToastShow.showToast(RegisteShopStepTwoActivity.this, "请勾选同意用户协议", 1000);
				} else {
					boolean isValidatePassed = validateInfo();
					if (isValidatePassed) {
						// A cropped picture saved at FILE_PATH takes priority over the stored
						// picUrl. That file is cleared when this screen is first created, so only
						// a picture cropped in this session is uploaded.
						File imgFile = new File(FILE_PATH);
						// Without this file, the stored picUrl is sent as is, which may be null or
						// empty.
						if (imgFile != null && imgFile.exists()) {
							RPCEngine.FileUploadResponseListener fileUploadResponseListener = new RPCEngine.FileUploadResponseListener() {

								@Override
								public void onResponse(FileUploadResponse response) {
									// A null response or null result means submitInfo is never
									// called and no message is shown.
									if (response != null) {
										FileUploadResponse.FileUploadResult result = response.getObj();
										if (result != null) {
											submitInfo(result.getStorageName());
										}
									}
								}
							};
							FileServiceUtil.upOnePictrueToFileServie(RegisteShopStepTwoActivity.this, imgFile,
									fileUploadResponseListener);
						} else {
							submitInfo(app.getRegisteShopInfo().getStore().getPicUrl());
						}
					}
				}

			}
		});

		// 门店名称
		frm_registeshop_edittext_shopname = (ClearEditText) findViewById(R.id.frm_registeshop_edittext_shopname);
		frm_registeshop_edittext_shopname.setText(app.getRegisteShopInfo().getStore().getEname());
		frm_registeshop_edittext_shopname.setGravity(Gravity.TOP);
		frm_registeshop_edittext_address = (TextView) findViewById(R.id.frm_registeshop_edittext_address);
		frm_registeshop_edittext_address.setText(app.getRegisteShopInfo().getStore().getAreaName());
		frm_registeshop_edittext_address.setGravity(Gravity.TOP);

		frm_registeshop_edittext_addressarea = (LinearLayout) findViewById(R.id.frm_registeshop_edittext_addressarea);

		frm_registeshop_edittext_addressarea.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// The static flag is set before the province picker starts, and current input is
				// saved first so it survives in the shared store.
				ProvinceDataActivity.fraType = 1;
				saveCurrentMsg();
				Command cmd = new Command(1);
				cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ProvinceDataActivity";
				Operation.getInstance().sendTurnActivityCmd(RegisteShopStepTwoActivity.this, cmd);
			}
		});

		// 详细地址
		frm_registeshop_edittext_addressdetail = (ClearEditText) findViewById(R.id.frm_registeshop_edittext_addressdetail);
		frm_registeshop_edittext_addressdetail.setText(app.getRegisteShopInfo().getStore().getAddress());
		// 联系人
		frm_registeshop_edittext_contact = (ClearEditText) findViewById(R.id.frm_registeshop_edittext_contact);
		frm_registeshop_edittext_contact.setText(app.getRegisteShopInfo().getStore().getContact());
		// 获取店铺类型
		storeType = app.getRegisteShopInfo().getStore().getOrgType();
		// A known type from an earlier step is fixed: the chooser row is disabled and its arrow
		// hidden; any other value leaves the label blank and the row clickable.
		if (storeType == 20) {
			frm_registeshop_type.setText("批发商");
			frm_registeshop_type_ll.setEnabled(false);
			frm_registeshop_type_ll_image.setVisibility(View.GONE);
		} else if (storeType == 31) {
			frm_registeshop_type.setText("门店");
			frm_registeshop_type_ll.setEnabled(false);
			frm_registeshop_type_ll_image.setVisibility(View.GONE);
		} else {
			frm_registeshop_type.setText("");
		}
		// 管理人姓名
		frm_registeshop_manager.setText(app.getRegisteShopInfo().getStore().getManager());
		// 手机号码
		frm_registeshop_contact_phone.setText(app.getRegisteShopInfo().getStore().getContactMobile());

		rellayout_info_baiduAddr.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RegisteShopStepTwoActivity.this, StroeMarkActivity.class);
				intent.putExtra("latitude", latitude);
				intent.putExtra("longitude", longitude);
				intent.putExtra("baiduaddress", baiduAddr);

				// Passes the current location so the marker screen can open on it; REQUESTCODE
				// routes the reply to the map branch.
				mReturningWithResult = true;
				startActivityForResult(intent, REQUESTCODE);
			}
		});

		baiduAddr = app.getRegisteShopInfo().getStore().getBaiduAddr();
		longitude = app.getRegisteShopInfo().getStore().getLongitude();
		latitude = app.getRegisteShopInfo().getStore().getLatitude();
		// 判断百度地图的地址
		if ((baiduAddr != null && (baiduAddr.equals("") == false)) && (longitude != 0) && (latitude != 0)) {
			frm_mychangeshopinfo_image_baiduAddr.setVisibility(View.VISIBLE);
		} else {
			frm_mychangeshopinfo_image_baiduAddr.setVisibility(View.GONE);
		}
		// 是否接受用户协议
		frm_registeshop_button_accept_agreement = (ImageView) findViewById(R.id.frm_registeshop_button_accept_agreement);
		SetChoose(hasAcceptAgreement);
		frm_registeshop_button_accept_agreement.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasAcceptAgreement == false) {
					hasAcceptAgreement = true;
					frm_registeshop_button_accept_agreement.setImageDrawable(getResources().getDrawable(
							R.drawable.skyline_orderreturngoods_cheakbutton_check_true));

				} else {
					hasAcceptAgreement = false;
					frm_registeshop_button_accept_agreement.setImageDrawable(getResources().getDrawable(
							R.drawable.skyline_orderreturngoods_cheakbutton_check_false));
				}

			}
		});

		frm_registeshop_type_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(RegisteShopStepTwoActivity.this, ChooseStoreTypeActivity.class);
				mReturningWithResult = true;
				// 10023 is both this request code and the result code the type branch in
				// onActivityResult tests for.
				startActivityForResult(intent, 10023);
			}
		});

		app.getRegisteShopInfo().getStore().getPicUrl();
		// A stored picture is loaded remotely and gets no click listener, so only a screen without
		// one can open the camera or gallery dialog.
		if (app.getRegisteShopInfo().getStore().getPicUrl() != null
				&& !app.getRegisteShopInfo().getStore().getPicUrl().equals("")) {
			String picUrl1 = FileServiceUtil.getImgUrl(app.getRegisteShopInfo().getStore().getPicUrl(), "", 0);
			ImageHelperUtils.getImageLoaderView(wsc_release_good_pic_img, picUrl1, -1, -1, -1);

		} else {
			wsc_release_good_pic_img.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					showDialog();
				}
			});
		}
		doEditTextEnter();
	}

	/**
	 * Checks fields in a fixed order and toasts only the first failure, returning true only when
	 * every check passes. Lengths count characters: a 5-character detailed address passes the
	 * 5-120 range, and a 4-character one fails.
	 */
	public boolean validateInfo() {
		String ename = frm_registeshop_edittext_shopname.getText().toString();
		String areaName = frm_registeshop_edittext_address.getText().toString();
		String address = frm_registeshop_edittext_addressdetail.getText().toString();
		String contact = frm_registeshop_edittext_contact.getText().toString();
		String manager = frm_registeshop_manager.getText().toString();
		String contactMobile = frm_registeshop_contact_phone.getText().toString();
		boolean isValidatePassed = false;
		int enameCount = getZHCount(ename) + ename.length();
		int addressCount = getZHCount(address) + address.length();
		int contactCount = getZHCount(contact) + contact.length();
		int enameLineCount = frm_registeshop_edittext_shopname.getLineCount();
		// An empty mobile number is allowed; a non-empty one must have exactly 11 characters, so a
		// 7-digit entry fails here.
		if (contactMobile.length() != 11 && contactMobile.length() > 0) {
			ToastShow.showToast(this, "手机号长度不正确！", 1000);
		} else if (manager == null || "".equals(manager)) {
			ToastShow.showToast(this, "请填写管理人名称!", 1000);
		} else if (manager.contains(" ")) {
			ToastShow.showToast(this, "名字中不能包含空格!", 1000);
		} else if (manager.length() < 2 || manager.length() > 20) {
			ToastShow.showToast(this, "管理人姓名长度为2-20!", 1000);
		} else if (ename == null || "".equals(ename)) {
			ToastShow.showToast(this, "请填写企业名称!", 1000);
		} else if (ename.contains(" ")) {
			ToastShow.showToast(this, "名字中不能包含空格!", 1000);
		} else if (ename.length() < 1 || ename.length() > 60) {
			ToastShow.showToast(this, "企业名称长度超出限制!", 1000);
		} else if (areaName == null || "".equals(areaName)) {
			ToastShow.showToast(this, "请填写区域地址!", 1000);
		} else if (address == null || "".equals(address)) {
			ToastShow.showToast(this, "请填写详细地址!", 1000);
		} else if (address.contains(" ")) {
			ToastShow.showToast(this, "地址中不能包含空格!", 1000);
		} else if (address.length() < 5 || address.length() > 120) {
			ToastShow.showToast(this, "详细地址长度在5-120之间!", 1000);
		} else if (contact != null && !"".equals(contact)) {
			if (contact.contains(" ")) {
				ToastShow.showToast(this, "联系人中不能包含空格!", 1000);
			} else if (frm_registeshop_edittext_contact.getText().toString().length() < 2
					|| frm_registeshop_edittext_contact.getText().toString().length() > 20) {
				ToastShow.showToast(this, "联系人名称长度在2—20之间!", 1000);
			} else if (baiduAddr == null || baiduAddr.equals("") || (longitude == 0) || (latitude == 0)) {
				ToastShow.showToast(this, "请标记企业位置!", 1000);
			} else {
				isValidatePassed = true;
			}
		} else if (baiduAddr == null || baiduAddr.equals("") || (longitude == 0) || (latitude == 0)) {
			ToastShow.showToast(this, "请标记企业位置!", 1000);
		} else {
			isValidatePassed = true;
		}
		return isValidatePassed;
	}

	/**
	 * @Description 获取字符中汉字的个数
	 * */
	private int getZHCount(String text) {
		String patt = "[\\u4E00-\\u9FFF]";
		text = " " + text + " ";
		return text.split(patt).length - 1;
	}

	/**
	 * @Description 暂存当前界面信息
	 * */
	private void saveCurrentMsg() {
		String enameSave = frm_registeshop_edittext_shopname.getText().toString();
		if (!"".equals(enameSave) && enameSave != null) {
			app.getRegisteShopInfo().getStore().setEname(enameSave);
		}
		String addressSave = frm_registeshop_edittext_addressdetail.getText().toString();
		if (!"".equals(addressSave) && addressSave != null) {
			app.getRegisteShopInfo().getStore().setAddress(addressSave);
		}
		String contactSave = frm_registeshop_edittext_contact.getText().toString();
		if (!"".equals(contactSave) && contactSave != null) {
			app.getRegisteShopInfo().getStore().setContact(contactSave);
		}
		app.getRegisteShopInfo().getStore().setOrgType(storeType);
		app.getRegisteShopInfo().getStore().setManager(frm_registeshop_manager.getText().toString());
		app.getRegisteShopInfo().getStore().setContactMobile(frm_registeshop_contact_phone.getText().toString());
	}

	/**
	 * storateName becomes the request's picUrl: an uploaded storage name or the previously stored
	 * value.
	 */
	public void submitInfo(String storateName) {
		String ename = frm_registeshop_edittext_shopname.getText().toString();
		String address = frm_registeshop_edittext_addressdetail.getText().toString();
		String contact = frm_registeshop_edittext_contact.getText().toString();
		String manager = frm_registeshop_manager.getText().toString();
		String contactMobile = frm_registeshop_contact_phone.getText().toString();

		ModifyStoreRequest msRequest = new ModifyStoreRequest();
		msRequest.setEid(app.getRegisteShopInfo().getStore().getEid());
		msRequest.setAddress(address);
		msRequest.setContact(contact);
		msRequest.setEname(ename);
		msRequest.setAreaId(app.getRegisteShopInfo().getStore().getAreaId());
		// The phone number comes from the application object, not from the mobile field on this
		// screen, which is sent as the contact mobile.
		msRequest.setMobilePhone(app.getMobilePhone());
		msRequest.setOrgType(storeType);
		msRequest.setManager(manager);
		msRequest.setContactMobile(contactMobile);
		msRequest.setBaiduAdder(baiduAddr);
		msRequest.setLatitude(latitude);
		msRequest.setLongitude(longitude);
		msRequest.setPicUrl(storateName);
		// Site id and app server info are static values from the first registration step.
		msRequest.setSiteId(RegisteShopStepOneActivity.siteId);

		RPCEngine.getInstance().sendRPCRequest(this, msRequest, new RPCEngine.YoopResponseListener() {

			@Override
			public void onResponse(YoopResponse response) {
				ModifyStoreResponse msResponse = (ModifyStoreResponse) response;
				if (msResponse.isSuccess()) {
					RegisteShopStepTwoActivity.cpresult = new RegisteStepTwoResult();
					RegisteShopStepTwoActivity.cpresult.user.setEmail(msResponse.getUser().getEmail());
					RegisteShopStepTwoActivity.cpresult.user.setLoginName(msResponse.getUser().getLoginName());
					RegisteShopStepTwoActivity.cpresult.user.setTelePhone(msResponse.getUser().getTelePhone());
					RegisteShopStepTwoActivity.cpresult.user.setUserId(msResponse.getUser().getUserId());

					try {
						// Binds the step-one app server info to the new enterprise id; if that
						// throws, the error is only printed, the eid is not saved, and navigation
						// to step three still happens.
						ShopServerStorage.instance().setCurrentAppServer(msResponse.getUser().getEid() + "",
								RegisteShopStepOneActivity.appServerInfo);
						app.getRegisteShopInfo().getStore().setEid(msResponse.getUser().getEid());
					} catch (HobbyException e) {
						e.printStackTrace();
					}
					// Saves input to the shared store before moving to step three, so that step
					// sees the confirmed values.
					saveCurrentMsg();
					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".RegisteShopStepThreeActivity";
					Operation.getInstance().sendTurnActivityCmd(RegisteShopStepTwoActivity.this, cmd);
				} else {
					ToastShow.showToast(RegisteShopStepTwoActivity.this, msResponse.getMessage(), 0);
				}
			}
		}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	/**
	 * Sets the agreement image to match the given state without changing hasAcceptAgreement.
	 */
	public void SetChoose(boolean bool) {
		if (bool == true) {
			frm_registeshop_button_accept_agreement.setImageDrawable(getResources().getDrawable(
					R.drawable.skyline_orderreturngoods_cheakbutton_check_true));
		} else {
			frm_registeshop_button_accept_agreement.setImageDrawable(getResources().getDrawable(
					R.drawable.skyline_orderreturngoods_cheakbutton_check_false));
		}
	}

	/**
	 * The keyboard action key moves focus from store name to detailed address, then to contact;
	 * returning false lets the editor's default handling run as well.
	 */
	public void doEditTextEnter() {
		frm_registeshop_edittext_shopname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				frm_registeshop_edittext_addressdetail.requestFocus();
				return false;
			}
		});
		frm_registeshop_edittext_addressdetail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				frm_registeshop_edittext_contact.requestFocus();
				return false;
			}
		});
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Camera results pass even without data, because the photo is written to tempFile given as
		// EXTRA_OUTPUT; other results need data. super is called only when this guard passes.
		if (mReturningWithResult && (data != null || (requestCode == 10))) {

			// This branch tests the result code, not the request code; a missing typeValue gives 0
			// and shows the store label.
			if (resultCode == 10023) {
				storeType = data.getIntExtra("typeValue", 0);
				if (storeType == 20) {
					frm_registeshop_type.setText("批发商");
				} else {
					frm_registeshop_type.setText("门店");
				}
			} else if (requestCode == REQUESTCODE) {
				latitude = data.getDoubleExtra("latitude", 0);
				longitude = data.getDoubleExtra("longitude", 0);
				baiduAddr = data.getStringExtra("baiduaddress");
				address = data.getStringExtra("address");
				Log.i("legang", "latitude=" + latitude);
				Log.i("legang", "longitude=" + longitude);
				Log.i("legang", "baiduAddr=" + baiduAddr);
				// If either coordinate is 0, the marker icon is hidden and the detailed address is
				// left as typed; otherwise the returned address replaces it.
				if ((latitude == 0) || (longitude == 0)) {
					frm_mychangeshopinfo_image_baiduAddr.setVisibility(View.GONE);
				} else {
					frm_mychangeshopinfo_image_baiduAddr.setVisibility(View.VISIBLE);
					frm_registeshop_edittext_addressdetail.setText(address);
				}
			} else if (requestCode == PHOTO_REQUEST_TAKEPHOTO) {
				// Crops the camera photo that was written to tempFile, at a size of 300.
				startPhotoZoom(Uri.fromFile(tempFile), 300);
			} else if (requestCode == PHOTO_REQUEST_GALLERY) {
				if (data != null) {
					Uri uri = data.getData();
					String[] proj = { MediaStore.Images.Media.DATA };
					// Looks up the file path of the picked image through its MediaStore data
					// column and copies the file into tempFile. A null path skips the copy, but
					// cropping still starts from the picked uri.
					Cursor cursor = managedQuery(uri, proj, null, null, null);
					int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String path = cursor.getString(column_index);
					if (path != null) {
						File loFile = new File(path);
						ImageUtil.copyfile(loFile, tempFile, true);
					}
					startPhotoZoom(data.getData(), 300);
				}
			} else if (requestCode == PHOTO_REQUEST_CUT) {
				// The crop result is handled by reading the crop's output file, not any bitmap
				// returned in data.
				setPicToView(data);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The positive button opens the camera with tempFile as output, and the negative button opens
	 * the gallery. Each sets the return flag so onActivityResult accepts the reply.
	 */
	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("图片选取");
		builder.setPositiveButton("拍照", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// 指定调用相机拍照后照片的储存路径
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
				mReturningWithResult = true;
				startActivityForResult(intent, PHOTO_REQUEST_TAKEPHOTO);
			}
		}).setNegativeButton("相册", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_PICK, null);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				mReturningWithResult = true;
				startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
			}
		}).show();

	}

	/**
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	private void startPhotoZoom(Uri uri, int size) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setDataAndType(uri, "image/*");
		// 设置裁剪
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", size);
		intent.putExtra("outputY", size);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempFile.getAbsoluteFile() + "tmp")));
		intent.putExtra("scale", true);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);

		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		mReturningWithResult = true;
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param picdata
	 */
	private void setPicToView(Intent picdata) {
		if (picdata != null) {
			Bundle extras = picdata.getExtras();

			if (extras != null) {
				// 从裁剪输出文件读取图片
				Bitmap photo = BitmapFactory.decodeFile(tempFile.getAbsolutePath() + "tmp");
				picdata.getData();
				Drawable drawable = new BitmapDrawable(photo);
				wsc_release_good_pic_img.setImageDrawable(drawable);
				try {
					ImageUtil.saveFile(photo, FILE_PATH);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		}
	}
}
