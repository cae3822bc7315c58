/*
 * Animator listener that hides the two views it is given once the animation set it is attached to
 * has ended.
 */
package com.melnetro.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class CrossfadeListener extends AnimatorListenerAdapter {
        private final View fadingView;
        private final View scalingView;

        CrossfadeListener(View showView, View hideView) {
            fadingView = showView;
            scalingView = hideView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Both views end up INVISIBLE rather than GONE, so they keep their layout space;
            // crossfadeViews made both VISIBLE before the animation started.
            fadingView.setVisibility(View.INVISIBLE);
            scalingView.setVisibility(View.INVISIBLE);

        }
    }
