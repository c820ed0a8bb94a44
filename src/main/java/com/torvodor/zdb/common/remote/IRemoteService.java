/*
 * Receives the IServerStorage from which an implementation reads server entries.
 */
package com.torvodor.zdb.common.remote;

import com.torvodor.zdb.common.storage.IServerStorage;

/**
 * 服务地址配置
 */
public interface IRemoteService {
	void setServerStorage(IServerStorage iServerStorage);
}
