// Stand-in for the radio stations: on 127.0.0.1, /stream/<kanal_no> of each sample station in stubs/sqlserver/stations.csv
// is an endless HTTP audio stream of silence with ICY metadata, its song title changing every few seconds.
package stubs.radio;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

public final class RadioStandIn {
	/** Audio bytes between two metadata blocks; a block of them goes out every half second (128 kbit/s). */
	static final int METAINT = 8192;
	/** Each station's name and songs ("Artist - Song"), by kanal_no. */
	final Map<String, String[]> stations = new HashMap<>();
	final ServerSocket server;

	RadioStandIn() throws IOException {
		Properties cfg = new Properties();
		try (Reader r = Files.newBufferedReader(Paths.get("src/main/resources/unnamed/backend.properties"))) {
			cfg.load(r);
		}
		List<String> lines = Files.readAllLines(Paths.get("stubs/sqlserver/stations.csv"));
		List<String> head = Arrays.asList(lines.get(0).split(";"));
		for (String line : lines.subList(1, lines.size())) {
			String[] c = line.split(";", -1);
			stations.put(c[head.indexOf("kanal_no")], (c[head.indexOf("kanal_adi")] + "|" + c[head.indexOf("sarkilar")]).split("\\|"));
		}
		server = new ServerSocket(Integer.parseInt(cfg.getProperty("radio.port")), 50, InetAddress.getByName("127.0.0.1"));
	}

	/** Listens on the radio port the settings name, each client served on its own thread, until stop(). */
	public static RadioStandIn start() throws IOException {
		RadioStandIn s = new RadioStandIn();
		daemon(() -> {
			try {
				for (;;) {
					Socket c = s.server.accept();
					daemon(() -> s.serve(c));
				}
			} catch (IOException closed) {
			}
		});
		return s;
	}

	public void stop() throws IOException {
		server.close();
	}

	public static void main(String[] args) throws Exception {
		System.out.println("Radio stand-in on 127.0.0.1:" + start().server.getLocalPort());
		Thread.currentThread().join();
	}

	static void daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
	}

	/** One GET: the stream until the client goes away; metadata blocks only when asked for with "Icy-MetaData: 1". */
	void serve(Socket sock) {
		try (sock) {
			BufferedReader in = new BufferedReader(new InputStreamReader(sock.getInputStream(), ISO_8859_1));
			String[] request = String.valueOf(in.readLine()).split(" ");
			boolean meta = false;
			for (String h; (h = in.readLine()) != null && !h.isEmpty();)
				meta |= h.replace(" ", "").equalsIgnoreCase("icy-metadata:1");
			String[] station = request.length > 1 && request[1].startsWith("/stream/") ? stations.get(request[1].substring(8)) : null;
			OutputStream out = sock.getOutputStream();
			if (station == null) {
				out.write("HTTP/1.0 404 Not Found\r\n\r\n".getBytes(ISO_8859_1));
				return;
			}
			out.write(("HTTP/1.0 200 OK\r\nContent-Type: audio/mpeg\r\nicy-name: " + station[0] + "\r\n"
					+ (meta ? "icy-metaint: " + METAINT + "\r\n" : "") + "\r\n").getBytes(UTF_8));
			for (int n = 0;; n++) {
				out.write(new byte[METAINT]);
				if (meta) { // length in 16-byte units, then the padded text
					byte[] text = ("StreamTitle='" + station[1 + n / 6 % (station.length - 1)] + "';").getBytes(UTF_8);
					byte[] block = new byte[1 + (text.length + 15) / 16 * 16];
					block[0] = (byte) (block.length / 16);
					System.arraycopy(text, 0, block, 1, text.length);
					out.write(block);
				}
				out.flush();
				Thread.sleep(500);
			}
		} catch (IOException | InterruptedException gone) {
		}
	}
}
