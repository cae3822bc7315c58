package com.melnetro.active;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melnetro.radiofm.R;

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
					.add(R.id.container, new Settings$SettingsFragment()).commit();
		}
	}
}
