package com.melnetro.fragment;

import android.content.DialogInterface;

class Populer$task_music$1 implements DialogInterface.OnCancelListener {
        Populer$task_music task;

        public void onCancel(DialogInterface arg0) {
        	Populer.cancelled = true;
        	task.cancel(true);
        } 
    };
