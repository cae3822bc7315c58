package com.melnetro.fragment;

import android.content.DialogInterface;

class Turler$5 implements DialogInterface.OnClickListener {
	final Turler owner;

	Turler$5(Turler turler) {
		owner = turler;
	}

	/**
	 * Cancel only closes the dialog. The stored sort order is left as it was.
	 */
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
