/*
 * The caller chooses both the layout and the theme; the content is set once, in the constructor.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框：内容为传入的布局(布局中 load_info_text 显示提示文字)
 */
public class TempletProgressDialog extends Dialog {
	public TempletProgressDialog(Context context, int layoutResId, int theme) {
		super(context, theme);
		setContentView(layoutResId);
	}
}
