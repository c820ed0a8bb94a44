/*
 * Has no members of its own and no serial-warning suppression either.
 */
package com.torvodor.micromall.proto.wsc.order.response;

import com.lib.proto.YoopResponse;

public class HandleInvalidOrderResponse  extends YoopResponse {

}
