package com.melnetro.fragment;

import android.content.DialogInterface;

import com.melnetro.radiofm.Menu_Giris;

import java.util.Collections;

/**
 * Applies a sort choice: 0 is city then name, 1 is name A to Z, 2 is name Z to A, 3 is group then
 * name.
 */
class Soneklenenler$4 implements DialogInterface.OnClickListener {
    private final int checkedItem;
    final Soneklenenler owner;

    Soneklenenler$4(Soneklenenler soneklenenler, int i) {
        owner = soneklenenler;
        checkedItem = i;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Picking the option already saved changes nothing and just closes the dialog.
        if (checkedItem != which) {
            Menu_Giris.utils.setChannelOrder("6", which);
            if (which == 0) {
                Collections.sort(Soneklenenler.channels, new Soneklenenler$VarsayilanSort(owner));
            } else if (which == 1) {
                Collections.sort(Soneklenenler.channels, new Soneklenenler$aToZSort(owner));
            } else if (which == 2) {
                Collections.sort(Soneklenenler.channels, new Soneklenenler$zToASort(owner));
            } else if (which == 3) {
                Collections.sort(Soneklenenler.channels, new Soneklenenler$TurSort(owner));
            }
            // A new adapter retakes originalList from the sorted channels, so later filtering
            // keeps this order.
            Soneklenenler.adapter = new Soneklenenler$CustomBaseAdapter(owner.getActivity(), Soneklenenler.channels);
            Soneklenenler.listView.setAdapter(new Soneklenenler$CustomBaseAdapter(owner.getActivity(), Soneklenenler.channels));
        }
        dialog.dismiss();
    }
}
