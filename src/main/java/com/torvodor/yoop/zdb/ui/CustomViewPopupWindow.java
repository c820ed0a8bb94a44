/*
 * Full-width search popup: initView inflates an EditText with a search icon, makes the window
 * focusable and dismissible by outside touches, and wires both the keyboard's search action and
 * the icon tap to the same path. That path trims the typed text, passes it to the listener from
 * setOnPopupWindowClickListener, hides the soft keyboard and dismisses the popup. setText and
 * clearText change the field after construction.
 */
package com.torvodor.yoop.zdb.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.util.InputUtil;

/**
 * 键盘搜索弹出层
 */
public class CustomViewPopupWindow extends PopupWindow {
	private EditText edit_name;
	private ImageView search_bar_img_icon;
	/**
	 * Cast to Activity when the keyboard is hidden, so the popup has to be built with an Activity
	 * context.
	 */
	private Context mContext;
	// 初始输入框的内容
	private String _text;
	// 内容选择点击的回调接口
	private OnCustomViewPopupClickListener listener;

	public CustomViewPopupWindow(Context _context) {
		super(_context);
		this.mContext = _context;
		initView();
	}

	/**
	 * @description 初始化PopupWindow
	 * 
	 */
	private void initView() {
		// 反填布局
		LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the popup's own width and height settings decide its size.
		View popupView = layoutInflater.inflate(R.layout.popup_customview, null);
		edit_name = (EditText) popupView.findViewById(R.id.search_bar_txt_name);

		search_bar_img_icon = (ImageView) popupView.findViewById(R.id.search_bar_img_icon);

		setContentView(popupView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置背景
		this.setBackgroundDrawable(new BitmapDrawable());

		// 设置mPopupWindow外部可点击
		this.setOutsideTouchable(true);
		
		// Runs inside the constructor, before setText can be called, so _text is always null here;
		// a later setText applies its text to the field directly.
		edit_name.setText(_text);
		
		edit_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the IME search action is consumed; returning false for other actions lets
				// the editor handle them as usual.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// 搜索按钮
					listener.onCustomViewPopupItemClick(edit_name.getText().toString().trim());
					InputUtil.hideInputMethod((Activity)mContext, edit_name);
					dismiss();
					return true;
				}
				return false;
			}
		});
		// Same steps as the keyboard search action, so tapping the icon and pressing search behave
		// identically; the two handlers have to be kept in step.
		search_bar_img_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 搜索按钮
				listener.onCustomViewPopupItemClick(edit_name.getText().toString().trim());
				InputUtil.hideInputMethod((Activity)mContext, edit_name);
				dismiss();
			}
		});

	}

	/**
	 * 设置初始搜索框内容
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// _text is kept but not read again after construction, so the visible field is updated
		// directly.
		this._text = text;
		edit_name.setText(text);
	}

	/**
	 * 内容选择点击的回调方法
	 */
	public void setOnPopupWindowClickListener(OnCustomViewPopupClickListener listener) {
		// Must be set before the user can search, because both handlers call the listener without
		// a null check.
		this.listener = listener;
	}

	/**
	 * Empties only the visible field and leaves _text as it was.
	 */
	public void clearText() {
		if (null != edit_name) {
			edit_name.setText("");
		}
	}

	/**
	 * 键盘搜索弹出层点击事件监听器
	 */
	public interface OnCustomViewPopupClickListener {
		void onCustomViewPopupItemClick(String text);
	}

}
