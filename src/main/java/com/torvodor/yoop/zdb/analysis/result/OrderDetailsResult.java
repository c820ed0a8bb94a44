/*
 * Result extending BaseResult that wraps a list of StoreOrderBean under order. The list is null
 * until setOrder stores the given reference.
 */
package com.torvodor.yoop.zdb.analysis.result;

import java.util.List;

public class OrderDetailsResult extends BaseResult {

    private List<StoreOrderBean> order;

    public List<StoreOrderBean> getOrder() {
        return order;
    }

    public void setOrder(List<StoreOrderBean> order) {
        this.order = order;
    }
}
