// Stand-in for Google Mobile Ads' AdRequest.
package com.google.android.gms.ads;

public final class AdRequest {
	/** The emulator's test device id. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	// Stand-in for Google Mobile Ads' AdRequest.Builder; nothing is requested, so test devices are not kept.
	public static final class Builder {
		public Builder addTestDevice(String testDevice) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
