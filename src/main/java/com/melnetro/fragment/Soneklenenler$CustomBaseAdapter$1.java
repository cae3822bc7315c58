package com.melnetro.fragment;

import android.view.View;

/**
 * Listener for a row's menu button. position is fixed when getView binds the row.
 */
class Soneklenenler$CustomBaseAdapter$1 implements View.OnClickListener {
    private final int position;
    final Soneklenenler$CustomBaseAdapter adapter;

    Soneklenenler$CustomBaseAdapter$1(Soneklenenler$CustomBaseAdapter customBaseAdapter, int i) {
        adapter = customBaseAdapter;
        position = i;
    }

    @Override
    public void onClick(View v) {
        Soneklenenler.showItemMenu(v, position);
    }
}
