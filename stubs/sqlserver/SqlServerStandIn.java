// Stand-in for the app's SQL Server: the part of TDS 7.1 that jTDS 1.3.1 uses as the app does (login, server cursors on
// procedure calls, errors) on 127.0.0.1, answering the app's stored procedures from the sample stations in stations.csv.
package stubs.sqlserver;

import static java.nio.charset.StandardCharsets.UTF_16LE;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.*;
import java.net.*;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.*;
import java.text.Collator;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public final class SqlServerStandIn {
	/** The app's settings: host and port, database, login, the letters of the procedure names, the radio port. */
	static final Properties CFG = new Properties();
	/** Station suggestions received, each the procedure's nine parameters as text; also appended to target/suggestions.csv. */
	public static final List<String[]> SUGGESTIONS = Collections.synchronizedList(new ArrayList<>());
	static final Collator TR = Collator.getInstance(new Locale("tr", "TR"));
	static final byte[] COLLATION = {0x1F, 0x04, (byte) 0xD0, 0, 0}; // Turkish, case-insensitive
	static final String STATION = "Lkanal_sirano Lkanal_ulke Lkanal_no Lkanal_grup Skanal_adi Skanal_url Skanal_frekans"
			+ " Skanal_kbps Skanal_ulke_adi Skanal_grup_adi Skanal_logo_url Fkanal_izl_say Skanal_il_adi Lkanal_il Bmedia"
			+ " Skanal_grup_kisa_ad Blogo Smeta_url";
	static final Path SUGGESTION_FILE = Paths.get("target/suggestions.csv");

	final List<Map<String, String>> stations = new ArrayList<>();
	final ServerSocket server;
	/** The thread that accepts connections; it holds the port until it has left accept(). */
	Thread acceptor;
	/** Open cursors by handle: the result of the procedure each was opened on. */
	final Map<Integer, Result> cursors = new ConcurrentHashMap<>();
	static final AtomicInteger HANDLES = new AtomicInteger();
	/** Connections the app holds open now: a session counts from its socket's accept until the app closes it. */
	public final AtomicInteger open = new AtomicInteger();

	/** A procedure's result; as a cursor, also the numbers (from 1) of the first row last fetched and of the next one. */
	static final class Result {
		final String columns;
		final List<String[]> rows;
		int first, next = 1;

		Result(String columns, List<String[]> rows) {
			this.columns = columns;
			this.rows = rows;
		}
	}

	SqlServerStandIn() throws IOException {
		try (Reader r = Files.newBufferedReader(Paths.get("src/main/resources/unnamed/backend.properties"))) {
			CFG.load(r);
		}
		List<String> lines = Files.readAllLines(Paths.get("stubs/sqlserver/stations.csv"));
		String[] head = lines.get(0).split(";");
		for (String line : lines.subList(1, lines.size())) {
			String[] cells = line.split(";", -1);
			Map<String, String> s = new HashMap<>();
			for (int i = 0; i < head.length; i++) s.put(head[i], cells[i]);
			s.put("kanal_url", "http://127.0.0.1:" + CFG.getProperty("radio.port") + "/stream/" + s.get("kanal_no"));
			s.put("logo", s.get("kanal_grup"));
			stations.add(s);
		}
		String host = CFG.getProperty("host");
		server = new ServerSocket(Integer.parseInt(host.substring(host.indexOf(':') + 1)), 50, InetAddress.getByName("127.0.0.1"));
	}

	/** Listens on the port the settings name, each connection served on its own thread, until stop(). */
	public static SqlServerStandIn start() throws IOException {
		SqlServerStandIn s = new SqlServerStandIn();
		s.acceptor = daemon(() -> {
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

	/** Closes the port and waits until it is free, so that a new start can listen on it. */
	public void stop() throws IOException, InterruptedException {
		server.close();
		acceptor.join();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("SQL Server stand-in on " + CFG.getProperty("host"));
		Thread.currentThread().join();
	}

	static Thread daemon(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	void serve(Socket sock) {
		open.incrementAndGet();
		try (sock) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
			for (;;) {
				ByteArrayOutputStream msg = new ByteArrayOutputStream();
				byte[] h = new byte[8];
				do { // one message: packets up to the one marked end-of-message
					in.readFully(h);
					byte[] p = new byte[((h[2] & 255) << 8 | h[3] & 255) - 8];
					in.readFully(p);
					msg.write(p);
				} while ((h[1] & 1) == 0);
				ByteBuffer m = ByteBuffer.wrap(msg.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
				Tds r = new Tds();
				switch (h[0]) {
					case 16 -> login(m, r);
					case 3 -> { // one or more RPCs
						while (m.hasRemaining()) r.bytes(rpc(m));
					}
					default -> { // a batch: jTDS's SET options at login, with a query of the largest decimal precision
						if (new String(m.array(), UTF_16LE).toUpperCase().contains("SELECT @@MAX_PRECISION"))
							r.meta("B").rows("B", List.<String[]>of(new String[] {"38"})).done(0xFD, 0x11, 1);
						r.done(0xFD, 0, 0);
					}
				}
				r.send(sock.getOutputStream());
			}
		} catch (IOException closed) {
		} finally {
			open.decrementAndGet();
		}
	}

	void login(ByteBuffer m, Tds r) {
		String user = text(m, 40), db = text(m, 68);
		byte[] pass = new byte[(m.getShort(46) & 0xFFFF) * 2], want = CFG.getProperty("password").getBytes(UTF_16LE);
		m.get(m.getShort(44) & 0xFFFF, pass);
		for (int i = 0; i < want.length; i++) want[i] = (byte) ((want[i] << 4 | (want[i] & 255) >> 4) ^ 0xA5); // as sent
		if (!user.equals(CFG.getProperty("user")) || !Arrays.equals(pass, want) || !db.equalsIgnoreCase(CFG.getProperty("database"))) {
			r.error(18456, 14, "Login failed for user '" + user + "'.", "").done(0xFD, 2, 0);
			return;
		}
		r.tok(0xE3, new Tds().b(1).bstr(db).bstr("master"));
		r.tok(0xE3, new Tds().b(7).b(5).bytes(COLLATION).b(0));
		r.tok(0xE3, new Tds().b(4).bstr("4096").bstr("4096"));
		r.tok(0xAD, new Tds().b(1).b(0x71).b(0).b(0).b(1).bstr("SQL Server stand-in").b(8).b(0).s(0));
		r.done(0xFD, 0, 0);
	}

	static String text(ByteBuffer m, int at) {
		byte[] b = new byte[(m.getShort(at + 2) & 0xFFFF) * 2];
		m.get(m.getShort(at) & 0xFFFF, b);
		return new String(b, UTF_16LE);
	}

	static String next(ByteBuffer m, int chars) {
		byte[] b = new byte[chars * 2];
		m.get(b);
		return new String(b, UTF_16LE);
	}

	/** An RPC: jTDS opens a cursor on "EXECUTE name @P0, ..." (sp_cursoropen), fetches from it and closes it. */
	byte[] rpc(ByteBuffer m) {
		Tds r = new Tds();
		int len = m.getShort() & 0xFFFF, procId = len == 0xFFFF ? m.getShort() : 0;
		String name = procId != 0 ? "#" + procId : next(m, len);
		m.getShort(); // options
		List<String> args = new ArrayList<>();
		while (m.hasRemaining() && (m.get(m.position()) & 255) < 0x80) {
			next(m, m.get() & 255); // parameter name
			m.get(); // status
			int type = m.get() & 255;
			if (type == 0x26) { // INTN: size, then length and the little-endian value
				m.get();
				long v = 0;
				int n = m.get();
				for (int i = 0; i < n; i++) v |= (m.get() & 255L) << 8 * i;
				args.add(n == 0 ? null : "" + v);
			} else if (type == 0xE7) { // NVARCHAR: size, collation, then byte length and UTF-16
				m.position(m.position() + 7);
				int n = m.getShort() & 0xFFFF;
				args.add(n == 0xFFFF ? null : next(m, n / 2));
			} else throw new IllegalStateException("parameter type " + type);
		}
		int more = m.hasRemaining() ? 1 : 0; // another RPC follows its separator
		if (more == 1) m.get();
		try {
			switch (procId) {
				case 2 -> { // sp_cursoropen(handle out, statement, scrollopt out, ccopt out, rowcount out, parameter list, values)
					Result res = call(args.get(1).trim().split("[\\s,]+")[1], args.subList(6, args.size()));
					int handle = HANDLES.incrementAndGet();
					cursors.put(handle, res);
					r.meta(res.columns).out(0, handle).out(2, Integer.parseInt(args.get(2))).out(3, Integer.parseInt(args.get(3))).out(4, res.rows.size());
				}
				case 7 -> { // sp_cursorfetch(handle, fetch type, row number, row count): the next rows, or where it stands
					Result c = cursors.get(Integer.parseInt(args.get(0)));
					if (args.get(1).equals("256")) r.out(2, c.first).out(3, c.rows.size());
					else if (args.get(1).equals("2")) {
						List<String[]> rows = c.rows.subList(c.next - 1, Math.min(c.next - 1 + Integer.parseInt(args.get(3)), c.rows.size()));
						c.first = c.next;
						c.next += rows.size();
						r.b(0x81).s(0xFFFF).rows(c.columns, rows).done(0xFF, 0x11, rows.size()); // no metadata: the open sent it
					} else throw new IllegalArgumentException("fetch type " + args.get(1));
				}
				case 9 -> cursors.remove(Integer.parseInt(args.get(0))); // sp_cursorclose(handle)
				default -> throw new IllegalArgumentException("unsupported RPC " + name);
			}
			r.b(0x79).i(0).done(0xFE, more, 0); // return status 0
		} catch (NoSuchElementException e) {
			r.reset();
			r.error(2812, 16, "Could not find stored procedure '" + e.getMessage() + "'.", "").done(0xFE, 2 | more, 0);
		} catch (RuntimeException | IOException e) {
			r.reset();
			r.error(201, 16, e.toString(), "").done(0xFE, 2 | more, 0);
		}
		return r.toByteArray();
	}

	/** Runs one of the app's procedures. */
	Result call(String name, List<String> args) throws IOException {
		String t = CFG.getProperty("token"), c = CFG.getProperty("code"), p = "" + t.charAt(0) + c.charAt(3);
		if (name.equals(p + t.charAt(5) + t.charAt(6))) // popular: one country's stations, most listened first
			return new Result(STATION, stations(country(args), Comparator.comparingDouble((Map<String, String> s) -> Double.parseDouble(s.get("kanal_izl_say"))).reversed()));
		if (name.equals(p + t.charAt(5) + c.charAt(6))) // recently added
			return new Result(STATION, stations(country(args), Comparator.comparing((Map<String, String> s) -> s.get("eklenme")).reversed()));
		if (name.equals(p + t.charAt(4))) // genres with their station counts
			return new Result("Lkanal_grup Sgrup_adi Lgrupsay Blogo Skanal_grup_kisa_ad", groups(args, "kanal_grup", "kanal_grup_adi", "kanal_grup_kisa_ad"));
		if (name.equals(p + t.charAt(1))) // cities with their station counts
			return new Result("Lkanal_il Sil_adi Lilsay Blogo Sil_kisa_ad", groups(args, "kanal_il", "kanal_il_adi", "il_kisa_ad"));
		if (name.equals(p + c.charAt(4) + c.charAt(5))) // the stations of one city (0) or genre (1)
			return new Result(STATION, stations(s -> s.get(args.get(0).equals("0") ? "kanal_il" : "kanal_grup").equals(args.get(1)),
					Comparator.comparing((Map<String, String> s) -> s.get("kanal_adi"), TR)));
		if (!name.equals(p + t.charAt(2) + t.charAt(3))) throw new NoSuchElementException(name);
		if (args.size() != 9) throw new IllegalArgumentException("Procedure " + name + " expects 9 parameters."); // a suggested station
		String[] a = args.toArray(new String[0]);
		SUGGESTIONS.add(a);
		Files.createDirectories(SUGGESTION_FILE.getParent());
		Files.writeString(SUGGESTION_FILE, String.join(";", a) + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		return new Result("Loneri_no", List.<String[]>of(new String[] {"" + SUGGESTIONS.size()})); // jTDS's cursor needs a result
	}

	static Predicate<Map<String, String>> country(List<String> args) {
		return s -> s.get("kanal_ulke").equals(args.get(0));
	}

	List<String[]> stations(Predicate<Map<String, String>> which, Comparator<Map<String, String>> order) {
		String[] cols = STATION.split(" ");
		return stations.stream().filter(which).sorted(order).map(s -> {
			String[] row = new String[cols.length];
			for (int i = 0; i < cols.length; i++) row[i] = s.getOrDefault(cols[i].substring(1), "");
			return row;
		}).toList();
	}

	/** One row per distinct id among the country's stations: id, name, station count, logo (the id), short name. */
	List<String[]> groups(List<String> args, String id, String name, String shortName) {
		Map<String, String[]> rows = new HashMap<>();
		for (Map<String, String> s : stations)
			if (country(args).test(s)) {
				String[] row = rows.computeIfAbsent(s.get(id), k -> new String[] {k, s.get(name), "0", k, s.get(shortName)});
				row[2] = "" + (Long.parseLong(row[2]) + 1);
			}
		List<String[]> list = new ArrayList<>(rows.values());
		list.sort(Comparator.comparing(row -> row[1], TR));
		return list;
	}

	/** A response being written: TDS tokens in little-endian order, sent as packets of up to 4096 bytes. */
	static final class Tds extends ByteArrayOutputStream {
		Tds b(int v) {
			write(v);
			return this;
		}

		Tds s(int v) {
			return b(v).b(v >> 8);
		}

		Tds i(int v) {
			return s(v).s(v >> 16);
		}

		Tds bytes(byte[] v) {
			write(v, 0, v.length);
			return this;
		}

		Tds bstr(String v) {
			return b(v.length()).bytes(v.getBytes(UTF_16LE));
		}

		/** A token whose body starts with its length. */
		Tds tok(int type, Tds body) {
			return b(type).s(body.size()).bytes(body.toByteArray());
		}

		Tds error(int number, int severity, String text, String proc) {
			return tok(0xAA, new Tds().i(number).b(1).b(severity).s(text.length()).bytes(text.getBytes(UTF_16LE))
					.bstr("standin").bstr(proc).s(1));
		}

		Tds done(int token, int status, int count) {
			return b(token).s(status).s(0xC1).i(count);
		}

		/** Column metadata; types: L bigint, B tinyint, F real, S nvarchar. */
		Tds meta(String columns) {
			String[] cols = columns.split(" ");
			b(0x81).s(cols.length);
			for (String col : cols) {
				s(0).s(1); // user type, nullable
				switch (col.charAt(0)) {
					case 'L' -> b(0x26).b(8);
					case 'B' -> b(0x26).b(1);
					case 'F' -> b(0x6D).b(4);
					default -> b(0xE7).s(8000).bytes(COLLATION);
				}
				bstr(col.substring(1));
			}
			return this;
		}

		/** The rows of a result with these columns. */
		Tds rows(String columns, List<String[]> rows) {
			String[] cols = columns.split(" ");
			for (String[] row : rows) {
				b(0xD1);
				for (int i = 0; i < cols.length; i++)
					switch (cols[i].charAt(0)) {
						case 'L' -> b(8).i((int) Long.parseLong(row[i])).i((int) (Long.parseLong(row[i]) >> 32));
						case 'B' -> b(1).b(Integer.parseInt(row[i]));
						case 'F' -> b(4).i(Float.floatToIntBits(Float.parseFloat(row[i])));
						default -> s(row[i].length() * 2).bytes(row[i].getBytes(UTF_16LE));
					}
			}
			return this;
		}

		/** An output parameter's value: an int. */
		Tds out(int ordinal, int value) {
			return b(0xAC).s(ordinal).b(0).b(1).s(0).s(1).b(0x26).b(4).b(4).i(value);
		}

		void send(OutputStream out) throws IOException {
			byte[] all = toByteArray();
			int off = 0, id = 1;
			do {
				int n = Math.min(4088, all.length - off);
				out.write(new byte[] {4, (byte) (off + n == all.length ? 1 : 0), (byte) ((n + 8) >> 8), (byte) (n + 8), 0, 0, (byte) id++, 0});
				out.write(all, off, n);
				off += n;
			} while (off < all.length);
			out.flush();
		}
	}
}
