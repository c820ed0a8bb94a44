/*
 * Shows factory promotions in a list view or a grid view that share one entry list, under a
 * three-tab sort bar with a sliding underline. onCreate injects the views, seeds the list with
 * placeholder entries and wires the tab clicks. request() builds a fixed paged query and queues it
 * with this activity as the callback, and onResponse parses the reply and refills the shared list.
 * The display-type button swaps which view is visible and rebuilds the grid adapter from whatever
 * the list holds at that moment.
 */
package com.torvodor.yoop.zdb.wsc;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.adapter.FactoryPromotionAdapter;
import com.torvodor.yoop.zdb.adapter.FactoryPromotionGrAdapter;
import com.torvodor.yoop.zdb.analysis.WholesalersPromAnalysis;
import com.torvodor.yoop.zdb.analysis.request.WholesalersPromBean;
import com.torvodor.yoop.zdb.analysis.result.WholesalersPromResult;
import com.torvodor.yoop.zdb.ui.BottomBar;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;

public class FactoryPromotionActivity extends BaseActivity implements
		BottomBar.OnItemChangedListener {
	@ViewInject(R.id.sort_bar_txt_one)
	TextView txt_one;
	@ViewInject(R.id.sort_bar_txt_two)
	TextView txt_two;
	@ViewInject(R.id.sort_bar_txt_three)
	TextView txt_three;
	@ViewInject(R.id.sort_bar_bottom_line)
	ImageView img_bottom_line;

	/**
	 * index is the selected sort tab (0, 1 or 2), startLeft is the underline's current x offset,
	 * and imgw is the distance the underline moves for each tab.
	 */
	int index;
	int startLeft;
	int imgw;

	@ViewInject(R.id.frm_fypm_listview)
	ListView lv_fypm;
	@ViewInject(R.id.frm_fypm_gridview)
	GridView lv_gridview;
	@ViewInject(R.id.sort_bar_right_img)
	ImageView img_right_displaytype;

	WholesalersPromAnalysis wsAnalysis;
	FactoryPromotionAdapter fpAdapter;
	FactoryPromotionGrAdapter fpgAdapter;
	/**
	 * Both adapters get this same instance, and onResponse clears and refills it in place rather
	 * than replacing it.
	 */
	ArrayList<WholesalersPromResult.FactoryPromInfo> alfactoryPmBean = new ArrayList<WholesalersPromResult.FactoryPromInfo>();
	WholesalersPromResult waResult;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		Base.getInstance().initHeadView(this, "厂家促销", true, true);
		initDataBean();
		sortView();
	}

	public void sortView() {
		txt_one.setOnClickListener(sortViewClick);
		txt_two.setOnClickListener(sortViewClick);
		txt_three.setOnClickListener(sortViewClick);
		if (img_bottom_line != null) {
			// imgw stays 0 when the underline view was not injected, so every later move then goes
			// from 0 to 0.
			imgw = 280;
		}
		index = 0;
		startLeft = 0;
	}

	/**
	 * Always asks for page 2 with 10 items and sort mode and direction 1; the activity is passed
	 * as the request's callbacks, so the reply reaches onResponse.
	 */
	public void request() {
		wsAnalysis = new WholesalersPromAnalysis();
		WholesalersPromBean bean = new WholesalersPromBean();
		bean.wName = "";
		bean.currentPage = 2;
		bean.pageSize = 10;
		bean.sortMode = 1;
		bean.sortDirection = 1;
		wsAnalysis.setBean(bean);
		String url = wsAnalysis.createRequestParam(
				"torvodor/micromall/store/queryWholesalersProm.do?requestParam=", bean);
		StringRequest sr = Base.getInstance().getStringGetRequest(url, this,
				this);
		Base.getInstance().getRequestQueue().add(sr);
	}
	/**
	 * 显示为表格或者列表
	 */
	@OnClick(R.id.sort_bar_right_img)
	public void dispayType(View v) {
		// Exactly one view is expected to be visible; if neither is, no view or icon changes and
		// only the grid adapter is rebuilt.
		if (lv_fypm.getVisibility() == View.VISIBLE) {
			lv_fypm.setVisibility(View.GONE);
			lv_gridview.setVisibility(View.VISIBLE);
			img_right_displaytype.setImageResource(R.drawable.skyline_icon_table_2);
		} else if (lv_gridview.getVisibility() == View.VISIBLE) {
			lv_fypm.setVisibility(View.VISIBLE);
			lv_gridview.setVisibility(View.GONE);
			img_right_displaytype.setImageResource(R.drawable.skyline_icon_table);
		}
		// Because of the 20 seeded entries, the list is non-empty until a successful reply with an
		// empty result clears it, and only then does the toast show.
		if (alfactoryPmBean != null && alfactoryPmBean.size() > 0) {
			fpgAdapter = new FactoryPromotionGrAdapter(this, alfactoryPmBean);
			lv_gridview.setAdapter(fpgAdapter);
		} else {
			Toast.makeText(this, "没有数据！", 2000).show();
		}
	}
	// 初始化数据
	public void initDataBean() {
		// Fills the list with 20 empty entries until a successful response replaces them.
		for (int i = 0; i < 20; i++) {
			WholesalersPromResult.FactoryPromInfo bean = new WholesalersPromResult.FactoryPromInfo();
			alfactoryPmBean.add(bean);
		}
	}

	View.OnClickListener sortViewClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.sort_bar_txt_one:
				txt_one.setTextColor(getResources().getColor(R.color.color_red_c81622));
				txt_two.setTextColor(getResources().getColor(R.color.color_black_555555));
				txt_three.setTextColor(getResources().getColor(R.color.color_black_555555));
				index = 0;
				break;
			case R.id.sort_bar_txt_two:
				txt_two.setTextColor(getResources().getColor(R.color.color_red_c81622));
				txt_one.setTextColor(getResources().getColor(R.color.color_black_555555));
				txt_three.setTextColor(getResources().getColor(R.color.color_black_555555));
				index = 1;
				break;
			case R.id.sort_bar_txt_three:
				txt_three.setTextColor(getResources().getColor(R.color.color_red_c81622));
				txt_two.setTextColor(getResources().getColor(R.color.color_black_555555));
				txt_one.setTextColor(getResources().getColor(R.color.color_black_555555));
				index = 2;
				break;
			default:
				break;
			}
			// The underline slides from its last offset to the chosen tab's offset; with imgw 280,
			// moving from tab 0 to tab 2 slides it from 0 to 560, and startLeft becomes 560 for
			// the next move.
			CodeUtil.moveFrontBg(img_bottom_line, startLeft, imgw * index, 0, 0);
			startLeft = imgw * index;
		}
	};

	@Override
	public void onItemChanged(int index, int id) {
	}

	@Override
	public void onResponse(Object response) {
		String rp = (String) response;
		CodeUtil.dBug(TAG, rp);
		wsAnalysis.parser(rp);
		waResult = wsAnalysis.getResult();
		// Any other result code leaves the list and both views unchanged, so the placeholders or
		// the earlier data stay in place.
		if (waResult != null && waResult.resultCode == 0) {
			alfactoryPmBean.clear();
			alfactoryPmBean.addAll(waResult.result);
			if (alfactoryPmBean != null && alfactoryPmBean.size() > 0) {
				fpAdapter = new FactoryPromotionAdapter(this, alfactoryPmBean);
				lv_fypm.setAdapter(fpAdapter);
			} else {
				// The list view keeps whatever adapter it had before, while the shared list behind
				// it has now been emptied.
				Toast.makeText(this, "没有数据！", 2000).show();
			}
		}
	}

}
