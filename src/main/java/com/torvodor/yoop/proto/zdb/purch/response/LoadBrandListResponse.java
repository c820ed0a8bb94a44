/*
 * Carries a brand list as rows of BrandDTO entries, with Lombok generating every getter and setter
 * on both classes.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class LoadBrandListResponse extends YoopResponse {
	/**
	 * 品牌清单
	 */
    private List<BrandDTO> rows;
    
    /**
     * Has the same four fields as LoadBrandRankListResponse.BrandDTO but is a separate type, so
     * one cannot be cast to the other.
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
