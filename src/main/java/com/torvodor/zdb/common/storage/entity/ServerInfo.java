/*
 * Defines the stored record for one server address, keyed by a string built from its type letter
 * and id. process() derives that key and must run before the record is saved or deleted, since the
 * key field is the id. createModifyTime stamps a year-first number to the second under a lock on
 * the shared formatter.
 */
package com.torvodor.zdb.common.storage.entity;

import android.annotation.SuppressLint;

import framework.utils.db.annotation.Id;
import framework.utils.db.annotation.NotNull;
import framework.utils.db.annotation.Transient;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerInfo
{
	/**
	 * Shared and not thread-safe, so createModifyTime locks on it; precision is to the second,
	 * unlike PictureInfo, which keeps milliseconds.
	 */
	@Transient 
    private static SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	
	/*--------- Fields ---------*/
	@NotNull
	private String serverId = "0";		// for "micromall","app",store server id 	
	
	@NotNull
	private String serverType = "A";		// M: micromall A: app S: switcher F: file P: pay U: update
	
	@NotNull
	private String serverUrl;				// access url
	
	/**
	 * Filled only by process(); a fresh instance has a null key until then.
	 */
	@Id@NotNull
	private String serverKey;
	
	@NotNull
    private Long modifyTime;

	/*---------- Getter/Setter Methods ----------*/
	public String getServerId()
	{
		return serverId;
	}
	public void setServerId(String serverId)
	{
		this.serverId = serverId;
	}
	
	public String getServerType()
	{
		return serverType;
	}
	public void setServerType(String serverType)
	{
		this.serverType = serverType;
	}
	
	public String getServerUrl()
	{
		return serverUrl;
	}
	public void setServerUrl(String serverUrl)
	{
		this.serverUrl = serverUrl;
	}
	
	public void setServerKey(String serverKey)
	{
		this.serverKey = serverKey;
	}
	public String getServerKey()
	{
		return serverKey;
	}
	
	public Long getModifyTime() {
        return modifyTime;
    }
    public void setModifyTime(Long modifyTime) {
        this.modifyTime = modifyTime;
    }
    
	public void createModifyTime() {
		Date currentTime = new Date();
		synchronized (ServerInfo.formatter) {
			this.setModifyTime(Long.valueOf(ServerInfo.formatter.format(currentTime)));
		}
	}
    
	/**
	 * Returns this so it can be passed straight to a save or delete call; type "F" with id "0"
	 * gives key "f.0".
	 */
	public ServerInfo process() {
		serverKey = createPk(this.serverType, this.serverId);
		return this;
	}
	
	public String getBriefServerUrl() {
		return serverUrl;
	}

	public static String  validServerUrl(String serverUrl)
	{

		return serverUrl;
	}
	
	@SuppressLint("DefaultLocale")
	public static String createPk(String serverType, String serverId)
	{
		// Only the type is lowercased; the id is appended as given, and a null type throws
		// NullPointerException.
		return new StringBuilder(serverType.toLowerCase()).append(".")
				.append(serverId).toString();
	}
}
