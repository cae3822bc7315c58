// Stand-in for ExoPlayer 2's AudioRendererEventListener; nothing is decoded, so it hears nothing.
package unnamed;

public interface xk {
}
