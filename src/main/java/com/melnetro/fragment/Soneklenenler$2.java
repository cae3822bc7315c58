package com.melnetro.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;

class Soneklenenler$2 implements AdapterView.OnItemClickListener {
    final Soneklenenler owner;

    Soneklenenler$2(Soneklenenler soneklenenler) {
        owner = soneklenenler;
    }

    /**
     * Saves the tapped channel and plays it. customID is the meta URL, or the stream URL
     * when the meta URL is blank. Any exception is swallowed, so a bad row makes the tap do
     * nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> aView, View view, int position, long id) {
        try {
            String customID;
            // toString().trim() throws on a null meta URL. The catch below then ignores the tap.
            if (((Kanal_Listesi) Soneklenenler.channels.get(position)).getMetaUrl().toString().trim().length() == 0) {
                customID = ((Kanal_Listesi) Soneklenenler.channels.get(position)).getUrl().toString().trim();
            } else {
                customID = ((Kanal_Listesi) Soneklenenler.channels.get(position)).getMetaUrl().toString().trim();
            }
            // Both calls get the same fields and customID. This one only saves; the next saves
            // again and starts playback.
            Menu_Giris.utils.saveChannel(((Kanal_Listesi) Soneklenenler.channels.get(position)).getCountry(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getChannelNo(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getGroup(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getUrl(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getFrequency(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getKbps(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getCountryName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getGroupName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getLogoUrl(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getCityName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getMedia(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getGroupShortName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getLogo(), customID);
            Menu_Giris.playChannel(((Kanal_Listesi) Soneklenenler.channels.get(position)).getCountry(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getChannelNo(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getGroup(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getUrl(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getFrequency(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getKbps(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getCountryName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getGroupName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getLogoUrl(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getCityName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getMedia(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getGroupShortName(), ((Kanal_Listesi) Soneklenenler.channels.get(position)).getLogo(), customID);
        } catch (Exception e) {
        }
    }
}
