package com.melnetro.fragment;

import android.view.View;

import com.melnetro.radiofm.R;

class Soneklenenler$1 implements View.OnClickListener {
    final Soneklenenler owner;

    Soneklenenler$1(Soneklenenler soneklenenler) {
        owner = soneklenenler;
    }

    /**
     * Retry forces a database fetch by setting reloadRequested before loadChannels.
     */
    @Override
    public void onClick(View v) {
        owner.messageView.setText(owner.getActivity().getResources().getString(R.string.yukleme));
        owner.reloadRequested = true;
        owner.loadChannels();
    }
}
