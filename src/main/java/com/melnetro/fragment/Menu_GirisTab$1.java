package com.melnetro.fragment;

import com.melnetro.radiofm.Menu_Giris;

/**
 * Delayed autoplay task posted from onCreateView.
 */
class Menu_GirisTab$1
    implements Runnable
{

    final Menu_GirisTab tab;


    Menu_GirisTab$1(Menu_GirisTab menu_giristab)
    {
        tab = menu_giristab;
    }

    @Override
    public void run()
    {
        try
        {
            // Arguments follow the same order as in startPlayback and Utils.addFavorite. Any
            // exception is swallowed, so a failed restart leaves the screen as it was.
            Menu_Giris.playChannel(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());
        }
        catch(Exception exception) { }
    }
}
