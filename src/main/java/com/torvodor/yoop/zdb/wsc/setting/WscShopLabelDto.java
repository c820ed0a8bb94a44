package com.torvodor.yoop.zdb.wsc.setting;

import com.torvodor.micromall.wsc.common.response.LoadMircoShopResponse;

/**
 * A shop label (the shop's goods category) of the micro-shop settings.
 */
public class WscShopLabelDto extends LoadMircoShopResponse.WscOrgCateDto {
}
