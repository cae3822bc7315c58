/*
 * Plays one radio channel at a time, described by Menu_Giris.utils, as a foreground service with
 * its own notification. Commands reach it three ways: broadcasts caught by commandReceiver,
 * notification-button intents handled in onStartCommand, and CallStateListener around phone calls.
 * startPlayback builds a player. When that player is ready (onPlayerStateChanged or
 * onMediaPlayerPrepared), the service takes the wake lock, marks the UI flags as playing, posts
 * the notification and starts ICY metadata polling. New titles return through onNewMetadata, which
 * refreshes the notification. Player errors lead to reportError or stopWithError, which tear the
 * notification down and broadcast "media_error_exp2"; onCreate must run before any of these
 * because it sets wakeLock and appContext.
 */
package com.melnetro.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.RemoteViews;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Util;
import com.melnetro.active.FinishActivty;
import com.melnetro.active.MediaPlayerActivity;
import com.melnetro.fragment.MiniControllerFragment1;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.radiofm.RadioApplication;
import com.melnetro.title.AudiostreamMetadataManager;
import com.melnetro.title.OnNewMetadataListener;
import com.melnetro.title.UserAgent;
import com.melnetro.util.PlayerUtility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;

/**
 * Plays one stream at a time, with an Android MediaPlayer when Menu_Giris.utils.getChannelMedia()
 * is 1 and with exoPlayer otherwise. Players, wake lock and notification are static fields, so the
 * static helpers and CallStateListener reach the same objects. Each onCreate overwrites
 * appContext.
 */
public class AudioService extends Service implements Player.EventListener, MediaController.MediaPlayerControl, OnNewMetadataListener, ExoPlayer.EventListener {
	/**
	 * Read by the static helpers: requestMetadata casts it to OnNewMetadataListener, and the ready
	 * and error paths send broadcasts through it.
	 */
	private static Context appContext;

	/**
	 * Null while the MediaPlayer path is active and after every release; isPlaying, start, pause
	 * and the other MediaPlayerControl getters fall back to defaults when it is null.
	 */
	public static SimpleExoPlayer exoPlayer;
	private static DefaultTrackSelector trackSelector;
	private static EventLogger eventLogger;
	/**
	 * releasePlayer and releaseExoPlayer copy exoPlayer.getPlayWhenReady() here before dropping the player, and
	 * startPlayback hands it to the next player it builds.
	 */
	static boolean playWhenReady;
	/**
	 * windowIndex and positionMs hold the resume point. A windowIndex of C.INDEX_UNSET means there is none,
	 * and startPlayback then skips the seek.
	 */
	private static int windowIndex;
	private static long positionMs;

	/**
	 * Built with the bandwidth meter. HLS and extractor sources load through it, and DASH and
	 * SmoothStreaming use it for their chunk loading.
	 */
	private DataSource.Factory dataSourceFactory;
	/**
	 * Created on the thread that runs onCreate and passed to each media source, so source events
	 * reach eventLogger on that thread.
	 */
	private Handler handler;
	/**
	 * One meter shared by the adaptive track selection and the data source factory, so both work
	 * from the same throughput estimate.
	 */
	private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
	private static final CookieManager cookiemanager = new CookieManager();
	static {
		// ACCEPT_ORIGINAL_SERVER stores only cookies whose domain matches the server that sent
		// them.
		cookiemanager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	public static String uriListKey = "uri_list";

	/**
	 * Set between creating exoPlayer and finishing prepare, and set again by reportError; while it
	 * is set, onPositionDiscontinuity records the position.
	 */
	private boolean pendingRestore;

	/**
	 * Every acquire is guarded by isHeld, so the lock is held at most once and a single release
	 * frees it. Pause, release and error paths all let it go.
	 */
	private static PowerManager.WakeLock wakeLock;

	/**
	 * Used when Menu_Giris.utils.getChannelMedia() is 1; null after releaseMediaPlayer or
	 * releaseWakeLockAndMediaPlayer.
	 */
	public static MediaPlayer mediaPlayer;
	public static long sessionId = 1;
	/**
	 * Written by CallStateListener: true when a ringing call paused playback, reset to false once
	 * the phone is idle again.
	 */
	boolean pausedByCall = false;
	private CallStateListener callListener;

	public static NotificationManager notificationManager;

	public static Notification notification;

	/**
	 * Built in updateNotification and read by both populate methods; it holds the channel name,
	 * with " - " and the frequency added when the frequency is not blank.
	 */
	private String notificationTitle = "";

	/**
	 * Both fields are filled by Picasso callbacks, so a notification shows whatever bitmap is
	 * present at build time; a logo that arrives later appears only on the next rebuild.
	 */
	Bitmap albumArt = null;
	boolean albumArtLoaded = false;

	@Override
	public void onCreate(){

		super.onCreate();
		// Starting with autoplay on and no resume point makes the first startPlayback play from
		// the stream's default position.
		playWhenReady = true;
		resetPosition();
		dataSourceFactory = buildDataSourceFactory(true);
		handler = new Handler();
		// The cookie manager becomes the process-wide default, so every java.net connection in the
		// app shares its cookie store.
		if (CookieHandler.getDefault() != cookiemanager) {
			CookieHandler.setDefault(cookiemanager);
		}

		sessionId = 1;

		try {

			// Any exception here, such as a null Menu_Giris.utils, is swallowed so that
			// creation continues.
			Menu_Giris.utils.setMetadataTitle(Menu_Giris.utils.getChannelGroupName());

		} catch (Exception e) {

		}

		appContext = this;

		// A partial wake lock keeps the CPU running with the screen off, so streaming continues.
		wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
				PowerManager.PARTIAL_WAKE_LOCK, "RadioApp/AudioService");

		IntentFilter controlFilter = new IntentFilter();
		// Priority only orders delivery of ordered broadcasts; here it puts this receiver ahead of
		// lower-priority ones.
		controlFilter.setPriority(Integer.MAX_VALUE);
		controlFilter.addAction("expo2.videolan.vlc.remote.Backward_new");

		controlFilter.addAction("title_change_exp2");

		// "stop", "pause" and "share" match no branch in commandReceiver; the notification buttons
		// that use those names reach onStartCommand through createControlIntent instead.
		controlFilter.addAction("stop");

		controlFilter.addAction("pause");

		controlFilter.addAction("share");

		controlFilter.addAction("media_error_exp2");

		controlFilter.addAction("media_pause_exp2");

		controlFilter.addAction("ACTION_REMOTE_PLAY_exp2");

		controlFilter.addAction("media_fav_new_new");

		controlFilter.addAction("media_fav_del_new");

		controlFilter.addAction("ilk_title_change_new");

		controlFilter.addAction("org1.videolan.vlc.remote.Pause_new");
		controlFilter.addAction("org1.videolan.vlc.remote.PlayPause_new");

		controlFilter.addAction("media_start_new");

		controlFilter.addAction("media_puase1_new");

		controlFilter.addAction("title_change_bag_exp2");
		// HEADSET_PLUG is a sticky broadcast, so registering delivers the last plug state to
		// onReceive straight away, and a state of 1 can resume playback at that point.
		controlFilter.addAction("android.intent.action.HEADSET_PLUG");
		controlFilter.addAction("android.media.AUDIO_BECOMING_NOISY");

		// onDestroy unregisters this receiver.
		registerReceiver(commandReceiver, controlFilter);

		pausedByCall = false;

		TelephonyManager telephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The listener keeps a reference to this service and pauses or resumes it around calls,
		// using pausedByCall. onDestroy unregisters it.
		callListener = new CallStateListener(this);
		telephonyMgr.listen(callListener,
				PhoneStateListener.LISTEN_CALL_STATE);

	}

	private BroadcastReceiver commandReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String actionString = intent.getAction();
			
			// Only headset intents carry "state"; any other action reads the default 0.
			int state=intent.getIntExtra("state", 0);

			// Restarts the stream from scratch. Both players are released first because
			// startPlayback drops their references without releasing them.
			if (actionString.equalsIgnoreCase("expo2.videolan.vlc.remote.Backward_new")) {
				releasePlayer();
				releaseMediaPlayer();
				playWhenReady = true;
				resetPosition();
				startPlayback();
			} else if (actionString.equalsIgnoreCase("media_error_exp2")) {

			} else if (actionString.equalsIgnoreCase("media_pause_exp2")) {
				// Uses the non-user pause, which leaves the stopped flag false and removes the
				// notification instead of showing a play button.
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					pauseMediaPlayer(true);
				} else {
					pauseExoPlayer(true);
				}
			} else if (actionString.equalsIgnoreCase("media_fav_new_new")) {

			} else if (actionString.equalsIgnoreCase("media_fav_del_new")) {

			} else if (actionString.equalsIgnoreCase("ilk_title_change_new")) {

			} else if (actionString.equalsIgnoreCase("title_change_bag_exp2")) {

			} else if (actionString.equalsIgnoreCase("org1.videolan.vlc.remote.Pause_new")) {
				// Pause_new and PlayPause_new both only pause; neither branch resumes.
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					pauseMediaPlayerFromUser(true);
				} else {
					pauseExoPlayerFromUser(true);
				}
			} else if (actionString.equalsIgnoreCase("org1.videolan.vlc.remote.PlayPause_new")) {
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					pauseMediaPlayerFromUser(true);
				} else {
					pauseExoPlayerFromUser(true);
				}
			} else if (actionString.equalsIgnoreCase("ACTION_REMOTE_PLAY_exp2")) {
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					resumeMediaPlayer(true);
				} else {
					resumeExoPlayer(true);
				}
			} else if (actionString.equalsIgnoreCase("media_start_new")) {

			} else if (actionString.equalsIgnoreCase("media_puase1_new")) {

			}
			
			
			// Pauses only a playing player, but sends "media_puase1_new" whenever a player exists,
			// so listeners refresh their controls in both cases.
			if (actionString.equalsIgnoreCase(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
				
				
				
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					
					if(mediaPlayer == null) //Eğer nullsa
					{
						
					} else { //null değilse
						if(mediaPlayer.isPlaying()) //çalıyorsa 
						{
							AudioService.this.pauseMediaPlayerFromUser(true);
						}
	                	Intent sonplaybar = new Intent("media_puase1_new");
					    sendBroadcast(sonplaybar);
					}

				} else {
					if(exoPlayer == null) //Eğer nullsa
					{
						
					} else { //null değilse
						if(AudioService.this.isPlaying()) //çalıyorsa 
						{
							AudioService.this.pauseExoPlayerFromUser(true);
						}
						
	                	Intent sonplaybar = new Intent("media_puase1_new");
					    sendBroadcast(sonplaybar);
					}

				}
				
			} else if (actionString.equalsIgnoreCase(Intent.ACTION_HEADSET_PLUG)) {
				
				
				// Unplugging does nothing here; the pause on unplug comes through
				// AUDIO_BECOMING_NOISY.
				if (state == 0) { // Çekilerse
				

				    
				} else { // takılırsa
					// Plugging in resumes only when getChannelMedia() is 1. In that case a null
					// mediaPlayer falls back to exoPlayer. For any other channel media value,
					// plugging in does nothing.
					if (Menu_Giris.utils.getChannelMedia()==1) {
						
						if(mediaPlayer == null){	
							
							if(exoPlayer == null){	
								
							} else {
								
								if(!AudioService.this.isPlaying()) {
									
									AudioService.this.resumeExoPlayer(true);


								} 
								
			                	Intent sonplaybar = new Intent("media_puase1_new");
							    sendBroadcast(sonplaybar);

							}
							
						} else {
							
							if(!mediaPlayer.isPlaying()) {
								
								AudioService.this.resumeMediaPlayer(true);
								

							} 
							
		                	Intent sonplaybar = new Intent("media_puase1_new");
						    sendBroadcast(sonplaybar);

						}


					}

				}
				
			}
			
			
			
			

		}
	};

	/**
	 * Hands off to onMediaPlayerPrepared, which starts playback once asynchronous preparation
	 * ends.
	 */
	MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
		@Override
		public void onPrepared(MediaPlayer media) {
			onMediaPlayerPrepared();

		}};

	@Override
	public void onRepeatModeChanged(int repeatMode) {

	}

	/**
	 * Builds and starts a new player for Menu_Giris.utils.getChannelUrl(). Callers release both
	 * players first, because the references are dropped below without being released. Any
	 * exception goes to reportError.
	 */
	final void startPlayback() {

		try {

			mediaPlayer = null;
			exoPlayer = null;

			// Channel media 1 uses the framework MediaPlayer; every other value uses ExoPlayer.
			if (Menu_Giris.utils.getChannelMedia() == 1) {

				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(null);
				mediaPlayer.setDataSource(Menu_Giris.utils.getChannelUrl());
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setOnPreparedListener(preparedListener);
				// prepareAsync returns at once; playback starts later in onMediaPlayerPrepared
				// through preparedListener.
				mediaPlayer.prepareAsync();
				// On error, the service tears down through stopWithError. Returning false lets
				// MediaPlayer go on to its completion listener, and none is set here.
				mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
					@Override
					public boolean onError(MediaPlayer mp, int what, int extra) {
						AudioService.mediaPlayer.release();
						AudioService.this.stopWithError();
						return false;
					}
				});

			} else {

				// The group name is shown as the title and broadcast before the player exists, so
				// the UI has a title while buffering.
				Menu_Giris.utils.setMetadataTitle(Menu_Giris.utils.getChannelGroupName());

				sendBroadcast(new Intent("title_change_bag_exp2"));

				// exoPlayer was set to null at the top, so this block runs on every call.
				if (exoPlayer == null) {
					int preferExtensionDecoders = ((RadioApplication) getApplication()).useExtensionRenderers()
							? SimpleExoPlayer.EXTENSION_RENDERER_MODE_ON : SimpleExoPlayer.EXTENSION_RENDERER_MODE_OFF;
					AdaptiveTrackSelection.Factory trackselectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
					trackSelector = new DefaultTrackSelector(trackselectionFactory);
					// No DRM session manager is passed, so only unprotected streams can play.
					exoPlayer = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl(), null, preferExtensionDecoders);

					exoPlayer.addListener(this);

					eventLogger = new EventLogger(trackSelector);
					exoPlayer.addListener(eventLogger);
					exoPlayer.setAudioDebugListener(eventLogger);

					// Restores the play/pause intent saved by the last release; onCreate starts it
					// as true.
					exoPlayer.setPlayWhenReady(playWhenReady);
					pendingRestore = true;


				}

				MediaSource[] mediaSources = null;

				String url = "";

				url = Menu_Giris.utils.getChannelUrl();

				if (url.endsWith("listen.pls")) {
					url = url.replaceAll("listen.pls", "");
				}

				Uri[] uris = new Uri[1];
				uris[0] = Uri.parse(url);

				String extension = null;

				// With extension null, this is a one-element array holding null, so
				// createMediaSource infers the type from the URI's last path segment.
				String[] extensions = extension == null ? new String[uris.length] : null;

				mediaSources = new MediaSource[uris.length];

				for (int i = 0; i < uris.length; i++) {
					// The element is null when createMediaSource hits an unknown type or an
					// exception; reportError has already run in that case.
					mediaSources[i] = createMediaSource(uris[i], extensions[i]);

				}

				// With the single URI built above, that one source is used directly and the
				// ConcatenatingMediaSource is never constructed.
				MediaSource mediaSource = mediaSources.length == 1 ? mediaSources[0] : new ConcatenatingMediaSource(mediaSources);

				// Example: a release at window 0, 12000 ms stores windowIndex 0 and positionMs
				// 12000. Here the player seeks there, and prepare runs with resetPosition false so
				// the seek is kept; with no resume point, resetPosition is true.
				boolean haveResumePosition = windowIndex != C.INDEX_UNSET;

				if (haveResumePosition) {
					exoPlayer.seekTo(windowIndex, positionMs);
				}

				exoPlayer.prepare(mediaSource, !haveResumePosition, false);

				pendingRestore = false;

				checkPlayerState();

			}

		} catch (Exception e) {

			// reportError releases exoPlayer and saves its position, so the next startPlayback can
			// try again from there.
			reportError();

		}

	}

	/**
	 * Picks a source class from Util.inferContentType of the last path segment, or of "." + extension
	 * when an extension is given. Any other type, and any exception, call reportError and return
	 * null.
	 */
	private MediaSource createMediaSource(Uri uri, String extension) {
		try {

			// Example: ".../live.m3u8" gives C.TYPE_HLS, ".../manifest.mpd" gives C.TYPE_DASH, and
			// ".../stream.mp3" gives C.TYPE_OTHER.
			int type = Util.inferContentType(TextUtils.isEmpty(extension) ? uri.getLastPathSegment() : "." + extension);

			MediaSource mediaSource = null;

			switch (type) {
				case C.TYPE_DASH:
					// DASH and SmoothStreaming fetch through a factory built without the bandwidth meter,
					// with the shared dataSourceFactory passed alongside.
					mediaSource = new DashMediaSource(uri, buildDataSourceFactory(false), new DefaultDashChunkSource.Factory(dataSourceFactory), handler, eventLogger);
					break;

				case C.TYPE_SS:
					mediaSource = new SsMediaSource(uri, buildDataSourceFactory(false), new DefaultSsChunkSource.Factory(dataSourceFactory), handler, eventLogger);
					break;

				case C.TYPE_HLS:
					mediaSource = new HlsMediaSource(uri, dataSourceFactory, handler, eventLogger);
					break;

				case C.TYPE_OTHER:
					mediaSource = new ExtractorMediaSource(uri, dataSourceFactory, new DefaultExtractorsFactory(), handler, eventLogger);
					break;

				default: {
					reportError();
					break;

				}
			}

			return mediaSource;

		} catch (Exception e) {

			reportError();
			return null;

		}

	}

	/**
	 * Keeps no resume point, unlike releasePlayer, so a MediaPlayer restart begins at the stream's
	 * start. Failures go to stopWithError.
	 */
	final void releaseMediaPlayer() {

		try {

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

		} catch (Exception e) {

			stopWithError();

		}

	}

	/**
	 * Saves exoPlayer.getPlayWhenReady() and the resume point before releasing, so a later startPlayback can
	 * restore them.
	 */
	final void releasePlayer() {

		try {

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			if (exoPlayer != null) {
				playWhenReady = exoPlayer.getPlayWhenReady();
				savePosition();

				exoPlayer.release();
				exoPlayer = null;
				trackSelector = null;
				eventLogger = null;
			}

		} catch (Exception e) {

			reportError();

		}

	}

	/**
	 * Negative values are clamped to 0, and when exoPlayer.isCurrentWindowSeekable() is false the position is stored as
	 * C.TIME_UNSET. An exception, such as a null exoPlayer, leaves the previous values in place.
	 */
	private static void savePosition() {


		try {
			windowIndex = exoPlayer.getCurrentWindowIndex();
			positionMs = exoPlayer.isCurrentWindowSeekable() ? Math.max(0, exoPlayer.getCurrentPosition()) : C.TIME_UNSET;
		} catch (Exception e) {

		}
	}

	/**
	 * After this, the next startPlayback prepares with resetPosition true instead of seeking.
	 */
	final void resetPosition() {

		try {

			windowIndex = C.INDEX_UNSET;
			positionMs = C.TIME_UNSET;

		} catch (Exception e) {

			reportError();

		}

	}

	/**
	 * Passing null instead of bandwidthMeter gives a factory whose transfers do not feed the
	 * meter.
	 */
	private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
		return ((RadioApplication) getApplication()).buildDataSourceFactory(useBandwidthMeter ? bandwidthMeter : null);
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {

	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

		// Only STATE_READY with playWhenReady set acquires the wake lock and marks the UI as
		// playing. Every state then goes through checkPlayerState.
		if (playWhenReady && playbackState == ExoPlayer.STATE_READY) {

			try {

				if (!wakeLock.isHeld()) {

					wakeLock.acquire();

				}

				MediaPlayerActivity.playing = true;
				MiniControllerFragment1.playing = true;

				Menu_Giris.utils.setMetadataTitle(Menu_Giris.utils.getChannelGroupName());

				appContext.sendBroadcast(new Intent("title_change_exp2"));

				updateNotification(true);

				requestMetadata();

			} catch (Exception e) {

				reportError();

			}

		}

		checkPlayerState();

	}

	@Override
	public void onPositionDiscontinuity() {

		// Records position changes only while a restore is pending, so the saved point reflects
		// the player's position at that time.
		if (pendingRestore) {
			savePosition();
		}

	}

	@Override
	public void onPlayerError(ExoPlaybackException e) {

		reportError();

	}

	/**
	 * Teardown for the MediaPlayer path. The inner try keeps a null notificationManager or
	 * notification, as before any notification was posted, from skipping the release that follows.
	 */
	final void stopWithError() {

		try {

			cancelMetadataRequest();

			stopForeground(true);

			try {

				notificationManager.cancelAll();
				// Assigning replaces every flag, including FLAG_NO_CLEAR set by buildNotification.
				notification.flags = Notification.FLAG_AUTO_CANCEL;

			} catch (Exception l) {

			}

			// Calls the static variant, which swallows its own errors, so a failing release cannot
			// loop back into stopWithError.
			releaseWakeLockAndMediaPlayer();

			appContext.sendBroadcast(new Intent("media_error_exp2"));

		} catch (Exception e) {

		}

	}

	/**
	 * Teardown for the ExoPlayer path. Unlike stopWithError, it releases through releaseExoPlayer,
	 * which saves the position and play/pause intent for a later startPlayback.
	 */
	private void reportError() {

		try {

			cancelMetadataRequest();

			stopForeground(true);

			try {

				notificationManager.cancelAll();
				notification.flags = Notification.FLAG_AUTO_CANCEL;

			} catch (Exception l) {

			}

			releaseExoPlayer();

			appContext.sendBroadcast(new Intent("media_error_exp2"));

			// Marks a restore as pending again for the next player built by startPlayback.
			pendingRestore = true;
			checkPlayerState();

		} catch (Exception e) {

		}

	}

	@Override
	public void onTracksChanged(TrackGroupArray ignored, TrackSelectionArray selections) {

		checkPlayerState();

	}

	private void checkPlayerState() {

		try {

			if (exoPlayer != null) {

				if (trackSelector.getCurrentMappedTrackInfo() != null) {

				}

			}

		} catch (Exception e) {

			reportError();

		}

	}

	/**
	 * Static counterpart of releaseMediaPlayer that swallows exceptions instead of calling
	 * stopWithError, so stopWithError and onDestroy can call it without recursion.
	 */
	public static void releaseWakeLockAndMediaPlayer() {

		try {

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

		} catch (Exception e) {


		}

	}

	/**
	 * Static counterpart of releasePlayer with no try block, so exceptions reach the caller;
	 * reportError and onDestroy are the callers here. wakeLock must already exist, so onCreate
	 * must have run.
	 */
	public static void releaseExoPlayer() {

		if (wakeLock.isHeld()) {

			wakeLock.release();

		}

		if (exoPlayer != null) {
			playWhenReady = exoPlayer.getPlayWhenReady();
			savePosition();

			exoPlayer.release();
			exoPlayer = null;
			trackSelector = null;
			eventLogger = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private void updateNotification(boolean forPlayer) {

		// Example: name "Radio X" with frequency "101.5" gives "Radio X - 101.5"; a blank
		// frequency gives "Radio X".
		if (Menu_Giris.utils.getChannelFrequency().toString().trim().length() > 0) {

			notificationTitle = Menu_Giris.utils.getChannelName() + " - " + Menu_Giris.utils.getChannelFrequency();

		} else {

			notificationTitle = Menu_Giris.utils.getChannelName();

		}

		// Only player-driven updates reload artwork; metadata refreshes keep the current albumArt.
		if (forPlayer) {
			try {

				// Picasso calls onBitmapLoaded inside into() when the image is already in its
				// memory cache. In that case albumArtLoaded is true by the check below and the
				// placeholder load is skipped; otherwise the two loads run concurrently.
				albumArtLoaded = false;

				if (Menu_Giris.utils.getChannelLogoUrl() != null && Menu_Giris.utils.getChannelLogoUrl().toString().trim().length() > 0) {

					Picasso.with(this).load(Menu_Giris.utils.getChannelLogoUrl()).placeholder(R.drawable.circle_phone).error(R.drawable.circle_phone).into(new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
							albumArt = bitmap;
							albumArtLoaded = true;

						}

						@Override
						public void onBitmapFailed(Drawable paramDrawable) {


						}

						@Override
						public void onPrepareLoad(Drawable paramDrawable) {


						}
					});

				}

				if (albumArtLoaded) {
				} else {

					// Loads the placeholder drawable as a bitmap so the notification has an image
					// when no logo is available.
					Picasso.with(this).load(R.drawable.circle_phone).placeholder(R.drawable.circle_phone).error(R.drawable.circle_phone).into(new Target() {
						@Override
						public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
							albumArt = bitmap;

						}

						@Override
						public void onBitmapFailed(Drawable paramDrawable) {


						}

						@Override
						public void onPrepareLoad(Drawable paramDrawable) {


						}
					});
				}

			} catch (Exception e) {

			}

		}

		int smallIconId = R.drawable.ic_launcher;

		Intent notificationIntent = new Intent(this, Menu_Giris.class);
		// CLEAR_TOP returns to an existing Menu_Giris instance, dropping activities above it,
		// instead of stacking a new one.
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this).setContentTitle(notificationTitle)
				.setContentText(Menu_Giris.utils.getMetadataTitle())
				.setContentIntent(contentIntent).setAutoCancel(true).setWhen(0);

		builder.setSmallIcon(smallIconId);

		notification = builder.build();

		// From Jelly Bean on, the builder's content is replaced by custom compact and expanded
		// RemoteViews that carry the control buttons.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			notification = buildNotification(notification, forPlayer);
		}

		// Only player-driven updates post through the manager and store it in the static field
		// that the pause, stop and error paths later use for cancelAll.
		if (forPlayer) {
			AudioService.notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
			AudioService.notificationManager.notify(2, notification);
		}

		// Uses the same id 2 as notify, so the foreground notification replaces the posted one
		// instead of adding a second.
		startForeground(2, notification);

		try {

			// Set after startForeground, so it changes only the object kept in notification, not
			// what is already posted.
			if (!forPlayer) {
				notification.flags = Notification.FLAG_AUTO_CANCEL;
			}

		} catch (Exception e) {

		}
	}

	@SuppressLint("NewApi")
	private Notification buildNotification(Notification notification, boolean showAll) {
		RemoteViews notificationCompact = new RemoteViews(getPackageName(), R.layout.notifivation_compact);
		RemoteViews notificationFull = new RemoteViews(getPackageName(), R.layout.notifivation_full);

		populateCompactViews(notificationCompact, showAll);
		populateBigViews(notificationFull, showAll);

		notification.contentView = notificationCompact;
		notification.bigContentView = notificationFull;

		try {

			// Assigning replaces the flags, dropping the auto-cancel set by the builder, so the
			// user cannot swipe the playing notification away.
			notification.flags = Notification.FLAG_NO_CLEAR;

		} catch (Exception e) {

		}

		return notification;
	}

	private void populateCompactViews(RemoteViews compact, boolean isLong) {

		// Without a bitmap, the layout keeps its own default image.
		if (albumArt != null) {
			compact.setImageViewBitmap(R.id.notification_image, albumArt);
		}

		compact.setTextViewText(R.id.notification_subtitle,
				Menu_Giris.utils.getMetadataTitle());
		compact.setTextViewText(R.id.notification_title, notificationTitle);

		// On the MediaPlayer path, mediaPlayer must be non-null here, since isPlaying is called on
		// it without a check.
		if (Menu_Giris.utils.getChannelMedia() == 1) {
			compact.setImageViewResource(
					R.id.notification_pause,
					mediaPlayer.isPlaying() ? R.drawable.ic_pause
							: R.drawable.ic_play2);
			// When paused, the artist line shows the strResume text.
			if (mediaPlayer.isPlaying() == false) {
				compact.setTextViewText(R.id.notification_artist, getResources()
						.getString(R.string.strResume));
			}

		} else {
			compact.setImageViewResource(
					R.id.notification_pause,
					isPlaying() ? R.drawable.ic_pause
							: R.drawable.ic_play2);
			if (isPlaying() == false) {
				compact.setTextViewText(R.id.notification_artist, getResources()
						.getString(R.string.strResume));
			}

		}

		// Request codes 1, 2 and 3 keep the three PendingIntents apart; PendingIntent matching
		// ignores extras, so one shared code would make every button send the same command.
		compact.setOnClickPendingIntent(R.id.notification_stop,
				createControlIntent(1, "stop"));
		compact.setOnClickPendingIntent(R.id.notification_pause,
				createControlIntent(2, "pause"));
		compact.setOnClickPendingIntent(R.id.share,
				createControlIntent(3, "share"));

	}

	/**
	 * Unlike the compact layout, the title text is emptied and the subtitle holds
	 * notificationTitle. The artist line shows the metadata title unless paused, when strResume
	 * overwrites it.
	 */
	private void populateBigViews(RemoteViews expanded, boolean isLong) {

		if (albumArt != null) {
			expanded.setImageViewBitmap(R.id.notification_image, albumArt);
		}

		expanded.setTextViewText(R.id.notification_subtitle, notificationTitle);
		expanded.setTextViewText(R.id.notification_title, "");
		expanded.setTextViewText(R.id.notification_artist,
				Menu_Giris.utils.getMetadataTitle());

		if (Menu_Giris.utils.getChannelMedia() == 1) {
			expanded.setImageViewResource(
					R.id.notification_pause,
					mediaPlayer.isPlaying() ? R.drawable.ic_pause
							: R.drawable.ic_play2);
			if (mediaPlayer.isPlaying() == false) {
				expanded.setTextViewText(R.id.notification_artist, getResources()
						.getString(R.string.strResume));
			}

		} else {
			expanded.setImageViewResource(
					R.id.notification_pause,
					isPlaying() ? R.drawable.ic_pause
							: R.drawable.ic_play2);
			if (isPlaying() == false) {
				expanded.setTextViewText(R.id.notification_artist, getResources()
						.getString(R.string.strResume));
			}

		}

		expanded.setOnClickPendingIntent(R.id.notification_stop,
				createControlIntent(1, "stop"));
		expanded.setOnClickPendingIntent(R.id.notification_pause,
				createControlIntent(2, "pause"));
		expanded.setOnClickPendingIntent(R.id.share,
				createControlIntent(3, "share"));

	}

	private PendingIntent createControlIntent(int buttonId, String buttonCommand) {
		// Targets this service, so a tap arrives in onStartCommand with the "command" extra.
		// buttonId also serves as the request code.
		Intent intent = new Intent(this, AudioService.class);
		intent.setAction("com.android.music.musicservicecommand");
		intent.putExtra("buttonId", buttonId);
		intent.putExtra("command", buttonCommand);
		return PendingIntent.getService(this, buttonId, intent, 0);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// The intent is null when the system restarts the sticky service; nothing happens then.
		if (intent != null) {

			String command = intent.getStringExtra("command");

			// Builds the same channel-name-and-frequency text as notificationTitle, then passes it
			// to shareApp.
			if ("share".equals(command)) {

				String currentTitle = "";

				if (Menu_Giris.utils.getChannelFrequency().toString().trim().length() > 0) {

					currentTitle = Menu_Giris.utils.getChannelName() + " - " + Menu_Giris.utils.getChannelFrequency();

				} else {

					currentTitle = Menu_Giris.utils.getChannelName();

				}

				Menu_Giris.utils.shareApp(currentTitle, false);

			} else if ("pause".equals(command)) {

				// The pause button toggles: it pauses a playing player and resumes a paused one,
				// then tells listeners to refresh.
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					if (mediaPlayer == null) //Eğer nullsa
					{

					} else { //null değilse
						if (mediaPlayer.isPlaying()) //çalıyorsa 
						{
							AudioService.this.pauseMediaPlayerFromUser(true);
						} else {
							AudioService.this.resumeMediaPlayer(true);
						}
						Intent sonplaybar2 = new Intent("media_puase1_new");
						sendBroadcast(sonplaybar2);
					}

				} else {
					if (exoPlayer == null) //Eğer nullsa
					{

					} else { //null değilse
						if (isPlaying()) //çalıyorsa 
						{
							AudioService.this.pauseExoPlayerFromUser(true);
						} else {
							AudioService.this.resumeExoPlayer(true);
						}
						Intent sonplaybar2 = new Intent("media_puase1_new");
						sendBroadcast(sonplaybar2);
					}

				}

			} else if ("stop".equals(command)) {

				// Stops the active player and opens FinishActivty with the EXIT extra.
				if (Menu_Giris.utils.getChannelMedia() == 1) {
					stopMediaPlayerAndExit();
				} else {
					stopPlayerAndExit();
				}

			}

		}

		// START_STICKY asks the system to recreate the service after it is killed, calling
		// onStartCommand again with a null intent.
		return START_STICKY;
	}

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest) {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Releases both players, since either path may be active.
		releaseExoPlayer();
		releaseWakeLockAndMediaPlayer();

		if (wakeLock.isHeld()) {

			wakeLock.release();

		}

		unregisterReceiver(commandReceiver);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(callListener, PhoneStateListener.LISTEN_NONE);

	}

	/**
	 * Non-user pause: clears the stopped flag and removes the notification entirely. mediaPlayer
	 * must be non-null, since isPlaying is called on it without a check. synchronized(this)
	 * serializes it with the other pause and resume methods.
	 */
	public void pauseMediaPlayer(boolean keepRadioService) {

		synchronized (this) {

			Menu_Giris.utils.setStopped(false);
			MediaPlayerActivity.playing = false;
			MiniControllerFragment1.playing = false;

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			if (mediaPlayer.isPlaying()) {

				mediaPlayer.pause();

				cancelMetadataRequest();

				if (!keepRadioService) {

					stopForeground(false);

				}

			}

			// Runs whether or not the player was playing, so the service leaves the foreground in
			// all cases.
			stopForeground(true);

			try {

				notificationManager.cancelAll();
				notification.flags = Notification.FLAG_AUTO_CANCEL;

			} catch (Exception l) {

			}

		}

	}

	/**
	 * ExoPlayer counterpart of pauseMediaPlayer; pause() only clears playWhenReady, and with
	 * exoPlayer null the playback calls do nothing.
	 */
	public void pauseExoPlayer(boolean keepRadioService) {

		synchronized (this) {

			Menu_Giris.utils.setStopped(false);
			MediaPlayerActivity.playing = false;
			MiniControllerFragment1.playing = false;

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			if (isPlaying()) {

				pause();

				cancelMetadataRequest();

				if (!keepRadioService) {

					stopForeground(false);

				}

			}

			stopForeground(true);

			try {

				notificationManager.cancelAll();
				notification.flags = Notification.FLAG_AUTO_CANCEL;

			} catch (Exception l) {

			}

		}

	}

	/**
	 * For a user pause, userPaused becomes true and the notification is rebuilt so it shows the
	 * play icon and strResume. pauseMediaPlayerFromUser does nothing when mediaPlayer is null.
	 */
	public void pauseMediaPlayerFromUser(boolean keepRadioService) {

		synchronized (this) {

			if (mediaPlayer == null) {
				return;
			}

			MediaPlayerActivity.playing = false;
			MiniControllerFragment1.playing = false;

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			// setStopped(true) marks a user pause, in contrast to the false written by the
			// non-user pause methods.
			Menu_Giris.utils.setStopped(true);

			if (mediaPlayer.isPlaying()) {

				mediaPlayer.pause();

				cancelMetadataRequest();

				if (!keepRadioService) {

					stopForeground(false);

				}

			}

			// Rebuilding posts the notification again, now with the play icon, instead of removing
			// it.
			updateNotification(true);

		}

	}

	/**
	 * Needs no null check because isPlaying and pause handle a null exoPlayer; the notification is
	 * still rebuilt.
	 */
	public void pauseExoPlayerFromUser(boolean keepRadioService) {

		synchronized (this) {

			MediaPlayerActivity.playing = false;
			MiniControllerFragment1.playing = false;

			if (wakeLock.isHeld()) {

				wakeLock.release();

			}

			Menu_Giris.utils.setStopped(true);

			if (isPlaying()) {

				pause();

				cancelMetadataRequest();

				if (!keepRadioService) {

					stopForeground(false);

				}

			}

			updateNotification(true);

		}

	}

	/**
	 * start() runs before requestMetadata, which only goes ahead when exoPlayer.getPlayWhenReady() is true.
	 */
	public void resumeExoPlayer(boolean showNotification) {

		synchronized (this) {

			if (!wakeLock.isHeld()) {

				wakeLock.acquire();

			}

			start();

			requestMetadata();

			updateNotification(true);

		}

	}

	/**
	 * Does nothing when mediaPlayer is null, so the wake lock is taken only when there is a player
	 * to start.
	 */
	public void resumeMediaPlayer(boolean showNotification) {

		synchronized (this) {

			if (mediaPlayer != null) {

				if (!wakeLock.isHeld()) {

					wakeLock.acquire();

				}

				mediaPlayer.start();

				requestMetadata();

				updateNotification(true);

			}

		}

	}

	/**
	 * Releases the MediaPlayer, removes the notification, then starts FinishActivty. NEW_TASK is
	 * needed to start an activity from a service, and CLEAR_TASK clears the task it lands in.
	 */
	private void stopMediaPlayerAndExit() {

		releaseMediaPlayer();

		stopForeground(true);

		try {

			notificationManager.cancelAll();
			notification.flags = Notification.FLAG_AUTO_CANCEL;

		} catch (Exception l) {

		}

		try {
			Intent backToMain = new Intent(getApplicationContext(), FinishActivty.class);
			backToMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backToMain.putExtra("EXIT", true);
			startActivity(backToMain);

		} catch (Exception m) {
		}

	}

	/**
	 * ExoPlayer counterpart of stopMediaPlayerAndExit; releasePlayer also saves the resume point
	 * and play/pause intent.
	 */
	private void stopPlayerAndExit() {

		releasePlayer();

		stopForeground(true);

		try {

			notificationManager.cancelAll();
			notification.flags = Notification.FLAG_AUTO_CANCEL;

		} catch (Exception l) {

		}

		try {
			Intent backToMain = new Intent(getApplicationContext(), FinishActivty.class);
			backToMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backToMain.putExtra("EXIT", true);
			startActivity(backToMain);

		} catch (Exception m) {
		}

	}

	@Override
	public boolean canPause() {

		return true;

	}

	@Override
	public boolean canSeekBackward() {

		return true;

	}

	@Override
	public boolean canSeekForward() {

		return true;

	}

	@Override
	public int getAudioSessionId() {

		// Throws for every caller, since neither player's session id is exposed through this
		// class.
		throw new UnsupportedOperationException();

	}

	@Override
	public int getBufferPercentage() {

		// Returns 0 without exoPlayer.
		if (exoPlayer != null) {

			return exoPlayer.getBufferedPercentage();

		}

		return 0;

	}

	@Override
	public int getCurrentPosition() {

		// Both getters return 0 when there is no player or while g() is C.TIME_UNSET. The long is
		// narrowed to int, so values above 2,147,483,647 wrap.
		if ((exoPlayer != null) && (exoPlayer.getDuration() != C.TIME_UNSET)) {

			return (int) exoPlayer.getCurrentPosition();

		}

		return 0;

	}

	@Override
	public int getDuration() {

		if ((exoPlayer != null) && (exoPlayer.getDuration() != C.TIME_UNSET)) {

			return (int) exoPlayer.getDuration();

		}

		return 0;

	}

	@Override
	public boolean isPlaying() {

		// Reports playWhenReady rather than the playback state, so it returns true while buffering
		// and false only after a pause or with no player.
		if (exoPlayer != null) {

			return exoPlayer.getPlayWhenReady();

		}

		return false;

	}

	@Override
	public void start() {

		// start and pause only toggle playWhenReady on exoPlayer; they leave mediaPlayer
		// untouched.
		if (exoPlayer != null) {

			exoPlayer.setPlayWhenReady(true);

		}

	}

	@Override
	public void pause() {

		if (exoPlayer != null) {

			exoPlayer.setPlayWhenReady(false);

		}

	}

	@Override
	public void seekTo(int i) {

		if (exoPlayer != null) {

			// Seeks to 0 while g() is C.TIME_UNSET. Otherwise i is clamped to the range 0 to
			// getDuration(), so -500 gives 0, and 90000 with a duration of 60000 gives 60000.
			long seekPosition = 0;

			if (exoPlayer.getDuration() != C.TIME_UNSET) {

				seekPosition = Math.min(Math.max(0, i), getDuration());

			}

			exoPlayer.seekTo(seekPosition);

		}

	}

	/**
	 * The URL comes from getMetaUrl, or from the stream URL with "listen.pls" stripped when
	 * the metadata URL is blank. appContext is the listener, so onCreate must have run. Any
	 * exception skips the request.
	 */
	private static void requestMetadata() {

		try {

			String url = "";

			if (Menu_Giris.utils.getMetaUrl().toString().trim().length() == 0) {

				if (Menu_Giris.utils.getChannelUrl().toString().trim().endsWith("listen.pls")) {

					url = Menu_Giris.utils.getChannelUrl().toString().trim().replaceAll("listen.pls", "");

				} else {

					url = Menu_Giris.utils.getChannelUrl().toString().trim();

				}

			} else {

				url = Menu_Giris.utils.getMetaUrl().toString().trim();

			}

			// Polling starts only when PlayerUtility.isAudioPlaying() is true and the URL is not
			// blank; the manager is a singleton, so this replaces any earlier request.
			if (PlayerUtility.isAudioPlaying() && (url.toString().trim().length() > 0)) {

				AudiostreamMetadataManager.getInstance().setUrl(url)
						.setListener(((OnNewMetadataListener) appContext))
						.setUserAgent(UserAgent.WINDOWS_MEDIA_PLAYER).start();

			}

		} catch (Exception e) {


		}

	}

	/**
	 * Stops the shared metadata singleton, which ends polling for every listener it serves.
	 */
	private void cancelMetadataRequest() {

		AudiostreamMetadataManager.getInstance().stop();

	}

	@Override
	public void onNewIcyMetadata(String url, List<String> StreamName, List<String> StreamGenre, List<String> StreamUrl, List<String> StreamBr, List<String> StreamLcy) {

		try {

			StringBuilder s = new StringBuilder();

			for (String str : StreamName) {
				s.append(str + " ");
			}

			s = new StringBuilder();

			for (String str : StreamGenre) {
				s.append(str + " ");
			}

			s = new StringBuilder();

			for (String str : StreamUrl) {
				s.append(str + " ");
			}

			s = new StringBuilder();

			for (String str : StreamBr) {
				s.append(str + " ");
			}

			s = new StringBuilder();

			for (String str : StreamLcy) {
				s.append(str + " ");
			}

		} catch (Exception e) {


		}

	}

	@Override
	public void onNewMetadata(String url, String streamTitle) {

		try {

			// Removes "StreamUrl=" wherever it appears. A blank result falls back to
			// the group name.
			streamTitle = streamTitle.replace("StreamUrl=", "");

			// Example: group name "Pop", current title "Song A", incoming "   ". The title becomes
			// "Pop", and because the trimmed "" differs from "Song A", the title is set again,
			// reset to "Pop", broadcast and the notification refreshed. A blank title triggers
			// this refresh each time, since "" never equals the stored title once it is reset to a
			// non-blank group name.
			String currentTitle = Menu_Giris.utils.getMetadataTitle();

			if (streamTitle.toString().trim().length() == 0) {

				Menu_Giris.utils.setMetadataTitle(Menu_Giris.utils.getChannelGroupName());

			}

			if (!streamTitle.toString().trim().equals(currentTitle)) {

				Menu_Giris.utils.setMetadataTitle(streamTitle);

				if (streamTitle.toString().trim().length() == 0) {

					Menu_Giris.utils.setMetadataTitle(Menu_Giris.utils.getChannelGroupName());

				}

				sendBroadcast(new Intent("title_change_exp2"));

				// false keeps the current albumArt and refreshes the notification through
				// startForeground alone.
				updateNotification(false);

			}

		} catch (Exception e) {


		}

	}

	/**
	 * MediaPlayer counterpart of the ready branch in onPlayerStateChanged; it starts the prepared
	 * player and then posts the notification and metadata request in the same order. Failures go
	 * to stopWithError.
	 */
	public void onMediaPlayerPrepared() {

		try {

			if (!wakeLock.isHeld()) {

				wakeLock.acquire();

			}

			mediaPlayer.start();

			MediaPlayerActivity.playing = true;
			MiniControllerFragment1.playing = true;

			Menu_Giris.utils.setMetadataTitle(Menu_Giris.utils.getChannelGroupName());

			appContext.sendBroadcast(new Intent("title_change_exp2"));

			updateNotification(true);

			requestMetadata();

		} catch (Exception e) {

			stopWithError();

		}

	}

}
