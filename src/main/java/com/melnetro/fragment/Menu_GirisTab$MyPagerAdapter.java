package com.melnetro.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager over six fixed tabs.
 */
public class Menu_GirisTab$MyPagerAdapter extends FragmentPagerAdapter
{

    private final String titles[];
    final Menu_GirisTab tab;

    Menu_GirisTab$MyPagerAdapter(Menu_GirisTab menu_giristab, FragmentManager fragmentmanager)
    {
        super(fragmentmanager);
        tab = menu_giristab;
        // Titles are read through the static Menu_GirisTab.context, so that field must already be
        // set.
        titles = (new String[] {
            Menu_GirisTab.context.getResources().getString(2131492928), Menu_GirisTab.context.getResources().getString(2131492929), Menu_GirisTab.context.getResources().getString(2131492930), Menu_GirisTab.context.getResources().getString(2131492931), Menu_GirisTab.context.getResources().getString(2131492932), Menu_GirisTab.context.getResources().getString(2131492933)
        });
        // The fragment order must match the title order. getCount uses titles.length and getItem
        // indexes this list, so both must hold the same number of entries.
        menu_giristab.fragments = new ArrayList();
        menu_giristab.fragments.add(new Sehirler());
        menu_giristab.fragments.add(new Turler());
        menu_giristab.fragments.add(new Populer());
        menu_giristab.fragments.add(new Favoriler());
        menu_giristab.fragments.add(new Sondinlenen());
        menu_giristab.fragments.add(new Soneklenenler());
    }

    @Override
    public CharSequence getPageTitle(int i)
    {
        return titles[i];
    }

    @Override
    public int getCount()
    {
        return titles.length;
    }

    @Override
    public Fragment getItem(int i)
    {
        return (Fragment)tab.fragments.get(i);
    }
}
