/*
 * Request with no fields of its own, reported under the fixed id "querycovenders".
 */
package com.torvodor.yoop.proto.zdb.order.request;

import com.lib.proto.YoopRequest;

public class QueryCoVendersRequest extends YoopRequest {

    @Override
    public String getMsgId() {
        return "querycovenders";
    }
}
