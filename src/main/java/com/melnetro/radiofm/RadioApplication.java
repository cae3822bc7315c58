package com.melnetro.radiofm;

import android.app.Application;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * The application: hands the audio service the data source factory its player reads streams
 * through.
 */
public class RadioApplication extends Application {

	/** Whether the player prefers extension decoders; this build has none. */
	public boolean useExtensionRenderers() {
		return false;
	}

	public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
		return new DefaultHttpDataSourceFactory("RadioFM/1.0 (Android)");
	}
}
