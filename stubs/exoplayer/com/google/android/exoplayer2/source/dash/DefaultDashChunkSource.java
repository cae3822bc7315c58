// Stand-in for ExoPlayer 2's DefaultDashChunkSource: only its Factory, and no chunks are read, since nothing is decoded.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultDashChunkSource {
	public static final class Factory {
		public Factory(DataSource.Factory dataSourceFactory) {
		}
	}
}
