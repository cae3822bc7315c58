package com.melnetro.util;

import unnamed.Observable;
import unnamed.ObserverAdapter;

/**
 * Listener for the spin-scale animation. Its attach and detach callbacks do nothing.
 */
class PlayerObserverAdapter extends ObserverAdapter
{

    @Override
    public void onAttached(Observable observable)
    {
    }

    @Override
    public void onDetached(Observable observable)
    {
    }
	
}
