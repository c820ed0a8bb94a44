/*
 * Holds a tag and two list view fields, and has only an empty constructor.
 */
package com.torvodor.yoop.zdb.util.business;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;

public class OrderAnalysisUtil {
	
	private final String TAG = "OrderAnalysisUtil";  
	private PullToRefreshListView _frm_listview;
    private PlugGridListView orgGirdslist;

	public OrderAnalysisUtil(){
	}
}
