package com.melnetro.radiofm;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.melnetro.active.IstasyonOner;
import com.melnetro.active.Settings;
import com.melnetro.service.AudioService;
import com.melnetro.util.Utils;

/**
 * Launcher activity: holds the tab screen and the mini player bar, starts the audio service and
 * plays the stations the lists hand it.
 */
public class Menu_Giris extends AppCompatActivity {

	public static Utils utils;
	static Context context;

	/** The row action "open in another player": the chosen station's number and stream URL. */
	public static int playerMode;
	public static long selectedStreamId;
	public static String selectedStreamUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		utils = new Utils(this);
		startService(new Intent(this, AudioService.class));
		setContentView(R.layout.menu_giris_layout);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_tab1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_settings:
			startActivity(new Intent(this, Settings.class));
			return true;
		case R.id.menu_oner:
			startActivity(new Intent(this, IstasyonOner.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Saves the station, records it in the listening history, tells the bar it is loading and has
	 * the audio service (re)start playback; the bar's next tap then toggles it. Arguments in
	 * Utils.saveChannel's order.
	 */
	public static void playChannel(long ulke, long kanal_no, long kanal_grup, String kanal_adi,
			String kanal_url, String kanal_frekans, String kanal_kbps, String ulke_adi, String grup_adi,
			String logo_url, String sehir, int media, String grup_kisa_ad, int logo, String meta_url) {
		utils.setStartupShown(false);
		utils.saveChannel(ulke, kanal_no, kanal_grup, kanal_adi, kanal_url, kanal_frekans, kanal_kbps,
				ulke_adi, grup_adi, logo_url, sehir, media, grup_kisa_ad, logo, meta_url);
		Utils.addListenHistory(ulke, kanal_no, kanal_grup, kanal_adi, kanal_url, kanal_frekans, kanal_kbps,
				ulke_adi, grup_adi, logo_url, sehir, media, grup_kisa_ad, logo, meta_url);
		context.sendBroadcast(new Intent("media_start_new"));
		context.startService(new Intent(context, AudioService.class));
		context.sendBroadcast(new Intent("expo2.videolan.vlc.remote.Backward_new"));
	}

	/** Opens the chosen station's stream in another player app. */
	public static void openExternalPlayer() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(selectedStreamUrl), "audio/*");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
