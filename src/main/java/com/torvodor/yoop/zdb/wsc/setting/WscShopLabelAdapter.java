/*
 * Shows every shop label from the full list as a row with a checkbox, checked when the row's catId
 * appears in the selected list. The selected list is the one passed to the constructor and is
 * edited in place. getView syncs each row's checkbox from it. A touch listener on each checkbox
 * adds or removes that row's label directly and caps the selection at three.
 */
package com.torvodor.yoop.zdb.wsc.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torvodor.yoop.zdb.R;
import com.torvodor.yoop.zdb.ui.ToastShow;

import java.util.List;

/**
 * 此类描述的是：商家标签适配器
 * 
 */
public class WscShopLabelAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and changed by the touch listener, so edits show up in the list the
     * constructor received.
     */
    private List<WscShopLabelDto> labelDtos;// 已经选择的商家标签集合
    private List<WscShopLabelDto> allLabelDtos;// 全部商家标签集合

    public WscShopLabelAdapter(Context context,
            List<WscShopLabelDto> labelDtos, List<WscShopLabelDto> allLabelDtos) {
        this.context = context;
        this.allLabelDtos = allLabelDtos;
        this.labelDtos = labelDtos;
    }

    @Override
    public int getCount() {
        return allLabelDtos.size();
    }

    @Override
    public WscShopLabelDto getItem(int position) {
        return allLabelDtos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WscLabelCV cv;
        if (convertView == null) {
            cv = new WscLabelCV();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.wsc_item_shop_label, null);
            cv.wsc_label_cb = (CheckBox) convertView
                    .findViewById(R.id.wsc_label_cb);
            cv.wsc_shop_label_name = (TextView) convertView
                    .findViewById(R.id.wsc_shop_label_name);
            convertView.setTag(cv);
        } else {
            cv = (WscLabelCV) convertView.getTag();
        }
        cv.wsc_shop_label_name.setText(getItem(position).getCatName());
        // The checked state is set on every bind because convertView may be a recycled row that
        // last showed another label.
        boolean has = hasChecked(getItem(position));
        if (has) {
            cv.wsc_label_cb.setChecked(true);
        } else {
            cv.wsc_label_cb.setChecked(false);
        }
        // The listener is replaced on each bind so that a recycled checkbox acts on the label of
        // its current position.
        setOncheckChangeListener(cv.wsc_label_cb, getItem(position));
        return convertView;
    }

    /**
     * Matches by catId, not by reference, and swaps the matched entry for the row's instance, so
     * the later labelDtos.remove(label) finds the object the list now holds.
     */
    private boolean hasChecked(WscShopLabelDto label) {
        int labelId = label.getCatId();
        boolean has = false;
        for (int i = 0; i < labelDtos.size(); i++) {
            if (labelDtos.get(i).getCatId() == labelId) {
                has = true;
                labelDtos.set(i, label);
                break;
            }
        }
        return has;
    }

    private void setOncheckChangeListener(CheckBox wsc_label_cb,
            final WscShopLabelDto label) {
        wsc_label_cb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CheckBox cb = (CheckBox) v;
                // Returning true consumes every touch, so the CheckBox never toggles itself and
                // its state changes only here, on ACTION_DOWN. Example: with three labels
                // selected, touching an unchecked fourth leaves it unchecked and shows a toast.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (cb.isChecked()) {
                        labelDtos.remove(label);
                        cb.setChecked(false);
                    } else {
                        if (labelDtos.size() < 3) {
                            labelDtos.add(label);
                            cb.setChecked(true);
                        } else {
                            ToastShow.showToast(context, "最多只能选择三个标签", 1000);
                        }
                    }
                }
                return true;
            }
        });
    }

    class WscLabelCV {
        CheckBox wsc_label_cb;// 选择按钮
        TextView wsc_shop_label_name;// 标签名称
    }
}
