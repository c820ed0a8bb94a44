/*
 * Only fixes the DialogFilter style; the date picking and the handling of the hint live in
 * DateDialog.
 */
package com.torvodor.yoop.zdb.dialog;

import android.content.Context;

import com.torvodor.yoop.zdb.R;

/***
 * 单个日期选择框：选择的日期(yyyy/MM/dd)不可早于今天，否则提示 hint
 */
public class DateChooseDialog extends DateDialog {
    public DateChooseDialog(Context context, String hint) {
        super(context, R.style.DialogFilter, hint);
    }
}
