/*
 * Lazily creates one shared DbUtils handle for the zdbvender.db file at schema version 2, passing
 * MyDbUpgradeListener so the handle can migrate older files.
 */
package com.torvodor.yoop.zdb.storage.db;

import com.torvodor.yoop.zdb.TempletApplication;

import framework.utils.DbUtils;

public class DBOperator {

	private static final String dbName = "zdbvender.db";
	private static DbUtils dbInstance = null;
	private static int currentDbVersion = 2;

	public synchronized static DbUtils instance() {
		if (dbInstance == null) {
			dbInstance = DbUtils.create(TempletApplication.getInstance(), dbName, currentDbVersion,
					new MyDbUpgradeListener());
		}
		return dbInstance;
	}
	
	public static synchronized void initialize() {
		instance();
	}
}
