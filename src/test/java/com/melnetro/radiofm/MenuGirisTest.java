/*
 * Tests the home activity Menu_Giris under Robolectric. Backend.up() runs before every test, and
 * start() builds a fully set-up activity, so one test can build several instances to check what
 * carries over between starts. The tests cover the tabs and restoring the last one, autoplay timed
 * by advancing the paused main looper, and the options menu together with the autoplay switch in
 * Settings.
 */
package com.melnetro.radiofm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.melnetro.Backend;
import com.melnetro.active.IstasyonOner;
import com.melnetro.active.Settings;
import com.melnetro.util.Utils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuGirisTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void backend() throws Exception {
		Backend.up();
	}

	private static Menu_Giris start() {
		// setup() takes the activity through create, start, post-create, resume and visible. The
		// result is a shown activity whose views can be read.
		return Robolectric.buildActivity(Menu_Giris.class).setup().get();
	}

	/** The home screen with its six tabs, the banner and the mini bar; the default channel
	 * is saved on first start and the tab chosen last comes back on the next start. */
	@Test
	public void startShowsHomeScreenAndRestoresTab() {
		Menu_Giris first = start();
		List<String> texts = Backend.texts(first.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Şehirler", "Türler", "Popüler",
				"Favoriler", "Son Dinlenen", "Son Eklenenler", "Reklam", "Sample Station")));
		// Six is the channel number read back through the static Menu_Giris.utils after the first
		// start.
		assertEquals(6, Menu_Giris.utils.getChannelNumber());
		((ViewPager) first.findViewById(R.id.pager)).setCurrentItem(4);

		// This second instance only gets tab 4 if the first instance's choice was stored.
		assertEquals(4, ((ViewPager) start().findViewById(R.id.pager)).getCurrentItem());
	}

	/** Autoplay on resumes the last channel 2.5 s after start; off does not. */
	@Test
	public void autoplayResumesLastChannelOnlyWhenOn() {
		// Station 101 is stored as the last channel, so autoplay has something to resume.
		new Utils(context).saveChannel(1, 101, 1, "Boğaziçi FM", "http://127.0.0.1:18080/stream/101", "98.4",
				"128", "Türkiye", "Pop", "", "İstanbul", 0, "POP", 1, "");
		start();
		// Three seconds is past the 2.5 s delay, but autoplay is off, so the station never enters
		// the listen history.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(Utils.isInListenHistory(1, 101));

		// commit() writes synchronously, so the next start reads autoplay as on.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("autoplay", true).commit();
		start();
		// 2400 ms is still under 2500, so nothing has played yet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
		assertFalse(Utils.isInListenHistory(1, 101));
		// 2400 + 200 = 2600 ms is past 2500, so the delayed playback has run and recorded station
		// 101.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(Utils.isInListenHistory(1, 101));
	}

	/** The menu: Settings and the suggestion form open from the options menu, and the
	 * settings switch turns autoplay on. */
	@Test
	public void menuOpensSettingsWhoseSwitchSetsAutoplay() {
		Menu_Giris activity = start();
		// Robolectric only records started activities, so each menu item is checked through the
		// component of the next started intent.
		shadowOf(activity).clickMenuItem(R.id.menu_oner);
		assertEquals(IstasyonOner.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(Settings.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Settings is built directly, because the recorded intent from the menu is never launched.
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		// Runs pending main-looper work before the list is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) settings.findViewById(android.R.id.list);
		assertEquals("[Otomatik çal, Açılışta son dinlenen istasyonu çal]", Backend.texts(list).toString());
		assertFalse(Settings.SettingsFragment.isAutoPlayEnabled(settings));
		// Clicking position 0 turns autoplay on, as read back through SettingsFragment.
		shadowOf(list).performItemClick(0);
		assertTrue(Settings.SettingsFragment.isAutoPlayEnabled(settings));
	}
}
