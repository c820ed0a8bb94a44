/*
 * Only passes context, layout and theme on to the library dialog, giving the pay module its own
 * type.
 */
package com.torvodor.zdb_pay.ui;

import android.content.Context;

/**
 * 支付模块的加载对话框，同 com.brilalio.bdev.ui.BDevBaseDialog
 */
public class BDevBaseDialog extends com.brilalio.bdev.ui.BDevBaseDialog {
	public BDevBaseDialog(Context context, int layoutResId, int theme) {
		super(context, layoutResId, theme);
	}
}
