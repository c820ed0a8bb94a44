/*
 * Shows the logged-in user's avatar, vender name, manager name and phone from the session, and a
 * QR code built from the user's enterprise id and user id. onCreate inflates the layout, injects
 * the views into it and calls init. init fills the views, wires the header, then builds the QR
 * code.
 */
package com.torvodor.yoop.zdb;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.User;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;

/**
 * 二维码主界面
 * 
 */

public class QRCodeMessageActivity extends BaseActivity {

	// 用户头像
	@ViewInject(R.id.frm_ps_img)
	private CustomView frm_ps_img;
	// 主管名字
	@ViewInject(R.id.frm_ps_txt_name)
	private TextView frm_ps_txt_name;
	// 用户电话
	@ViewInject(R.id.frm_ps_txt_phone)
	private TextView frm_ps_txt_phone;
	// 商家名称
	@ViewInject(R.id.frm_ps_shopname)
	private TextView frm_ps_shopname;
	// 文字提示
	@ViewInject(R.id.frm_ps_txt)
	private TextView frm_ps_txt;
	// 二维码
	@ViewInject(R.id.img_qrcode)
	private ImageView img_qrcode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_qrcode_message, null);
		setContentView(view);
		ViewUtils.inject(this, view);
		init();
	}

	// 初始化数据和事件
	private void init() {
		User user = Session.getInstance().getUser();
		// 103 dp is converted to pixels for both sides of the avatar image.
		int w = CodeUtil.dip2px(TempletApplication.getInstance(), 103);
		int h = CodeUtil.dip2px(TempletApplication.getInstance(), 103);
		String picUrl = FileServiceUtil.getImgUrl(user.getPicUrl(), null, 0);
		// Loads the avatar from the built URL at that size, with a default personal icon as the
		// placeholder.
		ImageHelperUtils.getImageLoaderView(frm_ps_img, picUrl, w, h, R.drawable.skyline_icon_personal);
		frm_ps_shopname.setText(Session.getInstance().getUser().getVenderName());
		frm_ps_txt_name.setText(Session.getInstance().getUser().getManager());
		// Concatenating with an empty string makes the argument a String, so setText treats it as
		// text whatever type the getter returns.
		frm_ps_txt_phone.setText(Session.getInstance().getUser().getManagerMobile() + "");
		// The hint text is replaced only when the app is not the standard type.
		if (!TempletApplication.isStandardAppType()) {
			frm_ps_txt.setText("在谷吧谷吧中扫一扫，加合作企业");
		}
		initHeader();
		initQRCode();
	}

	// 初始化二维码
	private void initQRCode() {
		/**
		 * 二维码格式:{企业ID}_{用户ID}_类型
		 */
		int eid = Session.getInstance().getUser().getEid();
		// An enterprise id of -1 is treated as not logged in: a toast is shown and no QR code is
		// drawn, while the header set up earlier still works.
		if (eid == -1) {
			ToastShow.showToast(this, "请先登录", 1000);
			return;
		}
		int userid = Session.getInstance().getUser().getUserId();
		int type = 1;
		// The content is enterprise id, user id and type joined by underscores, for example eid 12
		// and user 34 give "12_34_1".
		String codeMsg = String.valueOf(eid) + "_" + String.valueOf(userid) + "_" + type;
		try {
			// Encodes the content into a 300 dp square bitmap; if encoding throws, the trace is
			// printed and the image view stays empty.
			Bitmap bitmap = CodeUtil.Create2DCode(codeMsg, CodeUtil.dip2px(this, 300), CodeUtil.dip2px(this, 300));
			img_qrcode.setImageBitmap(bitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	private void initHeader() {
		ImageView img_back = (ImageView) findViewById(R.id.header_img_return);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon just closes this screen.
				QRCodeMessageActivity.this.finish();
			}
		});
		TextView title = (TextView) findViewById(R.id.header_tv_title);
		title.setText("二维码");
		// The home icon is hidden but still takes its space in the header, since INVISIBLE keeps
		// the layout slot.
		findViewById(R.id.header_img_home).setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
