/*
 * Shows channels read from a database stored procedure as a searchable, sortable list, with
 * actions on each row. onCreateView builds the views, builds the procedure name, resets the static
 * state and calls loadChannels. loadChannels shows the loading state and runs
 * Soneklenenler$arkaPlanIsleri, which calls fetchChannels and then fills channels and the adapter.
 * Search text goes through SearchQueryListener into CustomBaseAdapter.filter, which refills
 * channels from the originalList snapshot. The sort dialog saves a choice and reorders the rows
 * with one of four Turkish-collator comparators. A tap plays a row; the row's overflow menu shares
 * it, plays it externally or adds it to favorites.
 */
package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu.OnMenuItemClickListener;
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
import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;

import unnamed.NameGenerator;

/**
 * Fragment listing channels read through a stored procedure. Most state is static so the adapter,
 * listeners and comparators in the nested classes can reach it without an instance. A second
 * onCreateView overwrites the shared views and lists.
 */
@SuppressLint("DefaultLocale")
public class Soneklenenler extends Fragment implements Fragment_Resume {

	/**
	 * Set true by the search listener just before it calls adapter.filter. filter reads it to
	 * choose name matching over restoring all rows, then clears it.
	 */
	static boolean filtering = false;
	static ListView listView;
	/**
	 * The list the adapter shows. filter clears and refills it in place, so row positions given to
	 * the listeners index the rows as currently shown.
	 */
	static ArrayList channels = new ArrayList<>();
	/**
	 * Snapshot of every loaded row, taken by the CustomBaseAdapter constructor; filter rebuilds
	 * channels from it.
	 */
	static ArrayList originalList;
	/**
	 * The activity saved in onCreateView, for static code that needs a context: popup menus,
	 * toasts, Picasso and resources.
	 */
	static Context context;
	static CustomBaseAdapter adapter;
	public static boolean refreshing = false;
	ProgressBar progressBar;
	TextView messageView;
	RelativeLayout statusLayout;
	RelativeLayout headerLayout;
	ImageView refreshButton;
	/**
	 * When this is true, or Utils.listItems is empty, the background task queries the database.
	 * Otherwise it reuses Utils.listItems. showResult resets it after every load.
	 */
	boolean reloadRequested = false;
	/**
	 * Four characters chosen in onCreateView; fetchChannels puts it into the stored procedure
	 * call.
	 */
	private String procedureName;
	/**
	 * Set to each row as getView binds it, so it holds the row bound last.
	 */
	static Kanal_Listesi currentChannel;
	/**
	 * Set by markResumed and cleared in onCreateView.
	 */
	private static boolean resumed = false;
	private static TextView titleText;
	private static TextView artistText;
	private static TextView detailText;
	/**
	 * The text icon built most recently by getView for a row without a logo URL.
	 */
	static TextDrawable defaultIcon;
	/**
	 * Empty means no error. fetchChannels clears it at the start of a query and sets the error
	 * string on any failure; showResult checks it first.
	 */
	public static String errorMessage = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before inflating, so the views created below take this theme.
		getActivity().setTheme(R.style.AppTheme_Other);
		View rootView = inflater.inflate(R.layout.fragment_kanallar_layout,
				container, false);
		context = getActivity();
		// The stored procedure name is assembled from single characters of generated strings
		procedureName = NameGenerator.buildRandomToken().toString().trim()
				.substring(0, 1);
		// Each substring takes one character, so the trimmed token strings need at least 6
		// characters and the code strings at least 7, or a StringIndexOutOfBoundsException ends
		// onCreateView.
		procedureName = procedureName
				+ (NameGenerator.buildRandomCode().toString().trim()
						.substring(3, 4));
		procedureName = procedureName
				+ (NameGenerator.buildRandomToken().toString().trim()
						.substring(5, 6));
		procedureName = procedureName
				+ (NameGenerator.buildRandomCode().toString().trim()
						.substring(6, 7));
		// These fields are static and outlive a view, so each new view starts from cleared flags
		// and empty lists.
		resumed = false;
		filtering = false;
		reloadRequested = false;
		refreshing = false;
		originalList = new ArrayList();
		channels = new ArrayList();
		// Required for onCreateOptionsMenu to be called, which adds the search and sort items.
		setHasOptionsMenu(true);
		refreshButton = (ImageView) rootView.findViewById(R.id.img_yenile);
		headerLayout = (RelativeLayout) rootView
				.findViewById(R.id.header2);
		headerLayout.setBackgroundColor(getResources().getColor(
				R.color.header2_baslik));
		titleText = (TextView) rootView.findViewById(R.id.txt_lay_sira);
		artistText = (TextView) rootView.findViewById(R.id.txt_lay_kuladi);
		detailText = (TextView) rootView.findViewById(R.id.txt_lay_skor);
		titleText.setTextColor(Color.WHITE);
		artistText.setTextColor(Color.WHITE);
		detailText.setTextColor(Color.WHITE);
		// The typeface is reset and then set to bold for all three header texts.
		titleText.setTypeface(null);
		artistText.setTypeface(null);
		detailText.setTypeface(null);
		Typeface boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD);
		titleText.setTypeface(boldTypeface);
		artistText.setTypeface(boldTypeface);
		detailText.setTypeface(boldTypeface);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		messageView = (TextView) rootView.findViewById(R.id.txt_bekle);
		statusLayout = (RelativeLayout) rootView.findViewById(R.id.header_prog);
		listView = (ListView) rootView.findViewById(R.id.list);
		// Retry forces a fresh query instead of reusing the cache.
		refreshButton.setOnClickListener(new RetryClickListener(this));
		listView.setOnItemClickListener(new RowClickListener(this));
		// reloadRequested is false here, so this first pass queries only while Utils.listItems is
		// empty.
		loadChannels();
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Shows the loading state first, then starts the task; the task's showResult replaces that
	 * state when the load ends.
	 */
	final void loadChannels() {
		showLoading();
		new Soneklenenler$arkaPlanIsleri(this).execute();
	}

	/**
	 * Hides the list and header and shows the progress bar and status area until showResult
	 * decides what to show.
	 */
	private void showLoading() {
		headerLayout.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		refreshButton.setVisibility(View.INVISIBLE);
		messageView.setVisibility(View.VISIBLE);
		statusLayout.setVisibility(View.VISIBLE);
		listView.setVisibility(View.INVISIBLE);
		titleText.setText("");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_tab, menu);
		SearchManager searchManager = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		final MenuItem searchItem = menu.findItem(R.id.menu_search);
		// The search view reports typed and submitted text to SearchQueryListener, which filters
		// the list.
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
		searchView.setSearchableInfo(searchManager
				.getSearchableInfo(getActivity().getComponentName()));
		searchView.setIconifiedByDefault(true);
		searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.menu_siralama:
			// The sort dialog opens only when the list holds rows.
			if (listView.getCount() != 0) {
				showSortDialog();
			}
			break;
		default:
			break;
		}
		// Returns true for every item, so every selection counts as handled.
		return true;
	}

	public void showSortDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity(), R.style.AppSiralamaDialog);
		builder.setTitle(getActivity().getResources().getString(
				R.string.title_sort_recent));
		// The same "6" argument goes to setChannelOrder in SortChoiceListener. Both read and write
		// this screen's saved choice, which also preselects the dialog item.
		int choiceItem = Menu_Giris.utils.getChannelOrder("6");
		builder.setSingleChoiceItems(getResources().getStringArray(
				R.array.sort_array), choiceItem,
				new SortChoiceListener(this, choiceItem));
		builder.setNegativeButton(getString(android.R.string.cancel),
				new SortCancelListener(this));
		final AlertDialog dialog = builder.create();
		// Buttons exist only after show, so they are styled in the show listener.
		dialog.setOnShowListener(new SortDialogShowListener(this, dialog));
		dialog.show();
	}

	/**
	 * Static because the row's button listener calls it. position is captured for the menu
	 * listener, which reads channels when an item is picked.
	 */
	static void showItemMenu(View v, final int position) {
		PopupMenu popup = new PopupMenu(context, v);
		// Reach the popup helper through reflection to switch off forced icons
		try {
			Field[] fields;
			// Looks for the field named mPopup among the popup's declared fields, then calls
			// setForceShowIcon(false) on the helper it holds. Any failure is ignored, and the menu
			// still inflates and shows.
			int j = (fields = popup.getClass().getDeclaredFields()).length;
			for (int i = 0; i < j; i++) {
				Field f = fields[i];
				if ("mPopup".equals(f.getName())) {
					f.setAccessible(true);
					Object menuPopupHelper = f.get(popup);
					Class<?> classPopupHelper = Class
							.forName(menuPopupHelper.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod(
							"setForceShowIcon", Boolean.TYPE);
					setForceIcons.invoke(menuPopupHelper, false);
					break;
				}
			}
		} catch (Exception localException) {
		}
		popup.getMenuInflater().inflate(R.menu.menu_kanallar,
				popup.getMenu());
		popup.setOnMenuItemClickListener(new RowMenuClickListener(position));
		popup.show();
	}

	/**
	 * Runs on the task's background thread. Driver class, URL and credentials come from
	 * Menu_Giris.utils and NameGenerator; it calls the procedure with one long argument and maps
	 * each row of the first result set to a Kanal_Listesi. It always returns the list, which may
	 * be partial; failures show up only as a set errorMessage.
	 */
	final ArrayList fetchChannels() {
		ArrayList channels = new ArrayList();
		Kanal_Listesi channel = new Kanal_Listesi();
		// Cleared first, so a successful query drops an error that an earlier load or the offline
		// check had left.
		errorMessage = "";
		// These are static fields in Utils. Nulling them keeps the finally block from closing a
		// previous run's objects when this run fails before creating its own.
		Utils.statement = null;
		Utils.resultSet = null;
		Connection connection = null;
		try {
			Class.forName(Menu_Giris.utils.driverClass).newInstance();
			// Connection attempts give up after 25 seconds, which then lands in the catch below.
			DriverManager.setLoginTimeout(25);
			String connectionString = Menu_Giris.utils.connectionUrl;
			String username = String.valueOf(NameGenerator.buildSecondName());
			String password = String.valueOf(NameGenerator.buildThirdName());
			connection = DriverManager.getConnection(connectionString, username, password);
			// JDBC call escape syntax with one IN parameter.
			String prosedur = "{call " + procedureName + "(?)}";
			// Scroll-insensitive and read-only; rows are read forward only, once.
			Utils.statement = connection.prepareCall(prosedur, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			// Parameter 1 is given the value 1.
			Utils.statement.setLong(1, 1);
			// True when the first result is a result set, false when it is an update count or
			// there are no results.
			boolean isResultSet = Utils.statement.execute();
			// Skip results until the first result set, then read only that one
			while (true) {
				if (isResultSet) {
					Utils.resultSet = Utils.statement.getResultSet();
					while (Utils.resultSet.next()) {
						channel = new Kanal_Listesi();
						channel.setId(Utils.resultSet.getLong("kanal_sirano"));
						channel.setCountry(Utils.resultSet.getLong("kanal_ulke"));
						channel.setChannelNo(Utils.resultSet.getLong("kanal_no"));
						channel.setGroup(Utils.resultSet.getLong("kanal_grup"));
						channel.setName(Utils.resultSet.getString("kanal_adi"));
						channel.setUrl(Utils.resultSet.getString("kanal_url"));
						channel.setFrequency(Utils.resultSet.getString("kanal_frekans"));
						channel.setKbps(Utils.resultSet.getString("kanal_kbps"));
						channel.setCountryName(Utils.resultSet.getString("kanal_ulke_adi"));
						channel.setGroupName(Utils.resultSet.getString("kanal_grup_adi"));
						channel.setLogoUrl(Utils.resultSet.getString("kanal_logo_url"));
						channel.setRating(Utils.resultSet.getFloat("kanal_izl_say"));
						channel.setCityName(Utils.resultSet.getString("kanal_il_adi"));
						channel.setTime(Utils.resultSet.getLong("kanal_il"));
						channel.setMedia(Utils.resultSet.getByte("media"));
						channel.setGroupShortName(Utils.resultSet.getString("kanal_grup_kisa_ad"));
						channel.setLogo(Utils.resultSet.getByte("logo"));
						channel.setMetaUrl(Utils.resultSet.getString("meta_url"));
						channels.add(channel);
					}
					break;
				}
				// Moves on to the next result; true means it is a result set.
				isResultSet = Utils.statement.getMoreResults();
			}
			// These objects are closed here and again in finally; JDBC makes close on an already
			// closed object a no-op.
			if (Utils.resultSet != null) {
				try {
					Utils.resultSet.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(R.string.verisecebosluk);
				}
			}
			if (Utils.statement != null) {
				try {
					Utils.statement.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(R.string.verisecebosluk);
				}
			}
		} catch (Exception e) {
			// Driver loading, connecting, the call and any missing column all end here with the
			// error string; rows added before the failure stay in the returned list.
			errorMessage = this.getResources().getString(R.string.verisecebosluk);
		} finally {
			if (Utils.resultSet != null) {
				try {
					Utils.resultSet.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(R.string.verisecebosluk);
				}
			}
			if (Utils.statement != null) {
				try {
					Utils.statement.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(R.string.verisecebosluk);
				}
			}
			// Closed last, after its result set and statement.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(R.string.verisecebosluk);
				}
			}
		}
		return channels;
	}

	public static void markResumed() {
		resumed = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		markResumed();
	}

	/**
	 * position indexes channels as currently shown, so after a search it names the row that was
	 * tapped. A channel already stored under the same country and channel number only gets a
	 * notice. Otherwise every field is passed to addFavorite, and a success toast appears only
	 * when the result is non-zero.
	 */
	static void addToFavorites(int position) {
		if (Menu_Giris.utils
				.isFavorite(((Kanal_Listesi) channels.get(position))
						.getCountry(), ((Kanal_Listesi) channels
						.get(position)).getChannelNo())) {
			Toast.makeText(
					context,
					((Kanal_Listesi) channels.get(position)).getName()
							+ " "
							+ context.getResources().getString(
									R.string.msg_station_in_favorites), Toast.LENGTH_LONG)
					.show();
		} else {
			long result = Menu_Giris.utils
					.addFavorite(
							((Kanal_Listesi) channels.get(position))
									.getCountry(),
							((Kanal_Listesi) channels.get(position))
									.getChannelNo(),
							((Kanal_Listesi) channels.get(position)).getGroup(),
							((Kanal_Listesi) channels.get(position)).getName(),
							((Kanal_Listesi) channels.get(position)).getUrl(),
							((Kanal_Listesi) channels.get(position))
									.getFrequency(),
							((Kanal_Listesi) channels.get(position)).getKbps(),
							((Kanal_Listesi) channels.get(position))
									.getCountryName(),
							((Kanal_Listesi) channels.get(position))
									.getGroupName(),
							((Kanal_Listesi) channels.get(position))
									.getLogoUrl(),
							((Kanal_Listesi) channels.get(position))
									.getCityName(),
							((Kanal_Listesi) channels.get(position)).getMedia(),
							((Kanal_Listesi) channels.get(position))
									.getGroupShortName(),
							((Kanal_Listesi) channels.get(position)).getLogo(),
							((Kanal_Listesi) channels.get(position))
									.getMetaUrl());
			if (result != 0L) {
				Toast.makeText(
						context,
						((Kanal_Listesi) channels.get(position)).getName()
								+ " "
								+ context.getResources().getString(
										R.string.favorite_add), Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/**
	 * Retry button: shows the loading text and sets reloadRequested, so the task queries the
	 * database even when cached rows exist.
	 */
	static class RetryClickListener implements View.OnClickListener {
		final Soneklenenler owner;

		RetryClickListener(Soneklenenler soneklenenler) {
			owner = soneklenenler;
		}

		@Override
		public void onClick(View v) {
			owner.messageView.setText(owner.getActivity().getResources().getString(R.string.yukleme));
			owner.reloadRequested = true;
			owner.loadChannels();
		}
	}

	/**
	 * Plays the row tapped in the list.
	 */
	static class RowClickListener implements AdapterView.OnItemClickListener {
		final Soneklenenler owner;

		RowClickListener(Soneklenenler soneklenenler) {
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

	/**
	 * Sends search text to the adapter's filter. It filters only when originalList has rows, and
	 * blank text restores every row. For example, typing "fm" keeps the rows whose upper-cased
	 * name contains "FM".
	 */
	static class SearchQueryListener implements SearchView.OnQueryTextListener {
		private final SearchView searchView;
		final Soneklenenler owner;

		SearchQueryListener(Soneklenenler soneklenenler, SearchView searchView) {
			owner = soneklenenler;
			this.searchView = searchView;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			if (Soneklenenler.originalList.size() > 0) {
				Soneklenenler.filtering = true;
				try {
					Soneklenenler.adapter.filter(newText);
				} catch (Exception e) {
					Soneklenenler.filtering = false;
				}
			}
			// Blank text runs the filter with "" to show every row and hides the keyboard; when
			// originalList has rows, this is the second filter call for the same change.
			if (newText == null || newText.equals("")) {
				Soneklenenler.filtering = true;
				try {
					Soneklenenler.adapter.filter("");
				} catch (Exception e2) {
					Soneklenenler.filtering = false;
				}
				((InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
			}
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			if (Soneklenenler.originalList.size() > 0) {
				Soneklenenler.filtering = true;
				try {
					Soneklenenler.adapter.filter(query);
				} catch (Exception e) {
					Soneklenenler.filtering = false;
				}
			}
			if (query == null || query.equals("")) {
				this.searchView.setQuery("", false);
				this.searchView.setIconified(true);
				try {
					Soneklenenler.filtering = true;
					Soneklenenler.adapter.filter("");
				} catch (Exception e2) {
					Soneklenenler.filtering = false;
				}
			}
			((InputMethodManager) owner.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
			return true;
		}
	}

	/**
	 * Saves the picked sort order and re-sorts. checkedItem is the index preselected when the
	 * dialog opened, so choosing it again just closes the dialog.
	 */
	static class SortChoiceListener implements DialogInterface.OnClickListener {
		private final int checkedItem;
		final Soneklenenler owner;

		SortChoiceListener(Soneklenenler soneklenenler, int i) {
			owner = soneklenenler;
			checkedItem = i;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (checkedItem != which) {
				// Saved before sorting, under the same "6" key that showResult reads, so later
				// loads use this order.
				Menu_Giris.utils.setChannelOrder("6", which);
				// Indexes 0 to 3 map to the same comparators that showResult uses.
				Comparator order = null;
				if (which == 0) {
					order = new VarsayilanSort(owner);
				} else if (which == 1) {
					order = new aToZSort(owner);
				} else if (which == 2) {
					order = new zToASort(owner);
				} else if (which == 3) {
					order = new TurSort(owner);
				}
				// A search may have narrowed channels to the rows found, and the new adapter retakes
				// originalList from channels: the whole list, sorted the same way, is put back as
				// originalList, so later filtering keeps this order and clearing the search shows
				// every row.
				ArrayList all = Soneklenenler.originalList;
				Collections.sort(Soneklenenler.channels, order);
				Collections.sort(all, order);
				Soneklenenler.adapter = new CustomBaseAdapter(owner.getActivity(), Soneklenenler.channels);
				Soneklenenler.listView.setAdapter(Soneklenenler.adapter);
				Soneklenenler.originalList = all;
			}
			dialog.dismiss();
		}
	}

	/**
	 * Closes the sort dialog without changing the order.
	 */
	static class SortCancelListener implements DialogInterface.OnClickListener {
		final Soneklenenler owner;

		SortCancelListener(Soneklenenler soneklenenler) {
			owner = soneklenenler;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}

	/**
	 * Holds the dialog whose buttons are styled once it has been shown.
	 */
	static class SortDialogShowListener implements DialogInterface.OnShowListener {
		private final AlertDialog dialog;
		final Soneklenenler owner;

		SortDialogShowListener(Soneklenenler soneklenenler, AlertDialog alertDialog) {
			owner = soneklenenler;
			dialog = alertDialog;
		}

		/**
		 * The positive and negative buttons are set bold. getButton returns them only
		 * once the dialog is shown.
		 */
		@Override
		public void onShow(DialogInterface dialogInterface) {
			this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
			this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
		}
	}

	/**
	 * position is the row index captured when that row was bound; it indexes channels at the
	 * moment an item is picked. Returns true for every item.
	 */
	static class RowMenuClickListener implements OnMenuItemClickListener {
		private final int position;

		RowMenuClickListener(int i) {
			position = i;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {
			switch (item.getItemId()) {
				case R.id.menu_paylas:
					// Shares using the channel's name.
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
					// Adds the channel to favorites, or only reports that it is already there.
					Soneklenenler.addToFavorites(position);
					break;
				default:
					break;
			}
			return true;
		}
	}

	@SuppressLint({"InflateParams"})
	public static class CustomBaseAdapter extends BaseAdapter {
		private static ArrayList items;
		private LayoutInflater inflater;

		public CustomBaseAdapter(Context context, ArrayList channels) {
			items = channels;
			inflater = LayoutInflater.from(context);
			// Any adapter creation resets originalList to whatever channels holds at that moment,
			// even if it is only the rows of a search.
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
			// The row position serves as the id.
			return position;
		}

		// Reuses recycled rows through the ViewHolder tag. The title is "name - frequency" when
		// the trimmed frequency is non-empty: name "Alpha" and frequency "101.5" give "Alpha -
		// 101.5". Rows with a logo URL load it through Picasso; other rows get a text icon.
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_kanallar_row, null);
				viewHolder = new ViewHolder();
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
				viewHolder = (ViewHolder) convertView.getTag();
			}
			Soneklenenler.currentChannel = (Kanal_Listesi) items.get(position);
			// The frequency must be non-null here; only the logo URL is null-checked.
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
				// A recycled row may still carry the station background from the text-icon branch,
				// so it is cleared before the image loads.
				viewHolder.logoView.setBackground(null);
				// The placeholder shows while loading and also when the load fails.
				Picasso.with(Soneklenenler.context).load(Soneklenenler.currentChannel.getLogoUrl())
						.placeholder(R.drawable.ic_placeholder)
						.error(R.drawable.ic_placeholder).into(viewHolder.logoView);
				isLoaded = true;
			}
			if (!isLoaded) {
				// The icon is drawn from the group short name and the logo byte, on the station
				// icon background.
				Soneklenenler.defaultIcon = PlayerUtility.createTextDrawable(
						Soneklenenler.currentChannel.getGroupShortName(),
						Soneklenenler.currentChannel.getLogo());
				viewHolder.logoView.setBackground(Soneklenenler.context.getResources()
						.getDrawable(R.drawable.drawable_player_station_icon));
				viewHolder.logoView.setImageDrawable(Soneklenenler.defaultIcon);
			}
			// A new listener on each bind, so the button opens the menu for the row now shown.
			viewHolder.menuButton
					.setOnClickListener(new MenuButtonClickListener(this, position));
			return convertView;
		}

		// Refills items, which is the shown channels list, from originalList. If filtering is set
		// and the text is non-empty, it keeps rows whose upper-cased name contains the trimmed,
		// upper-cased text; otherwise it keeps every row. It then clears filtering, scrolls to the
		// top, notifies, and measures and lays the list out at a fixed 100 by 100. An empty
		// originalList forces the restore-all path, and any exception only clears the flag.
		public void filter(String charText) {
			if (Soneklenenler.originalList.size() == 0) {
				Soneklenenler.filtering = false;
			}
			try {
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
					// Cleared after each filter, so callers must set it again before the next one.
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

		// Opens the popup menu for the row position stored when the row was bound.
		static class MenuButtonClickListener implements View.OnClickListener {
			private final int position;
			final CustomBaseAdapter adapter;

			MenuButtonClickListener(CustomBaseAdapter customBaseAdapter, int i) {
				adapter = customBaseAdapter;
				position = i;
			}

			@Override
			public void onClick(View v) {
				Soneklenenler.showItemMenu(v, position);
			}
		}
	}

	/**
	 * Orders rows by group name, then by channel name. Both are upper-cased and compared with a
	 * Turkish collator at primary strength, so differences below that level, such as letter case,
	 * count as equal.
	 */
	static class TurSort implements Comparator {
		final Soneklenenler owner;

		TurSort(Soneklenenler soneklenenler) {
			owner = soneklenenler;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareByCategory((Kanal_Listesi) o1,
					(Kanal_Listesi) o2);
		}

		public int compareByCategory(Kanal_Listesi ch1,
				Kanal_Listesi ch2) {
			// A new collator is made on every comparison.
			Collator trCollator = Collator.getInstance(new Locale("tr",
					"TR"));
			trCollator.setStrength(Collator.PRIMARY);
			int res;
			try {
				res = trCollator.compare(ch1.getGroupName().toUpperCase(), ch2
						.getGroupName().toUpperCase());
				if (res == 0) {
					res = trCollator.compare(ch1.getName().toUpperCase(), ch2
							.getName().toUpperCase());
				}
			} catch (Exception localException) {
				// Any exception, such as a null name, makes the two rows compare as equal.
				res = 0;
			}
			return res;
		}
	}

	/**
	 * Default order: city name first, then channel name, with the same Turkish collator rules as
	 * TurSort.
	 */
	static class VarsayilanSort implements Comparator {
		final Soneklenenler owner;

		VarsayilanSort(Soneklenenler soneklenenler) {
			owner = soneklenenler;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareByDefault((Kanal_Listesi) o1,
					(Kanal_Listesi) o2);
		}

		public int compareByDefault(Kanal_Listesi ch1,
				Kanal_Listesi ch2) {
			Collator trCollator = Collator.getInstance(new Locale("tr",
					"TR"));
			trCollator.setStrength(Collator.PRIMARY);
			int res;
			try {
				res = trCollator.compare(ch1.getCityName().toUpperCase(), ch2
						.getCityName().toUpperCase());
				if (res == 0) {
					res = trCollator.compare(ch1.getName().toUpperCase(), ch2
							.getName().toUpperCase());
				}
			} catch (Exception localException) {
				// An exception makes the two rows compare as equal.
				res = 0;
			}
			return res;
		}
	}

	/**
	 * The views of one row, kept in the row's tag so getView finds them again without searching.
	 */
	static class ViewHolder {
		ImageView logoView;
		TextView titleText;
		TextView subtitleText;
		TextView extraText;
		ImageView menuButton;
	}

	/**
	 * Orders rows by channel name alone, using a Turkish collator at primary strength; any
	 * exception leaves the result at 0, meaning equal.
	 */
	static class aToZSort implements Comparator {
		final Soneklenenler owner;

		aToZSort(Soneklenenler soneklenenler) {
			owner = soneklenenler;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareAToZ((Kanal_Listesi) o1,
					(Kanal_Listesi) o2);
		}

		public int compareAToZ(Kanal_Listesi ch1, Kanal_Listesi ch2) {
			int res = 0;
			try {
				Collator trCollator = Collator.getInstance(new Locale("tr",
						"TR"));
				trCollator.setStrength(Collator.PRIMARY);
				res = trCollator.compare(ch1.getName().toUpperCase(), ch2
						.getName().toUpperCase());
			} catch (Exception localException) {
			}
			return res;
		}
	}

	/**
	 * Reverse name order: the arguments go to the collator in swapped order. For names "A" and
	 * "B", compare("A", "B") compares "B" with "A", which is positive, so "B" sorts first.
	 */
	static class zToASort implements Comparator {
		final Soneklenenler owner;

		zToASort(Soneklenenler soneklenenler) {
			owner = soneklenenler;
		}

		@Override
		public int compare(Object o1, Object o2) {
			return compareZToA((Kanal_Listesi) o1,
					(Kanal_Listesi) o2);
		}

		public int compareZToA(Kanal_Listesi ch1, Kanal_Listesi ch2) {
			int res = 0;
			try {
				Collator trCollator = Collator.getInstance(new Locale("tr",
						"TR"));
				trCollator.setStrength(Collator.PRIMARY);
				res = trCollator.compare(ch2.getName().toUpperCase(), ch1
						.getName().toUpperCase());
			} catch (Exception localException) {
			}
			return res;
		}
	}
}
