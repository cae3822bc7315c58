package com.melnetro.fragment;

import android.content.DialogInterface;

import com.melnetro.radiofm.Menu_Giris;

import java.util.Collections;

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
			if (which == 0) {
				Collections.sort(Turler.groups,
						new Turler$VarsayilanSort(owner));
			} else if (which == 1) {
				Collections.sort(Turler.groups, new Turler$aToZSort(
						owner));
			} else if (which == 2) {
				Collections.sort(Turler.groups, new Turler$zToASort(
						owner));
			} else if (which == 3) {
				Collections.sort(Turler.groups,
						new Turler$IstasyonSayisi(owner));
			}
			// New adapters rebuild allItems from the sorted groups, so later searches keep this
			// order.
			Turler.adapter = new Turler$CustomBaseAdapter(
					owner.getActivity(), Turler.groups);
			Turler.listView.setAdapter(new Turler$CustomBaseAdapter(
					owner.getActivity(), Turler.groups));
		}
		// Any tap closes the dialog.
		dialogInterface.dismiss();
	}
}
