/*
 * Shows the recently played stations as a searchable list, read from SQLite through DbSondinlenen
 * on a background task and kept in Utils.selectedItems as a cache. loadChannels fills channels,
 * which the adapter then uses directly as its rows, while filteredChannels keeps a full copy that
 * search narrows channels from and removals refill it from. A tap plays a row, and each row's
 * popup menu can share it, delete one or all entries, add it to favourites or hand it to an
 * external player. Broadcasts and the refresh item reload the list, and most state is static so
 * the static popup handlers can reach it.
 */
package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.squareup.picasso.Picasso;
import com.melnetro.data.DbSondinlenen;
import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The suppressed lint check concerns the toUpperCase calls in filter, which use the device's
 * default locale.
 */
@SuppressLint("DefaultLocale")
public class Sondinlenen extends Fragment implements Fragment_Resume {

	/**
	 * Header texts are static and reassigned in every onCreateView, so they point at the views of
	 * the most recent one.
	 */
	private static TextView nameView;
	private static TextView detailView;
	private static TextView infoView;
	ProgressBar progressBar;
	TextView loadingText;
	RelativeLayout panelLayout;
	/**
	 * Checked in onPostExecute before the row count; any non-empty text here is shown in place of
	 * the list.
	 */
	static String errorMessage = "";
	static ListView listView;
	static Kanal_Listesi currentChannel;
	static RelativeLayout emptyLayout;
	static TextView emptyMessageView;
	DbSondinlenen database;
	static TextDrawable channelIcon;
	/**
	 * Rows currently shown. After onPostExecute this is the same object as the adapter's items, so
	 * filter's clear and add change this list too, and every row position used by taps and popup
	 * actions indexes it.
	 */
	static ArrayList channels = new ArrayList();
	/**
	 * Full copy of the loaded rows, filled by the adapter's constructor; search narrows channels
	 * from it and removals refill channels from it.
	 */
	static ArrayList filteredChannels;
	static CustomBaseAdapter adapter;
	/**
	 * True from onCreateView until onDestroy.
	 */
	public static boolean isActive = false;
	/**
	 * Set true by the search listeners just before calling filter, which reads it to decide
	 * whether to narrow and then resets it to false; filter on an empty copy also forces it false.
	 */
	static boolean isFiltering = false;
	/**
	 * Activity captured in onCreateView, used by the static popup, favourite and removal methods
	 * and by the adapter's image loading.
	 */
	static Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		getActivity().setTheme(R.style.AppTheme_Other);
		View rootView = inflater
				.inflate(R.layout.fragment_kanallar_favoriler_layout, container, false);
		
		context = getActivity();

		database = new DbSondinlenen(getActivity());
		filteredChannels = new ArrayList();
		channels = new ArrayList();
		// A new view reads SQLite, so stations played while it was gone are shown.
		Utils.selectedItems = new ArrayList();
		isActive = true;
		isFiltering = false;
		// Needed for onCreateOptionsMenu to be called, which is where the search view is wired up.
		setHasOptionsMenu(true);

		panelLayout = (RelativeLayout) rootView
				.findViewById(R.id.header2);
		panelLayout.setBackgroundColor(getResources().getColor(
				R.color.header2_baslik));

		nameView = (TextView) rootView.findViewById(R.id.txt_lay_sira);
		detailView = (TextView) rootView.findViewById(R.id.txt_lay_kuladi);
		infoView = (TextView) rootView.findViewById(R.id.txt_lay_skor);

		nameView.setTextColor(Color.WHITE);
		detailView.setTextColor(Color.WHITE);
		infoView.setTextColor(Color.WHITE);

		nameView.setTypeface(null);
		detailView.setTypeface(null);
		infoView.setTypeface(null);

		Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		nameView.setTypeface(boldTypeface);
		detailView.setTypeface(boldTypeface);
		infoView.setTypeface(boldTypeface);

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		loadingText = (TextView) rootView.findViewById(R.id.txt_bekle);
		emptyMessageView = (TextView) rootView
				.findViewById(R.id.txt_empty);
		emptyLayout = (RelativeLayout) rootView.findViewById(R.id.header_prog);

		listView = (ListView) rootView.findViewById(R.id.list);
		// Uses the meta URL when it is non-blank after trimming, else the plain URL; e.g. a meta
		// URL of only spaces trims to length 0, so getUrl() is used. The row's fields and the
		// chosen URL go first to Menu_Giris.utils.saveChannel and then to Menu_Giris.playChannel.
		// Any exception, such as a position past the end of channels, ends the tap with nothing
		// played.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> a, View v, int i, long id) {
				try {
					String streamUrl="";
					if (((Kanal_Listesi) channels.get(i)).getMetaUrl().toString().trim().length() == 0) {
						streamUrl = ((Kanal_Listesi) channels.get(i)).getUrl().toString().trim();
					} else {
						streamUrl = ((Kanal_Listesi) channels.get(i)).getMetaUrl().toString().trim();
					}
					Menu_Giris.utils.saveChannel(((Kanal_Listesi) channels.get(i)).getCountry(),
							((Kanal_Listesi) channels.get(i)).getChannelNo(),
							((Kanal_Listesi) channels.get(i)).getGroup(),
							((Kanal_Listesi) channels.get(i)).getName(),
							((Kanal_Listesi) channels.get(i)).getUrl(),
							((Kanal_Listesi) channels.get(i)).getFrequency(),
							((Kanal_Listesi) channels.get(i)).getKbps(),
							((Kanal_Listesi) channels.get(i)).getCountryName(),
							((Kanal_Listesi) channels.get(i)).getGroupName(),
							((Kanal_Listesi) channels.get(i)).getLogoUrl(),
							((Kanal_Listesi) channels.get(i)).getCityName(),
							((Kanal_Listesi) channels.get(i)).getMedia(),
							((Kanal_Listesi) channels.get(i)).getGroupShortName(),
							((Kanal_Listesi) channels.get(i)).getLogo(), streamUrl);
					
					Menu_Giris.playChannel(((Kanal_Listesi) channels.get(i)).getCountry(),
							((Kanal_Listesi) channels.get(i)).getChannelNo(),
							((Kanal_Listesi) channels.get(i)).getGroup(),
							((Kanal_Listesi) channels.get(i)).getName(),
							((Kanal_Listesi) channels.get(i)).getUrl(),
							((Kanal_Listesi) channels.get(i)).getFrequency(),
							((Kanal_Listesi) channels.get(i)).getKbps(),
							((Kanal_Listesi) channels.get(i)).getCountryName(),
							((Kanal_Listesi) channels.get(i)).getGroupName(),
							((Kanal_Listesi) channels.get(i)).getLogoUrl(),
							((Kanal_Listesi) channels.get(i)).getCityName(),
							((Kanal_Listesi) channels.get(i)).getMedia(),
							((Kanal_Listesi) channels.get(i)).getGroupShortName(),
							((Kanal_Listesi) channels.get(i)).getLogo(), streamUrl);

				} catch (Exception ex) {
				}
			}

		});

		// Registered here and unregistered in onDestroyView, so broadcasts reach loadChannels only
		// while a view exists.
		IntentFilter filter = new IntentFilter("media_start_new");
		filter.addAction("media_fav_new_new");
		filter.addAction("media_fav_del_new");
		getActivity().registerReceiver(historyReceiver, filter);

		loadChannels();
		return rootView;
	}

	// A station played or a favourite changed elsewhere: read the list from SQLite again.
	private final BroadcastReceiver historyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			Utils.selectedItems = new ArrayList();
			loadChannels();
		}
	};

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(historyReceiver);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		isActive = false;
		super.onDestroy();
	}

	/**
	 * Shows the loading state on the UI thread first, then reads rows on a background thread; the
	 * outcome is drawn in onPostExecute.
	 */
	private void loadChannels() {
		showLoading();
		arkaPlanIsleri arkaPlan = new arkaPlanIsleri();
		arkaPlan.execute();
	}

	/**
	 * Hides the list and header panel and shows the progress bar and waiting text until
	 * onPostExecute decides what to show.
	 */
	private void showLoading() {
		panelLayout.setVisibility(View.INVISIBLE);

		progressBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyMessageView.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
		nameView.setText("");
	}

	/**
	 * doInBackground fills channels off the UI thread; onPostExecute then, on the UI thread,
	 * builds an adapter over it when it has rows.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog = new ProgressDialog(
				getActivity());

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			// A new list each run, so an adapter built in onPostExecute never shares its rows with
			// an earlier adapter.
			channels = new ArrayList();

			// Utils.selectedItems acts as an in-memory cache. When it is empty, the recent list is
			// read from the database and kept there. channels is then a separate list holding the
			// cache's entries, so removeChannel can remove a row's entry from both.
			if (Utils.selectedItems.size() == 0) {
				Utils.selectedItems = new ArrayList();
				database.open();
				Utils.selectedItems = database.getRecent();
				channels.addAll(Utils.selectedItems);
				database.close();
			}
			else {
				channels.addAll(Utils.selectedItems);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A reload may end after the view is gone (the app left or restarted meanwhile).
			if (!isAdded())
				return;
			// The outcomes are checked in order: error text, then rows, then the empty message.
			progressBar.setVisibility(View.INVISIBLE);
			loadingText.setVisibility(View.INVISIBLE);

			if (errorMessage.toString().toString().length() > 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyMessageView.setVisibility(View.VISIBLE);
				emptyMessageView.setText(errorMessage);
			} else if (channels.size() > 0) {
				// The adapter keeps channels itself as its rows and snapshots it into
				// filteredChannels, replacing any earlier search copy.
				adapter = new CustomBaseAdapter(getActivity(), channels);
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
				emptyMessageView.setVisibility(View.INVISIBLE);
				emptyLayout.setVisibility(View.INVISIBLE);
				panelLayout.setVisibility(View.GONE);

			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyMessageView.setVisibility(View.VISIBLE);
				if (errorMessage.toString().toString().length() > 0) {
					emptyMessageView.setText(errorMessage);
				} else {
					emptyMessageView.setText(getActivity().getResources()
							.getString(R.string.list_empty));
				}
			}

			this.progressDialog.dismiss();
		}
	}

	@SuppressLint("InflateParams")
	public static class CustomBaseAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private static ArrayList items;

		public CustomBaseAdapter(Context context, ArrayList list) {
			items = list;
			inflater = LayoutInflater.from(context);
			filteredChannels = new ArrayList();
			filteredChannels.addAll(items);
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
			// The row id is just the position, so ids change whenever filter narrows or restores
			// the list.
			return position;
		}

		/**
		 * Reuses convertView when one is given and keeps its child views in a ViewHolder tag, so
		 * findViewById runs only for newly inflated rows.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;

			if (convertView == null) {

				convertView = inflater.inflate(R.layout.fragment_sondinlenen_row, null);
				holder = new ViewHolder();
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.view);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.txt_kanal_adi);
				holder.actionButton = (ImageView) convertView
						.findViewById(R.id.overflow_menu_button);
				holder.urlView = (TextView) convertView
						.findViewById(R.id.txt_grup_adi);
				holder.genreView = (TextView) convertView
						.findViewById(R.id.txt_sehir_adi);
				holder.timeView = (TextView) convertView.findViewById(R.id.txt_zaman);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// currentChannel is a shared static overwritten for every row bound; it holds the last
			// row drawn, not a selection.
			currentChannel = (Kanal_Listesi) items.get(position);

			// Frequency is appended only when it is non-blank after trimming; e.g. name "Radio A"
			// with frequency "98.4" shows "Radio A - 98.4", and with frequency " " just "Radio A".
			if (currentChannel.getFrequency().toString().trim().length() > 0) {
				holder.nameView.setText(currentChannel.getName()+ " - "+currentChannel.getFrequency());
			} else {
				holder.nameView.setText(currentChannel.getName());
			}
			holder.urlView.setText(currentChannel.getGroupName());
			holder.genreView.setText(currentChannel.getCityName());
			holder.timeView.setText(currentChannel.getElapsedText());
			boolean useChannelIcon = false;

			// Picasso loads a non-null, non-blank logo URL, showing the placeholder while loading
			// and on failure; the background is cleared because a recycled row may still carry the
			// station-icon background set in the other branch.
			if (currentChannel.getLogoUrl() != null
					&& currentChannel.getLogoUrl().toString().trim().length() > 0) {
				useChannelIcon = true;
				holder.iconView.setBackground(null);
				Picasso.with(context).load(currentChannel.getLogoUrl()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.iconView);
			}
			// Otherwise a TextDrawable built by PlayerUtility from the group short name and logo
			// is drawn over the station-icon background.
			if (!useChannelIcon) {
				channelIcon = PlayerUtility.createTextDrawable(
						currentChannel.getGroupShortName(), currentChannel.getLogo());
				holder.iconView.setBackground(context.getResources()
						.getDrawable(R.drawable.drawable_player_station_icon));
				holder.iconView.setImageDrawable(channelIcon);
			}

			// The listener is set again on every bind so it captures this row's position, not the
			// one a recycled view was first bound with.
			holder.actionButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					showPopupMenu(v, position);
				}
			});
			return convertView;
		}

		/**
		 * Rebuilds items, and so channels, from filteredChannels. Rows are narrowed only when
		 * isFiltering is true and charText is non-empty, keeping names that contain the trimmed
		 * query in upper case; e.g. "fm" keeps "Radio FM" and drops "Jazz". A query of only spaces
		 * passes the length check but trims to "", which every name contains, so all rows stay.
		 * All other cases restore the full copy.
		 */
		public void filter(String charText) {

			if(filteredChannels.size()==0)
			{
				isFiltering = false;
			}

			try {
				// Since items is also channels, this empties the shown list before it is refilled.
				items.clear();

				if (isFiltering) {
					if (charText.length() > 0) {
						for (Object obj : filteredChannels) {
							if (((Kanal_Listesi) obj)
									.getName()
									.toUpperCase()
									.contains(
											charText.toString().trim()
													.toUpperCase())) {
								items.add(obj);
							}
						}
					} else {
						items.addAll(filteredChannels);
					}

					// Reset so the next call restores the full list unless a listener sets the
					// flag again first.
					isFiltering = false;

					// Scrolls to the top, notifies the list view of the new rows, then measures
					// and lays it out at once with fixed exact sizes.
					listView.setSelection(0);
					int measureSpec = View.MeasureSpec.makeMeasureSpec(100,
							View.MeasureSpec.EXACTLY);
					notifyDataSetChanged();
					listView.measure(measureSpec, measureSpec);
					listView.layout(0, 0, 100, 100);
				} else {
					items.addAll(filteredChannels);
					listView.setSelection(0);
					int measureSpec = View.MeasureSpec.makeMeasureSpec(100,
							View.MeasureSpec.EXACTLY);
					notifyDataSetChanged();
					listView.measure(measureSpec, measureSpec);
					listView.layout(0, 0, 100, 100);
				}

			} catch (Exception ex) {
				// A failure leaves the flag false, so the next call restores the full list.
				isFiltering = false;
			}
		}
	}

	/**
	 * Sets up the action-bar search view with this activity's searchable configuration; every text
	 * change or submit runs the adapter's filter.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.recent, menu);
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);

		final SearchView searchView = (SearchView) MenuItemCompat
				.getActionView(menu.findItem(R.id.menu_search));

		SearchableInfo searchInfo = searchManager
				.getSearchableInfo(getActivity().getComponentName());

		searchView.setSearchableInfo(searchInfo);
		searchView.setIconifiedByDefault(true);
		// Both callbacks set isFiltering before each filter call, because filter resets it
		// afterwards.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String newText) {
				// Narrowing runs only when there is a full copy to narrow; an empty or null query
				// then filters again with "" and hides the keyboard.
				if (filteredChannels.size() > 0) {
					isFiltering = true;
					try {
						adapter.filter(newText);
					} catch (Exception ex) {
						isFiltering = false;
					}
				}
				if (newText == null || newText.equals("")) {
					isFiltering = true;
					try {
						adapter.filter("");
					} catch (Exception ex) {
						isFiltering = false;
					}

					InputMethodManager im = (InputMethodManager) getActivity()
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					im.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				}
				return true;
			}

			// Submit narrows the same way; an empty query also clears and collapses the search
			// view before restoring the full list, and the keyboard is hidden in every case.
			@Override
			public boolean onQueryTextSubmit(String query) {

				if (filteredChannels.size() > 0) {
					isFiltering = true;
					try {
						adapter.filter(query);
					} catch (Exception ex) {
						isFiltering = false;
					}
				}
				if (query == null || query.equals("")) {
					searchView.setQuery("", false);
					searchView.setIconified(true);
					try {
						isFiltering = true;
						adapter.filter("");
					} catch (Exception ex) {
						isFiltering = false;
					}
				}

				InputMethodManager im = (InputMethodManager) getActivity()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				im.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
				return true;
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {

		// Emptying the cache and channels makes doInBackground read the recent list from the
		// database again instead of reusing the cache.
		case R.id.menu_refresh: {
			Utils.selectedItems = new ArrayList();
			channels = new ArrayList();
			loadChannels();
			break;
		}
		}

		// Returns true for every item, handled or not.
		return true;
	}

	/**
	 * Builds the overflow menu for one row; position indexes channels, so it means the row as
	 * currently shown, search included.
	 */
	static void showPopupMenu(View view, final int position) {
		PopupMenu popup = new PopupMenu(context, view);

		// Reach the popup helper through reflection to set its icon display
		try {
			Field[] fields = popup.getClass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(popup);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper
							.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod(
							"setForceShowIcon", boolean.class);
					setForceIcons.invoke(menuPopupHelper, false);
					break;
				}
			}
		} catch (Exception ex) {
		}

		popup.getMenuInflater().inflate(R.menu.menu_sondinlenen,
				popup.getMenu());
		// Each item hands position to a handler: share by station name, removeChannel,
		// clearChannels, saveChannel, or the external player.
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {

				switch (item.getItemId()) {

				case R.id.menu_paylas: {
					Menu_Giris.utils.shareApp(((Kanal_Listesi) channels.get(position)).getName(), false);
					break;
				}

				case R.id.menu_sil: {
					removeChannel(position);
					break;
				}

				case R.id.menu_hepsi_sil: {
					clearChannels();
					break;
				}

				case R.id.menu_fav_ekle: {
					saveChannel(position);
					break;
				}
				
				case R.id.menu_cal_bild: {
					// The row's channel number and URL are stored on Menu_Giris before
					// openExternalPlayer is called.
					Menu_Giris.playerMode = 1;
					Menu_Giris.selectedStreamId = ((Kanal_Listesi) channels.get(position)).getChannelNo();
					Menu_Giris.selectedStreamUrl = ((Kanal_Listesi) channels.get(position)).getUrl();
					Menu_Giris.openExternalPlayer();
					break;
				}


				}
				return true;
			}
		});
		popup.show();
	}

	public static void reset() {
	}

	@Override
	public void onResume() {
		super.onResume();
		Sondinlenen.reset();
	}

	/**
	 * Adds the row to favourites unless Utils.isFavorite already reports its country and channel
	 * number; a toast names the station when it is found or added, and a zero result from
	 * addFavorite shows nothing. The meta URL is passed as it is, not chosen against the URL as on
	 * a tap.
	 */
	static void saveChannel(int position) {
		try {
			if (Utils.isFavorite(((Kanal_Listesi) channels
					.get(position)).getCountry(),
					((Kanal_Listesi) channels.get(position)).getChannelNo())) {
				Toast.makeText(
						context,
						((Kanal_Listesi) channels.get(position)).getName()
								+ " "
								+ context
										.getResources()
										.getString(
												R.string.msg_station_in_favorites),
						Toast.LENGTH_LONG).show();
			} else {
				if (Utils.addFavorite(
						((Kanal_Listesi) channels.get(position)).getCountry(),
						((Kanal_Listesi) channels.get(position)).getChannelNo(),
						((Kanal_Listesi) channels.get(position)).getGroup(),
						((Kanal_Listesi) channels.get(position)).getName(),
						((Kanal_Listesi) channels.get(position)).getUrl(),
						((Kanal_Listesi) channels.get(position)).getFrequency(),
						((Kanal_Listesi) channels.get(position)).getKbps(),
						((Kanal_Listesi) channels.get(position)).getCountryName(),
						((Kanal_Listesi) channels.get(position)).getGroupName(),
						((Kanal_Listesi) channels.get(position)).getLogoUrl(),
						((Kanal_Listesi) channels.get(position)).getCityName(),
						((Kanal_Listesi) channels.get(position)).getMedia(),
						((Kanal_Listesi) channels.get(position)).getGroupShortName(),
						((Kanal_Listesi) channels.get(position)).getLogo(),
						((Kanal_Listesi) channels.get(position)).getMetaUrl()) != 0) {

					Toast.makeText(
							context,
							((Kanal_Listesi) channels.get(position)).getName()
									+ " "
									+ context
											.getResources()
											.getString(
													R.string.favorite_add),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Acts only on entries Utils.isInListenHistory confirms: deletes from SQLite first, then from
	 * the cache, channels and the full copy, and filter("") then shows the full copy, so an active
	 * search is cleared.
	 */
	static void removeChannel(int position) {
		try {
			// The position indexes channels, the rows shown, which a search may have narrowed. The
			// row's entry is removed from the cache and from the full copy as the same object.
			if (Utils.isInListenHistory(((Kanal_Listesi) channels
					.get(position)).getCountry(), ((Kanal_Listesi) channels.get(position))
					.getChannelNo())) {
				removeRecent(((Kanal_Listesi) channels.get(position)).getCountry(),
						((Kanal_Listesi) channels.get(position)).getChannelNo());
				// Must run before channels.remove(position) below, after which the same index
				// would point at the next row.
				Utils.selectedItems.remove(channels.get(position));
				// filter("") clears channels and refills it from filteredChannels, the full copy.
				filteredChannels.remove(channels.remove(position));
				adapter.filter("");
				if (channels.size() == 0) {
					emptyLayout.setVisibility(View.VISIBLE);
					emptyMessageView.setVisibility(View.VISIBLE);
					emptyMessageView.setText(context.getResources()
							.getString(R.string.list_empty));
				}
			}
		} catch (Exception ex) {
		}
	}

	/**
	 * Clears the database (channel 0), the cache, channels and the full copy; filter("") then
	 * refills channels from the now empty copy, so the empty message is shown.
	 */
	static void clearChannels() {
		try {
			removeRecent(0, 0);
			Utils.selectedItems.clear();
			channels.clear();
			filteredChannels = new ArrayList();
			filteredChannels.clear();
			filteredChannels.addAll(channels);
			adapter.filter("");
			if (channels.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyMessageView.setVisibility(View.VISIBLE);
				emptyMessageView.setText(context.getResources().getString(
						R.string.list_empty));
			}
		} catch (Exception ex) {
		}
	}

	// Deletes from SQLite too, so the entry stays gone when the list is read again. Channel 0 clears all.
	static void removeRecent(long ulke, long no) {
		DbSondinlenen db = new DbSondinlenen(context).open();
		db.removeRecent(ulke, no);
		db.close();
	}

	/**
	 * Holds one row's child views in that row's tag so getView can reuse them.
	 */
	static class ViewHolder {
		TextView nameView;
		TextView urlView;
		TextView genreView;
		TextView timeView;
		ImageView iconView;
		ImageView actionButton;
	}
}
