/*
 * Request that carries a list of StoreGoodsDTO entries, each pairing an int goodsId with an int
 * vid. It reports the fixed message id "addstoregoods" whatever the list holds.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class AddStoreGoodsRequest extends YoopRequest {

    /**
     * Null until setGoods is called; the setter keeps the caller's list reference rather than a
     * copy.
     */
    private java.util.List<StoreGoodsDTO> goods;

    public java.util.List<StoreGoodsDTO> getGoods() {
        return goods;
    }

    public void setGoods(java.util.List<StoreGoodsDTO> goods) {
        this.goods = goods;
    }

    @Override
    public String getMsgId() {
        return "addstoregoods";
    }

    /**
     * Both fields default to 0 until they are set.
     */
    public static class StoreGoodsDTO {

        private int goodsId;
        private int vid;

        public int getGoodsId() {
            return this.goodsId;
        }

        public int getVid() {
            return this.vid;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }
    }
}
