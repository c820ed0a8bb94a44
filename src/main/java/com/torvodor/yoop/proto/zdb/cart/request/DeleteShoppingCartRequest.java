/*
 * Holds a list of vender and goods id pairs to remove from the cart in one message. Each pair is a
 * DeleteGoodsDTO, and the list stays null until setGoods is called.
 */
package com.torvodor.yoop.proto.zdb.cart.request;

import com.lib.proto.YoopRequest;

import java.util.List;

/**
 * 删除购物车商品请求
 */
public class DeleteShoppingCartRequest extends YoopRequest {
    public static class DeleteGoodsDTO {
        private int venderId;
        private int goodsId;

        public int getGoodsId() {
            return goodsId;
        }

        public int getVenderId() {
            return venderId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setVenderId(int venderId) {
            this.venderId = venderId;
        }
    }

    private List<DeleteGoodsDTO> goods;

    public List<DeleteGoodsDTO> getGoods() {
        return goods;
    }

    @Override
    public String getMsgId() {
        return "deleteshoppingcart";
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * request.
     */
    public void setGoods(List<DeleteGoodsDTO> goods) {
        this.goods = goods;
    }
}
