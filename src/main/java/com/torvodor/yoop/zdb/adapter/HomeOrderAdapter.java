/*
 * Binds a list of OrderBean orders to rows of item_frm_order and reuses row views through a
 * ContactItemView holder kept in each row's tag. Each row shows the bill date, sheet id, vendor,
 * pay value and a status text chosen from OrderStateUtil by status code 0 to 6; the delete icon is
 * visible only for codes 4 and 6. Each row also gets a strip with one empty 150-pixel frame per
 * order item. Tapping the strip sends a Command to open OrderDetailsActivity with the sheet id and
 * the whole order list as JSON. Tapping delete asks for confirmation, and DeleteOrder then posts a
 * deletestoreorder request; on a retCode other than -1 it removes the row at that position and
 * refreshes the list.
 */
package com.torvodor.yoop.zdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.OrderBean;
import com.torvodor.yoop.zdb.analysis.request.OrderQueryBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.GsonUtil;
import com.torvodor.yoop.zdb.util.business.OrderStateUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeOrderAdapter extends BaseAdapter {

    public static String TAG = "HomeOrderAdapter";
    /**
     * Reallocated on every getView call, so it only ever holds the frames of the most recently
     * bound row.
     */
    private ImageView[] imageViews;
    Context _context;
    List<OrderBean> _orderBeans;
    /**
     * Overwritten on every bind with the current row's image strip.
     */
    LinearLayout layout_image;

    public HomeOrderAdapter(Context context, List<OrderBean> orderBeans) {
        _context = context;
        _orderBeans = orderBeans;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows.
        return _orderBeans == null ? 0 : _orderBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return _orderBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, not the sheet id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ContactItemView cacheView;
        // The layout is inflated and its views looked up only when there is no recycled row to
        // reuse.
        if (convertView == null) {
            // R.layout.item_frm_order --为订单列表的布局
            convertView = LayoutInflater.from(_context).inflate(
                    R.layout.item_frm_order, null);
            cacheView = new ContactItemView();
            cacheView.txt_BillDt = (TextView) convertView
                    .findViewById(R.id.item_frm_odr_txt1);
            cacheView.txt_order = (TextView) convertView
                    .findViewById(R.id.item_frm_odr_txt2);
            cacheView.txt_VenderName = (TextView) convertView
                    .findViewById(R.id.item_frm_odr_txt3);
            cacheView.txt_PayValue = (TextView) convertView
                    .findViewById(R.id.item_frm_odr_txt4);
            cacheView.txt_status = (TextView) convertView
                    .findViewById(R.id.item_frm_msg_rtxt);
            cacheView.img_delete = (ImageView) convertView.findViewById(R.id.item_frm_odr_delete);
            cacheView.layout_image = (LinearLayout)convertView.findViewById(R.id.item_frm_odr_lyt_hsc_img);
            // 设置标记
            convertView.setTag(cacheView);
        } else {
            // 取出
            cacheView = (ContactItemView) convertView.getTag();
        }
        // A null entry skips all binding and the row is returned unchanged at the end.
        final OrderBean orderbean = _orderBeans.get(position);
        if (orderbean != null) {
            // Each _orderBeans.get(position) here returns the same object as orderbean.
            cacheView.txt_BillDt.setText(_orderBeans.get(position).getBillDt());
            cacheView.txt_order.setText(String.valueOf(_orderBeans.get(position).getSheetid()));
            cacheView.txt_VenderName.setText(_orderBeans.get(position)
                    .getVenderName());
            cacheView.txt_PayValue.setText(String.valueOf(_orderBeans.get(position)
                    .getPayValue()));
            // A status outside 0 to 6 matches no case, so a recycled row keeps its previous status
            // text and delete-icon visibility.
            switch (_orderBeans.get(position).getStatus()){
                case 0:     cacheView.txt_status.setText(OrderStateUtil.state0);
                            cacheView.img_delete.setVisibility(View.GONE);
                            break;
                case 1:     cacheView.txt_status.setText(OrderStateUtil.state1);
                            cacheView.img_delete.setVisibility(View.GONE);
                            break;
                case 2:     cacheView.txt_status.setText(OrderStateUtil.state2);
                            cacheView.img_delete.setVisibility(View.GONE);
                            break;
                case 3:     cacheView.txt_status.setText(OrderStateUtil.state3);
                            cacheView.img_delete.setVisibility(View.GONE);
                            break;
                // Codes 4 and 6 are the only states that show the delete icon.
                case 4:     cacheView.txt_status.setText(OrderStateUtil.state4);
                            cacheView.img_delete.setVisibility(View.VISIBLE);
                            break;
                case 5:     cacheView.txt_status.setText(OrderStateUtil.state5);
                            cacheView.img_delete.setVisibility(View.GONE);
                            break;
                case 6:     cacheView.txt_status.setText(OrderStateUtil.state6);
                            cacheView.img_delete.setVisibility(View.VISIBLE);
                            break;
            }
            // The tag carries the sheet id, while the delete handler looks the order up again by
            // position.
            cacheView.img_delete.setTag(_orderBeans.get(position).getSheetid());
            //每个商品生成一个图片框
            layout_image = (LinearLayout) convertView.findViewById(R.id.item_frm_odr_lyt_hsc_img);
            // Clearing is required because a recycled row would otherwise keep the frames of its
            // last order and add new ones after them.
            layout_image.removeAllViews();
            // One frame per item; for example, an order with 3 items gets 3 frames.
            imageViews = new ImageView[_orderBeans.get(position).getItems().size()];
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[i] = new ImageView(_context);
                // Only a background is set; no image content is loaded into these frames.
                imageViews[i].setBackgroundResource(R.drawable.skyline_order_iamge_bg);

                //设置Margin
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Sizes and margins are raw pixels, not dp: 150 + 6 + 6 = 162 px per frame, so 3
                // items take 486 px of width.
                params.setMargins(6, 0, 6, 0);
                params.height = 150;
                params.width = 150;
                layout_image.addView(imageViews[i], params);
            }
            Log.d(TAG, "数据加载完毕");

            cacheView.layout_image
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click reads the order at the position captured when the row was
                            // bound.
                            long orderno = _orderBeans.get(position).getSheetid();
                            Command cmd = new Command(4);
                            cmd.getTransfer()._id = orderno;
                            cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".OrderDetailsActivity";
                            Map<String, Object> datas = new HashMap<String, Object>();
                            // The whole order list, not just the tapped order, goes under "items"
                            // in the JSON sent as _stateCode.
                            datas.put("items", _orderBeans);
                            String JsonStr = GsonUtil.getInstance().toJson(datas);
                            cmd.getTransfer()._stateCode = JsonStr;
                            Operation.getInstance().sendTurnActivityCmd(_context, cmd);
                        }
                    });
            cacheView.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChooseDialog cd = new ChooseDialog(_context,"您确定要删除吗？");
                    cd.setOnClickChooseLister(new ChooseDialog.OnClickChoose() {
                        @Override
                        public void onClickChoose(int reuslt) {
                            // Only a choice result of 0 starts the delete.
                            if (reuslt == 0){
                                DeleteOrder(_orderBeans.get(position).getSheetid(),position);
                                // This log line runs right after DeleteOrder queues the request,
                                // before any server response arrives.
                                Log.d(TAG,"删除订单:" + _orderBeans.get(position).getBillDt() + " 成功!");

                            }
                        }
                    });
                    cd.show();
                }
            });
            // Both exits return the same row view; this one is reached only for a non-null order.
            return convertView;
        }
        return convertView;
    }

    /**
     * Builds the delete request from the session user's eid and user id plus the sheet id; the
     * position is kept for removing the row once the server answers.
     */
    public void DeleteOrder(long sheetId,final int position){
        OrderQueryBean request = new OrderQueryBean();
        request.setEid(String.valueOf(Session.getInstance().getUser().getEid()));
        request.setUserId(String.valueOf(Session.getInstance().getUser().getUserId()));
        request.setSheetId(sheetId);
        // The command prefix is combined with the request bean by Constant.createRequestParam to
        // form the POST body.
        String str = "cmd=deletestoreorder&param=";
        String requestparam = Constant.createRequestParam(str, request);
        // Posts to the site service URL; both callbacks run later, after the request has
        // completed.
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam, new Response.Listener() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                JSONObject jomessage = null;
                // ret starts at -1; if the JSON cannot be parsed or lacks a field, the exception
                // is caught, the stack trace is printed and no toast is shown.
                int ret = -1;
                String messgae = "";
                try {
                    jomessage = new JSONObject(json);
                    messgae = jomessage.getString("message");
                    ret = jomessage.getInt("retCode");
                    // Only retCode -1 is treated as failure, and the server's message is shown;
                    // any other value counts as success.
                    if (ret == -1) {
                        Toast.makeText(_context, messgae, Toast.LENGTH_SHORT).show();
                    }else
                    {
                        Toast.makeText(_context,"订单删除成功!",Toast.LENGTH_SHORT).show();
                        // Removing an entry shifts every later position down by one, and
                        // notifyDataSetChanged makes the ListView bind its rows again.
                        _orderBeans.remove(position);
                        HomeOrderAdapter.this.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors go to the shared handler with an empty first argument.
                Base.getInstance().onErrorResponse("",error);
            }
        });
        // The request is sent only once it is added to the shared Volley queue.
        Base.getInstance().getRequestQueue().add(sr);
    }

    // 订单列表的Item View
    class ContactItemView
    {
        /**
         * Holder fields are filled once when a row is inflated and reused on every later bind of
         * that row.
         */
        public TextView txt_BillDt;
        public TextView txt_order;
        public TextView txt_VenderName;
        public TextView txt_PayValue;
        public TextView txt_status;
        public ImageView img_delete;
        public LinearLayout layout_image;

    }
}
