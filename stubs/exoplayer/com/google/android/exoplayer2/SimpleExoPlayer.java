// Stand-in for ExoPlayer 2's SimpleExoPlayer: reads the media source's stream on a background thread and tells its
// listeners on the main thread buffering, then ready, or the error; it decodes nothing and plays no sound.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements ExoPlayer {
	public static final int EXTENSION_RENDERER_MODE_OFF = 0;
	public static final int EXTENSION_RENDERER_MODE_ON = 1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
	/** The thread reading the prepared source; reports from any other thread are dropped. Null once released. */
	private volatile Thread reader;
	private boolean playWhenReady;
	private int state = STATE_IDLE;
	/** Time played before playingSince, which is -1 while not playing. */
	private long playedMs;
	private long playingSince = -1;

	public void addListener(Player.EventListener listener) {
		listeners.add(listener);
	}

	/** Nothing is decoded, so an audio listener has nothing to hear. */
	public void setAudioDebugListener(AudioRendererEventListener listener) {
	}

	/** The stream is live and cannot seek, so the reset flags change nothing. */
	public void prepare(MediaSource source, boolean resetPosition, boolean resetState) {
		Thread thread = new Thread(() -> read(source));
		reader = thread;
		thread.setDaemon(true);
		thread.start();
	}

	private void read(MediaSource source) {
		Thread self = Thread.currentThread();
		report(self, STATE_BUFFERING, null);
		try (InputStream in = source.open()) {
			byte[] buffer = new byte[8192];
			if (in.read(buffer) >= 0) {
				report(self, STATE_READY, null);
				while (reader == self && in.read(buffer) >= 0) {
				}
			}
			report(self, STATE_ENDED, null);
		} catch (Exception e) {
			report(self, STATE_IDLE, new ExoPlaybackException(e));
		}
	}

	private void report(Thread from, int newState, ExoPlaybackException error) {
		mainHandler.post(() -> {
			if (reader != from) {
				return;
			}
			update(playWhenReady, newState);
			if (error != null) {
				for (Player.EventListener listener : listeners) {
					listener.onPlayerError(error);
				}
			}
		});
	}

	/** Listeners hear each state change and each pause or resume, as ExoPlayer's do. */
	private void update(boolean play, int newState) {
		long now = SystemClock.elapsedRealtime();
		if (playingSince >= 0) {
			playedMs += now - playingSince;
		}
		playingSince = play && newState == STATE_READY ? now : -1;
		boolean tell = newState != state || play != playWhenReady;
		playWhenReady = play;
		state = newState;
		if (tell) {
			for (Player.EventListener listener : listeners) {
				listener.onPlayerStateChanged(play, newState);
			}
		}
	}

	public void setPlayWhenReady(boolean play) {
		update(play, state);
	}

	public boolean getPlayWhenReady() {
		return playWhenReady;
	}

	/** Release: the reader stops at its next read and nothing more is reported. */
	public void release() {
		reader = null;
	}

	/** The one window's index. */
	public int getCurrentWindowIndex() {
		return 0;
	}

	/** Duration: unknown (C.TIME_UNSET), since nothing is decoded. */
	public long getDuration() {
		return C.TIME_UNSET;
	}

	/** Position: the time played so far. */
	public long getCurrentPosition() {
		return playedMs + (playingSince < 0 ? 0 : SystemClock.elapsedRealtime() - playingSince);
	}

	/** Buffered percentage: 0, the duration being unknown. */
	public int getBufferedPercentage() {
		return 0;
	}

	/** Whether the window can seek: a live stream cannot. */
	public boolean isCurrentWindowSeekable() {
		return false;
	}

	/** Seeks do nothing: a live stream cannot seek. */
	public void seekTo(long positionMs) {
	}

	public void seekTo(int windowIndex, long positionMs) {
	}
}
