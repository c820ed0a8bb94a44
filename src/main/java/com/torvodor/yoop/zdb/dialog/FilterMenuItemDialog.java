/*
 * Shows a single-choice list of entities, marks the preselected one with the right-hand image, and
 * closes as soon as a row is tapped. A tap stores the row in the adapter's selPos and calls ok. ok
 * wraps the entity at selPos in a one-element list for backResultLister, then dismisses.
 */
package com.torvodor.yoop.zdb.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.GeneralButton;

import java.util.ArrayList;

/**
 * 筛选菜单二级项弹出框
 */
public class FilterMenuItemDialog extends FilterBaseDialog {
    ArrayList<FilterDialogEntity> items;
    FilterMenuItemDialogAdapter filterDlgAdapter;

    public FilterMenuItemDialog(Context context, int style, ArrayList<FilterDialogEntity> items,
                                int oldselected,
                                BackResultLister backResultLister) {
        super(context, style);
        this.items = items;
        this.backResultLister = backResultLister;
        // Keeps the start index in range: with ten items, -1, 10 or 12 all become 0. The list must
        // not be empty, or getItem(0) in getBackResult throws.
        if (oldselected <= 0 || oldselected >= items.size()) oldselected = 0;
        filterDlgAdapter = new FilterMenuItemDialogAdapter(items, oldselected);
        filter_listview.setAdapter(filterDlgAdapter);
    }

    @Override
    public void initType() {
        filter_listview.setVisibility(View.VISIBLE);
        lyt_menu.setVisibility(View.GONE);
        lyt_ev.setVisibility(View.GONE);
    }

    @Override
    public void ok() {
        // A single tap both selects and confirms, so no separate confirm step is needed in the
        // list.
        ArrayList<?> arrs = getBackResult();
        if (backResultLister != null) {
            backResultLister.backResult(arrs);
        }
        dismiss();
    }

    public ArrayList<?> getBackResult() {
        ArrayList<FilterDialogEntity> lists = new ArrayList<FilterDialogEntity>();
        int index = filterDlgAdapter.getSelPos();
        FilterDialogEntity e = (FilterDialogEntity) filterDlgAdapter.getItem(index);
        lists.add(e);
        return lists;
    }

    class FilterMenuItemDialogAdapter extends BaseAdapter {
        ArrayList<FilterDialogEntity> datas;
        /**
         * Index of the marked row; it changes only through the constructor or a row tap.
         */
        int selPos;

        public int getSelPos() {
            return selPos;
        }

        public void setSelPos(int selPos) {
            this.selPos = selPos;
        }

        public FilterMenuItemDialogAdapter(ArrayList<FilterDialogEntity> datas, int selPos) {
            this.datas = datas;
            this.selPos = selPos;
        }

        @Override
        public int getCount() {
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

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Hold tag = null;
            // Rows are recycled through the Hold tag, so a reused view may still carry another
            // row's state.
            if (convertView == null) {
                convertView = LayoutInflater.from(_context).inflate(R.layout.dlg_filtermenuitem_listvew_item, null);
                tag = new Hold();
                tag.gb = (GeneralButton) convertView.findViewById(R.id.dlg_filtermenuitem_lv_item_lyt);
                convertView.setTag(tag);
            } else {
                tag = (Hold) convertView.getTag();
            }
            // The image is set both ways because a recycled view may still show the mark from its
            // old row.
            if (selPos == position) {
                tag.gb.getImg_right().setVisibility(View.VISIBLE);
            } else {
                tag.gb.getImg_right().setVisibility(View.GONE);
            }
            tag.gb.getTxt_left().setText(datas.get(position).getName());
            // The listener is replaced on each bind so it holds this row's position and not the
            // position the view first had.
            tag.gb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelPos(position);
                    // No redraw of the list is needed after the change, since ok dismisses the
                    // dialog right away.
                    ok();
                }
            });
            return convertView;
        }

        class Hold {
            GeneralButton gb;
        }
    }
}
