/*
 * First step of shop registration: the user picks a three-level district through chained dialogs,
 * enters a phone number, requests an SMS code and then submits the code. Requesting a code first
 * resolves which app server serves the phone number; if that lookup fails, it looks the server up
 * by the chosen district instead. While the resend button is locked, a Timer on a background
 * thread counts down and posts to a Handler that updates the button. On "next", the code is
 * checked with an HTTP request, store info is loaded over RPC and saved to the application and
 * preferences, and the screen moves to step two.
 */
package com.torvodor.yoop.zdb;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.LoadStoreRequest;
import com.torvodor.yoop.proto.zdb.common.response.LoadStoreResponse;
import com.torvodor.yoop.zdb.analysis.request.CheckPhoneCodeBean;
import com.torvodor.yoop.zdb.analysis.request.RequestServerIdByAreaIdBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.BaseResult;
import com.torvodor.yoop.zdb.analysis.result.DistrictsResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseRegisteDistrictDialog;
import com.torvodor.yoop.zdb.model.FileServiceRequest;
import com.torvodor.yoop.zdb.model.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.SmsCodeUtil;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.GetsMsCodeUtil;
import com.torvodor.zdb.common.exception.HobbyException;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteShopStepOneActivity extends BaseActivity implements
		View.OnClickListener, GetsMsCodeUtil.onGetMsgCodeListener {
	/**
	 * Static and shared across instances; when null, requests go to the default site service URL
	 * instead of one derived from this value.
	 */
	public static String appServerInfo;
	/**
	 * Only assigned by the area-id fallback lookup in GetServiceIP.
	 */
	public static int siteId;
	@ViewInject(R.id.address_ll)
	private LinearLayout address_ll;
	@ViewInject(R.id.frm_registe_address)
	private TextView frm_registe_address;
	private Button frm_registeshop_button_next;
	private ClearEditText frm_registeshop_edittext_mobilephone;
	private ClearEditText frm_registeshop_edittext_code;
	private TextView frm_registeshop_imageview_getcode;
	/**
	 * Seconds left before another code can be requested; -1 until the first onGetMsg, decremented
	 * on the timer thread.
	 */
	private int ms = -1;
	private Timer timer = null;
	private TimerTask task = null;
	/**
	 * Store id taken from the phone-number lookup, or -1 when that lookup failed; sent by the
	 * first loadShopMsg call.
	 */
	private int _eid = -1;
	private String _jsonStr = "";
	ChooseRegisteDistrictDialog dialogDistrictOne;
	ChooseRegisteDistrictDialog dialogDistrictTwo;
	ChooseRegisteDistrictDialog dialogDistrictThree;
	/**
	 * Level-1 to level-3 choices, filled in order as each dialog's item is clicked.
	 */
	private DistrictsResult districtlv1;
	private DistrictsResult districtlv2;
	private DistrictsResult districtlv3;
	/**
	 * Joined names such as "A-B-C", used when the loaded store has no area name of its own.
	 */
	private String areaName = "";
	private int areaId;
	// 倒计时控件
	Handler handler = new Handler() {

		// Runs on the thread that created this Handler, so the views can be touched here while the
		// countdown itself runs on the Timer's thread.
		public void handleMessage(android.os.Message msg) {

			switch (msg.what) {
			case 1:
				// With onGetMsg(60), ticks show "重新发送(59)" down to "重新发送(1)", and the tick that
				// brings ms to 0 takes the else branch.
				if (ms > 0) {
					frm_registeshop_imageview_getcode.setText("重新发送("
							+ String.valueOf(ms) + ")");

				} else {

					// Stops further ticks and makes the button usable again with its original
					// label and background.
					timer.cancel();
					frm_registeshop_imageview_getcode
							.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton);
					frm_registeshop_imageview_getcode.setClickable(true);
					frm_registeshop_imageview_getcode.setText("获取验证码");
				}
				break;

			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * True until one store load succeeds; later loads use the eid saved in the application instead
	 * of _eid.
	 */
	private boolean isFirst = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_registershop_step_one);
		// Fills the @ViewInject fields, so address_ll and frm_registe_address exist before init
		// uses them.
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "门店注册", false, true);
		init();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no more ticks reach the Handler after the screen is gone.
		if (timer != null) {
			timer.cancel();
		}
	}

	public void init() {
		frm_registeshop_button_next = (Button) this
				.findViewById(R.id.frm_registeshop_button_next);
		frm_registeshop_edittext_mobilephone = (ClearEditText) this
				.findViewById(R.id.frm_registeshop_edittext_mobilephone);
		frm_registeshop_edittext_code = (ClearEditText) this
				.findViewById(R.id.frm_registeshop_edittext_code);
		frm_registeshop_imageview_getcode = (TextView) this
				.findViewById(R.id.frm_registeshop_imageview_getcode);
		frm_registeshop_imageview_getcode.setOnClickListener(this);
		address_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				choiseAddress();
			}
		});

		frm_registeshop_button_next.setOnClickListener(this);
	}

	// 选择地址起点
	private void choiseAddress() {

		// Parent id 0 lists the top level; each selection opens the next dialog keyed by the
		// chosen id, so all three dialogs are open at once.
		dialogDistrictOne = new ChooseRegisteDistrictDialog(
				RegisteShopStepOneActivity.this, 0, "一级区域",
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						districtlv1 = (DistrictsResult) parent
								.getItemAtPosition(position);

						showDistrictTwo();

					}
				});

		dialogDistrictOne.show();
	}

	private void showDistrictTwo() {
		dialogDistrictTwo = new ChooseRegisteDistrictDialog(
				RegisteShopStepOneActivity.this, districtlv1.getId(), "二级区域",
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						districtlv2 = (DistrictsResult) parent
								.getItemAtPosition(position);
						showDistrictThree();
					}
				});
		dialogDistrictTwo.show();

	}

	private void showDistrictThree() {
		dialogDistrictThree = new ChooseRegisteDistrictDialog(
				RegisteShopStepOneActivity.this, districtlv2.getId(), "三级区域",
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						districtlv3 = (DistrictsResult) parent
								.getItemAtPosition(position);

						// All three are closed only after the last level is chosen, which leaves
						// the first two open behind it until then.
						dialogDistrictThree.dismiss();
						dialogDistrictTwo.dismiss();
						dialogDistrictOne.dismiss();

						frm_registe_address.setText(districtlv1.getName()
								+ "-" + districtlv2.getName() + "-"
								+ districtlv3.getName());
						areaName = districtlv1.getName() + "-"
								+ districtlv2.getName() + "-"
								+ districtlv3.getName();
						// Only the level-3 id is kept as the area id; the address label is set
						// here, and validatePhone uses it to tell that a district has been chosen.
						areaId = districtlv3.getId();
					}
				});
		dialogDistrictThree.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frm_registeshop_button_next:
			String code = frm_registeshop_edittext_code.getText().toString();

			// Short-circuit order: the code field is checked only if the phone and address pass,
			// so at most one toast appears.
			if (validatePhone() && validateCode()) {

				String mobilePhone = frm_registeshop_edittext_mobilephone
						.getText().toString();
				((TempletApplication) getApplication())
						.setMobilePhone(mobilePhone);
				// The phone number is stored on the application before the server has confirmed
				// the code.
				checkPhoneCode(mobilePhone, code, SmsCodeUtil.reqtype_zc);

			}
			break;
		case R.id.frm_registeshop_imageview_getcode:
			boolean isRight = validatePhone();
			if (isRight) {
				GetServiceIP();
			}
			break;
		default:
			break;
		}
	}

	private boolean validateCode() {
		boolean result = true;
		String CODE = frm_registeshop_edittext_code.getText().toString();
		if (CODE.equals("") || CODE == null) {
			ToastShow.showToast(RegisteShopStepOneActivity.this, "验证码不能为空", 1000);
			result = false;
		}
		return result;
	}

	public boolean validatePhone() {
		boolean result = true;
		String PN = frm_registeshop_edittext_mobilephone.getText().toString()
				.trim();
		// Checks run in order (empty, format, fewer than 11 digits, no district) and only the
		// first failure is shown.
		if (PN == null || PN.equalsIgnoreCase("")) {
			ToastShow.showToast(RegisteShopStepOneActivity.this, "新电话不能为空！",
					1000);
			result = false;
		} else if (!StringUtil.isMobileNO(PN)) {
			result = false;

			ToastShow.showToast(RegisteShopStepOneActivity.this, "不是有效的手机号码！",
					1000);
		} else if (PN.length() < 11) {
			result = false;
			ToastShow.showToast(RegisteShopStepOneActivity.this, "手机号码位数不对！",
					1000);
		} else {
			// This also gates getting a code, so the district must be chosen before either button
			// works; because of that, districtlv3 is set by the time the area-id fallback reads
			// it.
			String dis = frm_registe_address.getText().toString().trim();

			if (dis.equals("") || dis == null) {
				result = false;
				ToastShow.showToast(RegisteShopStepOneActivity.this, "请选择注册地址！",
						1000);
			}

		}
		return result;
	}

	/**
	 * The utility reports back through onGetMsg with the countdown length.
	 */
	public void getIdentCode(String mobilePhone) {
		GetsMsCodeUtil.getsMsCode(RegisteShopStepOneActivity.this,appServerInfo, mobilePhone,
				SmsCodeUtil.reqtype_zc, RegisteShopStepOneActivity.this);
		CodeUtil.dBug(TAG, "ms:" + ms);
	}

	private void checkPhoneCode(final String mobilePhone, String smsCode,
			int reqtype) {
		// The dialog stays open on success and is closed here only on a rejected code or a network
		// error.
		Base.getInstance().showProgressDialog(RegisteShopStepOneActivity.this);
		CheckPhoneCodeBean request = new CheckPhoneCodeBean();
		request.setMobilePhone(mobilePhone);
		request.setSmsCode(smsCode);
		request.setReqtype(1);
		String requestparam = Constant.createRequestParam("cmd=checksmscode"
				+ "&param=", request);
		// Same server choice as loadShopMsg: the URL derived from appServerInfo when one was
		// resolved, otherwise the default.
		StringRequest sr = Base.getInstance().getStringPostRequest(
				appServerInfo != null ? ShopRemoteService.instance()
						.getSiteServiceUrlByAppServer(appServerInfo)
						: ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						String json = (String) response;
						Gson gson = new Gson();
						BaseResult cpresult = gson.fromJson(json,
								new TypeToken<BaseResult>() {
								}.getType());
						// A confirmed code chains straight into the store load.
						if (cpresult.isSuccess()) {
							loadShopMsg(mobilePhone);
						} else {
							Base.getInstance().closeProgressDialog();
							ToastShow.showToast(
									RegisteShopStepOneActivity.this,
									cpresult.getMessage(), 1000);
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().closeProgressDialog();
						Base.getInstance().onErrorResponse("login", error);
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
	}

	private void loadShopMsg(final String mobilePhone) {
		LoadStoreRequest lsRequest = new LoadStoreRequest();
		if (isFirst) {
			lsRequest.setEid(_eid);
		} else {
			// Reads the store saved by an earlier successful load; this branch runs only when
			// isFirst is false, so that store exists.
			int eid = ((TempletApplication) this.getApplication())
					.getRegisteShopInfo().getStore().getEid();
			lsRequest.setEid(eid);
		}
		lsRequest.setMobilePhone(mobilePhone);
		lsRequest.setUserId(Session.getInstance().getUser().getUserId());
		RPCEngine.getInstance().sendRPCRequest(
				RegisteShopStepOneActivity.this,
				lsRequest,
				new RPCEngine.YoopResponseListener() {
					@Override
					public void onResponse(YoopResponse response) {
						LoadStoreResponse cpresult = (LoadStoreResponse) response;
						if (response.getRetCode() == 0) {
							if (timer != null) {
								timer.cancel();
							}

							// A store with area id 0 or an empty area name takes the district
							// chosen on this screen.
							if (cpresult.getStore().getAreaId() == 0
									|| cpresult.getStore().getAreaName() == null
									|| cpresult.getStore().getAreaName()
											.equals("")) {
								cpresult.getStore().setAreaId(areaId);
								cpresult.getStore().setAreaName(areaName);
							}
							((TempletApplication) RegisteShopStepOneActivity.this
									.getApplication())
									.setRegisteShopInfo(cpresult);

							isFirst = false;

							try {
								int eid = cpresult.getStore().getEid();
								// Links this eid to the resolved app server and records it under
								// "eid" in the "user" preferences, overwriting what GetServiceIP
								// wrote; a HobbyException skips both writes but navigation still
								// goes ahead.
								ShopServerStorage.instance()
										.setCurrentAppServer(
												String.valueOf(eid),
												appServerInfo);

								SharedPreferences sharedPreferences = getSharedPreferences(
										"user", MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
								editor.putString("eid", String.valueOf(eid));

								editor.commit();
							} catch (HobbyException e1) {
								e1.printStackTrace();
							}

							// Command 1 with a target class name is how Operation is asked to open
							// the next screen.
							Command cmd = new Command(1);
							cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
									+ ".RegisteShopStepTwoActivity";
							Operation.getInstance().sendTurnActivityCmd(
									RegisteShopStepOneActivity.this, cmd);

						} else {
							ToastShow.showToast(
									RegisteShopStepOneActivity.this,
									cpresult.getMessage(), 1000);
						}
					}
				},
				appServerInfo != null ? ShopRemoteService.instance()
						.getSiteServiceUrlByAppServer(appServerInfo)
						: ShopRemoteService.instance().getSiteServiceUrl());
	}

	@Override
	public void onGetMsg(int mms) {

		// Values of 0 or less leave the button and timer untouched.
		ms = mms;

		if (ms > 0) {

			try {
				frm_registeshop_edittext_code.setText("");
				CodeUtil.dBug(TAG, "ms:" + ms);
				if (ms != -1) {

					frm_registeshop_imageview_getcode.setClickable(false);
					frm_registeshop_imageview_getcode
							.setBackgroundResource(R.drawable.sykline_mychangephonenumber_codeimagebutton_bg);
					// Stops the task of a countdown still running so two tasks do not both
					// decrement ms.
					if (timer != null && task != null) {
						task.cancel();
					}

					// Each run lowers ms by one on the timer thread and posts message 1 for the
					// Handler.
					task = new TimerTask() {
						@Override
						public void run() {

							ms--;
							Message message = new Message();
							message.what = 1;
							handler.sendMessage(message);

						}
					};

					// Daemon timer firing every second after one second; it is also cancelled on a
					// successful store load and in onDestroy.
					timer = new Timer(true);
					timer.schedule(task, 1000, 1000);

				}
			} catch (Exception e) {
				System.out.println(e.toString());
			}

		}
	}

	private void GetServiceIP() {

		FileServiceRequest request = new FileServiceRequest();
		// The phone number is read once and captured so the success callback uses the number that
		// was looked up.
		final String mobilephone = frm_registeshop_edittext_mobilephone
				.getText().toString().trim();
		request.setMobileNo(mobilephone);
		request.setUseType("O");
		FileServiceUtil.querySiteByMobileNo(this,
				frm_registeshop_edittext_mobilephone.getText().toString()
						.trim(), request, new InterfaceFileServiceResponse() {

					@Override
					public void success(boolean is, String jsonStr) {
						if (is) {
							_jsonStr = jsonStr;
							// The eid is derived from the lookup response and saved under "eid"
							// before the code is requested.
							_eid = FileServiceUtil
									.doAfterQuerySiteByMobileno(
											RegisteShopStepOneActivity.this,
											jsonStr, mobilephone);
							SharedPreferences sharedPreferences = getSharedPreferences(
									"user", MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPreferences.edit();// 获取编辑器
							editor.putString("eid", String.valueOf(_eid));

							editor.commit();
							getIdentCode(frm_registeshop_edittext_mobilephone
									.getText().toString().trim());
						} else {
							ToastShow.showToast(
									RegisteShopStepOneActivity.this, "获取服务器地址失败!",
									1000);
						}
					}

					@Override
					public void onFail(String JsonStr) {
						// No store was found for this phone, so the first store load will send -1.
						_eid = -1;
						// Falls back to finding a server by the level-3 district id.
						int areaid = districtlv3.getId();
						RequestServerIdByAreaIdBean request = new RequestServerIdByAreaIdBean();
						request.setAreaid(areaid);
						FileServiceUtil.querySiteByAreaid(
								RegisteShopStepOneActivity.this,
								request,
								new InterfaceFileServiceResponse() {

									@Override
									public void success(boolean is,
											String JsonStr) {
										try {
											JSONObject responseObj = new JSONObject(
													JsonStr);
											String retCode = responseObj
													.getString("retCode");
											JSONObject obj = responseObj
													.getJSONObject("obj");
											// These static values then steer the code request and
											// all later requests on this screen; a missing key is
											// only printed, and the code is still requested with
											// the previous appServerInfo.
											appServerInfo = obj
													.getString("appServerInfo");
											siteId = obj.getInt("siteId");
										} catch (JSONException e) {
											e.printStackTrace();
										}
										getIdentCode(frm_registeshop_edittext_mobilephone
												.getText().toString().trim());

									}

									@Override
									public void onFail(String JsonStr) {
									}
								},
								RegisteShopStepOneActivity.appServerInfo);

					}

				});
	}
}
