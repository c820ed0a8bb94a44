/*
 * Settings screen that fills its injected views from stored values: the company code from the
 * private "user" preferences, the brief URL of server "S", and two boolean preferences. The
 * address row opens SetIpDialog and reads server "S" again when the dialog closes. Saving writes
 * both checkbox flags at once. It then requires an integer company code and queries the site for
 * that code. Only when the callback flag is true does it store the code under "eid" and close the
 * screen.
 */
package com.torvodor.yoop.zdb;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvodor.yoop.zdb.dialog.SetIpDialog;
import com.torvodor.yoop.zdb.model.FileServiceRequest;
import com.torvodor.yoop.zdb.model.InterfaceFileServiceResponse;
import com.torvodor.yoop.zdb.storage.ShopServerStorage;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.bitmapcache.BitmapCacheManager;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;

/**
 * 设置：企业编码（按编码向切换服务查询并保存业务服务器）、服务器地址、加入购物车时输入数量、非WiFi下载图片
 */
public class SaveComanyKeyActivity extends BaseActivity {

	@ViewInject(R.id.frm_setting_edittext_key)
	private ClearEditText edit_key;

	@ViewInject(R.id.frm_setting_txt_address)
	private TextView txt_address;

	@ViewInject(R.id.frm_setting_checkbox_isinput)
	private CheckBox checkbox_isinput;

	@ViewInject(R.id.frm_setting_checkbox_isloadimg)
	private CheckBox checkbox_isloadimg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_savecomanykey);
		// Injection must run after setContentView and before any @ViewInject field is used below,
		// or those fields stay null.
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, getString(R.string.title_activity_set_company_key), false, true);

		// The eid is stored as a string and shows as empty when none has been saved.
		edit_key.setText(getSharedPreferences("user", MODE_PRIVATE).getString("eid", ""));
		txt_address.setText(ShopServerStorage.instance().getServer("S").getBriefServerUrl());
		checkbox_isinput.setChecked(PreferManagerUtil.getPreferBool(Constant._isIput, false));
		// Downloading images without WiFi defaults to true, while the quantity-input flag defaults
		// to false.
		checkbox_isloadimg.setChecked(PreferManagerUtil.getPreferBool("is_downimg_no_wifi", true));
	}

	/**
	 * 服务器地址（切换、微商城、升级）
	 */
	@OnClick(R.id.frm_setting_lyt_address)
	public void setAddress(View v) {
		SetIpDialog dialog = new SetIpDialog(this, R.style.DialogFilter);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				// The label is refreshed on every dismiss because the dialog may have changed the
				// stored server. If nothing changed, the same value is shown again.
				txt_address.setText(ShopServerStorage.instance().getServer("S").getBriefServerUrl());
			}
		});
		dialog.show();
	}

	@OnClick(R.id.frm_setting_button_save)
	public void save(View v) {
		// Both flags are saved before the code is checked, so they persist even when the code is
		// rejected and the screen stays open.
		PreferManagerUtil.setPreferString(Constant._isIput, checkbox_isinput.isChecked());
		PreferManagerUtil.setPreferString("is_downimg_no_wifi", checkbox_isloadimg.isChecked());
		// The static image-loading switch is set as well, so the new choice takes effect in the
		// running process right away.
		BitmapCacheManager.LOADIMG = checkbox_isloadimg.isChecked();

		final String key = edit_key.getText().toString().trim();
		// Empty or non-integer input stops here before any request is made, and Integer.valueOf
		// below relies on this check passing.
		if (!StringUtil.isInteger(key)) {
			ToastShow.showToast(this, "请输入企业编码", 1000);
			return;
		}
		FileServiceRequest request = new FileServiceRequest();
		request.setEid(Integer.valueOf(key));

		// The progress dialog opened here is closed in both the success callback and the error
		// listener.
		Base.getInstance().showProgressDialog(this);
		// 查询成功时已保存业务服务器，再记下企业编码供登录使用
		FileServiceUtil.querySiteByEid(this, request, new InterfaceFileServiceResponse() {
			@Override
			public void success(boolean flag, String result) {
				Base.getInstance().closeProgressDialog();
				// When the flag is false, nothing is saved and the screen stays open.
				if (flag) {
					SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
					editor.putString("eid", key);
					// commit writes synchronously, so the new eid is stored before the screen
					// finishes.
					editor.commit();
					ToastShow.showToast(SaveComanyKeyActivity.this, "保存成功", 1000);
					finish();
				}
			}

			@Override
			public void onFail(String result) {
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Base.getInstance().closeProgressDialog();
				Base.getInstance().onErrorResponse(TAG, error);
			}
		});
	}
}
