// Stand-in for ExoPlayer 2's ExoPlayerFactory.
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class oy {
	public static SimpleExoPlayer a(Context context, aev trackSelector, ot loadControl, Object drmSessionManager, int extensionRendererMode) {
		return new SimpleExoPlayer();
	}
}
