/*
 * Wraps a row inflated from R.layout.txtetbar, holding a title TextView, an EditText and top and
 * bottom divider images, and exposes setters for their text, hint, colors, sizes and height. The
 * constructor takes the title text and the hint from the TextEditBar styleable at indexes 0 and 1.
 * In the layout editor's edit mode nothing is looked up or added, so the child fields stay null
 * there.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

public class TextEditBar extends FrameLayout {
	TextView title;
	EditText value;
	LinearLayout layout;
	int background;
	int titleTextResId;
	ImageView txtetBar_fullline_top,txtetBar_fullline_bottom;

	public TextEditBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LinearLayout file_item_txt1_r = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.txtetbar, null);
		layout = file_item_txt1_r;
		if (!isInEditMode()) {
			TextView mTitle = (TextView) file_item_txt1_r.findViewById(R.id.item_ltxt);
			title = mTitle;
			EditText mValue = (EditText) file_item_txt1_r.findViewById(R.id.item_ret);
			value = mValue;

			txtetBar_fullline_top= (ImageView)file_item_txt1_r.findViewById(R.id.txtetBar_fullline_top);
			txtetBar_fullline_bottom= (ImageView)file_item_txt1_r.findViewById(R.id.txtetBar_fullline_bottom);
			
			// The TypedArray is recycled once the needed values have been copied into the views.
			TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.TextEditBar);
			String bartitle = t.getString(0);
			String barvalue = t.getString(1);
			
			t.getInteger(2,1);
			title.setText(bartitle);
			value.setHint(barvalue);
			t.recycle();

			LinearLayout newLayout = layout;
			addView(newLayout);
		}
	}
	
	/**
	 * @desc:还顶线和尾线
	 * @param isShow
	 */
	public  void showDeviderLines(boolean isShow){
		if(txtetBar_fullline_top==null || txtetBar_fullline_top==null )
			return;
		if(isShow){
			txtetBar_fullline_top.setVisibility(View.VISIBLE);
			txtetBar_fullline_bottom.setVisibility(View.VISIBLE);
		}else{
			txtetBar_fullline_top.setVisibility(View.GONE);
			txtetBar_fullline_bottom.setVisibility(View.GONE);
		}
	}
	//动态设置控件属性
	public void setValueHight(int Hight){

		// The cast requires the EditText to sit directly in a RelativeLayout inside txtetbar.
		RelativeLayout.LayoutParams lytparam = (RelativeLayout.LayoutParams) value.getLayoutParams();

		lytparam.height=Hight;

		value.setLayoutParams(lytparam);

		layout.invalidate();

	}

	public EditText getValue() {
		return value;
	}

	/**
	 * The int goes to TextView.setText(int), which treats it as a string resource id, not as a
	 * number to display.
	 */
	public void setValue(int phone) {
		value.setText(phone);

	}
	public void setHint(String phonestring){
		value.setHint(phonestring);
	}
	public void setValue(String phone) {
		value.setText(phone);

	}

	public void setTitle(String phone) {
		title.setText(phone);

	}

	public void setBg(int resId) {
		this.setBackgroundResource(resId);
	}

	public void setInputType(int b) {
		value.setInputType(b);
	}

	public void SetTitelText(String text) {
		if (title != null)
			title.setText(text);
	}

	public void SetTitleTextColor(int color) {
		title.setTextColor(color);
	}

	/**
	 * 右边标题文字大小 号
	 * 
	 * @param size
	 */
	public void setTitleTextSzie(int size) {
		// The size is read as dp, not sp, so it does not follow the user's font scale.
		title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void SetValueTextColor(int color) {
		value.setTextColor(color);
	}

	/**
	 * 右边编辑框文字大小 号
	 * 
	 * @param size
	 */
	public void setValueTextSzie(int size) {
		value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setHintTextColor(int color) {
		value.setHintTextColor(color);
	}

	public void setHintText(String hinttext) {
		value.setHint(hinttext);
	}

	public String getTextValue() {
		return value.getText().toString();
	}

	public void setBgNull(boolean isnull) {
		// Only true removes the EditText's background. Passing false leaves it unchanged.
		if (isnull)
			value.setBackgroundDrawable(null);
	}
	public void setHeight(int canvasHeight){
		// The cast requires this bar's parent to be a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)getLayoutParams();
		params.height = canvasHeight;
		setLayoutParams(params);
		invalidate();
	}
}
