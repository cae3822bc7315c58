package com.melnetro.fragment;

import android.view.View;

import com.melnetro.radiofm.R;

class Turler$1 implements View.OnClickListener {
	final Turler owner;

	Turler$1(Turler turler) {
		owner = turler;
	}

	@Override
	public void onClick(View view) {
		owner.statusText.setText(owner.getActivity().getResources()
				.getString(R.string.yukleme));
		// Makes the task query the server instead of reusing Utils.favoriteItems.
		owner.refreshRequested = true;
		owner.loadData();
	}
}
