/*
 * Empty response type that adds nothing to YoopResponse.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class ModifyDownloadTimesResponse extends YoopResponse {

}
