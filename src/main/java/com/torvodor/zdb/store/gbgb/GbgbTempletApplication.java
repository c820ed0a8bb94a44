/*
 * Stores this instance in APPLICATION once the parent's onCreate has run.
 */
package com.torvodor.zdb.store.gbgb;

import com.torvodor.yoop.zdb.TempletApplication;

public class GbgbTempletApplication extends TempletApplication{

	@Override
	public void onCreate() {
		super.onCreate();
		APPLICATION = this;
	}

}
