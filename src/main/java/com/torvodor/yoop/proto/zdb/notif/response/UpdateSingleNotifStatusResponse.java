/*
 * Empty response type that adds no fields to what YoopResponse defines.
 */
package com.torvodor.yoop.proto.zdb.notif.response;

import com.lib.proto.YoopResponse;

public class UpdateSingleNotifStatusResponse extends YoopResponse {
}
