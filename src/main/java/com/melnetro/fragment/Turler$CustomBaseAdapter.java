package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnetro.data.Kanal_SehirveGrup;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint("InflateParams")
public class Turler$CustomBaseAdapter extends BaseAdapter {
	/**
	 * items is static and is the very list passed in, Turler.groups. filter therefore rewrites
	 * Turler.groups in place, while Turler.allItems keeps the unfiltered copy.
	 */
	private static ArrayList items;

	private LayoutInflater inflater;

	public Turler$CustomBaseAdapter(Context context, ArrayList results) {
		items = results;
		inflater = LayoutInflater.from(context);
		// Every constructor call replaces allItems with a fresh copy of the current list.
		Turler.allItems = new ArrayList();
		Turler.allItems.addAll(items);
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Turler$ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.fragment_sehirler_row, null);
			holder = new Turler$ViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.view);
			holder.title = (TextView) convertView
					.findViewById(R.id.txt_sehir_adi);
			convertView.setTag(holder);
		} else {
			holder = (Turler$ViewHolder) convertView.getTag();
		}
		Turler.currentGroup = (Kanal_SehirveGrup) items
				.get(position);
		// A row reads "name [count]", for example "Pop [12]".
		holder.title.setText(Turler.currentGroup.getName() + " ["
				+ Turler.currentGroup.getCount() + "]");
		Turler.logoDrawable = PlayerUtility.createTextDrawable(
				Turler.currentGroup.getShortName(), Turler.currentGroup.getLogo());
		holder.icon.setImageDrawable(Turler.logoDrawable);
		return convertView;
	}

	/**
	 * Clears items and refills them from allItems. Only names containing the trimmed text,
	 * ignoring case, are kept while searching; otherwise all rows return. Any exception just
	 * clears searching.
	 */
	public void filter(String s) {
		// With nothing to search, falls through to restoring every row.
		if (Turler.allItems.size() == 0) {
			Turler.searching = false;
		}
		try {
			items.clear();
			if (Turler.searching) {
				if (s.length() > 0) {
					Iterator iterator = Turler.allItems.iterator();
					do {
						if (!iterator.hasNext()) {
							break;
						}
						Kanal_SehirveGrup kanal_sehirvegrup = (Kanal_SehirveGrup) iterator
								.next();
						if (kanal_sehirvegrup.getName()
								.toUpperCase()
								.contains(
										s.toString().trim()
												.toUpperCase())) {
							items.add(kanal_sehirvegrup);
						}
					} while (true);
				} else {
					items.addAll(Turler.allItems);
				}
				Turler.searching = false;
				Turler.listView.setSelection(0);
				int i = android.view.View.MeasureSpec.makeMeasureSpec(100,
						android.view.View.MeasureSpec.EXACTLY);
				notifyDataSetChanged();
				// Notification reaches Turler.adapter, which is not the instance set on the list,
				// so the list is measured and laid out at 100 by 100 pixels to make it redraw.
				Turler.listView.measure(i, i);
				Turler.listView.layout(0, 0, 100, 100);
			} else {
				items.addAll(Turler.allItems);
				Turler.listView.setSelection(0);
				int i = android.view.View.MeasureSpec.makeMeasureSpec(100,
						android.view.View.MeasureSpec.EXACTLY);
				notifyDataSetChanged();
				Turler.listView.measure(i, i);
				Turler.listView.layout(0, 0, 100, 100);
			}
		} catch (Exception exception) {
			Turler.searching = false;
		}
	}

}
