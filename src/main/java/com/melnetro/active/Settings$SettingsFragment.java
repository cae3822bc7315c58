package com.melnetro.active;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.melnetro.radiofm.R;
import com.melnetro.util.PreferenceCompatFragment;

/**
 * The preferences: the autoplay switch read at start.
 */
public class Settings$SettingsFragment extends PreferenceCompatFragment {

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
