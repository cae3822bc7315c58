/*
 * Drives the station-suggestion form. The test opens it from the home screen's options menu, fills
 * the e-mail and seven fields, taps save and waits for a toast. A good send must store one row in
 * SqlServerStandIn.SUGGESTIONS ("0", the e-mail, then the seven values in FIELDS order), then
 * empty the fields and hide the e-mail view. A bad field must get the required-label error and
 * nothing is sent. With the SQL server stopped, the failure toast shows and the typed values stay.
 */
package com.melnetro.active;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.melnetro.Backend;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.sqlserver.SqlServerStandIn;

/** Suggesting a station from the options menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IstasyonOnerTest {
	/**
	 * FIELDS and VALUES are parallel: VALUES[i] is typed into FIELDS[i]. The expected stored row
	 * repeats this order after its leading "0" and the e-mail.
	 */
	static final int[] FIELDS = {R.id.edt_iso_ad, R.id.edt_iso_bag_link, R.id.edt_iso_ulke, R.id.edt_iso_sehir,
			R.id.edt_iso_tur, R.id.edt_iso_web, R.id.edt_iso_bil_ad};
	static final String[] VALUES = {"Radyo Deneme", "http://radyodeneme.example/canli", "Türkiye", "İzmir", "Pop",
			"radyodeneme.example", "Ayşe"};
	IstasyonOner form;

	@Before
	public void start() throws Exception {
		Backend.up();
		// SUGGESTIONS is static and outlives each test, so it is cleared here. That way get(0) and
		// the empty-list check only see sends made by the current test.
		SqlServerStandIn.SUGGESTIONS.clear();
		Menu_Giris home = Robolectric.buildActivity(Menu_Giris.class).setup().get();
		shadowOf(home).clickMenuItem(R.id.menu_oner);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(IstasyonOner.class.getName(), started.getComponent().getClassName());
		form = Robolectric.buildActivity(IstasyonOner.class, started).setup().get();
	}

	EditText field(int id) {
		return (EditText) form.findViewById(id);
	}

	void fill() {
		field(R.id.edt_iso_email).setText("ayse@ornek.com");
		for (int i = 0; i < FIELDS.length; i++) field(FIELDS[i]).setText(VALUES[i]);
	}

	void save() throws Exception {
		// The toast record is reset before the click, so the non-null wait ends only on the toast
		// this save shows, not on one left from an earlier save.
		ShadowToast.reset();
		form.findViewById(R.id.btn_kaydet).performClick();
		Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
	}

	@Test
	public void suggestsStation() throws Exception {
		fill();
		save();
		assertEquals(form.getString(R.string.collaborator_success_text), ShadowToast.getTextOfLatestToast());
		// connectionsClosed waits up to 2 s for the server's open-connection count to reach 0. A
		// connection the send leaves open would fail the test here.
		Backend.connectionsClosed(); // the send closes its connection
		assertArrayEquals(new String[] {"0", "ayse@ornek.com", "Radyo Deneme", "http://radyodeneme.example/canli", "Türkiye",
				"İzmir", "Pop", "radyodeneme.example", "Ayşe"}, SqlServerStandIn.SUGGESTIONS.get(0));
		for (int id : FIELDS) assertEquals("", field(id).getText().toString());
		assertEquals(View.GONE, form.findViewById(R.id.view_email).getVisibility());
	}

	@Test
	public void rejectsMissingFieldsAndReportsServerDown() throws Exception {
		String required = form.getString(R.string.collaborator_required_label);
		// Each case spoils one field of an otherwise full form: an empty or domain-less e-mail, a
		// name that is a single space, an empty link or one using ftp, an empty city and an empty
		// genre.
		Object[][] cases = {{R.id.edt_iso_email, ""}, {R.id.edt_iso_email, "ayse@ornek"}, {R.id.edt_iso_ad, " "},
				{R.id.edt_iso_bag_link, ""}, {R.id.edt_iso_bag_link, "ftp://radyo.example/canli"},
				{R.id.edt_iso_sehir, ""}, {R.id.edt_iso_tur, ""}};
		for (Object[] c : cases) {
			fill();
			EditText bad = field((Integer) c[0]);
			// The error is cleared first so that the assert proves this click set it, not an
			// earlier case.
			bad.setError(null);
			bad.setText((String) c[1]);
			form.findViewById(R.id.btn_kaydet).performClick();
			assertEquals(c[1].toString(), required, String.valueOf(bad.getError()));
			// getMail stays "" only if no case got far enough to send, since a send stores the
			// e-mail before anything else.
			assertEquals("", Menu_Giris.utils.getMail()); // a send stores the e-mail first
		}
		assertEquals(List.of(), SqlServerStandIn.SUGGESTIONS);
		Backend.sqlDown();
		try {
			fill();
			save();
			assertEquals(form.getString(R.string.collaborator_fail_text), ShadowToast.getTextOfLatestToast());
			assertEquals("Radyo Deneme", field(R.id.edt_iso_ad).getText().toString());
		} finally {
			// Runs in finally so the server is back for later tests even if an assert fails. After
			// sqlDown the field is null, so up() starts a fresh server.
			Backend.up();
		}
	}
}
