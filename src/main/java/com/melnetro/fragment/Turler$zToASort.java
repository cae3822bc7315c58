package com.melnetro.fragment;

import com.melnetro.data.Kanal_SehirveGrup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Turler$zToASort implements Comparator {
	final Turler owner;

	public int compare(Object obj, Object obj1) {
		return compareGroups((Kanal_SehirveGrup) obj,
				(Kanal_SehirveGrup) obj1);
	}

	Turler$zToASort(Turler turler) {
		owner = turler;
	}

	/**
	 * Descending by name: same collator as aToZSort with the arguments swapped. Any exception
	 * returns 0.
	 */
	public int compareGroups(Kanal_SehirveGrup kanal_sehirvegrup,
			Kanal_SehirveGrup kanal_sehirvegrup1) {
		int i = 0;
		try {
			Collator collator = Collator.getInstance(new Locale("tr",
					"TR"));
			collator.setStrength(0);
			i = collator.compare(kanal_sehirvegrup1.getName()
					.toUpperCase(), kanal_sehirvegrup.getName().toUpperCase());
		} catch (Exception exception) {
		}
		return i;
	}
}
