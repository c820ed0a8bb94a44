/*
 * Adds one product to the shopping cart, choosing between two paths by a stored boolean
 * preference. When it is true, the goods and vender ids are handed to GoodsOperationActivity and
 * nothing is sent; otherwise an addshoppingcart request carrying the session user's ids is posted
 * to the shop service through Volley, with a progress dialog shown meanwhile. The callbacks update
 * the optional cart-count TextView and report the outcome by toast.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.GoodsOperationActivity;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AddShoppingCartResult;
import com.torvodor.yoop.zdb.common.model.AddGoodsValue;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.PreferManagerUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

public class AddShoppingCartUtil {
	private static final String TAG = "AddShoppingCartUtil";
	/**
	 * 添加购物车
	 * @param venderId
	 * @param goodsId
	 * @param context
	 * @param tv
	 */
	public static void AddShopping(final int venderId ,final int goodsId,final Context context,final TextView tv){

        // The preference defaults to false, so the request path is taken until the key is set.
        boolean isInput = PreferManagerUtil.getPreferBool(Constant._isIput, false);
        if(isInput)
        {
                Intent intent = new Intent(context, GoodsOperationActivity.class);
                intent.putExtra("goodsId",goodsId);
                intent.putExtra("venderId",venderId);
                context.startActivity(intent);
        }
        else
        {
            // The dialog is opened before the request is queued, and every response and error
            // branch below closes it.
            Base.getInstance().showProgressDialog(context);
            AddGoodsValue adv = new AddGoodsValue();
            adv.Eid(Session.getInstance().getUser().getEid());
            adv.setUserId(Session.getInstance().getUser().getUserId());
            adv.setvenderId(venderId);
            adv.setGoodsId(goodsId);
            // AddGoodsValue is passed to Constant.createRequestParam along with the fixed command
            // prefix to build the POST body.
            String requestparam = Constant.createRequestParam("cmd=addshoppingcart&param=", adv);
            CodeUtil.dBug(TAG, requestparam);
            StringRequest sr   = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(),
                    requestparam, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    String json = response;
                    // The response body is decoded into AddShoppingCartResult; its success flag
                    // picks between the cart-count update and the server's failure message.
                    AddShoppingCartResult addresult = new Gson().fromJson(json,
                            new TypeToken<AddShoppingCartResult>() {
                            }.getType());
                    if (addresult.isSuccess()) {
                        Base.getInstance().closeProgressDialog();
                        CodeUtil.dBug(TAG, "购物车数量:"+addresult.goodsCount);
                        //设置购物车
                        if (tv!=null){
                            tv.setText(String.valueOf(addresult.goodsCount));
                        }
                        ToastShow toastShow=new ToastShow();
                        toastShow.showMyToast(context,"恭喜您，商品加入购物车成功！",1000);

                    } else {
                        Base.getInstance().closeProgressDialog();
                        Toast toast = Toast.makeText(context, addresult.getMessage(), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP errors close the dialog and leave reporting to
                    // Base.onErrorResponse.
                    Base.getInstance().closeProgressDialog();
                    Base.getInstance().onErrorResponse(TAG, error);
                }
            });
        Base.getInstance().getRequestQueue().add(sr);
        }
	}
}
