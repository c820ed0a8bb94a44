/*
 * Keeps one process-wide registry of server endpoints by role, and extends ServerStorage with a
 * micromall server and a fallback app server. initialize must run before lookups: it loads every
 * stored ServerInfo, sorts each into a role, then fills empty roles from the built-in default
 * URLs. The app server in use is currentAppServer when one is set, otherwise defaultAppServer.
 * Several setters change the fallback only while no current server exists. dbUpdate1 migrates
 * older AccessInfo rows into a single ServerInfo.
 */
package com.torvodor.yoop.zdb.storage;

import com.torvodor.yoop.zdb.model.AccessInfo;
import com.torvodor.yoop.zdb.storage.db.DBOperator;
import com.torvodor.zdb.common.exception.HobbyException;
import com.torvodor.zdb.common.storage.entity.ServerInfo;
import com.torvodor.zdb.common.storage.impl.ServerStorage;

import framework.utils.DbUtils;
import framework.utils.exception.DbException;

import java.util.List;

public class ShopServerStorage extends ServerStorage {

    private static ShopServerStorage storageInstance = null;

    private ShopServerStorage() {
    }

    protected static String defaultMicromallServerUrl = "http://wx1.shopmall.example:11080/";

    public static String defaultDefaultAppServerUrl = "http://gdm1.shopmall.example:80/";

    public static synchronized ShopServerStorage instance() {
        if (storageInstance == null) {
            storageInstance = new ShopServerStorage();
        }
        return storageInstance;
    }

    protected ServerInfo micromallServer = null;

    protected ServerInfo defaultAppServer = null;

    /**
     * Sets the initialized flag before loading, so repeat calls return at once. Each row goes to
     * the first role in the if-chain that matches it, so the order of the checks decides any row
     * that matches more than one predicate.
     */
    public synchronized void initialize() throws HobbyException {
        if (!initialized) {
            initialized = true;
            this.setDbUtils(DBOperator.instance());
            try {
                List<ServerInfo> servers = dbUtils.findAll(ServerInfo.class);
                if (servers != null) {
                    for (ServerInfo server : servers) {
                        if (isSwitcherServer(server)) {
                            switcherServer = server;
                        } else if (isFileServer(server)) {
                            fileServer = server;
                        } else if (isUpdateServer(server)) {
                            updateServer = server;
                        } else if (isPayServer(server)) {
                            payServer = server;
                        }
                        else if (isMicromallServer(server)) {
                            micromallServer = server;
                        }
                        else if (isAppServer(server)) {
                            // serverId 为 "0" 的是默认应用服务
                            if ("0".equals(server.getServerId())) {
                                defaultAppServer = server;
                            } else {
                                // Among non-zero app servers the latest modifyTime wins: rows
                                // modified at 100 and then 250 leave the 250 row as current, and
                                // an equal time keeps the row seen first.
                                if (currentAppServer == null) {
                                    currentAppServer = server;
                                } else if (currentAppServer.getModifyTime() < server.getModifyTime()) {
                                    currentAppServer = server;
                                }
                            }
                        }
                    }
                }

                if (switcherServer == null) {
                    // Goes through the overridden setter; while currentAppServer is null, that
                    // setter also resets defaultAppServer to the built-in URL, replacing any id
                    // "0" row loaded above.
                    setSwitcherServer(defaultSwitcherServerUrl);
                }
                if (fileServer == null) {
                    setFileServer(defaultFileServerUrl);
                }
                if (updateServer == null) {
                    setUpdateServer(defaultUpdateServerUrl);
                }
                if (micromallServer == null) {
                    setMicromallServer(defaultMicromallServerUrl);
                }
                if (payServer == null) {
                    setPayServer(defaultPayServerUrl);
                }
                if (defaultAppServer == null) {
                    this.setDefaultAppServer(defaultDefaultAppServerUrl);
                }
                // A loaded current app server also becomes the fallback, so afterwards both
                // references point at the same row.
                if (currentAppServer != null) {
                    defaultAppServer = currentAppServer;
                }
            } catch (DbException e) {
                e.printStackTrace();
                throw new HobbyException("", e.getMessage(), "");
            } catch (HobbyException e) {
                throw e;
            }
        }
    }

    /**
     * After the switcher changes, restores the built-in fallback app server unless a current app
     * server is already chosen.
     */
    @Override
    public void setSwitcherServer(String serverUrl) throws HobbyException {
        super.setSwitcherServer(serverUrl);
        if (currentAppServer == null) {
            this.setDefaultAppServer(defaultDefaultAppServerUrl);
        }
    }

    public void resetServcer() throws HobbyException {
        setSwitcherServer(defaultSwitcherServerUrl);
        setFileServer(defaultFileServerUrl);
        if (currentAppServer == null) {
            this.setDefaultAppServer(defaultDefaultAppServerUrl);
        }
    }

    protected ServerInfo getMicromallServer() {
        return this.micromallServer;
    }

    public void setMicromallServer(String serverUrl) throws HobbyException {
        this.micromallServer = saveOrUpdateServer("M", null, serverUrl);
    }

    //app 服务
    public void setDefaultAppServer(String serverUrl) throws HobbyException {
        if (currentAppServer == null) {
            this.defaultAppServer = saveOrUpdateServer("A", null, serverUrl);
        }
    }

    @Override
    protected ServerInfo getCurrentAppServer() {
        return currentAppServer == null ? defaultAppServer : currentAppServer;
    }

    @Override
    public void setCurrentAppServer(String eid, String serverUrl) throws HobbyException {
        // With an eid, the superclass records the current server, and the follow-up
        // setDefaultAppServer has an effect only if currentAppServer is still null after that.
        // Without an eid, the URL replaces the fallback only while nothing is current.
        if (eid != null) {
            super.setCurrentAppServer(eid, serverUrl);
            this.setDefaultAppServer(serverUrl);
        } else if (currentAppServer == null) {
            this.setDefaultAppServer(serverUrl);
        }

    }

    public ServerInfo getServer(String serverType) {
        // "M" is matched case-insensitively and answered here because only this subclass holds the
        // micromall server; every other type goes to ServerStorage.
        if ("M".equalsIgnoreCase(serverType)) {
            return getMicromallServer();
        } else {
            return super.getServer(serverType);
        }
    }

    /**
     * Migrates the AccessInfo table into one ServerInfo row. The rows are read before the table is
     * dropped, so their data outlives the drop; a table that exists but has no rows is still
     * dropped, and nothing is saved.
     */
    public void dbUpdate1(DbUtils dbUtils) throws DbException {

        if (dbUtils.tableIsExist(AccessInfo.class)) {
            List<AccessInfo> list = dbUtils.findAll(AccessInfo.class);
            dbUtils.dropTable(AccessInfo.class);
            if (list != null) {
                AccessInfo writeAccessInfo = null;
                {
                    long id = -1;
                    // Keeps the row with the highest id, starting from -1: ids 3, 7, 5 pick 7, and
                    // among equal ids the first one seen stays.
                    for (AccessInfo access : list) {
                        if (access.getId() > id) {
                            id = access.getId();
                            writeAccessInfo = access;
                        }
                    }
                }
                if (writeAccessInfo != null) {
                    ServerInfo server = new ServerInfo();
                    server.setServerId(String.valueOf(writeAccessInfo.getEid()));
                    server.setServerUrl(writeAccessInfo.getAppServerInfo());
                    server.createModifyTime();
                    dbUtils.saveOrUpdate(server.process());
                }
            }
        }
    }
}
