package com.melnetro.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class Populer$arkaPlanIsleri extends AsyncTask<Void,Void,Void> {
        final Populer outer;
        private ProgressDialog progressDialog;

    public Populer$arkaPlanIsleri(Populer populer) {
        outer = populer;
        progressDialog = new ProgressDialog(populer.getActivity());
    }

    protected Void doInBackground(Void[] params) {
     
    	Populer.channels =  new ArrayList();
    	    	
	    if(!Menu_Giris.utils.isNetworkConnected())
		{
		    Populer.errorMessage = outer.getActivity().getResources().getString(2131492975);		    
		}
	    
        if (outer.forceReload || Utils.historyItems.isEmpty()) {
        	Utils.historyItems =  new ArrayList();  
        	if(!Menu_Giris.utils.isNetworkConnected())
		    {
		        Populer.errorMessage = outer.getActivity().getResources().getString(2131492975);		        
		    }else{
        	    Utils.historyItems = outer.fetchChannelsFromDb();
		    }
        } 
        
        Populer.channels.addAll(Utils.historyItems);
        
        return null;              
    }
    
    protected void onPreExecute() {
           
    }

    protected void onPostExecute(Void unused) {
    	// A load may end after the tab is gone (the app left or restarted meanwhile).
    	if (!outer.isAdded())
    		return;
    	outer.progressBar.setVisibility(View.GONE);
    	outer.statusText.setVisibility(View.VISIBLE);
						  
		if(Populer.errorMessage.toString().toString().length() > 0) { 	
			
			outer.loadingLayout.setVisibility(View.VISIBLE);			
			outer.retryButton.setVisibility(View.VISIBLE); 
			outer.statusText.setText(Populer.errorMessage);
			
		} else if(Populer.channels.size() > 0){
			
			int secim = Menu_Giris.utils.getChannelOrder("4");
			
			if(secim == 0){
				Collections.sort(Populer.channels, new Populer$VarsayilanSort(outer));	
			}else if(secim == 1){
				Collections.sort(Populer.channels, new Populer$aToZSort(outer));
			}else if(secim == 2){
				Collections.sort(Populer.channels, new Populer$zToASort(outer));
			}else if(secim == 3){
				Collections.sort(Populer.channels, new Populer$TurSort(outer));
			}
			
			Populer.allChannels = new ArrayList();
			Populer.adapter = new Populer$CustomBaseAdapter(outer.getActivity(), Populer.channels);	
			Populer.listView.setAdapter(Populer.adapter);  			
			Populer.listView.setVisibility(View.VISIBLE);
			outer.loadingLayout.setVisibility(View.INVISIBLE);	
			outer.emptyLayout.setVisibility(View.GONE);						
			outer.retryButton.setVisibility(View.INVISIBLE);
			
						
		}else{
			outer.loadingLayout.setVisibility(View.VISIBLE);			
			outer.retryButton.setVisibility(View.VISIBLE);
			outer.statusText.setText(Populer.errorMessage);
		}

		outer.forceReload = false; 

		progressDialog.dismiss();			 
 }
 }
