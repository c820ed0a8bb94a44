/*
 * Builds a themed dialog from one shared layout that holds both a message panel and a login panel,
 * then sets it up as a one-button or two-button prompt depending on which constructor is used.
 * Each constructor calls initUi first, which inflates the layout, binds every view and applies the
 * DialogParam title. Window sizing, listeners and button style come after that, because they all
 * use the bound views. Window sizes are fractions of the screen dimensions stored in
 * TempletApplication. The caller's listeners end up on the ok and cancel buttons.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.ClearEditText;
import com.torvodor.yoop.zdb.util.CodeUtil;

public class BaseDialog extends Dialog {

	public final static String TAG = "BaseDialog";
	RelativeLayout rlyt_all;// 布局总框架
	TextView txt_title;// 对话框标题
	Button btn_ok;// 对话框的ok按钮
	Button btn_cancle;// 对话框的cancle按钮
	TextView txt_content;// 内容文本
	RelativeLayout rlyt_head;
	String default_sok;
	String default_scancle;
	LinearLayout lyt_boottom;
	LinearLayout dlg_base_other_lyt;
	TextView tv_other0;
	TextView tv_other1;
	LoginInfoLister infoLister;
	private String susername = "", seid = "";
	ImageView dlg_base_right_x;// 关闭弹出框
	public static String username, password;

	LinearLayout linearlauout_username;
	LinearLayout linearlauout_password;
	TextView text_username;
	TextView text_password;
	ClearEditText edit_username;// 用户名
	ClearEditText edit_password;// 密码
	CheckBox frm_img_show_password;
	EditText edit_eid;// EID
	ImageView image_login;
	LinearLayout dlg_base_lyt_content;
	LinearLayout dlg_base_lyt_login;
	Context _context;

	TextView dlg_base_txt_login_txt_login_registe;

	/**
	 * Single-button dialog in which both the ok button and the top-right close image just dismiss
	 * it. Width and height are both dlgparam.portions of the screen, e.g. a 1080x1920 screen with
	 * portions 0.8 gives an 864x1536 window.
	 */
	public BaseDialog(Context context, int theme, boolean isTitle,
			DialogParam dlgparam) {
		super(context, theme);
		_context = context;
		initUi(dlgparam);
		dlg_base_right_x.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		dlg_base_lyt_content.setVisibility(View.VISIBLE);
		dlg_base_lyt_login.setVisibility(View.GONE);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (((float) TempletApplication.SCREENWIDTH) * dlgparam.portions);
		params.height = (int) (((float) TempletApplication.SCREENHEIGHT) * dlgparam.portions);
		params.alpha = 1.0f;

		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		// The small-text block is hidden, so only the main message shows in this style.
		dlg_base_other_lyt.setVisibility(View.GONE);
		setNoTitleOneBtnType(isTitle, dlgparam, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});

	}

	/**
	 * 
	 * @param context
	 * @param theme
	 * @param isTitle
	 * @param dlgparam
	 * @param oneListener
	 *            ok按钮
	 */
	public BaseDialog(Context context, int theme, boolean isTitle,
			DialogParam dlgparam, View.OnClickListener oneListener) {
		// Only the width follows portions here. The button style is chosen by portions matching
		// one of two DialogParam constants exactly; with any other value neither style method runs
		// and oneListener is not attached.
		super(context, theme);
		_context = context;
		initUi(dlgparam);// 初始化
		dlg_base_right_x.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		dlg_base_lyt_content.setVisibility(View.VISIBLE);
		dlg_base_lyt_login.setVisibility(View.GONE);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = (int) (((float) TempletApplication.SCREENWIDTH) * dlgparam.portions);
		// The height is a fixed 70% of the screen, e.g. 1920 becomes 1344.
		params.height = (int) (((float) TempletApplication.SCREENHEIGHT) * 0.7);
		params.alpha = 1.0f;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
		if (dlgparam.portions == DialogParam.PORTIONS_HALF) {
			setNoTitleOneBtnType(isTitle, dlgparam, oneListener);
		} else if (dlgparam.portions == DialogParam.PORTIONS_HALF_MORE) {
			setNoTitleOneBtnType2(isTitle, dlgparam, oneListener);
		}

	}

	/**
	 * 无标题双按钮样式的提示对话框,
	 */
	public BaseDialog(Context context, int theme, boolean isTitle,
			DialogParam dlgparam, View.OnClickListener oneListener,
			View.OnClickListener twoListener) {
		// Two-button style with no window resizing and no listener on the close image, so the
		// window keeps the theme's size and the dialog closes only through the listeners the
		// caller passes.
		super(context, theme);
		_context = context;
		initUi(dlgparam);
		dlg_base_lyt_content.setVisibility(View.VISIBLE);
		dlg_base_lyt_login.setVisibility(View.GONE);
		setNoTitleTwoBtnType(isTitle, dlgparam, oneListener, twoListener);
	}

	/**
	 * 初始化当前对话框的ui
	 */
	public void initUi(DialogParam dlgparam) {
		// The layout has to be set before any findViewById below, because those lookups read from
		// it.
		setContentView(R.layout.dlg_base);
		rlyt_all = (RelativeLayout) findViewById(R.id.dlg_base_rlyt_all);
		txt_title = (TextView) findViewById(R.id.dlg_base_txt_head_title);
		btn_ok = (Button) findViewById(R.id.dlg_base_btn_ok);
		btn_cancle = (Button) findViewById(R.id.dlg_base_btn_cancle);
		txt_content = (TextView) findViewById(R.id.dlg_base_txt_content);
		lyt_boottom = (LinearLayout) findViewById(R.id.dlg_base_lyt_boottom);
		rlyt_head = (RelativeLayout) findViewById(R.id.dlg_base_rlyt_head);
		dlg_base_other_lyt = (LinearLayout) findViewById(R.id.dlg_base_other_lyt);// 小文字
		dlg_base_right_x = (ImageView) findViewById(R.id.dlg_base_right_x);
		tv_other0 = (TextView) findViewById(R.id.dlg_base_tv_other0);
		tv_other1 = (TextView) findViewById(R.id.dlg_base_tv_other1);

		linearlauout_username = (LinearLayout) findViewById(R.id.dlg_base_linearlauout_username);
		linearlauout_password = (LinearLayout) findViewById(R.id.dlg_base_linearlauout_password);

		text_username = (TextView) findViewById(R.id.dlg_base_linearlauout_text_username);
		text_password = (TextView) findViewById(R.id.dlg_base_linearlauout_text_passwrod);
		edit_username = (ClearEditText) findViewById(R.id.dlg_base_linearlauout_edit_username);
		edit_password = (ClearEditText) findViewById(R.id.dlg_base_linearlauout_edit_password);

		frm_img_show_password = (CheckBox) findViewById(R.id.frm_img_show_password);
		// Checking the box switches the password field to visible text, and unchecking masks it
		// again. setSelection then puts the cursor at the end, since changing the input type can
		// move it back to the start.
		frm_img_show_password
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							edit_password
									.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
							edit_password.setSelection(edit_password.getText()
									.toString().length());
						} else {
							edit_password
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							edit_password.setSelection(edit_password.getText()
									.toString().length());
						}
					}

				});

		edit_eid = (EditText) findViewById(R.id.dlg_base_linearlauout_edit_eid);
		image_login = (ImageView) findViewById(R.id.dlg_base_image_login);

		dlg_base_lyt_content = (LinearLayout) findViewById(R.id.dlg_base_lyt_content);
		dlg_base_lyt_login = (LinearLayout) findViewById(R.id.dlg_base_lyt_login);// 登陆界面

		dlg_base_txt_login_txt_login_registe = (TextView) findViewById(R.id.dlg_base_txt_login_txt_login_registe);
		// The register link is hidden unless the app reports the standard app type.
		if (!TempletApplication.isStandardAppType()) {
			dlg_base_txt_login_txt_login_registe.setVisibility(View.GONE);
		}
		// The title and panel choice are applied only when the root view was found and a
		// DialogParam was given. Type 1 shows the login panel; any other value shows the message
		// panel.
		if (rlyt_all != null && dlgparam != null) {
			setDefaultOkCancleName(dlgparam);
			setTitle(dlgparam.title);// 标题设置
			if (dlgparam.type != 1) {
				dlg_base_lyt_content.setVisibility(View.VISIBLE);// 对话框内容
				dlg_base_lyt_login.setVisibility(View.GONE);// 登陆界面
			} else {
				dlg_base_lyt_content.setVisibility(View.GONE);// 对话框内容
				dlg_base_lyt_login.setVisibility(View.VISIBLE);// 登陆界面
			}
		}
	}

	/**
	 * @return the infoLister
	 */
	public LoginInfoLister getInfoLister() {
		return infoLister;
	}

	/**
	 * @param infoLister
	 *            the infoLister to set
	 */
	public void setInfoLister(LoginInfoLister infoLister) {
		this.infoLister = infoLister;
	}

	/**
	 * 设置dialog显示的位置
	 * 
	 * @param dlgparam
	 * @param portions
	 */
	public void setDirection(DialogParam dlgparam, Float portions) {
		// Width wraps the content while height is portions of the screen height. portions is
		// unboxed from Float, so it must not be null.
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = (int) (((float) TempletApplication.SCREENHEIGHT) * portions);
		params.alpha = 1.0f;
		params.gravity = Gravity.CENTER;
		window.setAttributes(params);
	}

	/**
	 * 设置对话框的标题
	 */
	public void setTitle(String title) {
		// txt_title is bound in initUi, so this works only after initUi has run; the constructors
		// call it from there.
		txt_title.setText(title);
	}

	/**
	 * @Describe 设置默认的确认和取消按钮名称
	 */
	public void setDefaultOkCancleName(DialogParam dlgparam) {

	}

	/**
	 * 设置ok监听器
	 */
	public void setOkListenter(View.OnClickListener okListenter) {
		// Replaces any listener already on the ok button; passing null leaves the button with no
		// click handling.
		btn_ok.setOnClickListener(okListenter);
	}

	/**
	 * 设置取消监听器
	 */
	public void setCancleListenter(View.OnClickListener cancleListenter) {
		btn_cancle.setOnClickListener(cancleListenter);
	}

	/**
	 * 设置无标题双按钮样式的对话框的ui
	 */
	public void setNoTitleTwoBtnType(boolean isTitle, DialogParam dlgparam,
			View.OnClickListener oneListener, View.OnClickListener twoListener) {

		// When isTitle is false the header is hidden; when it is true the header keeps the
		// visibility the layout gives it.
		if (!isTitle) {
			rlyt_head.setVisibility(View.GONE);
		}

		txt_content.setVisibility(View.VISIBLE);
		lyt_boottom.setVisibility(View.VISIBLE);
		btn_ok.setVisibility(View.VISIBLE);
		btn_cancle.setVisibility(View.VISIBLE);

		// With null content only a debug line is logged. The message, both button labels and both
		// listeners stay unset, even though both buttons were made visible above.
		if (dlgparam.txt_content == null) {
			CodeUtil.dBug(TAG, "txt_content:"
					+ (dlgparam.txt_content == null));
		} else {
			txt_content.setText(dlgparam.txt_content);
			btn_ok.setText(default_sok);
			btn_cancle.setText(default_scancle);
			setOkListenter(oneListener);
			setCancleListenter(twoListener);
		}
	}

	/**
	 * 设置无标题单按钮样式的对话框的ui
	 */
	public void setNoTitleOneBtnType(boolean isTitle, DialogParam dlgparam,
			View.OnClickListener oneListener) {
		if (!isTitle) {
			rlyt_head.setVisibility(View.GONE);
		}

		// Cancel is hidden so only ok remains. Ok gets default_sok and oneListener only when the
		// content is non-null.
		btn_cancle.setVisibility(View.GONE);
		btn_ok.setVisibility(View.VISIBLE);
		txt_content.setVisibility(View.VISIBLE);
		lyt_boottom.setVisibility(View.VISIBLE);

		if (dlgparam.txt_content == null) {
			CodeUtil.dBug(TAG, "txt_content:"
					+ (dlgparam.txt_content == null));
		} else {
			txt_content.setText(dlgparam.txt_content);
			btn_ok.setText(default_sok);
			setOkListenter(oneListener);
		}
	}

	/**
	 * 设置无标题单按钮样式的对话框的ui
	 */
	public void setNoTitleOneBtnType2(boolean isTitle, DialogParam dlgparam,
			View.OnClickListener oneListener) {
		if (!isTitle) {
			rlyt_head.setVisibility(View.GONE);
		}

		btn_cancle.setVisibility(View.GONE);
		btn_ok.setVisibility(View.VISIBLE);

		// Works like setNoTitleOneBtnType, but also shows the small-text block, which is filled
		// from alist_content.
		dlg_base_other_lyt.setVisibility(View.VISIBLE);// 设置小文字字段
		txt_content.setVisibility(View.VISIBLE);
		lyt_boottom.setVisibility(View.VISIBLE);

		if (dlgparam.txt_content == null) {
			CodeUtil.dBug(TAG, "txt_content:"
					+ (dlgparam.txt_content == null));
		} else {
			// 设置小字部分
			if (dlgparam.alist_content != null
					&& dlgparam.alist_content.size() > 0) {
				// One entry fills the first line and hides the second. Two or more fill both lines
				// and ignore the rest, e.g. three entries show only the first two. A null or empty
				// list leaves both lines as the layout had them.
				if (dlgparam.alist_content.size() == 1) {
					tv_other0.setText(dlgparam.alist_content.get(0));
					tv_other1.setVisibility(View.GONE);
				} else if (dlgparam.alist_content.size() > 1) {
					tv_other0.setText(dlgparam.alist_content.get(0));
					tv_other1.setText(dlgparam.alist_content.get(1));
				}
			}
			txt_content.setText(dlgparam.txt_content);
			btn_ok.setText(default_sok);
			setOkListenter(oneListener);
		}
	}

	/***
	 * 自定义的接口
	 */
	public interface LoginInfoLister {
		void login(int yesorno);
	}

}
