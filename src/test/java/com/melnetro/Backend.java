package com.melnetro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.radio.RadioStandIn;
import stubs.sqlserver.SqlServerStandIn;

/** For the tests: the stand-in servers in this JVM, and waiting on the app's background work. */
public final class Backend {
	private static SqlServerStandIn sql;
	private static RadioStandIn radio;

	/** Starts the SQL Server and radio stand-ins on the ports the settings name, once. */
	public static synchronized void up() throws IOException {
		if (sql == null) sql = SqlServerStandIn.start();
		if (radio == null) radio = RadioStandIn.start();
	}

	/** Stops the SQL Server stand-in, so the app meets a server that can't be reached. */
	public static synchronized void sqlDown() throws IOException, InterruptedException {
		if (sql != null) sql.stop();
		sql = null;
	}

	/** Waits until the app has closed every connection it opened to the SQL stand-in; fails after 2 s (a connection
	 * the app leaves open closes only when the collector finalizes it, much later). */
	public static void connectionsClosed() throws InterruptedException {
		long end = System.currentTimeMillis() + 2000;
		while (sql.open.get() > 0) {
			if (System.currentTimeMillis() > end) throw new AssertionError(sql.open.get() + " connections left open");
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	/** The texts of the shown text views under the view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		if (!view.isShown()) return out;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			out.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return out;
	}
}
