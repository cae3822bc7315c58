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
import java.util.Iterator;


/**
 * Adapter over the channel list. items is static and is the list passed in, which callers pass as
 * Soneklenenler.channels, so filtering rewrites that list in place.
 */
@SuppressLint({"InflateParams"})
public class Soneklenenler$CustomBaseAdapter extends BaseAdapter {
	private static ArrayList items;
	private LayoutInflater inflater;

	public Soneklenenler$CustomBaseAdapter(Context context, ArrayList channels) {
		// Each construction replaces the static items and copies it into a new originalList, which
		// filter later reads back from.
		items = channels;
		inflater = LayoutInflater.from(context);
		Soneklenenler.originalList = new ArrayList();
		Soneklenenler.originalList.addAll(items);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (long) position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Soneklenenler$ViewHolder viewHolder;
		// Views are inflated and looked up only for new rows. Recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_kanallar_row, null);
			viewHolder = new Soneklenenler$ViewHolder();
			viewHolder.logoView = (ImageView) convertView
					.findViewById(R.id.view);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.txt_kanal_adi);
			viewHolder.subtitleText = (TextView) convertView
					.findViewById(R.id.txt_grup_adi);
			viewHolder.extraText = (TextView) convertView
					.findViewById(R.id.txt_sehir_adi);
			viewHolder.menuButton = (ImageView) convertView
					.findViewById(R.id.overflow_menu_button);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Soneklenenler$ViewHolder) convertView.getTag();
		}
		// currentChannel is static and only holds the row being bound.
		Soneklenenler.currentChannel = (Kanal_Listesi) items.get(position);
		// A channel with a frequency shows as name plus " - " plus frequency, e.g. "Name - 99.5".
		// A blank frequency shows the name alone.
		if (Soneklenenler.currentChannel.getFrequency().toString().trim().length() > 0) {
			viewHolder.titleText.setText(Soneklenenler.currentChannel.getName() + " - "
					+ Soneklenenler.currentChannel.getFrequency());
		} else {
			viewHolder.titleText.setText(Soneklenenler.currentChannel.getName());
		}
		viewHolder.subtitleText.setText(Soneklenenler.currentChannel.getGroupName());
		viewHolder.extraText.setText(Soneklenenler.currentChannel.getCityName());
		boolean isLoaded = false;
		if (Soneklenenler.currentChannel.getLogoUrl() != null
				&& Soneklenenler.currentChannel.getLogoUrl().toString().trim().length() > 0) {
			// Clearing the background keeps a recycled row from showing the placeholder backdrop
			// behind a loaded logo.
			viewHolder.logoView.setBackground(null);
			Picasso.with(Soneklenenler.context).load(Soneklenenler.currentChannel.getLogoUrl())
					.placeholder(R.drawable.ic_placeholder)
					.error(R.drawable.ic_placeholder).into(viewHolder.logoView);
			isLoaded = true;
		}
		// Rows without a logo URL get a drawable built from the group short name and logo value,
		// over a fixed background.
		if (!isLoaded) {
			Soneklenenler.defaultIcon = PlayerUtility.createTextDrawable(
					Soneklenenler.currentChannel.getGroupShortName(),
					Soneklenenler.currentChannel.getLogo());
			viewHolder.logoView.setBackground(Soneklenenler.context.getResources()
					.getDrawable(R.drawable.drawable_player_station_icon));
			viewHolder.logoView.setImageDrawable(Soneklenenler.defaultIcon);
		}
		// The listener is set on every bind so a recycled row points at its new position.
		viewHolder.menuButton
				.setOnClickListener(new MenuButtonClickListener(this, position));
		return convertView;
	}

	// Rebuilds items from originalList. With filtering set and non-empty text, it keeps names
	// containing the trimmed text, both upper-cased, e.g. "fm" matches "Radio FM". Otherwise it
	// restores every row. filtering is cleared afterwards.
	public void filter(String charText) {
		if (Soneklenenler.originalList.size() == 0) {
			Soneklenenler.filtering = false;
		}
		try {
			// items is cleared first, so originalList must be a separate list or the filter would
			// empty its own source.
			items.clear();
			if (Soneklenenler.filtering) {
				if (charText.length() > 0) {
					Iterator iterator = Soneklenenler.originalList.iterator();
					while (iterator.hasNext()) {
						Kanal_Listesi ch = (Kanal_Listesi) iterator.next();
						if (ch.getName().toUpperCase()
								.contains(charText.toString().trim().toUpperCase())) {
							items.add(ch);
						}
					}
				} else {
					items.addAll(Soneklenenler.originalList);
				}
				Soneklenenler.filtering = false;
				Soneklenenler.listView.setSelection(0);
				int widthSpec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
				notifyDataSetChanged();
				Soneklenenler.listView.measure(widthSpec, heightSpec);
				Soneklenenler.listView.layout(0, 0, 100, 100);
			} else {
				items.addAll(Soneklenenler.originalList);
				Soneklenenler.listView.setSelection(0);
				int widthSpec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
				notifyDataSetChanged();
				Soneklenenler.listView.measure(widthSpec, heightSpec);
				Soneklenenler.listView.layout(0, 0, 100, 100);
			}
		} catch (Exception localException) {
			Soneklenenler.filtering = false;
		}
	}

	/**
	 * Listener for a row's menu button. position is fixed when getView binds the row.
	 */
	static class MenuButtonClickListener implements View.OnClickListener {
		private final int position;
		final Soneklenenler$CustomBaseAdapter adapter;

		MenuButtonClickListener(Soneklenenler$CustomBaseAdapter customBaseAdapter, int i) {
			adapter = customBaseAdapter;
			position = i;
		}

		@Override
		public void onClick(View v) {
			Soneklenenler.showItemMenu(v, position);
		}
	}
}
