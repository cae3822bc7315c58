// Stand-in for ExoPlayer 2's DefaultSsChunkSource.Factory; no chunks are read, since nothing is decoded.
package unnamed;

public final class acl {
	public acl(afy dataSourceFactory) {
	}
}
