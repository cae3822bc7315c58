package com.melnetro.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so getView skips findViewById on recycled rows.
 */
class Soneklenenler$ViewHolder {
	ImageView logoView;
	TextView titleText;
	TextView subtitleText;
	TextView extraText;
	ImageView menuButton;
}
