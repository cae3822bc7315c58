package com.melnetro.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class Populer$ViewHolder{
        	ImageView logoView;
        	TextView titleView;
        	TextView subtitleView;
        	TextView detailView;
        	ImageView menuButton;
        }
