// Stand-in for ExoPlayer 2's DefaultLoadControl; the player reads the stream as it comes.
package com.google.android.exoplayer2;

public final class DefaultLoadControl {
}
