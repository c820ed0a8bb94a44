/*
 * Builds service endpoint URLs by adding fixed paths to base URLs that iServerStorage returns for
 * server keys "A" and "M". A single shared instance is created lazily.
 */
package com.torvodor.yoop.zdb.remote;

import com.torvodor.yoop.zdb.TempletApplication;
import com.torvodor.zdb.common.remote.impl.RemoteService;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopRemoteService extends RemoteService{
	private static ShopRemoteService remoteService = null;
	/**
	 * The pattern gives ten digits, year through hour, so the text changes once per hour.
	 */
	private static SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHH");
	
	/**
	 * Synchronized, so concurrent first calls still create only one instance.
	 */
	public static synchronized ShopRemoteService instance(){
		if(remoteService==null){
			remoteService=new ShopRemoteService();
		}
		return remoteService;
	}
	
	public String getSiteServiceUrl(){
		return iServerStorage.getServer("A").getServerUrl()+"/yoop/jsonsrv";
	}
	
	public String getSiteServiceUrlByAppServer(String appServerInfo){
		return appServerInfo+"/yoop/jsonsrv";
	}
	
	public String getWscServiceUrl(){
		return iServerStorage.getServer("M").getServerUrl()+"/micromall/jsonsrv";
	}
	
	public String getSpreadIndexServiceUrl(){
		String indexUrl = iServerStorage.getServer("A").getServerUrl()+"/"+
				TempletApplication.spreadIndexUrl+"?"+formatter.format(new Date());
		// The hourly timestamp in the query string makes the returned URL differ from one hour to
		// the next.
		return iServerStorage.getServer("A").getServerUrl()+"/"+
				TempletApplication.spreadIndexUrl+"?"+formatter.format(new Date());
	}
}
