/*
 * Creates a Toast with the pagetoast layout, shown at the bottom of the screen.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;

public class pageToast extends Toast {
	/**
	 * Static, so it always refers to the text view of the most recently made toast. setText on any
	 * instance changes that view.
	 */
	private static TextView textView;
	
	public pageToast(Context context) {
		super(context);
	}

	public static Toast makeText(Context context, CharSequence text, int duration) {
		Toast result = new pageToast(context);

		LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflate.inflate(R.layout.pagetoast, null);
		textView = (TextView) v.findViewById(R.id.pagetoast_text);;
		
		textView.setText(text);

		result.setView(v);
		result.setGravity(Gravity.BOTTOM, 0, 0);
		result.setDuration(duration);

		return result;
	}
	@Override
	public void setText(CharSequence s) {
		if(textView!=null){
			textView.setText(s);
		}
		
	}
}
