package com.melnetro.fragment;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;

class Soneklenenler$6 implements DialogInterface.OnShowListener {
    private final AlertDialog dialog;
    final Soneklenenler owner;

    Soneklenenler$6(Soneklenenler soneklenenler, AlertDialog alertDialog) {
        owner = soneklenenler;
        dialog = alertDialog;
    }

    /**
     * Buttons -1 and -2 (positive and negative) get style 1, bold. getButton returns them only
     * once the dialog is shown.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
        this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
    }
}
