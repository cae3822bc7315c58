// Stand-in for Google Mobile Ads' AdRequest.
package unnamed;

public final class ajf {
	/** The emulator's test device id. */
	public static final String a = "emulator";
}
