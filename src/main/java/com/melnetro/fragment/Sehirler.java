/*
 * The first tab, a fragment that lists cities with their station counts. It loads them from a
 * database stored procedure on a background task into all, and keeps shown as the search-filtered
 * view that the adapter reads. sort reorders all with the comparators from Turler and then
 * reapplies the filter. Tapping a city sets the static fields in Kanallar and opens that screen.
 */
package com.melnetro.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnetro.active.Kanallar;
import com.melnetro.data.Kanal_SehirveGrup;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.NameGenerator;

/**
 * First tab: the cities from the server with their station counts, searchable and sortable like
 * Turler. A tap lists the city's stations in Kanallar.
 */
public class Sehirler extends Fragment {
	/**
	 * Every city from the last successful load, in sorted order.
	 */
	private final ArrayList<Kanal_SehirveGrup> all = new ArrayList<Kanal_SehirveGrup>();
	private final ArrayList<Kanal_SehirveGrup> shown = new ArrayList<Kanal_SehirveGrup>();
	/**
	 * Trimmed and upper-cased, and reused by sort so that the search survives a reorder.
	 */
	private String query = "";
	private String procedureName;
	private ListView listView;
	private View loadingLayout, progressBar, reloadButton;
	private TextView statusText;

	private final BaseAdapter adapter = new BaseAdapter() {
		public int getCount() {
			return shown.size();
		}

		public Object getItem(int position) {
			return shown.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View row, ViewGroup parent) {
			if (row == null) {
				row = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_sehirler_row, parent, false);
			}
			Kanal_SehirveGrup city = shown.get(position);
			((TextView) row.findViewById(R.id.txt_sehir_adi)).setText(city.getName() + " [" + city.getCount() + "]");
			((ImageView) row.findViewById(R.id.view)).setImageDrawable(
					PlayerUtility.createTextDrawable(city.getShortName(), city.getLogo()));
			return row;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_kanallar_sehir_tur_layout, container, false);
		String token = NameGenerator.buildRandomToken().trim(), code = NameGenerator.buildRandomCode().trim();
		// Uses token character 0, code character 3 and token character 1 to form a three-character
		// procedure name.
		procedureName = token.substring(0, 1) + code.substring(3, 4) + token.substring(1, 2);
		view.findViewById(R.id.header2).setVisibility(View.GONE);
		loadingLayout = view.findViewById(R.id.header_prog);
		progressBar = view.findViewById(R.id.progressBar);
		statusText = (TextView) view.findViewById(R.id.txt_bekle);
		reloadButton = view.findViewById(R.id.img_yenile);
		listView = (ListView) view.findViewById(R.id.list);
		listView.setAdapter(adapter);
		reloadButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Kanallar reads these static fields when it loads, so they must be set before
				// startActivity; mode 0 selects a city.
				Kanallar.listMode = 0;
				Kanallar.selectedId = shown.get(position).getId();
				startActivity(new Intent(getActivity(), Kanallar.class));
			}
		});
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
		// invoked.
		setHasOptionsMenu(true);
		// Runs every time the view is created, so returning to this tab after its view was
		// destroyed loads the list again.
		load();
		return view;
	}

	/** Queries the server off the main thread; shows the list, or the error with the reload button. */
	void load() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		reloadButton.setVisibility(View.INVISIBLE);
		statusText.setText(R.string.yukleme);
		listView.setVisibility(View.INVISIBLE);
		new AsyncTask<Void, Void, ArrayList<Kanal_SehirveGrup>>() {
			protected ArrayList<Kanal_SehirveGrup> doInBackground(Void... params) {
				try {
					// Any exception becomes null, which is shown as a load error; an empty list is
					// shown as "no data" instead.
					return fetchCities();
				} catch (Exception e) {
					return null;
				}
			}

			protected void onPostExecute(ArrayList<Kanal_SehirveGrup> rows) {
				progressBar.setVisibility(View.GONE);
				if (rows == null || rows.isEmpty()) {
					statusText.setText(rows == null ? R.string.verisecebosluk : R.string.list_empty);
					reloadButton.setVisibility(View.VISIBLE);
					return;
				}
				all.clear();
				all.addAll(rows);
				// Key "2" holds this tab's saved sort choice, separate from the "7" used in
				// Kanallar.
				sort(Menu_Giris.utils.getChannelOrder("2"));
				loadingLayout.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
			}
		}.execute();
	}

	ArrayList<Kanal_SehirveGrup> fetchCities() throws Exception {
		ArrayList<Kanal_SehirveGrup> rows = new ArrayList<Kanal_SehirveGrup>();
		// Registers the JDBC driver by loading its class; the connection below is closed when the
		// block exits.
		Class.forName(Menu_Giris.utils.driverClass).newInstance();
		DriverManager.setLoginTimeout(25);
		try (Connection connection = DriverManager.getConnection(Menu_Giris.utils.connectionUrl,
				NameGenerator.buildSecondName(), NameGenerator.buildThirdName())) {
			PreparedStatement call = connection.prepareCall("{call " + procedureName + "(?)}",
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// The procedure takes a single parameter, which is always 1 here.
			call.setLong(1, 1);
			ResultSet resultSet = call.executeQuery();
			while (resultSet.next()) {
				Kanal_SehirveGrup city = new Kanal_SehirveGrup();
				city.setId(resultSet.getLong("kanal_il"));
				city.setName(resultSet.getString("il_adi"));
				city.setCount(resultSet.getLong("ilsay"));
				city.setLogo(resultSet.getByte("logo"));
				city.setShortName(resultSet.getString("il_kisa_ad"));
				rows.add(city);
			}
		}
		return rows;
	}

	/** Orders as Turler does: 1 A-Z, 2 Z-A, else station count (most first), then name. */
	void sort(int order) {
		// Each choice maps to one of Turler's comparator classes; passing null to their
		// constructors is how this code builds them.
		Collections.sort(all, order == 1 ? new Turler.aToZSort(null)
				: order == 2 ? new Turler.zToASort(null) : new Turler.IstasyonSayisi(null));
		// Rebuilds shown so that the new order appears with the current search still applied.
		filter(query);
	}

	/** Shows the cities whose name contains the text, ignoring case. */
	void filter(String text) {
		// A null query becomes "", and since every name contains "", all cities are shown.
		query = text == null ? "" : text.trim().toUpperCase();
		shown.clear();
		for (Kanal_SehirveGrup city : all) {
			if (city.getName().toUpperCase().contains(query)) {
				shown.add(city);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_tab, menu);
		((SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search)))
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					public boolean onQueryTextSubmit(String text) {
						filter(text);
						return true;
					}

					public boolean onQueryTextChange(String text) {
						filter(text);
						return true;
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.menu_siralama) {
			return super.onOptionsItemSelected(item);
		}
		if (!all.isEmpty()) {
			new AlertDialog.Builder(getActivity(), R.style.AppSiralamaDialog).setTitle(R.string.title_sort)
					.setSingleChoiceItems(R.array.sort_array, Menu_Giris.utils.getChannelOrder("2"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// The choice is saved first so that later loads sort the same
									// way, then the list is re-sorted and the dialog closed.
									Menu_Giris.utils.setChannelOrder("2", which);
									sort(which);
									dialog.dismiss();
								}
							})
					.setNegativeButton(android.R.string.cancel, null).show();
		}
		return true;
	}
}
