/*
 * EditText that calls setShowSoftInputOnFocus(false) in both constructors, so focusing it does not
 * bring up the system keyboard.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 列表里的数量输入框: 获得焦点时不弹系统输入法, 数字由 KeyboardUtil 的数字键盘输入
 */
public class ListEditText extends EditText {

	public ListEditText(Context context) {
		super(context);
		setShowSoftInputOnFocus(false);
	}

	public ListEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setShowSoftInputOnFocus(false);
	}
}
