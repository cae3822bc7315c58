/*
 * Shows the full player for the current station. The station's name and group are read once from
 * Menu_Giris.utils in onCreate. The song title is refreshed on every resume and then again each
 * time the title_change_exp2 broadcast arrives, but only while the screen is in the foreground.
 */
package com.melnetro.active;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;

/**
 * The full player the mini bar opens: the current station and its song title, which follows the
 * title_change_exp2 broadcast.
 */
public class MediaPlayerActivity extends Activity {

	/** Set by AudioService when playback starts or pauses. */
	public static boolean playing = false;

	private TextView songTitle;

	/**
	 * Reads the title from shared storage rather than from the intent, so it always shows the
	 * latest stored value.
	 */
	private BroadcastReceiver titleReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			songTitle.setText(Menu_Giris.utils.getMetadataTitle());
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_player);
		((TextView) findViewById(R.id.txt_kanal_adi)).setText(Menu_Giris.utils.getChannelName());
		((TextView) findViewById(R.id.txt_grup_adi)).setText(Menu_Giris.utils.getChannelGroupName());
		songTitle = (TextView) findViewById(R.id.songName);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Broadcasts sent while paused are missed, so the title is refreshed here before the
		// receiver is registered again.
		songTitle.setText(Menu_Giris.utils.getMetadataTitle());
		registerReceiver(titleReceiver, new IntentFilter("title_change_exp2"));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here pairs with the registration in onResume, so the receiver is
		// registered only while the activity is resumed.
		unregisterReceiver(titleReceiver);
	}
}
