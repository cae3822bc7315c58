// Stand-in for ExoPlayer 2's player EventListener.
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface afm {
	/** Timeline changed. */
	void a(pu timeline, Object manifest);

	/** Tracks changed. */
	void a(zo trackGroups, afd trackSelections);

	/** Loading started or stopped. */
	void a(boolean isLoading);

	/** Play-when-ready or the playback state changed. */
	void a(boolean playWhenReady, int playbackState);

	/** Repeat mode changed. */
	void a(int repeatMode);

	void a(ExoPlaybackException error);

	/** Position discontinuity. */
	void a();
}
