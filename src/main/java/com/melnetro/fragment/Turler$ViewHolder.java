package com.melnetro.fragment;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views so recycled rows skip findViewById.
 */
class Turler$ViewHolder {
	TextView title;
	ImageView icon;
}
