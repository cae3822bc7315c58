// Stand-in for ExoPlayer 2's Timeline (a listener parameter type).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
