// Stand-in for ExoPlayer 2's DefaultHttpDataSourceFactory: opens a URI with HttpURLConnection and the given user agent.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
	private final String userAgent;

	public DefaultHttpDataSourceFactory(String userAgent) {
		this.userAgent = userAgent;
	}

	@Override
	public InputStream open(Uri uri) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
		connection.setRequestProperty("User-Agent", userAgent);
		return connection.getInputStream();
	}
}
