/*
 * Exercises DbFavori on Robolectric's SQLite. Adding the same country and number twice returns 0
 * the second time, and a removal hits only its own pair, while the pair (0, 0) clears every row.
 * getFavorites lists the newest first. After onUpgrade from 1 to 2, the stored favourites are
 * gone, yet both DbFavori and DbSondinlenen still accept new rows.
 */
package com.melnetro.data;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The favourites store: a station (country and number) is kept once; remove one; clear all; upgrade. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DbFavoriTest {

	/**
	 * The name is "s" plus country plus number, and the added date is 100 plus the number. For (1,
	 * 102) that gives name "s1102" and date 202. The highest number is therefore the newest.
	 */
	static long add(DbFavori db, long country, long no) {
		return db.addFavorite(country, no, 1, "s" + country + no, "http://127.0.0.1:28081/" + no, "98.4", "128", "Türkiye", "Pop",
				100 + no, "", "İstanbul", 0, "POP", 1, "");
	}

	@Test
	public void addFindRemoveClear() {
		DbFavori db = new DbFavori(RuntimeEnvironment.getApplication()).open();
		assertTrue(add(db, 1, 101) > 0);
		assertEquals(0, add(db, 1, 101));
		add(db, 2, 101);
		add(db, 1, 102);
		assertTrue(db.isFavorite(1, 101));
		assertFalse(db.isFavorite(3, 101));
		assertTrue(db.removeFavorite(1, 101));
		assertFalse(db.isFavorite(1, 101));
		assertTrue(db.isFavorite(2, 101));
		assertEquals(2, db.getFavorites().size());
		Kanal_Listesi newest = (Kanal_Listesi) db.getFavorites().get(0);
		assertEquals("s1102 http://127.0.0.1:28081/102 202", newest.getName() + " " + newest.getUrl() + " " + newest.getAddedDate());
		// Removing with (0, 0) clears both remaining rows, which is why the following size is 0.
		assertTrue(db.removeFavorite(0, 0));
		assertEquals(0, db.getFavorites().size());
		db.close();
	}

	@Test
	public void upgradeRecreatesOwnTables() throws Exception {
		DbFavori fav = new DbFavori(RuntimeEnvironment.getApplication()).open();
		DbSondinlenen recent = new DbSondinlenen(RuntimeEnvironment.getApplication()).open();
		add(fav, 1, 101);
		for (Object store : new Object[] {fav, recent}) {
			// The private field databaseHelper is read by reflection, so renaming that field
			// breaks this test at run time.
			Field f = store.getClass().getDeclaredField("databaseHelper");
			f.setAccessible(true);
			SQLiteOpenHelper helper = (SQLiteOpenHelper) f.get(store);
			// Calling onUpgrade directly on each helper's writable database simulates a version
			// change without a new app build.
			helper.onUpgrade(helper.getWritableDatabase(), 1, 2);
		}
		assertFalse(fav.isFavorite(1, 101));
		assertTrue(add(fav, 1, 102) > 0);
		assertTrue(recent.saveRecent(1, 102, 1, "s", "http://127.0.0.1:28081/102", "", "", "", "", 100, "", "", 0, "", 1, "") > 0);
		assertTrue(recent.isRecent(1, 102));
		fav.close();
		recent.close();
	}
}
