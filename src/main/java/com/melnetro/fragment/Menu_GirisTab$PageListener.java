package com.melnetro.fragment;

import android.support.v4.view.ViewPager;

/**
 * Persists every page change so the tab can be restored on the next onCreateView.
 */
class Menu_GirisTab$PageListener extends ViewPager.SimpleOnPageChangeListener
{

    @Override
    public void onPageSelected(int i)
    {
        Menu_GirisTab.saveTab(i);
    }
}
