// Stand-in for ExoPlayer 2's DefaultTrackSelector.
package unnamed;

public final class aev {
	public aev(aes trackSelectionFactory) {
	}

	/** The mapped track info: none, since nothing is decoded. */
	public Object a() {
		return null;
	}
}
