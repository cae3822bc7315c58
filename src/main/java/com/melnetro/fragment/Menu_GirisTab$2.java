package com.melnetro.fragment;

import com.google.android.gms.ads.AdListener;

/**
 * Listener attached to the interstitial. Its onAdLoaded() callback shows the ad.
 */
class Menu_GirisTab$2 extends AdListener
{

    final Menu_GirisTab tab;

    Menu_GirisTab$2(Menu_GirisTab menu_giristab)
    {
        super();
        tab = menu_giristab;
    }

    @Override
    public void onAdLoaded()
    {
        tab.showInterstitial();
    }
}
