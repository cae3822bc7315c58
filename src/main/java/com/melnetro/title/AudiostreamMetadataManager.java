/*
 * A single shared instance follows one stream at a time. Configure it with the chained setters,
 * then call start. start copies the URL, listener and agent, so setter calls made afterwards only
 * affect the next start. The socket field marks the current run: stop and start replace or clear
 * it, and post drops any result from a thread whose socket is no longer the current one.
 */
package com.melnetro.title;

// Own code: reads a stream's ICY headers and StreamTitles over a plain HTTP/1.0 GET (ICY or HTTP status line)
// on a background thread and reports them to the listener on the main thread. stop() closes the socket.

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AudiostreamMetadataManager {
	/**
	 * There is one instance, so a new start ends the previous stream.
	 */
	private static final AudiostreamMetadataManager instance = new AudiostreamMetadataManager();
	private String url;
	private OnNewMetadataListener listener;
	private UserAgent userAgent = UserAgent.WINDOWS_MEDIA_PLAYER;
	/**
	 * The socket of the current run; post compares against it, and stop closes it.
	 */
	private Socket socket;

	public static AudiostreamMetadataManager getInstance() {
		return instance;
	}

	public AudiostreamMetadataManager setUrl(String url) {
		this.url = url;
		return this;
	}

	public AudiostreamMetadataManager setListener(OnNewMetadataListener listener) {
		this.listener = listener;
		return this;
	}

	public AudiostreamMetadataManager setUserAgent(UserAgent userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	public void start() {
		// Closing the old socket makes the old thread's blocking read throw, which ends that
		// thread.
		stop();
		final String u = url;
		final OnNewMetadataListener l = listener;
		final String agent = userAgent.value;
		final Handler h = new Handler(Looper.getMainLooper());
		final Socket s = socket = new Socket();
		Thread t = new Thread() {
			@Override
			public void run() {
				read(u, l, agent, h, s);
			}
		};
		// As a daemon, the reader thread does not keep the process alive.
		t.setDaemon(true);
		t.start();
	}

	public void stop() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
			socket = null;
		}
	}

	private void read(final String u, final OnNewMetadataListener l, String agent, Handler h, Socket s) {
		try {
			URL url = new URL(u);
			// If the URL has no port, port 80 is used.
			s.connect(new InetSocketAddress(url.getHost(), url.getPort() < 0 ? 80 : url.getPort()));
			// The header "Icy-MetaData: 1" asks the server to insert metadata blocks into the
			// audio; an empty path is sent as "/".
			s.getOutputStream().write(("GET " + (url.getFile().length() == 0 ? "/" : url.getFile()) + " HTTP/1.0\r\nHost: " + url.getHost()
					+ "\r\nIcy-MetaData: 1\r\nUser-Agent: " + agent + "\r\n\r\n").getBytes("UTF-8"));
			DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
			String[] status = line(in).split(" ");
			// Both "ICY 200 OK" and "HTTP/1.0 200 OK" have 200 as their second token; any other
			// status ends the thread.
			if (status.length < 2 || !status[1].equals("200")) {
				return;
			}
			final Map<String, List<String>> headers = new HashMap<>();
			// Headers are read until the blank line. Names are lower-cased, and repeated headers
			// collect every value under one key.
			for (String line; (line = line(in)).length() > 0; ) {
				int i = line.indexOf(':');
				if (i > 0) {
					String key = line.substring(0, i).trim().toLowerCase(Locale.ROOT);
					if (!headers.containsKey(key)) {
						headers.put(key, new ArrayList<String>());
					}
					headers.get(key).add(line.substring(i + 1).trim());
				}
			}
			post(h, s, new Runnable() {
				@Override
				public void run() {
					l.onNewIcyMetadata(u, get(headers, "icy-name"), get(headers, "icy-genre"), get(headers, "icy-url"), get(headers, "icy-br"), get(headers, "icy-metaint"));
				}
			});
			// Without an icy-metaint header, the list is empty, get(0) throws, and the thread ends
			// right after the header report.
			int metaint = Integer.parseInt(get(headers, "icy-metaint").get(0));
			// At least 4080 bytes, because the largest metadata block is 255 × 16.
			byte[] buf = new byte[Math.max(metaint, 4080)];
			String last = null;
			while (true) {
				in.readFully(buf, 0, metaint);
				// The length byte counts 16-byte units, so a byte of 2 means a block of 32 bytes;
				// 0 means there is no metadata this time.
				int n = in.readUnsignedByte() * 16;
				in.readFully(buf, 0, n);
				String meta = new String(buf, 0, n, "UTF-8");
				int i = meta.indexOf("StreamTitle='");
				// The value 13 is the length of "StreamTitle='", so the title starts right after
				// the opening quote.
				int e = meta.indexOf("';", i + 13);
				if (i < 0 || e < 0) {
					continue;
				}
				final String title = meta.substring(i + 13, e);
				// Only a title that differs from the last one is reported.
				if (!title.equals(last)) {
					last = title;
					post(h, s, new Runnable() {
						@Override
						public void run() {
							l.onNewMetadata(u, title);
						}
					});
				}
			}
		} catch (Exception e) {
			// A closed socket (stop), a failed request or the end of the stream ends the thread.
		}
	}

	// Runs r on the main thread unless stop or a new start came in between.
	private void post(Handler h, final Socket s, final Runnable r) {
		h.post(new Runnable() {
			@Override
			public void run() {
				// Stops a stale thread from reporting after stop or after a newer start.
				if (s == socket) {
					r.run();
				}
			}
		});
	}

	private static List<String> get(Map<String, List<String>> headers, String key) {
		List<String> values = headers.get(key);
		// A missing header yields an empty list rather than null.
		return values != null ? values : new ArrayList<String>();
	}

	private static String line(DataInputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		// Reads up to each newline and drops carriage returns; at the end of the stream,
		// readUnsignedByte throws, which ends the read.
		for (int c; (c = in.readUnsignedByte()) != '\n'; ) {
			if (c != '\r') {
				b.write(c);
			}
		}
		return b.toString("UTF-8");
	}
}
