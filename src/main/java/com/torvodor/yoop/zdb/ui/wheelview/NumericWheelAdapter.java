/*
 * Computes items on demand from the range instead of storing them; index 0 maps to minValue.
 */
package com.torvodor.yoop.zdb.ui.wheelview;

/**
 * 数字滚轮的数据: minValue 到 maxValue, 按 format 显示
 */
public class NumericWheelAdapter {
	private int minValue;
	private int maxValue;
	private String format;

	public NumericWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	public NumericWheelAdapter(int minValue, int maxValue, String format) {
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	public String getItem(int index) {
		int value = minValue + index;
		// With format "%02d" and min 0, index 5 yields "05"; without a format, the plain number is
		// used.
		return format != null ? String.format(format, value) : Integer.toString(value);
	}
}
