// Stand-in: the one method the bit-sliced rounds implement.
package unnamed;

interface BlockTransform {
	void apply(byte[] input, byte[] output);
}
