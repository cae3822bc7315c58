// Stand-in for ExoPlayer 2's DashMediaSource: opens the manifest URI.
package unnamed;

import android.net.Uri;
import android.os.Handler;

public final class aag extends zf {
	public aag(Uri uri, afy manifestDataSourceFactory, aas chunkSourceFactory, Handler handler, zf.Listener listener) {
		super(uri, manifestDataSourceFactory, handler, listener);
	}
}
