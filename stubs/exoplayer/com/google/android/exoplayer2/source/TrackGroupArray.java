// Stand-in for ExoPlayer 2's TrackGroupArray (a listener parameter type).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
