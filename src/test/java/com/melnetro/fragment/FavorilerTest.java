/*
 * Tests the Favoriler tab, page 3 of the home ViewPager, through the real activity on Robolectric.
 * It covers starring from the mini bar and from a list, row-menu delete and delete-all, the sort
 * dialog, the search box, the add-URL dialog and the row's play, other-player and share actions.
 * open() restarts Menu_Giris and waits for the list or its empty text. shows() polls, because the
 * lists reload from SQLite in the background. rowMenu() lays the list out first, so rows exist to
 * tap. Anything that should persist, such as favourites and sort order, is checked by calling
 * open() again.
 */
package com.melnetro.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.menu.MenuItemImpl;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetro.Backend;
import com.melnetro.data.DbFavori;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.service.AudioService;
import com.melnetro.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Favoriler tab. Its helpers serve SondinlenenTest too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavorilerTest {
	/**
	 * The controller is kept statically so the next open() can pause, stop and destroy the
	 * previous activity. The getApplication check skips that when Robolectric has built a new
	 * application for a new test, since the old controller belongs to the torn-down one.
	 */
	static ActivityController<Menu_Giris> app;

	/** Starts (or restarts) the app as a user does and shows the tab; waits for its list from SQLite. */
	static Menu_Giris open(int tab) throws Exception {
		Backend.up();
		if (app != null && app.get().getApplication() == RuntimeEnvironment.getApplication()) app.pause().stop().destroy();
		app = Robolectric.buildActivity(Menu_Giris.class).setup();
		((ViewPager) app.get().findViewById(R.id.pager)).setCurrentItem(tab);
		// Tab 3 reads Favoriler.listView and every other tab reads Sondinlenen.listView. The wait
		// ends when either that list or the txt_empty view beside it is shown.
		ListView list = tab == 3 ? Favoriler.listView : Sondinlenen.listView;
		Backend.waitFor(() -> list.isShown() || ((View) list.getParent()).findViewById(R.id.txt_empty).isShown());
		return app.get();
	}

	/** A station of the sample data, passed as a list hands it on (Utils.saveChannel's order). */
	static Object[] station(long no, String name, String genre) {
		return new Object[] {1L, no, 1L, name, "http://127.0.0.1:28081/" + no, "", "128", "Türkiye", genre, "", "İstanbul", 0, "POP", 1, ""};
	}

	static void play(Object[] s) {
		Menu_Giris.playChannel((long) s[0], (long) s[1], (long) s[2], (String) s[3], (String) s[4], (String) s[5], (String) s[6],
				(String) s[7], (String) s[8], (String) s[9], (String) s[10], (int) s[11], (String) s[12], (int) s[13], (String) s[14]);
	}

	static void addFavorite(Object[] s) {
		Utils.addFavorite((long) s[0], (long) s[1], (long) s[2], (String) s[3], (String) s[4], (String) s[5], (String) s[6],
				(String) s[7], (String) s[8], (String) s[9], (String) s[10], (int) s[11], (String) s[12], (int) s[13], (String) s[14]);
	}

	/** The station names the list shows, top down. */
	static List<String> names(ListView list) {
		List<String> out = new ArrayList<>();
		// A hidden list gives no rows, so an empty favourites screen, where txt_empty replaces the
		// list, reads as an empty list of names.
		if (!list.isShown()) return out;
		for (int i = 0; i < list.getCount(); i++)
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_kanal_adi)).getText().toString());
		return out;
	}

	/** Waits until the rows read are these (the lists reload from SQLite in the background). */
	static void shows(Supplier<List<String>> rows, String... expected) throws Exception {
		List<String> want = Arrays.asList(expected);
		try {
			Backend.waitFor(() -> rows.get().equals(want));
		} catch (AssertionError timedOut) {
			// After a timeout, assertEquals reports the expected and actual rows instead of the
			// bare timeout message.
			assertEquals(want, rows.get());
		}
	}

	/** Taps the row's menu button, then the menu item. */
	static void rowMenu(ListView list, int row, int item) throws Exception {
		// The list is measured and laid out at 360 by 600 so that getChildAt(row) returns a view.
		// Without layout the list has no children and the lookup would get null.
		list.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 360, 600);
		list.getChildAt(row).findViewById(R.id.overflow_menu_button).performClick();
		// waitFor with a condition that is already true idles the main looper once, letting the
		// popup open before it is read.
		Backend.waitFor(() -> true);
		ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
		ListAdapter items = menu.getAdapter();
		for (int i = 0; i < items.getCount(); i++)
			if (((MenuItemImpl) items.getItem(i)).getItemId() == item) menu.performItemClick(null, i, i);
		Backend.waitFor(() -> true);
	}

	/** Whether the mini bar's star shows this icon. */
	static boolean star(Menu_Giris a, int icon) {
		// Drawables are compared by their constant state, which two drawables loaded from the same
		// resource share.
		return ((ImageView) a.findViewById(R.id.img_fav)).getDrawable().getConstantState().equals(a.getDrawable(icon).getConstantState());
	}

	static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v)) return type.cast(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		return null;
	}

	/**
	 * BOGAZICI is number 101 (Pop) and KADIKOY is 102 (Rock), both with country 1.
	 */
	static final Object[] BOGAZICI = station(101, "Boğaziçi FM", "Pop"), KADIKOY = station(102, "Kadıköy Rock", "Rock");

	@Test
	public void addedStationsShowRemoveAndClearSurviveRestart() throws Exception {
		Menu_Giris a = open(3);
		assertEquals("Liste boş", Favoriler.emptyText.getText().toString());
		play(BOGAZICI);
		addFavorite(KADIKOY); // a list's "add to favourites", for another station
		shows(() -> names(Favoriler.listView), "Kadıköy Rock");
		// KADIKOY was starred through the list's add, while BOGAZICI is the current station, so
		// the bar's star stays off.
		assertTrue(star(a, R.drawable.ic_star_off)); // the bar's star stays the current station's
		a.findViewById(R.id.img_fav).performClick(); // the mini bar's star
		shows(() -> names(Favoriler.listView), "Boğaziçi FM", "Kadıköy Rock");

		// Row 1 is Kadıköy Rock, because the later-added Boğaziçi FM lists first. Removing Kadıköy
		// leaves the current station starred.
		rowMenu(Favoriler.listView, 1, R.id.menu_sil);
		shows(() -> names(Favoriler.listView), "Boğaziçi FM");
		assertTrue(star(a, R.drawable.ic_star_on));
		// Reopening proves the removal was stored, not only applied to the shown list.
		open(3);
		shows(() -> names(Favoriler.listView), "Boğaziçi FM");

		// Delete-all is reached from any row's menu. Row 0 is used because it is the only row
		// left.
		rowMenu(Favoriler.listView, 0, R.id.menu_hepsi_sil);
		shows(() -> names(Favoriler.listView));
		open(3);
		assertTrue(Favoriler.emptyText.isShown());
		assertFalse(Favoriler.listView.isShown());
	}

	@Test
	public void sortAndSearch() throws Exception {
		DbFavori db = new DbFavori(RuntimeEnvironment.getApplication()).open();
		String[][] seed = {{"Kadıköy Rock", "Rock"}, {"Çamlıca FM", "Pop"}, {"Haliç Sanat", "Türk Sanat"}, {"Boğaziçi FM", "Pop"}};
		// The added dates 400, 100, 300 and 200 make newest first read Kadıköy, Haliç, Boğaziçi,
		// Çamlıca, which is orders[0].
		for (int i = 0; i < 4; i++) // added at 400, 100, 300, 200
			db.addFavorite(1, 101 + i, 1, seed[i][0], "", "", "", "", seed[i][1], new long[] {400, 100, 300, 200}[i], "", "", 0, "", 0, "");
		db.close();
		// newest first; A-Z and Z-A in Turkish (Ç before H); by genre, then name
		String[][] orders = {{"Kadıköy Rock", "Haliç Sanat", "Boğaziçi FM", "Çamlıca FM"},
				{"Boğaziçi FM", "Çamlıca FM", "Haliç Sanat", "Kadıköy Rock"}, {"Kadıköy Rock", "Haliç Sanat", "Çamlıca FM", "Boğaziçi FM"},
				{"Boğaziçi FM", "Çamlıca FM", "Kadıköy Rock", "Haliç Sanat"}};
		Menu_Giris a = open(3);
		assertEquals(Arrays.asList(orders[0]), names(Favoriler.listView));
		// which is both the sort dialog's row and the index into orders. Order 3 groups by genre,
		// giving Pop (Boğaziçi, Çamlıca), then Rock, then Türk Sanat.
		for (int which = 1; which <= 3; which++) {
			shadowOf(a).clickMenuItem(R.id.menu_siralama);
			((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
			assertEquals(Arrays.asList(orders[which]), names(Favoriler.listView));
		}
		// The last order chosen was 3, so a restart must show orders[3].
		a = open(3); // the order is kept
		assertEquals(Arrays.asList(orders[3]), names(Favoriler.listView));

		SearchView search = find(a.getWindow().getDecorView(), SearchView.class);
		// The lower-case "fm" finds both stations named with "FM", so the match ignores case.
		search.setQuery("fm", false);
		assertEquals(Arrays.asList("Boğaziçi FM", "Çamlıca FM"), names(Favoriler.listView));
		search.setQuery("", false);
		assertEquals(Arrays.asList(orders[3]), names(Favoriler.listView));

		// a sort during a search sorts the rows found; clearing the search shows every row
		search.setQuery("fm", false);
		shadowOf(a).clickMenuItem(R.id.menu_siralama);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
		assertEquals(Arrays.asList("Boğaziçi FM", "Çamlıca FM"), names(Favoriler.listView));
		search.setQuery("", false);
		assertEquals(Arrays.asList(orders[1]), names(Favoriler.listView));
	}

	@Test
	public void addUrlDialogPlaysAGoodUrlAndRefusesABadOne() throws Exception {
		Menu_Giris a = open(3);
		// Earlier services are cleared so that getNextStartedService at the end returns one
		// started by these dialogs.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		View fab = a.findViewById(R.id.action_button);
		String[] typed = {"ftp://127.0.0.1:28081/101", "http://127.0.0.1:28081/102", "http://127.0.0.1:28081/103",
				"https://127.0.0.1:28081/104"};
		ConnectivityManager net = (ConnectivityManager) a.getSystemService(a.CONNECTIVITY_SERVICE);
		NetworkInfo online = net.getActiveNetworkInfo();
		for (int i = 0; i < typed.length; i++) {
			// The network is taken away only for i == 1. The well-formed http URL there is refused
			// like the ftp one at i == 0.
			shadowOf(net).setActiveNetworkInfo(i == 1 ? null : online); // offline for the second
			fab.performClick();
			AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.url_edittext)).setText(typed[i]);
			d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			Backend.waitFor(() -> true);
			AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
			// The first two entries leave an error dialog with "Geçersiz adres" and no change of
			// channel, and it is dismissed with its positive button. The http and https entries
			// become the current URL.
			if (i < 2) {
				assertTrue(shown.isShowing());
				assertTrue(Backend.texts(shown.getWindow().getDecorView()).contains("Geçersiz adres"));
				assertNotEquals(typed[i], Menu_Giris.utils.getChannelUrl());
				shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			} else {
				assertEquals(typed[i], Menu_Giris.utils.getChannelUrl());
			}
		}
		// An accepted URL starts AudioService, which is the service after the cleared list.
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(AudioService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void rowTapPlaysAndMenuOpensOtherPlayerAndShares() throws Exception {
		open(3);
		addFavorite(KADIKOY);
		shows(() -> names(Favoriler.listView), "Kadıköy Rock");
		// A row tap makes that row's station the current one.
		Favoriler.listView.performItemClick(null, 0, 0);
		assertEquals("Kadıköy Rock", Menu_Giris.utils.getChannelName());

		rowMenu(Favoriler.listView, 0, R.id.menu_cal_bild);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("audio/*", view.getType());
		assertEquals("http://127.0.0.1:28081/102", view.getDataString());

		rowMenu(Favoriler.listView, 0, R.id.menu_paylas);
		Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Share starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT, so the text is
		// read from the inner intent.
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).contains("Kadıköy Rock"));
	}
}
