/*
 * Backs a list of order rows in which each row's horizontally scrolling part moves in step with a
 * header, and whose pack and loose quantities are typed on a custom keyboard. Touching a quantity
 * field calls beginEdit, which records the field, its tag and the selected row, binds the keyboard
 * and refreshes the list. getView then restyles the selected row and finds the field again by its
 * tag. Each keyboard change runs onKeyBoardValueChange, which clamps the quantity, splits it into
 * packs and loose units, recomputes the row's discount value and refreshes the footer totals.
 * Moving to a field in another row reruns it with isFinish true so the minimum order quantity is
 * enforced. The views find their rows through tags such as "packQty:3".
 */
package com.torvodor.yoop.zdb.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvodor.yoop.zdb.HomeQuickOrderActivity;
import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.request.PromPlanBean;
import com.torvodor.yoop.zdb.analysis.request.Session;
import com.torvodor.yoop.zdb.analysis.result.PromPlanResult;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult;
import com.torvodor.yoop.zdb.common.model.PromGoodsBean;
import com.torvodor.yoop.zdb.common.model.PromotionValue;
import com.torvodor.yoop.zdb.dialog.BaseDialog2;
import com.torvodor.yoop.zdb.remote.ShopRemoteService;
import com.torvodor.yoop.zdb.ui.CHScrollView;
import com.torvodor.yoop.zdb.ui.ListEditText;
import com.torvodor.yoop.zdb.ui.ToastShow;
import com.torvodor.yoop.zdb.ui.keyboard.KeyboardUtil;
import com.torvodor.yoop.zdb.util.Base;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.Constant;
import com.torvodor.yoop.zdb.util.StringUtil;
import com.torvodor.yoop.zdb.util.business.PromPlanCalculationBak;

import framework.utils.volley.Response;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The context must be a HomeQuickOrderActivity, because both total refreshes cast it to read the
 * order data model. Only the four-argument constructor sets the two footer labels, and the
 * quantity and promotion paths write to them.
 */
public class HScrollAdapter extends BaseAdapter {
    public static String TAG = "HScrollAdapter";
    /**
     * Row i of the list shows dataModel.get(i). setData replaces this list and clear drops it.
     */
    private List<QuickOrderStoreGoodsResult.StoreOrderGood> dataModel = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
    /**
     * Holds the header scroll view first, then one scroll view per inflated row. A recycled row
     * adds nothing, so the list grows only while new row views are inflated.
     */
    private List<CHScrollView> mHScrollViews = new ArrayList<CHScrollView>();
    private Context context;
    private DeleteOrderGoodsLister deleteOrderGoodsLister;
    private TextView footer_vendRow_goodsRow;//订单底部区域的文本信息
    private TextView totalValueLabe_totalValue;//订单底部区域的文本信息
    /**
     * getView may bind a different EditText instance to the same row after recycling, so
     * setStyleOnFocus looks the field up again by curEditTextTag and replaces this reference.
     */
    private EditText curEditText = null;//处于编辑状态的EditText控件对象
    private KeyboardUtil keyboardUtil;//扩展的Keyboard类
    /**
     * -1 means no row is highlighted. getView compares it with each rowIndex to choose the focused
     * or plain style.
     */
    private int selectRow;//记录当前编辑的行
    /**
     * Has the form "packQty:N" or "bulkQty:N". It is kept as a string so the field can be found
     * again after the rows are rebound.
     */
    private String curEditTextTag;//当前操作的EditText的tag
    /**
     * Set after a keyboard edit, so that the next focus gain keeps the typed text instead of
     * selecting it all. The focus listener clears it.
     */
    private boolean reGetFocus = false;

    /**
     * The header scroll view is registered before any row, so it takes part in every
     * onScrollChanged.
     */
    public HScrollAdapter(Context context, CHScrollView headerScroll) {
        this.dataModel = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
        if (mHScrollViews == null) {
            mHScrollViews = new ArrayList<CHScrollView>();
        }
        // Starts with no highlighted row.
        setSelectRow(-1);
        mHScrollViews.add(headerScroll);
        this.context = context;
        initKeyBoard();
    }

    public HScrollAdapter(Context context, CHScrollView headerScroll
            , TextView footer_vendRow_goodsRow, TextView totalValueLabe_totalValue) {
        this.dataModel = new ArrayList<QuickOrderStoreGoodsResult.StoreOrderGood>();
        this.context = context;
        this.footer_vendRow_goodsRow = footer_vendRow_goodsRow;
        this.totalValueLabe_totalValue = totalValueLabe_totalValue;
        if (mHScrollViews == null) {
            mHScrollViews = new ArrayList<CHScrollView>();
        }
        setSelectRow(-1);
        mHScrollViews.add(headerScroll);
        initKeyBoard();
    }

    /**
     * The anonymous subclass passes the field the keyboard is editing (getEd) to
     * onKeyBoardValueChange with isFinish false. Every key press therefore recomputes the row, but
     * the minimum quantity is not enforced yet. Exceptions are printed and not passed on.
     */
    private void initKeyBoard() {
        keyboardUtil = new KeyboardUtil(context, null) {
            @Override
            protected void onValueChange() {
                try {
                    onKeyBoardValueChange(getEd(), false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        keyboardUtil.showKeyboard();
    }

    public int getSelectRow() {
        return selectRow;
    }

    public void setSelectRow(int selectRow) {
        this.selectRow = selectRow;
    }

    /**
     * Only drops focus. curEditText, its tag and the selected row stay recorded.
     */
    public void stopEditing() {
        if (curEditText != null) {
            curEditText.clearFocus();
        }
    }

    /**
     * Resets the edit state because the stored tag and row index point into the old list. The new
     * list is kept by reference, and this method does not call notifyDataSetChanged itself.
     */
    public void setData(List<QuickOrderStoreGoodsResult.StoreOrderGood> newData) {
        this.curEditText = null;
        this.curEditTextTag = null;
        setSelectRow(-1);
        this.dataModel = newData;
    }

    public List<QuickOrderStoreGoodsResult.StoreOrderGood> getData() {
        return this.dataModel;
    }

    @Override
    public int getCount() {
        return this.dataModel.size();
    }

    @Override
    public Object getItem(int position) {
        return this.dataModel.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is just its position, so ids are not stable across setData.
        return position;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View getView(final int rowIndex, View convertView, ViewGroup parent) {
        ContactItemView rowItemView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_quickorder, null);
            rowItemView = new ContactItemView();
            rowItemView.initComponent(convertView);
            rowItemView.initListener();
            // Registered once per inflated row, so this row then follows the header's horizontal
            // scroll.
            mHScrollViews.add(rowItemView.chscrollview);//记录所有的滚动控件
            convertView.setTag(rowItemView);
        } else {
            rowItemView = (ContactItemView) convertView.getTag();
        }
        // Also rewrites the row's field tags with this rowIndex, so later tag lookups match the
        // row now shown.
        rowItemView.initData(rowIndex);
        int currentColor;
        if (getSelectRow() == rowIndex) {
            setStyleOnFocus(rowItemView, convertView);
            currentColor = context.getResources().getColor(R.color.white);
            setFondColor(rowItemView, currentColor);
        } else {
            setStyleNoFocus(rowItemView, convertView);
            currentColor = context.getResources().getColor(R.color.color_black_515151);
            setFondColor(rowItemView, currentColor);
        }
        //3. 检查小于最小订货量
        rowItemView.checkMinOrderQty(currentColor);
        // Runs on every bind, so after a refresh the cursor of the field being edited sits after
        // its last digit and the next key appends.
        if (curEditText != null)
            CodeUtil.setEditCursorEnd(curEditText);//4.将光标移动至文本的最后.
        return convertView;
    }

    /**
     * The tag contains the row index, so findViewWithTag inside this row finds the edited field
     * only for the selected row. The keyboard is rebound to that instance, because recycling may
     * have replaced it.
     */
    private void setStyleOnFocus(ContactItemView rowItemView, View convertView) {
        rowItemView.chscrollview.setBackgroundColor(context.getResources().getColor(R.color.color_black_515151));
        rowItemView.item_goodsName.setBackgroundColor(context.getResources().getColor(R.color.color_black_515151));
        rowItemView.item_qodr_head_lyt.setBackgroundColor(context.getResources().getColor(R.color.color_black_515151));
        rowItemView.item_packQty.setBackgroundColor(context.getResources().getColor(R.color.color_black_515151));
        rowItemView.item_bulkQty.setBackgroundColor(context.getResources().getColor(R.color.color_black_515151));
        rowItemView.item_delBtn.setBackgroundResource(R.drawable.selector_del_focused);
        EditText _curEditText = (EditText) convertView.findViewWithTag(curEditTextTag);
        if (_curEditText != null) {
            curEditText = _curEditText;
            //添加keyBoard
            keyboardUtil.setEd(curEditText, curEditTextTag);
        }
        if (curEditText != null) {
            // Focus is requested again after the rebind. When reGetFocus is set, the focus
            // listener then leaves the text unselected.
            curEditText.requestFocus();
            curEditText.setBackgroundColor(context.getResources().getColor(R.color.color_black_3E3E3E));
        }
    }

    /**
     * Clears focus from both quantity fields so that a recycled view that held the edited field
     * does not keep it.
     */
    private void setStyleNoFocus(ContactItemView rowItemView, View convertView) {
        rowItemView.chscrollview.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        rowItemView.item_goodsName.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        rowItemView.item_qodr_head_lyt.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        rowItemView.item_packQty.setBackgroundColor(context.getResources().getColor(R.color.quick_order_etbg_normal));
        rowItemView.item_bulkQty.setBackgroundColor(context.getResources().getColor(R.color.quick_order_etbg_normal));
        rowItemView.item_packQty.clearFocus();
        rowItemView.item_bulkQty.clearFocus();
        rowItemView.item_delBtn.setBackgroundResource(R.drawable.selector_del);
    }

    private void setFondColor(ContactItemView rowItemView, int color) {
        rowItemView.item_bulkPrice.setTextColor(color);
        rowItemView.item_bulkQty.setTextColor(color);
        rowItemView.item_bulkUnit.setTextColor(color);
        rowItemView.item_discValue.setTextColor(color);
        rowItemView.item_goodsName.setTextColor(color);
        rowItemView.item_packPrice.setTextColor(color);
        rowItemView.item_packQty.setTextColor(color);
        rowItemView.item_packSpec.setTextColor(color);
        rowItemView.item_packUnit.setTextColor(color);
        rowItemView.item_vender.setTextColor(color);
    }

    public void setDeleteOrderGoodsLister(DeleteOrderGoodsLister delCustomizeGoodLister) {
        this.deleteOrderGoodsLister = delCustomizeGoodLister;
    }

    public interface DeleteOrderGoodsLister {
        void deleteOrderGoods(QuickOrderStoreGoodsResult.StoreOrderGood goodValue);
    }

    /**
     * Moves the header and every registered row to the same offset (l horizontal, t vertical),
     * which keeps the columns lined up.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (CHScrollView scrollView : mHScrollViews) {
            scrollView.smoothScrollTo(l, t);
        }
    }

    //整形转换
    private int getElInt(EditText editText) {
        int value = 0;
        try {
            String str = editText.getText().toString();
            if ("-".equals(str) || "".equals(str))
                return value;
            value = Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    //通过当前EditText获取当前是第几行
    private int getCurRowIndexByET(EditText editText) throws Exception {
        int rowIndex = -1;
        Object tag = editText.getTag();
        if (tag != null) {
            String[] tagAr = tag.toString().split(":");
            if (tagAr.length == 2)
                rowIndex = Integer.parseInt(tagAr[1]);
        }
        return rowIndex;
    }

    /**
     * @param editText 当前的控件
     * @param isFinish 是否为结束编辑（换行时为true）
     */
    private void onKeyBoardValueChange(EditText editText, boolean isFinish) throws Exception {
        int rowIndex = getCurRowIndexByET(editText);
        if (rowIndex == -1)
            throw new Exception("获取当前行号失败=" + editText.getTag());
        QuickOrderStoreGoodsResult.StoreOrderGood finishDataValue = dataModel.get(rowIndex);
        // The search runs from the root view, so the row's fields must be attached. The pack
        // field, loose field and discount label are matched only by tag.
        EditText packET = (EditText) editText.getRootView().findViewWithTag("packQty:" + rowIndex);
        EditText bulkET = (EditText) editText.getRootView().findViewWithTag("bulkQty:" + rowIndex);
        TextView discTV = (TextView) editText.getRootView().findViewWithTag("discValue:" + rowIndex);
        int packQty = getElInt(packET);
        int bulkQty = getElInt(bulkET);
        // The total is in loose units. For example, packUnitQty 12 with 2 packs and 5 loose gives
        // 24 + 5 = 29.
        int totalQty = finishDataValue.packUnitQty * packQty + bulkQty;
        //验证最小订货量
        if (isFinish) {
            if (totalQty == 0) {
                return;
            }
            if (finishDataValue.minOrderQty <= totalQty) {

            } else {
                ToastShow.showToast(context, "商品[" + finishDataValue.goodsName + "]最小订货量为:" + finishDataValue.minOrderQty + " " + finishDataValue.bulkUnit, 1000);
                totalQty = finishDataValue.minOrderQty;
            }
        }
        //验证最大订货量
        if (totalQty > finishDataValue.packUnitQty * 9999) {
            ToastShow.showToast(context, "商品[" + finishDataValue.goodsName + "]最大订货量为:" + 9999 + " " + finishDataValue.packUnit, 1000);
            totalQty = finishDataValue.packUnitQty * 9999;
        }
        //salePack为2时只允许整包装销售
        if (finishDataValue.salePack == 2) {
            int temp = totalQty % finishDataValue.packUnitQty;
            if (temp == 0) {
                int packInt = (int) Math.floor(totalQty / finishDataValue.packUnitQty);
                finishDataValue.packQty = packInt;
            } else {
                int packInt = (int) Math.floor(totalQty / finishDataValue.packUnitQty) + 1;
                finishDataValue.packQty = packInt;
            }
            finishDataValue.bulkQty = 0;
            bulkET.setText("-");//设置只显示文本
            bulkET.setEnabled(false);//只能显示是禁止输入
            bulkET.setGravity(17);
            // A pack field showing "-" was disabled for a zero pack price, so its placeholder is
            // left alone. Otherwise zero shows as empty, and the cursor goes to the end so typing
            // continues there.
            if (!"-".equals(packET.getText().toString())) {
                packET.setText(finishDataValue.packQty == 0 ? "" : String.valueOf(finishDataValue.packQty));
                packET.setSelection(packET.getText().toString().length());
            }
        } else {
            // Splits the total back into packs plus loose units, e.g. packUnitQty 12 and total 30
            // gives packQty 2 and bulkQty 6. With a zero pack price everything stays loose.
            int packInt = finishDataValue.packPrice == 0 ? 0 : (int) Math.floor(totalQty / finishDataValue.packUnitQty);
            finishDataValue.packQty = packInt;
            finishDataValue.bulkQty = totalQty - packInt * finishDataValue.packUnitQty;
            // Each field is rewritten only when it is not showing the "-" placeholder. A zero
            // quantity shows as empty, and setSelection keeps the cursor after the last digit.
            if (!"-".equals(bulkET.getText().toString())) {
                bulkET.setText(finishDataValue.bulkQty == 0 ? "" : String.valueOf(finishDataValue.bulkQty));
                bulkET.setSelection(bulkET.getText().toString().length());
            }
            if (!"-".equals(packET.getText().toString())) {
                packET.setText(finishDataValue.packQty == 0 ? "" : String.valueOf(finishDataValue.packQty));
                packET.setSelection(packET.getText().toString().length());
            }
        }
        // The row's discount value must be updated before comTotal runs, because the totals are
        // read from the data model.
        fireOrderBulkOrPackQtyChange(finishDataValue, discTV);
        // As the labels use it, index 0 is the vendor count, index 1 the goods count and index 2
        // the total amount.
        double[] total = ((HomeQuickOrderActivity) context).getQuickOrderDataModel().comTotal();
        // Only live edits set the flag. The promotion path calls notifyDataSetChanged, and
        // setStyleOnFocus then requests focus again. The flag stops that focus gain from selecting
        // the typed digits.
        if (!isFinish)
            reGetFocus = true;//手动获取焦点
        totalValueLabe_totalValue.setText("合计: " + (CodeUtil.formatNum(total[2])));
        footer_vendRow_goodsRow.setText("供应商数:" + CodeUtil.formatNum(total[0], "##0") + "  商品数:" + CodeUtil.formatNum(total[1], "##0"));
    }

    /**
     * Without a promotion the value is the plain price times quantity. For example, bulkPrice 2.5
     * × 6 + packPrice 28 × 2 = 15 + 56 = 71. With a promotion, doSalesPromotion sets it. The label
     * stays blank for zero or negative values.
     */
    private void fireOrderBulkOrPackQtyChange(QuickOrderStoreGoodsResult.StoreOrderGood editDataValue, TextView disc_TV) {
        Double discValue = 0d;
        if (editDataValue.promotionValue == null) {
            discValue = editDataValue.bulkPrice * editDataValue.bulkQty + editDataValue.packPrice * editDataValue.packQty;
        } else {
            doSalesPromotion(editDataValue);
            discValue = editDataValue.discValue;
        }
        editDataValue.discValue = discValue;
        disc_TV.setText(discValue <= 0 ? "" : CodeUtil.DF.format(discValue));
    }

    /**
     * Removes the children of the header and of every row scroll view, then drops both lists.
     * Afterwards no rows can be read from this adapter.
     */
    public void clear() {
        if (mHScrollViews != null)
            for (int i = 0; i < mHScrollViews.size(); i++) {
                mHScrollViews.get(i).removeAllViews();
            }
        mHScrollViews = null;
        dataModel = null;
    }

    /**
     * Wraps the row's quantities and prices in a PromGoodsBean and runs the chosen promotion
     * through PromPlanCalculationBak. For prefer types 1 to 3 it stores the after-discount total
     * as discValue, and any other type leaves discValue unchanged. It is reached from quantity
     * edits and from the promotion dialog.
     */
    public void doSalesPromotion(QuickOrderStoreGoodsResult.StoreOrderGood dataValue) {
        PromGoodsBean pgb = new PromGoodsBean(dataValue.bulkQty, dataValue.bulkPrice, dataValue.packQty, dataValue.packPrice, dataValue.packUnitQty);
        PromPlanCalculationBak pcb = new PromPlanCalculationBak(dataValue.promotionValue, pgb);
        pgb = pcb.getPromGoodsBean();
        switch (dataValue.promotionValue.getPreferType()) {
            case 1://返点
                dataValue.discValue = pgb.getAfterDiscTotalValue();
                break;
            case 2://礼品
                dataValue.discValue = pgb.getAfterDiscTotalValue();
                break;
            case 3://折扣
                dataValue.discValue = pgb.getAfterDiscTotalValue();
                break;
        }
        // Rebinds all rows, so the promotion icon and discount label show the new values.
        notifyDataSetChanged();
        double[] total = ((HomeQuickOrderActivity) context).getQuickOrderDataModel().comTotal();
        // The footer is written only when comTotal returned something, because the labels read
        // indices 0 to 2.
        if (total.length > 0) {
            totalValueLabe_totalValue.setText("合计: " + (CodeUtil.formatNum(total[2])));
            footer_vendRow_goodsRow.setText("供应商数:" + CodeUtil.formatNum(total[0], "##0") + "  商品数:" + CodeUtil.formatNum(total[1], "##0"));
        }
    }

    /////////////////////////////--内部类ContactItemView--////////////////////////////////////////////
    private class ContactItemView {
        private CHScrollView chscrollview;
        private FrameLayout item_head_flyt;
        private TextView item_goodsName;
        private ImageView item_imgprom_goodsName;//促销图标
        private TextView item_packSpec;
        private TextView item_vender;//供应商
        private TextView item_packPrice;//整包装价
        private TextView item_bulkPrice;//散包装价
        private ListEditText item_bulkQty;//散包装数量
        private ListEditText item_packQty;//整包装数量
        private TextView item_discValue;//优惠金额
        private ImageView item_delBtn;//删除按钮
        private TextView item_packUnit, item_bulkUnit;//单位
        private LinearLayout item_qodr_head_lyt;
        private QuickOrderStoreGoodsResult.StoreOrderGood dataValue;
        /**
         * Works only for rows marked isprom. It posts a promotion-list query with the user's eid
         * and userId and the row's vendor and goods ids. On success it opens a dialog of the
         * returned plans. The progress dialog is closed on both the success and the error path.
         */
        View.OnClickListener selPromOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataValue.isprom) {
                    // v is the head FrameLayout, because this listener is attached to
                    // item_head_flyt. The icon is looked up inside it.
                    final ImageView flyt_img = (ImageView) ((FrameLayout) v).findViewById(R.id.item_qodr_title_img);
                    Base.getInstance().showProgressDialog(context, "数据加载中...");
                    PromPlanBean request = new PromPlanBean();
                    request.eid = Session.getInstance().getUser().getEid();
                    request.userId = Session.getInstance().getUser().getUserId();
                    request.venderId = dataValue.vendId;
                    request.goodsId = dataValue.goodsId;
                    String requestparam = Constant.createRequestParam("cmd=querypromotionlist&param=", request);
                    StringRequest sr = Base.getInstance().getStringPostRequest(ShopRemoteService.instance().getSiteServiceUrl(),
                            requestparam,
                            new Response.Listener<Object>() {
                                @Override
                                public void onResponse(Object response) {
                                    String json = (String) response;
                                    PromPlanResult result = new Gson().fromJson(json, new TypeToken<PromPlanResult>() {
                                    }.getType());
                                    Base.getInstance().closeProgressDialog();
                                    if (result.isSuccess()) {
                                        BaseDialog2 dlg2 = new BaseDialog2(context, R.style.DialogFilter, result.rows, dataValue);
                                        dlg2.show();
                                        dlg2.setClickListenter(new BaseDialog2.ClickListenter() {
                                            @Override
                                            public void click(int preferType, int promid, PromotionValue pv) {
                                                // A chosen plan is applied only when the icon view
                                                // was found. The icon then matches preferType, and
                                                // promId and promotionValue are stored before the
                                                // totals are recomputed.
                                                if (flyt_img != null) {
                                                    if (preferType == 1) {
                                                        flyt_img.setBackgroundResource(R.drawable.prom_reduce);
                                                    } else if (preferType == 2) {
                                                        flyt_img.setBackgroundResource(R.drawable.prom_gift);
                                                    } else if (preferType == 3) {
                                                        flyt_img.setBackgroundResource(R.drawable.prom_sale);
                                                    }
                                                    dataValue.promId = promid;
                                                    dataValue.promotionValue = pv;
                                                    doSalesPromotion(dataValue);
                                                }
                                            }
                                        });
                                    } else {
                                        Toast toast = Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Base.getInstance().onErrorResponse("login", error);
                                    Base.getInstance().closeProgressDialog();
                                }
                            }
                    );
                    // The request runs on the queue. The listeners above fire when it completes or
                    // fails.
                    Base.getInstance().getRequestQueue().add(sr);
                }
            }
        };
        /**
         * A normal focus gain selects all text so that typing replaces it. A focus gain that
         * follows a keyboard edit (reGetFocus) keeps the text and clears the flag.
         */
        private View.OnFocusChangeListener editTextOnFocus = new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View editText, boolean hasFocus) {
                EditText _editText = (EditText) editText;
                Log.d("AA", "===" + _editText.getTag() + "==hasFocus=" + hasFocus);
                if (hasFocus) {
                    if (!reGetFocus)
                        _editText.selectAll();
                    else
                        reGetFocus = false;
                }
            }
        };
        /**
         * Acts only on ACTION_DOWN and returns false, so the EditText still handles the touch
         * itself for focus and cursor placement.
         */
        private View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        EditText editText = ((EditText) v);
                        //5.检查是否需要回归原始位置
                        if (curEditText != null && !curEditText.getTag().equals(editText.getTag())) {
                            // The previous field is finished before beginEdit replaces
                            // curEditText, so the minimum check applies to the old row.
                            finishEdit(curEditText, editText);
                        }
                        //6.加载键盘
                        if (curEditText == null || !curEditText.getTag().equals(v.getTag())) {
                            beginEdit(editText);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        };

        /**
         * Note the mapping: et_0 is the loose (bulk) quantity and et_1 the pack quantity. Both
         * fields select all of their text on focus.
         */
        public void initComponent(View convertView) {
            chscrollview = (CHScrollView) convertView.findViewById(R.id.item_qodr_scroll);
            item_head_flyt = (FrameLayout) convertView.findViewById(R.id.item_qodr_head_flyt);
            item_goodsName = (TextView) convertView.findViewById(R.id.item_qodr_title);
            item_imgprom_goodsName = (ImageView) convertView.findViewById(R.id.item_qodr_title_img);
            item_packSpec = (TextView) convertView.findViewById(R.id.item_qodr_data1);
            item_packPrice = (TextView) convertView.findViewById(R.id.item_qodr_data2);
            item_bulkPrice = (TextView) convertView.findViewById(R.id.item_qodr_data3);
            item_discValue = (TextView) convertView.findViewById(R.id.item_qodr_data4);
            item_vender = (TextView) convertView.findViewById(R.id.item_qodr_data5);
            item_bulkQty = (ListEditText) convertView.findViewById(R.id.item_qodr_et_0);
            item_packQty = (ListEditText) convertView.findViewById(R.id.item_qodr_et_1);
            item_bulkUnit = (TextView) convertView.findViewById(R.id.item_qodr_txt_unit0);
            item_packUnit = (TextView) convertView.findViewById(R.id.item_qodr_txt_unit1);
            item_delBtn = (ImageView) convertView.findViewById(R.id.item_qodr_del);
            item_qodr_head_lyt = (LinearLayout) convertView.findViewById(R.id.item_qodr_head_lyt);
            item_bulkQty.setSelectAllOnFocus(true);
            item_packQty.setSelectAllOnFocus(true);
        }

        //初始化数据
        private void initData(int rowIndex) {
            dataValue = dataModel.get(rowIndex);
            item_goodsName.setText(dataValue.goodsName);
            item_packSpec.setText(dataValue.spec);
            item_vender.setText(dataValue.vendName);
            item_packPrice.setText(CodeUtil.DF.format(dataValue.packPrice));
            item_bulkPrice.setText(CodeUtil.DF.format(dataValue.bulkPrice));
            item_packUnit.setText(dataValue.packUnit);
            item_bulkUnit.setText(dataValue.bulkUnit);
            // Zero or negative quantities show as empty fields.
            item_bulkQty.setText(dataValue.bulkQty <= 0 ? "" : String.valueOf(dataValue.bulkQty));
            item_bulkQty.setTag("bulkQty:" + rowIndex);
            item_packQty.setText(dataValue.packQty <= 0 ? "" : String.valueOf(dataValue.packQty));
            item_packQty.setTag("packQty:" + rowIndex);
            // discValue may be null before any calculation has run, and then the label stays
            // blank.
            item_discValue.setText(dataValue.discValue == null || dataValue.discValue <= 0 ? "" : CodeUtil.DF.format(dataValue.discValue));
            item_discValue.setTag("discValue:" + rowIndex);
            item_bulkQty.setEnabled(true);
            item_packQty.setEnabled(true);
            item_bulkQty.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            item_packQty.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            //1. 检查可否输入散包装，当散包装价格为零，则不允许输入散包装
            if (dataValue.bulkPrice == 0) {
                item_bulkQty.setText("-");//设置只显示文本
                item_bulkQty.setEnabled(false);//只能显示是禁止输入
                item_bulkQty.setGravity(17);
                item_bulkPrice.setText("-");
                item_bulkPrice.setGravity(17);
            }
            //2. 检查可否输入整包装，当整包装价格为零，则不允许输入整包装
            if (dataValue.packPrice == 0) {
                item_packQty.setText("-");//设置只显示文本
                item_packQty.setEnabled(false);//只能显示是禁止输入
                item_packQty.setGravity(17);
                item_packPrice.setText("-");
                item_packPrice.setGravity(17);
            }
            if (StringUtil.isBlank(dataValue.packUnit)) {
                item_packUnit.setText("-");
            }
            if (StringUtil.isBlank(dataValue.bulkUnit)) {
                item_bulkUnit.setText("-");
            }
            //"isprom": 是否有促销计划
            //"prefertype" 1 返点  2 礼品  3 折扣
            if (dataValue.isprom) {
                if (dataValue.promotionValue == null) {
                    item_imgprom_goodsName.setBackgroundResource(R.drawable.prom_prom);
                } else {
                    switch (dataValue.promotionValue.getPreferType()) {
                        case 1:
                            item_imgprom_goodsName.setBackgroundResource(R.drawable.prom_reduce);
                            break;
                        case 2:
                            item_imgprom_goodsName.setBackgroundResource(R.drawable.prom_gift);
                            break;
                        case 3:
                            item_imgprom_goodsName.setBackgroundResource(R.drawable.prom_sale);
                            break;
                        default:
                            //其他类型显示默认促销图标
                            item_imgprom_goodsName.setBackgroundResource(R.drawable.prom_prom);
                            break;
                    }
                }
            } else {
                // Resource 0 removes any promotion icon that a recycled view still shows from its
                // earlier row.
                item_imgprom_goodsName.setBackgroundResource(0);
            }
            // Pack-only items lock the loose field, just as a zero loose price does. This matches
            // the salePack 2 branch of onKeyBoardValueChange.
            if (dataValue.salePack == 2) {
                item_bulkQty.setText("-");//设置只显示文本
                item_bulkQty.setEnabled(false);//只能显示是禁止输入
                item_bulkQty.setGravity(17);
                item_bulkPrice.setText("-");
                item_bulkPrice.setGravity(17);
            }
        }

        /**
         * Marks a row red when its total is above zero but below the minimum. For example,
         * packUnitQty 12 and minimum 24 with 1 pack and 5 loose gives 17, so the row turns red. An
         * empty row uses the normal color.
         */
        private void checkMinOrderQty(int color) {
            int totalQty = dataValue.packQty * dataValue.packUnitQty + dataValue.bulkQty;
            if (totalQty > 0 && totalQty < dataValue.minOrderQty) {
                item_bulkQty.setTextColor(Color.RED);
                item_packQty.setTextColor(Color.RED);
            } else {
                item_bulkQty.setTextColor(color);
                item_packQty.setTextColor(color);
            }
        }

        /**
         * Runs once per inflated row. The delete callback receives the dataValue bound at the time
         * of the click.
         */
        public void initListener() {
            item_head_flyt.setOnClickListener(selPromOnClickListener);
            item_bulkQty.setOnFocusChangeListener(editTextOnFocus);
            item_bulkQty.setOnTouchListener(touchListener);
            item_packQty.setOnFocusChangeListener(editTextOnFocus);
            item_packQty.setOnTouchListener(touchListener);
            //删除处理
            item_delBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteOrderGoodsLister != null)
                        deleteOrderGoodsLister.deleteOrderGoods(dataValue);
                }
            });
        }

        //开始编辑时
        private void beginEdit(EditText editText) throws Exception {
            // The selected row is set before the check, so an invalid tag leaves selectRow at -1
            // and then throws.
            int rowIndex = getCurRowIndexByET(editText);
            setSelectRow(rowIndex);
            if (rowIndex == -1)
                throw new Exception("获取当前行号失败=" + editText.getTag());
            curEditText = editText;
            curEditTextTag = curEditText.getTag().toString();
            dataValue = dataModel.get(rowIndex);
            curEditText.setBackgroundColor(context.getResources().getColor(R.color.color_black_3E3E3E));
            // The keyboard is pointed at the new field before showing, so key presses reach
            // onKeyBoardValueChange for this row.
            keyboardUtil.setEd(curEditText, curEditTextTag);
            keyboardUtil.showKeyboard();
            // Triggers getView, which gives the selected row the focused style and the other rows
            // the plain style.
            notifyDataSetChanged();
            Log.d("AA", "beginEdit 刷新");
        }

        //结束编辑时
        private void finishEdit(EditText preEditText, EditText nextEdit) throws Exception {
            preEditText.setBackgroundResource(R.color.quick_order_etbg_normal);
            int preRowIndex = getCurRowIndexByET(preEditText);
            int nextRowIndex = getCurRowIndexByET(nextEdit);
            //如果换行要对对上一行文本进行检查.
            if (preRowIndex != nextRowIndex) {
                onKeyBoardValueChange(preEditText, true);
                Log.d("AA", "换行判断");
            }
        }
    }
}
