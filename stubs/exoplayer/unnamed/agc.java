// Stand-in for ExoPlayer 2's DefaultBandwidthMeter; nothing is measured.
package unnamed;

public final class agc {
}
