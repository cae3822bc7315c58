// Stand-in for ExoPlayer 2's DefaultSsChunkSource: only its Factory, and no chunks are read, since nothing is decoded.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultSsChunkSource {
	public static final class Factory {
		public Factory(DataSource.Factory dataSourceFactory) {
		}
	}
}
