// Stand-in for ExoPlayer 2's MediaSource: a URI that the player opens through a data source factory.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;
import java.io.InputStream;

public abstract class MediaSource {
	private final Uri uri;
	private final DataSource.Factory dataSourceFactory;
	private final Handler handler;
	private final ExtractorMediaSource.EventListener listener;

	protected MediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler handler, ExtractorMediaSource.EventListener listener) {
		this.uri = uri;
		this.dataSourceFactory = dataSourceFactory;
		this.handler = handler;
		this.listener = listener;
	}

	/** Opens the stream; a failure is also told to the listener through the handler. */
	public InputStream open() throws IOException {
		try {
			return dataSourceFactory.open(uri);
		} catch (IOException e) {
			if (listener != null) {
				handler.post(() -> listener.onLoadError(e));
			}
			throw e;
		}
	}
}
