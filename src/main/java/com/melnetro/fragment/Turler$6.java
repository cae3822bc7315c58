package com.melnetro.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;

class Turler$6 implements DialogInterface.OnShowListener {
	final Turler owner;
	private final AlertDialog dialog;

	Turler$6(Turler turler, AlertDialog alertdialog) {
		owner = turler;
		dialog = alertdialog;
	}

	/**
	 * Runs after show, because the dialog's buttons are only available once it is displayed. Both
	 * buttons are set bold.
	 */
	public void onShow(DialogInterface dialogx) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(
				null, Typeface.BOLD);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(
				null, Typeface.BOLD);
	}
}
