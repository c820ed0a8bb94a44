/*
 * Shows a success message after an account or store action. It reads a Transfer parcel from the
 * intent and uses its _istateCode (1 to 5) to pick the header title and message. Code 4 also shows
 * the registered store's enterprise id, taken from the application. Both the header return image
 * and the button call backHome.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.util.Base;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

public class SucceedActivity extends BaseActivity {
	
	public static String TAG = "SucceedFragment";
	
	@ViewInject(R.id.frm_succeed_text)
	TextView frm_succeed_text;
	@ViewInject(R.id.frm_succeed_button)
	TextView frm_succeed_button;
	 @ViewInject(R.id.frm_eid_text)
	 TextView frm_eid_text;
	 /**
	  * Holds _istateCode; any value other than 1–5 leaves the layout's default text and header,
	  * but the listeners are still set.
	  */
	 int fratype;
	 @ViewInject(R.id.header_img_return)
	 ImageView header_img_return;// 头部返回按钮
		
	 @ViewInject(R.id.header_tv_return)
	 TextView header_tv_return;// 头部回到首页文字按钮
	 
	 
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frm_succeed);
		ViewUtils.inject(this);
		// Hidden by default; only code 4 shows it, with the eid.
		frm_eid_text.setVisibility(View.GONE);
		Bundle arguments = this.getIntent().getExtras(); 
		// Without extras or a parcel, no listeners are attached, so the return image and button do
		// nothing.
		if(arguments!=null){
			Transfer t = (Transfer) arguments
					.getParcelable("bundle_turn_activity_key");
			if(t!=null){
				fratype = t._istateCode;
				if(fratype==1){
					Base.getInstance().initHeadView(SucceedActivity.this, "修改密码", true, true);
					frm_succeed_text.setText("恭喜您，重置密码成功！");
				}else if(fratype==2){
					Base.getInstance().initHeadView(SucceedActivity.this, "修改门店信息", true, true);
					frm_succeed_text.setText("恭喜您，修改门店信息成功！");
				}else if(fratype==3){
					Base.getInstance().initHeadView(SucceedActivity.this, "修改手机号", true, true);
					frm_succeed_text.setText("恭喜您，修改手机号成功！");
				}else if(fratype==4){
					Base.getInstance().initHeadView(SucceedActivity.this, "注册", true, true);
					int eid = ((TempletApplication) getApplication())
							.getRegisteShopInfo().getStore().getEid();
					frm_eid_text.setVisibility(View.VISIBLE);
					frm_eid_text.setText("企业id是："+eid);
					frm_succeed_text.setText("恭喜您，门店注册成功！");
				}else if(fratype==5){
					Base.getInstance().initHeadView(SucceedActivity.this, "找回密码", true, true);
					frm_succeed_text.setText("恭喜您，重置密码成功！");
				}
				// Both click targets share backHome, so the header return acts like the button
				// rather than a plain back step.
				header_img_return.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						backHome();
					}
				});
				frm_succeed_button.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						backHome();
					}
				});
			}
		}
	}
	
	public void backHome() {
		// Closes this screen first, then hands this activity as context to Base's goHome.
		finish();
		Base.getInstance().goHome(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * Defers to the superclass, so the hardware back key does not go through backHome.
	 */
	@Override   
	 public boolean onKeyDown(int keyCode, KeyEvent event) {   
		return super.onKeyDown(keyCode, event);   
	}
	
}
