package com.melnetro.fragment;

import android.content.DialogInterface;

import com.melnetro.radiofm.Menu_Giris;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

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
            Comparator order = null;
            if (which == 0) {
                order = new Soneklenenler$VarsayilanSort(owner);
            } else if (which == 1) {
                order = new Soneklenenler$aToZSort(owner);
            } else if (which == 2) {
                order = new Soneklenenler$zToASort(owner);
            } else if (which == 3) {
                order = new Soneklenenler$TurSort(owner);
            }
            // A search may have narrowed channels to the rows found, and the new adapter retakes
            // originalList from channels: the whole list, sorted the same way, is put back as
            // originalList, so later filtering keeps this order and clearing the search shows
            // every row.
            ArrayList all = Soneklenenler.originalList;
            Collections.sort(Soneklenenler.channels, order);
            Collections.sort(all, order);
            Soneklenenler.adapter = new Soneklenenler$CustomBaseAdapter(owner.getActivity(), Soneklenenler.channels);
            Soneklenenler.listView.setAdapter(Soneklenenler.adapter);
            Soneklenenler.originalList = all;
        }
        dialog.dismiss();
    }
}
