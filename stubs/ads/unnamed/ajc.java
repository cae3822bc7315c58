// Stand-in for Google Mobile Ads' AdListener.
package unnamed;

public abstract class ajc {
	/** An ad loaded; never called, since nothing is loaded. */
	public void a() {
	}
}
