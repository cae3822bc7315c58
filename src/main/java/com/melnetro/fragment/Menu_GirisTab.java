package com.melnetro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdView;
import com.melnetro.active.Settings;
import com.melnetro.radiofm.Menu_Giris;

import java.util.List;

import unnamed.ajf;
import unnamed.ajh;
import unnamed.aji;
import unnamed.ajk;

/**
 * Home screen fragment: a pager of six channel-list tabs, the saved-tab restore, optional autoplay
 * of the last channel, and a banner plus an occasional interstitial.
 */
public class Menu_GirisTab extends Fragment
{

    private PagerSlidingTabStrip tabStrip;
    private LinearLayout adContainer;
    private ajk interstitial;
    List fragments;
    private Menu_GirisTab$PageListener pageListener;
    public static FragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Static so the pager adapter and saveTab can reach it. It holds the activity from the latest
     * onCreateView.
     */
    static Context context;

    public Menu_GirisTab()
    {
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        getActivity().setTheme(2131558713);
        View view = layoutinflater.inflate(2130903085, viewgroup, false);
        // Must be set before the adapter is built, because the adapter constructor reads its page
        // titles through this field.
        context = getActivity();
        pagerAdapter = new Menu_GirisTab$MyPagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager = (ViewPager)view.findViewById(2131165419);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip)view.findViewById(2131165418);
        tabStrip.setViewPager(viewPager);
        pageListener = new Menu_GirisTab$PageListener();
        viewPager.addOnPageChangeListener(pageListener);
        tabStrip.setBackgroundColor(getActivity().getResources().getColor(2131296386));
        adContainer = (LinearLayout)view.findViewById(2131165349);
        // Restores the last selected tab. The adapter is already attached, so the index refers to
        // an existing page.
        viewPager.setCurrentItem(getSavedTab());
        setHasOptionsMenu(true);
        Menu_Giris.utils.setStartupShown(true);
        // A channel number of 0 stores the default channel. -1 means no channel. Autoplay is tried
        // only for other numbers, with the setting on and a network connection.
        if(Menu_Giris.utils.getChannelNumber() == 0L)
        {
            Menu_Giris.utils.setStartupShown(true);
            Menu_Giris.utils.saveDefaultChannel();
        } else
        if(Menu_Giris.utils.getChannelNumber() != -1L)
        {
            if(Settings.SettingsFragment.isAutoPlayEnabled(getActivity()))
            {
                // Resume the last channel shortly after startup
                if(Menu_Giris.utils.isNetworkConnected())
                {
                    // Replays the stored channel 2500 ms after the view is created.
                    new Handler().postDelayed(new Menu_GirisTab$1(this), 2500L);
                }
            } else
            {
                Menu_Giris.utils.setStartupShown(true);
            }
        } else
        {
            Menu_Giris.utils.setStartupShown(true);
        }
        setupAds();
        return view;
    }

    /**
     * Falls back to the first tab (0) if the preferences cannot be read.
     */
    private int getSavedTab()
    {
        int i;
        try
        {
            i = getActivity().getSharedPreferences("data_save", 0).getInt("tab_select", 0);
        }
        catch(Exception exception)
        {
            return 0;
        }
        return i;
    }

    static void saveTab(int i)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("data_save", 0).edit();
        editor.putInt("tab_select", i);
        editor.commit();
    }

    /**
     * Increments the launch counter, so the first launch stores 1.
     */
    private void recordLaunch()
    {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("reklam_cikis_gir", 0);
        long l = 1L + sharedpreferences.getLong("giris_say", 0L);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("giris_say", l);
        editor.commit();
    }

    /**
     * The default of 1 only applies before recordLaunch has run. setupAds always records first.
     */
    private long getLaunchCount()
    {
        return getActivity().getSharedPreferences("reklam_cikis_gir", 0).getLong("giris_say", 1L);
    }

    private void setupAds()
    {
        recordLaunch();
        AdView adview = new AdView(getActivity());
        adview.a("YOUR_BANNER_AD_UNIT_ID");
        adview.a(aji.a);
        adview.a((new ajh()).b(ajf.a).b("YOUR_TEST_DEVICE_ID").a());
        adContainer.addView(adview);
        // Without a network connection the container is hidden, but the banner is still added and
        // loaded.
        if(!Menu_Giris.utils.isNetworkConnected())
            hideAdContainer();
        // An interstitial is loaded on every third launch
        if(getLaunchCount() % 3L == 0L)
        {
            interstitial = new ajk(getActivity());
            ajf ajf1 = (new ajh()).b(ajf.a).b("YOUR_TEST_DEVICE_ID").a();
            interstitial.a("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitial.a(ajf1);
            interstitial.a(new Menu_GirisTab$2(this));
        }
    }

    /**
     * Reached from the listener attached in setupAds, and that listener is only created together
     * with the interstitial.
     */
    public void showInterstitial()
    {
        if(interstitial.a())
            interstitial.b();
    }

    private void hideAdContainer()
    {
        adContainer.setVisibility(8);
    }


}
