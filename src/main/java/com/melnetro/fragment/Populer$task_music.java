package com.melnetro.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;

public class Populer$task_music extends AsyncTask<Void, Void, Void> {
	
	   private ProgressDialog progressDialog;
	   private volatile boolean cancelled;

	   public Populer$task_music(Populer populer) {
	       progressDialog = new ProgressDialog(populer.getActivity());
	   }
	   
	    @Override
	    protected void onPreExecute() {
	    	progressDialog.show();
	   }
	
	    @Override
	    protected Void doInBackground(Void... params) {
	    	Populer.cancelled = false;  	
	    	cancelled = false;  
	      
	    	while (cancelled) {
	        cancelled = false;
	    	}
	    	return null;
	    }
	
	    @Override
	    protected void onPostExecute(Void result) {
	        progressDialog.dismiss();
	 
	    }
	
	    @Override
	    protected void onCancelled() {
	        cancelled = false;
	    }  
	}
