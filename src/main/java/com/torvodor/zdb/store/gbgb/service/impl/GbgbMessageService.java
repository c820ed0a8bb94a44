/*
 * Subclasses MessageService unchanged, adding or overriding no members at all.
 */
package com.torvodor.zdb.store.gbgb.service.impl;

import com.torvodor.yoop.zdb.service.MessageService;

public class GbgbMessageService extends MessageService{

}
