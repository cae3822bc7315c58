/*
 * Builds the home screen: a ViewPager of six list fragments under a tab strip, plus a banner ad
 * and an occasional interstitial. onCreateView stores the activity in the static context first,
 * because the adapter constructor and the static saveTab both read it. The adapter then creates
 * the fragments and their titles in matching order. The selected tab index is written to
 * preferences on every page change and read back to restore the pager the next time the view is
 * created. Startup also checks the stored channel number, either to save a default channel or to
 * schedule a delayed autoplay, and it counts launches to decide whether to load an interstitial.
 */
package com.melnetro.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.melnetro.active.Settings;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;

import java.util.ArrayList;
import java.util.List;

public class Menu_GirisTab extends Fragment
{

    private PagerSlidingTabStrip tabStrip;
    private LinearLayout adContainer;
    private InterstitialAd interstitial;
    /**
     * Raw list of the six page fragments, replaced by each new MyPagerAdapter; getItem returns
     * entries from it by index.
     */
    List fragments;
    private PageListener pageListener;
    /**
     * Public and static, and reassigned on every onCreateView, so it refers to the adapter of the
     * most recently created view.
     */
    public static FragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    /**
     * Activity of the most recent onCreateView; saveTab and the adapter's title lookup depend on
     * it being set before they run.
     */
    static Context context;

    public Menu_GirisTab()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getActivity().setTheme(R.style.AppTheme);
        View view = inflater.inflate(R.layout.menu_giristab, container, false);
        // Must come before the adapter is built below, because its constructor reads context to
        // load the tab titles.
        context = getActivity();
        // Uses the activity's fragment manager, so the page fragments are held by the activity
        // rather than by this fragment.
        pagerAdapter = new MyPagerAdapter(this, getActivity().getSupportFragmentManager());
        viewPager = (ViewPager)view.findViewById(R.id.pager);
        viewPager.setAdapter(pagerAdapter);
        tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.indicator);
        // The strip takes its tab titles from the pager's adapter, so the adapter is set before
        // this call.
        tabStrip.setViewPager(viewPager);
        pageListener = new PageListener();
        viewPager.addOnPageChangeListener(pageListener);
        tabStrip.setBackgroundColor(getActivity().getResources().getColor(R.color.background_color));
        adContainer = (LinearLayout)view.findViewById(R.id.reklam);
        // Restores the last tab after the listener is attached; a missing or unreadable value
        // falls back to the first tab.
        viewPager.setCurrentItem(getSavedTab());
        setHasOptionsMenu(true);
        Menu_Giris.utils.setStartupShown(true);
        // Channel number 0 stores a default channel, -1 skips playback, and any other value may
        // autoplay the stored channel.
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
                    // The Handler is created here on the UI thread, so the task runs on the main
                    // looper after 2500 ms; without network nothing is scheduled.
                    new Handler().postDelayed(new AutoplayTask(this), 2500L);
                }
            } else
            {
                Menu_Giris.utils.setStartupShown(true);
            }
        } else
        {
            Menu_Giris.utils.setStartupShown(true);
        }
        // Runs last, after adContainer has been looked up, because setupAds adds the banner into
        // it.
        setupAds();
        return view;
    }

    private int getSavedTab()
    {
        int i;
        try
        {
            // A default of 0 selects the first tab when nothing was saved; any exception also
            // yields 0.
            i = getActivity().getSharedPreferences("data_save", Context.MODE_PRIVATE).getInt("tab_select", 0);
        }
        catch(Exception exception)
        {
            return 0;
        }
        return i;
    }

    /**
     * Called from PageListener with the selected index; commit writes synchronously before
     * returning.
     */
    static void saveTab(int i)
    {
        android.content.SharedPreferences.Editor editor = context.getSharedPreferences("data_save", Context.MODE_PRIVATE).edit();
        editor.putInt("tab_select", i);
        editor.commit();
    }

    private void recordLaunch()
    {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences("reklam_cikis_gir", Context.MODE_PRIVATE);
        // Read, increment, write: a missing key counts from 0, so the first launch stores 1.
        long l = 1L + sharedpreferences.getLong("giris_say", 0L);
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putLong("giris_say", l);
        editor.commit();
    }

    private long getLaunchCount()
    {
        // The default of 1 applies only when the key is absent; setupAds calls recordLaunch first,
        // so the key is present by the time this runs.
        return getActivity().getSharedPreferences("reklam_cikis_gir", Context.MODE_PRIVATE).getLong("giris_say", 1L);
    }

    private void setupAds()
    {
        // Counts this launch before the modulo check below, so the check sees the current launch's
        // number.
        recordLaunch();
        AdView adview = new AdView(getActivity());
        adview.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adview.setAdSize(AdSize.BANNER);
        adview.loadAd((new AdRequest.Builder()).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build());
        adContainer.addView(adview);
        // Without network the banner is still created and loaded, but its container is hidden.
        if(!Menu_Giris.utils.isNetworkConnected())
            hideAdContainer();
        // An interstitial is loaded on every third launch
        if(getLaunchCount() % 3L == 0L)
        {
            // Launch counts such as 3 and 6 reach here; counts 1, 2, 4 and 5 create no
            // interstitial.
            interstitial = new InterstitialAd(getActivity());
            AdRequest adrequest = (new AdRequest.Builder()).addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("YOUR_TEST_DEVICE_ID").build();
            interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
            interstitial.loadAd(adrequest);
            interstitial.setAdListener(new InterstitialListener(this));
        }
    }

    public void showInterstitial()
    {
        // Reached from InterstitialListener.onAdLoaded, which is attached only when an
        // interstitial was created; isLoaded guards the show call.
        if(interstitial.isLoaded())
            interstitial.show();
    }

    private void hideAdContainer()
    {
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Replays the stored channel by passing every saved channel field to Menu_Giris.playChannel;
     * exceptions are swallowed, so a failed start does not stop startup.
     */
    static class AutoplayTask
        implements Runnable
    {

        final Menu_GirisTab tab;


        AutoplayTask(Menu_GirisTab tab)
        {
            this.tab = tab;
        }

        @Override
        public void run()
        {
            try
            {
                Menu_Giris.playChannel(Menu_Giris.utils.getChannelCountry(), Menu_Giris.utils.getChannelNumber(), Menu_Giris.utils.getChannelGroup(), Menu_Giris.utils.getChannelName(), Menu_Giris.utils.getChannelUrl(), Menu_Giris.utils.getChannelFrequency(), Menu_Giris.utils.getChannelKbps(), Menu_Giris.utils.getChannelCountryName(), Menu_Giris.utils.getChannelGroupName(), Menu_Giris.utils.getChannelLogoUrl(), Menu_Giris.utils.getChannelCity(), Menu_Giris.utils.getChannelMedia(), Menu_Giris.utils.getChannelGroupShortName(), Menu_Giris.utils.getLogo(), Menu_Giris.utils.getMetaUrl());
            }
            catch(Exception exception) { }
        }
    }

    /**
     * Listener attached to the interstitial. Its onAdLoaded() callback shows the ad.
     */
    static class InterstitialListener extends AdListener
    {

        final Menu_GirisTab tab;

        InterstitialListener(Menu_GirisTab tab)
        {
            super();
            this.tab = tab;
        }

        @Override
        public void onAdLoaded()
        {
            tab.showInterstitial();
        }
    }

    /**
     * Pairs six title strings with six fragments built in the same order; getCount uses
     * titles.length, so both lists must stay the same size or getItem goes out of range.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter
    {

        private final String titles[];
        final Menu_GirisTab tab;

        MyPagerAdapter(Menu_GirisTab tab, FragmentManager fragmentManager)
        {
            super(fragmentManager);
            this.tab = tab;
            titles = (new String[] {
                Menu_GirisTab.context.getResources().getString(R.string.tab_sehirler), Menu_GirisTab.context.getResources().getString(R.string.tab_turler), Menu_GirisTab.context.getResources().getString(R.string.tab_populer), Menu_GirisTab.context.getResources().getString(R.string.tab_favoriler), Menu_GirisTab.context.getResources().getString(R.string.tab_son_dinlenen), Menu_GirisTab.context.getResources().getString(R.string.tab_son_eklenenler)
            });
            // Each time an adapter is built, the owning fragment's list is replaced with fresh
            // fragment instances.
            tab.fragments = new ArrayList();
            tab.fragments.add(new Sehirler());
            tab.fragments.add(new Turler());
            tab.fragments.add(new Populer());
            tab.fragments.add(new Favoriler());
            tab.fragments.add(new Sondinlenen());
            tab.fragments.add(new Soneklenenler());
        }

        @Override
        public CharSequence getPageTitle(int i)
        {
            // Index i comes from the pager and lies between 0 and 5.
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
            // FragmentPagerAdapter calls this only when its fragment manager holds no fragment for
            // the position, so an already attached fragment is reused instead of this list entry.
            return (Fragment)tab.fragments.get(i);
        }
    }

    /**
     * Saves each newly selected page; it has no fields and relies on the static context set in
     * onCreateView.
     */
    static class PageListener extends ViewPager.SimpleOnPageChangeListener
    {

        @Override
        public void onPageSelected(int i)
        {
            Menu_GirisTab.saveTab(i);
        }
    }
}
