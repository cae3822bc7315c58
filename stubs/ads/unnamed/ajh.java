// Stand-in for Google Mobile Ads' AdRequest.Builder; nothing is requested, so test devices are not kept.
package unnamed;

public final class ajh {
	public ajh b(String testDevice) {
		return this;
	}

	public ajf a() {
		return new ajf();
	}
}
