/*
 * Feeds a pull-to-refresh list with paged rows and is itself the list's adapter. Constructors that
 * take a YoopPageRequest wire pull-down and pull-up to doPageSearch and doPageNextPage, which send
 * that request through RPCEngine. The other constructors wire them to doSearch and doNextPage,
 * which post a parameter map through PlugHttpRequest. Both kinds of reply go to an onAfterGetData
 * overload, and from there either replace the rows (setDatas) or append them (doSetInnerDatas).
 * isNextPage chooses between replacing and appending. pageNum is reset by a search and moves
 * forward only in the reply handlers, not when a request is sent. Subclasses supply row views and
 * click handling.
 */
package com.torvodor.yoop.pulltorefresh.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lib.proto.YoopPageRequest;
import com.lib.proto.YoopPageResponse;
import com.lib.proto.YoopResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshBase;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.request.PlugHttpRequest;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.JsonStrSerialKeyVal;

import framework.utils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于加入列表查询,下拉刷新
 */
public abstract class PlugGridListView extends BaseAdapter{

	private final String TAG=PlugGridListView.class.getName();
	
	private PullToRefreshListView mPullListView;	
	/**
	 * Rows behind the adapter, null until the first setDatas. setDatas clears it in place,
	 * doSetInnerDatas appends to it and setDatas2 swaps the reference.
	 */
	private List<?> datas ;
	/**
	 * Also the full-page size that hasMoreData compares against: a reply of any other size marks
	 * the last page.
	 */
	protected int pageSize = 10;
	/**
	 * Last page loaded; next-page requests ask for pageNum+1.
	 */
	protected int pageNum = 1;
	/**
	 * Set when a next-page request goes out; reply handlers read it to append rather than replace.
	 */
	protected boolean isNextPage;
	/**
	 * Recomputed by hasMoreData after every load; while true, pulling up only ends the refresh and
	 * shows a toast.
	 */
	private boolean isFinish;
	private  View emptyRecordLayout;
	private ListView mListView;
	private PlugHttpRequest plugHttpRequest;
	private JsonStrSerialKeyVal footer;
	/**
	 * Created once in initRequest and reused, so keys merged in by earlier doSearch calls stay
	 * until overwritten.
	 */
	private Map<String, Object> requestParas;
	protected Class<?> dataClass;
	protected int rowCount;
	private String url;
	private GridEmptyValue gridEmptyValue;
	private View view;
	
	private Activity mActivity;
	private int maxPageNum;
	
	/**
	 * Turns on the scroll-time page indicator and the total-page count on first-page replies; the
	 * indicator views are only filled by the constructor that takes them.
	 */
	private boolean _isShow=false;
	private int total=0;
	private int _totalPage=0;
	private LinearLayout _linlayout_pageshow;
	private TextView _text_page;
	private  TextView _text_totalpage;
	private ImageView _image_totop;
	
	/**
	 * Shared request object that the RPC path mutates with setPageNo/setPageSize before each send.
	 */
	YoopPageRequest  yoopPageRequest;
	
	/**
	 * context is cast to Activity, so it must be one; pageSize comes from the request and
	 * initPageGrid wires the RPC path.
	 */
	public PlugGridListView(Context context,PullToRefreshListView mPullListView,YoopPageRequest yoopPageRequest,String url){
		this.mPullListView=mPullListView;
		this.yoopPageRequest=yoopPageRequest;
		this.pageSize=yoopPageRequest.getPageSize();
		this.mActivity=(Activity)context;
		this.url=url;
		initPageGrid();		
	}
	
	public PlugGridListView(Context context,PullToRefreshListView mPullListView,YoopPageRequest yoopPageRequest,String url,GridEmptyValue gridEmptyValue){
		this.mPullListView=mPullListView;
		this.yoopPageRequest=yoopPageRequest;
		this.pageSize=yoopPageRequest.getPageSize();
		this.gridEmptyValue=gridEmptyValue;
		this.mActivity=(Activity)context;
		this.url=url;
		initPageGrid();		
	}	
	
	
	/**
	 * Same RPC wiring, with the Activity cast from the list's own context.
	 */
	public PlugGridListView(PullToRefreshListView mPullListView,YoopPageRequest yoopPageRequest,String url,GridEmptyValue gridEmptyValue){
		this.mPullListView=mPullListView;
		this.yoopPageRequest=yoopPageRequest;
		this.pageSize=yoopPageRequest.getPageSize();
		this.gridEmptyValue=gridEmptyValue;
		this.mActivity=(Activity)mPullListView.getContext();
		this.url=url;
		initPageGrid();		
	}
	
	/**
	 * HTTP-path constructor; initGrid sets mActivity and no request is built until the first
	 * search.
	 */
	public PlugGridListView(PullToRefreshListView mPullListView,String url,Class<?> dataClass,int pageSize,GridEmptyValue gridEmptyValue){
		this.mPullListView=mPullListView;
		this.url=url;
		this.dataClass=dataClass;
		this.pageSize=pageSize;
		this.gridEmptyValue=gridEmptyValue;
		initGrid();
	}
	
	public PlugGridListView(PullToRefreshListView mPullListView,String url,Class<?> dataClass,int pageSize,GridEmptyValue gridEmptyValue,boolean isShow,LinearLayout linlayout_pageshow,TextView text_page,TextView text_totalpage,ImageView image_totop){
		this.mPullListView=mPullListView;
		this.url=url;
		this.dataClass=dataClass;
		this.pageSize=pageSize;
		this.gridEmptyValue=gridEmptyValue;
		_isShow=isShow;
		_linlayout_pageshow=linlayout_pageshow;
		_text_page=text_page;
		_text_totalpage=text_totalpage;
		_image_totop=image_totop;
		
		initGrid();
	}
	
	
	
	/**
	 * These chained constructors pass no Context; initGrid takes mActivity from the list's own.
	 */
	public PlugGridListView(PullToRefreshListView mPullListView,String url,Class<?> dataClass){
		// pageSize 0 is replaced by 10 in initRequest on the first search or page load.
		this(mPullListView,url,dataClass,0);
	}
	
	public PlugGridListView(PullToRefreshListView mPullListView,String url,Class<?> dataClass,boolean isShow){
		this(mPullListView,url,dataClass,0);
		// Set after initGrid has run; the scroll listener reads it only at scroll time, so it
		// still takes effect.
		this._isShow=isShow;
	}
	
	public PlugGridListView(PullToRefreshListView mPullListView,String url,Class<?> dataClass,int pageSize){
		this(mPullListView,url,dataClass,pageSize,null);
	}

	/**
	 * 初始化列表
	 */
	private void initGrid() {
		try {
			// The list must have been created with an Activity context for this cast to work.
			mActivity=(Activity)mPullListView.getContext();
			//注册单击事件监听
			mListView=mPullListView.getRefreshableView();
			// Clicks pass the raw list position to onItemSelect.
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onItemSelect(view, position);
				}					
			});
			
			// Set a listener to be invoked when the list should be refreshed.
			mPullListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							// Pull-down restarts from page 1 with null, so the stored requestParas
							// are resent unchanged apart from paging.
							doSearch(null);
						}
	
						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							doNextPage();
						}
					});
			//加入滚动条事件
			mPullListView.setOnScrollListener(new AbsListView.OnScrollListener() {
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {
					if(_isShow){
						// Page shown while scrolling: with pageSize 10 and last visible position
						// 23, 23/10+1 gives page 3.
						int currentPosition = ((ListView) mPullListView.getRefreshableView()).getLastVisiblePosition();
						if (_linlayout_pageshow!=null && _text_page!=null) {
							int page = currentPosition / pageSize + 1;	
							switch (scrollState) {
							// When scrolling stops the page number hides and the to-top image
							// shows; touch scrolling and flinging do the reverse.
							case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
								_linlayout_pageshow.setVisibility(View.GONE);
								_image_totop.setVisibility(View.VISIBLE);
								break;
							case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
								_linlayout_pageshow.setVisibility(View.VISIBLE);
								_image_totop.setVisibility(View.GONE);
								_text_page.setText(String.valueOf(page));
								break;
							case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
								_linlayout_pageshow.setVisibility(View.VISIBLE);
								_image_totop.setVisibility(View.GONE);
								_text_page.setText(String.valueOf(page));
								break;
							}
						}
					}
				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				}
			});
			//传递到列表中
			mListView.setAdapter(this);	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/***
	 * 查询
	 * @param paras
	 */
	public void doSearch(Map<String,Object> paras){
		// Builds the request lazily, resets paging, merges paras, then sends; exceptions are
		// logged and swallowed.
		try {
			if(plugHttpRequest==null){
				initRequest();
			}			
			// Resetting isNextPage makes the reply replace the rows instead of appending.
			pageNum=1;
			isFinish=false;
			isNextPage=false;
			requestParas.put("pageNo", String.valueOf(pageNum));
			requestParas.put("pageSize", String.valueOf(pageSize));
			// Merged after the paging keys, so a pageNo or pageSize inside paras overrides them.
			if(paras!=null&&!paras.isEmpty()){
				requestParas.putAll(paras);
			}
			
			mPullListView.displayGrid();
			reqeusetData();
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e+"搜索异常");
		}	
	}
	
	/**
     * 查询下一页
     */ 
	private void doNextPage(){
		// Nothing is sent once the last page has loaded; the refresh indicator still has to be
		// ended.
		if(isFinish){			
			mPullListView.onRefreshComplete();
			Toast.makeText(TempletApplication.getInstance(), "已经是最后一页", Toast.LENGTH_SHORT).show();
		}else{
			if(plugHttpRequest==null){
				initRequest();
			}
			isNextPage=true;
			// pageNum itself is unchanged here; with pageNum 2 this asks for pageNo 3, and
			// handleData advances pageNum on the reply.
			requestParas.put("pageNo", String.valueOf(pageNum+1));
			reqeusetData();
		}
	}	
	
	private void reqeusetData() {
		// The reply comes back through comRequest into onAfterGetData(JsonStrSerial).
		plugHttpRequest.requestParaObj(url, requestParas);	
	}	
	
	/**
	 * 初始化配置数据请求策略
	 */
	private void initRequest() {
		try {
			// With no URL nothing is built and plugHttpRequest stays null.
			if(url==null){
				CodeUtil.dBug(TAG, "未设置URL");
			}else{
				//判断用1还是0
				pageSize=pageSize < 1 ? 10 : pageSize;
				requestParas=new HashMap<String, Object>();
				// Anonymous subclass routes every reply into onAfterGetData.
				plugHttpRequest=new PlugHttpRequest(mActivity){
					@Override
					protected void comRequest(JsonStrSerial respResult) {
						PlugGridListView.this.onAfterGetData(respResult);				
					}
			};
		}
		} catch (Exception e) {
			CodeUtil.dBug(TAG, "初始化表格失败:" );
		}
		
		
	}
	
	/**
	 * 查询结束
	 * @param respResult json序列化对象
	 */
	protected void onAfterGetData(JsonStrSerial respResult){		
		try {
			// Only retCode 0 loads rows. Any other code, or a missing one, leaves the list
			// unchanged and just ends the refresh indicator.
			Integer flag = respResult.getParaInt("retCode");
			if (flag != null && flag == 0) {
				// Rows are read as elements of dataClass; footer is stored but not read anywhere
				// in this class.
				List<?> rows = (List<?>) respResult.getList("rows",dataClass);
				footer=respResult.getMap("footer");
				
				// Exceptions from parsing or loading are logged here and the rows stay as they
				// were.
				handleData(rows,respResult);
			}else {
				mPullListView.onRefreshComplete();
			}
		} catch (Exception e) {
			Log.e(TAG, "表格处理返回结果集失败", e);
		}	
	}
	
	/**
	 * 查询结束,内部使用
	 * @param rows 查询结果集
	 */
	private void handleData(List<?> rows,JsonStrSerial respResult){
		try {
			// Next page: pageNum advances, then the rows are appended, even when the reply has
			// none.
			if(isNextPage){
				pageNum++;		
				doSetInnerDatas(rows);
			}else{
				if(_isShow){//加入页数处理
					// Total-page count is computed on first-page loads only; e.g. total 25 with
					// pageSize 10 gives 3.
					total=respResult.getParaInt("total");
					_totalPage=getTotalPage(total);
					if (_text_totalpage!=null) {
						_text_totalpage.setText(String.valueOf(_totalPage));						
					}
				}
				setDatas(rows);	
			}
		} catch (Exception e) {
			CodeUtil.dBug(TAG, "记录插入表格失败");		
		}
	}	
	
	/**
	 * 初始化配置
	 */
	private void initPageGrid() {
		// RPC-path wiring: unlike initGrid it adds no scroll listener and leaves mActivity as the
		// constructor set it.
		try {
			//注册单击事件监听
			mListView=mPullListView.getRefreshableView();
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					onItemSelect(view, position);
				}					
			});
			
			// Set a listener to be invoked when the list should be refreshed.
			mPullListView
					.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
						@Override
						public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
							// Both pulls reuse the request object given to the constructor.
							doPageSearch(yoopPageRequest);
						}
	
						@Override
						public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
							doPageNextPage(yoopPageRequest);
						}
					});
			//传递到列表中
			mListView.setAdapter(this);	
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 查询处理
	 * @param yoopRequest
	 */
	public void doPageSearch(YoopPageRequest yoopRequest){
		// Resets paging and normalises the size before writing both into the request; the reply is
		// cast to YoopPageResponse.
		pageNum=1;		
		pageSize=pageSize < 1 ? 10 : pageSize;
		isNextPage=false;
		isFinish=false;
		
		mPullListView.displayGrid();
		// The request object is mutated, so it always carries the page fields of the last send.
		yoopRequest.setPageNo(pageNum);
		yoopRequest.setPageSize(pageSize);
		
		RPCEngine.YoopResponseListener yoopResponseLister=new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				YoopPageResponse yoopResponse=(YoopPageResponse)response;
				onAfterGetData(yoopResponse);
			}
		}; 
		
		RPCEngine.getInstance().sendRPCRequest(mActivity,yoopRequest, yoopResponseLister,url);
		
	}
	
	/**
	 * 查询下一页
	 * @param yoopRequest
	 */
	private void doPageNextPage(YoopPageRequest yoopRequest){
		if(isFinish){			
			mPullListView.onRefreshComplete();
			Toast.makeText(TempletApplication.getInstance(), "已经是最后一页", Toast.LENGTH_SHORT).show();
		}else{
			// Closing first keeps only one progress dialog open; onAfterGetData(YoopPageResponse)
			// closes it.
			Base.getInstance().closeProgressDialog();
			Base.getInstance().showProgressDialog(mActivity, "", -1);
			isNextPage=true;
			// Same paging as doNextPage: ask for pageNum+1 and advance only on a reply that has
			// rows.
			yoopRequest.setPageNo(pageNum+1);
			yoopRequest.setPageSize(pageSize);
			RPCEngine.YoopResponseListener yoopResponseLister=new RPCEngine.YoopResponseListener() {
				@Override
				public void onResponse(YoopResponse response) {
					YoopPageResponse yoopResponse=(YoopPageResponse)response;
					onAfterGetData(yoopResponse);
				}
			}; 
			RPCEngine.getInstance().sendRPCRequest(mActivity,yoopRequest, yoopResponseLister,url);
		}
	}
	
	
	/**
	 * 查询结束
	 */
	protected void onAfterGetData(YoopPageResponse response) {
		try {
			// The dialog that doPageNextPage opened closes on any reply. Only a successful reply is
			// used; any other leaves the rows unchanged and just ends the refresh indicator.
			Base.getInstance().closeProgressDialog();
			if (response.isSuccess()) {
				if (response == null || response.getRows() == null || response.getRows().size() < 0) {// 判断返回值结果集是否为空
					// With null rows a first page goes through setDatas(null) and shows the empty
					// view; a next page appends nothing, and isFinish becomes true in both cases.
					if(isNextPage){
						doSetInnerDatas(null);
					}else{
						setDatas(null);
					}
					CodeUtil.dBug(TAG, "表格处理返回结果集为空！");
					return;
				} else {
					// With rows, a next page advances pageNum and appends; otherwise the rows
					// replace the list.
					if(isNextPage){
						pageNum++;		
						doSetInnerDatas(response.getRows());
					}else{
						setDatas(response.getRows());
					}
				}
				
			}else {
				mPullListView.onRefreshComplete();
			}
		} catch (Exception e) {
			CodeUtil.dBug(TAG, "表格处理返回结果集失败");
		}
	}
		
	public List<?> getDatas() {
		// Returns the live list, not a copy.
		return datas;
	}
	
	/**
	 * 初始化表格的值
	 * @param items 初始化数据集
	 * @throws Exception
	 */
	public void setDatas(List<?> items) throws Exception {
		// Clearing in place before the append is what makes this a replace.
		if(datas==null){
			datas=new ArrayList();
		}else{
			datas.clear();
		}
		if(items==null||items.isEmpty()){
			// emptyRecord does not return early; doSetInnerDatas still notifies, ends the refresh
			// and sets isFinish to true.
			emptyRecord();
		}
		// Closes any progress dialog after loading.
		doSetInnerDatas(items);
		Base.getInstance().closeProgressDialog();
	}
	
	public void setDatas2(List<?> items) {
		// Keeps the caller's list itself, so later appends add to that list; shows no empty view
		// and closes no dialog.
		datas=items;
		notifyDataSetChanged();
		mPullListView.onRefreshComplete();
		isFinish=!hasMoreData(items);
	}
	
	
	/**
	 * 获得表格的值
	 * @return
	 * @throws Exception
	 */
	public List<?> getDates() throws Exception {
		// Same live list as getDatas.
		return datas;		
	}
	
	/**
	 * 内部方法,修改表格数据
	 * @param items	数据集
	 * @throws Exception
	 */
	public void doSetInnerDatas(List items) throws Exception {
		// datas must already exist when items are non-empty, so a replace through setDatas or
		// setDatas2 has to come first.
		if(items!=null&&!items.isEmpty()){
			datas.addAll(items);
		}
		
		notifyDataSetChanged();
		mPullListView.onRefreshComplete();
		// With pageSize 10, 7 rows set isFinish to true; exactly 10 leave it false even on the
		// last page, and the next pull then returns none.
		isFinish=!hasMoreData(items);
		
	}
	
	/**
	 * 判断请求参数中当前页是否已经查询完毕
	 * @param newItems
	 * @return
	 */
	private boolean hasMoreData(List newItems){
		// More data is assumed only when a reply fills a page exactly.
		if(newItems==null||newItems.isEmpty()||pageSize!=newItems.size()){
			return false;
		}
		return true;
	}

	/**
	 * 无记录处理
	 */
	private void emptyRecord(){
		try {
			// The view is built once and reused for later empty results.
			if(emptyRecordLayout==null){
				emptyRecordLayout = getNoReceordView();
			}
			mPullListView.emptyRecord(emptyRecordLayout);
		} catch (Exception e) {
			CodeUtil.dBug(TAG, e+"无记录显示异常");
		}

	}
	
    private View getNoReceordView() throws Exception{
      	if(gridEmptyValue==null){
      		// No configuration means all defaults.
      		gridEmptyValue=new GridEmptyValue( -1,-1, null);
      	}

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        int layouRId;
        int imgRId;
		
        // Non-positive resource ids and a null prompt fall back to the built-in layout, image and
        // text; a custom layout must still contain iv_norecord and tv_norecord.
        layouRId=gridEmptyValue.getLayouRId()<=0?R.layout.plug_norecord1:gridEmptyValue.getLayouRId();
        imgRId=gridEmptyValue.getImgRId()<=0?R.drawable.plug_norecrod1:gridEmptyValue.getImgRId();
        String promptText=gridEmptyValue.getPromptMess()==null?mActivity.getResources().getString(R.string.grid_norecord):gridEmptyValue.getPromptMess();
        
        view = mActivity.getLayoutInflater().inflate(layouRId, null);
        ImageView image =(ImageView)view.findViewById(R.id.iv_norecord);
        image.setImageResource(imgRId);
        TextView txt =(TextView)view.findViewById(R.id.tv_norecord);
        txt.setText(promptText);
        view .setLayoutParams(params);
        return view;
    }

	/**
	 * 单击时间处理
	 * @param view
	 * @param position
	 */
	protected abstract void onItemSelect(View view,int position);
	
	/***********************************************************************************************/
	/****************************表格数据呈现*******************************************************/
	@Override
	public int getCount() {
		// Null and empty lists both report 0 rows.
		return datas!=null&&!datas.isEmpty()?datas.size():0;
	}
	
	@Override
	public Object getItem(int position) {
		// Returns null when there are no rows; out-of-range positions reach List.get.
		return datas!=null&&!datas.isEmpty()?datas.get(position):null;
	}
	
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		try {
			// If getRowView throws, the error is logged and the passed-in convertView, possibly
			// null, is returned.
			convertView=getRowView(position,convertView,parent);			
		} catch (Exception e) {
			LogUtils.e(TAG, e);
		}
		return convertView;
	}
	
	/**
	 * 表格数据显示
	 * @param position
	 * @param convertView
	 * @param parent
	 */
	protected abstract View getRowView(int position, View convertView,ViewGroup parent);
	
	public void freeMemery(){
		// Listeners wired in initGrid/initPageGrid still use these fields, so call this only once
		// the list will no longer refresh or scroll.
		this.mListView=null;	
		this.mPullListView=null;	
		this.datas=null;
		this.dataClass=null;
		this.plugHttpRequest=null;
		this.requestParas=null;
		this.footer=null;
		this.url=null;
		if(this.emptyRecordLayout!=null){
			this.emptyRecordLayout.destroyDrawingCache();
			emptyRecordLayout=null;
		}
		this.gridEmptyValue=null;
		if(this.view!=null){
			view.destroyDrawingCache();
			view=null;
		}
	}
	

	private int getTotalPage(int total){
		int totalPage;
		// Rounds up: total 20 with pageSize 10 gives 2, total 21 gives 3.
		if (total % pageSize == 0) {
			 totalPage = total / pageSize;
		}else{
		     totalPage =total / pageSize + 1;
		}
		return totalPage;
	}
	
}
