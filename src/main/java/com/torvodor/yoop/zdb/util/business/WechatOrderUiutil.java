/*
 * Shows a paged list of mini-mall WeChat orders and handles taps and deletes on them. initList
 * must run first: it builds the PlugGridListView that the other methods use, tied to the
 * pull-to-refresh view and the shared query request. That list calls getListView to draw each row
 * and onOrderOrg when a row is tapped. A tap sends an order-details RPC, and the response is
 * turned into beans that open one of two screens, depending on order status. Deleting is confirmed
 * in a dialog, sent as an RPC, and followed by a fresh page search. updateStatus merges status and
 * amount changes into the rows already loaded.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.order.request.DeleteMicOrderRequest;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderDetailsRequest;
import com.torvodor.micromall.proto.wsc.order.request.QueryMicOrderListRequest;
import com.torvodor.micromall.proto.wsc.order.response.DeleteMicOrderResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderDetailsResponse;
import com.torvodor.micromall.proto.wsc.order.response.QueryMicOrderListResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.GridEmptyValue;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderBean;
import com.torvodor.yoop.zdb.model.MicPackGoodsOrderGoodsBean;
import com.torvodor.yoop.zdb.model.WscWechatOrderBean;
import com.torvodor.yoop.zdb.model.WscWechatOrderDetailsBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.wsc.WechatPackGoodsActivity;
import com.torvodor.yoop.zdb.wsc.WscWeChatSalesDetails;

import framework.utils.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @类描述：微信订单处理类
 */
public class WechatOrderUiutil {
    /**
     * Used as the tag for debug logging and for errors passed to Base.onErrorResponse.
     */
    private final String TAG="WechatOrderUiutil";
    /**
     * Used to inflate rows, read colors and drawables, show dialogs and toasts, and start the
     * detail activities.
     */
    private Context _context;
    private PullToRefreshListView _frm_listview;
    /**
     * The same request object goes to the PlugGridListView and to every doSearch call, so field
     * changes the caller makes on it apply to the next page search.
     */
    private QueryMicOrderListRequest _request;
    //订单列表
    private PlugGridListView orgGirdslist;

    /**
     * Both fields are overwritten on each getListView call, so they only hold the views of the row
     * bound last, not one set per row.
     */
    private CustomView[] iv;
    private LinearLayout layout_image;

    /**
     * Only stores the arguments. No list exists until initList is called.
     */
    public WechatOrderUiutil(Context context, PullToRefreshListView frm_listview, QueryMicOrderListRequest request) {
        _frm_listview = frm_listview;
        _request=request;
        _context = context;
    }

    /**
     * 功能描述：展示列表
     *
     * @param position
     * @param convertView
     * @param parent
     */
    public View getListView(final int position, View convertView, ViewGroup parent){
        // View-holder pattern: a new row is inflated once and its child views are cached in the
        // tag, and a recycled row reuses that holder without further findViewById calls.
        ContactItemView holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.wsc_item_wechatorder, null);
            holder = new ContactItemView();
            holder.text_saleType = (TextView) convertView.findViewById(R.id.item_wecharorder_text_saletype);
            holder.text_venderName = (TextView) convertView.findViewById(R.id.item_wecharorder_text_venderName);
            holder.text_phone = (TextView) convertView.findViewById(R.id.item_wecharorder_text_phone);
            holder.text_editDate = (TextView) convertView.findViewById(R.id.item_wecharorder_text_orderdate);
            holder.text_payValue = (TextView) convertView.findViewById(R.id.item_wecharorder_text_payValue);
            holder.text_status = (TextView) convertView.findViewById(R.id.item_wecharorder_text_state);
            holder.text_paystatus=(TextView) convertView.findViewById(R.id.item_wecharorder_text_payStatus);
            holder.text_sendtype=(TextView) convertView.findViewById(R.id.item_wecharorder_text_sendType);
            holder.layout_image = (LinearLayout) convertView.findViewById(R.id.item_wecharorder_hsc_img);
            holder.button_delete = (Button) convertView.findViewById(R.id.item_wecharorder_button_delete);
            convertView.setTag(holder);
        } else {
            holder = (ContactItemView) convertView.getTag();
        }
        // If this item is null, every setter below is skipped and a recycled row keeps the
        // previous order's content.
        final QueryMicOrderListResponse.MicOrderDTO qmolr= (QueryMicOrderListResponse.MicOrderDTO) orgGirdslist.getItem(position);
        if (qmolr!=null){
            // The order is labeled self-run when the logged-in enterprise id equals the order's
            // vendor id, and manufacturer otherwise. For example, eid 100 and venderId 100 give
            // the self-run label with the red-style background, and venderId 205 gives the blue
            // one.
            int eid=Session.getInstance().getUser().getEid();
            int venderid=qmolr.getVenderId();
            if (eid==venderid){
                holder.text_saleType.setText("自营");
                holder.text_saleType.setBackgroundResource(R.drawable.wechat_group_packgoods_supname_bg);
            }else{
                holder.text_saleType.setText("厂家");
                holder.text_saleType.setBackgroundResource(R.drawable.wechat_group_packgoods_bluesupname_bg);
            }
            // Maps status 1 to 6 to a label and color: not picked up, picked up, expired, not
            // shipped, shipped, received. Any other value leaves the text from the recycled row.
            int status=qmolr.getStatus();
            if (status==1){
                holder.text_status.setText("未提货");
                holder.text_status.setTextColor(_context.getResources().getColor(R.color.color_ea1c1c));
                holder.button_delete.setVisibility(View.INVISIBLE);
            }else if (status==2){
                holder.text_status.setText("已提货");
                holder.text_status.setTextColor(_context.getResources().getColor(R.color.color_03930c));
                holder.button_delete.setVisibility(View.VISIBLE);
            }else if (status==3){
                holder.text_status.setText("过期作废");
                holder.text_status.setTextColor(_context.getResources().getColor(R.color.color_03930c));
                holder.button_delete.setVisibility(View.VISIBLE);
            }else if (status==4){
                holder.text_status.setText("未发货");
                holder.text_status.setTextColor(_context.getResources().getColor(R.color.color_ea1c1c));
                holder.button_delete.setVisibility(View.VISIBLE);
            }else if (status==5){
                holder.text_status.setText("已发货");
                holder.text_status.setTextColor(_context.getResources().getColor(R.color.color_03930c));
                holder.button_delete.setVisibility(View.VISIBLE);
            }else if (status==6){
                holder.text_status.setText("已收货");
                holder.text_status.setTextColor(_context.getResources().getColor(R.color.color_03930c));
                holder.button_delete.setVisibility(View.VISIBLE);
            }
            /** 隐藏删除按钮*/
            holder.button_delete.setVisibility(View.GONE);
            // Only 0 (unpaid) and 2 (paid) are mapped. Other values leave the label and icon from
            // the recycled row.
            int payStatus=qmolr.getPayStatus();
            if (payStatus==0){
                holder.text_paystatus.setText("未支付");
                holder.text_paystatus.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.wsc_wechatorder_paystatus_ico_2));
            }else if (payStatus==2){
                holder.text_paystatus.setText("已支付");
                holder.text_paystatus.setBackgroundDrawable(_context.getResources().getDrawable(R.drawable.wsc_wechatorder_paystatus_ico_1));
            }
            holder.text_venderName.setText(qmolr.getVenderName());
            holder.text_phone.setText(qmolr.getMobilePhone());
            holder.text_editDate.setText(qmolr.getEditDate());
            // The shown total adds the delivery charge to the paid value. For example, a pay value
            // of 12.5 and a send charge of 3 give 15.5, which CodeUtil.formatNum formats before
            // the currency sign is added.
            holder.text_payValue.setText("¥"+ CodeUtil.formatNum(qmolr.getPayValue()+qmolr.getSendCharge()));

            // 0 means customer pickup, 1 home delivery and 2 express. Other values keep the old
            // text.
            if (qmolr.getSendType() == 0) {
                holder.text_sendtype.setText("消费者自提");
            } else if (qmolr.getSendType() == 1) {
                holder.text_sendtype.setText("送货上门");
            } else if (qmolr.getSendType() == 2) {
                holder.text_sendtype.setText("快递运输");
            }

            /* 动态添加产品图标 */
            layout_image = (LinearLayout) convertView.findViewById(R.id.item_wecharorder_hsc_img);
            // Clearing first stops a recycled row from gathering thumbnails from orders it showed
            // before; the strip is rebuilt from scratch on every bind.
            layout_image.removeAllViews();
            // One image view per order item, so an order with no items shows an empty strip.
            iv=new CustomView[qmolr.getItems().size()];
            CodeUtil.dBug(TAG,"iv.length:"+iv.length+" position:"+position);
            for (int i = 0; i < iv.length; i++) {
                // Each thumbnail is inflated from its own layout and then added to the strip on
                // its own, with a background and 6px padding.
                View view=LayoutInflater.from(_context).inflate(R.layout.bitmapcache_customview_item, null);
                iv[i]=(CustomView)view.findViewById(R.id.item_customview);
                iv[i].setBackgroundResource(R.drawable.skyline_order_iamge_bg);
                iv[i].setPadding(6, 6, 6, 6);
                LinearLayout.LayoutParams lp1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // FileServiceUtil builds the full URL from the item's picture path, and the image
                // helper loads it into the view.
                String picUrl= FileServiceUtil.getImgUrl(qmolr.getItems().get(i).getPicUrl(),null,0);
                ImageHelperUtils.getImageLoaderView(iv[i],picUrl,-1,-1,-1);
                lp1.setMargins(6, 0, 6, 0);
                // Sets a 60dp square, turned into pixels for the screen density, with 6px margins
                // left and right.
                lp1.height= CodeUtil.dip2px(_context, 60);
                lp1.width=CodeUtil.dip2px(_context, 60);
                layout_image.addView(iv[i],lp1);
            }
            // A tap on the thumbnail strip takes the same path to the details as a tap on the row
            // through onItemSelect.
            holder.layout_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onOrderOrg(qmolr,_request);
                }
            });

            // The listener below uses the captured qmolr for the sheet id, not this tag.
            holder.button_delete.setTag(qmolr.getSheetId());
            holder.button_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only a choice result of 0 deletes the order; any other result closes without
                    // action.
                    ChooseDialog cd=new ChooseDialog(_context,"您确定要删除吗？");
                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickChoose(int reuslt) {
                            if (reuslt==0){
                                deleteOrder(qmolr.getSheetId());
                            }
                        }
                    });
                    cd.show();
                }
            });
        }
        return convertView;
    }

    /**
     * 功能描述：更新列表判断数据
     *
     * @param items
     */
    public void updateDatas(List items) {
        // Does nothing before initList. Any exception from setDatas2 is printed and swallowed, so
        // the caller gets no error.
        try {
            if (orgGirdslist != null) {
                orgGirdslist.setDatas2(items);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：获取数据
     *
     * @return
     */
    public List getDatas() {
        // Returns null before initList, so callers must allow for null.
        List list = null;
        if (orgGirdslist != null) {
            list = orgGirdslist.getDatas();
        }
        return list;
    }

    /**
     * 功能描述：初始化列表
     */
    public void initList() {
        // Sets the image and message that the list shows when a search returns no orders.
        GridEmptyValue gev = new GridEmptyValue(-1,R.drawable.skyline_result_null,"没有找到符合条件的订单");
        // Anonymous subclass that sends row drawing to getListView and row selection to
        // onOrderOrg, and queries the WSC service URL with the shared request.
        orgGirdslist = new PlugGridListView(_context, _frm_listview,
                _request,
                ShopRemoteService.instance().getWscServiceUrl(),gev){
            @Override
            public View getRowView(int position, View convertView, ViewGroup parent) {
                return getListView(position,convertView,parent);
            }

            @Override
            public void onItemSelect(View view, int position) {
                onOrderOrg((QueryMicOrderListResponse.MicOrderDTO) getItem(position), _request);
            }
        };

    }

    /**
     * 功能描述：查询列表
     */
    public void doSearch() {
        // Has no null check, so initList must already have created orgGirdslist.
        orgGirdslist.doPageSearch(_request);
    }

    /**
     * 功能描述：点击列表进入详情
     *
     * @param orgValue
     */
    private void onOrderOrg(QueryMicOrderListResponse.MicOrderDTO orgValue, QueryMicOrderListRequest _request){
       // Null rows are ignored. The list row's status is sent with the sheet id in the details
       // request.
       if (orgValue!=null){
           int status=orgValue.getStatus();
           long sheetId=orgValue.getSheetId();
           seachYoopRPCRequest(sheetId, status);
       }

    }

    /**
     * 功能描述：订单详情RPC请示
     *
     * @param sheetId
     * @param status
     */
    public void seachYoopRPCRequest(long sheetId,int status){
        // The details query carries the session enterprise id and user id as well as the sheet id
        // and status.
        QueryMicOrderDetailsRequest request=new QueryMicOrderDetailsRequest();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setSheetId(sheetId);
        request.setStatus(status);
        RPCEngine.getInstance().sendRPCRequest(_context, request, new RPCEngine.YoopResponseListener() {
            @Override
            public void onResponse(YoopResponse response) {
                // The cast expects RPCEngine to hand this listener a QueryMicOrderDetailsResponse
                // for this request type.
                QueryMicOrderDetailsResponse queryMicOrderDetailsResponse=(QueryMicOrderDetailsResponse)response;
                onDetailsYoopResponse(queryMicOrderDetailsResponse);
            }
        },ShopRemoteService.instance().getWscServiceUrl());
    }

    /**
     * 功能描述：处理订单详情RPC请示
     *
     * @param response
     */
    private void onDetailsYoopResponse(QueryMicOrderDetailsResponse response){
        // A failed response goes to the shared error handler with the server message. A successful
        // response with a null order does nothing.
        if (response.isSuccess()){
            QueryMicOrderDetailsResponse.MicOrderDetailsDTO modd=response.getOrder();
            if (modd!=null){
                int tempstatus=modd.getStatus();
                // Status 1 (not picked up) and 4 (not shipped) open the pack-goods screen with
                // showType 2. Statuses 2, 3, 5 and 6 open the sales details screen, and any other
                // status only shows a toast.
                if (tempstatus==1||tempstatus==4){
                    // The pack-goods screen gets a one-element list holding one order bean. The
                    // order and each of its goods are marked selected.
                    List<MicPackGoodsOrderBean> orderitem=new ArrayList<MicPackGoodsOrderBean>();
                    MicPackGoodsOrderBean mob=new MicPackGoodsOrderBean();
                    mob.setSheetId(modd.getSheetId());
                    mob.setEidtDate(modd.getEditDate());
                    // The bean's payment field is filled with the pay status code, not an amount.
                    mob.setPayment(modd.getPayStatus());
                    mob.setVenderId(modd.getVenderId());
                    mob.setVenderName(modd.getVenderName());
                    mob.setSendType(modd.getSendType());
                    mob.setContact(modd.getContact());
                    mob.setPhone(modd.getPhone());
                    mob.setAddress(modd.getAddress());
                    mob.setPostCode(modd.getPostCode());
                    mob.setNotes(modd.getNotes());
                    mob.setSendCharge(modd.getSendCharge());
                    List<MicPackGoodsOrderGoodsBean> goodsitem=new ArrayList<MicPackGoodsOrderGoodsBean>();
                    for (int j=0;j<modd.getItems().size();j++){
                        MicPackGoodsOrderGoodsBean mogb=new MicPackGoodsOrderGoodsBean();
                        mogb.setGoodsId(modd.getItems().get(j).getGoodsId());
                        mogb.setGoodsName(modd.getItems().get(j).getGoodsName());
                        // The item's pay value goes into the bean's pay price.
                        mogb.setPayPrice(modd.getItems().get(j).getPayValue());
                        mogb.setPromPrice(modd.getItems().get(j).getPromPrice());
                        mogb.setBulkSpec(modd.getItems().get(j).getBulkSpec());
                        mogb.setBulkUnit(modd.getItems().get(j).getBulkUnit());
                        mogb.setBulkQty(modd.getItems().get(j).getBulkQty());
                        // The preferential value is always 0 on this path, not taken from the
                        // response.
                        mogb.setPreferValue(0);
                        mogb.setRemainQty(modd.getItems().get(j).getRemainQty());
                        mogb.setBuyLimitQty(modd.getItems().get(j).getBuyLimitQty());
                        mogb.setPicUrl(modd.getItems().get(j).getPicUrl());
                        mogb.setPicVersion(modd.getItems().get(j).getPicVersion());
                        mogb.setRefSheetId(modd.getItems().get(j).getRefSheetId());
                        mogb.setSelect(true);
                        goodsitem.add(mogb);
                    }
                    mob.setGoodsitem(goodsitem);
                    mob.setSelect(true);
                    orderitem.add(mob);
                    Intent intent=new Intent(_context,WechatPackGoodsActivity.class);
                    Bundle bundle=new Bundle();
                    // The receiving activity has to read these same keys: phone, showType and
                    // order. The ArrayList cast to Serializable works because ArrayList implements
                    // it.
                    bundle.putString("phone",modd.getMobilePhone());
                    bundle.putInt("showType",2);
                    bundle.putSerializable("order",(Serializable) orderitem);
                    intent.putExtras(bundle);
                    _context.startActivity(intent);
                }else if (tempstatus==2||tempstatus==3||tempstatus==5||tempstatus==6){
                    // Unlike the pack-goods bean, this bean also carries delivery date, goods
                    // types and rebate values, for the order and for each item.
                    WscWechatOrderBean wwob=new WscWechatOrderBean();
                    wwob.setMobilePhone(modd.getMobilePhone());
                    wwob.setSheetId(modd.getSheetId());
                    wwob.setEditDate(modd.getEditDate());
                    wwob.setDeliveryDate(modd.getDeliveryDate());
                    wwob.setPayValue(modd.getPayValue());
                    wwob.setGoodsTypes(modd.getGoodsTypes());
                    wwob.setRebateValue(modd.getRebateValue());
                    wwob.setStatus(modd.getStatus());
                    wwob.setVenderId(modd.getVenderId());
                    wwob.setVenderName(modd.getVenderName());
                    wwob.setSendType(modd.getSendType());
                    wwob.setContact(modd.getContact());
                    wwob.setPhone(modd.getPhone());
                    wwob.setAddress(modd.getAddress());
                    wwob.setPostCode(modd.getPostCode());
                    wwob.setNotes(modd.getNotes());
                    wwob.setSendCharge(modd.getSendCharge());
                    List<QueryMicOrderDetailsResponse.MicOrderDetailsGoodsDTO> modgd_items=modd.getItems();
                    // When the order has no items, no screen opens and no message is shown.
                    if (modgd_items.size()>0){
                        List<WscWechatOrderDetailsBean> wwodb_items=new ArrayList<WscWechatOrderDetailsBean>();
                        for (int i=0;i<modgd_items.size();i++){
                            QueryMicOrderDetailsResponse.MicOrderDetailsGoodsDTO modgd=modgd_items.get(i);
                            WscWechatOrderDetailsBean wwodb=new WscWechatOrderDetailsBean();
                            wwodb.setGoodsId(modgd.getGoodsId());
                            wwodb.setGoodsName(modgd.getGoodsName());
                            wwodb.setPayValue(modgd.getPayValue());
                            wwodb.setPromPrice(modgd.getPromPrice());
                            wwodb.setBulkSpec(modgd.getBulkSpec());
                            wwodb.setBulkUnit(modgd.getBulkUnit());
                            wwodb.setBulkQty(modgd.getBulkQty());
                            wwodb.setRebateValue(modgd.getRebateValue());
                            wwodb.setPicUrl(modgd.getPicUrl());
                            wwodb.setPicVersion(modgd.getPicVersion());
                            wwodb.setRemainQty(modgd.getRemainQty());
                            wwodb.setBuyLimitQty(modgd.getBuyLimitQty());
                            wwodb.setRefSheetId(modgd.getRefSheetId());
                            wwodb_items.add(wwodb);
                        }
                        wwob.setItems(wwodb_items);
                        Intent intent=new Intent(_context,WscWeChatSalesDetails.class);
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("order",wwob);
                        intent.putExtras(bundle);
                        _context.startActivity(intent);
                    }
                }else{
                    // Reached for status codes outside the two handled groups. The toast lasts
                    // 1000.
                    ToastShow.showToast(_context,"未获取到订单明细数据!",1000);
                }
            }
        }else{
            Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
        }
    }

    /**
     * 功能描述：删除操作
     *
     * @param sheetid
     */
    private void deleteOrder(long sheetid){
        // Just forwards to the RPC sender, with no local list change. The row only goes away when
        // the re-search after success runs.
        sendDeleteYoopRPCRequest(sheetid);
    }

    /**
     * 功能描述：发送删除请示
     *
     * @param sheetid
     */
    private void  sendDeleteYoopRPCRequest(long sheetid){
        // Uses the same session enterprise id and user id as the details request, with the sheet
        // id to remove.
        DeleteMicOrderRequest request=new DeleteMicOrderRequest();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setSheetId(sheetid);
        RPCEngine.getInstance().sendRPCRequest(_context, request, new RPCEngine.YoopResponseListener() {
            @Override
            public void onResponse(YoopResponse response) {
                DeleteMicOrderResponse deleteMicOrderResponse=(DeleteMicOrderResponse)response;
                onDeleteYoopResponse(deleteMicOrderResponse);
            }
        },ShopRemoteService.instance().getWscServiceUrl());
    }

    /**
     * 功能描述：处理删除订单响应请示
     *
     * @param response
     */
    private void onDeleteYoopResponse(DeleteMicOrderResponse response){
        // On success the current query runs again, so the deleted order drops out of the list. On
        // failure the user gets a toast and the server message goes to the shared error handler.
        if (response.isSuccess()){
            ToastShow.showToast(_context,"订单删除成功!",1000);
            doSearch();
        }else{
            ToastShow.showToast(_context,"订单删除失败!",1000);
            Base.getInstance().onErrorResponse(TAG, new VolleyError(response.getMessage()));
        }
    }

    /**
     * 功能描述：更新列表中订单的状态和金额
     *
     * @param list_update
     */
    public void updateStatus(List<QueryMicOrderListResponse.MicOrderDTO> list_update){
        // For each update, every loaded row with the same sheet id gets its status and pay value
        // copied. For example, an update {sheetId 7, status 2, payValue 30} turns a loaded row {7,
        // status 1, 25} into {7, 2, 30}. Updates with no matching row are ignored, and duplicate
        // sheet ids are all updated.
        if (orgGirdslist!=null){
            // Unchecked cast that assumes the list holds only MicOrderDTO rows from this query.
            List<QueryMicOrderListResponse.MicOrderDTO> list_mod= (List<QueryMicOrderListResponse.MicOrderDTO>) orgGirdslist.getDatas();
            if (list_update!=null&&list_update.size()>0){
                for (int j=0;j<list_update.size();j++){
                    long sheetId = list_update.get(j).getSheetId();
                    if (list_mod != null && list_mod.size() > 0) {
                        for (int i = 0; i < list_mod.size(); i++) {
                            if (list_mod.get(i).getSheetId() == sheetId) {
                                list_mod.get(i).setStatus(list_update.get(j).getStatus());
                                list_mod.get(i).setPayValue(list_update.get(j).getPayValue());
                            }
                        }
                    }
                }
            }
            // Runs even when nothing matched or list_mod is null, and is followed by a redraw of
            // the visible rows.
            orgGirdslist.setDatas2(list_mod);
            orgGirdslist.notifyDataSetChanged();
        }
    }



    /**
     * Holds the child views found once per inflated row and is stored as that row's tag, so
     * recycled rows skip lookups.
     */
    class ContactItemView {
        public LinearLayout layout_image;
        public ImageView img_delete;
        public TextView text_paystatus;
        public Button button_delete;
        public TextView text_phone;
        public TextView text_saleType;
        public TextView text_venderName;
        public TextView text_payValue;
        public TextView text_editDate;
        public TextView text_status;
        public TextView text_sendtype;

    }
}
