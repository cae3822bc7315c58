// Stand-in for Google Mobile Ads' InterstitialAd: nothing is loaded, so it never reports loaded.
package unnamed;

import android.content.Context;

public final class ajk {
	public ajk(Context context) {
	}

	public void a(String adUnitId) {
	}

	public void a(ajf request) {
	}

	public void a(ajc listener) {
	}

	/** Whether an ad is loaded: never. */
	public boolean a() {
		return false;
	}

	/** Shows the ad: there is none. */
	public void b() {
	}
}
