// Stand-in for ExoPlayer 2's ExoPlayer.EventListener, the player listener under its older name.
package unnamed;

public interface ov extends afm {
}
