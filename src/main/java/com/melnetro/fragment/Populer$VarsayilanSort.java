package com.melnetro.fragment;

import com.melnetro.data.Kanal_Listesi;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Populer$VarsayilanSort implements Comparator{
	final Populer fragment;

	public int compare(Object obj1, Object obj2){
    	return compareByViewCount((Kanal_Listesi)obj1, (Kanal_Listesi)obj2);
	}        

	Populer$VarsayilanSort(Populer populer) {
		fragment = populer;
	}

	public int compareByViewCount(Kanal_Listesi a, Kanal_Listesi b) {
	try{     
      
	  float aa = a.getRating(); 
	  float bb = b.getRating();
	  int result=0;
	  
	  if(a.getRating() == b.getRating()){
		  	Collator col = Collator.getInstance(new Locale("tr", "TR"));	
		    col.setStrength(Collator.PRIMARY);	
		    result = col.compare(a.getName().toUpperCase(), b.getName().toUpperCase());
		  
	  }else if(bb < aa){
		result = -1;
		
	  }else if(bb == aa){
		result = 0; 
	  }else{
		result = 1;
	  } 
	   
	  return result;
		
	}catch(Exception ex){
      return 1;
	}
    }
    }
