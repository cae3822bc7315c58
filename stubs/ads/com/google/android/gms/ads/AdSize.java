// Stand-in for Google Mobile Ads' AdSize.
package com.google.android.gms.ads;

public final class AdSize {
	/** The standard banner, 50 dp high. */
	public static final AdSize BANNER = new AdSize(50);

	public final int heightDp;

	private AdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
