package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Reverse name order made by swapping the arguments to the Turkish collator. A null name compares
 * equal.
 */
class Soneklenenler$zToASort implements Comparator {
	final Soneklenenler owner;

	Soneklenenler$zToASort(Soneklenenler soneklenenler) {
		owner = soneklenenler;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareZToA((Kanal_Listesi) o1,
				(Kanal_Listesi) o2);
	}

	public int compareZToA(Kanal_Listesi ch1, Kanal_Listesi ch2) {
		int res = 0;
		try {
			Collator trCollator = Collator.getInstance(new Locale("tr",
					"TR"));
			trCollator.setStrength(Collator.PRIMARY);
			res = trCollator.compare(ch2.getName().toUpperCase(), ch1
					.getName().toUpperCase());
		} catch (Exception localException) {
		}
		return res;
	}
}
