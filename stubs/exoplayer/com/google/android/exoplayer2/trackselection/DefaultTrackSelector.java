// Stand-in for ExoPlayer 2's DefaultTrackSelector.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
	public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
	}

	/** The mapped track info: none, since nothing is decoded. */
	public Object getCurrentMappedTrackInfo() {
		return null;
	}
}
