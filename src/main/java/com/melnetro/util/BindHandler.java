/*
 * Handler that reacts to message code 1 by asking its preference fragment to bind the preference
 * screen to the list view; any other code is ignored.
 */
package com.melnetro.util;

import android.os.Handler;
import android.os.Message;

class BindHandler extends Handler {

    final PreferenceCompatFragment fragment;

    BindHandler(PreferenceCompatFragment fragment)  {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                fragment.bindPreferenceScreen();
                break;
        }
    }
}
