// Stand-in for ExoPlayer 2's Util: the content type from a file name.
package unnamed;

import java.util.Locale;

public final class aic {
	/** 0 DASH (.mpd), 1 SmoothStreaming (.ism), 2 HLS (.m3u8), 3 other, also for no name. */
	public static int i(String fileName) {
		String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
		if (name.endsWith(".mpd")) {
			return 0;
		}
		if (name.endsWith(".ism")) {
			return 1;
		}
		return name.endsWith(".m3u8") ? 2 : 3;
	}
}
