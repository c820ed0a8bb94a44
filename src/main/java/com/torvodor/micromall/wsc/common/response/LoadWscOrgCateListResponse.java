/*
 * Response whose only payload is a list of WscOrgCateDto rows, the nested type declared in
 * LoadMircoShopResponse; the list stays null until it is set.
 */
package com.torvodor.micromall.wsc.common.response;

import com.lib.proto.YoopResponse;

import java.util.List;

/**
 * All shop labels (categories) a micro-shop may choose from; rows as in LoadMircoShopResponse.
 */
public class LoadWscOrgCateListResponse extends YoopResponse {

    private List<LoadMircoShopResponse.WscOrgCateDto> items;

    public List<LoadMircoShopResponse.WscOrgCateDto> getItems() {
        return items;
    }

    public void setItems(List<LoadMircoShopResponse.WscOrgCateDto> items) {
        this.items = items;
    }
}
