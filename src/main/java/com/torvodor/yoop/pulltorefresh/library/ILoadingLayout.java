package com.torvodor.yoop.pulltorefresh.library;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Text, icon and typeface setters for a loading header or footer; each call replaces what that
 * part shows.
 */
public interface ILoadingLayout {

	/**
	 * 设置下拉标签
	 * 
	 * @param pullLabel - CharSequence to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 设置刷新标签
	 * 
	 * @param refreshingLabel - CharSequence to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 设置释放标签
	 * 
	 * @param releaseLabel - CharSequence to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * 设置正在加载的显示图标
	 * 
	 * @param imageDrawable - 将显示出来的Drawable
	 */
	public void setLoadingDrawable(Drawable imageDrawable);
	
	/**
	 * 设置最后更新时间标签
	 * 
	 * @param label - CharSequence to display
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * 设置标签字体
	 * 
	 * @param tf - Typeface
	 */
	public void setTextTypeface(Typeface tf);

}
