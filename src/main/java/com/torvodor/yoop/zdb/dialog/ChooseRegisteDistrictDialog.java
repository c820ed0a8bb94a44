/*
 * Lists the child districts of a given area id in a full-screen dialog with a title and a back
 * arrow, fetching them from the shop service. The four-argument constructor builds the view and at
 * once queues a GET request whose query carries the area id as JSON. The response is parsed into
 * DistrictsResult items that back the nested adapter. Row taps go straight to the listener the
 * caller passed in, which receives the ListView and position and can read the item from its
 * adapter.
 */
package com.torvodor.yoop.zdb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.RequestRegisteAddressIdBean;
import com.torvodor.yoop.zdb.analysis.result.DistrictsResult;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区的弹出框
 */
public class ChooseRegisteDistrictDialog extends Dialog{
	private int pAreaid;
	private ListView address_list;
	/**
	 * Kept so the adapter can inflate rows with it.
	 */
	private Context context;
	private String title;
	private TextView tv_title;
	private ImageView img_return;
	private ChildAddressAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;
	
    /**
     * Creates a plain dialog with none of the layout, title, list or request that the other
     * constructor sets up.
     */
    public ChooseRegisteDistrictDialog(Context context) {
        super(context);
    }
    /**
     * Order matters: the fields are assigned before setContentView and initView, which read title
     * and onItemClickListener, and the request goes last so address_list exists when the response
     * arrives.
     */
    public ChooseRegisteDistrictDialog(Context context, int pAreaid, String title, AdapterView.OnItemClickListener onItemClickListener) {
        super(context, R.style.DialogFilter);
    	this.pAreaid = pAreaid;
        this.context = context;
        this.title = title;
        this.onItemClickListener = onItemClickListener;
        Window win = getWindow(); 
		WindowManager.LayoutParams params = win.getAttributes(); 
		params.width = WindowManager.LayoutParams.MATCH_PARENT; 
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.FILL;
        setContentView(R.layout.dlg_addresslist);
        initView();
        reqAddress(pAreaid); 
    }
    
    private void initView(){
    	tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        img_return = (ImageView) findViewById(R.id.img_return);
        img_return.setOnClickListener(new View.OnClickListener() {
        	
        	@Override
        	public void onClick(View v) {
        		dismiss();
        	}
        });
        address_list = (ListView) findViewById(R.id.address_list);
        // The caller's listener handles taps; the dialog does not close itself when a district is
        // picked.
        address_list.setOnItemClickListener(onItemClickListener);
    }
    
    /**
     * Builds the URL from the service's base URL plus "?request=" and the bean's JSON, then queues
     * it on the shared request queue; nothing is listed until a response arrives, and on error the
     * list stays empty.
     */
    private void reqAddress( int pAreaid){
        Response.Listener<String> listener = new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // Null bodies are dropped; anything else goes to the parser.
                if(response != null){
                    showChildAddress(response);
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors go to the shared handler under the tag "sendRPCRequest"; no retry is made
                // here.
                Base.getInstance().onErrorResponse("sendRPCRequest", error);
            }
        };
        //自定义参数
        RequestRegisteAddressIdBean request = new RequestRegisteAddressIdBean();
        request.setpAreaid(pAreaid);

        Gson gson = new Gson();
        String gsonRequest = "";
        if(request != null){
            gsonRequest = "?request="+gson.toJson(request);
        }
        String ChildAddressUrl = ShopRemoteService.instance().getQueryChildAddressServiceUrl() + gsonRequest;
        CodeUtil.dBug("ChildAddress",ChildAddressUrl);
        StringRequest srequest = new StringRequest( ChildAddressUrl, listener, errorListener);
        Base.getInstance().getRequestQueue().add(srequest);
    }
    
    /**
     * Replaces the adapter only when retCode equals "S0000" ignoring case and an "obj" array is
     * present; any other code, or a missing array, leaves the list as it was.
     */
    private void showChildAddress(String response){
        JSONObject responseObj = null;
        try {
            responseObj = new JSONObject(response);
            String retCode = responseObj.getString("retCode");
            if("S0000".equalsIgnoreCase(retCode)){
                if(responseObj.has("obj")){
                    JSONArray arrayObj = responseObj.getJSONArray("obj");
                    List<DistrictsResult>ditList=new ArrayList<DistrictsResult>();
                    // Each element needs int id, string name and int lev; one missing or mistyped
                    // field throws JSONException, which is caught below, so nothing from that
                    // response is shown.
                    for(int i=0; i<arrayObj.length(); i++){
                        JSONObject siteObj = arrayObj.getJSONObject(i);
                        DistrictsResult dit=new DistrictsResult();
                        dit.setId(siteObj.getInt("id"));
                        dit.setName(siteObj.getString("name"));
                        dit.setLev(siteObj.getInt("lev"));
                        ditList.add(dit);
                    }
                    // A new adapter is set on every successful response; an empty obj array gives
                    // an empty list.
                    adapter=new ChildAddressAdapter(ditList);
                    address_list.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    class ChildAddressAdapter extends BaseAdapter{
        private List<DistrictsResult>ditList;

        public ChildAddressAdapter(List<DistrictsResult> ditList) {
            this.ditList = ditList;
        }
        @Override
        public int getCount() {
            return ditList.size();
        }
        @Override
        public DistrictsResult getItem(int position) {
            return ditList.get(position);
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a view is inflated and its TextView cached in a Cv tag only when
            // convertView is null; otherwise the cached holder is reused and only its text is
            // updated.
            Cv cv=null;
            if(convertView==null){
                convertView=LayoutInflater.from(ChooseRegisteDistrictDialog.this.context).inflate(R.layout.item_frm_area, null);
                cv=new Cv();
                cv.address=(TextView) convertView.findViewById(R.id.item_frm_area_text);
                convertView.setTag(cv);
            }else{
                cv=(Cv) convertView.getTag();
            }
            cv.address.setText(getItem(position).getName());
            return convertView;
        }
        class Cv{
            TextView address;
        }
    }
}
