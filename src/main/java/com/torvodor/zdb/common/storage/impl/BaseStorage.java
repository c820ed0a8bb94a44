/*
 * Holds the DbUtils handle and an initialized flag for storage classes; both start unset.
 */
package com.torvodor.zdb.common.storage.impl;

import framework.utils.DbUtils;

public class BaseStorage
{
	protected DbUtils dbUtils = null;
	protected boolean initialized = false;
	
	public DbUtils getDbUtils(){
		return dbUtils;		
	}
	public void setDbUtils(DbUtils dbUtils){
		this.dbUtils = dbUtils;
	}
}
