package com.melnetro.fragment;

import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
import android.view.MenuItem;

import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;

/**
 * Actions from a row's popup menu. position is looked up in Soneklenenler.channels when the item
 * is clicked, not when the menu opened.
 */
class Soneklenenler$7 implements OnMenuItemClickListener {
    private final int position;

    Soneklenenler$7(int i) {
        position = i;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_paylas:
                Menu_Giris.utils.shareApp(((Kanal_Listesi) Soneklenenler.channels.get(position)).getName(), false);
                break;
            case R.id.menu_cal_bild:
                // The player mode and channel fields are set before openExternalPlayer is called.
                Menu_Giris.playerMode = 1;
                Menu_Giris.selectedStreamId = ((Kanal_Listesi) Soneklenenler.channels.get(position)).getChannelNo();
                Menu_Giris.selectedStreamUrl = ((Kanal_Listesi) Soneklenenler.channels.get(position)).getUrl();
                Menu_Giris.openExternalPlayer();
                break;
            case R.id.menu_fav_ekle:
                Soneklenenler.addToFavorites(position);
                break;
            default:
                break;
        }
        return true;
    }
}
