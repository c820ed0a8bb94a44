/*
 * Bottom navigation bar of four tappable text tabs: init inflates the layout, tags each tab with
 * its index and registers this class as the click handler. A click maps the view id to an index,
 * then setSelectedState swaps the pressed and normal icons and colors through setItemStadus and
 * reports the index and view id to the OnItemChangedListener. The unread-count badge is held in a
 * static field, so the static getter and setter act on the most recently initialized bar.
 */
package com.torvodor.yoop.zdb.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout implements View.OnClickListener {
	public static final int TAG_0 = 0;
	public static final int TAG_1 = 1;
	public static final int TAG_2 = 2;
	public static final int TAG_3 = 3;
	public static final int TAG_4 = 4;

	private OnItemChangedListener onItemChangedListener;

	/**
	 * Indexed by tab position: entry i here pairs with entry i of pressBgList and nomalBgList, so
	 * the add order in init must stay the same across all three lists.
	 */
	private List<TextView> tvList = new ArrayList<TextView>();
	private List<Integer> pressBgList = new ArrayList<Integer>();
	private List<Integer> nomalBgList = new ArrayList<Integer>();
	public static final String TAG = "BottomBar";
	ImageView img;
	private Context mContext;
	/**
	 * Static, so each newly initialized BottomBar overwrites it; it stays null until some bar has
	 * run init outside edit mode.
	 */
	public static TextView msgnum;

	/**
	 * Returns null when no bar has set the badge yet, otherwise the badge's current text.
	 */
	public static String getMsgnum() {
		String n = null;
		if (msgnum != null) {
			n = msgnum.getText().toString();
		}
		return n;
	}

	/**
	 * Zero hides the badge with INVISIBLE, so it keeps its layout space; any other value,
	 * negatives included, is shown as text, e.g. 5 becomes "5".
	 */
	public static void setMsgnum(int n) {
		if (msgnum != null) {
			if (n == 0) {
				msgnum.setVisibility(View.INVISIBLE);
			} else {
				msgnum.setVisibility(View.VISIBLE);
				msgnum.setText(n + "");
			}
		}
	}

	public BottomBar(Context context) {
		super(context);
		mContext = context;
		init();
	}

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	View layout;
	int imgw, startLeft = 0;

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	/**
	 * Inflates against this for layout params without attaching, then adds the view once at the
	 * end. In the editor preview the lookups and list setup are skipped and only the bare layout
	 * is shown.
	 */
	public void init() {
		layout = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.bottom_bar, this, false);
		if (!isInEditMode()) {
			TextView tvOne = (TextView) layout.findViewById(R.id.frm_bbtm_tv_txt0);
			TextView tvTwo = (TextView) layout.findViewById(R.id.frm_bbtm_tv_txt1);
			TextView tvThree = (TextView) layout.findViewById(R.id.frm_bbtm_tv_txt2);
			TextView tvFour = (TextView) layout.findViewById(R.id.frm_bbtm_tv_txt3);
			msgnum = (TextView) layout.findViewById(R.id.frm_bbtm_tv_txt3_msgnum);

			tvList = new ArrayList<TextView>();
			tvList.add(tvOne);
			tvList.add(tvTwo);
			tvList.add(tvThree);
			tvList.add(tvFour);

			// Each tab carries its index as its tag, the same value as its position in tvList.
			tvOne.setTag(TAG_0);
			tvTwo.setTag(TAG_1);
			tvThree.setTag(TAG_2);
			tvFour.setTag(TAG_3);

			tvOne.setOnClickListener(this);
			tvTwo.setOnClickListener(this);
			tvThree.setOnClickListener(this);
			tvFour.setOnClickListener(this);

			pressBgList.add(R.drawable.skyline_btmbar_home_press);
			pressBgList.add(R.drawable.skyline_btmbar_order_press);
			pressBgList.add(R.drawable.skyline_btmbar_message_press);
			pressBgList.add(R.drawable.skyline_btmbar_personal_press);

			nomalBgList.add(R.drawable.skyline_btmbar_home_normal);
			nomalBgList.add(R.drawable.skyline_btmbar_order_normal);
			nomalBgList.add(R.drawable.skyline_btmbar_message_normal);
			nomalBgList.add(R.drawable.skyline_btmbar_personal_normal);
			RelativeLayout lintop = (RelativeLayout) layout.findViewById(R.id.frm_bbtm_rlyt_line);
			img = (ImageView) lintop.findViewById(R.id.frm_bbtm_iv_line);
			// The orange indicator line is given its image but hidden; nothing in this class makes
			// it visible again.
			img.setImageResource(R.drawable.skyline_btmbar_orangeline);
			img.setVisibility(View.GONE);
		}
		addView(layout);

	}

	/**
	 * Maps the clicked tab's view id to its TAG index; a click on a view with any other id does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frm_bbtm_tv_txt0:
			setSelectedState(TAG_0);
			break;
		case R.id.frm_bbtm_tv_txt1:
			setSelectedState(TAG_1);
			break;
		case R.id.frm_bbtm_tv_txt2:
			setSelectedState(TAG_2);
			break;
		case R.id.frm_bbtm_tv_txt3:
			setSelectedState(TAG_3);
			break;

		default:
			break;
		}
	}

	/**
	 * Inverse of the click mapping: index 2 returns R.id.frm_bbtm_tv_txt2, while any index outside
	 * 0..3, TAG_4 included, returns 0.
	 */
	public int tagToId(int tag) {
		int id = 0;
		switch (tag) {
		case TAG_0:
			id = R.id.frm_bbtm_tv_txt0;
			break;
		case TAG_1:
			id = R.id.frm_bbtm_tv_txt1;
			break;
		case TAG_2:
			id = R.id.frm_bbtm_tv_txt2;
			break;
		case TAG_3:
			id = R.id.frm_bbtm_tv_txt3;
			break;

		default:
			break;
		}
		return id;
	}

	/**
	 * -1 means no selection and is ignored. Nothing changes, not even the highlight, until a
	 * listener is set, so setOnItemChangedListener must come before selecting a default tab. An
	 * index above the tab count throws; otherwise the tab is highlighted first and the listener
	 * then receives the index with its view id.
	 */
	public void setSelectedState(int index) {
		if (index != -1) {
			if (onItemChangedListener != null) {
				if (index > tvList.size()) {
					throw new RuntimeException("the value of default bar item can not bigger than string array's length");
				}
				final int id = tagToId(index);
				setItemStadus(index);
				onItemChangedListener.onItemChanged(index, id);
			}
		}
	}

	/**
	 * Returns early when the edit-mode path left tvList empty. Otherwise the tab at index gets its
	 * pressed icon on top and red text, every other tab gets its normal icon and grey text, and an
	 * index outside the list leaves all tabs normal.
	 */
	public void setItemStadus(int index) {

		if (tvList == null || tvList.size() <= 0) {
			return;
		}

		for (int i = 0; i < tvList.size(); i++) {
			TextView tv = tvList.get(i);
			if (tv != null) {
				if (i == index) {
					tv.setCompoundDrawablesWithIntrinsicBounds(0, pressBgList.get(i), 0, 0);
					tv.setTextColor(mContext.getResources().getColor(R.color.color_red_ea1c1c));
				} else {
					tv.setCompoundDrawablesWithIntrinsicBounds(0, nomalBgList.get(i), 0, 0);
					tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
				}
			}
		}

	};

	public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
		this.onItemChangedListener = onItemChangedListener;
	}

	/**
	 * Receives the selected tab index together with the view id that tagToId gives for it.
	 */
	public interface OnItemChangedListener {
		public void onItemChanged(int index, int id);
	}

}
