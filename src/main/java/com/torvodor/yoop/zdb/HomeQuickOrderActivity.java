/*
 * Builds a quick order. On start the activity loads the store's goods for the all-vendors entry
 * from the site service and caches them in a QuickOrderDataModel. It shows them in a horizontally
 * scrolling list through HScrollAdapter. The user can switch vendor, search or scan to add goods,
 * delete goods, and then go on to order collection once the quantity and promotion checks pass.
 * onCreate injects the views, builds the adapter, starts the first load and then wires the
 * listeners. The first successful goods load also runs reOrder once, which merges goods handed in
 * through the intent. The vendor being shown is kept as the tag of vender_txt, and search, add,
 * refresh and delete all read that tag.
 */
package com.torvodor.yoop.zdb;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.adapter.HScrollAdapter;
import com.torvodor.yoop.zdb.analysis.request.AddStoreGoodsBean;
import com.torvodor.yoop.zdb.analysis.request.OrderDetailsBean;
import com.torvodor.yoop.zdb.analysis.request.QuickOrderDelStorGoodBean;
import com.torvodor.yoop.zdb.analysis.request.QuickOrderQueryGoodsBean;
import com.torvodor.yoop.zdb.analysis.request.QuickOrderStoreGoodsBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.BaseResult;
import com.torvodor.yoop.zdb.analysis.result.CreateStoreOrderResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderCovendersResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderQueryGoodsResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.dialog.BaseDialog;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.dialog.GuideDialog;
import com.torvodor.yoop.zdb.dialog.HintInfoChooseDillog;
import com.torvodor.yoop.zdb.dialog.ListViewDialog;
import com.torvodor.yoop.zdb.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.model.QuickOrderDataModel;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.CHScrollView;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.FirstStartUpUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.JsonStrSerial;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.FillListUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.Response.Listener;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 快速订货
 */
public class HomeQuickOrderActivity extends BaseActivity{
	/**
	 * Used as the debug log tag and also as the key for FirstStartUpUtil.firstStartUp, so changing
	 * it changes which first-run record decides whether the guide dialog appears.
	 */
	public static String TAG = "HomeQuickOrderFragment";
    /**
     * The annotated view fields are filled by ViewUtils.inject in onCreate, so nothing may touch
     * them before that call.
     */
    @ViewInject(R.id.frm_qodr_btn_next)
	TextView btn_next;

    @ViewInject(R.id.search_bar_right_lyt)
	LinearLayout search_bar_right_lyt;
    @ViewInject(R.id.search_bar_right_scan)
	TextView search_bar_right_scan;
    @ViewInject(R.id.search_bar_left_img)
	private ImageView search_bar_left_img;
    @ViewInject(R.id.search_bar_img_icon)
	ImageView search_img;
    @ViewInject(R.id.search_bar_txt_name)
	EditText search_et;
    @ViewInject(R.id.search_bar_left_lyt)
	LinearLayout search_left_lyt;
    /**
     * Besides showing the vendor name, this label's tag holds the QuickOrderCovendersInfo of the
     * vendor on screen (set in updateVenderData); search, addGood, updateView and deleletGood do
     * nothing when the tag is null.
     */
    @ViewInject(R.id.search_bar_left_txt)
    TextView vender_txt;
	@ViewInject(R.id.scroll_list)
	ListView mListView;
	/**
	 * Handed to HScrollAdapter together with the two footer labels, so the adapter can drive the
	 * header scroll and the footer text itself.
	 */
	@ViewInject(R.id.item_scroll_title)
    CHScrollView headerScroll;
	@ViewInject(R.id.scroll_title_rlyt)
    RelativeLayout scroll_title_rlyt;
	@ViewInject(R.id.header_img_return)
	ImageView header_img_return;
	@ViewInject(R.id.tv_footer_vendRow_goodsRow)
	private TextView footer_vendRow_goodsRow;
	@ViewInject(R.id.tv_totalValueLabe_totalValue)
	private TextView totalValueLabe_totalValue;

    //供应商列表
    public List<QuickOrderCovendersResult.QuickOrderCovendersInfo> venders = new ArrayList<QuickOrderCovendersResult.QuickOrderCovendersInfo>();
    
  //----当前用户选中的商品列表------
    private QuickOrderDataModel quickOrderDataModel = null; 
    /**
     * Its rows are replaced by updateItems and updateVenderData with lists taken from the data
     * model; clear() sets it to null.
     */
    public HScrollAdapter hsAdapter;
    /**
     * Shared by the search-result picker and the vendor chooser; their callbacks read this field,
     * so they act on whichever dialog was assigned last.
     */
    private ListViewDialog listdlg;
    private BaseDialog basedlg;

    private HorizontalScrollView mTouchView;
    /**
     * Makes reOrder run just once, on the first successful goods load, so the goods from the
     * intent are not merged again when later vendor loads succeed.
     */
    private boolean reOrderDone = false;
    
    /**
     * Returns the live list; the vendor button adds to it, and an empty list is what makes that
     * button fetch vendors from the server.
     */
    public List<QuickOrderCovendersResult.QuickOrderCovendersInfo> getVenders() {
        return venders;
    }
    
    /**
     * Lazily creates the model, so after cleanQuickOrderDataModel the next call starts a fresh,
     * empty one.
     */
    public QuickOrderDataModel getQuickOrderDataModel() {
        if(quickOrderDataModel == null) {
            quickOrderDataModel = new QuickOrderDataModel();
        }
        return quickOrderDataModel;
    }
    
    /**
     * Empties the goods list in place before dropping the model reference; it runs from onDestroy
     * and from the Back key.
     */
    public void cleanQuickOrderDataModel() {
    	if(quickOrderDataModel != null) {
        	if(quickOrderDataModel.getOrderGoodsList()!=null){
        		quickOrderDataModel.getOrderGoodsList().clear();
        	}
    		quickOrderDataModel = null;
    	}
        
    }

    /*-----------订单生成结果列表------------*/
    public List<CreateStoreOrderResult.CreateStoreOrderInfo> createStoreOrderInfoList = new ArrayList<CreateStoreOrderResult.CreateStoreOrderInfo>(); //订单生成结果列表
    
    public List<CreateStoreOrderResult.CreateStoreOrderInfo> getCreateStoreOrderInfoList() {
    	return createStoreOrderInfoList;
    }
    
    /**
     * Stores the given list reference as is, so the caller and this activity share one list
     * object.
     */
    public void setCreateStoreOrderInfoList(List<CreateStoreOrderResult.CreateStoreOrderInfo> statuSuccessList) {
    	this.createStoreOrderInfoList = statuSuccessList;
    }
    
  /**
   * The order matters: initUI reads the injected views, initData's callbacks use hsAdapter, and
   * initListener registers the delete listener on hsAdapter, so each step needs the one before it.
   */
  @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_quickorder);
    	ViewUtils.inject(this);

    	initUI();
    	initData();
        initListener();
    }
   
    /**
     * 从待处理订单跳转过来的处理
     * 1、接受数据
     * 2、把接受到的数据填充列表
     * 3、更新两个底部的值
     */
    private void reOrder(){
    	// The incoming data comes as a Transfer parcel under this key, and the JSON payload is
    	// carried in its _stateCode field.
    	Bundle bundle=this.getIntent().getExtras();
        if(bundle!=null){
        	Transfer inTrans = bundle.getParcelable("bundle_turn_activity_key");
        	if (inTrans != null) {
        		String datasStr = ((Transfer)inTrans)._stateCode;
        		if(datasStr != null){
        			QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo=null;
        			List<OrderDetailsBean> orderGoodsList=null;
        			if (datasStr != null && datasStr.length() > 0) {
        				// Parses two parts from the JSON: the vendor under "venderInfo" and its
        				// ordered goods under "odBean".
        				JsonStrSerial json = new JsonStrSerial(datasStr);
        				venderInfo = (QuickOrderCovendersResult.QuickOrderCovendersInfo) json.getObject(QuickOrderCovendersResult.QuickOrderCovendersInfo.class, "venderInfo");
        				orderGoodsList = (List) json.getList("odBean", OrderDetailsBean.class);
        			}
        			//把接受到的数据填充列表
        			if(venderInfo!=null && orderGoodsList!=null){
            			// Takes the model's goods for that vendor and merges the ordered goods
            			// into them with FillListUtil.fillList; the list it returns is what gets
            			// sorted and shown.
            			List<QuickOrderStoreGoodsResult.StoreOrderGood> venderGoodsList = getQuickOrderDataModel().getOrderGoodsList(venderInfo.venderId);
            			venderGoodsList = FillListUtil.fillList(venderGoodsList, orderGoodsList);
            			// Sorts in descending order of total units, packQty*packUnitQty+bulkQty.
            			// For example, A with 2 packs of 12 plus 3 loose counts 27 and B with 0
            			// packs plus 5 loose counts 5, so compare(A,B) returns 5-27=-22 and A
            			// comes first.
            			Collections.sort(venderGoodsList, new Comparator(){
            				@Override
            				public int compare(Object lhs, Object rhs) {
            					int qty1=((QuickOrderStoreGoodsResult.StoreOrderGood)lhs).packQty*((QuickOrderStoreGoodsResult.StoreOrderGood)lhs).packUnitQty+((QuickOrderStoreGoodsResult.StoreOrderGood)lhs).bulkQty;
            					int qty2=((QuickOrderStoreGoodsResult.StoreOrderGood)rhs).packQty*((QuickOrderStoreGoodsResult.StoreOrderGood)rhs).packUnitQty+((QuickOrderStoreGoodsResult.StoreOrderGood)rhs).bulkQty;
            					return qty2-qty1;
            				}
            			});
            			
            			// Sets the label, the tag and the adapter data, so the screen switches to
            			// the reordered vendor.
            			updateVenderData(venderInfo, venderGoodsList);

            			//计算底部信息的数据值
            			double[] totelarr = getQuickOrderDataModel().comTotal();
            			if(totelarr.length>0){
            				totalValueLabe_totalValue.setText("合计:"+totelarr[2]);
            				footer_vendRow_goodsRow.setText("供应商数:" + ((int) totelarr[0]) + " 商品数:" + ((int) totelarr[1]));
            			}
        			}
        		}
        	}

        }
        
    }

    
  @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts with the pseudo vendor Constant.ALL_VENDER_ID; updateItems treats that id as "show
     * every cached good".
     */
    private void initData(){
			QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = new QuickOrderCovendersResult.QuickOrderCovendersInfo();
			venderInfo.venderId = Constant.ALL_VENDER_ID;
			venderInfo.venderName = Constant.ALL_VENDER_NAME;
			initStoreGoodsData(venderInfo);
    }

    private void initUI() {
        // The adapter receives the header scroll view and both footer labels so it can keep them
        // in step with the rows.
        hsAdapter = new HScrollAdapter(this, headerScroll, footer_vendRow_goodsRow, totalValueLabe_totalValue);
        mListView.setAdapter(hsAdapter);
        mListView.requestFocus();

        // Stores this activity in a static field of CHScrollView, through which that view can
        // reach this instance.
        CHScrollView.hFragment = this;

		Base.getInstance().initHeadView(HomeQuickOrderActivity.this, "快速订货",false,true);
        layoutSearbar();
        // Shows the guide dialog when firstStartUp reports a first start for the TAG key.
        if(FirstStartUpUtil.firstStartUp(this, TAG)){
    		GuideDialog dg= new GuideDialog(this, R.layout.dlg_guide_homequickorderfragment);
    		dg.show();
    	} 
    
    	//计算底部信息的数据值, 并赋值
		double[] totelarr = getQuickOrderDataModel().comTotal();
		if(totelarr.length>0){
			totalValueLabe_totalValue.setText("合计:"+totelarr[2]);
			footer_vendRow_goodsRow.setText("供应商数:" + ((int) totelarr[0]) + " 商品数:" + ((int) totelarr[1]));
		}

    }
    
  	private void initListener(){

          //扫一扫
          search_bar_right_scan.setOnClickListener(new OnClickListener(){
          	@Override
          	public void onClick(View v) {
				  onScan();
          	}
		});

          //供应商按钮监听
          search_left_lyt.setOnClickListener(new OnClickListener(){
              @Override
              public void onClick(View arg0) {
                  // Clears any highlighted row before the vendor chooser opens.
                  hsAdapter.setSelectRow(-1);
                   // Vendors are fetched just when the list is empty; after a successful fetch
                   // they stay in memory and later taps open the chooser at once.
                   if (getVenders()==null || getVenders().size()<=0) {
						  final TempletProgressDialog _progressDialog = new TempletProgressDialog(HomeQuickOrderActivity.this,R.layout.dlg_mangocity_loading2, R.style.FullHeightDialog);
						  _progressDialog.show();

						  QuickOrderStoreGoodsBean request = new QuickOrderStoreGoodsBean();
						  request.eid = Session.getInstance().getUser().getEid();
						  request.userId = Session.getInstance().getUser().getUserId();
						  String requestparam = Constant.createRequestParam("cmd=querycovenders&param=",request);
						  StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
								  new Response.Listener(){
									  @Override
									  public void onResponse(Object response){
										  String json = (String) response;
										  QuickOrderCovendersResult result = new Gson().fromJson(json,
												  new TypeToken<QuickOrderCovendersResult>(){}.getType());
										  if (result.isSuccess()){
											  // An all-vendors entry with ALL_VENDER_ID is put
											  // first, so choosing position 0 reloads the goods of
											  // every vendor.
											  QuickOrderCovendersResult.QuickOrderCovendersInfo info0=new QuickOrderCovendersResult.QuickOrderCovendersInfo();
											  info0.venderId = Constant.ALL_VENDER_ID;
											  info0.venderName = getResources().getString(R.string.s_vender);
											  getVenders().add(info0);

											  getVenders().addAll(result.venders);
											  displayVenders();
											  _progressDialog.cancel();
										  }else{
											  Toast toast=Toast.makeText(HomeQuickOrderActivity.this, "系统错误!!!", Toast.LENGTH_SHORT);
											  toast.setGravity(Gravity.CENTER, 0, 0);
											  toast.show();
											  _progressDialog.cancel();
										  }
									  }
								  },new Response.ErrorListener(){
									  @Override
									  public void onErrorResponse(VolleyError error){
										  // Network errors are passed to Base's shared handler,
										  // and the progress dialog is closed on every path.
										  Base.getInstance().onErrorResponse("login", error);
										  _progressDialog.cancel();
									  }
								  });
						  Base.getInstance().getRequestQueue().add(sr);
                   } else {
                       displayVenders();
                   }
				}
          });
          
          btn_next.setOnClickListener(new OnClickListener(){
              @Override
              public void onClick(View v) {
				  hsAdapter.stopEditing(); //提交订单之前先结束编辑
				  
            	  //判断是否有订购商品
					boolean bool = getQuickOrderDataModel().cheakOrderGoodsQty();
					if(bool){
						Toast.makeText(HomeQuickOrderActivity.this, "您未订购商品, 不能提交订单",Toast.LENGTH_SHORT).show();
					}else{
				   		  // Returns "success" or a message, and the message is put at the start of
				   		  // the toast.
				   		  String checkInfo = getQuickOrderDataModel().checkOrderGooods();
						  if(!"success".equals(checkInfo)) {
							  Toast.makeText(HomeQuickOrderActivity.this, checkInfo+", 不能提交订单",Toast.LENGTH_SHORT).show();
						  }else{
							  //数量不小于起订量, 则判断促销
							  String checkPromotion = getQuickOrderDataModel().checkOrderGooodsPromotion();
							  // Goods whose chosen promotion is not met; it is used both to build
							  // the prompt and, on confirm, to clear those promotions.
							  final List<QuickOrderStoreGoodsResult.StoreOrderGood> soglist = getQuickOrderDataModel().checkOrderGooodsPromotionSatisfy();
							  String result="";
							//促销都满足
							  if("success".equals(checkPromotion)&& soglist.size()==0){
								  result = "success";
							  }else if("success".equals(checkPromotion) && soglist.size()!=0){
								  result += "以下商品有选择促销方案,但不满足优惠条件:\r\n";
								  for(QuickOrderStoreGoodsResult.StoreOrderGood storeOrderGood:soglist){
									  result+=storeOrderGood.goodsName +"\r\n";
								  }
								  result+="\r\n您确认是否继续?";
							  }else if(!"success".equals(checkPromotion) && soglist.size()==0){
								  result+= checkPromotion+"\r\n您是否确认继续?";
							  }else if(!"success".equals(checkPromotion) && soglist.size()!=0){
								  result += checkPromotion;
								  result+="\r\n以下商品有选择促销方案,但不满足优惠条件:\r\n";
								  for(QuickOrderStoreGoodsResult.StoreOrderGood storeOrderGood:soglist){
									  result+=storeOrderGood.goodsName +"\r\n";
								  }
								  result+="\r\n您确认是否继续?";
							  }
							  
							  // Goes to OrderCollectActivity with the whole goods list serialised
							  // by StringUtil.List2String into _stateCode; if serialising throws
							  // IOException, the trace is printed and the command is still sent
							  // with no goods string.
							  if("success".equals(result)){
								  Command cmd = new Command(1);
								  cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME +".OrderCollectActivity";
								 
								  try {
									  String goods=StringUtil.List2String(quickOrderDataModel.getOrderGoodsList());
									  cmd.getTransfer()._stateCode =goods;
								  } catch (IOException e) {
								  	e.printStackTrace();
								  }
								  Operation.getInstance().sendTurnActivityCmd(HomeQuickOrderActivity.this, cmd);
							  }else{
								  HintInfoChooseDillog chooseDlg=new HintInfoChooseDillog(HomeQuickOrderActivity.this, result);
								  chooseDlg.setOnClickChooseLister(new HintInfoChooseDillog.OnClickChooseHint() {
									  @Override
									  public void onClickChooseHint(int reuslt) {
										  // 0 is the confirm choice: unmet promotions are cleared
										  // before the list is serialised, so the order goes on
										  // without them; any other value does nothing.
										  if(reuslt==0){
											  getQuickOrderDataModel().clearPromotion(soglist);
											  Command cmd = new Command(1);
											  cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME +".OrderCollectActivity";
											  try {
												  String goods=StringUtil.List2String(quickOrderDataModel.getOrderGoodsList());
												  cmd.getTransfer()._stateCode =goods;
											  } catch (IOException e) {
												  e.printStackTrace();
											  }
											  Operation.getInstance().sendTurnActivityCmd(HomeQuickOrderActivity.this, cmd);
										  }
									  }
								  });
								  chooseDlg.show();
							  }


					  }
					}
              }
          });
          
          //搜索框监听
          search_et.setOnEditorActionListener(new OnEditorActionListener() {
              @Override
              public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
                  // Only the IME search action is handled and consumed; other actions return false
                  // so the editor keeps its default behaviour.
                  if (arg1 == EditorInfo.IME_ACTION_SEARCH){
                      String ssearch =search_et.getText().toString().trim();
                      if("".equals(ssearch)){
                          Toast.makeText(HomeQuickOrderActivity.this, "请输入搜索条件", Toast.LENGTH_SHORT).show();
                      }else{
                          search(ssearch);
                      }
                      return true;
                  }
                  return false;
              }
          });
          
          //删除商品
          hsAdapter.setDeleteOrderGoodsLister(new HScrollAdapter.DeleteOrderGoodsLister() {
              @Override
              public void deleteOrderGoods(final QuickOrderStoreGoodsResult.StoreOrderGood goodsValue) {
  				ChooseDialog chooseDlg = new ChooseDialog(HomeQuickOrderActivity.this, "您确定要删除吗？");
  				chooseDlg.setOnClickChooseLister(new ChooseDialog.OnClickChoose(){
  					@Override
  					public void onClickChoose(int reuslt) {
  						if(reuslt==0){
  							deleteOrderGood(goodsValue);
  						}
  					}
  				});
                  chooseDlg.show();


              }
          });

          // While a row is selected, the list takes focus only when no child wants it, so fields
          // inside the row can take focus; with nothing selected, the list takes focus before its
          // children.
          mListView.setOnItemSelectedListener(new OnItemSelectedListener() {
              @Override
              public void onItemSelected(AdapterView<?> arg0, View arg1,
                      int arg2, long arg3) {
                  mListView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
              }

              @Override
              public void onNothingSelected(AdapterView<?> arg0) {
                  mListView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
              }
          });
		  
					
  	}
  	 /**
     * 根据关键字在当前供应商中搜索商品
     * 多个结果时弹框选择, 一个结果时直接加入清单,
     * 没有商品但有其它供应商出售时, 弹框显示这些供应商
     * @param ssearch
     */
    public void search(String ssearch){

    	// The current vendor comes from the label's tag; with no tag, nothing is sent.
    	final QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = (QuickOrderCovendersResult.QuickOrderCovendersInfo)vender_txt.getTag();
    	if(venderInfo != null) {
			final QuickOrderQueryGoodsBean request = new QuickOrderQueryGoodsBean();
    		request.eid = Session.getInstance().getUser().getEid();
    		request.userId = Session.getInstance().getUser().getUserId();
    		request.vid = venderInfo.venderId;
    		// The filter is set only for non-empty text; both callers already pass trimmed text or
    		// a scanned code of at least three characters.
    		if (ssearch != null && !ssearch.equalsIgnoreCase("")) {
    			request.filter = ssearch;
			}

			// The progress dialog is closed at the start of both the success and the error
			// callback.
			Base.getInstance().showProgressDialog(this);
			String requestparam = Constant.createRequestParam("cmd=queryvendergoods&param=",request);
			final StringRequest sr = Base.getInstance().getStringPostRequest(
					ShopRemoteService.instance().getSiteServiceUrl(), requestparam
					, new Response.Listener() {
						@Override
						public void onResponse(Object response) {
							// Everything after parsing is in one try, so a parse or handling
							// exception is printed and the keyboard is then left open.
							try {
								Base.getInstance().closeProgressDialog();
								final String json = (String) response;
								final QuickOrderQueryGoodsResult reposneResult =
										(QuickOrderQueryGoodsResult) GsonUtil.getInstance().fromJson(json, QuickOrderQueryGoodsResult.class) ;
								if(reposneResult.isSuccess()) {
									CodeUtil.dBug(TAG, "goods:"+(reposneResult.goods == null ? null : reposneResult.goods.size())+"venders:"+(reposneResult.venders==null ? null:reposneResult.venders.size()));
									// Several goods open a multi-select picker, one good is added
									// straight away, no goods but other vendors opens a dialog
									// that lists those vendors, and nothing at all shows a "not
									// found" dialog; a response that is not a success shows
									// nothing.
									if((reposneResult.goods != null) && (reposneResult.goods.size() > 0)) {
										if(reposneResult.goods.size()!=1){
				            				//弹框显示商品,供选择
											DialogParam dlgparam=new DialogParam();
											dlgparam.direction=3;
											dlgparam.title="                  恭喜您！\n有以下商品符合条件，请选择:";
											ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood> pbeans = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
											for(int i=0;i<reposneResult.goods.size();i++){
												QuickOrderStoreGoodsResult.StoreOrderGood info = reposneResult.goods.get(i);
												pbeans.add(info);
											}

				            				listdlg = new ListViewDialog(HomeQuickOrderActivity.this, R.style.DialogFilter, true, true, dlgparam, pbeans,
				            						new OnItemClickListener(){
														@Override
														public void onItemClick(AdapterView<?> parent, View v, int postion,long arg3){
															// A row click flips the selected and unselected
															// icons and keeps listdlg.arrysel in step; goods
															// with register set are already in the list and
															// cannot be picked.
															RelativeLayout rlyt=(RelativeLayout)v;
															ImageView iv=(ImageView)rlyt.findViewById(R.id.item_frm_pmt_img_sel);
															ImageView ivno=(ImageView)rlyt.findViewById(R.id.item_frm_pmt_img_selno);
															CodeUtil.dBug(TAG,"postion:"+postion+" "+reposneResult.goods.get(postion).register);
															if(reposneResult.goods.get(postion).register){
																Toast.makeText(HomeQuickOrderActivity.this, "该商品已经在清单列表中，无需选择", Toast.LENGTH_SHORT).show();
															}else {
																if (iv.getVisibility() == View.VISIBLE) {
																	iv.setVisibility(View.GONE);
																	ivno.setVisibility(View.VISIBLE);
																	// Boxing the position into an Integer makes the call
																	// List.remove(Object), which removes that value; a
																	// bare int would remove the element at that index
																	// instead.
																	Integer IntegerPos = postion;
																	listdlg.arrysel.remove(IntegerPos);
																} else if (iv.getVisibility() == View.GONE) {
																	iv.setVisibility(View.VISIBLE);
																	ivno.setVisibility(View.GONE);
																	Integer Isel = postion;
																	listdlg.arrysel.add(Isel);

																}

															}
														}
													},new OnClickListener() {
					                            @Override
					                            public void onClick(View v) {
					                            	// The confirm button takes the picked goods and
					                            	// passes them to selectMultiGoods, which asks the
					                            	// server to add them before the model changes.
					                            	final List<QuickOrderStoreGoodsResult.StoreOrderGood> selectGoodsList=listdlg.getSelectGoods();
					                            	selectMultiGoods(selectGoodsList);
					                            	listdlg.dismiss();
					                            }
					                        });
				            				listdlg.show();
				            				 }else{
								            	//加入清单列表
								            	QuickOrderStoreGoodsResult.StoreOrderGood good=reposneResult.goods.get(0);
                                                // The good is inserted into the model only when
                                                // isExists reports it absent, so it is never stored
                                                // twice; addGood still refreshes the list and
                                                // scrolls to it in both cases.
                                                boolean isCached = getQuickOrderDataModel().isExists(good);
                                                if(!isCached) {
                                                    getQuickOrderDataModel().insertOrderGoods(good);
                                                }

                                                addGood(good);
				            		    }
                                    }else if((reposneResult.venders != null) && (reposneResult.venders.size() > 0)) {
										//有供应商返回
										DialogParam dlgparam = new DialogParam();
										dlgparam.direction = 4;
										dlgparam.title = "温馨提示";
										dlgparam.portions = DialogParam.PORTIONS_HALF_MORE;
										dlgparam.txt_content = "该批发商没有销售此商品!";

										// Collects the names of other vendors that carry the good,
										// skipping null entries.
										for(int i=0;i<reposneResult.venders.size();i++){
											QuickOrderQueryGoodsResult.QuickOrderVenderGoodsOther qvgo=reposneResult.venders.get(i);
											if(qvgo != null){
												dlgparam.alist_content.add(qvgo.venderName);
											}
										}
										basedlg= new BaseDialog(HomeQuickOrderActivity.this, R.style.DialogFilter, true, dlgparam,new OnClickListener(){
											@Override
											public void onClick(View v) {
												basedlg.dismiss();
											}
										});
										basedlg.show();
									} else {
										//无相关商品返回
										Base.getInstance().showBaseDialog(HomeQuickOrderActivity.this, "抱歉，没有找到符合条件\n的商品，再试试吧~");
										Base.getInstance().closeProgressDialog();
									}
                                }
                            // The keyboard is hidden after any response that gets this far without
                            // throwing, including failed results.
                            hiddenInputSoftKeybord(search_et);
                            }catch(Exception e){
								e.printStackTrace();
                        }
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Closed before the shared handler runs, so the spinner goes away even
							// if that handler throws.
							Base.getInstance().closeProgressDialog();
							try {
								Base.getInstance().onErrorResponse("login", error);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
			);
			Base.getInstance().getRequestQueue().add(sr);
		}
    	
    }
    
    /**
     * 隐藏键盘
     * @param view
     */
    public void hiddenInputSoftKeybord(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the window token of a view attached to this window, here the search field.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }
	
	 //扫描
	  public void onScan(){
			  // An implicit scan intent limited to this app's own package, so only a handler
			  // inside the app receives it; request code 1000 is matched in onActivityResult.
			  Intent intentScan = new Intent("com.phonegap.plugins.barcodescanner.SCAN");
			  intentScan.addCategory(Intent.CATEGORY_DEFAULT);
			  intentScan.setPackage(getApplicationContext().getPackageName());
			  startActivityForResult(intentScan,1000);
	  }
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		  // -1 is Activity.RESULT_OK. The code arrives under "MULTI_BARCODEID", and null or codes
		  // shorter than three characters are ignored, so "12" is dropped and "123" is searched.
		  if(requestCode == 1000 &&resultCode == -1){
			  String barcodeId= intent.getStringExtra("MULTI_BARCODEID");
			  if(barcodeId == null||barcodeId.length() < 3){
				  return;
			  }
			  search(String.valueOf(barcodeId));
		  }
	  }
	 
	
	/**
     * 选择供应商
     */
    public void displayVenders(){
     	DialogParam dlgparam=new DialogParam();
    	dlgparam.direction=5;
	    // The dialog's y offset is the title row's top plus twice the status bar height held by
	    // TempletApplication.
	    dlgparam.y=Integer.valueOf(scroll_title_rlyt.getTop()+TempletApplication.STATUSBARHEIGHT*2);
	    
		for(int i=0;i<getVenders().size();i++){
			QuickOrderCovendersResult.QuickOrderCovendersInfo info=getVenders().get(i);
			
			// Preselects the entry whose name matches the current label, ignoring case; if several
			// match, the last one wins.
			String curSel = vender_txt.getText().toString();
			if(info.venderName.equalsIgnoreCase(curSel)){
				dlgparam.selPos = i;
			}
			dlgparam.alist_content.add(info.venderName);
		}

		// The arrow points up while the chooser is open and is set back down in the item handler.
		search_bar_left_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.wsc_filter_up_black_icon));//把下拉的箭头修改为上拉
		listdlg=new ListViewDialog(this, R.style.DialogListView, false, false, dlgparam, null,
				
				  new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> parent, View v, int postion,long arg3){
					
						// Positions map straight into getVenders() because alist_content was
						// filled in the same order.
						QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = getVenders().get(postion);
						search_bar_left_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.skyline_icon_down)); //把上拉的箭头修改为下拉
						// Shows that vendor's cached goods, or fetches them when the cache has
						// none.
						initStoreGoodsData(venderInfo);
						listdlg.dismiss();
					}
			}, null);
		listdlg.show();

    }
    
    /**
     * 刷新列表, 并选中加入清单的商品
     * @param goodsValue
     */
    private void addGood(QuickOrderStoreGoodsResult.StoreOrderGood goodsValue) {
        // Reloads the rows for the current vendor, then finds, scrolls to and highlights the good;
        // if the good is not among the rows, -1 is passed on unchanged.
        QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = (QuickOrderCovendersResult.QuickOrderCovendersInfo)vender_txt.getTag();
        if(venderInfo != null) {
            updateItems(venderInfo.venderId);
            int rowIndex = findViewStorePostion(goodsValue);
            setSelection(rowIndex); //滚动到某一行
            hsAdapter.setSelectRow(rowIndex);
        }
    }
    
 public void selectMultiGoods(final List<QuickOrderStoreGoodsResult.StoreOrderGood> selectGoodsList){		
      // The progress dialog is shown before the emptiness check, so each branch below has to close
      // it.
      Base.getInstance().showProgressDialog(HomeQuickOrderActivity.this);
	  if((selectGoodsList != null) && (selectGoodsList.size() > 0)){

		AddStoreGoodsBean request = new AddStoreGoodsBean();
		request.eid = Session.getInstance().getUser().getEid();
		request.userId = Session.getInstance().getUser().getUserId();
		// One AddGoodsInfo per picked good, carrying its own vendor id and goods id, so one
		// request can add goods from several vendors.
		for(int i = 0;i<selectGoodsList.size();i++) {
			AddStoreGoodsBean.AddGoodsInfo info = new AddStoreGoodsBean.AddGoodsInfo();
			QuickOrderStoreGoodsResult.StoreOrderGood tmp = selectGoodsList.get(i);
			info.vid = tmp.vendId;
			info.goodsId = tmp.goodsId;
			request.goods.add(info);

		}

		String requestparam = Constant.createRequestParam("cmd=addstoregoods&param=", request);
		
		StringRequest sr=Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam
				,new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
                        Base.getInstance().closeProgressDialog();
						BaseResult bResult = new Gson().fromJson(response,
								new TypeToken<BaseResult>() {
								}.getType());
						if(bResult.isSuccess()){
							//为了计算合计数量, 所以必须存入goodsList
							getQuickOrderDataModel().insertOrderGoodsList(selectGoodsList);
							updateView();
							// Scrolls to and highlights the last picked good.
							int lastIndex = selectGoodsList.size() - 1;

							int rowIndex = findViewStorePostion(selectGoodsList.get(lastIndex));

							setSelection(rowIndex); //滚动到某一行
							hsAdapter.setSelectRow(rowIndex);
						}else{
							Base.getInstance().showBaseDialog(HomeQuickOrderActivity.this, "增加商品失败");

						}
					}
				},new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error){
						Base.getInstance().onErrorResponse("login",error);
                        Base.getInstance().closeProgressDialog();
					}
				});
		Base.getInstance().getRequestQueue().add(sr);   
	  }else{
          Base.getInstance().closeProgressDialog();
      }
  }

    private void updateView() {
        QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = (QuickOrderCovendersResult.QuickOrderCovendersInfo)vender_txt.getTag();
        if(venderInfo != null) {
            updateItems(venderInfo.venderId);
        }
    }

    private void updateItems(int venderId) {
        // The all-vendors id shows every good in the model; any other id shows just that vendor's
        // goods.
        if(venderId == Constant.ALL_VENDER_ID) {
            List<QuickOrderStoreGoodsResult.StoreOrderGood> allGoodsList = getQuickOrderDataModel().getOrderGoodsList();
            hsAdapter.setData(allGoodsList);
            hsAdapter.notifyDataSetChanged();
        }else {
            List<QuickOrderStoreGoodsResult.StoreOrderGood> venderGoodsList = getQuickOrderDataModel().getOrderGoodsList(venderId);
            hsAdapter.setData(venderGoodsList);
            hsAdapter.notifyDataSetChanged();
        }
    }

    private void setSelection(int pos) {
        if (mListView != null) {
            // 滚动到特定位置, 旧版本系统直接跳转
            if (Build.VERSION.SDK_INT >= 8) {
                mListView.smoothScrollToPosition(pos);
            } else {
                mListView.setSelection(pos);
            }
        }
    }

    /**
     * A linear scan over the adapter's current rows that returns the first index where
     * StoreOrderGood.equals matches, or -1 when nothing matches; delete also uses it as a guard.
     */
    public int findViewStorePostion(QuickOrderStoreGoodsResult.StoreOrderGood good) {
        int pos = -1;
        for(int rowIndex = 0; rowIndex < hsAdapter.getCount(); rowIndex++) {
            QuickOrderStoreGoodsResult.StoreOrderGood viewGoodsValue = (QuickOrderStoreGoodsResult.StoreOrderGood)hsAdapter.getItem(rowIndex);
                if (viewGoodsValue.equals(good)) {
                    pos = rowIndex;
                    break;
                }
        }
        return pos;
    }
	
	//adapter绑定数据
	private void updateVenderData(QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo, List<QuickOrderStoreGoodsResult.StoreOrderGood> orderGoodsList) {
		// Label and tag are set together; the tag is what other methods read to know the current
		// vendor.
		vender_txt.setText(venderInfo.venderName);
      vender_txt.setTag(venderInfo);
      
      hsAdapter.setData(orderGoodsList);
      hsAdapter.notifyDataSetChanged();
  }
	
	/**
     * 获得商品列表数据
     */
    public void initStoreGoodsData(final QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo){

		//判断缓存是否有
		if(!getQuickOrderDataModel().isEmpty()){
            // When the model already holds goods for this vendor, they are shown without a
            // request; an empty cached list falls through to a fetch.
            List<QuickOrderStoreGoodsResult.StoreOrderGood> orderGoodsList = getQuickOrderDataModel().getOrderGoodsList(venderInfo.venderId);
            if(orderGoodsList != null && !orderGoodsList.isEmpty()) {
                updateVenderData(venderInfo, orderGoodsList);
                CodeUtil.dBug(TAG, "从缓存加载数据");
                return;
            }
        }

	    	final TempletProgressDialog _progressDialog = new TempletProgressDialog(this,R.layout.dlg_mangocity_loading2, R.style.FullHeightDialog);
	    	_progressDialog.show();
    		
    		QuickOrderStoreGoodsBean request = new QuickOrderStoreGoodsBean();
    		request.eid = Session.getInstance().getUser().getEid();
    		request.userId = Session.getInstance().getUser().getUserId();
    		// The vendor id selects which goods the server returns; ALL_VENDER_ID is sent as is
    		// for the all-vendors entry.
    		request.vid = venderInfo.venderId;
    		
	        String requestparam = Constant.createRequestParam("cmd=querystoregoods&param=",request);
					
	        StringRequest sr=Base.getInstance().getStringPostRequest(
	        		ShopRemoteService.instance().getSiteServiceUrl(), requestparam
	        		,new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    String json = (String) response;
                    QuickOrderStoreGoodsResult oftenStoreGoodsResult = new Gson().fromJson(
                            json,
                            new TypeToken<QuickOrderStoreGoodsResult>() {
                            }.getType());
                    if (oftenStoreGoodsResult !=null) {
                        if (oftenStoreGoodsResult.isSuccess()) {

                            List<QuickOrderStoreGoodsResult.StoreOrderGood> orderGoodsList = oftenStoreGoodsResult.goods;
                            // Fetched goods are added to the model cache so the later vendor
                            // switches, totals and checks can read them.
                            getQuickOrderDataModel().addOrderGoodsList(orderGoodsList);
                            updateVenderData(venderInfo, orderGoodsList);
                            // reOrder runs after the first successful load, so the intent goods
                            // merge into a model that already holds the server goods, and it then
                            // shows the reordered vendor.
                            if (!reOrderDone) {
                                reOrderDone = true;
                                reOrder();
                            }
                            _progressDialog.cancel();
                        }else{
                            Toast toast = Toast.makeText(HomeQuickOrderActivity.this, "系统错误!!!", Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            _progressDialog.cancel();
                        }
                    }
                }
            },new Response.ErrorListener(){
                @Override
                public void onErrorResponse(VolleyError error) {
                    Base.getInstance().onErrorResponse("login",error);
                    _progressDialog.cancel();
                }
            });
	        Base.getInstance().getRequestQueue().add(sr);
    }
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// Drops the cached goods so a new instance of this screen starts with an empty model.
    	cleanQuickOrderDataModel();
    }

    public void deleteOrderGood(final QuickOrderStoreGoodsResult.StoreOrderGood goodsValue){
    	// Refuses a delete for a good that is not among the shown rows, before any request is
    	// sent.
    	if(findViewStorePostion(goodsValue) == -1) {
            String tip="删除商品位置错误！";
            Base.getInstance().showBaseDialog(HomeQuickOrderActivity.this, tip);
        }else {

     	final QuickOrderDelStorGoodBean request = new QuickOrderDelStorGoodBean();
    	request.eid = Session.getInstance().getUser().getEid();
		request.userId = Session.getInstance().getUser().getUserId();
    	// The server removes the good by vendor id and goods id; the local model is changed only
    	// after it reports success.
    	request.vid = goodsValue.vendId;
    	request.goodsid = goodsValue.goodsId;
		String requestparam = Constant.createRequestParam("cmd=deletestoregoods&param=",request);
		
		StringRequest sr = Base.getInstance().getStringPostRequest(
				ShopRemoteService.instance().getSiteServiceUrl(), requestparam
				, new Response.Listener() {
					@Override
					public void onResponse(Object response) {
						String json = (String) response;
						BaseResult result = new Gson().fromJson(json, new TypeToken<BaseResult>(){}.getType());
						if (result.isSuccess()) {
                            deleletGood(goodsValue);
						} else{
                            String tip="删除商品错误！";
                            Base.getInstance().showBaseDialog(HomeQuickOrderActivity.this, tip);
						}
					}
				}, new Response.ErrorListener(){
					@Override
					public void onErrorResponse(VolleyError error) {
						Base.getInstance().onErrorResponse("login", error);
					}
				});
		Base.getInstance().getRequestQueue().add(sr);
        }
    }

    private void deleletGood(QuickOrderStoreGoodsResult.StoreOrderGood goodsValue) {
        // Checked again because the shown rows can change while the request is pending, for
        // example after a vendor switch.
        if(findViewStorePostion(goodsValue) == -1) {
            Base.getInstance().showBaseDialog(HomeQuickOrderActivity.this, "删除的商品不存在!");
        }else {
            getQuickOrderDataModel().removeOrderGoods(goodsValue);
            QuickOrderCovendersResult.QuickOrderCovendersInfo venderInfo = (QuickOrderCovendersResult.QuickOrderCovendersInfo)vender_txt.getTag();
            if(venderInfo != null) {
            	//删除成功后,要刷新一下List的视图
                updateItems(venderInfo.venderId);
            }
        }
    }
		
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if(hsAdapter != null) {
      	  // Forwards scroll offsets to the adapter; the null check covers the time after clear().
      	  hsAdapter.onScrollChanged(l, t, oldl, oldt);
        }
    }

	public HorizontalScrollView getmTouchView() {
		return mTouchView;
	}

	public void setmTouchView(HorizontalScrollView mTouchView) {
		this.mTouchView = mTouchView;
	}
	
	private void layoutSearbar(){
    		 // The casts need both bars to sit inside a RelativeLayout, otherwise they throw
    		 // ClassCastException; the left vendor block and the right scan block lose their outer
    		 // margins.
    		 RelativeLayout.LayoutParams params_search_left_lyt = (RelativeLayout.LayoutParams)search_left_lyt.getLayoutParams();
    		 params_search_left_lyt.leftMargin=0;
    		 search_left_lyt.setLayoutParams(params_search_left_lyt);
    		 
    		 RelativeLayout.LayoutParams params_search_bar_right_lyt = (RelativeLayout.LayoutParams)search_bar_right_lyt.getLayoutParams();
    		 params_search_bar_right_lyt.rightMargin=0;
    		 search_bar_right_lyt.setLayoutParams(params_search_bar_right_lyt);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back clears the cached order before the default handling; other keys go straight to the
		// default handling.
		if  (keyCode == KeyEvent.KEYCODE_BACK) {
			cleanQuickOrderDataModel();
			return super.onKeyDown(keyCode, event);
		} 
		else
		{
			return super.onKeyDown(keyCode, event);
	    }
	}
	
/**
 * Releases the adapter, dialogs and vendor list; afterwards any listener that reaches hsAdapter or
 * venders finds null, so it belongs to the end of the screen's life. The order model is not
 * touched here.
 */
public void clear(){
    	
    	if(headerScroll != null){
    		headerScroll = null;
    	}
    	if(hsAdapter != null){
    		hsAdapter.clear();
    		hsAdapter = null;
    	}
    	
    	
    	mTouchView=null;
    	listdlg=null;
    	basedlg=null;
    	venders=null;
    	
    	
    } 

    public void freeMemery(){
    	// Just delegates to clear().
    	clear();
    }

}
