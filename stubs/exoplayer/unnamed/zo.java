// Stand-in for ExoPlayer 2's TrackGroupArray (a listener parameter type).
package unnamed;

public final class zo {
}
