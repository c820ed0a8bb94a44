/*
 * Immutable pair of a value and its display text, both fixed in the constructor.
 */
package com.torvodor.yoop.pulltorefresh.ui;

/**
 * 下拉选择的一项: 值和显示的文字
 */
public class SelectItem {
	private String value;
	private String text;

	public SelectItem(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public String getText() {
		return text;
	}
}
