/*
 * Shows the payment details for one sales sheet of one vendor. onCreate reads the sheet and vendor
 * ids from the launching intent, sets up the header and then posts a "paytradedetail" request to
 * the site service URL through the shared request queue. The eid and user id in that request come
 * from the session's current user. When a successful JSON result arrives, Gson parses it, its rows
 * are filtered down to status "9", and the rows are bound to the list view through a new adapter.
 * The row list field is shared by the response callback and the filtering step.
 */
package com.torvodor.yoop.zdb;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.adapter.PayDetailAdapter;
import com.torvodor.yoop.zdb.analysis.request.PayDetailRequest;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.PayDetailResult;
import com.torvodor.yoop.zdb.model.PayDetailBean;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.Constant;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

public class PayDetailActivity extends BaseActivity{
    private final String TAG = "PayDetailActivity";

    /**
     * Stays -1 only when the intent has no extras; if extras exist but lack "sheetId",
     * Bundle.getLong yields 0 instead.
     */
    private long _sheetId = -1; //账款单据号（销售单）
    private int _venderId = -1; //供应商编号

    @ViewInject(R.id.act_paydetail_listview) private ListView paydetail_listview;
    private List<PayDetailBean> _list_pdb;
    private PayDetailAdapter _pdAdapter;

    @ViewInject(R.id.header_img_return) private ImageView img_return;
    @ViewInject(R.id.header_img_home) private ImageView img_home;
    @ViewInject(R.id.header_tv_title) private TextView text_title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_paydetail);
        ViewUtils.inject(this);

        // The ids must be read before initData, because the request built there sends them.
        receiveData();
        initUi();
        initData();
        initListener();
    }

    private void receiveData() {
        Bundle b = getIntent().getExtras();
        if(b != null){
            _sheetId = b.getLong("sheetId");
            _venderId = b.getInt("venderId");
        }
    }

    private void initUi() {
        text_title.setText("支付明细");
        // Only the return button is shown and wired, and it simply finishes the screen.
        img_home.setVisibility(View.GONE);
    }

    private void initData() {
        searchPayDetailData();
    }

    private void initListener() {
        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void searchPayDetailData() {
        // The list is reset before the call and replaced only on a successful response, so a
        // failed call leaves the list view without an adapter from this request.
        _list_pdb = new ArrayList();

        PayDetailRequest request = new PayDetailRequest();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        request.setSheetId(String.valueOf(_sheetId)); //账款单据号（销售单）
        request.setVenderId(_venderId); //供应商编号

        // Constant.createRequestParam combines the command prefix and the request object into the
        // POST body.
        String requestparam = Constant.createRequestParam("cmd=paytradedetail&param=", request);

        StringRequest sr = Base.getInstance().getStringPostRequest(
                ShopRemoteService.instance().getSiteServiceUrl(),
                requestparam,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String json = (String) response;
                        PayDetailResult payDetailResult = new Gson().fromJson(json,
                                new TypeToken<PayDetailResult>() {}
                                .getType());
                        // A null result, which Gson returns for an empty body, or a result flagged
                        // unsuccessful leaves the screen unchanged.
                        if (payDetailResult != null && payDetailResult.isSuccess()) {
                            _list_pdb = payDetailResult.getRows();
                            // Filtering runs before the adapter is built, so the adapter only ever
                            // sees confirmed rows.
                            collateData();
                            _pdAdapter = new PayDetailAdapter(PayDetailActivity.this, _list_pdb);
                            paydetail_listview.setAdapter(_pdAdapter);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors go to the shared handler under this tag, and any open progress
                        // dialog is closed.
                        Base.getInstance().onErrorResponse(TAG, error);
                        Base.getInstance().closeProgressDialog();
                    }
                });

        Base.getInstance().getRequestQueue().add(sr);

    }

    /**
     * Keeps only rows with status "9" (confirmed valid) by removing the others from the list in
     * place. After remove(i), the next row shifts into index i, so i-- makes the loop check that
     * index again. For example, with statuses ["1","9"], i=0 removes "1", i goes to -1 and then 0,
     * and "9" is checked and kept.
     */
    private void collateData() {
        if(_list_pdb!=null&&_list_pdb.size()>0){
            for(int i=0;i<_list_pdb.size();i++){
                if(!_list_pdb.get(i).getStatus().equals("9")){//9-确认有效
                    _list_pdb.remove(i);
                    i--;
                }
            }
        }

    }


    /**
     * These lifecycle overrides only call the superclass and add no behaviour.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
