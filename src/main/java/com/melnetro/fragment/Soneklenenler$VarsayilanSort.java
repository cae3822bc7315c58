package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Default order: city name, then channel name. It uses a Turkish collator at primary strength.
 */
class Soneklenenler$VarsayilanSort implements Comparator {
	final Soneklenenler owner;

	Soneklenenler$VarsayilanSort(Soneklenenler soneklenenler) {
		owner = soneklenenler;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByDefault((Kanal_Listesi) o1,
				(Kanal_Listesi) o2);
	}

	public int compareByDefault(Kanal_Listesi ch1,
			Kanal_Listesi ch2) {
		Collator trCollator = Collator.getInstance(new Locale("tr",
				"TR"));
		trCollator.setStrength(Collator.PRIMARY);
		int res;
		try {
			res = trCollator.compare(ch1.getCityName().toUpperCase(), ch2
					.getCityName().toUpperCase());
			if (res == 0) {
				res = trCollator.compare(ch1.getName().toUpperCase(), ch2
						.getName().toUpperCase());
			}
		} catch (Exception localException) {
			// A null city or name makes the pair compare equal, so Collections.sort keeps going.
			res = 0;
		}
		return res;
	}
}
