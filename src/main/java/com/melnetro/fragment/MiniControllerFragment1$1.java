package com.melnetro.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.util.PlayerUtility;

/**
 * Updates the static views of the bar for each registered playback action.
 */
class MiniControllerFragment1$1 extends BroadcastReceiver
{

    final MiniControllerFragment1 owner;

    MiniControllerFragment1$1(MiniControllerFragment1 minicontrollerfragment1)
    {
        super();
        owner = minicontrollerfragment1;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // Pause and PlayPause are handled identically, based on the static playing flag.
        if(s.equals("org1.videolan.vlc.remote.Pause_new"))
        {
            try
            {
                MiniControllerFragment1.progressBar.setVisibility(8);
                if(!MiniControllerFragment1.playing)
                {
                    MiniControllerFragment1.playButton.setImageResource(2130837670);
                    MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(2131492937));
                } else
                {
                    MiniControllerFragment1.playButton.setImageResource(2130837669);
                    owner.updateTitle();
                }
            }
            catch(Exception exception) { }
        } else
        if(s.equals("media_fav_new_new") || s.equals("media_fav_del_new"))
            owner.updateFavoriteIcon();
        else
        if(s.equals("media_start_new"))
        {
            // Start of loading: shows progress and a loading string, and sets the play button to
            // its non-playing image.
            MiniControllerFragment1.progressBar.setVisibility(0);
            owner.updateSubtitle();
            MiniControllerFragment1.playButton.setImageResource(2130837670);
            MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(2131492939));
        } else
        if(s.equals("ilk_title_change_new"))
        {
            // First title after loading: hides progress and refreshes every part of the bar.
            MiniControllerFragment1.progressBar.setVisibility(8);
            owner.refreshState();
            owner.updateSubtitle();
            owner.updateFavoriteIcon();
            owner.updateAlbumArt();
        } else
        if(s.equals("title_change_bag_exp2"))
        {
            // Same loading display as media_start_new, but it also refreshes the favorite icon and
            // the album art instead of the subtitle.
            MiniControllerFragment1.progressBar.setVisibility(0);
            MiniControllerFragment1.playButton.setImageResource(2130837670);
            MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(2131492939));
            owner.updateFavoriteIcon();
            owner.updateAlbumArt();
        } else
        if(s.equals("title_change_exp2"))
        {
            // updateTitle runs before refreshState, which sets the title again from the current
            // play state.
            MiniControllerFragment1.progressBar.setVisibility(8);
            owner.updateTitle();
            owner.refreshState();
        } else
        if(s.equals("media_puase1_new"))
        {
            try
            {
                // Only the play button changes, following the actual audio state.
                if(PlayerUtility.isAudioPlaying())
                    MiniControllerFragment1.playButton.setImageResource(2130837669);
                else
                    MiniControllerFragment1.playButton.setImageResource(2130837670);
            }
            catch(Exception exception1) { }
        } else
        if(s.equals("media_error_exp2"))
        {
            // The favorite button stays hidden only when no channel is set (-1).
            MiniControllerFragment1.progressBar.setVisibility(8);
            if(Menu_Giris.utils.getChannelNumber() == -1L)
                MiniControllerFragment1.favoriteButton.setVisibility(8);
            else
                MiniControllerFragment1.favoriteButton.setVisibility(0);
            owner.updateSubtitle();
            owner.updateAlbumArt();
            MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(2131492938));
            MiniControllerFragment1.playButton.setImageResource(2130837670);
        } else
        if(s.equals("org1.videolan.vlc.remote.PlayPause_new"))
        {
            try
            {
                MiniControllerFragment1.progressBar.setVisibility(8);
                if(!MiniControllerFragment1.playing)
                {
                    MiniControllerFragment1.playButton.setImageResource(2130837670);
                    MiniControllerFragment1.title.setText(MiniControllerFragment1.context.getResources().getString(2131492937));
                } else
                {
                    MiniControllerFragment1.playButton.setImageResource(2130837669);
                    owner.updateTitle();
                }
            }
            catch(Exception exception2) { }
        }
    }
}
