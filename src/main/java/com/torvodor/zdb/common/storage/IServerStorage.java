package com.torvodor.zdb.common.storage;

import com.torvodor.zdb.common.storage.entity.ServerInfo;

/**
 * 服务器信息存储
 */
public interface IServerStorage {
	/**
	 * 获取服务器信息
	 * @param serverType 服务器类型(S/F/A/P/U/M)
	 */
	ServerInfo getServer(String serverType);
}
