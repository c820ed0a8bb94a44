/*
 * Request holding an int coEid and an int sheetId, reported under the fixed message id
 * "againaddstoregoods".
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class AgainAddStoreGoodsRequest extends YoopRequest {

    /**
     * Both fields are 0 until their setters run.
     */
    private int coEid;
    private int sheetId;

    public int getCoEid() {
        return this.coEid;
    }

    public int getSheetId() {
        return this.sheetId;
    }

    public void setCoEid(int coEid) {
        this.coEid = coEid;
    }

    public void setSheetId(int sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getMsgId() {
        return "againaddstoregoods";
    }
}
