/*
 * Lists goods as GoodsDTO rows plus a total held apart from them. Each GoodsDTO carries current
 * and last bulk and pack prices, a java.sql.Timestamp modification time, and two boolean flags
 * exposed through hand-written get-prefixed accessors.
 */
package com.torvodor.yoop.proto.zdb.purch.response;

import com.lib.proto.YoopPageResponse;
import lombok.Getter;
import lombok.Setter;

import java.sql.Timestamp;
import java.util.List;

@Getter
@Setter
public class QueryGoodsListResponse extends YoopPageResponse {
    /**
     * The hand-written getRows and setRows below stop Lombok from generating typed versions, so
     * callers get a raw List and must cast each element to GoodsDTO.
     */
    private List<GoodsDTO> rows;
    /**
     * total is not derived from rows; a caller must set it separately.
     */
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
        private double lastBulkPrice;
        private double lastPackPrice;
        private int minOrderQty;
        private Timestamp modiTime;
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
         * This does for isprom what getIsco does for isco, giving the flag a get-prefixed accessor
         * next to Lombok's is-prefixed one.
         */
        public boolean getIsprom() {
            return isprom;
        }
    }
}
