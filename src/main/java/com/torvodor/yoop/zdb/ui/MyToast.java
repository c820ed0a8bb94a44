/*
 * Builds a Toast around the mytoast layout, centred on screen; it only creates the Toast, so the
 * caller must still call show().
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;

/**
 * 居中显示的自定义提示
 */
public class MyToast {
	public static Toast makeText(Context context, String text, int duration) {
		Toast result = new Toast(context);
		// The view is inflated without a parent because the Toast window becomes its parent.
		View v = LayoutInflater.from(context).inflate(R.layout.mytoast, null);
		((TextView) v.findViewById(R.id.mytoast_text)).setText(text);
		result.setView(v);
		result.setGravity(Gravity.CENTER, 0, 0);
		result.setDuration(duration);
		return result;
	}
}
