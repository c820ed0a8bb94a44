/*
 * Describes one item: rows holds a single GoodsDTO, which nests a list of PromotionDTO, and each
 * promotion nests its own list of GiftDTO. Lombok generates all the accessors except getIsco.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class QueryGoodsDetailsResponse extends YoopResponse {
    /**
     * Despite the plural name, this is one object, so callers read it directly without indexing.
     */
    private GoodsDTO rows;

    @Getter
    @Setter
    public static class GoodsDTO {
        private String barCode;
        private String brandName;
        private double bulkPrice;
        private String bulkUnit;
        private String catName;
        private int goodsId;
        private String goodsName;
        private boolean isco;
        private int minOrderQty;
        private double packPrice;
        private String packUnit;
        private String picUrl;
        private int picVersion;
        /**
         * This list is null until set; each PromotionDTO in it may in turn carry its own gifts
         * list, so nested reads need a check at both levels.
         */
        private List<PromotionDTO> promotions;
        private int salePack;
        private int saleQty;
        private String spec;
        private int venderId;
        private String venderName;

        /**
         * Adds a get-prefixed accessor for the primitive boolean, since Lombok generates only the
         * is-prefixed form for callers that ask for getIsco.
         */
        public boolean getIsco() {
            return isco;
        }
    }

    @Getter
    @Setter
    public static class PromotionDTO {
        private int day;
        private List<GiftDTO> gifts;
        private int hour;
        private int min;
        private int preferType;
        private String title;
    }

    @Getter
    @Setter
    public static class GiftDTO {
       private String bulkUnit;
       private int goodsId;
       private String goodsName;
       private int qty;
    }
}
