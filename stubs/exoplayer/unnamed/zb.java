// Stand-in for ExoPlayer 2's ExtractorMediaSource: opens the stream URI.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public final class zb extends zf {
	public zb(Uri uri, afy dataSourceFactory, ry extractorsFactory, Handler handler, zf.Listener listener) {
		super(uri, dataSourceFactory, handler, listener);
	}
}
