/*
 * Binds a list of GeneralValue goods to rows of item_frm_genarel_one and reuses row views through
 * a ContactItemView holder kept in each row's tag. Each bound row shows the picture, vendor, name,
 * spec, minimum order, bulk and pack prices and a promo icon, and gets a shopping button whose
 * click goes to addShopping. addShopping adds to the cart when logged in; otherwise it opens a
 * login dialog. After a successful login, the callback copies the stored eid into the kept request
 * and calls GenarelGetDataUtil.GetData with this adapter. The TextView, URL, request and two
 * layouts passed to the constructor are used only by these two calls.
 */
package com.torvodor.yoop.zdb.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.common.model.GeneralValue;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;
import com.torvodor.yoop.zdb.util.business.AddShoppingCartUtil;
import com.torvodor.yoop.zdb.util.business.GenarelGetDataUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import java.util.List;

public class GeneralListAdapter extends BaseAdapter {

    /**
     * Tag for the log line written at the end of getView.
     */
    public static String TAG = "GeneralListAdapter";
    Context _context;
    /**
     * Held by reference; the same list object is passed to GenarelGetDataUtil.GetData after login.
     */
    List<GeneralValue> _generalValues;
    private TextView _tv;
    private String _url;
    private CgenarelQueryValue _request;
    private FrameLayout _frameLayout;
    private LinearLayout _linearLayout;

    public GeneralListAdapter(Context context, List<GeneralValue> generalValues, TextView tv, String url, CgenarelQueryValue request,FrameLayout frameLayout, LinearLayout linearLayout) {
        _context = context;
        _generalValues = generalValues;
        _tv = tv;
        _url = url;
        _request = request;
        _frameLayout = frameLayout;
        _linearLayout = linearLayout;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView and getItem are not reached for it.
        return _generalValues == null ? 0 : _generalValues.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position from 0 to getCount() - 1.
        return _generalValues.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so it does not follow an item when the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		/*
		 * ListView有个优化策略，重复利用ListView的item
		 */
        ContactItemView cacheView;
        // The layout is inflated and its subviews looked up only when there is no recycled row;
        // later binds reuse the holder from the tag.
        if (convertView == null) {
            //R.layout.item_frm_genarel_one  --为整体商品列表的布局
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_frm_genarel_one, null);
            cacheView = new ContactItemView();
            cacheView.img_goods = (CustomView) convertView
                    .findViewById(R.id.item_frm_genarel_one_img_left);
            cacheView.img_isprom = (ImageView) convertView
                    .findViewById(R.id.item_frm_genarel_one_fav_icon);
            cacheView.txt_venderName = (TextView) convertView
                    .findViewById(R.id.item_frm_genarel_one_mid_txt0);
            cacheView.txt_goodsName = (TextView) convertView
                    .findViewById(R.id.item_frm_genarel_one_mid_txt1);
            cacheView.txt_packSpec = (TextView) convertView
                    .findViewById(R.id.item_frm_genarel_one_mid_txt2);
            cacheView.txt_minOrderQty = (TextView) convertView
                    .findViewById(R.id.item_frm_genarel_rtxt);
            cacheView.txt_bulkPrice = (TextView) convertView
                    .findViewById(R.id.item_frm_genarel_one_mid_txt3);
            cacheView.txt_packPrice = (TextView) convertView
                    .findViewById(R.id.item_frm_genarel_one_mid_txt4);
            cacheView.but_shopping = (Button) convertView
                    .findViewById(R.id.item_frm_genarel_one_btn_shopping);
            // 设置标记
            convertView.setTag(cacheView);
        } else {
            // 取出
            cacheView = (ContactItemView) convertView.getTag();
        }

        // A null entry leaves a recycled row showing whatever item was bound to it before.
        final GeneralValue gv = _generalValues.get(position);
        if (gv != null) {
            String picUrl = FileServiceUtil.getImgUrl(gv.getPicUrl(), null, 0);
            ImageHelperUtils.getImageLoaderView(cacheView.img_goods, picUrl,
                    -1, -1, -1);
            cacheView.txt_venderName.setText(gv.getVenderName());
            cacheView.txt_goodsName.setText(gv.getGoodsName());
            cacheView.txt_packSpec.setText("规格: " + gv.getSpec());
            // A quantity of 0 hides the label; for example, 10 with bulk unit "箱" becomes "10箱起批".
            if (gv.getMinOrderQty() == 0) {
                cacheView.txt_minOrderQty.setVisibility(View.GONE);
            } else {
                cacheView.txt_minOrderQty.setVisibility(View.VISIBLE);
                cacheView.txt_minOrderQty.setText(gv.getMinOrderQty()
                        + gv.getBulkUnit() + "起批");
            }
            // Only the exact text "0.00" blanks the field; for example, "12.50" with unit "斤"
            // shows "散价: ¥12.50/斤".
            if (gv.getBulkPrice().equalsIgnoreCase("0.00")) {
                cacheView.txt_bulkPrice.setText("");
            } else {
                cacheView.txt_bulkPrice.setText("散价: ¥" + gv.getBulkPrice() + "/"
                        + gv.getBulkUnit());
            }
            // Same rule as the bulk price, but built with the pack unit.
            if (gv.getPackPrice().equalsIgnoreCase("0.00")) {
                cacheView.txt_packPrice.setText("");
            } else {
                cacheView.txt_packPrice.setText("件价: ¥" + gv.getPackPrice() + "/"
                        + gv.getPackUnit());
            }
            // The tag carries the goods id, but the click handler below reads the id from the
            // captured gv.
            cacheView.but_shopping.setTag(gv.getGoodsId());
            if (gv.isIsprom()) {
                cacheView.img_isprom.setVisibility(View.VISIBLE);
            } else {
                cacheView.img_isprom.setVisibility(View.GONE);
            }
            // Button visibility changes only while logged in; when logged out it keeps its layout
            // default or the state left by an earlier bind of this recycled row.
            if(LoginUtil.CheckLogin()){
                if (gv.isIsco()) {
                    cacheView.but_shopping.setVisibility(View.VISIBLE);
                } else {
                    cacheView.but_shopping.setVisibility(View.GONE);
                }
            }
            // The listener is replaced on every bind so that a recycled button acts on the item
            // now shown, not an earlier one.
            cacheView.but_shopping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addShopping(gv.getVenderId(),gv.getGoodsId(),_tv);
                }
            });
        }
        // Runs once per getView call, so it logs for every row bound, not once per load.
        Log.d(TAG, "数据加载完毕");
        return convertView;

    }

    public void addShopping(int venderId,int goodsId,TextView tv){
        if(LoginUtil.CheckLogin()) {
            // Logged in: the cart call receives the context and the TextView passed to the
            // constructor.
            AddShoppingCartUtil.AddShopping(venderId, goodsId, _context, tv);
        }else
        {
            // Not logged in: build the parameters for a "系统登录" dialog with empty content text.
            DialogParam dlgparam = new DialogParam();
            dlgparam.direction = 4;
            dlgparam.title = "系统登录";
            dlgparam.portions = DialogParam.PORTIONS_HALF_MORE;
            dlgparam.txt_content = "";
            dlgparam.type = 1;
            LoginDialog loginDlg = new LoginDialog(_context, R.style.DialogFilter, dlgparam, new LoginDialog.AfterLoginSuccess() {

                @Override
                public void loginsucess() {
                    // The eid comes from the "user" SharedPreferences file opened in mode 0
                    // (private).
                    String eid = _context.getSharedPreferences("user", 0).getString("eid", "");
                    // The eid must be set on the request before GetData runs, because the reload
                    // uses this request object.
                    _request.setEid(Integer.valueOf(eid));
                    // Reloads with the stored URL, list, layouts and this adapter, so the data can
                    // be fetched again under the logged-in eid.
                    GenarelGetDataUtil.GetData(_context, _url, _request, _generalValues, _frameLayout, _linearLayout, GeneralListAdapter.this, null);
                }
            });
            loginDlg.show();
        }
    }

    // 商品列表的Item View
    class ContactItemView
    {
        // logo图片
        public CustomView img_goods;
        // 是否促销
        public ImageView img_isprom;
        /**
         * Holder fields are filled once when a row is inflated and read again each time that row
         * is rebound.
         */
        public TextView txt_goodsName;
        public TextView txt_venderName;
        public TextView txt_minOrderQty;
        public TextView txt_packSpec;
        public TextView txt_hotsales;
        public Button but_shopping;
        public TextView txt_bulkPrice;
        public TextView txt_packPrice;
    }
}
