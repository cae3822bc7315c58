// Stand-in for Google Mobile Ads' AdSize.
package unnamed;

public final class aji {
	/** The standard banner, 50 dp high. */
	public static final aji a = new aji(50);

	public final int heightDp;

	private aji(int heightDp) {
		this.heightDp = heightDp;
	}
}
