package com.melnetro.fragment;

import com.melnetro.data.Kanal_SehirveGrup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Turler$VarsayilanSort implements Comparator {
	final Turler owner;

	/**
	 * Same ordering as IstasyonSayisi: count descending, then name.
	 */
	public int compare(Object obj, Object obj1) {
		return compareGroups((Kanal_SehirveGrup) obj,
				(Kanal_SehirveGrup) obj1);
	}

	Turler$VarsayilanSort(Turler turler) {
		owner = turler;
	}

	public int compareGroups(Kanal_SehirveGrup kanal_sehirvegrup,
			Kanal_SehirveGrup kanal_sehirvegrup1) {
		try {
			long l = kanal_sehirvegrup.getCount();
			long l1 = kanal_sehirvegrup1.getCount();
			if (kanal_sehirvegrup.getCount() == kanal_sehirvegrup1.getCount()) {
				Collator collator = Collator.getInstance(new Locale("tr",
						"TR"));
				// Strength 0 ignores case and accents under Turkish collation.
				collator.setStrength(0);
				return collator.compare(kanal_sehirvegrup.getName()
						.toUpperCase(), kanal_sehirvegrup1.getName().toUpperCase());
			}
			if (l1 < l) {
				return -1;
			}
			return l1 != l ? 1 : 0;
		} catch (Exception exception) {
			// Any exception orders the first argument after the second.
			return 1;
		}
	}
}
