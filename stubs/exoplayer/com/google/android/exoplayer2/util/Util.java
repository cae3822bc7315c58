// Stand-in for ExoPlayer 2's Util: the content type from a file name.
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

import java.util.Locale;

public final class Util {
	/** DASH (.mpd), SmoothStreaming (.ism), HLS (.m3u8), or other, also for no name. */
	public static int inferContentType(String fileName) {
		String name = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
		if (name.endsWith(".mpd")) {
			return C.TYPE_DASH;
		}
		if (name.endsWith(".ism")) {
			return C.TYPE_SS;
		}
		return name.endsWith(".m3u8") ? C.TYPE_HLS : C.TYPE_OTHER;
	}
}
