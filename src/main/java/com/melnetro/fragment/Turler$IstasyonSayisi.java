package com.melnetro.fragment;

import com.melnetro.data.Kanal_SehirveGrup;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Turler$IstasyonSayisi implements Comparator {
	final Turler owner;

	/**
	 * Higher station count first, for example 12 before 5. Equal counts fall back to name order.
	 */
	public int compare(Object obj, Object obj1) {
		return compareGroups((Kanal_SehirveGrup) obj,
				(Kanal_SehirveGrup) obj1);
	}

	Turler$IstasyonSayisi(Turler turler) {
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
				// Strength 0 is PRIMARY, so case and accents are ignored, using Turkish rules.
				collator.setStrength(0);
				return collator.compare(kanal_sehirvegrup.getName()
						.toUpperCase(), kanal_sehirvegrup1.getName().toUpperCase());
			}
			if (l1 < l) {
				return -1;
			}
			return l1 != l ? 1 : 0;
		} catch (Exception exception) {
			// A failing comparison, for example a null name, ranks the first group after the
			// second.
			return 1;
		}
	}
}
