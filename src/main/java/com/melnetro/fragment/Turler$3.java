package com.melnetro.fragment;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;

class Turler$3 implements SearchView.OnQueryTextListener {
	final Turler owner;
	private final SearchView searchView;

	Turler$3(Turler turler, SearchView searchview) {
		owner = turler;
		searchView = searchview;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// searching is set before each filter call because filter resets it to false. A failing
		// filter also leaves it false.
		if (Turler.allItems.size() > 0) {
			Turler.searching = true;
			try {
				Turler.adapter.filter(newText);
			} catch (Exception e) {
				Turler.searching = false;
			}
		}
		// Empty or cleared text restores the full list and hides the keyboard.
		if (newText == null || newText.equals("")) {
			Turler.searching = true;
			try {
				Turler.adapter.filter("");
			} catch (Exception ex) {
				Turler.searching = false;
			}
			InputMethodManager imm = (InputMethodManager) owner
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		if (Turler.allItems.size() > 0) {
			Turler.searching = true;
			try {
				Turler.adapter.filter(query);
			} catch (Exception e) {
				Turler.searching = false;
			}
		}
		// An empty submit clears and collapses the search view and restores the full list.
		if (query == null || query.equals("")) {
			searchView.setQuery("", false);
			searchView.setIconified(true);
			try {
				Turler.searching = true;
				Turler.adapter.filter("");
			} catch (Exception ex) {
				Turler.searching = false;
			}
		}
		// The keyboard is hidden after every submit, empty or not.
		InputMethodManager imm = (InputMethodManager) owner
				.getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		return true;
	}
}
