/*
 * Hides, shows or toggles the soft keyboard through the activity's InputMethodManager; each method
 * fetches the service afresh, so no state is kept between calls.
 */
package com.torvodor.yoop.zdb.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 键盘相关辅助类
 */
public class InputUtil {
	/**
	 * 关闭当前软键盘
	 * 
	 */
	public static void closeInputMethod(Activity context) {
		// Returns quietly for a null activity, and also when nothing has focus, since the window
		// token is taken from the focused view.
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			View focus = context.getCurrentFocus();
			if (imm != null && focus != null) {
				imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

    public static void hideInputMethod(Activity context,View v)
    {
        // Unlike closeInputMethod, this has no null checks and hides using the given view's window
        // token with no flags.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

	/**
	 * 弹出软键盘
	 * @param context
	 */
	public static void showInputMethod(Activity context,View view){
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

    public static void AuthChangeInputMethod(Activity context)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
