/*
 * Extends YoopResponse unchanged; this class adds no fields or methods.
 */
package com.torvodor.micromall.proto.wsc.store.response;

import com.lib.proto.YoopResponse;

public class UploadStoreGoodsPicResponse extends YoopResponse {

}
