package com.melnetro.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.melnetro.active.Kanallar;
import com.melnetro.data.Kanal_SehirveGrup;
import com.melnetro.radiofm.R;

class Turler$2 implements AdapterView.OnItemClickListener {
	final Turler owner;

	Turler$2(Turler turler) {
		owner = turler;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (!owner.isNetworkAvailable()) {
			Toast.makeText(
					owner.getActivity(),
					owner.getResources().getString(
							R.string.internetbaglantinikontrolet),
					Toast.LENGTH_SHORT).show();
		} else {
			// listMode and selectedId are static fields on Kanallar, set before the activity
			// starts.
			Kanallar.listMode = 1;
			// The position indexes Turler.groups, which is the adapter's own list, so after
			// filtering it matches the visible row.
			Kanallar.selectedId = ((Kanal_SehirveGrup) Turler.groups
					.get(position)).getId();
			Intent intent = new Intent(owner.getActivity(),
					Kanallar.class);
			owner.startActivity(intent);
		}

	}
}
