/*
 * Checks that server addresses survive a restart. Three URLs are set through the ShopServerStorage
 * singleton, then the static singletons of ShopServerStorage and DBOperator are cleared by
 * reflection. Both are initialized again in the same order the application uses, and the URLs are
 * read back from SQLite under the keys "S", "M" and "A".
 */
package com.torvodor.yoop.zdb.storage;

import static org.junit.Assert.assertEquals;

import com.torvodor.yoop.zdb.storage.db.DBOperator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Server addresses given to the app are kept in SQLite and read back when the app starts again. */
@RunWith(RobolectricTestRunner.class)
public class ShopServerStorageTest {

	@Test
	public void addressesAreReadBackAfterARestart() throws Exception {
		// the application's onCreate has run DBOperator.initialize() and ShopServerStorage.initialize()
		ShopServerStorage.instance().setSwitcherServer("http://127.0.0.1:18081/");
		ShopServerStorage.instance().setMicromallServer("http://127.0.0.1:18082/");
		ShopServerStorage.instance().setCurrentAppServer("1001", "http://127.0.0.1:18083/");

		// Clearing both static instances makes the next instance() calls build new objects, so the
		// values must come from the database and not from memory.
		forget(ShopServerStorage.class, "storageInstance");
		forget(DBOperator.class, "dbInstance");
		// DBOperator comes back first, because the storage reads its servers through it when it
		// initializes.
		DBOperator.initialize();
		ShopServerStorage.instance().initialize();

		assertEquals("http://127.0.0.1:18081/", ShopServerStorage.instance().getServer("S").getServerUrl());
		assertEquals("http://127.0.0.1:18082/", ShopServerStorage.instance().getServer("M").getServerUrl());
		assertEquals("http://127.0.0.1:18083/", ShopServerStorage.instance().getServer("A").getServerUrl());
		// The first argument of setCurrentAppServer is kept as the app server's id.
		assertEquals("1001", ShopServerStorage.instance().getServer("A").getServerId());
	}

	/**
	 * Sets a private static field to null; the null target in set() is allowed only because the
	 * field is static.
	 */
	private static void forget(Class<?> type, String staticField) throws Exception {
		Field field = type.getDeclaredField(staticField);
		field.setAccessible(true);
		field.set(null, null);
	}
}
