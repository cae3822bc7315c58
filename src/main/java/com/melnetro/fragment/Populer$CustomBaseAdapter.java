package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class Populer$CustomBaseAdapter extends BaseAdapter {
        private static ArrayList channels;
        private LayoutInflater inflater;

        public Populer$CustomBaseAdapter(Context context,ArrayList results) {
            channels = results; 
            inflater = LayoutInflater.from(context);  
            Populer.allChannels = new ArrayList();
            Populer.allChannels.addAll(channels);
        }

        public int getCount() {
            return channels.size();  
        }

        public Object getItem(int position) {
            return channels.get(position); 
        }

        public long getItemId(int position) {
        	return position; 
        }
              
        @SuppressLint({ "ViewHolder", "InflateParams" })
        public View getView(final int position, View convertView, ViewGroup parent) { 

             final Populer$ViewHolder holder;
             
             if (convertView == null) {
               convertView = inflater.inflate(R.layout.fragment_kanallar_row, null);
               holder = new Populer$ViewHolder();
               holder.logoView = (ImageView)convertView.findViewById(R.id.view);
        	   holder.titleView = (TextView)convertView.findViewById(R.id.txt_kanal_adi);
        	   holder.subtitleView = (TextView)convertView.findViewById(R.id.txt_grup_adi);
        	   holder.detailView = (TextView)convertView.findViewById(R.id.txt_sehir_adi);
        	   holder.menuButton = (ImageView)convertView.findViewById(R.id.overflow_menu_button);
        	   convertView.setTag(holder);
             }else {
                holder = (Populer$ViewHolder)convertView.getTag();
             }

             Populer.currentChannel = (Kanal_Listesi) channels.get(position);  
             
             if(Populer.currentChannel.getFrequency().toString().trim().length() > 0){
                holder.titleView.setText(Populer.currentChannel.getName() + " - " + Populer.currentChannel.getFrequency());
             }else{
            	 holder.titleView.setText(Populer.currentChannel.getName());
             }
             
             holder.subtitleView.setText(Populer.currentChannel.getGroupName());
             holder.detailView.setText(Populer.currentChannel.getCityName()); 
             
             
             boolean logoExists=false; 
             
             if (Populer.currentChannel.getLogoUrl()!=null && Populer.currentChannel.getLogoUrl().toString().trim().length() > 0) { 
            	 holder.logoView.setBackground(null);
            	 Picasso.with(Populer.context).load(Populer.currentChannel.getLogoUrl()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.logoView);
                 logoExists=true;   
             }          

             if (!logoExists) {
                 Populer.placeholderDrawable = PlayerUtility.createTextDrawable(Populer.currentChannel.getGroupShortName(), Populer.currentChannel.getLogo());
                 holder.logoView.setBackground(Populer.context.getResources().getDrawable(R.drawable.drawable_player_station_icon));
                 holder.logoView.setImageDrawable(Populer.placeholderDrawable);  
             }

             holder.menuButton.setOnClickListener(new View.OnClickListener() {
            	 @Override
                 public void onClick(View v) {
            		 Populer.showPopupMenu(v,position); 
            	 }
             }); 
                                              
             return convertView;
        }

        
        
        public void filter(String charText) { 
        
		  if(Populer.allChannels.size() == 0){
			  Populer.filtering = false;
		  }
        	

		  try{ 
				channels.clear();  
				
				if(Populer.filtering) {
					if (charText.length() > 0) {  
					    for (Kanal_Listesi st : (ArrayList<Kanal_Listesi>)Populer.allChannels) {
						   if (st.getName().toUpperCase().contains(charText.toString().trim().toUpperCase())) { 
							  channels.add(st);
						   }     
					    }
				    }else{  
					    channels.addAll(Populer.allChannels);
				    }   
					
				Populer.filtering = false;
								
		        Populer.listView.setSelection(0);
				int w = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);  
		        notifyDataSetChanged();
		        Populer.listView.measure(w, w);

		        Populer.listView.layout(0, 0, 100, 100); 
			}else{
				channels.addAll(Populer.allChannels);
				
				Populer.listView.setSelection(0);		               
					
		        int w = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY); 
		        notifyDataSetChanged();
		        Populer.listView.measure(w, w);

		        Populer.listView.layout(0, 0, 100, 100);
			}
       }catch(Exception ex){
    	  Populer.filtering = false;
       }
    }
  }
