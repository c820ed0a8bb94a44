/*
 * Dialog built with the given theme whose content view is set straight away from the given layout
 * resource.
 */
package com.brilalio.bdev.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * 请求时的加载对话框：内容为传入的布局
 */
public class BDevBaseDialog extends Dialog {
	public BDevBaseDialog(Context context, int layoutResId, int theme) {
		super(context, theme);
		setContentView(layoutResId);
	}
}
