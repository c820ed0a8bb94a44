/*
 * Shows a store's promotional goods in a pull-to-refresh list that the user can filter by
 * promotion status and sort by creation time or sales, and from which each entry can be opened,
 * edited or deleted. A single QueryStorePromGoodsListRequest, built in initParam, is shared by all
 * of these actions. The status dropdown and the two sort headers change its fields in place and
 * then call doSearch, which rebuilds the list adapter, clears the per-row state and pages the
 * search. onResume runs the same search. Whether a row's settings panel is open is stored in
 * prompStateList by list position, and a confirmed delete goes through an RPC whose success
 * removes the item from the adapter's data.
 */
package com.torvodor.yoop.zdb.wsc;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.proto.YoopResponse;
import com.torvodor.micromall.proto.wsc.store.request.QueryStorePromGoodsListRequest;
import com.torvodor.micromall.proto.wsc.store.request.StorePromGoodsDelRequest;
import com.torvodor.micromall.proto.wsc.store.request.StorePromGoodsOffRequest;
import com.torvodor.micromall.proto.wsc.store.request.StorePromGoodsOnRequest;
import com.torvodor.micromall.proto.wsc.store.response.QueryStorePromGoodsListResponse.StorePromGoodsDTO;
import com.torvodor.micromall.proto.wsc.store.response.StorePromGoodsDelResponse;
import com.torvodor.micromall.proto.wsc.store.response.StorePromGoodsOffResponse;
import com.torvodor.micromall.proto.wsc.store.response.StorePromGoodsOnResponse;
import com.torvodor.yoop.pulltorefresh.library.PullToRefreshListView;
import com.torvodor.yoop.pulltorefresh.ui.GridEmptyValue;
import com.torvodor.yoop.pulltorefresh.ui.PlugGridListView;
import com.torvodor.yoop.pulltorefresh.ui.SelectItem;
import com.torvodor.yoop.zdb.BaseActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.dialog.ChooseDialog;
import com.torvodor.yoop.zdb.dialog.ListViewDialog;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.rpc.RPCEngine;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import framework.utils.ViewUtils;
import framework.utils.view.annotation.ViewInject;
import framework.utils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店促销
 *
 */
public class ShopPromActivity extends BaseActivity {

    /**
     * Sent as the "from" extra when onChooseOrg opens the details screen.
     */
    public static String STORE_PROMGOOD_DETAILS = "store_promgood_Details";
    /**
     * Holds one PromState per bound row position, and entry i records whether row i's settings
     * panel is open. An entry is appended only when getMyCustView binds the position equal to the
     * current size. doSearch clears the list, and delShelfPromGood removes the entry at a deleted
     * item's index so the indices stay aligned with the adapter data.
     */
    private List<PromState> prompStateList;

    /**
     * 自定义布局
     * cachview为元素集合
     *
     */
    class CachView{
        /**
         * Row view holder, created once per inflated row and stored as the view's tag so recycled
         * rows skip findViewById.
         */
        CustomView item_wsc_goods_msg_img_left;
        TextView wsc_goods_msg_prom_left_day;	//距开始/离结束时间
        TextView wsc_goods_msg_set_tv;		//设置
        LinearLayout wsc_gooods_msg_set_ll;		//设置列表
        TextView wsc_item_goods_name_tv;		//商品名称
        TextView wsc_discount_good_sales_tv;	//待提货
        TextView wsc_item_goods_orig_price_tv;	//原价
        TextView wsc_item_goods_prom_price_tv; //促销价
        /**
         * Cover over the row that is shown only when the item's remaining quantity is exactly
         * zero.
         */
        ImageView wsc_item_good_nosale_cover;
    }

    /**
     * 设置ListView每一项状态
     *
     */
    class PromState{
        /**
         * True while this row's settings panel is open. The click handler in setGoodItem clears
         * every other entry, so one click leaves at most one row open.
         */
        private boolean state;

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }
    }
    /**
     * 返回键
     */
    @ViewInject(R.id.header_img_return)
    private ImageView img_return;

    /**
     * 发布新促销
     */
    @ViewInject(R.id.header_img_home)
    private ImageView img_release_good;

    /**
     * 标题
     */
    @ViewInject(R.id.header_tv_title)
    private TextView header_title;

    /**
     * 门店促销下组件
     *
     */
    @ViewInject(R.id.wsc_shelf_goods_rl)
    private RelativeLayout wsc_shelf_goods_rl;

    @ViewInject(R.id.wsc_shelf_goods_tv_shelf)
    private TextView wsc_shelf_goods_tv_shelf;

    @ViewInject(R.id.wsc_sort_goods_by_time_rl)
    private RelativeLayout wsc_sort_goods_by_time_rl;

    @ViewInject(R.id.wsc_sort_goods_by_time_icon)
    private ImageView wsc_sort_goods_by_time_icon;

    @ViewInject(R.id.wsc_sort_goods_by_time_tv)
    private TextView wsc_sort_goods_by_time_tv;

    @ViewInject(R.id.wsc_goods_sales_img_icon)
    private ImageView wsc_goods_sales_img_icon;

    @ViewInject(R.id.wsc_goods_sales_rl)
    private RelativeLayout wsc_goods_sales_rl;
    @ViewInject(R.id.wsc_goods_sales_tv)
    private TextView wsc_goods_sales_tv;

    @ViewInject(R.id.wsc_shelf_goods_img_down_arrow)
    private ImageView wsc_shelf_goods_img_down_arrow;

    /**
     * 传入参数:
     * eid,userId,
     * status:促销状态,orderBy:排序的列(3:上架时间， 4：销售量),sortType: 排序的方式
     *
     */
    private  int  status,orderBy;
    /**
     * True means the last request for the current sort column asked for ascending order, so the
     * next click on that same column switches to descending. Both sort columns share this flag,
     * and it is set back to true whenever the column changes.
     */
    private boolean sortFlag=true; //排序状态
    private String sortType;
    /**
     * 下拉刷新布局
     */
    @ViewInject(R.id.ptlistView)
    private PullToRefreshListView ptlistView;

    /**
     * Replaced with a new instance on every doSearch. Row click listeners read this field when
     * they fire, so they always act on the current adapter.
     */
    private PlugGridListView goods_adapter;
    /**
     * Built once in initParam and reused for every search. The status dropdown and the sort
     * headers change its fields in place before searching again.
     */
    private QueryStorePromGoodsListRequest request;
    /**
     * Kept as a field so that the item click listener created inside showShelfTypes can dismiss
     * the dialog after a choice.
     */
    private ListViewDialog listdlg;


    /*---------------------------------------------------------------------
                            wsc_act_shop_discount
     --------------------------------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wsc_act_shop_discount);
        // Fills the annotated view fields from the layout that was just set, so it must come after
        // setContentView and before initViews uses header_title and img_release_good.
        ViewUtils.inject(this);
        initViews();
        // Only prepares the request; no search starts here. The first load happens in onResume,
        // which Android calls after onCreate.
        initParam();
    }

    private void initViews() {
        header_title.setText("门店促销");
        img_release_good.setBackgroundResource(R.drawable.wsc_store_prom_release_goos);
        prompStateList = new ArrayList<ShopPromActivity.PromState>();
    }
    /**
     * 传入参数request初始化
     */
    private void initParam(){

        request = new QueryStorePromGoodsListRequest();
        request.setEid(Session.getInstance().getUser().getEid());
        request.setUserId(Session.getInstance().getUser().getUserId());
        // The default filter is status 1, the items currently on promotion, and it matches the
        // first entry of the dropdown built by getTypeList.
        status=StatusConstant.SHOP_PROM_SALE;//默认参数   1 促销中
        // -1 matches neither sort constant, so the first click on either sort header takes the
        // column-changed branch and asks for ascending order.
        orderBy=-1; //默认参数   默认排序
        sortType=SortYypeConstant.DESC;  //默认参数 降序
        request.setStatus(status);
        request.setOrderBy(orderBy);
        request.setSortType(sortType);
    }

    /**
     * 请求参数集合，默认值
     *
     */
    interface StatusConstant{
        /**
         * These codes are sent as the request status and compared with each item's getStatus in
         * setGoodItem. getTypeList also uses their string forms as the dropdown values.
         */
        int SHOP_PROM_SALE=1;  // 1 在售中
        int SHOP_PROM_OVERDUE=0;  // 0:已过期,
        int SHOP_PROM_WILL=2;  //2：将要在售
    }
    interface OrderByConstant{
        /**
         * Sort column codes sent in the request. sortByTime and sortBySales also compare against
         * them to tell a repeated click on the same column from a column change.
         */
        int PROM_GOOD_CREATE_TIME=3;   //创建时间
        int PROM_GOOD_SALE=4;     //销售量
    }
    interface SortYypeConstant{
        String ASC="asc";
        String DESC="desc";
    }
    /**
     * 返回键
     * @param v  参数
     */
    @OnClick(R.id.header_img_return)
    private void OnReturnClick(View v) {
        finish();
    }
    /**
     * 发布新商品
     * @param v  参数
     */
    @OnClick(R.id.header_img_home)
    private void OnAddGoodsClick(View v) {
        Intent intent = new Intent(this, ReleaseGoodsActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.wsc_shelf_goods_rl)
    private void chooseShelfType(View v){
        // setColor for this header only resets both sort headers to grey, since the dropdown
        // itself is not a sort column.
        setColor(R.id.wsc_shelf_goods_rl);
        showShelfTypes();
    }

    @OnClick(R.id.wsc_sort_goods_by_time_rl)
    private void sortByTime(View v){
        setColor(R.id.wsc_sort_goods_by_time_rl);
        // Worked sequence for this header: if the previous column was -1 or sales, the request
        // asks for ascending order and the icon stays as setColor left it, up and red. A second
        // click sees sortFlag true, asks for descending and shows the down icon. A third click
        // goes back to ascending with the up icon.
        if(orderBy!=OrderByConstant.PROM_GOOD_CREATE_TIME){   // 此处判断状态： 若不是页面排序方式
            request.setSortType(SortYypeConstant.ASC);
            sortFlag=true;
        }else{
            if(sortFlag){
                request.setSortType(SortYypeConstant.DESC);
                sortFlag=false;
                wsc_sort_goods_by_time_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_down_red);
            }else{
                request.setSortType(SortYypeConstant.ASC);
                sortFlag=true;
                wsc_sort_goods_by_time_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
            }
        }
        // orderBy is updated only after the check above, because the check must compare against
        // the column of the previous request.
        orderBy=OrderByConstant.PROM_GOOD_CREATE_TIME;
        request.setOrderBy(orderBy);
        doSearch(request);
    }

    @OnClick(R.id.wsc_goods_sales_rl)
    private void sortBySales(View v){
        setColor(R.id.wsc_goods_sales_rl);
        // Uses the same toggle as sortByTime but for the sales column. Because sortFlag is shared,
        // switching from the time column always restarts at ascending.
        if(orderBy!=OrderByConstant.PROM_GOOD_SALE){
            request.setSortType(SortYypeConstant.ASC);
            sortFlag=true;
        }else{
            if(sortFlag){
                request.setSortType(SortYypeConstant.DESC);
                sortFlag=false;
                wsc_goods_sales_img_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_down_red);
            }else{
                request.setSortType(SortYypeConstant.ASC);
                sortFlag=true;
                wsc_goods_sales_img_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
            }
        }
        orderBy=OrderByConstant.PROM_GOOD_SALE;
        request.setOrderBy(orderBy);
        doSearch(request);
    }

    /**
     * 显示下拉列表
     *
     */
    private void showShelfTypes(){
        final List<SelectItem> datas = getTypeList();
        final DialogParam dlgparam=new DialogParam();
        dlgparam.direction=Gravity.RIGHT;
        LinearLayout ll=(LinearLayout) findViewById(R.id.ll_below_top);
        // The dialog's vertical offset is the bottom edge of ll_below_top, so the list opens just
        // under that bar.
        dlgparam.y=(Integer)ll.getBottom();	//弹出窗口的位置
        final TextView shelfType=(TextView) wsc_shelf_goods_rl.findViewById(R.id.wsc_shelf_goods_tv_shelf);
        // Builds the dialog's text list and preselects the entry whose text equals the current
        // label. If no entry matches, selPos keeps whatever default DialogParam gives it.
        for (int i = 0; i < datas.size(); i++) {
            String title = datas.get(i).getText();
            if(title!=null && title.equals(shelfType.getText().toString()))
                dlgparam.selPos = i;
            dlgparam.alist_content.add(datas.get(i).getText());
        }
        listdlg = new ListViewDialog(ShopPromActivity.this,R.style.DialogListView,false,false,dlgparam,
                null,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view,
                                            int postion, long id) {
                        // Reads the stored value rather than using the position, because the
                        // dropdown order is 1, 2, 0. For example, position 1 (未启动) gives the value
                        // "2", so status becomes 2.
                        status =Integer.parseInt(datas.get(postion).getValue());
                        request.setStatus(status);
                        shelfType.setText(((SelectItem)datas.get(postion)).getText());
                        dlgparam.selPos=postion;
                        doSearch(request);
                        listdlg.dismiss();
                    }
                },
                null);
        // The arrow shows the down icon while the dialog is open and goes back to the up icon on
        // any dismissal, including the one that follows a selection.
        listdlg.setOnDismissListener(new DialogInterface.OnDismissListener(){
            @Override
            public void onDismiss(DialogInterface dialog) {
                wsc_shelf_goods_img_down_arrow.setBackgroundResource(R.drawable.wsc_filter_up_icon);
            }
        });
        wsc_shelf_goods_img_down_arrow.setBackgroundResource(R.drawable.wsc_filter_down_shelf_icon);
        listdlg.show();
    }
    /**
     * 显示的数据源
     *
     * @return...
     */
    private List<SelectItem> getTypeList(){
        // Entries are text/value pairs, where each value is the status code as a string and is
        // parsed back with Integer.parseInt in showShelfTypes.
        List<SelectItem> datas = new ArrayList<SelectItem>();
        datas.add(new SelectItem(StatusConstant.SHOP_PROM_SALE+"","促销中"));
        datas.add(new SelectItem(StatusConstant.SHOP_PROM_WILL+"","未启动"));
        datas.add(new SelectItem(StatusConstant.SHOP_PROM_OVERDUE+"","已过期"));
        return datas;
    }

    /**
     * 根据点击的按钮设置颜色
     *
     * @param resID 参数
     */
    private void setColor(int resID) {
        // Every branch first calls recoverColor, so only the header that was clicked ends up red
        // and the other goes back to grey.
        switch (resID) {
            case R.id.wsc_shelf_goods_rl:
                recoverColor();
                break;
            case R.id.wsc_sort_goods_by_time_rl:
                recoverColor();
                wsc_sort_goods_by_time_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                wsc_sort_goods_by_time_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
                break;
            case R.id.wsc_goods_sales_rl:
                recoverColor();
                wsc_goods_sales_tv.setTextColor(getResources().getColor(R.color.color_ea1c1c));
                wsc_goods_sales_img_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_red);
                break;
            default:
                break;
        }
    }

    /**
     * 下拉布局初始化
     */
    private void initAdapter() {

        GridEmptyValue g_empty_value = new GridEmptyValue(-1,R.drawable.skyline_result_null,"抱歉，没有找到符合条件的商品");
            // The adapter is bound to ptlistView, the shared request and the store service URL. It
            // hands row binding to getMyCustView and item taps to onChooseOrg.
            goods_adapter = new PlugGridListView(this,ptlistView,request,ShopRemoteService.instance().getWscServiceUrl()){
            @Override
            public View getRowView(final int position, View convertView, ViewGroup parent) {
                return getMyCustView(position, convertView, parent);
            }

            @Override
            public void onItemSelect(View view, int position) {
                StorePromGoodsDTO  dto=(StorePromGoodsDTO)getItem(position);
                onChooseOrg(dto);

            }

        };

    }

    /**
     * 为单元格赋值，设置响应事件
     * @param position
     * @param convertView
     * @param parent
     *
     */
    private View getMyCustView(final int position, View convertView, ViewGroup parent){

        final CachView cv;
        // A new row is inflated and its child views are cached in a CachView tag. A recycled row
        // reuses the tag.
        if(convertView==null){
            cv=new CachView();

            convertView = getLayoutInflater().inflate(R.layout.wsc_item_goods_msg, null);
            cv.item_wsc_goods_msg_img_left = (CustomView)convertView.findViewById(R.id.item_wsc_goods_msg_img_left);
            cv.wsc_discount_good_sales_tv = (TextView)convertView.findViewById(R.id.wsc_discount_good_sales_tv);
            cv.wsc_goods_msg_prom_left_day = (TextView)convertView.findViewById(R.id.wsc_goods_msg_prom_left_day);
            cv.wsc_goods_msg_set_tv = (TextView)convertView.findViewById(R.id.wsc_goods_msg_set_tv);
            cv.wsc_item_goods_name_tv = (TextView)convertView.findViewById(R.id.wsc_item_goods_name_tv);
            cv.wsc_item_goods_orig_price_tv = (TextView)convertView.findViewById(R.id.wsc_item_goods_orig_price_tv);
            cv.wsc_item_goods_prom_price_tv = (TextView)convertView.findViewById(R.id.wsc_item_goods_prom_price_tv);
            cv.wsc_gooods_msg_set_ll= (LinearLayout)convertView.findViewById(R.id.wsc_gooods_msg_set_ll);
            cv.wsc_item_good_nosale_cover= (ImageView)convertView.findViewById(R.id.wsc_item_good_nosale_cover);
            convertView.setTag(cv);
        }else
        {
            cv=(CachView) convertView.getTag();
        }
        final StorePromGoodsDTO item = (StorePromGoodsDTO) goods_adapter.getItem(position);
        // A position equal to the list size has not been seen since the last search, so it gets a
        // closed entry and its panel is hidden. For a known position, the stored flag is applied
        // so that a recycled view does not keep another row's panel visibility.
        if(prompStateList.size()==position)
        {
            PromState promState=new PromState();
            promState.setState(false);
            prompStateList.add(promState);
            cv.wsc_gooods_msg_set_ll.setVisibility(View.INVISIBLE);
        }else
        {
            if(prompStateList.get(position).state)
                showPromp(cv.wsc_gooods_msg_set_ll,item);
            else
                cv.wsc_gooods_msg_set_ll.setVisibility(View.INVISIBLE);
        }
        // Row content is filled and the settings click listener is set again on every bind,
        // because a recycled view may belong to a different position.
        setGoodItem(cv,item,position);
        return convertView;
    }

    private void setGoodItem(final CachView cv,final StorePromGoodsDTO item,final int position){
        int nonqty=item.getNonDeliveryQty();
        // The pending-pickup label appears only for a positive quantity. A value of zero or less
        // hides the label but keeps its space.
        if(nonqty<=0)
            cv.wsc_discount_good_sales_tv.setVisibility(View.INVISIBLE);
        else
        {
            cv.wsc_discount_good_sales_tv.setVisibility(View.VISIBLE);
            cv.wsc_discount_good_sales_tv.setText("待提货  "+item.getNonDeliveryQty());
        }
        // Example: status 2 with remainDay 3 shows 距开始3天, and status 1 with remainDay 5 shows
        // 剩余5天.
        int goodState=item.getStatus();
        if(goodState==StatusConstant.SHOP_PROM_OVERDUE)
        {
            cv.wsc_goods_msg_prom_left_day.setText("已过期");
        }else if(goodState==StatusConstant.SHOP_PROM_SALE){
            cv.wsc_goods_msg_prom_left_day.setText("剩余"+item.getRemainDay()+"天");
        }else if(goodState==StatusConstant.SHOP_PROM_WILL)
        {
            cv.wsc_goods_msg_prom_left_day.setText("距开始"+item.getRemainDay()+"天");
        }
        cv.wsc_item_goods_name_tv.setText(item.getGoodsName());
        cv.wsc_item_goods_orig_price_tv.setText("¥"+ CodeUtil.formatNum(item.getBulkPrice(), ""));
        cv.wsc_item_goods_prom_price_tv.setText("¥"+CodeUtil.formatNum(item.getPromPrice(), ""));
        if(item.getRemainQty()==0){
            cv.wsc_item_good_nosale_cover.setVisibility(View.VISIBLE);
        }else{
            cv.wsc_item_good_nosale_cover.setVisibility(View.GONE);
        }
        // The image URL is resolved from the item's picUrl and then loaded into the row's
        // CustomView.
        String path=FileServiceUtil.getImgUrl(item.getPicUrl(), null, 0);
        ImageHelperUtils.getImageLoaderView(cv.item_wsc_goods_msg_img_left, path, -1, -1, -1);

        // This listener captures the position and item of the current bind, so after recycling it
        // points to the row that is now shown.
        cv.wsc_goods_msg_set_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处逻辑---若是之前显示未打开，则打开，并将state设为true
                if(prompStateList.get(position).state==false)
                {
                    showPromp(cv.wsc_gooods_msg_set_ll,item);
                    prompStateList.get(position).setState(true);
                }else{
                    prompStateList.get(position).setState(false);
                    cv.wsc_gooods_msg_set_ll.setVisibility(View.INVISIBLE);
                }
                // After the clicked row is toggled, every other entry is closed.
                // notifyDataSetChanged then rebinds the visible rows, and getMyCustView hides
                // their panels based on the updated flags.
                for(int i=0;i<prompStateList.size();i++)
                {
                    if(i!=position)
                        prompStateList.get(i).setState(false);
                }
                goods_adapter.notifyDataSetChanged();
            }
        });

    }
    /**
     * 调用set布局
     *
     */
    private void showPromp(final LinearLayout ll,final StorePromGoodsDTO item) {
        // Both action listeners are replaced on each call so that they act on the item the panel
        // is currently shown for.
        ll.setVisibility(View.VISIBLE);
        TextView handle_promgood_modify_tv=(TextView) ll.findViewById(R.id.handle_promgood_modify_tv);
        TextView handle_promgood_delete_tv=(TextView) ll.findViewById(R.id.handle_promgood_delete_tv);
        //1表示促销中,0表示已过期
        final int goodstate=item.getStatus();
        // Editing opens ReleaseGoodsActivity with the goodId, sheetId and status extras, plus a
        // "modify" extra set to "modify".
        handle_promgood_modify_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //修改活动
                Intent intent = new Intent(ShopPromActivity.this, ReleaseGoodsActivity.class);
                item.getGoodsId();
                intent.putExtra("goodId", item.getGoodsId());
                intent.putExtra("sheetId", item.getSheetId());
                intent.putExtra("modify", "modify");
                intent.putExtra("status",item.getStatus());

                startActivity(intent);
            }
        });
        // The delete request is built before the dialog is shown, and it is sent only if the user
        // confirms.
        handle_promgood_delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                //删除活动
                final StorePromGoodsDelRequest delRequest=new StorePromGoodsDelRequest();
                delRequest.setEid(Session.getInstance().getUser().getEid());
                delRequest.setUserId(Session.getInstance().getUser().getUserId());
                delRequest.setGoodsId(item.getGoodsId());
                delRequest.setSheetId(item.getSheetId());

                //弹出确认对话框
                ChooseDialog dialog=new ChooseDialog(ShopPromActivity.this,"确定要删除该商品吗？");
                dialog.setOnClickChooseLister(new ChooseDialog.OnClickChoose()
                {
                    @Override
                    public void onClickChoose(int reuslt) {
                        // A choose result of 0 is treated as confirmation. Any other result leaves
                        // the item unchanged.
                        if(reuslt==0)
                            delShelfPromGood(delRequest,ll);
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * 恢复颜色
     *
     */
    private void recoverColor() {
        // Returns both sort headers to grey text and the default up icon. setColor then highlights
        // the header that was clicked.
        wsc_sort_goods_by_time_tv.setTextColor(getResources().getColor(R.color.color_333333));
        wsc_goods_sales_tv.setTextColor(getResources().getColor(R.color.color_333333));
        wsc_sort_goods_by_time_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_default);
        wsc_goods_sales_img_icon.setBackgroundResource(R.drawable.sykline_promotion_querybar_ico_up_default);
    }

    /**
     * 设置item点击响应事件
     * @param storePromGoodsDTO  项值
     */
    private void onChooseOrg(StorePromGoodsDTO storePromGoodsDTO){

        // Opens the details screen for the tapped item, which is identified by goodsId and
        // sheetId.
        Intent intent = new Intent(ShopPromActivity.this,WscStoreGoodDetailsActivity.class);
        intent.putExtra("goodId", storePromGoodsDTO.getGoodsId());
        intent.putExtra("sheetId", storePromGoodsDTO.getSheetId());
        intent.putExtra("from",STORE_PROMGOOD_DETAILS);
        startActivity(intent);
    }

    /**
     * 上架
     */
    private void upShelfPromGood(final StorePromGoodsOnRequest onRequest ,final LinearLayout ll) {
        // Sends the on-shelf request. When the reply arrives, the panel is hidden whatever the
        // outcome. On success, the first adapter item whose goodsId equals the request's goodsId
        // is removed, and the list is refreshed.
        RPCEngine.getInstance().sendRPCRequest(ShopPromActivity.this,
                onRequest,
                new RPCEngine.YoopResponseListener(){
                    @Override
                    public void onResponse(YoopResponse response) {
                        ll.setVisibility(View.INVISIBLE);
                        StorePromGoodsOnResponse onRes=(StorePromGoodsOnResponse) response;
                        if(onRes.isSuccess()){
                            //删除adapter里对应项
                            ArrayList<StorePromGoodsDTO> promGoodsList=null;
                            try {
                                promGoodsList=(ArrayList<StorePromGoodsDTO>)goods_adapter.getDates();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            for(int i=0;i<promGoodsList.size();i++)
                            {
                                StorePromGoodsDTO item=(StorePromGoodsDTO)promGoodsList.get(i);
                                if(item.getGoodsId()==onRequest.getGoodsId())
                                {
                                    promGoodsList.remove(i);
                                    break;
                                }
                            }
                            goods_adapter.notifyDataSetChanged();
                        }
                    }
                },
                ShopRemoteService.instance().getWscServiceUrl());
    }
    /**
     * 下架
     */
    private void downShelfPromGood(final StorePromGoodsOffRequest offrRequest, final LinearLayout ll) {
        // Works like upShelfPromGood but with the off-shelf request and response. Here the panel
        // is hidden with GONE instead of INVISIBLE.
        RPCEngine.getInstance().sendRPCRequest(ShopPromActivity.this,
                offrRequest,
                new RPCEngine.YoopResponseListener(){
                    @Override
                    public void onResponse(YoopResponse response) {
                        ll.setVisibility(View.GONE);
                        StorePromGoodsOffResponse onRes=(StorePromGoodsOffResponse) response;
                        if(onRes.isSuccess()){
                            //删除adapter里对应项
                            ArrayList<StorePromGoodsDTO> promGoodsList=null;
                            try {
                                promGoodsList=(ArrayList<StorePromGoodsDTO>)goods_adapter.getDates();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            for(int i=0;i<promGoodsList.size();i++)
                            {
                                StorePromGoodsDTO item=(StorePromGoodsDTO)promGoodsList.get(i);
                                if(item.getGoodsId()==offrRequest.getGoodsId())
                                {
                                    promGoodsList.remove(i);
                                    break;
                                }
                            }
                            goods_adapter.notifyDataSetChanged();
                        }
                    }
                },
                ShopRemoteService.instance().getWscServiceUrl());


    }

    /**
     * 删除商品
     *
     */
    private void delShelfPromGood(final StorePromGoodsDelRequest delrRequest, final LinearLayout ll) {
        // Sends the delete request. On success, it removes the first item whose sheetId matches
        // the request, along with the prompStateList entry at the same index, so that later
        // positions still line up with their open/closed flags.
        RPCEngine.getInstance().sendRPCRequest(ShopPromActivity.this,
                delrRequest,
                new RPCEngine.YoopResponseListener(){
                    @Override
                    public void onResponse(YoopResponse response) {
                        // The panel is hidden as soon as any reply arrives, including a failed
                        // one.
                        ll.setVisibility(View.GONE);
                        StorePromGoodsDelResponse onRes=(StorePromGoodsDelResponse) response;
                        if(onRes.isSuccess()){
                            //删除adapter里对应项
                            ArrayList<StorePromGoodsDTO> promGoodsList=null;
                            try {
                                promGoodsList=(ArrayList<StorePromGoodsDTO>)goods_adapter.getDates();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            for(int i=0;i<promGoodsList.size();i++)
                            {
                                StorePromGoodsDTO item=(StorePromGoodsDTO)promGoodsList.get(i);
                                if(item.getSheetId()==delrRequest.getSheetId())
                                {
                                    promGoodsList.remove(i);
                                    prompStateList.remove(i);
                                    break;
                                }
                            }
                            goods_adapter.notifyDataSetChanged();
                        }
                    }
                },
                ShopRemoteService.instance().getWscServiceUrl());
    }
    /**
     * 执行查询
     * 每次查询重建adapter并清空各项状态
     */
    private void doSearch(final QueryStorePromGoodsListRequest request) {

            // A new adapter is built for each search, and the state list is cleared so that its
            // indices start again from 0 as the new rows are bound. initAdapter must run first
            // because the new adapter is the one that runs the search.
            initAdapter();
            prompStateList.clear();
            goods_adapter.doPageSearch(request);

    }
	@Override
	protected void onResume() {
		// Searching on every resume reloads the list after returning from the release, edit or
		// details screens, and it also closes any settings panel that was open.
		doSearch(request);
		super.onResume();

	}

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
