/*
 * Carries a ranked brand list as rows of BrandDTO entries; the class matches LoadBrandListResponse
 * in shape, and Lombok supplies all accessors.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class LoadBrandRankListResponse extends YoopResponse {
	/**
	 * 品牌清单
	 */
    private List<BrandDTO> rows;
    
    /**
     * This is a nested type of its own, so entries from the other brand response must be copied
     * field by field, not cast.
     */
    @Getter
    @Setter
    public static class BrandDTO {
    	/**
    	 * 品牌id
    	 */
        private int brandId;
        /**
         * 品牌名称
         */
        private String brandName;
        /**
         * 首字母
         */
        private String firstCharacter;
        /**
    	 * 排名
    	 */
        private int rank;
    }
    
}
