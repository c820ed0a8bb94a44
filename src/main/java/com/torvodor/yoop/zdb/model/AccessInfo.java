/*
 * Read-only row of the legacy table keyed by the @Id field; there are no setters, so values only
 * arrive through the database framework.
 */
package com.torvodor.yoop.zdb.model;

import framework.utils.db.annotation.Id;

/**
 * 旧版按企业编码保存的应用服务器地址表；升级时(ShopServerStorage.dbUpdate1)取id最大的一条转为ServerInfo后删表
 */
public class AccessInfo {
	@Id
	private long id;

	private int eid;	// 企业编码

	private String appServerInfo;	// 应用服务器地址

	public long getId() {
		return id;
	}

	public int getEid() {
		return eid;
	}

	public String getAppServerInfo() {
		return appServerInfo;
	}
}
