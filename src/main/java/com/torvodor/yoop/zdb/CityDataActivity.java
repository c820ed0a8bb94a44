/*
 * Shows the cities under the province picked on the previous screen, fetched from the server, and
 * moves on to the district screen once one is tapped. onCreate inflates the shared area layout and
 * calls init. init starts a queryarealist request with ProvinceDataActivity.mCurrentProviceId as
 * the parent, then binds the list view to the same name list that request fills. When the response
 * arrives, names and ids are appended in step and the adapter is refreshed. A tap stores the
 * chosen name and id in ProvinceDataActivity's static fields before switching activity.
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
import com.torvodor.yoop.zdb.adapter.AreaAdapter;
import com.torvodor.yoop.zdb.analysis.result.AreaResult;
import com.torvodor.yoop.zdb.common.model.AreaValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.model.CityModel;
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
 * @ClassName: CityDataActivity
 * @Description: 城市
 */
public class CityDataActivity extends BaseActivity {

    /**
     * 城市集合
     */
    public static List<CityModel> cityList = null;
    private AreaAdapter areaAdapter;

    private String[] citydata;
    private List<String> list;
    /**
     * Runs parallel to list: entry i is the area id for the name at position i, because the
     * response handler appends both together.
     */
    private List<Integer> list_areaid = new ArrayList<>();

    @ViewInject(R.id.header_img_return)
    ImageView header_img_return;
    @ViewInject(R.id.header_tv_return)
    TextView header_tv_return;
    @ViewInject(R.id.frm_area_listview)
    ListView frm_area_listview;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frm_area);
        ViewUtils.inject(this);
        Base.getInstance().initHeadView(this, "选择城市", false, true);
        init();
    }

    /**
     * @Title: init
     * @Description: 初始化
     */
    public void init() {

        // Must run before the adapter is built. GetCityData replaces list with a new empty list,
        // and the adapter has to hold that same instance so the later response can fill it and
        // notifyDataSetChanged shows the rows.
        GetCityData(ProvinceDataActivity.mCurrentProviceId);

        areaAdapter = new AreaAdapter(CityDataActivity.this, list);
        frm_area_listview.setAdapter(areaAdapter);
        areaAdapter.notifyDataSetChanged();

        frm_area_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped position and indexes list and list_areaid alike; tapping the
                // third row reads list.get(2) and list_areaid.get(2).
                ProvinceDataActivity.mCurrentCityName = list.get(arg2).toString();
                ProvinceDataActivity.mCurrentCityId = list_areaid.get(arg2);

                Command cmd = new Command(1);
                // The target is named by a fully qualified class string built from
                // Constant.PACKAGENAME, so renaming CurrentDistrictActivity means changing this
                // string too.
                cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".CurrentDistrictActivity";
                Operation.getInstance().sendTurnActivityCmd(CityDataActivity.this, cmd);
            }
        });
    }

    /**
     * 根据传递过来的省份来查找该省份下的市
     */
    private List<String> getData(String provincel) {
        list = new ArrayList<>();
        // Matches by suffix: a province named X matches any argument ending in X. Every match
        // appends its cities and overwrites cityList, so several matches would concatenate their
        // city names.
        for (int i = 0; i < ProvinceDataActivity.provinceList.size(); i++) {
            String temp = ProvinceDataActivity.provinceList.get(i).getName();
            if (provincel.endsWith(temp)) {
                cityList = ProvinceDataActivity.provinceList.get(i).getCityList();
                for (int j = 0; j < cityList.size(); j++) {
                    list.add(cityList.get(j).getName());
                }
            }
        }
        return list;
    }


    /**
     * 获取市信息
     */
    public void GetCityData(int areaid) {
        AreaValue request = new AreaValue();
        request.setParentId(areaid);
        list = new ArrayList<>();

        String requestparam = Constant.createRequestParam("cmd=queryarealist&param=", request);
        CodeUtil.dBug(TAG, requestparam);
        StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl()
                , requestparam, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                String json = (String) response;
                AreaResult arresult = new Gson().fromJson(json,
                        new TypeToken<AreaResult>() {
                        }.getType());
                if (arresult.isSuccess()) {
                    // An empty rows array leaves the list empty and shows nothing; only a failed
                    // result shows the server message in a centred toast.
                    if (arresult.rows.size() > 0) {
                        for (int i = 0; i < arresult.rows.size(); i++) {
                            AreaResult.AreaInfo ai = arresult.rows.get(i);
                            list.add(ai.areaName);
                            list_areaid.add(ai.areaId);
                        }
                        areaAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast toast = Toast.makeText(CityDataActivity.this, arresult.getMessage(), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures go to Base's shared handler, and the list stays empty.
                Base.getInstance().onErrorResponse(TAG, error);
            }
        });
        // Nothing is sent until the request is queued; the callbacks run later, after init has
        // attached the adapter.
        Base.getInstance().getRequestQueue().add(sr);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
