/*
 * Lists the districts of the city chosen on the previous screen and completes the area selection
 * with the user's pick. init fires queryarealist with ProvinceDataActivity.mCurrentCityId as the
 * parent while a progress dialog shows, then binds the adapter to the list that request fills. The
 * response appends names and ids in step, and the dialog is closed on both success and error. A
 * tap stores the district in ProvinceDataActivity's static fields. Depending on fraType, it then
 * either writes the province-city-district name and id into the registration store kept by
 * TempletApplication, or hands the id to MyChangeShopInfoActivity.areaid. Both branches then call
 * finishAllActivity(3).
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.proto.zdb.common.response.LoadStoreResponse;
import com.torvodor.yoop.zdb.adapter.AreaAdapter;
import com.torvodor.yoop.zdb.analysis.result.AreaResult;
import com.torvodor.yoop.zdb.common.model.AreaValue;
import com.torvodor.yoop.zdb.model.DistrictModel;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CurrentDistrictActivity
 * @Description: 该界面显示的是所选市的区数据
 */
public class CurrentDistrictActivity extends BaseActivity {
    private String[] mCurrentDistrictDatas;

    private AreaAdapter areaAdapter;
    private List<String> list;
    @ViewInject(R.id.header_img_return)
    ImageView header_img_return;
    @ViewInject(R.id.header_tv_return)
    TextView header_tv_return;
    @ViewInject(R.id.frm_area_listview)
    ListView frm_area_listview;

    /**
     * Runs parallel to list: position i holds the id of the district named at position i.
     */
    private List<Integer> list_areaid = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_area);
        ViewUtils.inject(this);
        Base.getInstance().initHeadView(this, "选择区", false, true);
        init();
    }

    /**
     * @Title: init
     * @Description: 初始化
     */
    public void init() {
        // Must precede the adapter: GetDistrictData swaps in the new list instance that the
        // adapter wraps and the response later fills.
        GetDistrictData(ProvinceDataActivity.mCurrentCityId);
        areaAdapter = new AreaAdapter(CurrentDistrictActivity.this, list);
        frm_area_listview.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();

        frm_area_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                ProvinceDataActivity.mCurrentDistrictName = list.get(arg2).toString();
                ProvinceDataActivity.mCurrentDistrictId = list_areaid.get(arg2);
                // Any fraType other than 1 takes the shop-editing branch.
                if (ProvinceDataActivity.fraType == 1) {//注册信息
                    saveRegisteMsg();
                } else {//修改店铺信息
                    // Holds the same value just stored in mCurrentDistrictId.
                    MyChangeShopInfoActivity.areaid = list_areaid.get(arg2);
                    ZdbActivityManager.getInstance().finishAllActivity(3);
                }
            }
        });
    }

    /**
     * 保存注册信息
     */
    private void saveRegisteMsg() {
        TempletApplication app = (TempletApplication) getApplication();
        LoadStoreResponse shopInfo = app.getRegisteShopInfo();
        // Joins the three names chosen across the screens with hyphens; province "A", city "B" and
        // district "C" give "A-B-C".
        String areaName = ProvinceDataActivity.mCurrentProviceName + "-"
                + ProvinceDataActivity.mCurrentCityName + "-"
                + ProvinceDataActivity.mCurrentDistrictName;
        int areaId = ProvinceDataActivity.mCurrentDistrictId;
        // Sets the values on the store object of the registration response held by the
        // application; no request is sent from here.
        shopInfo.getStore().setAreaName(areaName);
        shopInfo.getStore().setAreaId(areaId);
        ZdbActivityManager.getInstance().finishAllActivity(3);
    }

    /**
     * 根据市来找区
     */
    private List<String> getData(String cityname) {
        list = new ArrayList<>();
        // Reads CityDataActivity.cityList, which starts as null and is set in
        // CityDataActivity.getData, so that method must have run first. Matching is exact but
        // ignores case, and every matching city appends its districts.
        for (int i = 0; i < CityDataActivity.cityList.size(); i++) {
            String temp = CityDataActivity.cityList.get(i).getName();
            if (temp.equalsIgnoreCase(cityname)) {
                List<DistrictModel> districtList = CityDataActivity.cityList.get(i).getDistrictList();
                for (int j = 0; j < districtList.size(); j++) {
                    list.add(districtList.get(j).getName());
                }
            }
        }
        return list;
    }

    public void GetDistrictData(int areaid) {
        AreaValue request = new AreaValue();
        request.setParentId(areaid);
        list = new ArrayList<>();
        // Shown before the request is queued; both callbacks below close it, so it cannot outlive
        // the request.
        Base.getInstance().showProgressDialog(this);
        String requestparam = Constant.createRequestParam("cmd=queryarealist&param=", request);
        CodeUtil.dBug(TAG, requestparam);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl()
                , requestparam, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                Base.getInstance().closeProgressDialog();
                String json = (String) response;
                AreaResult arresult = new Gson().fromJson(json,
                        new TypeToken<AreaResult>() {
                        }.getType());
                if (arresult.isSuccess()) {
                    // An empty rows array leaves the screen blank with no message; only a failed
                    // result shows a toast.
                    if (arresult.rows.size() > 0) {
                        for (int i = 0; i < arresult.rows.size(); i++) {
                            AreaResult.AreaInfo ai = arresult.rows.get(i);
                            list.add(ai.areaName);
                            list_areaid.add(ai.areaId);
                        }
                        areaAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast toast = Toast.makeText(CurrentDistrictActivity.this, arresult.getMessage(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Closes the dialog first so a network failure does not leave the screen blocked,
                // then passes the error to Base's shared handler.
                Base.getInstance().closeProgressDialog();
                Base.getInstance().onErrorResponse(TAG, error);
            }
        });
        Base.getInstance().getRequestQueue().add(sr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
