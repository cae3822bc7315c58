package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Populer$zToASort implements Comparator{
	final Populer fragment;

	public int compare(Object obj_1, Object obj_2){
    	return compareDescending((Kanal_Listesi)obj_1, (Kanal_Listesi)obj_2);
	}        

	Populer$zToASort(Populer populer) {
		fragment = populer;
	}

	public int compareDescending(Kanal_Listesi a, Kanal_Listesi b) {
	try{
      
	  Collator col = Collator.getInstance(new Locale("tr", "TR"));	
	  col.setStrength(Collator.PRIMARY);	
	  return col.compare(b.getName().toUpperCase(), a.getName().toUpperCase());
		
	}catch(Exception ex){
      return 0;
	}
    }
    }
