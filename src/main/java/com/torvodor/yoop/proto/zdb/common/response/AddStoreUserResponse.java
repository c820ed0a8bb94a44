/*
 * Empty response type that adds nothing to the YoopResponse base class.
 */
package com.torvodor.yoop.proto.zdb.common.response;

import com.lib.proto.YoopResponse;

public class AddStoreUserResponse extends YoopResponse {

}
