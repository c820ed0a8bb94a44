/*
 * Request that names one sheet by its long sheetId and reports the fixed message id
 * "cancelstoreorder"; sheetId is 0 until set.
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class CancelStoreOrderRequest extends YoopRequest {
    private long sheetId;

    public long getSheetId() {
        return this.sheetId;
    }

    public void setSheetId(long sheetId) {
        this.sheetId = sheetId;
    }

    @Override
    public String getMsgId() {
        return "cancelstoreorder";
    }
}
