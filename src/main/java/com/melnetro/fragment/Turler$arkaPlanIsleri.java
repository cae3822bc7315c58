package com.melnetro.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Background load. doInBackground only fills static lists, and every view change happens in
 * onPostExecute on the UI thread.
 */
public class Turler$arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
	final Turler owner;
	private ProgressDialog progressDialog;

	public Turler$arkaPlanIsleri(Turler turler) {
		super();
		owner = turler;
		progressDialog = new ProgressDialog(turler.getActivity());
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void avoid[]) {
		return loadGroupsInBackground(avoid);
	}

	@Override
	protected void onPostExecute(Void avoid) {
		// A load may end after the tab is gone (the app left or restarted meanwhile).
		if (owner.isAdded())
			showResult(avoid);
	}

	protected void showResult(Void avoid) {
		owner.progressBar.setVisibility(View.GONE);
		owner.statusText.setVisibility(View.VISIBLE);
		// An error takes precedence over rows. An empty list shows the status text and reload
		// button.
		if (Turler.errorMessage.toString().toString().length() > 0) {
			owner.statusLayout.setVisibility(View.VISIBLE);
			owner.reloadButton.setVisibility(View.VISIBLE);
			owner.statusText.setText(Turler.errorMessage);
		} else if (Turler.groups.size() > 0) {
			int i = Menu_Giris.utils.getChannelOrder("3");
			if (i == 0) {
				Collections.sort(Turler.groups,
						new Turler$VarsayilanSort(owner));
			} else if (i == 1) {
				Collections.sort(Turler.groups, new Turler$aToZSort(
						owner));
			} else if (i == 2) {
				Collections.sort(Turler.groups, new Turler$zToASort(
						owner));
			} else if (i == 3) {
				Collections.sort(Turler.groups,
						new Turler$IstasyonSayisi(owner));
			}
			// Cleared so the adapter constructor rebuilds it from the freshly sorted groups.
			Turler.allItems = new ArrayList();
			Turler.adapter = new Turler$CustomBaseAdapter(
					owner.getActivity(), Turler.groups);
			Turler.listView.setAdapter(Turler.adapter);
			Turler.listView.setVisibility(View.VISIBLE);
			owner.statusLayout.setVisibility(View.INVISIBLE);
			// On success the header is removed from layout, not just hidden.
			owner.headerLayout.setVisibility(View.GONE);
			owner.reloadButton.setVisibility(View.INVISIBLE);
		} else {
			owner.statusLayout.setVisibility(View.VISIBLE);
			owner.reloadButton.setVisibility(View.VISIBLE);
			owner.statusText.setText(Turler.errorMessage);
		}
		owner.refreshRequested = false;
		progressDialog.dismiss();
	}

	protected Void loadGroupsInBackground(Void avoid[]) {
		// Filled from the cached Utils.favoriteItems. The server is queried when the cache is
		// empty or the reload button set refreshRequested.
		Turler.groups = new ArrayList();
		// Without a network the error is set, but the cached items are still copied below.
		if (!owner.isNetworkAvailable()) {
			Turler.errorMessage = owner.getActivity().getResources()
					.getString(R.string.verisecebosluk);
		}
		if (owner.refreshRequested || Utils.favoriteItems.isEmpty()) {
			Utils.favoriteItems = new ArrayList();
			if (!owner.isNetworkAvailable()) {
				Turler.errorMessage = owner.getActivity().getResources()
						.getString(R.string.verisecebosluk);
			} else {
				// Replaces the cache, including with a partial or empty list on failure.
				Utils.favoriteItems = owner.fetchGroups();
			}
		}
		Turler.groups.addAll(Utils.favoriteItems);
		return null;
	}
}
