/*
 * Third step of shop registration, which collects a login name, password, password confirmation,
 * landline and email for the store user. The fields are prefilled from the step-two result and the
 * application's mobile phone. The confirm button reads the store eid from the application's
 * registered shop info, validates the input, then posts addstoreuser through the shared request
 * queue. If that succeeds, a login request follows; on login success the user is put into Session
 * and SharedPreferences and a command switches to the success screen. One progress dialog spans
 * both requests and is cancelled by whichever callback ends the chain.
 */
package com.torvodor.yoop.zdb;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.proto.zdb.common.response.LoadStoreResponse;
import com.torvodor.yoop.zdb.analysis.request.AddShopRequestBean;
import com.torvodor.yoop.zdb.analysis.request.LoginBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.BaseResult;
import com.torvodor.yoop.zdb.analysis.result.LoginResponse;
import com.torvodor.yoop.zdb.analysis.result.RegisteStepTwoResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisteShopStepThreeActivity extends BaseActivity{

	/**
	 * Log tag passed to CodeUtil and to Base's shared error handler.
	 */
	private String                   TAG="YDXL_ZDB";
	
	private Button              frm_registeshop_btn_confirm;
	
	private ImageView           frm_registeshop_image_headview;
	
	private ClearEditText       frm_registeshop_edittext_username;
	
	private ClearEditText       frm_registeshop_edittext_psw;
	
	private ClearEditText       frm_registeshop_edittext_validate_psd;
	
	private ClearEditText       frm_registeshop_edittext_telephone;
	
	private ClearEditText       frm_registeshop_edittext_email;
	
	/**
	 * Only the two checkboxes are filled by ViewUtils.inject; the other views are looked up with
	 * findViewById in init.
	 */
	@ViewInject(R.id.frm_img_show_password)
	private CheckBox            frm_img_show_password;
	
	@ViewInject(R.id.frm_img_show_password_two)
	private CheckBox            frm_img_show_password_two;
	/**
	 * Step-two result; init dereferences result.user, so this must be set before init runs.
	 */
	private RegisteStepTwoResult result;

	@Override
	public
	void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_registershop_step_three);
		ViewUtils.inject(this);
		// Copied from the static field of the step-two screen, and assigned before init because
		// init reads result.user immediately.
		this.result=RegisteShopStepTwoActivity.cpresult;//获取第二步返回的cpresult
		Base.getInstance().initHeadView(this, "门店注册",false,true);
		
		init();
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	
	/**
	 *  初始化UI
	 */
	public void init(){
		
		frm_registeshop_btn_confirm = (Button)findViewById(R.id.frm_registeshop_btn_confirm);
		frm_registeshop_btn_confirm.setOnClickListener(submitClickListener);
		
		// The user name is prefilled with the stored login name when it is non-null and non-empty;
		// otherwise it falls back to the application's mobile phone.
		frm_registeshop_edittext_username = (ClearEditText)findViewById(R.id.frm_registeshop_edittext_username);
		/*****
		 * 设置用户名，为空时使用注册的手机号码
		 */
	   if(result.user.getLoginName()!=null&&!result.user.getLoginName().equals("")){
		   
	    	frm_registeshop_edittext_username.setText(result.user.getLoginName());
	    	
	    }else{
	    	frm_registeshop_edittext_username.setText(((TempletApplication)this.getApplication()).getMobilePhone());
	    }
		
		frm_registeshop_edittext_psw = (ClearEditText)findViewById(R.id.frm_registeshop_edittext_psw);
		frm_registeshop_edittext_validate_psd = (ClearEditText)findViewById(R.id.frm_registeshop_edittext_validate_psd);
		frm_registeshop_edittext_telephone = (ClearEditText)findViewById(R.id.frm_registeshop_edittext_telephone);
		frm_registeshop_edittext_telephone.setText(result.user.getTelePhone());
		frm_registeshop_edittext_email = (ClearEditText)findViewById(R.id.frm_registeshop_edittext_email);
		frm_registeshop_edittext_email.setText(result.user.getEmail());
		frm_registeshop_image_headview = (ImageView)findViewById(R.id.frm_registeshop_image_headview);
		frm_registeshop_image_headview.setOnClickListener(setHeadViewClickListener);
		
	  /*
	   * 密码是否显示
	   */
		frm_img_show_password.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			// Both password fields switch together, so the two always show the same visibility.
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				if (isChecked) {
					/**       
					 *       像密码这种敏感的文本,要把InputType设置为textPassword. 
					 *       InputType 也定义行文本区域, 以及按键的类型, 
					 *       例如当要接受电话号码的时候, 使用phone可以以最合适的方式(numveric), 今儿提供给用户要用的输入键盘. 
					 *       
					 *    android:inputType="phone" 
					 */
					frm_registeshop_edittext_psw.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					// Changing the input type can move the caret, so it is put back at the end of
					// the existing text.
					frm_registeshop_edittext_psw.setSelection(frm_registeshop_edittext_psw.getText().toString().length());
					
					frm_registeshop_edittext_validate_psd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					frm_registeshop_edittext_validate_psd.setSelection(frm_registeshop_edittext_validate_psd.getText().toString().length());
				} else {
					
					// The password variation is combined with TYPE_CLASS_TEXT so the field masks
					// its characters again.
					frm_registeshop_edittext_psw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					frm_registeshop_edittext_psw.setSelection(frm_registeshop_edittext_psw.getText().toString().length());
					
					frm_registeshop_edittext_validate_psd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					frm_registeshop_edittext_validate_psd.setSelection(frm_registeshop_edittext_validate_psd.getText().toString().length());
				}
			}
		}); 
		
		// Wires the Enter-key focus chain between the fields.
		doEditTextEnter(); 
		
	}  
   
	
	/**
	 * 校验注册门店用户的输入信息，不通过时弹出提示。
	 * @param eid 门店编号
	 * @param loginName 登录名称
	 * @param pswd 登录密码
	 * @param v_pswd 确认密码
	 * @param mobilePhone 手机号码
	 * @param telePhone 座机号码
	 * @param email 邮箱
	 * @return 校验是否通过
	 */
	public boolean validateInfo(int eid,String loginName,String pswd,String v_pswd,String mobilePhone,String telePhone,String email){
		
		// Stays false unless every check passes. The checks run in order: mobile phone, login name
		// present, name at least 4 chars, password present, no Chinese or spaces, length 6–20,
		// confirmation equal, landline, then email. Only the first failure shows a toast; for
		// example, "abc" stops at the length check.
		boolean flag=false;
		
		if(mobilePhone != null && !"".equals(mobilePhone)){
			
			if(loginName!=null&&!"".equals(loginName)){
				
                if(loginName.length()<4){
					
                	ToastShow.showToast(this, "用户名长度不能小于4位!", 0);
                	
		        }else if(pswd==null||"".equals(pswd)){
		        	
					ToastShow.showToast(this,"请输入密码!",0);
					
		        }else if(StringUtil.getZHCount(pswd)>0||pswd.contains(" ")){
					
					ToastShow.showToast(this,"密码不能包含中文和空格!",0);
					
		        }else if (pswd.length()<6||pswd.length()>20){
					
		        	ToastShow.showToast(this,"密码长度为6-20位！",0);
					
		        }else if(v_pswd==null||"".equals(v_pswd)||!pswd.equals(v_pswd)){
		        	
					ToastShow.showToast(this,"两次输入的密码不一致!",0);
					
		        }else if(!validateTel(telePhone)){
		        	
	              }else {
	            	// Local part: letters, digits, _ - or dot. Domain: either a bracketed
	            	// dotted-number prefix or one or more dotted labels, ending in 2–4 letters or
	            	// 1–3 digits, with an optional closing bracket.
	            	final String checkEamil= "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";   // 验证电子邮件地址的正则表达式 
	             	    
	             	   Pattern p = Pattern.compile(checkEamil);   
	             	             	    
	             	   Matcher m = p.matcher(email);
	             	   
	                   if(!"".equals(email) && null!=email && !m.matches()){//如果邮箱非空，则验证格式
	                	   
	                	   ToastShow.showToast(this,"邮箱格式不正确!",0);
	                	   
	                   }else{
	                	   flag=true;   	   
	                   }
	              }

		    }else{
		    	
		    	ToastShow.showToast(this, "用户名不能为空!", 0);
		    	
		    }
		
		}else{
			
			ToastShow.showToast(this, "获取手机号码异常!", 0);
		}
		
		
	  return flag;	
	
	}
     
	/**
	 * 校验通过后提交门店用户注册请求
	 * @param eid 门店编号
	 * @param loginName 登录名称
	 * @param pswd 登录密码
	 * @param v_pswd 确认密码
	 * @param mobilePhone 手机号码
	 * @param telePhone 座机号码
	 * @param email 邮箱
	 */
	public void submit(int eid,String loginName,String pswd,String v_pswd,String mobilePhone,String telePhone,String email){
		
		// Nothing is sent unless validation passes; the failure toast has already been shown by
		// then.
		boolean success = validateInfo(eid,loginName, pswd, v_pswd, mobilePhone, telePhone, email);
		
		if(success){//输入成功
			
		   // The user id comes from the step-two result and the rest from the arguments; the
		   // confirmation password is only used for validation and is not sent.
		   AddShopRequestBean request = new AddShopRequestBean();//addstoreuser 门店用户
		   request.setEid(eid);
		   request.setUserId(result.user.getUserId());
		   request.setEmail(email);
		   request.setLoginName(loginName);
		   request.setMobilePhone(mobilePhone);
		   request.setTelePhone(telePhone);
		   request.setPswd(pswd);
		   
		   doRequest(request);
		}
		 
	}


private void doRequest(AddShopRequestBean request) {
	
	// The bean is turned into the POST body by Constant.createRequestParam under the addstoreuser
	// command prefix.
	String requestparam = Constant.createRequestParam("cmd=addstoreuser&param=",request);
	
	CodeUtil.dBug(TAG, "cmd=addstoreuser");
	
	    // This dialog is cancelled here only on failure; on success it is handed to doLogin, which
	    // cancels it in its own callbacks.
	    final TempletProgressDialog _progressDialog = new TempletProgressDialog(this,
	            R.layout.dlg_mangocity_loading2, R.style.FullHeightDialog);
	    _progressDialog.show();
		
	    StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
				new Response.Listener() {
	        @Override
			public void onResponse(Object response) {
					String json = (String) response;
					
					Gson gson = new Gson();
					// The JSON is read as a generic BaseResult; only its success flag and message
					// are used.
					BaseResult cpresult = gson.fromJson(json,
							new TypeToken<BaseResult>() {
							}.getType());
				     if(cpresult.isSuccess()){
				    	 
				    	 // The store user now exists, so the login runs while the dialog stays
				    	 // visible.
				    	 doLogin(_progressDialog);
				    	 
				     }else{
				    	 
				    	 _progressDialog.cancel();
				    	 
				    	 ToastShow.showToast(RegisteShopStepThreeActivity.this, 
								 cpresult.getMessage(),Toast.LENGTH_SHORT);
					 }
				 
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					_progressDialog.cancel();
					Base.getInstance().onErrorResponse(TAG, error);
				}
			});

	 // Queued asynchronously; both listeners run later and the method returns at once.
	 Base.getInstance().getRequestQueue().add(sr);
}


/**
 * 
 * 网络请求登录,请求数据
 */
public void doLogin(final TempletProgressDialog _progressDialog){
	
	// The login uses the application's mobile phone as its name and reads the password field as it
	// stands when the login is sent; the eid is turned into a string by concatenation.
	final String loginName=((TempletApplication)this.getApplication()).getMobilePhone();
	String passWord=frm_registeshop_edittext_psw.getText().toString();
	final String eid=((TempletApplication)this.getApplication()).getRegisteShopInfo().getStore().getEid()+"";
	LoginBean request=new LoginBean();
	
	request.setEid(eid);
	request.setLoginName(loginName);
	request.setPassword(passWord);
	
	String requestparam = Constant.createRequestParam("cmd=login&param=",request);
    CodeUtil.dBug("LoginFragment", "cmd=login");

    StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam, new Response.Listener(){
		@Override
		public void onResponse(Object response){
			 // The dialog is cancelled before parsing on both the response and error paths, ending
			 // the spinner started in doRequest.
			 _progressDialog.cancel();
			 onLoginSuccess(response,loginName,eid);
		}
	}, new Response.ErrorListener(){
		@Override
		public void onErrorResponse(VolleyError error){
			 _progressDialog.cancel();
			Base.getInstance().onErrorResponse(TAG,error);
		}
	});
    Base.getInstance().getRequestQueue().add(sr);
}

/**
 * 登錄成功后，弹出提示信息。
 * @param response
 */
private void onLoginSuccess(Object response,String loginName,String eid){
	
	// The registration toast is shown before the login result is checked, because the store user
	// was already created.
	ToastShow.showToast(this,"注册成功!",Toast.LENGTH_SHORT);
	
	String json = (String) response;
	Gson gson = new Gson();
	LoginResponse loginResponse = gson.fromJson(json, new TypeToken<LoginResponse>() {}.getType());

	// On success the Session user gets the returned user with the eid parsed back to an int, and
	// the "user" preferences keep the name and eid; commit writes them synchronously.
	if(loginResponse.isSuccess()){
		Session.getInstance().setUser(loginResponse.getUser());
		Session.getInstance().getUser().setEid(Integer.valueOf(eid));
		// 保存用户名和门店编号
		SharedPreferences preferences = getSharedPreferences("user",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("username", loginName);
		editor.putString("eid", eid);
		editor.commit();
		 CodeUtil.dBug("LoginFragment", "username:"+loginName+"--eid:"+eid);
	    /***
      	 * !!!! 利用Command 的机制进行 fragment  切换
      	 */
	    Command cmd = new Command(1);
      	// The command targets SucceedActivity under the package prefix with state code 4, and
      	// Operation performs the switch.
      	cmd.getTransfer()._target_activity_name=Constant.PACKAGENAME+".SucceedActivity";
      	cmd.getTransfer()._istateCode=4;
      	Operation.getInstance().sendTurnFragmentCmd(this,cmd);
	}else{
		// A failed login shows its message twice: once as a centred Toast and once through
		// ToastShow.
		Toast toast = Toast.makeText(this, loginResponse.getMessage(), Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		ToastShow.showToast(this,loginResponse.getMessage(),Toast.LENGTH_SHORT);
	}
}


/** 
	 *  确认按钮
	 */
	OnClickListener submitClickListener = new OnClickListener(){
		
		@Override
		public void onClick(View v){
			
			
			// Without registered shop info there is no eid, so the click is only logged and
			// ignored.
			LoadStoreResponse info=((TempletApplication)RegisteShopStepThreeActivity.this.getApplication()).getRegisteShopInfo();
			
			if(null==info){
				
				Log.i(TAG,"info == null");
				return;
				
			}
		   final int eid=info.getStore().getEid();
		   
		   // A non-positive eid is only logged; submission still continues with it.
		   if(eid<=0){
			   
			   Log.i(TAG,"门店编号小于0"+eid);
			   
		   }
		   
		    final  String loginName=frm_registeshop_edittext_username.getText().toString();
		    
		    final String pswd=frm_registeshop_edittext_psw.getText().toString();
		    
		    final String v_pswd=frm_registeshop_edittext_validate_psd.getText().toString();
		    
		    // The mobile phone comes from the application, not from a field on this screen.
		    final String mobilePhone=((TempletApplication)RegisteShopStepThreeActivity.this.getApplication()).getMobilePhone();
		    
		    final String telePhone=frm_registeshop_edittext_telephone.getText().toString();
		    
            final String email=frm_registeshop_edittext_email.getText().toString();
			
	        // submit validates first and sends the request only if every check passes.
	        submit(eid,loginName,pswd,v_pswd,mobilePhone,telePhone,email);
		}
	};
	
	/** 门店头像点击，暂无操作 */
	OnClickListener setHeadViewClickListener=new  OnClickListener(){
      @Override
	public void onClick(View v) {
		}
	};
	
	/** 
	 *  验证电话号码，为空时视为通过
	 * @param tel
	 * @return
	 */
	private boolean validateTel(String tel)
    {
		// Null or empty numbers pass; a non-empty one must satisfy StringUtil.isTelNO, or the
		// format hint toast is shown.
		boolean flag=false;
		
		if(tel!=null&&!tel.equalsIgnoreCase("")&&!StringUtil.isTelNO(tel)){
			
			ToastShow.showToast(this,"请填写正确的座机号码(0755-12345678)或者11位手机号码！",Toast.LENGTH_SHORT);

		}else{
			
			flag=true;
		 }
		return flag;
    }
	
	
	/** 
	 *  输入框回车时切换焦点到下一个输入框
	 */
	public void doEditTextEnter(){
		
		//用户名
		frm_registeshop_edittext_username.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
				// Each handler returns false, so the editor's default action handling still runs
				// after the focus moves.
				frm_registeshop_edittext_psw.requestFocus();
				return false;
			}
		});
		
		//登录密码
		frm_registeshop_edittext_psw.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
				// The chain goes user name → password → confirmation → landline → email.
				frm_registeshop_edittext_validate_psd.requestFocus();
				return false;
			}
		});
		
		//确认密码
		frm_registeshop_edittext_validate_psd.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
				frm_registeshop_edittext_telephone.requestFocus();
				return false;
			}
		});
		
		
		//座机号码
		frm_registeshop_edittext_telephone.setOnEditorActionListener(new OnEditorActionListener(){
			@Override
			public boolean onEditorAction(TextView v,int actionId,KeyEvent event){
				// The email field gets no handler, so it is the end of the chain.
				frm_registeshop_edittext_email.requestFocus();
				return false;
			}
		});
		
	} 
	
	
}
