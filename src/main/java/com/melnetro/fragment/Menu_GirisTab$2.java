package com.melnetro.fragment;

import unnamed.ajc;

/**
 * Listener attached to the interstitial. Its a() callback shows the ad.
 */
class Menu_GirisTab$2 extends ajc
{

    final Menu_GirisTab tab;

    Menu_GirisTab$2(Menu_GirisTab menu_giristab)
    {
        super();
        tab = menu_giristab;
    }

    @Override
    public void a()
    {
        tab.showInterstitial();
    }
}
