/*
 * Caches one ServerInfo per kind (switcher "S", file "F", update "U", pay "P", current app "A")
 * and writes each change through to the database, keyed by type and id. getServer picks the cached
 * entry by type letter, ignoring case. Changing the switcher URL also deletes the current app
 * server and resets the file server to its default URL. The cache fields are assigned only by the
 * setters and deleteCurrentAppServer, so a getter returns null until a setter has succeeded on
 * this instance.
 */
package com.torvodor.zdb.common.storage.impl;

import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.IServerStorage;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

import framework.utils.exception.DbException;

public class ServerStorage extends BaseStorage implements IServerStorage
{
	protected static String defaultSwitcherServerUrl = "http://ma1.service.example:80/";
	protected static String defaultFileServerUrl = "http://fc1.service.example:80/";
	protected static String defaultUpdateServerUrl = "http://v3.service.example:8081/";
	protected static String defaultPayServerUrl = "http://wx1.service.example:11080/";
	
	/**
	 * Each entry is the record last saved by its setter, or null.
	 */
	protected ServerInfo switcherServer = null;
	protected ServerInfo fileServer = null;
	protected ServerInfo updateServer = null;
	protected ServerInfo payServer = null;
	protected ServerInfo currentAppServer = null;
	protected int tableVersion = 1;

	/**
	 * 更新服务器信息
	 */
	protected ServerInfo saveOrUpdateServer(String serverType, String serverId, String serverUrl) throws HobbyException
	{
		// 写入数据库
		ServerInfo server = new ServerInfo();
		// With a null id the record keeps ServerInfo's default "0", so setFileServer(url) writes
		// key "f.0" and later calls replace that same row.
		server.setServerType(serverType);
		if (serverId != null) {
			server.setServerId(serverId);
		}
		server.setServerUrl(serverUrl);
		// modifyTime is refreshed on every save, including when the URL did not change.
		server.createModifyTime();
		

		try
		{
			// process() must run first so the key is set; saveOrUpdate replaces any row with the
			// same key.
			dbUtils.saveOrUpdate(server.process());
			// Returned only after a successful save, so callers' cache fields stay unchanged when
			// this throws.
			return server;
					
		}
		catch (DbException ex)
		{
			ex.printStackTrace();
			throw new HobbyException("",ex.getMessage(),"");
		}
	}

	protected void deleteServer(String serverType, String serverId) throws HobbyException {
		ServerInfo server = new ServerInfo();
		// Null arguments keep ServerInfo's defaults, so deleteServer(null, null) targets key
		// "a.0".
		if (serverType != null) {
			server.setServerType(serverType);
		}
		if (serverId != null) {
			server.setServerId(serverId);
		}
		
		try {
			dbUtils.delete(server.process());
		}catch(DbException ex){
			ex.printStackTrace();
			throw new HobbyException("",ex.getMessage(),"");
		}
	}

	protected void deleteCurrentAppServer() throws HobbyException {
		if (currentAppServer != null) {
			deleteServer(currentAppServer.getServerType(),currentAppServer.getServerId());
			// Cleared only after the delete succeeds; an exception leaves the cached server in
			// place.
			currentAppServer = null;
		}
	}
	
	/**
	 * 获取切换服务器信息
	 * @return 切换服务器信息
	 */
	protected ServerInfo getSwitcherServer()
	{
		return this.switcherServer;
	}
	
	/**
	 * 保存切换服务器信息
	 * @param serverUrl 切换服务器地址
	 * @throws HobbyException
	 */
	public void setSwitcherServer(String serverUrl) throws HobbyException
	{
		// The first call, with nothing cached, never counts as a change; with a cached server, a
		// null serverUrl throws NullPointerException and the comparison ignores case.
		boolean isChanged = false;                                                                      
		if (this.switcherServer != null) {
			if (!serverUrl.equalsIgnoreCase(this.switcherServer.getServerUrl())) 
			{
				isChanged = true;
			}
		}
		
		// The new switcher is saved and cached before the dependent resets run.
		this.switcherServer = saveOrUpdateServer("S",null, serverUrl);
		
		// A changed switcher drops the app server row and cache entry and writes the file server
		// back to its default URL.
		if (isChanged) {
			deleteCurrentAppServer();
			// 恢复默认文件服务器
			setFileServer(defaultFileServerUrl);
		}
	}

	/**
	 * 获取文件服务器信息
	 * @return 文件服务器信息
	 */
	protected ServerInfo getFileServer()
	{
		return this.fileServer;
	}
	
	/**
	 * 保存文件服务器信息
	 * @param serverUrl 文件服务器地址
	 * @throws HobbyException
	 */
	public void setFileServer(String serverUrl) throws HobbyException
	{
		this.fileServer = saveOrUpdateServer("F",null, serverUrl);
	}

	/**
	 * 获取版本升级服务器信息
	 * @return 版本升级服务器信息
	 */
	protected ServerInfo getUpdateServer()
	{
		return this.updateServer;
	}
	
	/**
	 * 保存版本升级服务器信息
	 * @param serverUrl 版本升级服务器地址
	 * @throws HobbyException
	 */
	public void setUpdateServer(String serverUrl) throws HobbyException
	{
		this.updateServer = saveOrUpdateServer("U",null, serverUrl);
	}

	/**
	 * 获取支付服务器信息
	 * @return 支付服务器信息
	 */
	protected ServerInfo getPayServer()
	{
		return this.payServer;
	}
	
	/**
	 * 保存支付服务器信息
	 * @param serverUrl 支付服务器地址
	 * @throws HobbyException
	 */
	public void setPayServer(String serverUrl) throws HobbyException
	{
		this.payServer = saveOrUpdateServer("P",null, serverUrl);
	}
	
	/**
	 * 获取当前后台业务处理服务器信息
	 * @return 当前后台业务处理服务器信息
	 */
	protected ServerInfo getCurrentAppServer()
	{
		return this.currentAppServer;
	}
	
	/**
	 * 保存当前后台业务处理服务器信息
	 * @param serverId 服务器编号
	 * @param serverUrl 服务器地址
	 * @throws HobbyException
	 */
	public void setCurrentAppServer(String serverId, String serverUrl)  throws HobbyException
	{
		// The id is part of the key, so different ids make separate rows, but the cache keeps only
		// the last one set.
		this.currentAppServer = saveOrUpdateServer("A",serverId, serverUrl);
	}

	/**
	 * 获取服务器信息
	 * @param serverType 服务器类型
	 * @return 服务器信息
	 */
	@Override
	public ServerInfo getServer(String serverType)
	{
		// Matching ignores case; null, "M" and any other letter return null, since no cache exists
		// for them.
		if("S".equalsIgnoreCase(serverType))
		{
			return getSwitcherServer();
		}
		else if("F".equalsIgnoreCase(serverType))
		{
			return getFileServer();
		}
		else if("A".equalsIgnoreCase(serverType))
		{
			return getCurrentAppServer();
		}
		else if("P".equalsIgnoreCase(serverType))
		{
			return getPayServer();
		}
		else if("U".equalsIgnoreCase(serverType))
		{
			return getUpdateServer();
		}
		else
		{
			return null;
		}
	}

	/**
	 * 判断是否为切换服务器信息
	 * @param server 服务器信息
	 * @return 是否为切换服务器信息
	 */
	public static boolean isSwitcherServer(ServerInfo server)
	{
		// These helpers compare the type letter ignoring case; a null server throws
		// NullPointerException.
		return "S".equalsIgnoreCase(server.getServerType());
	}

	/**
	 * 判断是否为文件服务器信息
	 * @param server 服务器信息
	 * @return 是否为文件服务器信息
	 */
	public static boolean isFileServer(ServerInfo server)
	{
		return "F".equalsIgnoreCase(server.getServerType());
	}

	/**
	 * 判断是否为微商城服务器信息
	 * @param server 服务器信息
	 * @return 是否为微商城服务器信息
	 */
	public static boolean isMicromallServer(ServerInfo server)
	{
		return "M".equalsIgnoreCase(server.getServerType());
	}

	/**
	 * 判断是否为应用服务器信息
	 * @param server 服务器信息
	 * @return 是否为应用服务器信息
	 */
	public static boolean isAppServer(ServerInfo server)
	{
		return "A".equalsIgnoreCase(server.getServerType());
	}

	/**
	 * 判断是否为默认应用服务器信息
	 * @param server 服务器信息
	 * @return 是否为默认应用服务器信息
	 */
	public static boolean isDefaultAppServer(ServerInfo server)
	{
		// The id must equal "0" exactly, the default ServerInfo keeps when no id is supplied.
		return "A".equalsIgnoreCase(server.getServerType()) && "0".equals(server.getServerId());
	}

	/**
	 * 判断是否为支付服务器信息
	 * @param server 服务器信息
	 * @return 是否为支付服务器信息
	 */
	public static boolean isPayServer(ServerInfo server)
	{
		return "P".equalsIgnoreCase(server.getServerType());
	}

	/**
	 * 判断是否为版本升级服务器信息
	 * @param server 服务器信息
	 * @return 是否为版本升级服务器信息
	 */
	public static boolean isUpdateServer(ServerInfo server)
	{
		return "U".equalsIgnoreCase(server.getServerType());
	}
}
