package com.melnetro.data;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The favourites store: a station (country and number) is kept once; remove one; clear all. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DbFavoriTest {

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
		assertTrue(db.removeFavorite(0, 0));
		assertEquals(0, db.getFavorites().size());
		db.close();
	}
}
