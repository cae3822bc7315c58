/*
 * Lists the radio stations of one city or genre, fetched from a database through a stored
 * procedure, and lets the user search, sort, play and act on them. Before starting this screen,
 * callers set the static listMode and selectedId, which are passed to the procedure. load runs
 * fetchChannels on a background task and fills all. sort reorders all and always ends in filter,
 * which rebuilds shown from all using the current query. The adapter only ever reads shown, so
 * every change to all must go through sort or filter before the list updates.
 */
package com.melnetro.active;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;
import com.squareup.picasso.Picasso;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import unnamed.NameGenerator;

/**
 * The stations of one city (listMode 0) or genre (listMode 1), selectedId being its id, from the
 * server. Searchable and sortable like Populer; a tap plays, each row has the share / other player /
 * add to favourites menu.
 */
public class Kanallar extends AppCompatActivity {
	/**
	 * Static and shared by every instance, so the values from the last caller stay until another
	 * caller overwrites them; Sehirler sets 0 and the city id here.
	 */
	public static int listMode;
	public static long selectedId;

	/**
	 * The full result of the last successful load, kept in the chosen sort order; shown is rebuilt
	 * from it.
	 */
	private final ArrayList<Kanal_Listesi> all = new ArrayList<Kanal_Listesi>();
	private final ArrayList<Kanal_Listesi> shown = new ArrayList<Kanal_Listesi>();
	/**
	 * Kept trimmed and upper-cased so that sort can reapply the same search after reordering.
	 */
	private String query = "";
	/**
	 * Assembled in onCreate from characters of NameGenerator's strings and used as the stored
	 * procedure to call.
	 */
	private String procedureName;
	private ListView listView;
	private View loadingLayout, progressBar, retryButton;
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

		// Rows are recycled, so every view in the row is reset here, including the logo background
		// and the click listener.
		public View getView(final int position, View row, ViewGroup parent) {
			if (row == null) {
				row = getLayoutInflater().inflate(R.layout.fragment_kanallar_row, parent, false);
			}
			Kanal_Listesi channel = shown.get(position);
			((TextView) row.findViewById(R.id.txt_kanal_adi)).setText(channel.getFrequency().trim().length() > 0
					? channel.getName() + " - " + channel.getFrequency() : channel.getName());
			((TextView) row.findViewById(R.id.txt_grup_adi)).setText(channel.getGroupName());
			((TextView) row.findViewById(R.id.txt_sehir_adi)).setText(channel.getCityName());
			ImageView logo = (ImageView) row.findViewById(R.id.view);
			if (channel.getLogoUrl() != null && channel.getLogoUrl().trim().length() > 0) {
				// Clears the station-icon background that a recycled row may still carry from the
				// else branch.
				logo.setBackground(null);
				Picasso.with(Kanallar.this).load(channel.getLogoUrl()).placeholder(R.drawable.ic_placeholder)
						.error(R.drawable.ic_placeholder).into(logo);
			} else {
				// With no logo URL, the image is drawn from the group's short name and the logo
				// byte instead.
				logo.setBackgroundResource(R.drawable.drawable_player_station_icon);
				logo.setImageDrawable(PlayerUtility.createTextDrawable(channel.getGroupShortName(), channel.getLogo()));
			}
			row.findViewById(R.id.overflow_menu_button).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Reads shown at click time, so the menu acts on whatever station occupies
					// this position when the button is tapped.
					showRowMenu(v, shown.get(position));
				}
			});
			return row;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_kanallar_layout);
		String token = NameGenerator.buildRandomToken().trim(), code = NameGenerator.buildRandomCode().trim();
		// Takes the first character of the token and characters 3 to 5 of the code, four
		// characters in total; this needs the code to be at least six characters long.
		procedureName = token.substring(0, 1) + code.substring(3, 6);
		// The second header is not used on this screen.
		findViewById(R.id.header2).setVisibility(View.GONE);
		loadingLayout = findViewById(R.id.header_prog);
		progressBar = findViewById(R.id.progressBar);
		statusText = (TextView) findViewById(R.id.txt_bekle);
		retryButton = findViewById(R.id.img_yenile);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		retryButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				load();
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Kanal_Listesi c = shown.get(position);
				// Playback uses the metadata URL as its key when one is present; otherwise it
				// falls back to the stream URL.
				String key = c.getMetaUrl().trim().length() == 0 ? c.getUrl().trim() : c.getMetaUrl().trim();
				Menu_Giris.playChannel(c.getCountry(), c.getChannelNo(), c.getGroup(), c.getName(), c.getUrl(),
						c.getFrequency(), c.getKbps(), c.getCountryName(), c.getGroupName(), c.getLogoUrl(),
						c.getCityName(), c.getMedia(), c.getGroupShortName(), c.getLogo(), key);
			}
		});
		load();
	}

	/** Queries the server off the main thread; shows the list, or the error with the retry button. */
	void load() {
		// Puts the screen into its loading state and hides the list and the retry button until the
		// task reports back.
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		retryButton.setVisibility(View.INVISIBLE);
		statusText.setText(R.string.yukleme);
		listView.setVisibility(View.INVISIBLE);
		new AsyncTask<Void, Void, ArrayList<Kanal_Listesi>>() {
			protected ArrayList<Kanal_Listesi> doInBackground(Void... params) {
				try {
					// Any failure, whether the driver, the connection or a missing column, becomes
					// null, which onPostExecute shows as an error rather than as an empty list.
					return fetchChannels();
				} catch (Exception e) {
					return null;
				}
			}

			protected void onPostExecute(ArrayList<Kanal_Listesi> rows) {
				progressBar.setVisibility(View.GONE);
				if (rows == null || rows.isEmpty()) {
					// A null result means the fetch failed and an empty result means there were no
					// stations; in both cases the retry button comes back.
					statusText.setText(rows == null ? R.string.verisecebosluk : R.string.list_empty);
					retryButton.setVisibility(View.VISIBLE);
					return;
				}
				all.clear();
				all.addAll(rows);
				// Sort order "7" is this screen's saved choice, and sort also fills shown through
				// filter.
				sort(Menu_Giris.utils.getChannelOrder("7"));
				loadingLayout.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.VISIBLE);
			}
		}.execute();
	}

	ArrayList<Kanal_Listesi> fetchChannels() throws Exception {
		ArrayList<Kanal_Listesi> rows = new ArrayList<Kanal_Listesi>();
		// Loads the JDBC driver class by name so that it registers with DriverManager before the
		// connection is requested.
		Class.forName(Menu_Giris.utils.driverClass).newInstance();
		// The login timeout is in seconds, so a connection that cannot be opened fails after about
		// 25 seconds.
		DriverManager.setLoginTimeout(25);
		// The connection is closed when the block ends, including when a row fails to map; the
		// user name and password come from NameGenerator.
		try (Connection connection = DriverManager.getConnection(Menu_Giris.utils.connectionUrl,
				NameGenerator.buildSecondName(), NameGenerator.buildThirdName())) {
			PreparedStatement call = connection.prepareCall("{call " + procedureName + "(?,?)}",
					ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			// The first parameter selects city or genre mode and the second is that city's or
			// genre's id.
			call.setLong(1, listMode);
			call.setLong(2, selectedId);
			ResultSet resultSet = call.executeQuery();
			while (resultSet.next()) {
				Kanal_Listesi channel = new Kanal_Listesi();
				channel.setId(resultSet.getLong("kanal_sirano"));
				channel.setCountry(resultSet.getLong("kanal_ulke"));
				channel.setChannelNo(resultSet.getLong("kanal_no"));
				channel.setGroup(resultSet.getLong("kanal_grup"));
				channel.setName(resultSet.getString("kanal_adi"));
				channel.setUrl(resultSet.getString("kanal_url"));
				channel.setFrequency(resultSet.getString("kanal_frekans"));
				channel.setKbps(resultSet.getString("kanal_kbps"));
				channel.setCountryName(resultSet.getString("kanal_ulke_adi"));
				channel.setGroupName(resultSet.getString("kanal_grup_adi"));
				channel.setLogoUrl(resultSet.getString("kanal_logo_url"));
				// This column is stored as the rating, which sort order 0 uses.
				channel.setRating(resultSet.getFloat("kanal_izl_say"));
				channel.setCityName(resultSet.getString("kanal_il_adi"));
				channel.setMedia(resultSet.getByte("media"));
				channel.setGroupShortName(resultSet.getString("kanal_grup_kisa_ad"));
				channel.setLogo(resultSet.getByte("logo"));
				channel.setMetaUrl(resultSet.getString("meta_url"));
				rows.add(channel);
			}
		}
		return rows;
	}

	/** 0 most listened first, 1 A-Z, 2 Z-A, 3 by genre; ties by name. */
	void sort(final int order) {
		// The Turkish collator at PRIMARY strength compares base letters only, so case and accent
		// differences do not affect the order.
		final Collator collator = Collator.getInstance(new Locale("tr", "TR"));
		collator.setStrength(Collator.PRIMARY);
		Collections.sort(all, new Comparator<Kanal_Listesi>() {
			public int compare(Kanal_Listesi a, Kanal_Listesi b) {
				// Order 0 sorts by rating, highest first, and order 3 sorts by genre name; orders
				// 1 and 2 start from 0, so they fall straight through to the name comparison.
				int result = order == 0 ? Float.compare(b.getRating(), a.getRating())
						: order == 3 ? collator.compare(a.getGroupName(), b.getGroupName()) : 0;
				if (result != 0) {
					return result;
				}
				// Names break ties, and they are reversed only for order 2; for example, two
				// stations both rated 4.5 under order 0 end up in A to Z order.
				return order == 2 ? collator.compare(b.getName(), a.getName()) : collator.compare(a.getName(), b.getName());
			}
		});
		// Reapplies the current search so that a re-sort does not bring back stations the user had
		// filtered out.
		filter(query);
	}

	/** Shows the stations whose name contains the text, ignoring case. */
	void filter(String text) {
		// A null or blank query becomes "", which every name contains, so the whole list is shown.
		query = text == null ? "" : text.trim().toUpperCase();
		shown.clear();
		for (Kanal_Listesi channel : all) {
			// Upper-casing both sides makes the match ignore case; it uses the device's default
			// locale.
			if (channel.getName().toUpperCase().contains(query)) {
				shown.add(channel);
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_tab, menu);
		((SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search)))
				.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					public boolean onQueryTextSubmit(String text) {
						filter(text);
						return true;
					}

					// Filtering on every change updates the list as the user types, not only on
					// submit.
					public boolean onQueryTextChange(String text) {
						filter(text);
						return true;
					}
				});
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() != R.id.menu_siralama) {
			return super.onOptionsItemSelected(item);
		}
		// The dialog only opens once stations have been loaded; the sort item is consumed either
		// way.
		if (!all.isEmpty()) {
			new AlertDialog.Builder(this, R.style.AppSiralamaDialog).setTitle(R.string.title_sort)
					.setSingleChoiceItems(R.array.sort_array, Menu_Giris.utils.getChannelOrder("7"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									// The choice is saved before sorting, so the next load under
									// key "7" uses the same order.
									Menu_Giris.utils.setChannelOrder("7", which);
									sort(which);
									dialog.dismiss();
								}
							})
					.setNegativeButton(android.R.string.cancel, null).show();
		}
		return true;
	}

	void showRowMenu(View anchor, final Kanal_Listesi c) {
		PopupMenu popup = new PopupMenu(this, anchor);
		popup.getMenuInflater().inflate(R.menu.menu_kanallar, popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
				case R.id.menu_paylas:
					Menu_Giris.utils.shareApp(c.getName(), false);
					break;
				case R.id.menu_cal_bild:
					// The external player reads the station from these static fields in
					// Menu_Giris, so they must be set before openExternalPlayer is called.
					Menu_Giris.playerMode = 1;
					Menu_Giris.selectedStreamId = c.getChannelNo();
					Menu_Giris.selectedStreamUrl = c.getUrl();
					Menu_Giris.openExternalPlayer();
					break;
				case R.id.menu_fav_ekle:
					// A station that is already a favourite only gets a message; when addFavorite
					// returns 0, no message is shown.
					if (Utils.isFavorite(c.getCountry(), c.getChannelNo())) {
						Toast.makeText(Kanallar.this, c.getName() + " " + getString(R.string.msg_station_in_favorites),
								Toast.LENGTH_LONG).show();
					} else if (Utils.addFavorite(c.getCountry(), c.getChannelNo(), c.getGroup(), c.getName(), c.getUrl(),
							c.getFrequency(), c.getKbps(), c.getCountryName(), c.getGroupName(), c.getLogoUrl(),
							c.getCityName(), c.getMedia(), c.getGroupShortName(), c.getLogo(), c.getMetaUrl()) != 0) {
						Toast.makeText(Kanallar.this, c.getName() + " " + getString(R.string.favorite_add),
								Toast.LENGTH_LONG).show();
					}
					break;
				}
				return true;
			}
		});
		popup.show();
	}
}
