// Stand-in for ExoPlayer 2's DefaultExtractorsFactory; nothing is extracted.
package unnamed;

public final class ry {
}
