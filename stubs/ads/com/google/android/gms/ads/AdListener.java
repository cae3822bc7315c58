// Stand-in for Google Mobile Ads' AdListener.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** An ad loaded; never called, since nothing is loaded. */
	public void onAdLoaded() {
	}
}
