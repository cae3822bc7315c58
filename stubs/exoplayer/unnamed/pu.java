// Stand-in for ExoPlayer 2's Timeline (a listener parameter type).
package unnamed;

public abstract class pu {
}
