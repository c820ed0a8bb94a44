/*
 * Lists goods as GoodsDTO rows with a separately held total. The DTO has the same fields as
 * QueryPromotionGoodsListResponse.GoodsDTO but is its own type.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopPageResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class QueryNewGoodsListResponse extends YoopPageResponse {	
    private List<GoodsDTO> rows;

    /**
     * total is set independently of rows, so it can differ from the number of entries actually
     * present.
     */
    private int total;

    // Raw List to match the base class signatures
    @Override
    public List getRows() {
        return rows;
    }

    /**
     * The raw List parameter lets any element type in unchecked; a list of the wrong type fails
     * only later, when an entry is cast to GoodsDTO.
     */
    @Override
    public void setRows(List rows) {
        this.rows = rows;
    }

    @Getter
    @Setter
    public static class GoodsDTO {
        private double bulkPrice;
        private String bulkUnit;
        private int goodsId;
        private String goodsName;
        private boolean isco;
        private boolean isprom;
        private int minOrderQty;
        private double packPrice;
        private String packUnit;
        private String picUrl;
        private int picVersion;
        private int salePack;
        private String spec;
        private int venderId;
        private String venderName;

        public boolean getIsco() {
            return isco;
        }

        /**
         * Adds a get-prefixed accessor for isprom alongside Lombok's is-prefixed boolean getter.
         */
        public boolean getIsprom() {
            return isprom;
        }
    }
}
