/*
 * Builds service endpoint URLs by looking up a server entry by a one-letter type key in the
 * injected IServerStorage and appending a fixed path to its base URL. setServerStorage must be
 * called before any getter, since every getter dereferences both the storage and the entry it
 * returns.
 */
package com.torvodor.zdb.common.remote.impl;

import com.torvodor.zdb.common.remote.IRemoteService;
import com.torvodor.zdb.common.storage.IServerStorage;
import com.torvodor.zdb.common.storage.entity.ServerInfo;

/**
 * <pre>
 * 此类描述的是：服务地址配置类
 */
public class RemoteService implements IRemoteService {
    protected IServerStorage iServerStorage = null;

    /* (non-Javadoc)
     * @see com.torvodor.zdb.common.remote.IRemoteService#setServerStorage(com.torvodor.zdb.common.storage.IServerStorage)
     */
    @Override
    public void setServerStorage(IServerStorage iServerStorage) {
        this.iServerStorage = iServerStorage;
    }

    /**
     * 获得指定类型的服务信息
     *
     * @param serverType 服务类型
     * @return 服务信息
     */
    public ServerInfo getServer(String serverType) {
        return iServerStorage.getServer(serverType);
    }

    /**
     * 获得升级服务地址
     *
     * @return 服务地址
     */
    public String getUpdateServiceUrl() {
        // The path is appended as is, so a base URL ending in a slash would produce a double
        // slash.
        return iServerStorage.getServer("U").getServerUrl()+"/appupdate/jsonsrv";
    }

    /**
     * 获得文件上传服务路径
     *
     * @return 服务路径
     */
    public String getFileUploadServiceUrl() {
        return iServerStorage.getServer("F").getServerUrl()+"/hobby_fileserver/upload/uploadFile.html";
    }


    /**
     * 获得公共文件浏览路径
     *
     * @param fileAbsolutPath
     * @return 服务路径
     */
    public String getPublicFileBrowseServiceUrl(String fileAbsolutPath) {
        // Unlike the other getters, the path comes from the caller and is joined with nothing in
        // between, so it must start with its own slash to form a valid URL.
        return iServerStorage.getServer("F").getServerUrl()+fileAbsolutPath;
    }

    /**
     * This getter and the three below all use the S server and differ only in path.
     */
    public String getQuerySiteByEidServiceUrl() {
        return iServerStorage.getServer("S").getServerUrl()+"/zdb_switcher/getAccessInfo.html";
    }

    public String getQueryChildAddressServiceUrl() {
        return iServerStorage.getServer("S").getServerUrl()+"/zdb_switcher/getAreaList.html";
    }

    public String getQuerySiteByMobilenoServiceUrl() {
        return iServerStorage.getServer("S").getServerUrl()+"/zdb_switcher/getAccessInfoByMobileno.html";
    }

    public String getQuerySiteByAreaidServiceUrl() {
        return iServerStorage.getServer("S").getServerUrl()+"/zdb_switcher/getAccessInfoByAreaid.html";
    }

    public String getPayService(){
        return iServerStorage.getServer("P").getServerUrl()+"/zpay/";
    }
}
