/*
 * Tests playback through AudioService. Before each test it starts the backend, a Menu_Giris
 * activity and a created AudioService controller; after each it destroys the service and stops the
 * metadata manager instance. The helpers build stream URLs from the radio.port in a classpath
 * properties file, and render the notification posted under id 2 to read its three text lines.
 * tapNotification clicks a notification button, takes the service intent the click records and
 * passes it to onStartCommand by hand. Playing state is read from the static
 * AudioService.exoPlayer and AudioService.mediaPlayer, which the controls, calls and errors are
 * checked against.
 */
package com.melnetro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.melnetro.Backend;
import com.melnetro.active.FinishActivty;
import com.melnetro.active.MediaPlayerActivity;
import com.melnetro.data.DbSondinlenen;
import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.title.AudiostreamMetadataManager;
import com.melnetro.util.Utils;

import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

/**
 * A tapped station plays through AudioService with its notification, ICY song title
 * and mini bar; the bar's and the notification's controls, a noisy unplug, calls, the full player.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackTest {
	private Menu_Giris activity;
	private ServiceController<AudioService> service;

	@Before
	public void start() throws Exception {
		Backend.up();
		activity = Robolectric.buildActivity(Menu_Giris.class).setup().get();
		// Only create() is called; the service's onStartCommand runs only when tapNotification
		// passes it an intent.
		service = Robolectric.buildService(AudioService.class).create();
	}

	@After
	public void stop() {
		service.destroy();
		// The instance from getInstance outlives each test, so it is stopped here.
		AudiostreamMetadataManager.getInstance().stop();
	}

	/** The radio stand-in's stream of station no. */
	private String url(long no) throws Exception {
		Properties p = new Properties();
		p.load(getClass().getResourceAsStream("/unnamed/backend.properties"));
		return "http://127.0.0.1:" + p.getProperty("radio.port") + "/stream/" + no;
	}

	/** Plays station no as the lists do. */
	private void play(long no, String name, int media) throws Exception {
		// media picks the player: 0 for ExoPlayer, and 1 for MediaPlayer as in mediaPlayerStation.
		Menu_Giris.playChannel(1, no, 1, name, url(no), "98.4", "128", "Türkiye", "Pop", "", "İstanbul", media, "POP", 0, "");
	}

	private Notification posted() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
	}

	/** The notification's title|subtitle|artist lines, "" when none is posted. */
	private String notification() {
		// No notification under id 2 gives "", which unreadableStreamShowsError relies on.
		if (posted() == null) return "";
		// The RemoteViews are inflated into real views so that their texts can be read.
		View v = posted().contentView.apply(activity.getApplication(), null);
		// An empty artist leaves a trailing "|", as in "Boğaziçi FM - 98.4|Sezen Aksu - Firuze|".
		return ((TextView) v.findViewById(R.id.notification_title)).getText() + "|"
				+ ((TextView) v.findViewById(R.id.notification_subtitle)).getText() + "|"
				+ ((TextView) v.findViewById(R.id.notification_artist)).getText();
	}

	/** Taps a button of the notification and hands the service the intent it sends. */
	private void tapNotification(int id) {
		// Clearing first makes getNextStartedService return the intent from this click, not an
		// earlier one.
		shadowOf(activity.getApplication()).clearStartedServices();
		posted().contentView.apply(activity.getApplication(), null).findViewById(id).performClick();
		// Robolectric records startService without delivering it, so the intent is passed to the
		// service here with start id 1.
		service.get().onStartCommand(shadowOf(activity.getApplication()).getNextStartedService(), 0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String bar() {
		return Backend.texts(activity.findViewById(R.id.miniController1)).toString();
	}

	private static boolean playing() {
		// After a stop the player is released and set to null, so playing() returns false.
		return AudioService.exoPlayer != null && AudioService.exoPlayer.getPlayWhenReady();
	}

	/** The stand-in stream plays; notification and bar show the station and its ICY title; history has it first. */
	@Test
	public void playsStation() throws Exception {
		play(101, "Boğaziçi FM", 0);
		Backend.waitFor(() -> notification().contains("Sezen Aksu - Firuze"));
		// The artist line is empty while playing.
		assertEquals("Boğaziçi FM - 98.4|Sezen Aksu - Firuze|", notification());
		assertEquals("[Boğaziçi FM - 98.4, Sezen Aksu - Firuze]", bar());
		// History lists the newest first, so the station just played is entry 0.
		assertEquals("Boğaziçi FM", ((Kanal_Listesi) new DbSondinlenen(activity).open().getRecent().get(0)).getName());
	}

	/** Full player from the bar; pause/resume from the bar and the notification; share; star; stop exits. */
	@Test
	public void controls() throws Exception {
		play(102, "Kadıköy Rock", 0);
		Backend.waitFor(() -> notification().contains("Duman - Her Şeyi Yak"));
		activity.findViewById(R.id.miniController1).performClick();
		Intent full = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(MediaPlayerActivity.class.getName(), full.getComponent().getClassName());
		// The activity is built with the captured intent so that its extras reach the full player.
		MediaPlayerActivity player = Robolectric.buildActivity(MediaPlayerActivity.class, full).setup().get();
		List<String> shown = Backend.texts(player.getWindow().getDecorView());
		assertTrue(shown.contains("Kadıköy Rock") && shown.contains(Menu_Giris.utils.getMetadataTitle()));

		View playPause = activity.findViewById(R.id.playPauseView);
		// The mini bar's button pauses, and a second click resumes.
		playPause.performClick();
		Backend.waitFor(() -> !playing());
		// While paused, the bar's second text is player_beklemede instead of the song title.
		assertEquals("[Kadıköy Rock - 98.4, " + activity.getString(R.string.player_beklemede) + "]", bar());
		playPause.performClick();
		Backend.waitFor(PlaybackTest::playing);

		// One notification button toggles: this tap pauses and releases the wake lock, and the
		// next tap resumes.
		tapNotification(R.id.notification_pause);
		assertFalse(playing());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		// While paused, the third line of the notification shows the strResume text.
		assertTrue(notification().endsWith(activity.getString(R.string.strResume)));
		tapNotification(R.id.notification_pause);
		assertTrue(playing());

		tapNotification(R.id.share);
		Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share opens a chooser whose wrapped intent's text holds the station name and frequency.
		assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Kadıköy Rock - 98.4"));

		View star = activity.findViewById(R.id.img_fav);
		star.performClick();
		// The star toggles the favourite for network 1, station 102, the first two arguments
		// play() passed.
		assertTrue(Utils.isFavorite(1, 102));
		star.performClick();
		assertFalse(Utils.isFavorite(1, 102));

		tapNotification(R.id.notification_stop);
		Intent exit = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(FinishActivty.class.getName(), exit.getComponent().getClassName());
		// Stop starts FinishActivty with EXIT true and releases the player.
		assertTrue(exit.getBooleanExtra("EXIT", false));
		assertNull(AudioService.exoPlayer);
	}

	/** A noisy unplug pauses; a call pauses and its end resumes, but not a pause the user made. */
	@Test
	public void noisyUnplugAndCallsPause() throws Exception {
		play(101, "Boğaziçi FM", 0);
		// Waits until the notification is posted before sending the broadcast.
		Backend.waitFor(() -> posted() != null);
		// The broadcast is only delivered when the main looper is idled on the next line.
		activity.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(playing());

		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		// A call that starts and ends while paused by the unplug does not resume playback.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(playing());
		// The notification's toggle resumes playback before the call sequence.
		tapNotification(R.id.notification_pause);
		assertTrue(playing());
		// Ringing pauses, off-hook keeps the pause, and idle resumes, because this pause came from
		// the call.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(playing());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(playing());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(playing());
	}

	/** A stream that cannot be read shows the stream error on the bar and no notification. */
	@Test
	public void unreadableStreamShowsError() throws Exception {
		// Station 999's stream cannot be read.
		play(999, "Kayıp FM", 0);
		Backend.waitFor(() -> bar().contains(activity.getString(R.string.streamHataText)));
		// After the error no player is left and no notification is posted.
		assertNull(AudioService.exoPlayer);
		assertEquals("", notification());
	}

	/** Media 1 plays through MediaPlayer, with the ICY title, and pauses from the notification; after a stop a remote pause does nothing. */
	@Test
	public void mediaPlayerStation() throws Exception {
		// Robolectric's ShadowMediaPlayer needs media info for a data source before it can be
		// played. This gives the stream a duration of 3,600,000 ms, one hour, and no preparation
		// delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(103)), new ShadowMediaPlayer.MediaInfo(3600000, 0));
		play(103, "Haliç Sanat", 1);
		Backend.waitFor(() -> notification().contains("Zeki Müren - Gözlerin Doğuyor"));
		assertEquals("[Haliç Sanat - 98.4, Zeki Müren - Gözlerin Doğuyor]", bar());
		tapNotification(R.id.notification_pause);
		assertFalse(AudioService.mediaPlayer.isPlaying());
		assertTrue(notification().endsWith(activity.getString(R.string.strResume)));
		tapNotification(R.id.notification_stop);
		// The remote pause after the stop leaves mediaPlayer null, so it creates no new player.
		activity.sendBroadcast(new Intent("org1.videolan.vlc.remote.Pause_new"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(AudioService.mediaPlayer);
	}
}
