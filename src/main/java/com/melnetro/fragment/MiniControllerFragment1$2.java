package com.melnetro.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melnetro.active.MediaPlayerActivity;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.util.PlayerUtility;

/**
 * Click on the bar body: it opens the full player only when a channel is set and audio is playing.
 */
class MiniControllerFragment1$2
    implements android.view.View.OnClickListener
{

    final MiniControllerFragment1 owner;

    MiniControllerFragment1$2(MiniControllerFragment1 minicontrollerfragment1)
    {
        owner = minicontrollerfragment1;
    }

    @Override
    public void onClick(View view)
    {
        if(Menu_Giris.utils.getChannelNumber() != -1L && PlayerUtility.isAudioPlaying())
        {
            Context context = view.getContext();
            Intent intent = new Intent(context, MediaPlayerActivity.class);
            context.startActivity(intent);
            ((Activity)MiniControllerFragment1.context).overridePendingTransition(0x7f050019, 0x7f050016);
        }
    }
}
