/*
 * An activity that lists hot goods and lets the user re-query them by sort order, by a filter
 * dialog (vender, brand, category), by a typed name or a scanned barcode, and open the shopping
 * cart. Every user action follows the same path: it updates the underscore-prefixed query fields,
 * then calls setRequest to copy them into the shared CgenarelQueryValue, then calls hguu.doSearch.
 * The helper received that same request object when it was built in initData, so setRequest must
 * run before each search. ShowView only recolours the sort bar and is called alongside the query
 * methods. It does not change the query itself.
 */
package com.torvodor.yoop.zdb;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvodor.yoop.pulltorefresh.library.PullToRefreshGridView;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.AllVendersResult;
import com.torvodor.yoop.zdb.common.model.CategoryValue;
import com.torvodor.yoop.zdb.common.model.CgenarelQueryValue;
import com.torvodor.yoop.zdb.controller.Command;
import com.torvodor.yoop.zdb.controller.Operation;
import com.torvodor.yoop.zdb.dialog.LoginDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.dialog.filterdialog.GoodAndOrderFilterDialog;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.business.GetCartCountUtil;
import com.torvodor.yoop.zdb.util.business.HotGoodsUiUtil;
import com.torvodor.yoop.zdb.util.business.LoginUtil;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.HashMap;

/**
 * 甄订宝--热门商品
 */
public class HotGoodsActivity extends BaseActivity {


    @ViewInject(R.id.search_bar_img_icon)
    private ImageView search_bar_img_icon;
    /**
     * Search box whose trimmed text becomes _name when Enter is pressed or a barcode is scanned.
     */
    @ViewInject(R.id.search_bar_txt_name)
    private EditText search_bar_txt_name;

    @ViewInject(R.id.result_null_layout_info)
    private LinearLayout  result_null_layout_info;


    /**
     * Log tag used only when the cart-count refresh in onResume throws.
     */
    private final   String TAG = "HotGoodsFragment";
    /**
     * Direction of the next price sort: 1 gives "asc" and 2 gives "desc". queryPrice flips it
     * after each price query, and ShowView case 3 reads it to pick the up or down arrow.
     */
    private int pricetype = 1;
    /**
     * Layout state toggled between 1 and 2 by the layout button. It only selects which icon that
     * button shows. The actual switch is left to hguu.switchLayout.
     */
    private int showtype = 1;

    @ViewInject(R.id.search_bar_left_lyt)
    private LinearLayout search_bar_left_lyt;
    @ViewInject(R.id.search_bar_right_txt)
    private Button search_bar_right_txt;

    @ViewInject(R.id.search_bar_right_img)
    private ImageView img_rfilter;
    @ViewInject(R.id.search_bar_right_scan)
    private TextView search_bar_right_scan;
    /**
     * Query object shared with hguu. setRequest fills it in place rather than replacing it, so the
     * helper keeps seeing current values.
     */
    private CgenarelQueryValue request = new CgenarelQueryValue();

    @ViewInject(R.id.frm_genarel_imageview_querybar_zh)
    private ImageView frm_genarel_imageview_querybar_zh;
    @ViewInject(R.id.frm_genarel_textview_querybar_zh)
    private TextView frm_genarel_textview_querybar_zh;
    @ViewInject(R.id.frm_genarel_imageview_querybar_xl)
    private ImageView frm_genarel_imageview_querybar_xl;
    @ViewInject(R.id.frm_genarel_textview_querybar_xl)
    private TextView frm_genarel_textview_querybar_xl;
    @ViewInject(R.id.frm_genarel_imageview_querybar_jg)
    private ImageView frm_genarel_imageview_querybar_jg;
    @ViewInject(R.id.frm_genarel_textview_querybar_jg)
    private TextView frm_genarel_textview_querybar_jg;
    @ViewInject(R.id.frm_genarel_imageview_querybar_sx)
    private ImageView frm_genarel_imageview_querybar_sx;
    @ViewInject(R.id.frm_genarel_textview_querybar_sx)
    private TextView frm_genarel_textview_querybar_sx;
    @ViewInject(R.id.frm_genarel_imageview_layout)
    private ImageView frm_genarel_imageview_layout;

    @ViewInject(R.id.frm_genarel_linlayout_pageshow)
    private LinearLayout frm_genarel_linlayout_pageshow;
    @ViewInject(R.id.frm_genarel_text_page)
    private TextView frm_genarel_text_page;
    @ViewInject(R.id.frm_genarel_text_totalpage)
    private TextView frm_genarel_text_totalpage;

    @ViewInject(R.id.frm_genarel_lv)
    private PullToRefreshListView frm_genarel_listview;
    @ViewInject(R.id.frm_genarel_gridview)
    private PullToRefreshGridView frm_genarel_gridview;


    @ViewInject(R.id.frm_genarel_text_cartqty)
    private TextView frm_genarel_text_cartqty;
    @ViewInject(R.id.frm_genarel_image_totop)
    private ImageView frm_genarel_image_totop;
    @ViewInject(R.id.frm_genarel_framelayout)
    private FrameLayout frm_genarel_framelayout;

    private HotGoodsUiUtil hguu;
    /**
     * Display names of the current filter under the keys "venderName", "brandName" and "cateName".
     * It is handed to the filter dialog so the dialog can show prior choices, and ClearQuery
     * empties it.
     */
    private HashMap<String, Object> querymap = new HashMap<String, Object>();
    /**
     * Together with vender and brand below, these are the last objects returned by the filter
     * dialog, passed back in when it reopens.
     */
    private CategoryValue chooseCat;
    private AllVendersResult.AllvendersInfo vender;
    private AllVendersResult.AllvendersInfo brand;

    /**
     * Action of the barcode scan intent. onScan also restricts the intent to this app's own
     * package.
     */
    public static final String SCAN_INTENT = "com.phonegap.plugins.barcodescanner.SCAN";
    /**
     * Request code that onActivityResult matches to recognise a returning scan.
     */
    public static final int REQUEST_CODE = 1000;

    /**
     * For these filter ids, -1 means no filter. ClearQuery and the dialog callback reset them to
     * -1.
     */
    private int _catId = -1;
    private int _venderId = -1;
    private int _brandID = -1;
    private String _name = "";
    /**
     * Sort key sent with the request. -1 with "asc" is the default order set by querySynthesize, 0
     * with "desc" is set by querySalesVolume, and 1 is set by queryPrice.
     */
    private int _orderBy = -1;
    private String _sortType = "asc";
    /**
     * Nothing in this class changes pageno or pagesize, so every setRequest writes page 1 with 10
     * rows.
     */
    private int pageno = 1;
    private int pagesize = 10;

    private GoodAndOrderFilterDialog dlg_filter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // ViewUtils.inject must follow setContentView and precede initUi. Until injection, every
        // @ViewInject field is null.
        setContentView(R.layout.frm_genarel);
        ViewUtils.inject(this);
        initUi();
        // initData runs before initListener because the listeners call hguu, which initData
        // creates.
        initData();
        initListener();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The cart count is refreshed on every resume, but only for a logged-in user. Any
        // exception is logged and swallowed so the resume still completes.
        if (LoginUtil.CheckLogin()){
            try{
                GetCartCountUtil.getCartCount(this,frm_genarel_text_cartqty,2);
            }catch (Exception ex){
                CodeUtil.dBug(TAG,ex.toString());
            }
        }
    }

    public void initUi() {
        // Sets the header title to "热门商品" (hot goods). Then the right button, filter image and
        // left area are hidden, and the scan button is shown instead.
        Base.getInstance().initHeadView(this, "热门商品", false, true);
        search_bar_right_txt.setVisibility(View.GONE);
        img_rfilter.setVisibility(View.GONE);
        search_bar_right_scan.setVisibility(View.VISIBLE);
        search_bar_left_lyt.setVisibility(View.GONE);
    }

    public void initData() {
        // Fills the request with the default field values before it is handed to the helper and
        // the first search runs.
        setRequest();
        hguu = new HotGoodsUiUtil(this, "queryrandgoodslist", frm_genarel_text_cartqty,
                frm_genarel_listview, frm_genarel_gridview, request, frm_genarel_linlayout_pageshow,
                frm_genarel_text_page, frm_genarel_text_totalpage, frm_genarel_image_totop);
        hguu.initGridGrid();
        hguu.doSearch();

    }

    public void initListener() {
        // Each sort option has an image and a text view. Both views get identical handlers, so
        // tapping either has the same effect.
        frm_genarel_imageview_querybar_zh
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowView(1);
                        querySynthesize();
                    }
                });
        frm_genarel_textview_querybar_zh
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowView(1);
                        querySynthesize();
                    }
                });
        frm_genarel_imageview_querybar_xl
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowView(2);
                        querySalesVolume();
                    }
                });
        frm_genarel_textview_querybar_xl
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowView(2);
                        querySalesVolume();
                    }
                });
        frm_genarel_imageview_querybar_jg
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowView(3);
                        queryPrice();
                    }
                });
        frm_genarel_textview_querybar_jg
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ShowView(3);
                        queryPrice();
                    }
                });
        frm_genarel_imageview_querybar_sx
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        querySX();
                    }
                });
        frm_genarel_textview_querybar_sx
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        querySX();
                    }
                });
        frm_genarel_imageview_layout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Flips showtype 1↔2 and swaps the icon to match. switchLayout is called
                        // on every tap whatever the state.
                        if (showtype == 1) {
                            showtype = 2;
                            frm_genarel_imageview_layout
                                    .setImageDrawable(getResources()
                                            .getDrawable(
                                                    R.drawable.sykline_promotion_querybar_ico51));
                        } else if (showtype == 2) {
                            showtype = 1;
                            frm_genarel_imageview_layout
                                    .setImageDrawable(getResources()
                                            .getDrawable(
                                                    R.drawable.sykline_promotion_querybar_ico5));
                        }
                        hguu.switchLayout();
                    }
                });


        // 按钮监听
        search_bar_right_scan.setOnClickListener(onScanClickListener);

        search_bar_txt_name.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 点击回车后按输入的名称重新搜索并收起键盘
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Enter starts a fresh name search. ClearQuery drops vender, brand and
                    // category filters, and _orderBy returns to -1. _sortType is not reset here,
                    // so it keeps whatever the last sort set.
                    ClearQuery();
                    ShowView(1);
                    _orderBy = -1;
                    _name = search_bar_txt_name.getText().toString().trim();
                    setRequest();
                    hguu.doSearch();
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    // Hides the soft keyboard after the search is issued.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning false lets the EditText also handle the key normally.
                return false;
            }
        });
        frm_genarel_image_totop.setOnClickListener(new View.OnClickListener() {
            // Scrolls only the grid view back to its first item.
            @Override
            public void onClick(View v) {
                ((GridView) frm_genarel_gridview.getRefreshableView()).setSelection(0);
            }
        });
    }

    /**
     * 进入购物车，未登录时先弹出登录对话框 <br>
     */
    @OnClick(R.id.search_bar_right_cart_lyt)
    public void shoppingcart(View view){
        // Both branches send the same activity-switch command. For a guest, sending is deferred to
        // the login dialog's success callback, so a cancelled login never reaches the cart.
        if (LoginUtil.CheckLogin()){
            Command cmd = new Command(1);
            cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ShoppingCartActivity";
            cmd.getTransfer()._stateCode = "HotGoodsActivity";
            Operation.getInstance().sendTurnActivityCmd(this, cmd);
        }else {
            // 弹出登录对话框
            DialogParam dlgparam = new DialogParam();
            dlgparam.direction = 4;
            dlgparam.title = "系统登录";
            dlgparam.portions = DialogParam.PORTIONS_WIDTH;
            dlgparam.txt_content = "";
            dlgparam.type = 1;
            LoginDialog loginDlg = new LoginDialog(this, R.style.DialogFilter, dlgparam,new LoginDialog.AfterLoginSuccess() {
                @Override
                public void loginsucess() {
                    Command cmd = new Command(1);
                    cmd.getTransfer()._target_activity_name = Constant.PACKAGENAME + ".ShoppingCartActivity";
                    cmd.getTransfer()._stateCode = "HotGoodsActivity";
                    Operation.getInstance().sendTurnActivityCmd(HotGoodsActivity.this, cmd);
                }
            });// 创建Dialog并设置样式主题
            loginDlg.show();// 显示Dialog
        }
    }

    /**
     * 显示选择的那个排序方法 <br>
     *
     * @param click 选中的排序项
     */
    public void ShowView(int click) {
        // Highlights the chosen sort option in red and greys the others. Cases 1 to 3 reset the
        // other two sort options but leave the filter option's colours as they were. Case 4 greys
        // the three sort options. Values outside 1 to 4 change nothing.
        switch (click) {
            case 1:
                frm_genarel_textview_querybar_zh.setTextColor(getResources()
                        .getColor(R.color.color_red_ea1c1c));
                frm_genarel_imageview_querybar_zh.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico11));

                frm_genarel_textview_querybar_xl.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_xl.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico2));
                frm_genarel_textview_querybar_jg.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_jg.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
                break;
            case 2:
                frm_genarel_textview_querybar_xl.setTextColor(getResources()
                        .getColor(R.color.color_red_ea1c1c));
                frm_genarel_imageview_querybar_xl.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico21));

                frm_genarel_textview_querybar_zh.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_zh.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico1));
                frm_genarel_textview_querybar_jg.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_jg.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
                break;
            case 3:
                frm_genarel_textview_querybar_jg.setTextColor(getResources()
                        .getColor(R.color.color_red_ea1c1c));
                // This reads pricetype before queryPrice flips it, because the listeners call
                // ShowView(3) first. With pricetype 1 the red up arrow is shown, matching the
                // "asc" query about to run.
                if (pricetype == 1) {
                    frm_genarel_imageview_querybar_jg
                            .setImageDrawable(getResources().getDrawable(
                                    R.drawable.sykline_promotion_querybar_ico_up_red));
                } else if (pricetype == 2) {
                    frm_genarel_imageview_querybar_jg
                            .setImageDrawable(getResources().getDrawable(
                                    R.drawable.sykline_promotion_querybar_ico_down_red));
                }

                frm_genarel_textview_querybar_zh.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_zh.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico1));
                frm_genarel_textview_querybar_xl.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_xl.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico2));
                break;
            case 4:
                frm_genarel_textview_querybar_sx.setTextColor(getResources()
                        .getColor(R.color.color_red_ea1c1c));
                frm_genarel_imageview_querybar_sx.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico41));

                frm_genarel_textview_querybar_zh.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_zh.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico1));
                frm_genarel_textview_querybar_xl.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_xl.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico2));
                frm_genarel_textview_querybar_jg.setTextColor(getResources()
                        .getColor(R.color.color_686868));
                frm_genarel_imageview_querybar_jg.setImageDrawable(getResources()
                        .getDrawable(R.drawable.sykline_promotion_querybar_ico_up_default));
                break;

            default:
                break;
        }
    }

    /**
     * 条码扫描监听 <br>
     */
    private View.OnClickListener onScanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onScan();
        }
    };

    /**
     * 启动条码扫描 <br>
     */
    private void onScan() {
        Intent intentScan = new Intent(SCAN_INTENT);
        intentScan.addCategory(Intent.CATEGORY_DEFAULT);
        intentScan.setPackage(getApplicationContext().getPackageName());
        // The result arrives in onActivityResult with REQUEST_CODE.
        startActivityForResult(intentScan, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String barcodeId = intent.getStringExtra("MULTI_BARCODEID");
                // A scan is used only if the "MULTI_BARCODEID" extra exists and has at least 3
                // characters. Shorter or missing codes leave the current query and list unchanged.
                if (barcodeId != null && barcodeId.length() >= 3) {
                    ClearQuery();
                    ShowView(1);
                    _orderBy = -1;

                    // The code is put into the search box and read back trimmed, so the box and
                    // the name filter always show the same text.
                    search_bar_txt_name.setText(barcodeId);
                    _name = search_bar_txt_name.getText().toString().trim();

                    setRequest();

                    hguu.doSearch();
                }
            }
        }
    }

    // 改变请求对象的属性
    public void querySynthesize() {
        // Default order: no sort key, ascending. Filters and name stay as they are.
        _orderBy = -1;
        _sortType = "asc";
        setRequest();

        hguu.doSearch();
    }

    // 改变请求对象的属性
    public void querySalesVolume() {
        // Sorts by key 0 in descending order.
        _orderBy = 0;
        _sortType = "desc";
        setRequest();

        hguu.doSearch();
    }


    // 改变请求对象的属性
    public void queryPrice() {
        // The direction alternates per tap. The first tap with pricetype 1 sends orderBy 1 "asc"
        // and sets pricetype to 2. The next tap sends "desc" and sets it back to 1.
        _orderBy = 1;

        if (pricetype == 1) {
            _sortType = "asc";
        } else if (pricetype == 2) {
            _sortType = "desc";
        }

        setRequest();
        hguu.doSearch();

        // The flip happens after the search, so the next tap uses the opposite direction.
        if (pricetype == 1) {
            pricetype = 2;
        } else if (pricetype == 2) {
            pricetype = 1;
        }
    }

    // 筛选 改变请求对象的属性
    public void querySX() {
        // The dialog is recreated on every tap, seeded with querymap and the previous choices.
        DialogParam dlgParam = new DialogParam();
        dlgParam.type = 1;
        dlg_filter = new GoodAndOrderFilterDialog(this,
                R.style.DialogFilter, dlgParam,
                new GoodAndOrderFilterDialog.BackResultLister() {

                    @Override
                    public void backResult(AllVendersResult.AllvendersInfo result1,
                                           AllVendersResult.AllvendersInfo result2, CategoryValue result3) {
                        // A null result clears that filter: the id becomes -1 and its name an
                        // empty string. Example: if the user clears only the brand, _brandID
                        // becomes -1 while the vender and category keep their new values.
                        if (result1 != null) {
                            // The vender is kept as the dialog's first result for the next time it
                            // opens.
                            _venderId = result1.venderId;
                            querymap.put("venderName", result1.venderName);
                            vender = result1;
                        } else {
                            _venderId = -1;
                            querymap.put("venderName", "");
                        }
                        if (result2 != null) {
                            // The brand id is read from the venderId field of the second result,
                            // and its name from venderName.
                            _brandID = result2.venderId;
                            querymap.put("brandName", result2.venderName);
                            brand = result2;
                        } else {
                            _brandID = -1;
                            querymap.put("brandName", "");
                        }
                        if (result3 != null) {
                            _catId = result3.getCatId();
                            // A category without a name still gets an empty "cateName" entry, so
                            // the key is always present after a dialog result.
                            if (result3.getCatName() != null) {
                                querymap.put("cateName", result3.getCatName());
                            } else {
                                querymap.put("cateName", "");
                            }
                            chooseCat = result3;
                        } else {
                            _catId = -1;
                            querymap.put("cateName", "");
                        }

                        // The new filters keep the current sort order and name when the search
                        // runs.
                        setRequest();
                        hguu.doSearch();
                    }
                }, querymap, chooseCat, vender, brand);
        dlg_filter.show();// 显示Dialog
    }

    public void setRequest() {
        // If request were null, a fresh object would be created, but hguu would not receive it.
        if (request == null) {
            request = new CgenarelQueryValue();
        }
        request.setFilter(_name);
        request.setBrandId(_brandID);
        request.setCatId(_catId);
        // The eid comes from the current session user on every call, so setRequest depends on
        // Session holding a user.
        request.setEid(Session.getInstance().getUser().getEid());
        request.setVenderId(_venderId);
        request.setOrderBy(_orderBy);
        request.setSortType(_sortType);
        request.setPageNo(pageno);
        request.setPageSize(pagesize);
    }

    /**
     * Resets only the filter state. _name, _orderBy, _sortType and the saved vender and brand
     * objects are left unchanged, so callers set those themselves before setRequest.
     */
    public void ClearQuery() {
        querymap.clear();
        chooseCat = null;
        _venderId = -1;
        _brandID = -1;
        _catId = -1;
    }

}
