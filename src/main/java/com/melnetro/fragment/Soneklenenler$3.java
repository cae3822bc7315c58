package com.melnetro.fragment;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.view.inputmethod.InputMethodManager;

/**
 * Search box listener. Filtering runs only once originalList holds a loaded snapshot. A failed
 * filter just clears the filtering flag.
 */
class Soneklenenler$3 implements SearchView.OnQueryTextListener {
    private final SearchView searchView;
    final Soneklenenler owner;

    Soneklenenler$3(Soneklenenler soneklenenler, SearchView searchView) {
        owner = soneklenenler;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (Soneklenenler.originalList.size() > 0) {
            Soneklenenler.filtering = true;
            try {
                Soneklenenler.adapter.filter(newText);
            } catch (Exception e) {
                Soneklenenler.filtering = false;
            }
        }
        // Clearing the text restores the full list and hides the keyboard.
        if (newText == null || newText.equals("")) {
            Soneklenenler.filtering = true;
            try {
                Soneklenenler.adapter.filter("");
            } catch (Exception e2) {
                Soneklenenler.filtering = false;
            }
            ((InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (Soneklenenler.originalList.size() > 0) {
            Soneklenenler.filtering = true;
            try {
                Soneklenenler.adapter.filter(query);
            } catch (Exception e) {
                Soneklenenler.filtering = false;
            }
        }
        // An empty submit also clears and collapses the search view back to its icon before
        // restoring the full list.
        if (query == null || query.equals("")) {
            this.searchView.setQuery("", false);
            this.searchView.setIconified(true);
            try {
                Soneklenenler.filtering = true;
                Soneklenenler.adapter.filter("");
            } catch (Exception e2) {
                Soneklenenler.filtering = false;
            }
        }
        ((InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
        return true;
    }
}
