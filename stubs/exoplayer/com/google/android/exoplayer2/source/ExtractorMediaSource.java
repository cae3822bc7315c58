// Stand-in for ExoPlayer 2's ExtractorMediaSource: opens the stream URI.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

import java.io.IOException;

public final class ExtractorMediaSource extends MediaSource {
	public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory, Handler handler,
			EventListener listener) {
		super(uri, dataSourceFactory, handler, listener);
	}

	/** Hears a media source's load errors; here every source of the stand-in tells its errors to one. */
	public interface EventListener {
		void onLoadError(IOException error);
	}
}
