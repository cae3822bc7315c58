/*
 * Starts the SQL Server and radio servers that Backend runs in this JVM, then launches Menu_Giris
 * at a fixed 360dp by 640dp mdpi screen. It waits up to 20 s for a shown ListView with rows, and a
 * timeout is only printed, not failed. Either way it renders the decor view to target/screen.png
 * and prints every non-empty shown text in layout order.
 */
package com.melnetro;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import com.melnetro.radiofm.Menu_Giris;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the stand-ins, runs the app from its launcher activity,
 * writes target/screen.png and prints the texts on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		Backend.up();
		Menu_Giris activity = Robolectric.buildActivity(Menu_Giris.class).setup().get();
		View decor = activity.getWindow().getDecorView();
		try {
			// waitFor keeps idling the main looper until shownList holds. The station list arrives
			// from the background query, so it is not there right after setup.
			Backend.waitFor(() -> shownList(decor));
		} catch (AssertionError noList) {
			System.out.println("No list of stations shown.");
		}
		// The size comes from the layout that setup() already ran at w360dp-h640dp-mdpi, which is
		// 360 by 640 pixels. NATIVE graphics mode makes draw() produce real pixels instead of an
		// empty bitmap.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen (target/screen.png):");
		for (String text : Backend.texts(decor)) System.out.println("  " + text);
	}

	private static boolean shownList(View view) {
		// A ListView counts only if it is shown and has at least one row. A hidden or empty list
		// returns false here, and the walk goes on to its siblings.
		if (view instanceof ListView) return view.isShown() && ((ListView) view).getCount() > 0;
		if (view instanceof android.view.ViewGroup)
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
				if (shownList(((android.view.ViewGroup) view).getChildAt(i))) return true;
		return false;
	}
}
