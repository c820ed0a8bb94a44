/*
 * Holds a single long sheetId, which reads as 0 until setSheetId stores a value.
 */
package com.torvodor.yoop.proto.zdb.order.response;

import com.lib.proto.YoopResponse;

public class CreateStoreRetOrderResponse extends YoopResponse {

    private long sheetId;

    public long getSheetId() {
        return sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }
}
