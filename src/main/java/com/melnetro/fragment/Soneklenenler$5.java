package com.melnetro.fragment;

import android.content.DialogInterface;

/**
 * Cancel button. It only closes the dialog, and the saved sort order stays.
 */
class Soneklenenler$5 implements DialogInterface.OnClickListener {
    final Soneklenenler owner;

    Soneklenenler$5(Soneklenenler soneklenenler) {
        owner = soneklenenler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
