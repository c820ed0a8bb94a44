/*
 * Carries eid, userId and a list of goodsId/vid pairs. The list starts as an empty ArrayList.
 */
package com.torvodor.yoop.zdb.analysis.request;

import java.util.ArrayList;
import java.util.List;

public class AddStoreGoodsBean extends BaseBean{
    public int eid;
    public int userId;
    public List<AddGoodsInfo> goods = new ArrayList<>();
    public static class AddGoodsInfo {
        public int goodsId;
        public int vid;
    }
}
