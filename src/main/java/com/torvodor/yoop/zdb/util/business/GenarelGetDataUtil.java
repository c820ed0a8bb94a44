/*
 * Two static helpers each fetch a list of goods from the server and show it in caller-owned views.
 * Each one builds a request parameter from the given url and query value, posts it to the site
 * service URL, and adds the request to the shared queue. On a success flag, the callback clears
 * the caller's list and refills it with one value object per returned row. It then notifies any
 * non-null adapters and switches between the two layouts for the result and empty cases. The
 * method returns once the request is queued, so the list and views change only later, when the
 * callback runs.
 */
package com.torvodor.yoop.zdb.util.business;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.adapter.GeneralGridAdapter;
import com.torvodor.yoop.zdb.adapter.GeneralListAdapter;
import com.torvodor.yoop.zdb.adapter.HotGoodsAdapter;
import com.torvodor.yoop.zdb.adapter.HotGoodsAdapterTwo;
import com.torvodor.yoop.zdb.analysis.result.GenarelInfoResult;
import com.torvodor.yoop.zdb.analysis.result.HotGoodsInfoResult;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.common.model.HotGoodValues;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.List;

public class GenarelGetDataUtil {
    /**
     * Both error listeners pass this tag to the shared error handler, so failures from either
     * method are reported under this class's name.
     */
    private static String TAG = GenarelGetDataUtil.class.getSimpleName();

    /**
     * 获取常规商品数据
     *
     * @param context
     * @param url
     * @param cgenarelQueryValue
     */
    public static void GetData(final Context context, String url, CgenarelQueryValue cgenarelQueryValue,
                               final List<GeneralValue> arrgv,
                               final FrameLayout ly1,
                               final LinearLayout ly2,
                               final GeneralListAdapter glistAdapter,
                               final GeneralGridAdapter ggridAdapter) {
        // The url argument is not the endpoint. It only goes into createRequestParam, and every
        // request is posted to the site service URL.
        String requestparam = Constant.createRequestParam(url, cgenarelQueryValue);
        // Nothing is sent here. The listeners only run after the request is added to the queue at
        // the end of the method.
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                GenarelInfoResult cgenarelInfoResult = new Gson().fromJson(s, new TypeToken<GenarelInfoResult>() {
                }.getType());
                if (cgenarelInfoResult.isSuccess()) {
                    // The list is cleared before the row count is checked, so a successful reply
                    // with zero rows leaves it empty. For example, a list holding 10 items becomes
                    // empty and the empty layout is shown.
                    arrgv.clear();
                    if (cgenarelInfoResult.rows.size() > 0) {
                        for (int i = 0; i < cgenarelInfoResult.rows.size(); i++) {
                            // When there are rows, ly1 is shown and ly2 is hidden. The else branch
                            // below does the reverse.
                            ly1.setVisibility(View.VISIBLE);
                            ly2.setVisibility(View.GONE);
                            GenarelInfoResult.GenarelInfo gi = cgenarelInfoResult.rows.get(i);
                            // Each row is copied field by field into a new GeneralValue. A field
                            // added to the row type shows up in the list only if a setter call is
                            // added here.
                            GeneralValue gv = new GeneralValue();
                            gv.setVenderId(gi.venderId);
                            gv.setVenderName(gi.venderName);
                            gv.setGoodsId(gi.goodsId);
                            gv.setGoodsName(gi.goodsName);
                            gv.setPicUrl(gi.picUrl);
                            gv.setPicVersion(gi.picVersion);
                            gv.setSpec(gi.spec);
                            gv.setBulkUnit(gi.bulkUnit);
                            gv.setPackUnit(gi.packUnit);
                            gv.setBulkPrice(gi.bulkPrice);
                            gv.setPackPrice(gi.packPrice);
                            gv.setMinOrderQty(gi.minOrderQty);
                            gv.setIsco(gi.isco);
                            gv.setIsprom(gi.isprom);
                            arrgv.add(gv);
                        }
                        if (arrgv != null) {
                            // Either adapter may be null. Each non-null adapter is refreshed, so a
                            // caller can pass a list adapter, a grid adapter or both over the same
                            // list.
                            if (glistAdapter != null) {
                                glistAdapter.notifyDataSetChanged();
                            }
                            if (ggridAdapter != null) {
                                ggridAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // The reply was successful but had no rows: ly1 is hidden and ly2 is
                        // shown.
                        ly1.setVisibility(View.GONE);
                        ly2.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the reply's success flag is false, a fixed message is shown in a dialog
                    // for the given context, and the list and layouts are left as they were.
                    String t = "\u67e5\u8be2\u5546\u54c1\u6570\u636e\u5931\u8d25";
                    Base.getInstance().showBaseDialog(context, t);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Transport failures do not reach onResponse. They go to the shared handler, so
                // neither the list nor the layouts change.
                Base.getInstance().onErrorResponse(TAG, volleyError);
            }
        });
        // Adding the request to the shared queue sends it. The method then returns without waiting
        // for a reply.
        Base.getInstance().getRequestQueue().add(sr);
    }

    /**
     * 热销商品模块
     *
     * @param url
     */
    public static void GetHotgoodsData(final Context context,
                                       String url,
                                       CgenarelQueryValue cgenarelQueryValue,
                                       final List<HotGoodValues> arrgv,
                                       final FrameLayout ly1,
                                       final LinearLayout ly2,
                                       final HotGoodsAdapter hgAdapter,
                                       final HotGoodsAdapterTwo hgtAdapter) {
        // This follows the same request flow as GetData but parses a HotGoodsInfoResult, and the
        // caller supplies two hot-goods adapters instead.
        String requestparam = Constant.createRequestParam(url, cgenarelQueryValue);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(), requestparam, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                HotGoodsInfoResult hotGoodsInfoResult = new Gson().fromJson(s, new TypeToken<HotGoodsInfoResult>() {
                }.getType());
                if (hotGoodsInfoResult.isSuccess()) {
                    // As in GetData, the list is cleared first, so a successful reply with no rows
                    // leaves it empty.
                    arrgv.clear();
                    if (hotGoodsInfoResult.rows.size() > 0) {
                        for (int i = 0; i < hotGoodsInfoResult.rows.size(); i++) {
                            ly1.setVisibility(View.VISIBLE);
                            ly2.setVisibility(View.GONE);
                            HotGoodsInfoResult.HotGoodsInfo hgi = hotGoodsInfoResult.rows.get(i);
                            HotGoodValues hgv = new HotGoodValues();
                            hgv.setGoodsId(hgi.goodsId);
                            hgv.setGoodsName(hgi.goodsName);
                            hgv.setVenderName(hgi.venderName);
                            hgv.setVenderId(hgi.venderId);
                            hgv.setSpec(hgi.spec);
                            hgv.setBulkUnit(hgi.bulkUnit);
                            hgv.setBulkPrice(hgi.bulkPrice);
                            hgv.setPackUnit(hgi.packUnit);
                            hgv.setPackPrice(hgi.packPrice);
                            hgv.setMinOrderQty(hgi.minOrderQty);
                            hgv.setPicUrl(hgi.picUrl);
                            hgv.setPicVersion(hgi.picVersion);
                            // saleQty is the one field copied here that GetData's row copy does
                            // not set.
                            hgv.setSaleQty(hgi.saleQty);
                            hgv.setIsco(hgi.isco);
                            hgv.setIsprom(hgi.isprom);
                            arrgv.add(hgv);
                        }
                        if (arrgv != null) {
                            // Each non-null hot-goods adapter is refreshed after the list has been
                            // refilled.
                            if (hgAdapter != null) {
                                hgAdapter.notifyDataSetChanged();
                            }
                            if (hgtAdapter != null) {
                                hgtAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        ly1.setVisibility(View.GONE);
                        ly2.setVisibility(View.VISIBLE);
                    }
                } else {
                    // When the success flag is false, a different fixed message is shown in the
                    // dialog.
                    String t = "\u83b7\u53d6\u70ed\u95e8\u5546\u54c1\u6570\u636e\u5931\u8d25";
                    Base.getInstance().showBaseDialog(context, t);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Base.getInstance().onErrorResponse(TAG, volleyError);
            }
        });
        Base.getInstance().getRequestQueue().add(sr);
    }
}
