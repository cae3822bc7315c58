// Stand-in for ExoPlayer 2's DefaultDashChunkSource.Factory; no chunks are read, since nothing is decoded.
package unnamed;

public final class aas {
	public aas(afy dataSourceFactory) {
	}
}
