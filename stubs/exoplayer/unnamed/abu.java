// Stand-in for ExoPlayer 2's HlsMediaSource: opens the playlist URI.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public final class abu extends zf {
	public abu(Uri uri, afy dataSourceFactory, Handler handler, zf.Listener listener) {
		super(uri, dataSourceFactory, handler, listener);
	}
}
