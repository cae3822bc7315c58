// Stand-in for ExoPlayer 2's DashMediaSource: opens the manifest URI.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Ignores the chunk factory and streams the raw manifest, which ExoPlayer parses.
 */
public final class DashMediaSource extends MediaSource {
	public DashMediaSource(Uri uri, DataSource.Factory manifestDataSourceFactory, DefaultDashChunkSource.Factory chunkSourceFactory,
			Handler handler, ExtractorMediaSource.EventListener listener) {
		super(uri, manifestDataSourceFactory, handler, listener);
	}
}
