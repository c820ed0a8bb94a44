/*
 * Shows a list of filter rows, each a GeneralButton with its entity's title on the left and the
 * current value on the right, and reports the chosen values when confirmed. A click on a row goes
 * to the caller's itemClick, which is expected to change that row's right text; in test it opens a
 * FilterMenuItemDialog and writes the picked name back. The adapter keeps every row button it
 * inflates in its items list, indexed by row. getBackResult reads those texts back through that
 * list, and ok hands the result to backResultLister and dismisses. The clear button blanks the
 * right text of every row built so far.
 */
package com.torvodor.yoop.zdb.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.GeneralButton;
import com.torvodor.yoop.zdb.util.StringUtil;

import java.util.ArrayList;

/**
 * 筛选菜单弹出框
 */
public class FilterMenuDialog extends FilterBaseDialog {
    /**
     * Entity list used both as the adapter's rows and as the lookup table that getBackResult
     * matches row texts against.
     */
    ArrayList<FilterDialogEntity> items;
    /**
     * Put on every row button, so the view it receives is that row's GeneralButton, as test casts
     * it.
     */
    View.OnClickListener itemClick;
    FilterDialogAdapter filterDlgAdapter;
    private Button btn_clear;
    View.OnClickListener okClick;

    public FilterMenuDialog(Context context, int style, ArrayList<FilterDialogEntity> items,
                            View.OnClickListener itemClick, BackResultLister backResultLister) {
        super(context, style);
        this.items = items;
        this.itemClick = itemClick;
        this.backResultLister = backResultLister;
        // The adapter gets the same list object as items, so row count and lookup table stay the
        // same entities.
        filterDlgAdapter = new FilterDialogAdapter(items);
        filter_listview.setAdapter(filterDlgAdapter);
        initClear();
    }

    @Override
    public void initType() {
        // Shows only the list; the menu and edit sections stay hidden in this dialog.
        filter_listview.setVisibility(View.VISIBLE);
        lyt_menu.setVisibility(View.GONE);
        lyt_ev.setVisibility(View.GONE);
    }

    private void initClear() {
        btn_clear = (Button) findViewById(R.id.dlg_filter_btn_clear);
        btn_clear.setVisibility(View.VISIBLE);
        // Text size 17 in density-independent pixels.
        btn_clear.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clear(v);
            }
        });
    }

    @Override
    public void ok() {
        // The list has one entry per row, in row order, so the listener can read the result by
        // position.
        ArrayList<?> arrs = getBackResult();
        if (backResultLister != null) {
            backResultLister.backResult(arrs);
        }
        dismiss();
    }

    /**
     * Maps each row's right text to an entity, for example rows showing "3" and "" give the entity
     * named "3" and then null, ignoring case when names are compared.
     */
    public ArrayList<?> getBackResult() {
        ArrayList<FilterDialogEntity> lists = new ArrayList<FilterDialogEntity>();
        int count = filterDlgAdapter.getCount();
        boolean is = false;
        FilterDialogEntity fentity = null;
        // Buttons are read by index from the adapter's button list. That list gains an entry only
        // when a row view is first inflated, so a row without one reports its entity's name.
        for (int i = 0; i < count; i++) {
            String selname = i < filterDlgAdapter.getItems().size()
                    ? filterDlgAdapter.getItems().get(i).getTxt_right().getText().toString()
                    : filterDlgAdapter.datas.get(i).getName();
            is = false;
            // Linear search for each row with the first name match winning, so cost is rows times
            // items.
            for (int j = 0; j < items.size(); j++) {
                fentity = items.get(j);
                // A blank text never matches, so a cleared row yields null even if some entity has
                // an empty name.
                if (!StringUtil.isBlank(selname) && selname.equalsIgnoreCase(fentity.getName())) {
                    is = true;
                    break;
                }
            }
            if (is) {
                lists.add(fentity);
            } else {
                // A null keeps the result aligned with row positions when a row has no match.
                lists.add(null);
            }
        }
        return lists;
    }

    /**
     * 清空筛选条件
     */
    public void clear(View v) {
        // Only buttons already inflated are cleared; rows not yet built keep reporting their
        // entity's name in getBackResult.
        int count = filterDlgAdapter.getItems().size();
        for (int i = 0; i < count; i++) {
            GeneralButton gb = filterDlgAdapter.getItems().get(i);
            gb.getTxt_right().setText("");
        }
    }

    class FilterDialogAdapter extends BaseAdapter {
        ArrayList<FilterDialogEntity> datas;

        /**
         * Row buttons in inflation order; index i is row i, and the dialog reads and clears values
         * through this list.
         */
        ArrayList<GeneralButton> items = new ArrayList<GeneralButton>();

        public ArrayList<GeneralButton> getItems() {
            return items;
        }

        public void setItems(ArrayList<GeneralButton> items) {
            this.items = items;
        }

        public FilterDialogAdapter(ArrayList<FilterDialogEntity> datas) {
            this.datas = datas;
        }


        @Override
        public int getCount() {
            // Row count comes from the entities, not from the buttons built so far.
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void initgb(GeneralButton gb, int leftColor, int leftSize,
                           int rightColor, int rightSize, int hight) {
            gb.setTxt_leftColor(leftColor);
            gb.setTxt_leftSzie(leftSize);
            gb.setTxt_rightColor(rightColor);
            gb.setTxt_rightSzie(rightSize);
            gb.setGeneralButtonBgNull();
            gb.setGeneralButtonHight(hight, 3);
            gb.setBackgroundColor(Color.WHITE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each row keeps the view made for it, and so the value chosen in it when the list
            // lays the row out again; views are not recycled across rows.
            if (position < getItems().size()) {
                return (View) getItems().get(position).getParent();
            }
            Hold tag = null;
            // A row is made once, in row order, so getItems() holds row i at index i.
            convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_filtermenu_listview_item, null);
            tag = new Hold();
            tag.gb = (GeneralButton) convertView.findViewById(R.id.dlg_filtermenu_lv_item_lyt);
            // Adding before the texts are set still keeps index and row position in step, since
            // each position is built only once.
            getItems().add(tag.gb);
            convertView.setTag(tag);
            FilterDialogEntity entity = datas.get(position);
            tag.gb.getTxt_left().setText(entity.getTitle());
            // The right text starts as the entity's name.
            tag.gb.getTxt_right().setText(entity.getName());

            // Every row shares one listener; it tells rows apart only by the clicked view.
            tag.gb.setOnClickListener(itemClick);
            return convertView;
        }

        class Hold {
            GeneralButton gb;
        }
    }

    /**
     * 测试
     */
    public static void test(Context context) {

        // Kept final so the anonymous listeners can use it to open the second-level dialog.
        final Context _context = context;
        ArrayList<FilterDialogEntity> items = new ArrayList<FilterDialogEntity>();
        // Ten rows titled "t0" to "t9" whose starting values are the names "0" to "9".
        for (int i = 0; i < 10; i++) {
            FilterDialogEntity e = new FilterDialogEntity();
            e.setTitle("t" + i);
            e.setName("" + i);
            items.add(e);
        }
        FilterMenuDialog filterMenuDialog = new FilterMenuDialog(context, R.style.DialogFilter, items,
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        GeneralButton gb = (GeneralButton) v;
                        // The row's current value, used to preselect the matching second-level
                        // entry.
                        String oldeselected = gb.getTxt_right().getText().toString();
                        int selected = 0;
                        ArrayList<FilterDialogEntity> items2 = new ArrayList<FilterDialogEntity>();
                        int i = 0;
                        // Second-level choices are named "r0" to "r9".
                        for (i = 0; i < 10; i++) {
                            FilterDialogEntity e = new FilterDialogEntity();
                            e.setTitle("t" + i);
                            e.setName("r" + i);
                            items2.add(e);
                        }
                        if (!StringUtil.isBlank(oldeselected)) {
                            for (i = 0; i < items2.size(); i++) {
                                // No break, so the last match wins; a row showing "R4" preselects
                                // index 4, and no match leaves index 0.
                                if (items2.get(i).getName().equalsIgnoreCase(oldeselected)) {
                                    selected = i;
                                }
                            }
                        }
                        FilterMenuItemDialog filterMenuItemDialog = new FilterMenuItemDialog(_context, R.style.DialogFilter, items2,
                                selected,
                                new BackResultLister() {
                                    @Override
                                    public void backResult(ArrayList<?> lists) {
                                        GeneralButton gb = (GeneralButton) v;
                                        // The second-level dialog always returns a one-element
                                        // list, so index 0 is the picked entity.
                                        FilterDialogEntity entity = (FilterDialogEntity) lists.get(0);
                                        gb.getTxt_right().setText(entity.getName());
                                    }
                                });
                        filterMenuItemDialog.show();
                    }
                },
                new BackResultLister() {
                    @Override
                    public void backResult(ArrayList<?> lists) {
                        // Logs only the result size, which equals the number of rows.
                        Log.i("", "size:" + lists.size());
                    }
                });
        filterMenuDialog.show();
    }
}
