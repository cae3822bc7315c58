// Stand-in for ExoPlayer 2's ExoPlayer: the playback states, and EventListener, the player listener under its older name.
package com.google.android.exoplayer2;

public interface ExoPlayer {
	int STATE_IDLE = 1;
	int STATE_BUFFERING = 2;
	int STATE_READY = 3;
	int STATE_ENDED = 4;

	interface EventListener extends Player.EventListener {
	}
}
