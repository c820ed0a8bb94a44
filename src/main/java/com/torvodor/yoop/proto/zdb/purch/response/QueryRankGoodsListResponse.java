/*
 * Lists goods as GoodsDTO rows with a separate total. The DTO repeats the promotion-list fields
 * and adds saleQty, which it shares with QueryGoodsDetailsResponse.GoodsDTO.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopPageResponse;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

@Getter
@Setter
public class QueryRankGoodsListResponse extends YoopPageResponse {
    /**
     * With getRows and setRows written by hand, Lombok generates no typed versions, so readers
     * receive a raw List and must cast each element.
     */
    private List<GoodsDTO> rows;
    private int total;

    // Raw List to match the base class signatures
    @Override
    public List getRows() {
        return rows;
    }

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
        /**
         * This field is absent from the new-goods and promotion DTOs, so code mapping all three
         * must handle it separately.
         */
        private int saleQty;
        private String spec;
        private int venderId;
        private String venderName;

        /**
         * Gives isco a get-prefixed accessor, since Lombok produces only the is-prefixed getter
         * for a primitive boolean.
         */
        public boolean getIsco() {
            return isco;
        }

        public boolean getIsprom() {
            return isprom;
        }
    }
}
