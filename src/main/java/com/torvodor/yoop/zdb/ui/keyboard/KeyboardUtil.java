/*
 * Builds a grid of Buttons on the first show and adds it to the activity's content frame; after
 * that it only toggles visibility. Each key edits whichever EditText setEd supplied last, so one
 * keyboard serves many fields. Subclasses react to each change through onValueChange.
 */
package com.torvodor.yoop.zdb.ui.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 数字键盘: 1-9、0、删除、完成, 显示在 Activity 内容区底部.
 * 按键改 setEd 给出的输入框(有选中的文字时替换它), 每改一次调 onValueChange.
 */
public abstract class KeyboardUtil {
	/**
	 * Laid out row by row: "完成" hides the keyboard, "删除" deletes, and every other label is
	 * inserted as text.
	 */
	private static final String[][] KEYS = { { "1", "2", "3" }, { "4", "5", "6" }, { "7", "8", "9" }, { "完成", "0", "删除" } };

	private Context context;
	private EditText ed;
	private LinearLayout keyboardView;

	public KeyboardUtil(Context context, EditText ed) {
		this.context = context;
		this.ed = ed;
	}

	/**
	 * @param ed 要输入的框
	 * @param tag 该框的 tag
	 */
	public void setEd(EditText ed, String tag) {
		this.ed = ed;
	}

	public EditText getEd() {
		return ed;
	}

	/** 显示键盘; 还没有输入框时不显示 */
	public void showKeyboard() {
		if (ed == null) {
			return;
		}
		if (keyboardView == null) {
			// Prefers the activity's decor view and otherwise searches from the field's root view.
			View root = context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : ed.getRootView();
			ViewGroup content = (ViewGroup) root.findViewById(android.R.id.content);
			if (content == null) {
				return;
			}
			keyboardView = createKeyboard(content.getContext());
			// Gravity BOTTOM in the FrameLayout params pins the keyboard to the bottom of the
			// content frame, over the other children.
			content.addView(keyboardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		}
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		if (keyboardView != null) {
			keyboardView.setVisibility(View.GONE);
		}
	}

	/** 输入框的值被按键改过 */
	protected abstract void onValueChange();

	private LinearLayout createKeyboard(Context ctx) {
		LinearLayout board = new LinearLayout(ctx);
		board.setOrientation(LinearLayout.VERTICAL);
		board.setBackgroundColor(0xFFD6D6D6);
		for (String[] row : KEYS) {
			LinearLayout line = new LinearLayout(ctx);
			for (final String key : row) {
				Button button = new Button(ctx);
				button.setText(key);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onKey(key);
					}
				});
				line.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			}
			board.addView(line);
		}
		return board;
	}

	private void onKey(String key) {
		if ("完成".equals(key)) {
			hideKeyboard();
			return;
		}
		if (ed == null || !ed.isEnabled()) {
			return;
		}
		Editable text = ed.getText();
		// Taking min and max normalises a selection made backwards.
		int start = Math.min(ed.getSelectionStart(), ed.getSelectionEnd());
		int end = Math.max(ed.getSelectionStart(), ed.getSelectionEnd());
		// A negative start means there is no cursor, so edits go to the end of the text.
		if (start < 0) {
			start = end = text.length();
		}
		if ("删除".equals(key)) {
			// With a bare cursor, delete removes the one character before it; with a selection, it
			// removes the selection; at position 0 it does nothing. For example, with the cursor
			// at 3 in "123", it deletes (2,3) and leaves "12".
			if (start == end && start > 0) {
				start--;
			}
			text.delete(start, end);
		} else {
			text.replace(start, end, key);
			start += key.length();
		}
		ed.setSelection(start);
		onValueChange();
	}
}
