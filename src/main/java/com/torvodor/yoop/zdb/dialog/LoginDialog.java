/*
 * Shows a login dialog that pre-fills the last saved username and lets the user reveal the
 * password. The OK button passes the typed credentials and a stored eid to LoginUtil, with an
 * internal callback. On success that callback closes the dialog and then notifies the caller's
 * AfterLoginSuccess. The register link opens the shop sign-up activity, but only for the standard
 * app type; otherwise it is hidden. The close icon just dismisses.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.interfaces.InterfaceAfterLogin;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

public class LoginDialog extends Dialog {

	/**
	 * Called once per successful login, after the dialog has been dismissed.
	 */
	public interface AfterLoginSuccess{
		public void loginsucess();
	}
	private Context _context;
	
	private LinearLayout linearlauout_username;
	private LinearLayout linearlauout_password;
	private TextView text_username;
	private TextView text_password;
	private ClearEditText edit_username;
	private ClearEditText edit_password;
	private CheckBox frm_login_img_show_password;
	private EditText edit_eid;
	private ImageView image_login;
	private ImageView dlg_login_right_x;
	private Button dlg_login_btn_ok;
	private LinearLayout dlg_login_lyt_login;
	private TextView dlg_login_txt_login_txt_login_registe;
	
	private AfterLoginSuccess onLoginSuccess;

	/**
	 * textViewResId is passed to Dialog as its theme.
	 */
	public LoginDialog(Context context, int textViewResId, DialogParam dlgparam,AfterLoginSuccess onLoginSuccess){
		super(context,textViewResId);
		this._context=context;
		// Runs before the callback field is set; this is harmless because the callback is only
		// read after a login completes.
		initUi(dlgparam);
		this.onLoginSuccess=onLoginSuccess;
		Window dialogWindow =this.getWindow();
		WindowManager.LayoutParams wl=dialogWindow.getAttributes();
		// Sizes the window from the stored screen size: with a width of 1080, portions 0.8 gives
		// 864 px, and a height of 2000 gives 1400 px.
		wl.width=(int)(TempletApplication.SCREENWIDTH*dlgparam.portions);
		wl.height=(int)(TempletApplication.SCREENHEIGHT*0.7);
		wl.alpha=1.0f;
		wl.gravity=Gravity.CENTER;
		dialogWindow.setAttributes(wl); 
		
	}



	/**
	 * Sets no content view and looks up no views, so the listeners and pre-filled name from the
	 * other constructor are absent.
	 */
	public LoginDialog(Context context){
		super(context);
		this._context=context;

	}

	public void initUi(DialogParam dlgparam) {
		
		setContentView(R.layout.dlg_login);
		// Must come first: the helpers after it dereference the view fields it fills.
		findViewsById();
		setRegisteListener();
		closeSelf();
		showAccountIfExit();
		if(!TempletApplication.isStandardAppType()){
			dlg_login_txt_login_txt_login_registe.setVisibility(View.GONE);
		}
		setTitle(dlgparam.title);

	}

	private void findViewsById() {
		linearlauout_username = (LinearLayout) findViewById(R.id.dlg_login_linearlauout_username);
		linearlauout_password = (LinearLayout) findViewById(R.id.dlg_login_linearlauout_password);
		text_username = (TextView) findViewById(R.id.dlg_login_linearlauout_text_username);
		text_password = (TextView) findViewById(R.id.dlg_login_linearlauout_text_passwrod);
		edit_username = (ClearEditText) findViewById(R.id.dlg_login_linearlauout_edit_username);
		edit_password = (ClearEditText) findViewById(R.id.dlg_login_linearlauout_edit_password);
		frm_login_img_show_password = (CheckBox) findViewById(R.id.frm_login_img_show_password);
		frm_login_img_show_password.setOnCheckedChangeListener(showContentListener);
		edit_eid = (EditText) findViewById(R.id.dlg_login_linearlauout_edit_eid);
		image_login = (ImageView) findViewById(R.id.dlg_login_image_login);
		dlg_login_right_x=(ImageView) findViewById(R.id.dlg_login_right_x);
		dlg_login_btn_ok=(Button) findViewById(R.id.dlg_login_btn_ok);
		dlg_login_btn_ok.setOnClickListener(loginListener);
		dlg_login_lyt_login=(LinearLayout) findViewById(R.id.dlg_login_lyt_login);
		dlg_login_txt_login_txt_login_registe = (TextView) findViewById(R.id.dlg_login_txt_login_txt_login_registe);
	}
	
	private void showAccountIfExit(){
		SharedPreferences sharedPreferences = _context.getSharedPreferences("user", Context.MODE_PRIVATE);
		String username = sharedPreferences.getString("username", "");
		// An empty saved name leaves the field untouched, so the layout's own text or hint shows.
		if(username != null && !username.equals("")){
			edit_username.setText(username);
		}
	}
	
    private void setRegisteListener(){
    	dlg_login_txt_login_txt_login_registe.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checks the app type again at click time, besides hiding the link in initUi.
				if(TempletApplication.isStandardAppType()){
					dismiss();
					Command cmd = new Command(1);
					cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".RegisteShopStepOneActivity";
					 Operation.getInstance().sendTurnActivityCmd(_context, cmd);
				}
			}
		});
    }
    
    private void closeSelf(){
    	dlg_login_right_x.setOnClickListener(new  View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
    }
    private CompoundButton.OnCheckedChangeListener showContentListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                edit_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Changing the input type moves the cursor, so it is placed back after the last
                // character.
                edit_password.setSelection(edit_password.getText().toString().length());
            } else {
                edit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                edit_password.setSelection(edit_password.getText().toString().length());
            }
        }
    };
    
    private View.OnClickListener loginListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			 // Both values are trimmed, so a password typed with spaces at either end is sent
			 // without them.
			 String username = edit_username.getText().toString().trim();
		     String password = edit_password.getText().toString().trim();
		     SharedPreferences sharedPreferences = _context.getSharedPreferences("user", Context.MODE_PRIVATE);
		     // The eid comes only from preferences; the edit_eid field found in findViewsById is
		     // not read here.
		     String eid = sharedPreferences.getString("eid", "");
		     LoginUtil.doLoginWithCallback(_context,username,password,eid,callback);
		}
	};
		
	private InterfaceAfterLogin callback=new InterfaceAfterLogin() {
		
		@Override
		public void afterLogin(boolean success) {
			// On failure the dialog stays open so the user can retry; the caller's callback fires
			// only on success.
			if(success){
				dismiss();
				if(onLoginSuccess!=null){
					onLoginSuccess.loginsucess();
				}
			}
			
		}
	};

}
