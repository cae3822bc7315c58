// Stand-in for ExoPlayer 2's ExoPlaybackException: why the player stopped.
package com.google.android.exoplayer2;

public class ExoPlaybackException extends Exception {
	ExoPlaybackException(Throwable cause) {
		super(cause);
	}
}
