/*
 * Subclasses PushService unchanged, adding or overriding no members at all.
 */
package com.torvodor.zdb.store.gbgb.service.impl;

import com.torvodor.yoop.zdb.message.libs.service.PushService;

public class GbgbPushService extends PushService{

}
