/*
 * Static UI helpers for the player screen: two view animations, a check of whether audio is
 * playing, and round letter badges. The three interpolators are shared by every animation built
 * here. crossfadeViews attaches CrossfadeListener, so both views are hidden when its set finishes.
 * isAudioPlaying chooses which static player in AudioService to ask from the stored channel media
 * type.
 */
package com.melnetro.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.service.AudioService;


public class PlayerUtility
{
	
	// Animations
        private final static DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
         private final static AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    /**
     * Tension 4 makes the scale run past 1 and settle back, which gives the bounce.
     */
    private final static OvershootInterpolator overshootInterpolator = new OvershootInterpolator(4);
	
    /**
     * Rotates the view a full turn in 300 ms, then grows both axes together from 0.2 to 1 over
     * another 300 ms, so the whole effect takes about 600 ms.
     */
    public static void playSpinScaleAnimation(View v) {
		 AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotate = ObjectAnimator.ofFloat(v, "rotation", 0f, 360f);
        rotate.setDuration(300);
        rotate.setInterpolator(accelerateInterpolator);

        ObjectAnimator bounceX = ObjectAnimator.ofFloat(v, "scaleX", 0.2f, 1f);
        bounceX.setDuration(300);
        bounceX.setInterpolator(overshootInterpolator);

        ObjectAnimator  bounceY = ObjectAnimator.ofFloat(v, "scaleY", 0.2f, 1f);
        bounceY.setDuration(300);
        bounceY.setInterpolator(overshootInterpolator);
        bounceY.addListener(new PlayerObserverAdapter());

        // The scale animators are chained after rotate, so growth starts only at the 300 ms mark,
        // once the spin has finished.
        animatorSet.play(bounceX).with(bounceY).after(rotate);
        animatorSet.start();
    } 
	
	/**
	 * Timeline: from 0 to 200 ms showView grows from 0.1 to 1, and its alpha falls from 1 to 0
	 * between 150 and 350 ms. From 0 to 300 ms hideView grows from 0.1 to 1, then shrinks from 1
	 * to 0 between 300 and 600 ms. When the set ends, both views are hidden.
	 */
	public static void crossfadeViews(View showView , View hideView ) {
          // Both views must be visible for the animation to show; CrossfadeListener sets them
          // invisible again at the end.
          showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.VISIBLE);

        // First set up the initial state
        showView.setScaleY(.1f);
        // The small start scale is applied before the set starts, so neither view is drawn at full
        // size for a frame before its animators begin.
        showView.setScaleX(.1f);
        showView.setAlpha(1f);
        hideView.setScaleY(.1f);
        hideView.setScaleX(.1f);

        AnimatorSet s = new AnimatorSet();
        ObjectAnimator showScaleY = ObjectAnimator.ofFloat(showView, "scaleY", .1f, 1f);
        showScaleY.setDuration(200);
        showScaleY.setInterpolator(decelerateInterpolator);
        ObjectAnimator showScaleX = ObjectAnimator.ofFloat(showView, "scaleX", .1f, 1f);
        showScaleX.setDuration(200);
        showScaleX.setInterpolator(decelerateInterpolator);
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(showView, "alpha", 1f, 0f);
        hideAlpha.setDuration(200);
        hideAlpha.setStartDelay(150);
        hideAlpha.setInterpolator(decelerateInterpolator);
        ObjectAnimator showAlbumScaleY = ObjectAnimator.ofFloat(hideView, "scaleY", .1f, 1f);
        showAlbumScaleY.setDuration(300);
        showAlbumScaleY.setInterpolator(decelerateInterpolator);
        ObjectAnimator showAlbumScaleX = ObjectAnimator.ofFloat(hideView, "scaleX", .1f, 1f);
        showAlbumScaleX.setDuration(300);
        showAlbumScaleX.setInterpolator(decelerateInterpolator);
        ObjectAnimator hidePlayerScaleY = ObjectAnimator.ofFloat(hideView, "scaleY", 1f, 0f);
        hidePlayerScaleY.setDuration(300);
        hidePlayerScaleY.setInterpolator(accelerateInterpolator);
        ObjectAnimator hidePlayerScaleX = ObjectAnimator.ofFloat(hideView, "scaleX", 1f, 0f);
        hidePlayerScaleX.setDuration(300);
        hidePlayerScaleX.setInterpolator(accelerateInterpolator);

        s.playTogether(showScaleY, showScaleX, hideAlpha, showAlbumScaleY, showAlbumScaleX);
        // Chaining the collapse after showAlbumScaleY makes hideView shrink only once its 300 ms
        // grow has finished.
        s.play(hidePlayerScaleY).with(hidePlayerScaleX).after(showAlbumScaleY);

        s.addListener(new CrossfadeListener(showView , hideView ));
        s.start();
    }
	/**
	 * Returns false whenever the relevant player is null or any exception is thrown during the
	 * check.
	 */
	public static boolean isAudioPlaying() {
		
		try {
			// Media type 1 is handled by the MediaPlayer, which reports actual playback. Any other
			// value uses the ExoPlayer's playWhenReady flag, which reflects a play request and
			// stays true while the stream is buffering.
			if (Menu_Giris.utils.getChannelMedia() == 1) {

						if (AudioService.mediaPlayer != null) {

							if (AudioService.mediaPlayer.isPlaying()) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					
				

			} else {
				
						if (AudioService.exoPlayer!=null) {
							if (AudioService.exoPlayer.getPlayWhenReady()) {
								return true;
							} else {
								return false;
							}
						} else {
							return false;
						}
					
				
			}
		} catch (Exception ex) {
			return false;
		}

	}
	/**
	 * Round badge showing text in white, upper-cased, in the default font. The fill colour comes
	 * from the material palette keyed by ucol, so the same ucol always gives the same colour.
	 */
	public static TextDrawable createTextDrawable(String text, int ucol) {
		ColorGenerator generator = ColorGenerator.MATERIAL;
		final int color = generator.getColor(ucol);
		TextDrawable drawable = TextDrawable.builder().beginConfig().textColor(Color.WHITE).useFont(Typeface.DEFAULT).toUpperCase().endConfig().buildRound(text, color);
		return drawable;
	}
    
	
}
