package com.melnetro.fragment;

import android.content.DialogInterface;

import com.melnetro.radiofm.Menu_Giris;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

class Turler$4 implements DialogInterface.OnClickListener {
	final Turler owner;
	private final int selectedIndex;

	Turler$4(Turler turler, int i) {
		owner = turler;
		selectedIndex = i;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Saves and sorts only when the choice differs from the index the dialog opened with. 0 is
		// default, 1 A–Z, 2 Z–A, 3 station count.
		if (selectedIndex != which) {
			Menu_Giris.utils.setChannelOrder("3", which);
			Comparator order = null;
			if (which == 0) {
				order = new Turler$VarsayilanSort(owner);
			} else if (which == 1) {
				order = new Turler$aToZSort(owner);
			} else if (which == 2) {
				order = new Turler$zToASort(owner);
			} else if (which == 3) {
				order = new Turler$IstasyonSayisi(owner);
			}
			// A search may have narrowed groups to the rows found, and the new adapter copies
			// allItems from groups: the whole list, sorted the same way, is put back as allItems,
			// so later searches keep this order and clearing the search shows every row.
			ArrayList all = Turler.allItems;
			Collections.sort(Turler.groups, order);
			Collections.sort(all, order);
			Turler.adapter = new Turler$CustomBaseAdapter(
					owner.getActivity(), Turler.groups);
			Turler.listView.setAdapter(Turler.adapter);
			Turler.allItems = all;
		}
		// Any tap closes the dialog.
		dialogInterface.dismiss();
	}
}
