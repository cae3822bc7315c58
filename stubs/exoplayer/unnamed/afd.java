// Stand-in for ExoPlayer 2's TrackSelectionArray (a listener parameter type).
package unnamed;

public final class afd {
}
