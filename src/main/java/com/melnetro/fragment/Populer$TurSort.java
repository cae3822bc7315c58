package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Populer$TurSort implements Comparator{
	final Populer fragment;

	@Override
	public int compare(Object obj_1, Object obj_2){
    	return compareTurkish((Kanal_Listesi)obj_1, (Kanal_Listesi)obj_2);
	}        

	Populer$TurSort(Populer populer) {
		fragment = populer;
	}

	public int compareTurkish(Kanal_Listesi a, Kanal_Listesi b) {
	
	  int result=0;
	  
	try{ 
		   
	   Collator col = Collator.getInstance(new Locale("tr", "TR"));	
	   col.setStrength(Collator.PRIMARY);	 
	   result = col.compare(a.getGroupName().toUpperCase(), b.getGroupName().toUpperCase());
       
       if(result == 0){
    	 result = col.compare(a.getName().toUpperCase(), b.getName().toUpperCase());
    	 
    	 if(result==0){
			 result = 0; 
    	 }	
       } 
 	  
	}catch(Exception ex){
	   result = 0;
	}
	
	return result;
	}
  }
