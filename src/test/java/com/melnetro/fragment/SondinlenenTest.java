/*
 * Checks the recently played tab through the static Sondinlenen.listView and
 * Sondinlenen.emptyMessageView, using the open, play, shows, rowMenu, find, names and station
 * helpers and the station constants imported from FavorilerTest. rows() reads each row's name and
 * elapsed text, and nextSecond() lines tests up on a second boundary so that "0 saniye" and "1
 * saniye" can be asserted exactly. The first three tests check order, replay, deletion, search and
 * the row menu. elapsedTexts skips the UI and writes straight to DbSondinlenen to check where each
 * unit of the elapsed text begins.
 */
package com.melnetro.fragment;

import static com.melnetro.fragment.FavorilerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetro.Backend;
import com.melnetro.data.DbSondinlenen;
import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The Son Dinlenen tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SondinlenenTest {

	/** Name and elapsed text each row shows, top down. */
	static List<String> rows() {
		List<String> out = new ArrayList<>();
		ListView list = Sondinlenen.listView;
		// The isShown() test in the loop condition makes a hidden list read as no rows. That is
		// how the cleared list in the first test counts 0.
		for (int i = 0; i < list.getCount() && list.isShown(); i++) {
			// Passing null as convertView makes the adapter build a new row each time, so the text
			// comes from its current data and not from a recycled view.
			View row = list.getAdapter().getView(i, null, list);
			out.add(((TextView) row.findViewById(R.id.txt_kanal_adi)).getText() + ", " + ((TextView) row.findViewById(R.id.txt_zaman)).getText());
		}
		return out;
	}

	/** Sleeps into the next second of the wall clock the stores read, so texts in seconds are exact. */
	static void nextSecond() throws InterruptedException {
		// At 12,345,678 ms, % 1000 gives 678 and the sleep is 1020 - 678 = 342 ms, so it wakes at
		// about 12,346,020, 20 ms past the boundary. The sleep always lies between 21 and 1020 ms.
		Thread.sleep(1020 - System.currentTimeMillis() % 1000);
	}

	/**
	 * Plays two stations one second apart, checks that the newest comes first, then replays,
	 * deletes one row and clears all, and checks the list again after each open(4).
	 */
	@Test
	public void playedStationShowsFirstDeleteAndClearSurviveRestart() throws Exception {
		open(4);
		// Before anything is played the tab shows the empty message.
		assertEquals("Liste boş", Sondinlenen.emptyMessageView.getText().toString());
		nextSecond();
		play(BOGAZICI);
		nextSecond();
		play(KADIKOY);
		// Kadıköy Rock was played last, so it is on top at 0 seconds. Boğaziçi FM was played a
		// second earlier, so it shows 1 second.
		shows(SondinlenenTest::rows, "Kadıköy Rock, 0 saniye önce", "Boğaziçi FM, 1 saniye önce");
		nextSecond();
		// Position 1 is Boğaziçi FM. Afterwards it moves to the top with a fresh time and is
		// listed only once.
		Sondinlenen.listView.performItemClick(null, 1, 1); // played again: first, once
		shows(SondinlenenTest::rows, "Boğaziçi FM, 0 saniye önce", "Kadıköy Rock, 1 saniye önce");

		// Deletes row 1, now Kadıköy Rock, leaving Boğaziçi FM alone.
		rowMenu(Sondinlenen.listView, 1, R.id.menu_sil);
		shows(SondinlenenTest::rows, "Boğaziçi FM, 0 saniye önce");
		// Reading the adapter after another open(4) checks that the deletion holds, not just the
		// row on screen.
		open(4);
		assertEquals("Boğaziçi FM", ((Kanal_Listesi) Sondinlenen.listView.getAdapter().getItem(0)).getName());
		assertEquals(1, Sondinlenen.listView.getCount());
		// The clear-all item on any row empties the whole history, and the empty message takes the
		// list's place.
		rowMenu(Sondinlenen.listView, 0, R.id.menu_hepsi_sil);
		assertTrue(Sondinlenen.emptyMessageView.isShown());
		open(4);
		assertTrue(Sondinlenen.emptyMessageView.isShown());
		assertEquals(0, rows().size());
	}

	/** Deleting a row that a search found removes that station alone: the rows the search hid stay. */
	@Test
	public void deleteDuringSearchKeepsHiddenRows() throws Exception {
		// The SearchView is found in the decor view of the activity that open(4) returns.
		SearchView search = find(open(4).getWindow().getDecorView(), SearchView.class);
		play(BOGAZICI);
		nextSecond();
		play(KADIKOY);
		nextSecond();
		play(station(103, "Çamlıca FM", "Pop"));
		// Plays are written asynchronously, so the test waits for all three rows before searching.
		Backend.waitFor(() -> rows().size() == 3);
		// submit is false, so the query filters as typed. "fm" matches Çamlıca FM and Boğaziçi FM
		// but not Kadıköy Rock, and the matches stay newest first.
		search.setQuery("fm", false);
		assertEquals(Arrays.asList("Çamlıca FM", "Boğaziçi FM"), names(Sondinlenen.listView));
		rowMenu(Sondinlenen.listView, 0, R.id.menu_sil);
		// Kadıköy Rock, which the query hid, shows again next to Boğaziçi FM, and only Çamlıca FM
		// is gone.
		assertEquals(Arrays.asList("Kadıköy Rock", "Boğaziçi FM"), names(Sondinlenen.listView));
	}

	/**
	 * Adding the same station to favourites twice gives a different toast and still a single
	 * favourite. The other-player item starts an ACTION_VIEW intent whose URL ends in 102.
	 */
	@Test
	public void rowMenuAddsToFavouritesOnceAndOpensOtherPlayer() throws Exception {
		open(4);
		play(KADIKOY);
		Backend.waitFor(() -> rows().size() == 1);
		rowMenu(Sondinlenen.listView, 0, R.id.menu_fav_ekle);
		assertEquals("Kadıköy Rock favorilere eklendi", ShadowToast.getTextOfLatestToast());
		shows(() -> names(Favoriler.listView), "Kadıköy Rock");
		rowMenu(Sondinlenen.listView, 0, R.id.menu_fav_ekle);
		// The second add leaves the favourites list unchanged, as the next line checks.
		assertEquals("Kadıköy Rock zaten favorilerinizde", ShadowToast.getTextOfLatestToast());
		shows(() -> names(Favoriler.listView), "Kadıköy Rock");

		rowMenu(Sondinlenen.listView, 0, R.id.menu_cal_bild);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://127.0.0.1:28081/102", view.getDataString());
	}

	/** The elapsed-text rule of the history store: seconds, minutes, hours, days, a long time ago. */
	@Test
	public void elapsedTexts() throws Exception {
		// open() returns the store itself, so the call can be chained.
		DbSondinlenen db = new DbSondinlenen(RuntimeEnvironment.getApplication()).open();
		nextSecond();
		long now = System.currentTimeMillis() / 1000;
		// Each age sits on or just under a unit boundary. Whole units are kept by truncation: 3599
		// s gives 59 minutes, 86399 s gives 23 hours and 266400 s gives 3 days. The last age
		// equals now, so its timestamp is 0 and it reads as a long time ago.
		long[] ago = {59, 60, 3599, 3600, 86399, 86400, 3 * 86400 + 7200, now};
		for (int i = 0; i < ago.length; i++)
			db.saveRecent(1, 101 + i, 1, "s" + i, "", "", "", "", "", now - ago[i], "", "", 0, "", 0, "");
		List<String> texts = new ArrayList<>();
		// The ages increase with i, so newest-first order from getRecent matches the order of the
		// expected list.
		for (Object k : db.getRecent()) texts.add(((Kanal_Listesi) k).getElapsedText());
		db.close();
		assertEquals(Arrays.asList("59 saniye önce", "1 dakika önce", "59 dakika önce", "1 saat önce", "23 saat önce",
				"1 gün önce", "3 gün önce", "Uzun zaman önce"), texts);
	}
}
