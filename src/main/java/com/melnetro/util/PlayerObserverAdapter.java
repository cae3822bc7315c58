package com.melnetro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the spin-scale animation. Its start and end callbacks do nothing.
 */
class PlayerObserverAdapter extends AnimatorListenerAdapter
{

    @Override
    public void onAnimationStart(Animator animation)
    {
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
    }
	
}
