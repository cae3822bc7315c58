package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Name order A to Z by Turkish collation at primary strength. A null name compares equal to
 * anything.
 */
class Soneklenenler$aToZSort implements Comparator {
	final Soneklenenler owner;

	Soneklenenler$aToZSort(Soneklenenler soneklenenler) {
		owner = soneklenenler;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareAToZ((Kanal_Listesi) o1,
				(Kanal_Listesi) o2);
	}

	public int compareAToZ(Kanal_Listesi ch1, Kanal_Listesi ch2) {
		int res = 0;
		try {
			Collator trCollator = Collator.getInstance(new Locale("tr",
					"TR"));
			trCollator.setStrength(Collator.PRIMARY);
			res = trCollator.compare(ch1.getName().toUpperCase(), ch2
					.getName().toUpperCase());
		} catch (Exception localException) {
		}
		return res;
	}
}
