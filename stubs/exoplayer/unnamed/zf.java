// Stand-in for ExoPlayer 2's MediaSource: a URI that the player opens through a data source factory.
package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;

public abstract class zf {
	private final Uri uri;
	private final afy dataSourceFactory;
	private final Handler handler;
	private final Listener listener;

	zf(Uri uri, afy dataSourceFactory, Handler handler, Listener listener) {
		this.uri = uri;
		this.dataSourceFactory = dataSourceFactory;
		this.handler = handler;
		this.listener = listener;
	}

	/** Opens the stream; a failure is also told to the listener through the handler. */
	public InputStream open() throws IOException {
		try {
			return dataSourceFactory.a(uri);
		} catch (IOException e) {
			if (listener != null) {
				handler.post(() -> listener.a(e));
			}
			throw e;
		}
	}

	/** Hears a media source's load errors. */
	public interface Listener {
		void a(IOException error);
	}
}
