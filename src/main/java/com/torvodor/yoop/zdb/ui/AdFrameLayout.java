/*
 * FrameLayout that inflates R.layout.frm_home_ad into itself and keeps handles to its
 * auto-scrolling pager, its page-indicator row and its default image so other code can fill them;
 * the pager is public, the other two are visible within the package.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torvodor.yoop.zdb.R;

public class AdFrameLayout extends FrameLayout {
	FrameLayout mfragmeLayout;

	public AutoScrollViewPager autoScrollViewPager;
	LinearLayout pageControl;
	ImageView iv_av_defaul;

	public AdFrameLayout(Context context) {
		super(context);
		initadfragment(context);
	}

	public AdFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initadfragment(context);
	}

	public AdFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initadfragment(context);
	}

	/**
	 * Shared by all three constructors. Inflating with a null parent discards the layout root's
	 * params, so the child is added with explicit match-parent width and wrap-content height.
	 */
	private void initadfragment(Context context) {
		LayoutParams fp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mfragmeLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.frm_home_ad, null);

		this.addView(mfragmeLayout, fp);
		autoScrollViewPager = (AutoScrollViewPager) mfragmeLayout.findViewById(R.id.frm_topAd_viewpage);
		pageControl = (LinearLayout) mfragmeLayout.findViewById(R.id.frm_hm_hm_mPageControl);
		iv_av_defaul = (ImageView) mfragmeLayout.findViewById(R.id.frm_hm_hm_ad_iv);
	}

}
