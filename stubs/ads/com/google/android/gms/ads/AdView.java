// Stand-in for Google Mobile Ads' AdView: a placeholder banner; nothing is loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	public AdView(Context context) {
		super(context);
		setText("Reklam");
		setGravity(Gravity.CENTER);
		setTextColor(Color.DKGRAY);
		setBackgroundColor(Color.LTGRAY);
	}

	/** The ad unit: not kept, nothing is loaded. */
	public void setAdUnitId(String adUnitId) {
	}

	/** The banner's height follows the size. */
	public void setAdSize(AdSize size) {
		setHeight(Math.round(size.heightDp * getResources().getDisplayMetrics().density));
	}

	/** Loads nothing. */
	public void loadAd(AdRequest request) {
	}
}
