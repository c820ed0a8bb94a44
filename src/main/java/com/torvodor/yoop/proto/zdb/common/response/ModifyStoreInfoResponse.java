/*
 * Empty response type that declares nothing of its own.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class ModifyStoreInfoResponse extends YoopResponse {

}
