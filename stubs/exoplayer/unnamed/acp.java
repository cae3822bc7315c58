// Stand-in for ExoPlayer 2's SsMediaSource: opens the manifest URI.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public final class acp extends zf {
	public acp(Uri uri, afy manifestDataSourceFactory, acl chunkSourceFactory, Handler handler, zf.Listener listener) {
		super(uri, manifestDataSourceFactory, handler, listener);
	}
}
