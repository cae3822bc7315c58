/*
 * Writes ExoPlayer events and media source load errors to the Android log under a single tag.
 * Errors are logged at error level with their exception, and every other event at debug level. The
 * track selector given to the constructor is only used to include the current mapped track info
 * when tracks change.
 */
package com.melnetro.service;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

/**
 * Logs the player's events and its media sources' load errors.
 */
public class EventLogger implements ExoPlayer.EventListener, AudioRendererEventListener, ExtractorMediaSource.EventListener {
	private static final String TAG = "EventLogger";

	/**
	 * Read only in onTracksChanged.
	 */
	private final DefaultTrackSelector trackSelector;

	public EventLogger(DefaultTrackSelector trackSelector) {
		this.trackSelector = trackSelector;
	}

	@Override
	public void onTimelineChanged(Timeline timeline, Object manifest) {
		Log.d(TAG, "timelineChanged");
	}

	@Override
	public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
		// Logs the selector's current mapping, not the track groups passed to this method.
		Log.d(TAG, "tracksChanged " + trackSelector.getCurrentMappedTrackInfo());
	}

	@Override
	public void onLoadingChanged(boolean isLoading) {
		Log.d(TAG, "loading " + isLoading);
	}

	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		Log.d(TAG, "state " + playWhenReady + ", " + playbackState);
	}

	@Override
	public void onRepeatModeChanged(int repeatMode) {
		Log.d(TAG, "repeatMode " + repeatMode);
	}

	@Override
	public void onPlayerError(ExoPlaybackException error) {
		// The exception is passed to Log.e, so its stack trace is written to the log.
		Log.e(TAG, "playerFailed", error);
	}

	@Override
	public void onPositionDiscontinuity() {
		Log.d(TAG, "positionDiscontinuity");
	}

	@Override
	public void onLoadError(IOException error) {
		// Load errors reported by ExtractorMediaSource are logged here with their exception.
		Log.e(TAG, "loadError", error);
	}
}
