package com.melnetro.fragment;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetro.Backend;
import com.melnetro.active.Kanallar;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The lists the SQL Server stand-in fills (Şehirler, Türler, Popüler, Son Eklenenler, Kanallar). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h2000dp")
public class ServerListsTest {

	@Before
	public void backend() throws Exception {
		Backend.up();
		Utils.favoriteItems = new ArrayList(); // the lists' caches: Türler, Popüler, Son Eklenenler
		Utils.historyItems = new ArrayList();
		Utils.listItems = new ArrayList();
		Kanallar.listMode = -1;
	}

	private static Menu_Giris start() {
		return Robolectric.buildActivity(Menu_Giris.class).setup().get();
	}

	/** Selects the home screen's tab; its page. */
	private static View tab(Menu_Giris home, int i) {
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(i);
		shadowOf(Looper.getMainLooper()).idle();
		return Menu_GirisTab.pagerAdapter.getItem(i).getView();
	}

	private static Kanallar stations(int mode, long id) {
		Kanallar.listMode = mode;
		Kanallar.selectedId = id;
		return Robolectric.buildActivity(Kanallar.class).setup().get();
	}

	/** Waits until the screen's list shows rows. */
	private static ListView loaded(View screen) throws InterruptedException {
		ListView list = (ListView) screen.findViewById(R.id.list);
		Backend.waitFor(() -> list.isShown() && list.getCount() > 0);
		return list;
	}

	/** The first line of each row shown. */
	private static List<String> rows(ListView list) {
		shadowOf(Looper.getMainLooper()).idle();
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txt_kanal_adi);
			if (name == null) name = (TextView) list.getChildAt(i).findViewById(R.id.txt_sehir_adi);
			out.add(name.getText().toString());
		}
		return out;
	}

	private static void sortBy(Activity screen, int order) {
		shadowOf(screen).clickMenuItem(R.id.menu_siralama);
		((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, order, order);
	}

	/** Types into the action bar's search box. */
	private static void search(Activity screen, String text) {
		searchView(screen.getWindow().getDecorView()).setQuery(text, false);
	}

	private static SearchView searchView(View view) {
		if (view instanceof SearchView && view.isShown()) return (SearchView) view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			SearchView found = searchView(((ViewGroup) view).getChildAt(i));
			if (found != null) return found;
		}
		return null;
	}

	/** Counts the changes that the adapter the list shows tells the list of. */
	private static int[] told(ListView list) {
		int[] changes = {0};
		list.getAdapter().registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		return changes;
	}

	private static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The cities with their station counts; a tap opens Kanallar for that city. */
	@Test
	public void citiesShowCountsAndOpenTheirStations() throws Exception {
		opensStations(tab(start(), 0), asList("İstanbul [4]", "Ankara [3]", "İzmir [3]", "Antalya [2]", "Bursa [2]",
				"Trabzon [2]"), 0, 6);
	}

	/** The genres with their station counts; a tap opens Kanallar for that genre. */
	@Test
	public void genresShowCountsAndOpenTheirStations() throws Exception {
		opensStations(tab(start(), 1), asList("Pop [4]", "Haber [3]", "Türk Halk [3]", "Rock [2]", "Türk Sanat [2]",
				"Arabesk [1]", "Klasik [1]"), 1, 5);
	}

	/** Shows the rows; a tap on the second opens Kanallar for it. */
	private static void opensStations(View page, List<String> rows, int mode, long id) throws Exception {
		ListView list = loaded(page);
		assertEquals(rows, rows(list));
		shadowOf(list).performItemClick(1);
		assertEquals(Kanallar.class.getName(), started().getComponent().getClassName());
		assertEquals(mode, Kanallar.listMode);
		assertEquals(id, Kanallar.selectedId);
	}

	/** One city's stations, most listened first; a tap plays the station. */
	@Test
	public void cityStationsListAndATapPlays() throws Exception {
		start();
		ListView list = loaded(stations(0, 6).getWindow().getDecorView());
		assertEquals(asList("Başkent Pop - 95.6", "Anadolu Türkü - 89.9", "Kızılay Haber - 104.3"), rows(list));
		plays(list, 2, 107);
	}

	/** The country's stations by listen count (a blank frequency shows the name alone); a tap plays. */
	@Test
	public void popularListsByListenCountAndATapPlays() throws Exception {
		ListView list = loaded(tab(start(), 2));
		List<String> rows = rows(list);
		assertEquals(asList("Boğaziçi FM - 98.4", "Ege Dalgası - 99.1", "Başkent Pop - 95.6"), rows.subList(0, 3));
		assertEquals(asList(16, "Trabzon Haber"), asList(rows.size(), rows.get(15)));
		plays(list, 1, 108);
	}

	/** The recently added stations, in the screen's default order (city, then name); a tap plays. */
	@Test
	public void recentlyAddedListsAndATapPlays() throws Exception {
		ListView list = loaded(tab(start(), 5));
		List<String> rows = rows(list);
		assertEquals(asList("Anadolu Türkü - 89.9", "Başkent Pop - 95.6", "Kızılay Haber - 104.3", "Akdeniz Sanat - 93.4"),
				rows.subList(0, 4));
		assertEquals(16, rows.size());
		plays(list, 3, 113);
	}

	/** A tap on the row saves the station as the current one and records it in the listening history. */
	private static void plays(ListView list, int row, long number) {
		shadowOf(list).performItemClick(row);
		assertEquals(number, Menu_Giris.utils.getChannelNumber());
		assertTrue(Utils.isInListenHistory(1, number));
	}

	/** The sort dialog's four orders apply at once and are kept, per screen, on the next load. */
	@Test
	public void sortOrdersApplyAndAreKeptPerScreen() throws Exception {
		Menu_Giris home = start();
		ListView popular = loaded(tab(home, 2));
		String[][] orders = {{"Boğaziçi FM - 98.4", "Ege Dalgası - 99.1"}, {"Akdeniz Sanat - 93.4", "Anadolu Türkü - 89.9"},
				{"Yeşil Bursa FM - 97.3", "Uludağ Türkü - 91.5"}, {"Antalya Arabesk - 100.6", "Galata Haber"}};
		for (int order : new int[] {1, 2, 3, 0}) {
			sortBy(home, order);
			assertEquals(asList(orders[order]), rows(popular).subList(0, 2));
		}
		sortBy(home, 2);
		int[] tabs = {0, 1, 5}, chosen = {2, 1, 3};
		List<List<String>> sorted = asList(asList("Trabzon [2]", "İzmir [3]"), asList("Arabesk [1]", "Haber [3]"),
				asList("Antalya Arabesk - 100.6", "Galata Haber"));
		for (int i = 0; i < tabs.length; i++) {
			ListView list = loaded(tab(home, tabs[i]));
			sortBy(home, chosen[i]);
			assertEquals(sorted.get(i), rows(list).subList(0, 2));
		}
		Kanallar city = stations(0, 6);
		loaded(city.getWindow().getDecorView());
		sortBy(city, 2);
		assertEquals(asList("Kızılay Haber - 104.3", "Başkent Pop - 95.6", "Anadolu Türkü - 89.9"),
				rows((ListView) city.findViewById(R.id.list)));

		home = start();
		assertEquals(asList(orders[2]), rows(loaded(tab(home, 2))).subList(0, 2));
		for (int i = 0; i < tabs.length; i++) assertEquals(sorted.get(i), rows(loaded(tab(home, tabs[i]))).subList(0, 2));
		assertEquals("Kızılay Haber - 104.3", rows(loaded(stations(0, 6).getWindow().getDecorView())).get(0));
	}

	/** The search box keeps the rows whose name holds the typed text (upper-cased in the default locale); a tap on
	 * a found row plays that row's station; clearing the box shows every row again. The list is told of each change. */
	@Test
	public void searchFiltersEachList() throws Exception {
		Menu_Giris home = start();
		String[] typed = {"İst", "tür", "kız", null, null, "sa"};
		List<List<String>> found = asList(asList("İstanbul [4]"), asList("Türk Halk [3]", "Türk Sanat [2]"),
				asList("Kızılay Haber - 104.3"), null, null,
				asList("Akdeniz Sanat - 93.4", "Yeşil Bursa FM - 97.3", "Haliç Sanat - 92.7"));
		long[] tapped = {34, 3, 107, 0, 0, 113}; // the city, genre or station of the first row found
		for (int i : new int[] {0, 1, 2, 5}) {
			ListView list = loaded(tab(home, i));
			int all = rows(list).size();
			int[] changes = told(list);
			search(home, typed[i]);
			assertEquals(found.get(i), rows(list));
			assertTrue(changes[0] > 0);
			shadowOf(list).performItemClick(0);
			assertEquals(tapped[i], i < 2 ? Kanallar.selectedId : Menu_Giris.utils.getChannelNumber());
			search(home, "");
			assertEquals(all, rows(list).size());
		}

		Kanallar city = stations(0, 6);
		ListView list = loaded(city.getWindow().getDecorView());
		search(city, "kız");
		assertEquals(asList("Kızılay Haber - 104.3"), rows(list));
		shadowOf(list).performItemClick(0);
		assertEquals(107, Menu_Giris.utils.getChannelNumber());		Backend.connectionsClosed(); // each list's query closes its connection
	}

	/** A sort while a search narrows the list sorts the rows found; clearing the search then shows every row, in
	 * the new order, and the list is told of it. */
	@Test
	public void sortDuringSearchKeepsEveryRow() throws Exception {
		Menu_Giris home = start();
		List<List<String>> found = asList(asList("Türk Sanat [2]", "Türk Halk [3]", "Klasik [1]", "Haber [3]", "Arabesk [1]"),
				asList("Yeşil Bursa FM - 97.3", "Trabzon Haber"), asList("Yeşil Bursa FM - 97.3", "Trabzon Haber"));
		List<List<String>> first = asList(asList("Türk Sanat [2]", "Türk Halk [3]"),
				asList("Yeşil Bursa FM - 97.3", "Uludağ Türkü - 91.5"), asList("Yeşil Bursa FM - 97.3", "Uludağ Türkü - 91.5"));
		int[] tabs = {1, 2, 5};
		for (int i = 0; i < tabs.length; i++) {
			ListView list = loaded(tab(home, tabs[i]));
			int all = rows(list).size();
			search(home, i == 0 ? "a" : "b");
			sortBy(home, 2);
			assertEquals(found.get(i), rows(list).subList(0, found.get(i).size()));
			int[] changes = told(list);
			search(home, "");
			assertTrue(changes[0] > 0);
			assertEquals(all, rows(list).size());
			assertEquals(first.get(i), rows(list).subList(0, 2));
		}
	}

	/** The row menu: share opens a chooser, the fourth action opens the stream in another player, add to
	 * favourites adds once and then says the station is already there. */
	@Test
	public void rowMenuSharesOpensElsewhereAndAddsToFavourites() throws Exception {
		Menu_Giris home = start();
		rowMenu(loaded(tab(home, 2)), "Boğaziçi FM", 101);
		rowMenu(loaded(tab(home, 5)), "Anadolu Türkü", 106);
		rowMenu(loaded(stations(0, 6).getWindow().getDecorView()), "Başkent Pop", 105);
	}

	private static void rowMenu(ListView list, String name, long number) {
		pick(list, 0);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(name));
		pick(list, 1);
		Intent view = started();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("audio/*", view.getType());
		assertTrue(view.getDataString(), view.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/stream/" + number));
		pick(list, 2);
		assertEquals(name + " favorilere eklendi", ShadowToast.getTextOfLatestToast());
		assertTrue(Utils.isFavorite(1, number));
		pick(list, 2);
		assertEquals(name + " zaten favorilerinizde", ShadowToast.getTextOfLatestToast());
	}

	/** Opens the first row's menu and picks its item. */
	private static void pick(ListView list, int item) {
		list.getChildAt(0).findViewById(R.id.overflow_menu_button).performClick();
		ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		menu.performItemClick(null, item, item);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** With the SQL stand-in down each list shows the error and the retry view; retry loads once it is up. A city
	 * with no stations shows the empty message. */
	@Test
	public void serverDownShowsErrorAndRetryLoads() throws Exception {
		Backend.sqlDown();
		Menu_Giris home = start();
		for (int i : new int[] {0, 1, 2, 5}) errorThenRetry(tab(home, i));
		errorThenRetry(stations(0, 6).getWindow().getDecorView());
		Backend.up();
		View empty = stations(0, 999).getWindow().getDecorView();
		TextView status = (TextView) empty.findViewById(R.id.txt_bekle);
		Backend.waitFor(() -> status.getText().toString().equals("Liste boş"));
	}

	private static void errorThenRetry(View screen) throws Exception {
		View retry = screen.findViewById(R.id.img_yenile);
		Backend.waitFor(retry::isShown);
		assertEquals("Veriler alınamadı. İnternet bağlantınızı kontrol edip yeniden deneyin.",
				((TextView) screen.findViewById(R.id.txt_bekle)).getText().toString());
		Backend.up();
		retry.performClick();
		loaded(screen);
		Backend.sqlDown();
	}
}
