// Stand-in for ExoPlayer 2's Player: only its EventListener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Unlike ExoPlayer's Player, this stub declares no player methods such as setPlayWhenReady.
 */
public interface Player {
	interface EventListener {
		void onTimelineChanged(Timeline timeline, Object manifest);

		void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

		void onLoadingChanged(boolean isLoading);

		void onPlayerStateChanged(boolean playWhenReady, int playbackState);

		void onRepeatModeChanged(int repeatMode);

		void onPlayerError(ExoPlaybackException error);

		void onPositionDiscontinuity();
	}
}
