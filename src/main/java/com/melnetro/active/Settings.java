package com.melnetro.active;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.melnetro.radiofm.R;
import com.melnetro.util.PreferenceCompatFragment;

/**
 * Settings screen: hosts the preference fragment.
 */
public class Settings extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new SettingsFragment()).commit();
		}
	}

	/**
	 * The preferences: the autoplay switch read at start.
	 */
	public static class SettingsFragment extends PreferenceCompatFragment {

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.settings);
		}

		/** Whether the last channel resumes when the app starts. */
		public static boolean isAutoPlayEnabled(Context context) {
			return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("autoplay", false);
		}
	}
}
