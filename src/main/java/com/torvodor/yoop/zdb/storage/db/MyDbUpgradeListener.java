/*
 * Runs schema migrations when the database version rises: a file at version 1 or below gets
 * ShopServerStorage's first update step, and a DbException is printed but not rethrown.
 */
package com.torvodor.yoop.zdb.storage.db;

import com.torvodor.yoop.zdb.storage.ShopServerStorage;

import framework.utils.DbUtils;
import framework.utils.exception.DbException;

class MyDbUpgradeListener implements DbUtils.DbUpgradeListener {

	@Override
	public void onUpgrade(DbUtils dbUtils, int oldVersion, int newVersion) {
		if (oldVersion <= 1) {
			try {
				ShopServerStorage.instance().dbUpdate1(dbUtils);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

}
