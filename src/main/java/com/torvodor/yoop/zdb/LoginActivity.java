/*
 * Login screen that prefills the form from the "user" SharedPreferences file, starts a Baidu
 * location client so the first address it reports can go into a login log, and asks the update
 * server for the newest app version. If no newer version is offered, it logs in automatically with
 * the stored credentials. A login needs a non-empty enterprise code (eid) and a non-default server
 * "A". Without them the eid row is shown and later attempts first resolve the typed code through
 * getSiteInfo, then call goToLogin. A successful login stores the user in Session, saves the
 * credentials, opens HomeActivity with fragmentname and sends the login log. The back key exits
 * the app only when pressed twice within three seconds.
 */
package com.torvodor.yoop.zdb;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.proto.zdb.common.request.UserLoginRequest;
import com.torvodor.yoop.proto.zdb.common.response.UserLoginResponse;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.analysis.request.LoginBean;
import com.torvodor.yoop.zdb.analysis.request.LoginLogRequest;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.BaseResult;
import com.torvodor.yoop.zdb.analysis.result.LoginResponse;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.model.FileServiceRequest;
import com.torvodor.yoop.zdb.model.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdb.model.User;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.service.UpdateService;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.DeviceUtil;
import com.torvodor.yoop.zdb.util.DownInstallAPK;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.CheckVersionUtil;
import com.torvodor.yoop.zdb.util.business.MessageSetUtil;
import com.torvodor.zdb.common.storage.entity.ServerInfo;
import com.torvodor.zdb.common.storage.impl.ServerStorage;

import framework.utils.ViewUtils;
import framework.utils.bitmapcache.BitmapCacheManager;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Toggled by the user to switch the password field between plain and masked text; see the
	 * listener set in init.
	 */
	@ViewInject(R.id.frm_img_show_password)
	private CheckBox frm_img_show_password;

	@ViewInject(R.id.act_login_et_login_name)
	private ClearEditText login_name;

	@ViewInject(R.id.act_login_et_login_password)
	private ClearEditText login_pwd;

	@ViewInject(R.id.frm_ps_login_img)// 头像
	private CustomView frm_ps_img;

	@ViewInject(R.id.act_login_btn_login_reg)// 注册
	private Button btn_reg;
	@ViewInject(R.id.act_login_btn_login_login)// 登录按钮
	private Button btn_login;

	@ViewInject(R.id.txt_login_txt_login_registe)
	// 注册
	private TextView txt_login_txt_login_registe;

	@ViewInject(R.id.icon_about_companey)
	// 了解公司
	private ImageView icon_about_companey;

	@ViewInject(R.id.header_img_home)
	private ImageView header_img_home;

	@ViewInject(R.id.header_img_return)
	private ImageView header_img_return;
	@ViewInject(R.id.txt_login_forgitpassword)
	private TextView txt_login_forgitpassword;

	@ViewInject(R.id.act_login_tel)
	private TextView act_login_tel;

	/**
	 * Both this field and edit_eid are bound to the same view id; the eid code in this class reads
	 * and writes it through edit_eid.
	 */
	@ViewInject(R.id.act_login_et_login_eid)
	private EditText login_eid;//用来输入企业编码

	@ViewInject(R.id.act_login_et_login_eid)
	private ClearEditText edit_eid;

	/**
	 * Row that holds the enterprise-code box; it stays as laid out until goToLogin makes it
	 * visible because no usable eid or server was found.
	 */
	@ViewInject(R.id.act_login_linlayout_eid)
	private LinearLayout linlayout_eid;

	/**
	 * While true, login and autoLogin go straight to goToLogin. goToLogin sets it to false when
	 * the eid check fails, so every later attempt first goes through saveEid; no code here sets it
	 * back to true.
	 */
	private boolean isInputEid = true;

	/**
	 * Created and started in init and stopped in onDestroy.
	 */
	private LocationClient mLocClient;

	private String TAG = "LoginFragment";

	/**
	 * Passed to HomeActivity as _stateCode after login, and returned to the caller by setResultOk;
	 * init falls back to ".fragment.HomeGeneralFragment" when the intent gives none.
	 */
	private String fragmentname = null;

	/**
	 * Stored credentials and eid, loaded from the "user" preferences in init and again in
	 * getLoginInfo on every onResume; autoLogin uses them, and getSiteInfo replaces _eid on
	 * success.
	 */
	private String _username = "";
	private String _eid = "";
	private String _passWord = "";
	
	/**
	 * Set by the first non-null location callback so that only that first fix's address is kept.
	 */
	private boolean isfrist = false;
	/**
	 * Stays "" until a location callback arrives, so a login that finishes earlier sends an empty
	 * address in submitLoginInfo.
	 */
	private String _baiduaddress="";
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_login);

		// Must run after setContentView, because the annotated fields are looked up in the layout
		// that is now set; the code below uses them right away.
		ViewUtils.inject(this);

		// For a non-standard app type the register link and the company icon are hidden and the
		// telephone text is shown instead.
		if (TempletApplication.isStandardAppType() == false) {
			txt_login_txt_login_registe.setVisibility(View.GONE);
			icon_about_companey.setVisibility(View.GONE);
			act_login_tel.setVisibility(View.VISIBLE);
		}

		View.OnClickListener leftclick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goHome();
			}
		};

		// The header's left button goes home, and its right button opens SaveComanyKeyActivity
		// through the same Command/Operation routing used for every screen change here.
		Base.getInstance().initHeadView(this, "登录", true, leftclick, false,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Command cmd = new Command(1);
						cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
								+ ".SaveComanyKeyActivity";
						Operation.getInstance().sendTurnActivityCmd(
								LoginActivity.this, cmd);
					}
				});

		init();
	}

	public void init() {

		if (getIntent() != null) {
			fragmentname = getIntent().getStringExtra("fragmentname");
		}

		CodeUtil.dBug("login", "LoginActivity init fragmentname:" + fragmentname);

		// A null or empty extra both fall back to the default fragment, so HomeActivity always
		// gets a non-empty state code.
		if (fragmentname == null || fragmentname.length() == 0) {
			fragmentname = ".fragment.HomeGeneralFragment";
		}

		Drawable drawable = getResources()
				.getDrawable(R.drawable.skyline_icon_set);

		header_img_home.setBackgroundDrawable(drawable);

		// The same "user" file is written by goToLogin, onYoopResponse and getSiteInfo, and read
		// again in getLoginInfo.
		SharedPreferences sharedPreferences = getSharedPreferences("user",
				MODE_PRIVATE);
		_username = sharedPreferences.getString("username", "");
		_eid = sharedPreferences.getString("eid", "");
		_passWord = sharedPreferences.getString("password", "");

		login_name.setText(_username);
		login_pwd.setText(_passWord);

		// Pressing the keyboard action on the name field moves focus to the password; returning
		// false lets the default action handling still run.
		login_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				login_pwd.requestFocus();
				return false;
			}
		});

		frm_img_show_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Changing the input type moves the cursor, so it is put back at the end
						// of the text; for "abc" setSelection(3) puts it after the last character.
						if (isChecked) {
							// 设置为明文显示
							login_pwd
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							login_pwd.setSelection(login_pwd.getText()
									.toString().length());
						} else {
							// 设置为密文显示
							login_pwd.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							login_pwd.setSelection(login_pwd.getText()
									.toString().length());
						}

					}

				});
		/**
		 * 设置头像图片-------------------->>>>>>>>>>>>
		 */
		String headview = PreferManagerUtil
				.getPreferString("user_headview", "");
		// The avatar is requested at 103 dip converted to pixels for this device, for both width
		// and height.
		int w = CodeUtil.dip2px(TempletApplication.getInstance(), 103);
		int h = CodeUtil.dip2px(TempletApplication.getInstance(), 103);
		// The URL was saved under "user_headview" by a previous successful login; with no saved
		// URL the placeholder drawable is used.
		ImageHelperUtils.getImageLoaderView(frm_ps_img, headview, w, h,
				R.drawable.sykline_login_photo);

		// 获取百度位置服务---------------->>>>>>>>>>>>>>>>>>>
		mLocClient = new LocationClient(this);
		LocationClientOption option = new LocationClientOption();
		// GPS is forced on, coordinates are requested as bd09ll, a fix every 10000 ms is asked
		// for, and addrType "all" asks the SDK to include the address text that getAddrStr
		// returns.
		if (!option.isOpenGps()) {
			option.setOpenGps(true);
		}
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		option.setAddrType("all");
		mLocClient.setLocOption(option);
		mLocClient.start();
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Later fixes keep arriving every scan span but are ignored once isfrist is true.
				if (location != null && isfrist == false) {
					isfrist = true;
					_baiduaddress = location.getAddrStr();
				}
			}
		});
		// checkVersion can throw from getPackageInfo; the catch lets init finish, but then no
		// version callback runs and no automatic login happens.
		try {
		checkVersion();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 注册
	 * 
	 * @param v
	 */
	@OnClick(R.id.act_login_btn_login_reg)
	public void register(View v) {
		// In non-standard builds the register button does nothing.
		if (TempletApplication.isStandardAppType() == true) {// 标准版
			Command cmd = new Command(1);
			cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
					+ ".RegisteShopStepOneActivity";
			Operation.getInstance().sendTurnActivityCmd(this, cmd);
		}
	}

	/**
	 * 找回密码
	 * 
	 * @param v
	 */
	@OnClick(R.id.act_login_btn_retrieve_password)
	public void reTrievePassword(View v) {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".RetrievePasswordGetSmsCodeActivity";
		Operation.getInstance().sendTurnActivityCmd(this, cmd);
	}

	/**
	 * Login
	 * 
	 * @param v
	 */
	@OnClick(R.id.act_login_btn_login_login)
	public void login(View v) {
		// The checks run in order (empty name, empty password, Chinese characters or spaces in the
		// password), each showing a centered toast and returning before any request is made.
		String loginName = login_name.getText().toString();
		String passWord = login_pwd.getText().toString();

		if (loginName.trim().equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "请输入手机或账户！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		if (passWord.trim().equalsIgnoreCase("")) {
			Toast toast = Toast.makeText(this, "请输入账户密码！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		// Any character counted by StringUtil.getZHCount, or a single space, rejects the password;
		// "ab c" fails on the space.
		if (StringUtil.getZHCount(passWord) > 0 || passWord.contains(" ")) {
			Toast toast = Toast.makeText(this, "密码不能包含中文和空格",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			return;
		}

		// Before the first failed eid check this logs in directly; after it, saveEid must first
		// resolve the typed code.
		if (isInputEid) {
			goToLogin(loginName, passWord);
		} else {
			saveEid(loginName, passWord);
		}
	}

	public void goToLogin(String loginName, String passWord) {

		// Login needs a non-empty _eid and a server "A" that is not the default app server;
		// otherwise the eid row is shown and isInputEid becomes false, so the next tap goes
		// through saveEid.
		ServerInfo server = ShopServerStorage.instance().getServer("A");

		if (_eid.equals("") || server == null
				|| ServerStorage.isDefaultAppServer(server)) {
			ToastShow.showToast(this, "请设置企业编码!",
					2000);
			linlayout_eid.setVisibility(View.VISIBLE);
			isInputEid = false;
			return;
		}

		// The progress dialog is closed in both the response and the error listener.
		Base.getInstance().showProgressDialog(this);

		// Sets the global image loading flag from the "is_downimg_no_wifi" preference, which
		// defaults to true.
		BitmapCacheManager.LOADIMG = PreferManagerUtil.getPreferBool("is_downimg_no_wifi", true);
		
		LoginBean request = new LoginBean();
		request.setEid(_eid);
		request.setLoginName(loginName);
		request.setPassword(passWord);

		// The login bean is sent as a "cmd=login" POST parameter to the site service URL.
		String requestparam = Constant.createRequestParam("cmd=login&param=",
				request);

		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						Base.getInstance().closeProgressDialog();

						try {
							// Any parse or cast failure lands in the catch below and is only
							// printed; the dialog is already closed, so the user stays on this
							// screen.
							String json_arrFile = (String) response;
							Gson gson = new Gson();
							LoginResponse loginResponse = (LoginResponse) gson
									.fromJson(
											json_arrFile,
											new TypeToken<LoginResponse>() {
											}.getType());

							if (loginResponse.isSuccess()) {

								// The Session user must be set first, because the lines below read
								// it back through Session.
								Session.getInstance().setUser(
										loginResponse.getUser());

								// Saved so the next init can show this avatar before anyone logs
								// in.
								String loginImgUrl = FileServiceUtil
										.getImgUrl(loginResponse.getUser()
												.getPicUrl(), null, 0);
								PreferManagerUtil.setPreferString(
										"user_headview", loginImgUrl);

								PreferManagerUtil.getPreferString(
										"user_headview", "");

								// _eid must be numeric. A non-numeric value throws here after the
								// Session user is set but before the credentials are saved, and
								// the catch below stops the navigation.
								Session.getInstance()
										.getUser()
										.setEid(
												Integer.valueOf(LoginActivity.this._eid));

								// Username, eid, userId and password are stored so that init,
								// getLoginInfo and autoLogin can use them; commit writes them
								// synchronously.
								SharedPreferences sharedPreferences = getSharedPreferences(
										"user", MODE_PRIVATE);
								SharedPreferences.Editor editor = sharedPreferences
										.edit();
								editor.putString("username", loginName);
								editor.putString("eid", LoginActivity.this._eid);
								editor.putInt("userId", loginResponse
										.getUser().getUserId());
								editor.putString("password", passWord);
								editor.commit();

								// HomeActivity opens with fragmentname as its state code; the
								// message RPC, the login log and the message service binding all
								// run after the navigation request.
								Command cmd = new Command(1);
								cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
										+ ".HomeActivity";
								cmd.getTransfer()._stateCode = fragmentname;
								Operation.getInstance().sendTurnActivityCmd(
										LoginActivity.this, cmd);
								MessageSetUtil.sendMessageYoopRPCRequest(LoginActivity.this);
								//记录本次登陆日志
								submitLoginInfo();
								
								((TempletApplication)getApplication()).bindMessageService();
								
							} else {
								Toast toast = Toast.makeText(
										LoginActivity.this,
										loginResponse.getMessage(),
										Toast.LENGTH_SHORT);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// The error path also closes the dialog, then passes the error to the
						// shared handler under this class's TAG.
						Base.getInstance().closeProgressDialog();
						Base.getInstance().onErrorResponse(TAG, error);
					}
				});

		// The request is only queued here; everything after a login happens in the listeners
		// above.
		Base.getInstance().getRequestQueue().add(sr);
	}

	/**
	 * Test
	 */
	public void testYoopRPCRequest() {
		// Sends the typed credentials as a UserLoginRequest through RPCEngine and passes the cast
		// reply to onYoopResponse; Integer.valueOf throws when _eid is not a number, including "".
		String loginName = login_name.getText().toString();
		String passWord = login_pwd.getText().toString();

		UserLoginRequest request = new UserLoginRequest();
		request.setEid(Integer.valueOf(_eid));
		request.setLoginName(loginName);
		request.setPassword(passWord);

		RPCEngine.getInstance().sendRPCRequest(this, request,
				new RPCEngine.YoopResponseListener() {
					@Override
					public void onResponse(YoopResponse response) {
						UserLoginResponse userLoginResponse = (UserLoginResponse) response;
						onYoopResponse(userLoginResponse);
					}
				}, ShopRemoteService.instance().getSiteServiceUrl());
	}

	/**
	 * Copies the reply's user fields into a new User and puts it into Session, then opens
	 * HomeActivity. Unlike goToLogin, it stores no credentials, sends no login log and writes ""
	 * as the stored eid, so the next init or onResume reads an empty eid and goToLogin will ask
	 * for the code again.
	 */
	public void onYoopResponse(UserLoginResponse response) {
		if (response.isSuccess()) {
			User user = new User();
			if (response != null) {
				if (response.getUser() != null) {
					user.setEid(response.getUser().getEid());
					user.setUserId(response.getUser().getUserId());
					user.setLoginName(response.getUser().getLoginName());
					user.setRealName(response.getUser().getRealName());
					user.setSex(response.getUser().getSex());
					user.setMobilePhone(response.getUser().getMobilePhone());
					user.setAddress(response.getUser().getAddress());
					user.setVenderName(response.getUser().getVenderName());
					Session.getInstance().setUser(user);

					Session.getInstance().getUser()
							.setEid(Integer.valueOf(_eid));
					SharedPreferences sharedPreferences = getSharedPreferences(
							"user", MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("eid", "");
					editor.commit();

					CodeUtil.dBug("login", "toHomeActivity fragmentname:"
							+ fragmentname);

					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
							+ ".HomeActivity";
					cmd.getTransfer()._stateCode = fragmentname;
					Operation.getInstance()
							.sendTurnActivityCmd(this, cmd);
					
					((TempletApplication)getApplication()).bindMessageService();
				}
			}
		} else {
			// A failed reply is wrapped in a VolleyError so that it goes through the same error
			// handler as network errors.
			Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
		}
	}

	/**
	 * Opens HomeActivity with no _stateCode, unlike the post-login navigation.
	 */
	private void goHome() {
		Command cmd = new Command(1);
		cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME
				+ ".HomeActivity";
		Operation.getInstance().sendTurnActivityCmd(this, cmd);
	}

	/**
	 * Hands fragmentname back to the starting activity with RESULT_OK and closes this screen.
	 */
	public void setResultOk() {

		CodeUtil.dBug("login", "setResultOk fragmentname:" + fragmentname);

		Intent intent = new Intent();
		intent.putExtra("fragmentname", fragmentname);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 了解公司公司介绍
	 */
	@OnClick(R.id.icon_about_companey)
	private void goCompaneyIntro(View view) {
		Intent intent = new Intent(this, YDXLIntroductionActivity.class);
		startActivity(intent);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {        
        // The back key is always consumed by HomeExit, which returns true, so the default back
        // behaviour never runs on this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
        	return HomeExit();
        } else {        
        	return super.onKeyDown(keyCode, event);
        }    	 
    }
    
    private void checkVersion() throws Exception{
		// The installed versionName is sent to the server and later compared with the server's
		// version string.
		String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
    	Map<String,Object> paras = new HashMap<String,Object>();
    	paras.put("device", 1);
    	paras.put("version", version);
    	paras.put("serverType",TempletApplication.appType);
        String update_server = ShopRemoteService.instance().getUpdateServiceUrl();

    	// comRequest receives the update server's reply to the "checkappversion" call made with
    	// these parameters.
    	new PlugHttpRequest(LoginActivity.this,false,-1){

			@Override
			protected void comRequest(JsonStrSerial respReuslt)throws Exception {
				Integer retCode = respReuslt.getParaInt("retCode");
				// Only retCode 0 counts as success; a missing or other code shows a failure toast
				// and skips automatic login.
				if(retCode != null && retCode == 0){
					String serverVersion=respReuslt.getParaStr("version");
					if(serverVersion==null||"".equals(serverVersion)){
						// Duration 0 is Toast.LENGTH_SHORT.
						Toast.makeText(LoginActivity.this, "获取版本号为空", 0).show();
					}else{
						// A result of 1 from CheckVersionUtil.checkVersion offers the update, and
						// in that case no automatic login happens; any other result logs in
						// automatically.
						if (CheckVersionUtil.checkVersion(version, serverVersion)== 1) {
							try {
								String downUrl = respReuslt.getParaStr("fileurl");
								onAfterGetVersion(serverVersion,downUrl);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							//若无新版本，进行自动登录
							autoLogin();
						}							
					}
				}else{
					Toast.makeText(LoginActivity.this, "获取版本号失败", 0).show();
				}
			}
    	}.requestParaObj("checkappversion", paras, update_server);
    }
    
    private void onAfterGetVersion(String serverVersion, final String downUrl) throws Exception{
    	// A choice result of 0 starts UpdateService with the download URL in "app_url"; any other
    	// result only closes the dialog.
    	ChooseDialog cd = new ChooseDialog(LoginActivity.this, "新版智店宝 " + serverVersion, "马上更新", "以后再说");
    	cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose(){

			@Override
			public void onClickChoose(int reuslt) {
				if(reuslt == 0){
					//开始下载
					try {
						Intent intent = new Intent(LoginActivity.this,
								UpdateService.class);
						intent.putExtra("app_url", downUrl);
						startService(intent);
					} catch (Exception e) {
						CodeUtil.dBug(TAG, e+"下载异常");
					}
				}
			}
    	});
    	cd.show();
    }
    
    @SuppressWarnings("unused")
	private void beginDownApk(String serverVersion, final String downUrl) throws Exception{
    	
    	// Downloads and installs the APK through DownInstallAPK, showing the given progress text.
    	DownInstallAPK downInstallAPK = new DownInstallAPK(this, "智店宝新版本下载中...", downUrl);
    	downInstallAPK.beginDown();
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	
    	// Re-reads the stored credentials each time the screen returns, so values saved while
    	// another screen was in front appear in the form.
    	getLoginInfo();
    }
    
    @Override
    protected void onDestroy() {
    	// Stops location updates so the listener does not outlive the activity.
    	if (mLocClient != null) {
    		mLocClient.stop();
    	}
    	super.onDestroy();
    }
    
    /**
	 * 自动登录
	 */
    private void autoLogin(){
    	// Runs only when both a stored username and password exist, and skips the input checks in
    	// login; it uses the same routing on isInputEid.
    	if(_username != null && !_username.equals("") 
    			&& _passWord != null && !_passWord.equals("")){
    		if(isInputEid){
        		goToLogin(_username, _passWord);
        	}else{
        		saveEid(_username, _passWord);
        	}
    	}
    }
    
    /**=
	 * 获取登录历史信息
	 */
	private void getLoginInfo(){
		try{
			// The eid box is filled only once it is in use, that is, after isInputEid has become
			// false.
			SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
			_username = sharedPreferences.getString("username", "");
			_eid = sharedPreferences.getString("eid", "");
			_passWord = sharedPreferences.getString("password", "");	
			login_name.setText(_username);
			login_pwd.setText(_passWord);
			if(!isInputEid){
				edit_eid.setText(String.valueOf(_eid));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 记录本次登陆日志
	 */
	private void submitLoginInfo(){
		// Called only after goToLogin has set the Session user, which supplies eid, userId and
		// login name; the address comes from the first location fix and the remaining fields from
		// DeviceUtil.
		LoginLogRequest request = new LoginLogRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setLoginName(Session.getInstance().getUser().getLoginName());
		request.setLoginAdd(_baiduaddress);
		request.setMobile(DeviceUtil.getDevicePhone(this));
		request.setMobileType("Android");
		request.setMobileKey(DeviceUtil.getDeviceIMEI(this));
		request.setMachineType(DeviceUtil.getDeviceModel());
		request.setMobileBrand(DeviceUtil.getDeviceBrand());
		
		String requestparam = Constant.createRequestParam("cmd=loginlog&param=", request);
		
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(),
				requestparam, new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						// Closes the progress dialog again; the result is parsed, but it does not
						// change anything on this screen.
						Base.getInstance().closeProgressDialog();

						try {
							String json_arrFile = (String) response;
							Gson gson = new Gson();
							BaseResult baseResult = (BaseResult) gson
									.fromJson(
											json_arrFile,
											new TypeToken<BaseResult>() {
											}.getType());

							baseResult.isSuccess();
						} catch (Exception e) {
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().onErrorResponse(TAG, error);
					}
				});
		
		Base.getInstance().getRequestQueue().add(sr);
	}
	
	/**
	 * Double-back exit state: mExit marks that a first press was seen, and startExit holds its
	 * time in milliseconds.
	 */
	private boolean mExit = false;
	private long startExit = 0;
	private long endExit = 0;
	
	/**=
	 * 退出程序判断
	 * @return
	 */
	public boolean HomeExit(){

		// Presses at t=0 and t=2500 ms exit: the activity finishes, the push service named by
		// pushServiceClassName is stopped, and all activities are closed. Presses at t=0 and
		// t=4000 ms only reset the state, so a third press starts a new window.
		if(mExit){
			endExit = System.currentTimeMillis();
			// 3000 ms is the window for the second press.
			if (endExit - startExit <= 3000) {
				super.finish();
				try{
					// The service class is resolved by name; if it is not found, the exception is
					// printed after this activity has already finished.
					Intent intent = new Intent(TempletApplication.getInstance(), Class.forName(TempletApplication.pushServiceClassName));
					stopService(intent);	
					ZdbActivityManager.getInstance().finishAllActivity();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			} else{
				startExit = 0; 
	        	endExit = 0;
	        	mExit = false;
			}
			CodeUtil.dBug("key_back", "mExit");
		} else{
			startExit = System.currentTimeMillis();  
        	mExit = true;
        	Toast.makeText(this, "再按一次退出！", Toast.LENGTH_SHORT).show();
        }

        return true;
	}
	
	/**=
	 * 保存设定的企业编码，若无企业编码，不进行其他处理
	 */
	private void saveEid(String userName, String passWord){
		// A null box leaves setkey as "", which is later treated as no code.
		String setkey = "";
		if(edit_eid!=null){
			setkey=edit_eid.getText().toString().trim();
		}
		if (setkey.length() > 0&&"".equalsIgnoreCase(setkey)){
				ToastShow.showToast(this, "请输入企业编码",1000);
		}else{
			int ikey = -1;
			// Only a non-blank integer string is parsed; "1024" gives 1024, while "" or "abc" keep
			// -1, which getSiteInfo rejects.
			if (!StringUtil.isBlank(setkey) && StringUtil.isInteger(setkey)) {
				ikey = Integer.valueOf(setkey);
			}

			// 根据企业编码查询业务服务器地址
			getSiteInfo(ikey, userName, passWord);
		}
	}
	
	/**=
	 * 根据企业编码查询业务服务器地址并保存，登录或进行其他操作
	 * @param eid
	 * @param loginName
	 * @param passWord
	 */
	private void getSiteInfo(int eid, final String loginName, final String passWord) {

		// -1 is the value saveEid uses for a missing or non-numeric code.
		if (eid == -1) {
			ToastShow.showToast(this, "请设置企业编码!",1000);
			return;
		}

		FileServiceRequest fileServiceRequest = new FileServiceRequest();
		fileServiceRequest.setEid(eid);

		// On success the trimmed box text becomes the stored and in-memory eid, and then goToLogin
		// runs its eid and server check again before it sends the login.
		InterfaceFileServiceResponse fileServiceResponse = new InterfaceFileServiceResponse() {
			@Override
			public void success(boolean isSuccess, String jsonStr) {
				SharedPreferences sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("eid", edit_eid.getText().toString().trim());
				editor.commit();

				_eid = edit_eid.getText().toString().trim();
				
				goToLogin(loginName, passWord);
			}

			@Override
			public void onFail(String jsonStr) {
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Base.getInstance().onErrorResponse("LoginActivity",volleyError);
			}
		};
		// Looks up the site for the eid; the result arrives in fileServiceResponse, and network
		// errors go to errorListener.
		FileServiceUtil.querySiteByEid(this, fileServiceRequest, fileServiceResponse, errorListener); 
	}
}
