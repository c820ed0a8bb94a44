/*
 * Shows one vendor's settlement orders in a pull-to-load-more expandable list, keeps a running
 * total of the selected amounts, and uploads the selected ones as a settlement check. receiveData
 * reads the first list, vendor, status and date range from the intent. initUi shows either the
 * select-and-upload footer or a header total, based on the status. initData builds the adapter
 * over the same list object. Each pull asks for page _pageNo and appends the rows to that shared
 * list. Upload sends the pay date of each selected order, and on success it opens
 * WechatCheckBillActivity and closes.
 */
package com.torvodor.yoop.zdb.wsc;

import android.app.ExpandableListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.CreateDeliverySettleRequest;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicSettleOrderRequest;
import com.torvodor.micromall.proto.wsc.order.response.CreateDeliverySettleResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicSettleOrderResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshBase;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshExpandableListView;
import com.torvodor.yoop.zdb.HomeActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.adapter.WscAccountchecAdapter;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.model.MicSettleOrderBean;
import com.torvodor.yoop.zdb.model.MicSettleOrderGoodsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信自提 -> 首页 -> 结算核对
 * 结算页面
 */
public class WscAccountcheckActivity extends ExpandableListActivity{
	private final String TAG = "WscAccountcheckActivity";

	private WscAccountchecAdapter _waadapter;
	/**
	 * Shared with the adapter built in initData. Load-more replies add to it, receiveData replaces
	 * it with the extras list, and accountChecking takes it back from the adapter.
	 */
	private List<MicSettleOrderBean> _list_msob = new ArrayList<MicSettleOrderBean>();
	private ExpandableListView eview;

	private String _vendername;
	private String _startdate;
	private String _enddate;
	private int _status;//状态
	private int _verderId;//供应商ID
	/**
	 * Only this value shows the upload footer. setView treats every other status, including the
	 * default 0, as checked.
	 */
	private static final int STATE_UNCHECK = 1; // 状态编码值: 未对账
	private static final int STATE_CHECKED = 2; // 状态编码值: 已对账

	@ViewInject(R.id.header_img_return)
	private ImageView img_return;// 返回按钮
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;// 抬头文字

	@ViewInject(R.id.accountcheck_footer_cb_chooseAll)
	private CheckBox accountcheck_footer_cb_chooseAll;//全选
	@ViewInject(R.id.accountcheck_footer_text_totalValue)
	private TextView accountcheck_footer_text_totalValue;//金额合计
	@ViewInject(R.id.accountcheck_expandablelistview)
	private PullToRefreshExpandableListView mPullRefreshListView;//ExpandableListView
	@ViewInject(R.id.accountcheck_footer_btn_up)
	private TextView accountcheck_footer_btn_up;//上传按钮

	@ViewInject(R.id.header_img_home)
	private ImageView img_home;//首页按钮

	@ViewInject(R.id.accountcheck_text_vendername)
	private TextView accountcheck_text_vendername;//供应商

	@ViewInject(R.id.accountcheck_rellayout_footer)
	private RelativeLayout accountcheck_rellayout_footer;//页尾

	@ViewInject(R.id.accountcheck_head_text_totalValue)
	private TextView accountcheck_head_text_totalValue;//已对账金额合计

	/**
	 * The first load-more request asks for page 2. The rows shown before it come from the intent
	 * extras.
	 */
	private int _pageNo = 2;
	private int _pageSize = 10;
	/**
	 * Set once a page comes back empty and never reset, so any later pull only shows the last-page
	 * toast.
	 */
	private boolean _endPage = false;
	/**
	 * Marks that the select-all checkbox was really touched. The touch listener sets it on
	 * ACTION_DOWN, and the change listener acts only while it is set, then clears it. A change
	 * made from code without a touch leaves the order selection alone.
	 */
	private boolean handClickAllGoods = false;
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wsc_act_accountcheck);
		ViewUtils.inject(this);
		// receiveData must run first, because initUi reads _vendername and _status and initData
		// reads the list.
		receiveData();
		initUi();
		initData();
		initListener();

	}


	/**
	 * 接收上一个Activity传过来的数据
	 */
	private void receiveData(){
		Bundle b = getIntent().getExtras();
		if(b != null){
			// A missing int extra reads as 0. If there are no extras at all, the empty list and a
			// status of 0 stay in place.
			_list_msob = (ArrayList<MicSettleOrderBean>) b.getSerializable("data");
			_vendername = b.getString("vendername");
			_status = b.getInt("status");
			_verderId = b.getInt("venderid");
			_startdate = b.getString("startdate");
			_enddate = b.getString("enddate");
		}
	}


	/**
	 * 绑定控件布局
	 */
	private void initUi(){
		header_tv_title.setText("结算核对");
		eview = getExpandableListView();
		accountcheck_text_vendername.setText(_vendername);
		setView(_status);
	}


	/**
	 * 初始化数据
	 */
	private void initData(){
		// The adapter gets the same list instance plus the footer total text, the select-all
		// checkbox, the list view and the status.
		_waadapter = new WscAccountchecAdapter(this,_list_msob,accountcheck_footer_text_totalValue,accountcheck_footer_cb_chooseAll,eview,_status);
		setListAdapter(_waadapter);
		mPullRefreshListView.displayGrid();
	}

	/**
	 * 绑定事件
	 */
	private void initListener(){
		//header返回按钮
		img_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//全选按钮
		accountcheck_footer_cb_chooseAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(handClickAllGoods){
					cheakAll(isChecked);
				}
				// Cleared after every change, so the next change from code is ignored unless a new
				// touch comes first.
				handClickAllGoods = false;
			}
		});

		accountcheck_footer_cb_chooseAll.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					handClickAllGoods = true;
				}
				// Returning false leaves the touch to the checkbox, so it still toggles as usual.
				return false;
			}
		});

		//上传按钮
		accountcheck_footer_btn_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				accountChecking();
			}
		});

		//上滑刷新
		mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
			@Override
			public void onRefresh(
					PullToRefreshBase<ExpandableListView> refreshView) {
				// Trace: _pageNo is 2, a pull requests page 2, and _pageNo becomes 3. If that
				// reply fails, it drops back to 2, so the next pull asks for page 2 again.
				if(!_endPage){
					sendSeachYoopRPCRequest();
					// _pageNo is increased right after the request is sent and does not wait for
					// the response. A failed response moves it back.
					_pageNo++;
				}else {
					ToastShow.showToast(WscAccountcheckActivity.this, "已经是最后一页了!", 2000);
					mPullRefreshListView.onRefreshComplete();
					mPullRefreshListView.displayGrid();
				}
			}
		});

		//首页按钮
		img_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(WscAccountcheckActivity.this,HomeActivity.class);
				// CLEAR_TOP finishes any activities above an existing HomeActivity in the task
				// instead of stacking a new one on top.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * 发送获取数据请求
	 */
	public void sendSeachYoopRPCRequest(){
		QueryMicSettleOrderRequest request = new QueryMicSettleOrderRequest();
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		// The filters repeat the status, vendor and date range received from the previous screen,
		// so each page matches the first one.
		request.setStatus(_status);
		request.setVenderId(_verderId);
		request.setStarDate(_startdate);
		request.setEndDate(_enddate);
		request.setPageNo(_pageNo);
		request.setPageSize(_pageSize);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				QueryMicSettleOrderResponse queryMicSettleOrderResponse = (QueryMicSettleOrderResponse)response;
				onSeachYoopResponse(queryMicSettleOrderResponse);
			}
		}, ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * 处理获取数据请求返回值
	 */
	public void onSeachYoopResponse(QueryMicSettleOrderResponse response){
		// An unsuccessful response shows the error and completes the pull-to-refresh indicator.
		if(response.isSuccess()){
			List<QueryMicSettleOrderResponse.MicSettleOrderDTO> list_mod = response.getRows();
			// An empty page ends paging. _pageNo stays incremented, but it is no longer used once
			// _endPage is set.
			if(list_mod.size()>0){
				for(int i=0;i<list_mod.size();i++){
					MicSettleOrderBean msob = new MicSettleOrderBean();
					QueryMicSettleOrderResponse.MicSettleOrderDTO msod = list_mod.get(i);
					msob.setPayDate(msod.getPayDate());
					msob.setPayValue(msod.getPayValue());
					List<QueryMicSettleOrderResponse.MicSettleOrderGoodsDTO> list_msogd = msod.getItems();
					List<MicSettleOrderGoodsBean> list_msogb = new ArrayList<MicSettleOrderGoodsBean>();
					for(int j=0;j<list_msogd.size();j++){
						MicSettleOrderGoodsBean msogb = new MicSettleOrderGoodsBean();
						QueryMicSettleOrderResponse.MicSettleOrderGoodsDTO msogd = list_msogd.get(j);
						msogb.setGoodsName(msogd.getGoodsName());
						msogb.setBulkQty(msogd.getBulkQty());
						msogb.setBulkUnit(msogd.getBulkUnit());
						msogb.setBulkSpec(msogd.getBulkSpec());
						msogb.setPicUrl(msogd.getPicUrl());
						msogb.setPicVersion(msogd.getPicVersion());
						msogb.setPayValue(msogd.getPayValue());
						list_msogb.add(msogb);
					}
					msob.setGoodsitem(list_msogb);
					// Appended orders start out selected and are added to the list the adapter
					// shows, so notifyDataSetChanged displays them.
					msob.setSelect(true);
					_list_msob.add(msob);
				}
				_waadapter.notifyDataSetChanged();
				mPullRefreshListView.onRefreshComplete();
				mPullRefreshListView.displayGrid();
			}else {
				ToastShow.showToast(WscAccountcheckActivity.this, "已经是最后一页了!", 2000);
				mPullRefreshListView.onRefreshComplete();
				mPullRefreshListView.displayGrid();
				_endPage = true;
			}
		}else {
			_pageNo--;
			mPullRefreshListView.onRefreshComplete();
			mPullRefreshListView.displayGrid();
			Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
		}
	}


	/**
	 * 更新视图
	 */
	private  void updateItems(){
		if (_list_msob != null && _waadapter != null) {
			_waadapter.notifyDataSetChanged();
			statsData();
		}
	}

	/**
	 * 全选
	 * @param check
	 */
	private void cheakAll(boolean check) {
		// With an empty list nothing changes, and the adapter is not refreshed.
		if (_list_msob.size() > 0) {
			for(int i=0;i<_list_msob.size();i++){
				MicSettleOrderBean msob = _list_msob.get(i);
				msob.setSelect(check);
			}
			// Hands the adapter the same list it already holds, now with every order's flag
			// changed.
			_waadapter.setList(_list_msob);
			updateItems();
		}  else {
			return;
		}
	}

	/**
	 * 统计选中项的结算金额并显示
	 */
	private void statsData() {
		// Trace: selected pay values 10.5 and 20 give 30.5, and unselected orders are skipped. The
		// sum is formatted by CodeUtil.formatNum and written to both the footer and the header.
		// With an empty list, both texts keep their old value.
		if (_list_msob.size() > 0) {
			double totalvlue = 0;
			for(int i=0;i<_list_msob.size();i++){
				MicSettleOrderBean msob = _list_msob.get(i);
				if(msob.isSelect()){
					totalvlue += msob.getPayValue();
				}
			}
			accountcheck_footer_text_totalValue.setText("结算金额:¥"
					+ CodeUtil.formatNum(totalvlue));
			accountcheck_head_text_totalValue.setText("¥"+ CodeUtil.formatNum(totalvlue));
		}

	}


	/**
	 * 根据对账状态设置页尾和金额显示
	 *
	 * @param state
	 */
	private void setView(int state) {
		// Unchecked orders get the footer with select-all and upload. Any other status hides the
		// footer and shows the header total, which is computed once here.
		if (state == STATE_UNCHECK) {
			accountcheck_rellayout_footer.setVisibility(View.VISIBLE);
			accountcheck_head_text_totalValue.setVisibility(View.GONE);
		} else {
			accountcheck_rellayout_footer.setVisibility(View.GONE);
			accountcheck_head_text_totalValue.setVisibility(View.VISIBLE);
			statsData();
		}
	}

	/**
	 * 发送结算对账请求
	 */
	private void accountChecking(){
		// Reads the list back from the adapter, which holds the selection flags changed in the
		// list view.
		_list_msob = _waadapter.getList();
		if(!checkChoose()){
			ToastShow.showToast(WscAccountcheckActivity.this, "您没选择对账信息,不能进行对账!", 1000);
		}else {
			submitYoopRPCRequest();
		}
	}

	/**
	 * 判断有没选中要进行对账的
	 * @return
	 */
	private boolean checkChoose(){
		// True if at least one order is selected. The loop runs to the end even after it finds
		// one.
		boolean result = false;
		if(_list_msob.size()>0){
			for(int i=0;i<_list_msob.size();i++){
				if(_list_msob.get(i).isSelect()){
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 创建结算核对单请求
	 */
	private void submitYoopRPCRequest(){
		CreateDeliverySettleRequest request = new CreateDeliverySettleRequest();
		List<CreateDeliverySettleRequest.DeliveryDateDTO> list_dedd = new ArrayList<CreateDeliverySettleRequest.DeliveryDateDTO>();
		// Adds one entry for each selected order, using its pay date and this screen's vendor id.
		// Two selected orders with the same pay date give two entries.
		for(int i=0;i<_list_msob.size();i++){
			MicSettleOrderBean msob = _list_msob.get(i);
			if(msob.isSelect()){
				CreateDeliverySettleRequest.DeliveryDateDTO dedd = new CreateDeliverySettleRequest.DeliveryDateDTO();
				dedd.setDate(msob.getPayDate());
				dedd.setVenderId(_verderId);
				list_dedd.add(dedd);
			}
		}
		request.setEid(Session.getInstance().getUser().getEid());
		request.setUserId(Session.getInstance().getUser().getUserId());
		request.setItems(list_dedd);
		RPCEngine.getInstance().sendRPCRequest(this, request, new RPCEngine.YoopResponseListener() {
			@Override
			public void onResponse(YoopResponse response) {
				CreateDeliverySettleResponse createDeliverySettleResponse = (CreateDeliverySettleResponse)response;
				onSubmitYoopResponse(createDeliverySettleResponse);
			}
		},ShopRemoteService.instance().getWscServiceUrl());
	}

	/**
	 * 处理创建结算核对单请求返回值
	 */
	private void onSubmitYoopResponse(CreateDeliverySettleResponse response){
		// On failure the error handler shows the message, and the screen stays open with the
		// selection unchanged so the upload can be retried.
		if(response.isSuccess()){
			Intent intent = new Intent(WscAccountcheckActivity.this,WechatCheckBillActivity.class);
			startActivity(intent);
			finish();
		}else {
			Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
		}
	}


}
