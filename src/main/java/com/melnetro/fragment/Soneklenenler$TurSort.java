package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders by group name, then by name. It uses a Turkish collator at primary strength, so case
 * differences are ignored.
 */
class Soneklenenler$TurSort implements Comparator {
	final Soneklenenler owner;

	Soneklenenler$TurSort(Soneklenenler soneklenenler) {
		owner = soneklenenler;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByCategory((Kanal_Listesi) o1,
				(Kanal_Listesi) o2);
	}

	public int compareByCategory(Kanal_Listesi ch1,
			Kanal_Listesi ch2) {
		Collator trCollator = Collator.getInstance(new Locale("tr",
				"TR"));
		trCollator.setStrength(Collator.PRIMARY);
		int res;
		try {
			res = trCollator.compare(ch1.getGroupName().toUpperCase(), ch2
					.getGroupName().toUpperCase());
			if (res == 0) {
				res = trCollator.compare(ch1.getName().toUpperCase(), ch2
						.getName().toUpperCase());
			}
		} catch (Exception localException) {
			// A null group or name makes the pair compare equal, so the sort keeps going.
			res = 0;
		}
		return res;
	}
}
