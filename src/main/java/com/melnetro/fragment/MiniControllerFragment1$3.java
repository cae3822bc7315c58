package com.melnetro.fragment;

import android.view.View;
import android.widget.Toast;

import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;

/**
 * Favorite toggle for the current channel. It does nothing when no channel is set (-1).
 */
class MiniControllerFragment1$3
    implements android.view.View.OnClickListener
{

    final MiniControllerFragment1 owner;

    MiniControllerFragment1$3(MiniControllerFragment1 minicontrollerfragment1)
    {
        owner = minicontrollerfragment1;
    }

    @Override
    public void onClick(View view)
    {
        if(Menu_Giris.utils.getChannelNumber() != -1L)
        {
            PlayerUtility.playSpinScaleAnimation(view);
            if(Utils.isFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber()))
            {
                // Removal updates both the stored favorites and the Favoriler list, then shows a
                // long toast with the channel name.
                Utils.removeFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber());
                Favoriler.removeChannel(0, Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber());
                Toast.makeText(owner.getActivity(), (new StringBuilder(String.valueOf(Menu_Giris.utils.getChannelName()))).append(" ").append(owner.getActivity().getResources().getString(2131492995)).toString(), 1).show();
                MiniControllerFragment1.favoriteButton.setImageResource(2130837733);
            } else
            {
                // Arguments follow the same order as Menu_Giris.playChannel. The icon switches to
                // the favorite image before the toast appears.
                Utils.addFavorite(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());
                MiniControllerFragment1.favoriteButton.setImageResource(2130837734);
                Toast.makeText(owner.getActivity(), (new StringBuilder(String.valueOf(Menu_Giris.utils.getChannelName()))).append(" ").append(owner.getActivity().getResources().getString(2131492994)).toString(), 1).show();
            }
        }
    }
}
