/*
 * A subclass of the reply's category row; of() copies only catId and catName. The settings screen
 * keeps its labels as these and exchanges them with the picker as JSON.
 */
package com.torvodor.yoop.zdb.wsc.setting;

import com.torvodor.micromall.wsc.common.response.LoadMircoShopResponse;

/**
 * A shop label (the shop's goods category) of the micro-shop settings.
 */
public class WscShopLabelDto extends LoadMircoShopResponse.WscOrgCateDto {

    /** 由设置或全部标签应答中的一行生成 */
    public static WscShopLabelDto of(LoadMircoShopResponse.WscOrgCateDto cate) {
        WscShopLabelDto label = new WscShopLabelDto();
        label.setCatId(cate.getCatId());
        label.setCatName(cate.getCatName());
        return label;
    }
}
