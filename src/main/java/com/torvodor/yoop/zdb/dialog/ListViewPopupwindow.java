/*
 * Shows a full-screen popup holding a list in one of two modes, picked in the constructor by
 * whether a goods list is passed. With no goods, the rows are plain strings from
 * DialogParam.alist_content, and the row at DialogParam.selPos is marked. With goods, each row is
 * a product card rendered by DialogAdapter2, and the header, OK, cancel and close controls are
 * wired. Callers then read the picked goods through getSelectGoods. It maps the row indexes held
 * in the public list arrysel onto the goods adapter's data.
 */
package com.torvodor.yoop.zdb.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.analysis.result.QuickOrderStoreGoodsResult.StoreOrderGood;
import com.torvodor.yoop.zdb.dialog.bean.DialogParam;
import com.torvodor.yoop.zdb.ui.CustomView;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.CodeUtil;
import com.torvodor.yoop.zdb.util.FileServiceUtil;
import com.torvodor.yoop.zdb.util.ImageHelperUtils;

import java.util.ArrayList;
import java.util.List;

public class ListViewPopupwindow extends PopupWindow {
    /**
     * Set only in goods mode, so it stays null in string-list mode and getSelectGoods then returns
     * an empty list.
     */
    private DialogAdapter2 dlgadapter = null;
    Context _context;

    RelativeLayout rlyt_all;
    RelativeLayout rlyt_head;
    TextView txt_title;
    Button btn_ok;
    Button btn_cancle;
    ListView listview_content;
    LinearLayout lyt_boottom;
    ImageView bg_boottom;
    ImageView img_right_head;
    public static final String TAG = "ListViewDialog";
    String default_sok;
    String default_scancle;

    /**
     * textViewResId is not read here; isTitle and isBottomBtn hide the header and the bottom
     * button bar when false.
     */
    public ListViewPopupwindow(Context context, int textViewResId, boolean isTitle, boolean isBottomBtn, DialogParam dlgparam,
                               ArrayList<StoreOrderGood> pbeans, AdapterView.OnItemClickListener midItemClickListenter,
                               View.OnClickListener onclick) {
        super();
        _context = context;
        // Must run first: it inflates the layout and fills the view fields that both list setups
        // dereference.
        initUi(dlgparam);
        if (pbeans == null) {
            setTitleListView(isTitle, isBottomBtn, dlgparam,
                    midItemClickListenter);

        } else {
            setTitleListView2(isTitle, isBottomBtn, pbeans,
                    midItemClickListenter, onclick);

        }

    }

    public void initUi(DialogParam dlgparam) {

        // 获取布局文件dlg_listview的视图
        LayoutInflater inflater1 = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater1.inflate(R.layout.dlg_listview, null);

        // The popup owns the inflated view; every findViewById below searches only this tree.
        this.setContentView(popupView);
        // 设置宽度
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置高度
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置可以获取焦点
        this.setFocusable(true);
        // 设置可以触摸弹出框以外的区域
        this.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹出框以外的区域事件隐藏该窗口
        this.setOutsideTouchable(true);

        rlyt_all = (RelativeLayout) popupView
                .findViewById(R.id.dlg_lv_rlyt_all);
        txt_title = (TextView) popupView
                .findViewById(R.id.dlg_lv_txt_head_title);
        btn_ok = (Button) popupView.findViewById(R.id.dlg_lv_btn_ok);
        btn_cancle = (Button) popupView.findViewById(R.id.dlg_lv_btn_cancle);

        listview_content = (ListView) popupView
                .findViewById(R.id.dlg_lv_listview);
        lyt_boottom = (LinearLayout) popupView
                .findViewById(R.id.dlg_lv_lyt_boottom);
        rlyt_head = (RelativeLayout) popupView
                .findViewById(R.id.dlg_lv_rlyt_head);

        img_right_head = (ImageView) popupView
                .findViewById(R.id.dlg_lv_txt_head_right_img);

        bg_boottom = (ImageView) popupView.findViewById(R.id.dlg_lv_mb_boottom);

        // The title is set only when the root layout was found and a DialogParam was given;
        // otherwise the layout's own title text stays.
        if (rlyt_all != null) {

            if (dlgparam != null) {
                setTitle(dlgparam.title);

            }
        }


    }

    /**
     * 获取已选取商品
     */
    public List<StoreOrderGood> getSelectGoods() {
        // Builds a fresh list on each call, so changes to it never reach the adapter's data.
        ArrayList<StoreOrderGood> returnGoods = new ArrayList<StoreOrderGood>();
        // Walks arrysel in its own order and keeps duplicates: with arrysel [2, 0, 2, 5] and three
        // goods, it returns goods 2, 0 and 2, and skips 5.
        for (int i = 0; i < arrysel.size(); i++) {
            int addIndex = arrysel.get(i);
            // Indexes past the end of the data are dropped rather than thrown, and in string-list
            // mode dlgadapter is null, so nothing is added.
            if (dlgadapter != null && dlgadapter._datas != null && dlgadapter._datas.size() > addIndex) {
                returnGoods.add(dlgadapter._datas.get(addIndex));
            }
        }
        return  returnGoods;
    }

    public void setTitle(String title) {
        // Throws if the layout lacks the title view, because txt_title is then null.
        txt_title.setText(title);
    }



    public void setOkListenter(View.OnClickListener okListenter) {
        btn_ok.setOnClickListener(okListenter);
    }

    public void setCancleListenter(View.OnClickListener cancleListenter) {
        btn_cancle.setOnClickListener(cancleListenter);
    }

    /**
     * String-list mode: the content is taken from dlgparam, so dlgparam must not be null here.
     */
    public void setTitleListView(boolean isTitle, boolean isBoottomBtn,
                                 DialogParam dlgparam, AdapterView.OnItemClickListener midItemClickListenter) {
        if (!isTitle) {
            rlyt_head.setVisibility(View.GONE);
        }
        listview_content.setVisibility(View.VISIBLE);
        if (!isBoottomBtn) {
            lyt_boottom.setVisibility(View.GONE);
        }
        // The bottom background image shows only in this mode; goods mode hides it.
        bg_boottom.setVisibility(View.VISIBLE);
        ArrayList<String> datas = dlgparam.alist_content;

        if (datas == null) {
            // With no content the list keeps no adapter and shows empty; only a debug line is
            // written.
            CodeUtil.dBug(TAG, "datas:" + (datas == null));

        } else {

            // This local shadows the field of the same name with a different adapter type, so the
            // field keeps its null value.
            DialogAdapter dlgadapter = new DialogAdapter(datas,
                    dlgparam.selPos);
            listview_content.setAdapter(dlgadapter);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlyt_all
                    .getLayoutParams();

            // Row clicks go straight to the caller's listener; this class tracks no selection in
            // this mode, and the check mark stays at selPos.
            listview_content.setOnItemClickListener(midItemClickListenter);


        }
    }
    /**
     * Row indexes into the goods list; this class only reads it, in getSelectGoods.
     */
    public ArrayList<Integer> arrysel = new ArrayList<Integer>();
    /**
     * Goods mode: shows product rows and wires the header and bottom buttons.
     */
    public void setTitleListView2(boolean isTitle, boolean isBoottomBtn,
                                  ArrayList<StoreOrderGood> pbeans, AdapterView.OnItemClickListener midItemClickListenter,
                                  View.OnClickListener onclick) {
        // The cast assumes the header sits in a RelativeLayout; the header height is fixed at
        // 80dp, converted to pixels for the screen density.
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) rlyt_head.getLayoutParams();
        param2.height = CodeUtil.dip2px(_context,80);
        rlyt_head.setLayoutParams(param2);
        if (!isTitle) {
            rlyt_head.setVisibility(View.GONE);
        }
        listview_content.setVisibility(View.VISIBLE);
        if (!isBoottomBtn) {
            lyt_boottom.setVisibility(View.GONE);
        }
        bg_boottom.setVisibility(View.GONE);
        ArrayList<StoreOrderGood> datas = pbeans;


        if (pbeans == null) {
            CodeUtil.dBug(TAG,
                    "datas:" + (datas == null));
        } else {

            dlgadapter = new DialogAdapter2(pbeans);
            listview_content.setAdapter(dlgadapter);

            listview_content.setOnItemClickListener(midItemClickListenter);
            // OK gets the caller's handler, which can call getSelectGoods and dismiss.
            btn_ok.setOnClickListener(onclick);

            btn_ok.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 抬起、取消或触摸到外部时恢复白底，其余情况显示红底
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						btn_ok.setBackgroundColor(_context.getResources()
								.getColor(R.color.white));
						btn_ok.setTextColor(_context.getResources().getColor(
								R.color.color_black_222222));
						break;
					default:
						btn_ok.setBackgroundColor(_context.getResources()
								.getColor(R.color.red));
						btn_ok.setTextColor(_context.getResources().getColor(
								R.color.white));
						break;

					}
					// Returning false leaves the event unconsumed, so the normal click handling
					// still runs after the colour change.
					return false;
				}
			});
            // Cancel and the header's right image both just close the popup; no callback is told.
            btn_cancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
            btn_cancle.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 抬起、取消或触摸到外部时恢复白底，其余情况显示红底
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						btn_cancle.setBackgroundColor(_context.getResources()
								.getColor(R.color.white));
						btn_cancle.setTextColor(_context.getResources()
								.getColor(R.color.color_black_222222));
						break;
					default:
						btn_cancle.setBackgroundColor(_context.getResources()
								.getColor(R.color.red));
						btn_cancle.setTextColor(_context.getResources()
								.getColor(R.color.white));
						break;

					}
					// Same colour swap as the OK button; a move event falls into the default
					// branch and keeps the red state.
					return false;
				}
			});
            img_right_head.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
        }




    }

    /**
     * Renders goods as product cards; rows are recycled, so getView sets every varying view on
     * each call.
     */
    class DialogAdapter2 extends BaseAdapter {
        ArrayList<StoreOrderGood> _datas;

        public DialogAdapter2(ArrayList<StoreOrderGood> datas) {
            _datas = datas;

        }

        @Override
        public int getCount() {
            return _datas.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Returns the position, not the good, so click listeners must use the index to look up
            // data.
            return arg0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The row's views are found once, stored in its tag and reused when the row is
            // recycled.
            ContactItemView h;
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(_context);
                convertView = layoutInflater.inflate(
                        R.layout.item_frm_promotion, null);
                h = new ContactItemView();
                h.rlyt_img_left = (RelativeLayout) convertView
                        .findViewById(R.id.item_frm_pmt_rlyt_img_left);
                h.img_left = (CustomView) convertView
                        .findViewById(R.id.item_frm_pmt_img_left);
                h.lyt_mid = (LinearLayout) convertView
                        .findViewById(R.id.item_frm_pmt_lyt_mid);

                h.mid_txt0 = (TextView) convertView
                        .findViewById(R.id.item_frm_pmt_mid_txt0);
                h.mid_txt1 = (TextView) convertView
                        .findViewById(R.id.item_frm_pmt_mid_txt1);
                h.mid_txt2 = (TextView) convertView
                        .findViewById(R.id.item_frm_pmt_mid_txt2);

                // The view with id txt4 goes into mid_txt3, which later shows the bulk price, and
                // id txt3 into mid_txt4, which shows the pack price.
                h.mid_txt3 = (TextView) convertView
                        .findViewById(R.id.item_frm_pmt_mid_txt4);
                h.mid_txt4 = (TextView) convertView
                        .findViewById(R.id.item_frm_pmt_mid_txt3);

                h.lyt_right = (LinearLayout) convertView
                        .findViewById(R.id.item_frm_pmt_lyt_right);
                h.lyt_right2 = (LinearLayout) convertView
                        .findViewById(R.id.item_frm_pmt_lyt_right2);
                h.img_sel = (ImageView) convertView
                        .findViewById(R.id.item_frm_pmt_img_sel);
                h.img_selno = (ImageView) convertView
                        .findViewById(R.id.item_frm_pmt_img_selno);

                h.img_seldisabled = (ImageView) convertView
                        .findViewById(R.id.item_frm_pmt_img_seldisabled);
                h.mid_rtxt2 = (TextView) convertView
                        .findViewById(R.id.item_frm_pmt_rtxt2);
                convertView.setTag(h);
            } else {
                h = (ContactItemView) convertView.getTag();
            }
            // Shows the second right-hand block and hides the first one in every row of this list.
            h.lyt_right.setVisibility(View.GONE);
            h.lyt_right2.setVisibility(View.VISIBLE);
            final StoreOrderGood comm = _datas.get(position);
            h.mid_txt0.setText(comm.vendName);
            h.mid_txt1.setText(comm.goodsName);

            String spec = "规格:" + comm.spec;
            h.mid_txt2.setText(spec);
            // A price of zero or less hides its line; a bulk price of 12.5 with unit U reads
            // "散价:¥12.5/U".
            if (comm.bulkPrice <= 0) {
                h.mid_txt3.setVisibility(View.GONE);
            } else {
                h.mid_txt3.setVisibility(View.VISIBLE);
                String bulkpre = "散价:¥" + comm.bulkPrice + "/"
                        + comm.bulkUnit;
                h.mid_txt3.setText(bulkpre);
            }
            if (comm.packPrice <= 0) {
                h.mid_txt4.setVisibility(View.GONE);
            } else {
                h.mid_txt4.setVisibility(View.VISIBLE);
                String packprice = "件价:¥" + comm.packPrice + "/"
                        + comm.packUnit;
                h.mid_txt4.setText(packprice);
            }
            // Only exactly zero hides the minimum-order line; a value of 5 with pack unit U shows
            // "5U起批".
            if (comm.minOrderQty == 0) {
                h.mid_rtxt2.setVisibility(View.GONE);
            } else {
                h.mid_rtxt2.setVisibility(View.VISIBLE);
                String helpstr = comm.minOrderQty + comm.packUnit + "起批";
                h.mid_rtxt2.setText(helpstr);
            }
            String imgUrl = FileServiceUtil.getImgUrl(comm.picUrl, null, 0);
            ImageHelperUtils.getImageLoaderView(h.img_left, imgUrl, -1, -1, -1);// 加载并显示商品图片
            // Registered goods show the disabled marker; the others show the unselected marker,
            // and img_sel stays hidden either way.
            if (comm.register) {
                h.img_seldisabled.setVisibility(View.VISIBLE);
                h.img_selno.setVisibility(View.GONE);
                h.img_sel.setVisibility(View.GONE);
            } else {
                h.img_sel.setVisibility(View.GONE);
                h.img_selno.setVisibility(View.VISIBLE);
                h.img_seldisabled.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ContactItemView {

            public RelativeLayout rlyt_img_left;
            public CustomView img_left;
            public LinearLayout lyt_mid;
            public TextView mid_txt0;
            public TextView mid_txt1;
            public TextView mid_txt2;
            public TextView mid_txt3;
            public TextView mid_txt4;

            public LinearLayout lyt_right;
            public LinearLayout lyt_right2;
            public ImageView img_sel;
            public ImageView img_selno;
            public ImageView img_seldisabled;
            public TextView mid_rtxt2;

        }
    }

    /**
     * Renders plain strings and marks the one row whose index matches selPos; that index is fixed
     * when the adapter is built.
     */
    class DialogAdapter extends BaseAdapter {
        ArrayList<String> _datas;
        int _selPos;

        public DialogAdapter(ArrayList<String> datas, int selPos) {
            _datas = datas;
            _selPos = selPos;

        }

        public int getCount() {

            return _datas.size();
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            Hold h;
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(_context);
                convertView = layoutInflater.inflate(
                        R.layout.dlg_base_listview_item, null);
                h = new Hold();
                h.gb = (GeneralButton) convertView
                        .findViewById(R.id.dlg_base_lv_item_lyt);
                convertView.setTag(h);

            } else {
                h = (Hold) convertView.getTag();
            }
            // Both branches set visibility, so a recycled row never keeps a stale mark.
            if (_selPos == position) {
                h.gb.getImg_right().setVisibility(View.VISIBLE);
            } else {
                h.gb.getImg_right().setVisibility(View.GONE);
            }
            h.gb.getTxt_left().setText(_datas.get(position));
            // Styling is applied again on every bind, whether the row was just inflated or
            // recycled.
            h.gb.setGeneralButtonBgNull();
            h.gb.setGeneralButtonHight(43, 3);
            h.gb.setTxt_leftColor(0xffaaaaaa);
            h.gb.setTxt_leftMargins(20, 0, 0, 0, 2);
            h.gb.setBackgroundColor(0xffffffff);

            return convertView;
        }

        class Hold {
            GeneralButton gb;
        }
    }
}
