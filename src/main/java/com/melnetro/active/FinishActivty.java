/*
 * Ends the whole app process when started with a true "EXIT" extra; otherwise it only shows its
 * own layout.
 */
package com.melnetro.active;

import android.app.Activity;
import android.os.Bundle;

import com.melnetro.radiofm.R;

public class FinishActivty extends Activity {



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getIntent().getBooleanExtra("EXIT", false))
			 System.exit(0);
		setContentView(R.layout.activity_finishactivity);		
	}

}
