// Stand-in for ExoPlayer 2's DefaultLoadControl; the player reads the stream as it comes.
package unnamed;

public final class ot {
}
