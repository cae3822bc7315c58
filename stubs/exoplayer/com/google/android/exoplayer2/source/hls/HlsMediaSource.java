// Stand-in for ExoPlayer 2's HlsMediaSource: opens the playlist URI.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Streams the raw playlist; ExoPlayer parses it and loads segments.
 */
public final class HlsMediaSource extends MediaSource {
	public HlsMediaSource(Uri uri, DataSource.Factory dataSourceFactory, Handler handler, ExtractorMediaSource.EventListener listener) {
		super(uri, dataSourceFactory, handler, listener);
	}
}
