package com.melnetro.fragment;

import unnamed.hu;

/**
 * Persists every page change so the tab can be restored on the next onCreateView.
 */
class Menu_GirisTab$PageListener extends hu
{

    @Override
    public void onPageSelected(int i)
    {
        Menu_GirisTab.saveTab(i);
    }
}
