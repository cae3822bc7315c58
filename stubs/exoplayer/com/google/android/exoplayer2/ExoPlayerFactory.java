// Stand-in for ExoPlayer 2's ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
	/**
	 * This stub ignores all arguments, unlike ExoPlayer, which builds the player from them.
	 */
	public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl,
			Object drmSessionManager, int extensionRendererMode) {
		return new SimpleExoPlayer();
	}
}
