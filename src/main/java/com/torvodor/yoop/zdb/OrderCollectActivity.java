/*
 * Builds a per-vendor order summary from the goods list passed in the launching intent's Transfer,
 * then sends it to the site service as one create-order request. init runs once from onCreate and
 * fills collectorders, the view counters and the user's contact fields. sumbit later turns
 * collectorders into request entries through setSumbitOrderParam. A flag and the button's enabled
 * state block repeat submits for five seconds. On a successful reply, the returned orders are
 * packed as JSON into a new Transfer and the app turns to OrderCompleteActivity, which reads that
 * JSON back.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.adapter.OrderCollectAdapter;
import com.torvodor.yoop.zdb.analysis.request.CreateStoreOrderBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.CreateStoreOrderResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.common.model.ReturnOrder;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.controller.Transfer;
import com.torvodor.yoop.zdb.model.CollectOrderInfo;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.DateUtil;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.StringUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.io.IOException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//订单汇总
public class OrderCollectActivity extends BaseActivity {

	@ViewInject(R.id.frm_odrclt_lyt_order_listview) ListView order_listview;
	@ViewInject(R.id.frm_odrclt_lyt_mid_name) TextView tv_name;
	@ViewInject(R.id.frm_odrclt_lyt_mid_phone) TextView tv_phone;
	@ViewInject(R.id.frm_odrclt_lyt_mid_addr) TextView tv_addr;
	@ViewInject(R.id.frm_odrclt_lyt_bottom_vendernum) TextView tv_vendernum; 
	@ViewInject(R.id.frm_odrclt_lyt_bottom_goodnum) TextView tv_goodnum; 
	@ViewInject(R.id.frm_odrclt_lyt_bottom_total) TextView tv_total; 
	/**
	 * Created in init only when the goods list is non-empty; otherwise it stays null and the list
	 * view has no adapter.
	 */
	OrderCollectAdapter adapter;
	
	/**
	 * One entry per vendor that has at least one good with a positive bulk or pack quantity. It is
	 * filled by init and read by sumbit when the request is built.
	 */
	ArrayList<CollectOrderInfo> collectorders;
	/**
	 * True while a submit may start. sumbit clears it, and the delayed runnable sets it back.
	 */
	private boolean flag = true;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.frm_ordercollect);
    	ViewUtils.inject(this);
    	Base.getInstance().initHeadView(this, "订单汇总", false,true);
    	
    	init();
    }
    
    @Override
	public void onResume() {
		super.onResume();
	}


	/**
	 * 初始化
	 */
	public void init(){
		// Created before any bundle checks, so sumbit receives an empty list rather than null when
		// the intent carries no goods.
		collectorders = new ArrayList<CollectOrderInfo>();
    	Double total = 0.0;
    	Bundle bundle = getIntent().getExtras();
    	if(bundle != null)
    	{
    		Transfer t=(Transfer) bundle.getParcelable("bundle_turn_activity_key");
    		if(t != null)
    		{
    			List<QuickOrderStoreGoodsResult.StoreOrderGood> goods=null;
        		String sgoods = t._stateCode;
                try {
        			// If deserializing fails, the exception is logged and goods stays null, which
        			// skips the whole summary and the contact fill below.
        			goods=StringUtil.String2List(sgoods);
    			} catch (StreamCorruptedException e) {
    				e.printStackTrace();
    			} catch (ClassNotFoundException e) {
    				e.printStackTrace();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
                
                if(goods!=null&&goods.size()>0)
                {
                	ArrayList<Integer> venIds = new ArrayList<Integer>();
                	ArrayList<String> venNames = new ArrayList<String>();
                	ArrayList<Double> rowtotals = new ArrayList<Double>();

                	// First pass collects the distinct vendors in order of first appearance,
                	// keeping ids and names at the same index. The first good seeds the lists, so
                	// the loop starts at 1. For example, goods with vendIds 5, 7, 5 give venIds
                	// [5, 7].
                	venIds.add(goods.get(0).vendId);
                	venNames.add(goods.get(0).vendName);
                	rowtotals.add(goods.get(0).discValue);
                	for(int i=1,j=goods.size();i<j;i++)
                	{
                		QuickOrderStoreGoodsResult.StoreOrderGood good = goods.get(i);
                		boolean is = false;
                		// Linear scan over the vendors seen so far; the flag stays false when this
                		// good's vendor is new.
                		for(int z = 0, y = venIds.size(); z < y; z++){
                			if(venIds.get(z) == good.vendId){
                				is = true;
                				break;
                			}
                		}
                		if(!is){
                			venIds.add(good.vendId);
                			venNames.add(good.vendName);
                			rowtotals.add(good.discValue);
                		}
                		
                		CodeUtil.dBug("OrderCollectFragment", "rowtotal:"+good.discValue+" bulkQty:"+good.bulkQty+" packQty:"+good.packQty+" postion:"+i);
                	}
                	
                	if(venIds!=null&&venIds.size()>0)
                	{
                		int goodsnum=0;
                		// Second pass: for each vendor, collect its goods with a positive bulk or
                		// pack quantity and add each non-null discValue to that vendor's total.
                		for(int i=0,j=venIds.size();i<j;i++)
                    	{
                    		CollectOrderInfo info0 = new CollectOrderInfo();
                    		info0.vid = venIds.get(i);
                    		info0.vendName = venNames.get(i);
                    		CodeUtil.dBug(TAG, "info0.total:"+info0.total);
                    		if(info0.total != null){
                    			total += info0.total;
                    		}
                    		for(int z = 0, y = goods.size(); z < y; z++){
                    			QuickOrderStoreGoodsResult.StoreOrderGood good = goods.get(z);
                    			if(venIds.get(i) == good.vendId && (good.bulkQty > 0 || good.packQty > 0)){
                    				info0.goods.add(good);
                    				if(good.discValue != null)
                    					info0.total += good.discValue;
                    			}
                    		}
                    		// Vendors whose goods all have zero quantities are dropped here. For
                    		// example, a vendor 7 whose only good has bulkQty 0 and packQty 0 is
                    		// not listed, so the vendor count can be lower than venIds.size().
                    		if(info0.goods.size()>0)
                    		{
                    			collectorders.add(info0);
                    			// Counts the kept goods across all listed vendors; this becomes
                    			// the goods total shown at the bottom.
                    			goodsnum=goodsnum+info0.goods.size();
                    			total = total + info0.total;
                    		}
                    	}
                		adapter = new OrderCollectAdapter(this, collectorders);
                    	order_listview.setAdapter(adapter);
                    	CodeUtil.setListViewHeightBasedOnChildren(order_listview,adapter.getCount());
                    	
                        tv_vendernum.setText(collectorders.size()+"");
                	    tv_goodnum.setText(goodsnum+"");
                	    tv_total.setText(CodeUtil.DF.format(total));
                	}
                	
                	// Each contact field falls back to a fixed default when the session value is
                	// null or empty. These fields are only filled when the goods list was
                	// non-empty.
                	String name = Session.getInstance().getUser().getRealName();
                	if(name == null || name.equalsIgnoreCase("")){
                		name = "张三";
                	}
                	tv_name.setText(name);
                	String phone = Session.getInstance().getUser().getMobilePhone();
                	if(phone == null || phone.equalsIgnoreCase("")){
                		phone = "13800000000";
                	}
                	tv_phone.setText(phone);
                	String addr = Session.getInstance().getUser().getAddress();
                	if(addr == null || addr.equalsIgnoreCase("")){
                		addr = "示例市示例区示例路1号";
                	}
                	tv_addr.setText(addr);
                }
    		}
    	}
	}
	
	//设置总请求参数
	public void setSumbitOrderParam(List<CreateStoreOrderBean.CreatStoreOrderInfo> orders,
			ArrayList<CollectOrderInfo> collectorders){
		// Returns without adding anything on null inputs or an empty summary, so the request's
		// orders stay as the bean created them.
		if(orders == null || collectorders == null || collectorders.size() <= 0)
			return;
		
		// One order entry per collected vendor, with payType fixed at 1. Message and delivery date
		// are copied from that vendor's CollectOrderInfo.
		for(int i = 0, j = collectorders.size(); i < j; i++){
			CreateStoreOrderBean.CreatStoreOrderInfo info = new CreateStoreOrderBean.CreatStoreOrderInfo();
			info.venderId = collectorders.get(i).vid;
			info.payType = 1;
			info.message = collectorders.get(i).message;
			info.deliveryDate = collectorders.get(i).deliveryDate;
			
			DateUtil.getFormalTime();

			List<QuickOrderStoreGoodsResult.StoreOrderGood> goods = collectorders.get(i).goods;
			for(int z = 0, y = goods.size(); z < y; z++){
				
				QuickOrderStoreGoodsResult.StoreOrderGood good = goods.get(z);
				// Non-positive prices and quantities are set to zero in place on the good objects
				// shared with collectorders, so the summary's goods change as well.
				if(good.bulkPrice <= 0)
					good.bulkPrice = 0.0;
				if(good.packPrice <= 0)
					good.packPrice = 0.0;
				if(good.bulkQty <= 0)
					good.bulkQty = 0;
				if(good.packQty <= 0)
					good.packQty = 0;
				// A good with neither quantity ends this vendor's loop, so later goods of the same
				// vendor are not sent. Goods kept by init all had a positive quantity, so this
				// only triggers if a quantity has since dropped to zero or below.
				if(good.bulkQty <= 0 && good.packQty <= 0)
					break;
				
				CreateStoreOrderBean.CreatStoreOderGoodsInfo cginfo = new CreateStoreOrderBean.CreatStoreOderGoodsInfo();
				cginfo.bulkPrice = good.bulkPrice;
				cginfo.packPrice = good.packPrice;
				cginfo.goodsId = good.goodsId;
				cginfo.bulkQty = good.bulkQty;
				cginfo.packQty = good.packQty;
				cginfo.promId = good.promId;
					
				info.goods.add(cginfo);
			}
			// The vendor's entry is added even when its goods list ended up empty.
			orders.add(info);
		}
	}

	//提交
	@OnClick(R.id.frm_odrclt_lyt_total_submit)
	public void sumbit(final View v){
		// Both the flag and the view's enabled state must allow the click. Both are restored after
		// 5000 ms by a runnable posted on this thread's Handler, whatever the request outcome.
		if(flag){
			flag = false;
		if(!v.isEnabled())return;
    	v.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				v.setEnabled(true);
				flag = true;
			}
		}, 5000L);
        
        // The request names the session user's eid and userId. sourceType and fromId are fixed at
        // 1.
        CreateStoreOrderBean request = new CreateStoreOrderBean();
        request.eid = Session.getInstance().getUser().getEid();
        request.userId = Session.getInstance().getUser().getUserId();
        request.sourceType = 1;
        request.fromId=1;

        setSumbitOrderParam(request.orders, collectorders);
        
        // The command prefix and the serialized request are joined by Constant.createRequestParam,
        // then sent as a POST body to the site service URL.
        String requestparam = Constant.createRequestParam(
                "cmd=createstoreorder&param=", request);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Gson gson = new Gson();
                        CreateStoreOrderResult result;
                        try {
                            // A reply that is not valid JSON for CreateStoreOrderResult becomes
                            // null and is dropped without any message to the user.
                            result = gson.fromJson(response,
                                    new TypeToken<CreateStoreOrderResult>() { }.getType());
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            result = null;
                        }
                        if(result == null)
                            return;
                        
                        // On success, each returned order is copied field by field into a
                        // ReturnOrder. If the reply holds no orders, the completion screen still
                        // opens with an empty list.
                        if(result.isSuccess()){
                        	ArrayList<ReturnOrder> items = new ArrayList<ReturnOrder>();
                            if(result!= null && result.orders!=null && result.orders.size()>0 ){
	                            for (int i = 0; i < result.orders.size(); i++) {
	                            	CreateStoreOrderResult.CreateStoreOrderInfo info=result.orders.get(i);
	                                ReturnOrder r = new ReturnOrder();
	                                r.setSheetId(info.sheetId);
	                                r.setVenderName(info.venderName);
	                                r.setPayValue(info.payValue);
	                                r.setPayRules(info.payRules);
	                                r.setVenderId(info.venderId);
	                                r.setTimeOut(info.timeOut);
	                                items.add(r);
	                            }
                            }
                            // The keys "comeFrom" and "orders" are what OrderCompleteActivity
                            // reads back through JsonStrSerial.
                            Map<String, Object> paras = new HashMap<String, Object>();
                            paras.put("comeFrom", "HomeQuickOrder");
                            paras.put("orders", items);
                            Command cmd = new Command(1);
        			        cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderCompleteActivity";
        			        cmd.getTransfer()._stateCode = GsonUtil.getInstance().toJson(paras);
                            Operation.getInstance().sendTurnActivityCmd(OrderCollectActivity.this, cmd);
                        }else{
                        	// On failure the server's message is shown. The button comes back only
                        	// through the delayed runnable.
                        	Toast.makeText(OrderCollectActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors go to Base's shared handler under the "login" tag.
                        Base.getInstance().onErrorResponse("login",error);
                    }
                });
        
        Base.getInstance().getRequestQueue().add(sr);
		}

	}


}
