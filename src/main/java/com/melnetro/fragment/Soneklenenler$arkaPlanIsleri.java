/*
 * Loads the channel list for the Soneklenenler fragment on a background thread and then shows it
 * in that fragment's views. doInBackground empties the shared static channels list and notes a
 * no-network message in errorMessage. It calls owner.fetchChannels only when a reload was
 * requested or the cached Utils.listItems is empty, then copies the cache into channels.
 * onPostExecute passes control to showResult only while the fragment is still added. showResult
 * shows the error, the sorted list or an empty-list message, then clears reloadRequested and
 * dismisses the dialog.
 */
package com.melnetro.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.Utils;

import java.util.ArrayList;
import java.util.Collections;

public class Soneklenenler$arkaPlanIsleri extends
		AsyncTask<Void, Void, Void> {
	/**
	 * The fragment whose views, flags and fetchChannels this task uses.
	 */
	final Soneklenenler owner;
	/**
	 * Dismissed at the end of showResult.
	 */
	private ProgressDialog progressDialog;

	public Soneklenenler$arkaPlanIsleri(Soneklenenler soneklenenler) {
		owner = soneklenenler;
		// The fragment must be attached here, because getActivity supplies the dialog's context.
		progressDialog = new ProgressDialog(soneklenenler.getActivity());
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Each load starts from an empty channels list, so rows from an earlier run never stay in
		// it.
		Soneklenenler.channels = new ArrayList();
		if (!Menu_Giris.utils.isNetworkConnected()) {
			Soneklenenler.errorMessage = owner.getActivity().getResources().getString(
					R.string.verisecebosluk);
		}
		// Without a reload request, a non-empty Utils.listItems is reused and no query runs.
		if (owner.reloadRequested || Utils.listItems.isEmpty()) {
			// The cache is cleared before the query, so an offline or failed query leaves it empty
			// and the next load queries again.
			Utils.listItems = new ArrayList();
			if (!Menu_Giris.utils.isNetworkConnected()) {
				Soneklenenler.errorMessage = owner.getActivity().getResources().getString(
						R.string.verisecebosluk);
			} else {
				// fetchChannels can return the rows read before a failure, with errorMessage set.
				Utils.listItems = owner.fetchChannels();
			}
		}
		// channels gets a copy of the cache, so a search that clears and refills channels leaves
		// Utils.listItems whole.
		Soneklenenler.channels.addAll(Utils.listItems);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// A load may end after the tab is gone (the app left or restarted meanwhile).
		if (owner.isAdded())
			showResult(result);
	}

	@Override
	protected void onPreExecute() {
	}

	protected void showResult(Void result) {
		owner.progressBar.setVisibility(View.GONE);
		owner.messageView.setVisibility(View.VISIBLE);
		if (Soneklenenler.errorMessage.toString().toString().length() > 0) {
			owner.statusLayout.setVisibility(View.VISIBLE);
			owner.refreshButton.setVisibility(View.VISIBLE);
			owner.messageView.setText(Soneklenenler.errorMessage);
		} else if (Soneklenenler.channels.size() > 0) {
			// "6" keys this screen's saved sort choice; 0 to 3 pick a comparator, and any other
			// value keeps the query's order.
			int sortOrder = Menu_Giris.utils.getChannelOrder("6");
			if (sortOrder == 0) {
				Collections.sort(Soneklenenler.channels, new Soneklenenler.VarsayilanSort(owner));
			} else if (sortOrder == 1) {
				Collections.sort(Soneklenenler.channels, new Soneklenenler.aToZSort(owner));
			} else if (sortOrder == 2) {
				Collections.sort(Soneklenenler.channels, new Soneklenenler.zToASort(owner));
			} else if (sortOrder == 3) {
				Collections.sort(Soneklenenler.channels, new Soneklenenler.TurSort(owner));
			}
			Soneklenenler.originalList = new ArrayList();
			// The list shows the adapter that the search filters and notifies.
			Soneklenenler.adapter = new Soneklenenler.CustomBaseAdapter(owner.getActivity(), Soneklenenler.channels);
			Soneklenenler.listView.setAdapter(Soneklenenler.adapter);
			Soneklenenler.listView.setVisibility(View.VISIBLE);
			owner.statusLayout.setVisibility(View.INVISIBLE);
			owner.headerLayout.setVisibility(View.GONE);
			owner.refreshButton.setVisibility(View.INVISIBLE);
		} else {
			owner.statusLayout.setVisibility(View.VISIBLE);
			owner.refreshButton.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(Soneklenenler.errorMessage)) {
				owner.messageView.setText(Soneklenenler.errorMessage);
			} else {
				// Here there are no rows and no error, so retrying is not offered and the
				// empty-list text is shown.
				owner.refreshButton.setVisibility(View.INVISIBLE);
				owner.messageView.setText(owner.getActivity().getResources().getString(
						R.string.list_empty));
			}
		}
		// Cleared so that the next load reuses the cache unless the retry button sets it again.
		owner.reloadRequested = false;
		this.progressDialog.dismiss();
	}
}
