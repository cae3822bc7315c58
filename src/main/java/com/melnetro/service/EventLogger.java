package com.melnetro.service;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.io.IOException;

import unnamed.aev;
import unnamed.afd;
import unnamed.ov;
import unnamed.pu;
import unnamed.xk;
import unnamed.zf;
import unnamed.zo;

/**
 * Logs the player's events and its media sources' load errors.
 */
public class EventLogger implements ov, xk, zf.Listener {
	private static final String TAG = "EventLogger";

	private final aev trackSelector;

	public EventLogger(aev trackSelector) {
		this.trackSelector = trackSelector;
	}

	@Override
	public void a(pu timeline, Object manifest) {
		Log.d(TAG, "timelineChanged");
	}

	@Override
	public void a(zo trackGroups, afd trackSelections) {
		Log.d(TAG, "tracksChanged " + trackSelector.a());
	}

	@Override
	public void a(boolean isLoading) {
		Log.d(TAG, "loading " + isLoading);
	}

	@Override
	public void a(boolean playWhenReady, int playbackState) {
		Log.d(TAG, "state " + playWhenReady + ", " + playbackState);
	}

	@Override
	public void a(int repeatMode) {
		Log.d(TAG, "repeatMode " + repeatMode);
	}

	@Override
	public void a(ExoPlaybackException error) {
		Log.e(TAG, "playerFailed", error);
	}

	@Override
	public void a() {
		Log.d(TAG, "positionDiscontinuity");
	}

	@Override
	public void a(IOException error) {
		Log.e(TAG, "loadError", error);
	}
}
