/*
 * Shows a centred two-button prompt with the given message and reports the tapped button through
 * OnClickChoose: 0 for ok, 1 for cancel. The view is built in the constructor, so it is ready
 * before show().
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.CodeUtil;

/***
 * 两按钮封装
 */
public class ChooseDialog extends Dialog {
	private final String TAG = ChooseDialog.class.getName();
	private Context _context;
	/**
	 * 提示信息
	 */
	private TextView text;
	/**
	 * 按钮
	 */
	private Button ok, cancel;
	/**
	 * 提示内容
	 */
	private String _text;
	/**
	 * 确定按钮内容
	 */
	private String okTitle;
	/**
	 * 取消按钮内容
	 */
	private String cacelTital;

	public ChooseDialog(Context context, String text, String okTitle, String cacelTital) {
		super(context, R.style.DialogFilter);
		_context = context;
		_text = text;
		this.cacelTital = cacelTital;
		this.okTitle = okTitle;
		init();
	}

	/**
	 * Without titles, both buttons keep the labels from the dlg_choose layout.
	 */
	public ChooseDialog(Context context, String text) {
		this(context, text, null, null);
	}

	/**
	 * init 方法说明: 初始化
	 */
	private void init() {
		// Any exception while building the view is only logged, so the dialog may show without
		// content or listeners.
		try {
			Window window = getWindow();
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = WindowManager.LayoutParams.FILL_PARENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
			window.setAttributes(params);
			this.setContentView(R.layout.dlg_choose);

			initView();
			if (okTitle != null) {
				ok.setText(okTitle);
			}
			if (cacelTital != null) {
				cancel.setText(cacelTital);
			}

		} catch (Exception e) {
			CodeUtil.dBug(TAG, e + "弹出框异常");
		}
	}

	private void initView() {
		text = (TextView) findViewById(R.id.dlg_choose_text);
		ok = (Button) findViewById(R.id.dlg_choose_bt1);
		cancel = (Button) findViewById(R.id.dlg_choose_bt2);
		text.setText(_text);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a listener the button does nothing, not even dismiss.
				if (onClickChooseLister != null) {
					onClickChooseLister.onClickChoose(0);
					dismiss();
				}
			}
		});
		
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onClickChooseLister != null) {
					onClickChooseLister.onClickChoose(1);
					dismiss();
				}
			}
		});
		
	}
	
	
	/**
	 * Read at click time, so it may be set at any point before a tap.
	 */
	private OnClickChoose onClickChooseLister;
	
	public OnClickChoose getOnClickChooseLister() {
		return onClickChooseLister;
	}

	public void setOnClickChooseLister(OnClickChoose onClickChooseLister) {
		this.onClickChooseLister = onClickChooseLister;
	}

	public interface OnClickChoose {
		public void onClickChoose(int which);
	}
}
