// Stand-in for the TextDrawable library's ColorGenerator: a palette whose colour is picked by a key's hash.
package com.amulyakhare.textdrawable.util;

public final class ColorGenerator {
	/** A palette of material colours. */
	public static final ColorGenerator MATERIAL = new ColorGenerator(new int[] {
			0xffe53935, 0xffd81b60, 0xff8e24aa, 0xff3949ab, 0xff1e88e5, 0xff00897b,
			0xff43a047, 0xfffb8c00, 0xff6d4c41, 0xff546e7a });

	private final int[] colors;

	private ColorGenerator(int[] colors) {
		this.colors = colors;
	}

	public int getColor(Object key) {
		return colors[Math.floorMod(key.hashCode(), colors.length)];
	}
}
