/*
 * Paged member-list request under the fixed message id querywscmeberlist, adding a sort key and a
 * sort direction to the paging fields of YoopPageRequest.
 */
package com.torvodor.micromall.wsc.common.request;

import com.lib.proto.YoopPageRequest;

public class QueryWscMemberListRequest extends YoopPageRequest {
    private int orderBy; // 注册时间1，订单总额2
    private String sortType; // 排序类别 asc:升序 desc:降序

    @Override
    public String getMsgId() {
        return "querywscmeberlist";
    }

    /**
     * Values other than 1 or 2 are not rejected here, and orderBy is 0 if never set.
     */
    public int getOrderBy() {
        return orderBy;
    }

    public String getSortType() {
        return sortType;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
