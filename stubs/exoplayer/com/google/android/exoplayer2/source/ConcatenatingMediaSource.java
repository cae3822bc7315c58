// Stand-in for ExoPlayer 2's ConcatenatingMediaSource: its sources' streams one after another.
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.io.UncheckedIOException;
import java.util.Enumeration;

public final class ConcatenatingMediaSource extends MediaSource {
	private final MediaSource[] sources;

	public ConcatenatingMediaSource(MediaSource... sources) {
		super(null, null, null, null);
		this.sources = sources;
	}

	/** Each source is opened when the one before it ends. */
	@Override
	public InputStream open() {
		return new SequenceInputStream(new Enumeration<InputStream>() {
			private int next;

			@Override
			public boolean hasMoreElements() {
				return next < sources.length;
			}

			@Override
			public InputStream nextElement() {
				try {
					return sources[next++].open();
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		});
	}
}
