/*
 * Adapts a pull-to-refresh grid to a paged server query: pulling down reloads page one, pulling up
 * requests the next page, and each response either replaces or appends the rows held in datas.
 * With the Activity constructors, requests carry form parameters through a PlugHttpRequest whose
 * callback parses a JSON result. With the YoopPageRequest constructor, requests go through
 * RPCEngine and return a YoopPageResponse. pageNum, isNextPage and isFinish are shared by both
 * paths: a search resets them, a pull-up sets isNextPage, and a response advances pageNum and
 * recomputes isFinish. Subclasses supply row views and click handling, and an optional indicator
 * shows the page under the scroll position.
 */
package com.torvodor.yoop.pulltorefresh.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopPageRequest;
import com.lib.proto.YoopPageResponse;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshBase;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.rpc.RPCEngine.YoopResponseListener;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 表格插件
 * 
 */
public abstract class PlugGridGridView extends BaseAdapter{
	private final String TAG = PlugGridGridView.class.getName();

	/**
	 * Rows backing the adapter; null until the first setDatas creates it, then cleared and
	 * refilled, or appended to.
	 */
	private List<?> datas;
	/**
	 * Element type the JSON path passes to getList to build each row.
	 */
	private Class<?> dataClass;
	/**
	 * Rows per request; hasMoreData compares each returned page's size against it.
	 */
	protected int pageSize = 10;
	/**
	 * Last page loaded; it advances only when a next-page response arrives, so a failed next-page
	 * request asks for the same number again.
	 */
	protected int pageNum = 1;
	private String url;
	/**
	 * Tells the response handler to append rows instead of replacing them.
	 */
	private boolean isNextPage;
	/**
	 * Set when the last page came back shorter than pageSize or empty; further pull-ups then only
	 * end the refresh and show a toast.
	 */
	private boolean isFinish;

	private PlugHttpRequest plugHttpRequest;
	private PullToRefreshGridView mPullListView;
	public GridView gridView;
	private Activity mActivity;
	/**
	 * Reused across requests, so keys from an earlier search stay unless a later one overwrites
	 * them.
	 */
	private Map<String, Object> requestParas;
	private View emptyRecordLayout;
	private GridEmptyValue gridEmptyValue;
	protected int rowCount;

	/*加入分页显示组件*/
	public int _upposition = 0;
	private boolean _isShow = false;		// 是否需要显示			
	private TextView _genarel_text_page;	// 当前页
	private TextView _genarel_text_totalpage;// 总页
	private LinearLayout _genarel_linlayout_pageshow;// 分页显示
	private ImageView _genarel_image_totop;			// 回到顶部
	private int total = 0; 					// 总数
	private int _totalPage = 0; 			// 总页数
	
	/**
	 * Reused for every RPC call; its page number and size are rewritten before each send.
	 */
	YoopPageRequest yoopPageRequest;
	
	public PlugGridGridView(PullToRefreshGridView mPullListView, 
			Activity mActivity,
				   String url,
				   Class<?> dataClass, int pageSize,GridEmptyValue gridEmptyValue) {
		this.mPullListView = mPullListView;
		this.mActivity = mActivity;
		this.url = url;
		this.dataClass = dataClass;
		this.pageSize=pageSize;
		this.gridEmptyValue=gridEmptyValue;
		this.initGrid();
	}
	
	/**
	 * This form uses RPC paging through yoopPageRequest and has no Activity or dataClass, so
	 * the no-record view has no context.
	 */
	public PlugGridGridView(PullToRefreshGridView mPullListView, 
							YoopPageRequest yoopPageRequest,
							String url) {

		this.mPullListView = mPullListView;
		this.yoopPageRequest = yoopPageRequest;
		this.pageSize=yoopPageRequest.getPageSize();
		this.url = url;
		this.initPageGrid();
	}
	
	
	

	/**
	 * Passes pageSize 0, which initRequest turns into 10, and no empty-view settings.
	 */
	public PlugGridGridView(PullToRefreshGridView mPullListView, Activity mActivity, String url, Class<?> dataClass) {
		this(mPullListView, mActivity, url, dataClass, 0);
	}
	
	
	/**
	 * The indicator views are assigned after initGrid has attached the scroll listener; the
	 * listener reads them only when scrolling happens.
	 */
	public PlugGridGridView(PullToRefreshGridView mPullListView, Activity mActivity, String url, Class<?> dataClass, boolean isShow, 
							LinearLayout genarel_linlayout_pageshow, TextView genarel_text_page,TextView genarel_text_totalpage,
							ImageView genarel_image_totop) {
		this(mPullListView, mActivity, url, dataClass, 0);
		this._isShow = isShow;
		this._genarel_linlayout_pageshow = genarel_linlayout_pageshow;
		this._genarel_text_page = genarel_text_page;
		this._genarel_text_totalpage=genarel_text_totalpage;
		this._genarel_image_totop=genarel_image_totop;
	}

	public PlugGridGridView(PullToRefreshGridView mPullListView, Activity mActivity, String url, Class<?> dataClass, int pageSize) {
		this(mPullListView, mActivity, url, dataClass, pageSize,null);
	}

	/**
	 * 初始化表格
	 */
	@SuppressWarnings("unchecked")
	private void initGrid() {

		try {
			gridView = mPullListView.getRefreshableView();
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					onItemSelect(view, position);
				}			
			});

			mPullListView.setOnRefreshListener(new OnRefreshListener2<GridView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
					// Null keeps the parameters of the last search, so pulling down reloads page
					// one of the same query.
					doSearch(null);
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
					doNextPage();
				}
			});
			
			/***  分页监听事件  ***/
			mPullListView.setOnScrollListener(new AbsListView.OnScrollListener(){
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if (_isShow && _genarel_linlayout_pageshow != null && _genarel_text_page != null) {
						int currentPosition = ((GridView)mPullListView.getRefreshableView()).getLastVisiblePosition();    //获取当前位置
						// Example: last visible position 23 with pageSize 10 gives 23 / 10 + 1 =
						// 3.
						int page = currentPosition / pageSize + 1; // 更新当前页
						switch (scrollState) {
						// When scrolling stops, the page number hides and the back-to-top image
						// shows; dragging or flinging does the reverse and updates the page
						// number.
						case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
							_genarel_linlayout_pageshow.setVisibility(View.GONE);
							_genarel_image_totop.setVisibility(View.VISIBLE);
							break;
						case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
							_genarel_image_totop.setVisibility(View.GONE);
							_genarel_linlayout_pageshow.setVisibility(View.VISIBLE);
							_genarel_text_page.setText(String.valueOf(page));
							break;
						case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
							_genarel_image_totop.setVisibility(View.GONE);
							_genarel_linlayout_pageshow.setVisibility(View.VISIBLE);
							_genarel_text_page.setText(String.valueOf(page));
							break;
						default:break;
						}
					}
				}
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					
				}
			});
			gridView.setAdapter(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 选定行
	 */
	protected abstract void onItemSelect(View view, int position);
	
	protected abstract View getRowView(int position, View convertView, ViewGroup parent) ;


	/**
	 * 查询操作接口
	 * 
	 * @param paras 参数列表
	 */
	public void doSearch(Map<String, Object> paras) {
		// The request object and parameter map are built on the first search and kept afterwards.
		if (plugHttpRequest == null) {
			initRequest();
		}
		// Resetting isNextPage makes the response replace rows rather than append them.
		pageNum = 1;
		isNextPage = false;
		isFinish = false;
		requestParas.put("pageNo", pageNum + "");
		requestParas.put("pageSize", pageSize + "");
		
		// Caller values are merged after pageNo and pageSize, so a caller value for either key
		// takes precedence.
		if (paras != null && !paras.isEmpty()) {	
			requestParas.putAll(paras);
		}
		mPullListView.displayGrid();
		this.reqeusetData();			
	}
		
	private void doNextPage() {
		if (isFinish) {
			mPullListView.onRefreshComplete();
			Toast.makeText(this.mActivity, "已经是最后一页", Toast.LENGTH_SHORT).show();	
		} else {
			if (plugHttpRequest == null) {
				initRequest();
			}
			this.isNextPage = true;
			// Asks for the page after the last loaded one without touching pageNum; onAfterGetData
			// increments it once rows arrive.
			requestParas.put("pageNo", pageNum + 1 + "");
			this.reqeusetData();
		}
	}
	
	/**
	 * 请求服务器取数据操作接口
	 */
	private void reqeusetData() {
		// The response comes back through the comRequest override built in initRequest.
		plugHttpRequest.requestParaObj(this.url, requestParas);
	}
	
	/**
	 * 初始化访问服务器的请求对象及参数
	 */
	private void initRequest() {
		try {
			if (this.url == null) {
				CodeUtil.dBug(TAG, "未设置URL");
			}else {
				// Example: the four-argument constructor passes 0, which becomes 10 here.
				pageSize = pageSize < 1 ? 10 : pageSize;
				this.requestParas = new HashMap<String, Object>();
				plugHttpRequest = new PlugHttpRequest(mActivity) {		
					@Override
					protected void comRequest(JsonStrSerial respResult) {
						onAfterGetData(respResult);						
					}
				};
			}
		} catch (Exception e) {
			CodeUtil.dBug(TAG, "初始化表格失败:");
		}
	}


	/**
	 * 请求后获取数据
	 */
	@SuppressWarnings("unchecked")
	protected void onAfterGetData(JsonStrSerial respResult) {	
	try{	
		Integer flag = respResult.getParaInt("retCode");
		if (flag != null && flag == 0) {		
			// Only retCode 0 loads rows; any other code leaves the list as it was and just ends the
			// refresh.
			List<?> rows = (List) respResult.getList("rows", dataClass);
			// A next-page result is appended and advances pageNum; a first-page result replaces
			// the rows and, with the indicator on, refreshes the total page count.
			if (isNextPage) {
				pageNum++;
				this.doSetInnerDatas(rows);
			}else {
				/*加入对总数以及总页数的处理*/
				if(this._isShow) {
					this.total = respResult.getParaInt("total");
					// Example: total 25 with pageSize 10 gives 3 pages.
					this._totalPage = this.getTotalPage(total);
					if(this._genarel_text_totalpage!=null) {
						this._genarel_text_totalpage.setText(String.valueOf(this._totalPage));
					}
				}
				this.setDatas(rows);
			}
		}else {
			mPullListView.onRefreshComplete();
		}
	}catch(Exception ex) {
		CodeUtil.dBug(TAG, "表格处理返回结果集失败");
	}
 }
	
	
	
	/*初始化grid组件*/
	private void initPageGrid(){
		
		try {
			gridView = mPullListView.getRefreshableView();
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
					onItemSelect(view, position);
				}			
			});
			mPullListView.setOnRefreshListener(new OnRefreshListener2<GridView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
					doPageSearch(yoopPageRequest);
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
					doPageNextPage(yoopPageRequest);
				}
			});
			gridView.setAdapter(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 分页请求服务器查询数据
	 * @param yoopRequest
	 */
	public void doPageSearch(YoopPageRequest yoopRequest) {
		pageNum = 1;
		pageSize = pageSize < 1 ? 10 : pageSize;
		isNextPage = false;
		isFinish = false;
		mPullListView.displayGrid();
		// The same request object is modified and resent, so its page fields always hold the
		// latest call's values.
		yoopRequest.setPageNo(pageNum);
		yoopRequest.setPageSize(pageSize);
		YoopResponseListener yoopResponseLister = new YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				YoopPageResponse yoopResponse = (YoopPageResponse)response;
				onAfterGetData(yoopResponse);
			}
		};
		RPCEngine.getInstance().sendRPCRequest(mActivity, yoopRequest, yoopResponseLister, this.url);
	}
	
	private void doPageNextPage(YoopPageRequest yoopRequest) {
		if (isFinish) {
			mPullListView.onRefreshComplete();
			Toast.makeText(mPullListView.getContext(), "已经是最后一页", Toast.LENGTH_SHORT).show();	
		} else {
			isNextPage = true;
			// As in doNextPage, pageNum advances only after a non-empty response.
			yoopRequest.setPageNo(pageNum + 1);
			yoopRequest.setPageSize(pageSize);
			YoopResponseListener yoopResponseLister = new YoopResponseListener() {
				@Override
				public void onResponse(YoopResponse response) {
					YoopPageResponse yoopResponse = (YoopPageResponse)response;
					onAfterGetData(yoopResponse);
				}
			};
			RPCEngine.getInstance().sendRPCRequest(mActivity, yoopRequest, yoopResponseLister, this.url);
		}
	}
	
	/**
	 * 请求后获取数据
	 */
	protected void onAfterGetData(YoopPageResponse response) {	
	try{
		// isSuccess is called before the null check, so a null response reaches the catch. An
		// empty page clears a new search or marks the last page, and ends the refresh.
		if (response.isSuccess()) {		
			if (response != null && response.getRows() != null && response.getRows().size() > 0) {
				if (isNextPage) {
					pageNum++;
					this.doSetInnerDatas(response.getRows());
				}else {
					this.setDatas(response.getRows());
				}
			}else {
				CodeUtil.dBug(TAG, "表格处理返回结果集为空！");			
				if (isNextPage) {
					// Appending an empty list leaves the rows unchanged but sets isFinish, since
					// hasMoreData is false for an empty page.
					this.doSetInnerDatas(new ArrayList<Object>());
				}else {
					this.setDatas(new ArrayList<Object>());
				}
			}
		}
	}catch(Exception ex) {
		CodeUtil.dBug(TAG, "表格处理返回结果集失败");
	}
 }
	
	
	/**
	 * 往Grid中设置数据
	 * @param items
	 */
	public void setDatas2(List<?> items) {
		// Unlike setDatas, this makes the caller's list the backing list itself and never shows
		// the no-record view.
		datas = items;
		notifyDataSetChanged();
		mPullListView.onRefreshComplete();
		isFinish = !this.hasMoreData(items);
	}
	
	public void setDatas(List<?> items) throws Exception{
		// The existing list is reused so the adapter keeps the same backing list across searches.
		if (datas == null) {
			datas = new ArrayList<>();
		}else {
			datas.clear();
		}
		// The no-record view is requested before the rows are applied; doSetInnerDatas then ends
		// the refresh and sets isFinish.
		if (items == null || items.isEmpty()) {
			this.emptyRecord();
		}
		doSetInnerDatas(items);
	}


	@SuppressWarnings("unchecked")
	private void doSetInnerDatas(List items) {
		datas.addAll(items);
		notifyDataSetChanged();
		mPullListView.onRefreshComplete();
		// Judged on the newly received page alone, not on the running total.
		isFinish = !this.hasMoreData(items);
	}
	
	/**
	 * 判断是否还有更多数据（本次返回条数等于每页条数）
	 * @param newItems
	 * @return
	 */
	private boolean hasMoreData(List<?> newItems) {
		// Example with pageSize 10: 10 rows means more may follow, while 7 or 0 rows means the
		// end. When the total is an exact multiple of 10, one extra pull-up returns an empty page
		// before isFinish is set.
		return !(newItems == null || newItems.isEmpty() || this.pageSize != newItems.size());
	}
	
	private void emptyRecord() {
		try {
			// Built once, then reused for later empty results.
			if (this.emptyRecordLayout == null) {
				emptyRecordLayout = this.getNoReceordView();
			}
			this.mPullListView.emptyRecord(emptyRecordLayout);
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e+"无记录显示异常");
		}
		
	}
	

	/**
	 * 无记录显示提示
	 */
	private View getNoReceordView() throws Exception {
		if (this.gridEmptyValue == null) {
			// The -1 values make every field below take its default.
			this.gridEmptyValue = new GridEmptyValue(-1, -1, null);
		}
		
		// IDs of zero or below pick the bundled layout and image; a null prompt picks the
		// grid_norecord string.
		int layouRId = this.gridEmptyValue.getLayouRId() <= 0 ? R.layout.plug_norecord1 : this.gridEmptyValue.getLayouRId();
		int imgRId = this.gridEmptyValue.getImgRId() <= 0 ? R.drawable.plug_norecrod1 : this.gridEmptyValue.getImgRId();
		String s = this.gridEmptyValue.getPromptMess() == null ? this.mActivity.getResources().getString(R.string.grid_norecord)
				 : this.gridEmptyValue.getPromptMess();
		
		//创建无记录view(无记录图层+提示)
		View view = this.mActivity.getLayoutInflater().inflate(layouRId, null);
		((ImageView) view.findViewById(R.id.iv_norecord)).setImageResource(imgRId);
		((TextView) view.findViewById(R.id.tv_norecord)).setText(s);
		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		return view;
	}

	@Override
	public int getCount() {
		// Null and empty data both give a count of zero.
		return datas == null || datas.isEmpty() ? 0 : datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas == null || datas.isEmpty() ? null : datas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// Records the position as a side effect, and sendPosition later scrolls back to it.
		_upposition=position;
		return position;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		return this.getRowView(position, convertView, parent);
	}
	
	public GridView getGridView(){
		return this.gridView;
	}
	
	public List<?> getDatas() {
		return this.datas;
	}
	/*滚动到记录的位置后重置*/
	@SuppressLint("NewApi")
	public void sendPosition(){
		// After the scroll the position is reset, so a second call without a new getItemId scrolls
		// to the top.
		gridView.smoothScrollToPosition(_upposition);
		_upposition = 0;
	}
	
	/*计算总页数*/
	private int getTotalPage(int total) {
		// Rounds up: total 30 with pageSize 10 gives 3, and total 31 gives 4.
		int totalpage = total % this.pageSize == 0 ? total / this.pageSize : total / this.pageSize + 1;
		return totalpage;
	}
	
	
	
	
	
	
}
