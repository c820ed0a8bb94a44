/*
 * Result extending BaseResult that wraps a list of PayDetailBean rows. The field is null until
 * setRows stores the given reference.
 */
package com.torvodor.yoop.zdb.analysis.result;

import com.torvodor.yoop.zdb.model.PayDetailBean;

import java.util.List;

public class PayDetailResult extends BaseResult {

    private List<PayDetailBean> rows;

    public List<PayDetailBean> getRows() {
        return rows;
    }

    public void setRows(List<PayDetailBean> rows) {
        this.rows = rows;
    }
}
