// Stand-in for ExoPlayer 2's AdaptiveTrackSelection.Factory; there are no tracks to select.
package unnamed;

public final class aes {
	public aes(agc bandwidthMeter) {
	}
}
