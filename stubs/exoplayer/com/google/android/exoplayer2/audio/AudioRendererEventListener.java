// Stand-in for ExoPlayer 2's AudioRendererEventListener; nothing is decoded, so it hears nothing.
package com.google.android.exoplayer2.audio;

public interface AudioRendererEventListener {
}
