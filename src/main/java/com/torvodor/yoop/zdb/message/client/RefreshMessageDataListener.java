/*
 * One callback with no arguments, which names nothing of what changed.
 */
package com.torvodor.yoop.zdb.message.client;

/**
 * 消息数据变化(删除、标记已读、设置改变)后刷新列表
 */
public interface RefreshMessageDataListener {
	void refreshData();
}
