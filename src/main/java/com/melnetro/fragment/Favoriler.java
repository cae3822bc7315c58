/*
 * Shows the user's favourite channels in a searchable, sortable list, and lets them play, share,
 * delete or add a channel by URL. onCreateView registers a broadcast receiver and starts
 * arkaPlanIsleri, which fills channels from the in-memory cache Utils.pendingItems, or from SQLite
 * when that cache is empty. onPostExecute then sorts the list by the saved order and binds a
 * CustomBaseAdapter. The adapter's row list is the channels list itself, while filteredChannels
 * holds the full snapshot that search and delete rebuild the rows from. Static fields carry this
 * state, so the static addChannel, removeChannel and clearAll work on the list the last created
 * view built.
 */
package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.scalified.fab.ActionButton;
import com.squareup.picasso.Picasso;
import com.melnetro.data.DbFavori;
import com.melnetro.data.Kanal_Listesi;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Most fields are static, so the list, adapter, views and search state belong to the class, not to
 * one fragment instance. A later onCreateView replaces them all.
 */
@SuppressLint("DefaultLocale")
public class Favoriler extends Fragment implements Fragment_Resume {
	private ActionButton fab;

	DbFavori db;

	/**
	 * Read by the static adapter code in filter() and by addChannel, so it must point at the
	 * current view's list.
	 */
	static ListView listView;
	ProgressBar progressBar;
	static RelativeLayout emptyLayout;
	static RelativeLayout headerLayout;
	TextView loadingText;
	private TextView headerNameText, headerTypeText, headerCountText;
	static TextView emptyText;
	/**
	 * Set by getView to the row it is binding; it only holds that row while getView runs.
	 */
	static Kanal_Listesi currentChannel;
	/**
	 * Stays null until the first load that finds rows. Calls on it in the static methods are
	 * wrapped in try blocks, so before then they end silently.
	 */
	static CustomBaseAdapter adapter;

	public static EklemeSort eklemeSort;
	public static aToZSort aToZSort;
	public static zToASort zToASort;
	public static TurSort turSort;

	/**
	 * Also the adapter's row list (CustomBaseAdapter.items refers to the same object), so during a
	 * search it holds only the matching rows. Positions from list clicks and popups index into it.
	 */
	static ArrayList<Kanal_Listesi> channels = new ArrayList<>();
	/**
	 * Full snapshot of the favourites that filter() refills the rows from. Each new
	 * CustomBaseAdapter resets it to a copy of the rows it is given.
	 */
	static ArrayList<Kanal_Listesi> filteredChannels;
	/**
	 * A non-empty value is shown in place of the list when a load finishes; the shown code only
	 * ever holds it empty.
	 */
	static String errorMessage = "";
	/**
	 * Set just before adapter.filter() and cleared by it, so true means "apply this query" for one
	 * call only.
	 */
	static boolean filtering = false;
	static Context context;
	static TextDrawable letterIcon;
	/**
	 * Lets the first onResume after onCreateView skip a reload, because onCreateView has started
	 * one already.
	 */
	private static boolean resumed = false;
	
	/**
	 * Order matters here: context, db and the views must be set before reloadChannels(), because
	 * showLoadingState() and the background task use them.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		getActivity().setTheme(R.style.AppTheme_Other);

		View view = inflater.inflate(R.layout.fragment_kanallar_favoriler_layout, container, false);

		context = getActivity();
		db = new DbFavori(getActivity());
	
		// Reset so that the onResume that follows this view's creation does not start a second
		// load.
		resumed = false;

		filteredChannels = new ArrayList<>();
		channels = new ArrayList<>();
		// A new view reads SQLite, so favourites added while it was gone are all shown.
		Utils.pendingItems = new ArrayList();
		filtering = false;

		eklemeSort = new EklemeSort();
		aToZSort = new aToZSort();
		zToASort = new zToASort();
		turSort = new TurSort();

		fab = (ActionButton) view.findViewById(R.id.action_button);
		fab.setVisibility(View.VISIBLE);
		fab.setType(ActionButton.Type.MINI);
		fab.setImageResource(R.drawable.menu_24homw);
        int normalColor = getResources().getColor(R.color.anamenu);
        int pressedColor = getResources().getColor(R.color.anamenu_press);
		fab.setButtonColor(normalColor);
		fab.setButtonColorPressed(pressedColor);
        fab.setButtonColor(normalColor);
		fab.setButtonColorPressed(pressedColor);
		fab.setOnClickListener(new FabClickListener());

		setHasOptionsMenu(true);

		headerLayout = (RelativeLayout) view.findViewById(R.id.header2);
		headerLayout.setBackgroundColor(getResources().getColor(R.color.uyg_renk_siyah));
		
		headerNameText = (TextView) view.findViewById(R.id.txt_lay_sira);
		headerTypeText = (TextView) view.findViewById(R.id.txt_lay_kuladi);
		headerCountText = (TextView) view.findViewById(R.id.txt_lay_skor);

		headerNameText.setTextColor(Color.WHITE);
		headerTypeText.setTextColor(Color.WHITE);
		headerCountText.setTextColor(Color.WHITE);
        
		headerNameText.setTypeface(null);
		headerTypeText.setTypeface(null);
		headerCountText.setTypeface(null);
		android.graphics.Typeface boldTypeface = android.graphics.Typeface.defaultFromStyle(android.graphics.Typeface.BOLD);
		headerNameText.setTypeface(boldTypeface);
		headerTypeText.setTypeface(boldTypeface);
		headerCountText.setTypeface(boldTypeface);

		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		loadingText = (TextView) view.findViewById(R.id.txt_bekle);
		emptyText = (TextView) view.findViewById(R.id.txt_empty);
		emptyLayout = (RelativeLayout) view.findViewById(R.id.header_prog);

		listView = (ListView) view.findViewById(R.id.list);

		listView.setOnItemClickListener(new ChannelItemClickListener());

		// Other screens announce added or removed favourites with these two actions. onDestroyView
		// unregisters the receiver, so each created view registers exactly once.
		IntentFilter filter = new IntentFilter("media_fav_new_new");
		filter.addAction("media_fav_del_new");
		getActivity().registerReceiver(favoritesReceiver, filter);

		// The list stays in its loading state until arkaPlanIsleri.onPostExecute runs.
		reloadChannels();

		return view;
	}

	// A favourite added or removed elsewhere: read the list from SQLite again.
	private final BroadcastReceiver favoritesReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context c, Intent intent) {
			Utils.pendingItems = new ArrayList();
			reloadChannels();
		}
	};

	@Override
	public void onDestroyView() {
		// Pairs with the registerReceiver in onCreateView; without it the receiver would keep
		// calling reloadChannels on views that are gone.
		getActivity().unregisterReceiver(favoritesReceiver);
		super.onDestroyView();
	}

	/**
	 * Shows the loading state at once, then loads off the main thread. The rows appear in
	 * onPostExecute.
	 */
	private void reloadChannels() {
		showLoadingState();
		new arkaPlanIsleri().execute();
	}

	/**
	 * Shows only the spinner and its label; showResults swaps these for either the list or the
	 * empty label.
	 */
	private void showLoadingState() {

		headerLayout.setVisibility(View.INVISIBLE);
		
		progressBar.setVisibility(View.VISIBLE);
		loadingText.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.INVISIBLE);
		listView.setVisibility(View.INVISIBLE);
		
		headerNameText.setText("");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_tab, menu);

		// Get the search menu.
		SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));

		searchView.setIconifiedByDefault(true);

		// The listener keeps the SearchView so it can collapse it and hide the keyboard from its
		// window token.
		searchView.setOnQueryTextListener(new SearchQueryListener(searchView));

	}

	// This event is triggered when the search text is changed.
	class SearchQueryListener implements SearchView.OnQueryTextListener {
		/**
		 * Both callbacks filter only when the snapshot has rows. An empty query resets the filter
		 * so that every row is shown again.
		 */
		private final SearchView searchView;

		SearchQueryListener(SearchView sv) {
			searchView = sv;
		}

		/**
		 * For example, submitting "radyo" keeps only the rows whose upper-cased name contains
		 * "RADYO". An empty submit also clears and collapses the search box.
		 */
		@Override
		public boolean onQueryTextSubmit(String query) {

			// If filter() throws, filtering is cleared here so the next call falls back to showing
			// every row.
			if (filteredChannels.size() > 0) {
				filtering = true;
				try {
					adapter.filter(query);
				} catch (Exception e) {
					filtering = false;
				}
			}

			// Clears the search text and restores the full snapshot.
			if (query == null || query.equals("")) {
				searchView.setQuery("", false);
				searchView.setIconified(true);
				try {
					filtering = true;
					adapter.filter("");
				} catch (Exception e) {
					filtering = false;
				}
			}

			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

			return true;
		}

		@Override
		public boolean onQueryTextChange(String newText) {

			// Runs on every keystroke, so the rows narrow as the user types.
			if (filteredChannels.size() > 0) {
				filtering = true;
				try {
					adapter.filter(newText);
				} catch (Exception e) {
					filtering = false;
				}
			}

			// Clearing the text brings back the full snapshot and closes the keyboard.
			if (newText == null || newText.equals("")) {
				filtering = true;
				try {
					adapter.filter("");
				} catch (Exception e) {
					filtering = false;
				}
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
			}

			return true;
		}
	}

	// This event is triggered when the user selects an option menu item.
	/* (non-Javadoc)
	 * @see android.support.v4.app.Fragment#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
				// Sort the channels if sort option is selected.
			case R.id.menu_siralama:
				// The sort dialog is offered only when the list has rows. The method returns true
				// whatever the item, so the event is always consumed.
				if (listView.getCount() != 0)
					showSortDialog();
				break;
			default:
				break;
		}

		return true;
	}

	/**
	 * The dialog preselects the saved order under key "5" and passes it to SortChoiceListener, so
	 * picking the same entry again changes nothing.
	 */
	public void showSortDialog() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity(),R.style.AppSiralamaDialog);
		alt_bld.setTitle(R.string.title_sort);
		int sortKind = Menu_Giris.utils.getChannelOrder("5");
		alt_bld.setSingleChoiceItems(getResources().getStringArray(R.array.sortingFavori),sortKind, new SortChoiceListener(sortKind));
		alt_bld.setNegativeButton(getString(android.R.string.cancel),new SortDialogCancelListener());
		AlertDialog dialog = alt_bld.create();
		dialog.setOnShowListener(new SortDialogShowListener(dialog));
		dialog.show();
	}

	// Called from onResume; reloads the list when there are no pending items. The first resume
	// after onCreateView starts none, since onCreateView has started a load already.
	private void refreshOnResume() {
		if (resumed && Utils.pendingItems.size() == 0)
			reloadChannels();
		resumed = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshOnResume();
	}

	/**
	 * Loads the favourites off the main thread and shows them in onPostExecute. The dialog made in
	 * the constructor is never shown; showResults only dismisses it.
	 */
	public class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progressDialog;

		public arkaPlanIsleri() {
			super();
			// Calls getActivity(), so the task has to be built while the fragment is attached.
			progressDialog = new ProgressDialog(getActivity());
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {

			// A fresh list is made before each load so earlier rows are not kept. Note that this
			// writes the static field from the background thread.
			channels = new ArrayList<>();

			// pendingItems works as an in-memory copy of the favorites. The database is read only
			// when it is empty; channels is always filled from it, so both hold the same entries.
			if (Utils.pendingItems.size() == 0) {
				Utils.pendingItems = new ArrayList();
				db.open();
				Utils.pendingItems = db.getFavorites();
				channels.addAll(Utils.pendingItems);
				db.close();
			} else {
				channels.addAll(Utils.pendingItems);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// A reload may end after the view is gone (the app left or restarted meanwhile).
			if (isAdded())
				showResults(result);
		}

		/**
		 * Three outcomes: the error text, the sorted list, or the empty label when no favourites
		 * exist.
		 */
		protected void showResults(Void result) {

			progressBar.setVisibility(View.INVISIBLE);
			loadingText.setVisibility(View.INVISIBLE);

			if (errorMessage.toString().toString().length() > 0) {

				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(errorMessage);
			} else {

				if (channels.size() > 0) {

					// Saved order values: 0 is added date newest first, 1 is name A to Z, 2 is
					// name Z to A, and 3 is genre then name. Any other value leaves the stored
					// order as is.
					int sortKind = Menu_Giris.utils.getChannelOrder("5");

					if (sortKind == 0)
						Collections.sort(channels, eklemeSort);
					else if (sortKind == 1)
						Collections.sort(channels, aToZSort);
					else if (sortKind == 2)
						Collections.sort(channels,zToASort);
					else if (sortKind == 3)
						Collections.sort(channels,turSort);

					// The new adapter shares channels as its rows and copies them into
					// filteredChannels, so search starts from the full list.
					adapter = new CustomBaseAdapter(getActivity(), channels);
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);

					emptyText.setVisibility(View.INVISIBLE);
					emptyLayout.setVisibility(View.INVISIBLE);

					// The column header stays hidden when rows are shown; showLoadingState hides
					// it as well.
					headerLayout.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					emptyText.setVisibility(View.VISIBLE);
					if (errorMessage.toString().toString().length() > 0) {
						emptyText.setText(errorMessage);
					} else {
						emptyText.setText(getActivity().getResources()
								.getString(R.string.list_empty));
					}
				}
			}
			progressDialog.dismiss();
		}
	}

	/**
	 * Applies a newly chosen order to both the visible rows and the full snapshot, and stores it
	 * under key "5" for later loads.
	 */
	class SortChoiceListener implements
			DialogInterface.OnClickListener {
		private final int selectedIndex;

		SortChoiceListener(int current) {
			selectedIndex = current;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			// Picking the entry that is already saved only closes the dialog.
			if (selectedIndex != which) {

				Menu_Giris.utils.setChannelOrder("5", which);

				// Index 0 to 3 picks a comparator, matching the mapping used in showResults.
				Comparator<Kanal_Listesi> order = null;
				if (which == 0)
					order = eklemeSort;
				else if (which == 1)
					order = aToZSort;
				else if (which == 2)
					order = zToASort;
				else if (which == 3)
					order = turSort;

				// A search may have narrowed channels to the rows found, and the rebuilt adapter
				// copies the search snapshot from channels: the whole list, sorted the same way, is
				// put back as the snapshot, so clearing the search shows every row.
				ArrayList<Kanal_Listesi> all = filteredChannels;
				Collections.sort(channels, order);
				Collections.sort(all, order);
				// The constructor overwrites filteredChannels with a copy of the visible rows,
				// which is why the sorted full list is assigned back just after.
				adapter = new CustomBaseAdapter(getActivity(), channels);
				listView.setAdapter(adapter);
				filteredChannels = all;
			}
			dialog.dismiss();
		}

	}

	class SortDialogCancelListener implements
			DialogInterface.OnClickListener {

		SortDialogCancelListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	}

	/**
	 * Makes the dialog's button labels bold once the dialog is shown, because the buttons exist
	 * only from then on.
	 */
	class SortDialogShowListener implements DialogInterface.OnShowListener {

		private final AlertDialog dialog;

		SortDialogShowListener(AlertDialog alertDialog) {
			this.dialog = alertDialog;
		}

		@Override
		public void onShow(DialogInterface dialogInterface) {

			dialog.getButton(AlertDialog.BUTTON_POSITIVE)
					.setTypeface(null, Typeface.BOLD);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
					.setTypeface(null, Typeface.BOLD);
		}

	}

	/**
	 * Static so the adapter's row button can call it. The position is an index into channels,
	 * which is the list as it is shown.
	 */
	static void showItemMenu(View view, final int position) {

		PopupMenu itemPopupMenu = new PopupMenu(context, view);

		// Looks up the popup helper by reflection to call setForceShowIcon on it.
		try {
			Field[] fields = itemPopupMenu.getClass().getDeclaredFields();
			for (Field field : fields) {
				if ("mPopup".equals(field.getName())) {
					field.setAccessible(true);
					Object menuPopupHelper = field.get(itemPopupMenu);
					Class<?> classPopupHelper = Class.forName(menuPopupHelper
							.getClass().getName());
					Method setForceIcons = classPopupHelper.getMethod(
							"setForceShowIcon", boolean.class);
					// Passes false. Any reflection failure is ignored and the popup is shown the
					// normal way.
					setForceIcons.invoke(menuPopupHelper, false);
					break;
				}
			}
		} catch (Exception e) {
		}

		MenuInflater inflater = itemPopupMenu.getMenuInflater();
		inflater.inflate(R.menu.menu_favoriler, itemPopupMenu.getMenu());
		itemPopupMenu.setOnMenuItemClickListener(new ItemPopupMenuClickListener(position));
		itemPopupMenu.show();
	}

	/**
	 * Acts on the row at the captured position in channels. Removing rows before the menu item is
	 * picked can shift which row that index refers to.
	 */
	static class ItemPopupMenuClickListener implements
			PopupMenu.OnMenuItemClickListener {
		private final int position;

		ItemPopupMenuClickListener(int position) {
			this.position = position;
		}

		@Override
		public boolean onMenuItemClick(MenuItem item) {

			switch (item.getItemId()) {

				case R.id.menu_cal_bild:

					// Plays the row in the external player with mode 1, using its channel number
					// as the stream id and its URL.
					Menu_Giris.playerMode = 1;
					Menu_Giris.selectedStreamId = channels.get(position).getChannelNo();
					Menu_Giris.selectedStreamUrl = channels.get(position).getUrl();
					Menu_Giris.openExternalPlayer();
					
					break;
				case R.id.menu_sil:
					// Zero ids tell removeChannel to delete the stored favourite by this row's
					// country and channel number.
					removeChannel(position, 0, 0);
					break;
				case R.id.menu_hepsi_sil:
					clearAll();
					break;
				case R.id.menu_paylas:
					// Share the channel information.
					Menu_Giris.utils.shareApp(channels.get(position).getName(), false);
					break;
			}
			return true;
		}
	}

	// / Adds the specified channel to the favorites list.
	public static ArrayList addChannel(long country, long channelNo,
			long group, String name, String url, String frequency,
			String kbps, String countryName, String groupName,
			long addedDate, String logoUrl, String cityName, int media,
			String groupShortName, int logo,
			String metaUrl) {
		// Fills every field from the arguments, casting media and logo to byte so only their low 8
		// bits are kept; for example, 300 becomes 44. It then adds the channel to the cache and to
		// the visible list.
		Kanal_Listesi channel = new Kanal_Listesi();

		try {
			channel = new Kanal_Listesi();

			channel.setAddedDate(addedDate);
			channel.setCountry(country);
			channel.setChannelNo(channelNo);
			channel.setGroup(group);
			
			channel.setName(name);
			channel.setUrl(url);
			channel.setFrequency(frequency);
			
			channel.setKbps(kbps);
			channel.setCountryName(countryName);
			channel.setGroupName(groupName);
			channel.setLogoUrl(logoUrl);
			channel.setCityName(cityName);
			channel.setMedia((byte) media);
			channel.setGroupShortName(groupShortName);
			channel.setLogo((byte) logo);
			channel.setMetaUrl(metaUrl);
			
			// The cache gets the entry too, so the next load shows it without reading SQLite.
			Utils.pendingItems.add(channel);
			channels.add(channel);

			// The snapshot becomes the current rows including the new one, so a reset filter keeps
			// it.
			filteredChannels = new ArrayList<>();
			filteredChannels.clear();
			filteredChannels.addAll(channels);

			// The marker query rebuilds the rows from the snapshot and sorts them by the saved
			// order. If no adapter exists yet, the exception is swallowed and the entry stays only
			// in the two lists.
			adapter.filter("\u2514");
			if (channels.size() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.INVISIBLE);
				emptyLayout.setVisibility(View.INVISIBLE);
				headerLayout.setVisibility(View.GONE);
			}

		} catch (Exception e) {
		}

		// Returns the shared channels list itself, not a copy.
		return channels;
	}

	// / Removes the specified channel from the favorites list.
	public static void removeChannel(int pos, long catId, long strId) {

		try {

			// With both ids non-zero, the row is found by matching country and channel number, and
			// pos is kept if no row matches. That path does not call removeFavorite.
			int position = pos;

			if (catId != 0 && strId != 0) {
				for (int index = 0; index < channels.size(); index++) {
					if (catId == channels.get(index).getCountry()
							&& strId == channels.get(index).getChannelNo()) {
						position = index;
						break;
					}
				}
			} else {
				// Only this path deletes the stored favourite, using the country and channel
				// number of the row at pos.
				Menu_Giris.utils.removeFavorite(
						channels.get(position).getCountry(),
						channels.get(position).getChannelNo());
			}

			// The row's entry is removed from the cache and from the search snapshot as the same
			// object: the cache keeps the stored order, and a search may show only some rows. Any
			// exception, such as an index out of range, ends the method silently.
			Utils.pendingItems.remove(channels.get(position));
			filteredChannels.remove(channels.remove(position));

			// Rebuilds the rows from the trimmed snapshot, so a search in progress is dropped and
			// every remaining row is shown.
			adapter.filter("");

			// Empty label will be shown if there are no items in the channel
			// list
			if (channels.size() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				emptyText.setVisibility(View.VISIBLE);
				emptyText.setText(context.getResources().getString(
						R.string.list_empty));
			}

		} catch (Exception e) {
		}

	}

	// / Removes ALL items in favorites.
	static void clearAll() {

		try {

			// The cache, the rows and the snapshot are then emptied in that order, so a later
			// reload reads SQLite.
			Menu_Giris.utils.removeFavorite(0, 0);
			// Empty pending list
			Utils.pendingItems.clear();
			// Remove all channels from list items.
			channels.clear();

			// The copy of channels is empty here, so the snapshot ends empty.
			filteredChannels = new ArrayList<>();
			filteredChannels.clear();
			filteredChannels.addAll(channels);

			// Rebuilds the rows from the empty snapshot and refreshes the list, after which the
			// empty label is shown.
			adapter.filter("");

			// Display the label to show that there are no items in the favorite
			// list.
			emptyLayout.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(context.getResources().getString(
					R.string.list_empty));

		} catch (Exception e) {
		}

	}

	// Shows an error dialog when the entered URL can't be added.
	public void showClearDialog() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity(),R.style.AppSiralamaDialog);
		alt_bld.setTitle(getActivity().getResources().getString(
				R.string.invalid_url_title));
		alt_bld.setMessage(getActivity().getResources().getString(
				R.string.invalid_url_message));
		alt_bld.setPositiveButton(getString(android.R.string.ok),new ClearDialogOkListener());
		AlertDialog dialog = alt_bld.create();

		// The width comes from the display: on a 1080 px wide screen the dialog is 864 px wide,
		// and its height wraps the content.
		Window window = dialog.getWindow();
		// Use 80% of the screen width
		dialog.getWindow().setLayout((int) (window.getWindowManager()
				.getDefaultDisplay().getWidth() * 0.80),
				LinearLayout.LayoutParams.WRAP_CONTENT);

		dialog.setOnShowListener(new ClearDialogShowListener(dialog));
		dialog.show();
	}

	class ClearDialogOkListener implements
			DialogInterface.OnClickListener {

		ClearDialogOkListener() {

		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			dialog.dismiss();
		}

	}

	/**
	 * Bolds both buttons once the dialog is shown.
	 */
	class ClearDialogShowListener implements
			DialogInterface.OnShowListener {

		private final AlertDialog dialog;

		ClearDialogShowListener(AlertDialog alertDialog) {
			this.dialog = alertDialog;
		}

		@Override
		public void onShow(DialogInterface dialogInterface) {

			dialog.getButton(AlertDialog.BUTTON_POSITIVE)
					.setTypeface(null, Typeface.BOLD);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
					.setTypeface(null, Typeface.BOLD);
		}

	}

	// Launches the dialog to enter the URL of a channel
	public void showAddUrlDialog() {

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(getActivity(),R.style.AppSiralamaDialog);
		alt_bld.setTitle(getActivity().getResources().getString(R.string.enter_url));
		LayoutInflater li = getActivity().getLayoutInflater();

		View alertDialogLayout = li.inflate(R.layout.add_custom_url, null);
		alt_bld.setView(alertDialogLayout);
		final EditText urlText = (EditText) alertDialogLayout.findViewById(R.id.url_edittext);

		alt_bld.setPositiveButton(getString(android.R.string.ok), new UrlDialogOkListener(urlText));
		
		alt_bld.setNegativeButton(getString(android.R.string.cancel),new UrlDialogCancelListener());
		AlertDialog dialog = alt_bld.create();

		Window window = dialog.getWindow();
		// Use 80% of the screen width
		dialog.getWindow().setLayout((int) (window.getWindowManager()
				.getDefaultDisplay().getWidth() * 0.80),
				LinearLayout.LayoutParams.WRAP_CONTENT);

		dialog.setOnShowListener(new UrlDialogShowListener(dialog));
		dialog.show();
	}

	class UrlDialogOkListener implements DialogInterface.OnClickListener {
		private final EditText urlText;

		UrlDialogOkListener(EditText userInput) {
			this.urlText = userInput;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {

			String url = urlText.getText().toString().trim();
			if (url.length() > 0) {
				if (Menu_Giris.utils.isNetworkConnected()) {
					if (url.startsWith("http://") || url.startsWith("https://")) {

						// Uses -1 for the three ids and passes the trimmed URL as the name, the
						// URL and the final stream URL. The other fields are left empty or zero.
						Menu_Giris.utils.saveChannel(-1, -1, -1, urlText.getText()
								.toString().trim(), urlText.getText()
								.toString().trim(), "", "", "", "", "", "", 0,
								"", 0, urlText.getText().toString().trim());

						Menu_Giris.playChannel(-1, -1, -1, urlText
								.getText().toString().trim(), urlText.getText()
								.toString().trim(), "", "", "", "", "", "", 0,
								"", 0, urlText.getText().toString().trim());
					} else {
						// Returns right after, so the dialog is not dismissed a second time below.
						dialog.dismiss();
						showClearDialog();
						return;
					}

				} else {
					dialog.dismiss();
					showClearDialog();
					return;
				}
			}
			dialog.dismiss();
		}
	}

	class UrlDialogCancelListener implements
			DialogInterface.OnClickListener {

		UrlDialogCancelListener() {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}

	}

	class UrlDialogShowListener implements DialogInterface.OnShowListener {

		private final AlertDialog dialog;

		UrlDialogShowListener(AlertDialog alertDialog) {
			this.dialog = alertDialog;
		}

		@Override
		public void onShow(DialogInterface dialogInterface) {

			dialog.getButton(AlertDialog.BUTTON_POSITIVE)
					.setTypeface(null, Typeface.BOLD);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
					.setTypeface(null, Typeface.BOLD);
		}

	}

	/**
	 * Holds a row's views so that recycled rows skip the findViewById calls.
	 */
	static class ViewHolder {
		TextView nameText;
		TextView typeText;
		TextView countText;
		ImageView logoImage;
		ImageView menuButton;
	}

	/**
	 * Binds the shared row list to the list view and implements search through filter(). The row
	 * list and the snapshot are kept as separate lists so the rows can be rebuilt from the
	 * snapshot.
	 */
	@SuppressLint("InflateParams")
	public static class CustomBaseAdapter extends BaseAdapter {

		/**
		 * Static, so each new adapter replaces the row list for every instance.
		 */
		private static ArrayList items;
		private LayoutInflater inflater;

		public CustomBaseAdapter(Context context, ArrayList array) {

			// Keeps the caller's list itself; the fragment passes channels, so items.clear() in
			// filter() also empties channels.
			items = array;
			inflater = LayoutInflater.from(context);

			// Starts the search snapshot as a copy, so clearing items later does not empty it.
			filteredChannels = new ArrayList<>();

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
			// The id is the row index, so it shifts when rows are removed or filtered.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Inflates a row only when no recycled view is given, and keeps its holder in the
			// view's tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_kanallar_row,null);
				holder = new ViewHolder();
				holder.logoImage = (ImageView) convertView
						.findViewById(R.id.view);
				holder.nameText = (TextView) convertView
						.findViewById(R.id.txt_kanal_adi);
				holder.typeText = (TextView) convertView
						.findViewById(R.id.txt_grup_adi);
				holder.countText = (TextView) convertView
						.findViewById(R.id.txt_sehir_adi);
				holder.menuButton = (ImageView) convertView
						.findViewById(R.id.overflow_menu_button);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every line below reads the row from this one field.
			currentChannel = (Kanal_Listesi) items.get(position);

			// Show the subtitle after the name when there is one
			if (currentChannel.getFrequency().toString().trim().length() > 0)
				holder.nameText.setText(currentChannel.getName() +" - "+ currentChannel.getFrequency());
			else
				holder.nameText.setText(currentChannel.getName());

			holder.typeText.setText(currentChannel.getGroupName());
			holder.countText.setText(currentChannel.getCityName());

			boolean isImageFound = false;

			if (currentChannel.getLogoUrl() != null
					&& currentChannel.getLogoUrl().toString().trim().length() > 0) {

				// Clears the round background a recycled row may keep from a letter icon before
				// Picasso loads the logo. The placeholder image is used while loading and on
				// error.
				holder.logoImage.setBackground(null);

				Picasso.with(context).load(currentChannel.getLogoUrl())
						.placeholder(R.drawable.ic_placeholder)
						.error(R.drawable.ic_placeholder).into(holder.logoImage);

				isImageFound = true;
			}

			// Without a logo URL, shows a letter icon instead
			if (!isImageFound) {
				// The letter icon is built from the group short name and the stored logo byte.
				letterIcon = PlayerUtility.createTextDrawable(currentChannel.getGroupShortName(), currentChannel.getLogo());
				holder.logoImage.setBackground(context.getResources().getDrawable(R.drawable.drawable_player_station_icon));
				holder.logoImage.setImageDrawable(letterIcon);
			}

			// A new listener with this row's position is set each time, so a recycled view never
			// opens the menu for its old row.
			holder.menuButton
					.setOnClickListener(new AdapterMenuClickListener(position));

			return convertView;
		}

		// Filters the list items if text is entered to the search box.
		public void filter(String queryText) {

			// With an empty snapshot the query is ignored, and items is cleared and stays empty.
			if (filteredChannels.size() == 0)
				filtering = false;

			try {

				// Clearing items empties channels too, because they are the same list; every
				// branch below refills it from the snapshot.
				items.clear();

				// A query applies only when a caller set filtering just before; otherwise every
				// snapshot row comes back.
				if (filtering) {
					if (queryText.length() > 0) {
						// Search for the entered query in channels list.
						for (Kanal_Listesi channel : filteredChannels) {

							if (channel.getName()
									.toUpperCase()
									.contains(
											queryText.toString().trim()
													.toUpperCase())) {
								items.add(channel);
							}

						}
					} else {
						items.addAll(filteredChannels);
					}

					// Clears the flag so that later calls such as removeChannel's filter("") show
					// every row.
					filtering = false;
					listView.setSelection(0);
					// Asks the list to redraw now: it is measured and laid out at exactly 100 by
					// 100 px after the data change.
					int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
					notifyDataSetChanged();
					listView.measure(spec, spec);
					listView.layout(0, 0, 100, 100);

				} else {
					// Refills every row, so deleting a row or adding one drops any active search.
					items.addAll(filteredChannels);
					listView.setSelection(0);
					int spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
					notifyDataSetChanged();
					listView.measure(spec, spec);
					listView.layout(0, 0, 100, 100);

					// Only the marker query re-sorts, and only on the non-filtering path with a
					// non-empty list. The rows were already refilled above, so the list is told
					// again after this sort.
					if ((queryText.toString().trim().equals("\u2514"))
							&& channels.size() > 0) {

						int sortKind = Menu_Giris.utils.getChannelOrder("5");

						if (sortKind == 0)
							Collections.sort(channels, eklemeSort);
						else if (sortKind == 1)
							Collections.sort(channels, aToZSort);
						else if (sortKind == 2)
							Collections.sort(channels,zToASort);
						else if (sortKind == 3)
							Collections.sort(channels,turSort);
						notifyDataSetChanged();
					}
				}
			} catch (Exception e) {
				filtering = false;
			}
		}

		/**
		 * Opens the popup menu for the row at the position captured when the row was bound.
		 */
		class AdapterMenuClickListener implements View.OnClickListener {
			private final int position;

			AdapterMenuClickListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				Favoriler.showItemMenu(v, position);
			}

		}

	}

	/**
	 * Saves the clicked row as the current channel, then plays it. Any exception, such as a
	 * position past the end of channels, is swallowed.
	 */
	class ChannelItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {

			try {

				String movieUrl = "";
				// A non-blank meta URL is the stream played; otherwise the plain URL is used. Both
				// are trimmed.
				if (channels.get(position).getMetaUrl().toString().trim().length() == 0)
					movieUrl = channels
							.get(position).getUrl().toString().trim();
				else
					movieUrl = channels
							.get(position).getMetaUrl().toString().trim();

				// The save and play calls take the same 15 arguments in the same order, ending
				// with the chosen stream URL.
				Menu_Giris.utils.saveChannel(
						channels.get(position).getCountry(),
						channels.get(position).getChannelNo(),
						channels.get(position).getGroup(),
						channels.get(position).getName(),
						channels.get(position).getUrl(),
						channels.get(position).getFrequency(),
						channels.get(position).getKbps(),
						channels.get(position).getCountryName(),
						channels.get(position).getGroupName(),
						channels.get(position).getLogoUrl(),
						channels.get(position).getCityName(),
						channels.get(position).getMedia(),
						channels.get(position).getGroupShortName(),
						channels.get(position).getLogo(), movieUrl);


				Menu_Giris.playChannel(
						channels.get(position).getCountry(),
						channels.get(position).getChannelNo(),
						channels.get(position).getGroup(),
						channels.get(position).getName(),
						channels.get(position).getUrl(),
						channels.get(position).getFrequency(),
						channels.get(position).getKbps(),
						channels.get(position).getCountryName(),
						channels.get(position).getGroupName(),
						channels.get(position).getLogoUrl(),
						channels.get(position).getCityName(),
						channels.get(position).getMedia(),
						channels.get(position).getGroupShortName(),
						channels.get(position).getLogo(), movieUrl);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * The floating button opens the add-by-URL dialog.
	 */
	class FabClickListener implements View.OnClickListener {

		FabClickListener() {
		}

		@Override
		public void onClick(View v) {
			showAddUrlDialog();
		}
	}

	/**
	 * Order 0 in the sort dialog: newest first by added date.
	 */
	class EklemeSort implements Comparator<Kanal_Listesi> {
		@Override
		public int compare(Kanal_Listesi obj1, Kanal_Listesi obj2) {
			return compareAdded(obj1, obj2);
		}

		public int compareAdded(Kanal_Listesi obj1, Kanal_Listesi obj2) {

			// For example, with dates 5 and 3 the compare returns -1, so the entry with 5 comes
			// first.
			long id1 = Long.valueOf(obj1.getAddedDate());
			long id2 = Long.valueOf(obj2.getAddedDate());

			// larger values first
			if (id2 < id1) {
				return -1;
			} else if (id1 == id2) {
				return 0;
			}
			else {
				return 1;
			}
		}
	}

	/**
	 * Order 1: name A to Z.
	 */
	class aToZSort implements Comparator<Kanal_Listesi> {
		@Override
		public int compare(Kanal_Listesi obj1, Kanal_Listesi obj2) {
			return compareNameAscending(obj1, obj2);
		}

		public int compareNameAscending(Kanal_Listesi obj1, Kanal_Listesi obj2) {

			try {
				// A Turkish collator at PRIMARY strength ignores accents and case. The names are
				// also upper-cased before comparing.
				java.text.Collator comparator = java.text.Collator
						.getInstance(new java.util.Locale("tr", "TR"));
				comparator.setStrength(java.text.Collator.PRIMARY);

				return comparator.compare(obj1.getName().toUpperCase(),
						obj2.getName().toUpperCase());
			} catch (Exception e) {
				// If a name is null, the exception is caught and the pair counts as equal.
				return 0;
			}
		}
	}

	/**
	 * Order 2: name Z to A.
	 */
	class zToASort implements Comparator<Kanal_Listesi> {
		@Override
		public int compare(Kanal_Listesi obj1, Kanal_Listesi obj2) {
			return compareNameDescending(obj1, obj2);
		}

		public int compareNameDescending(Kanal_Listesi obj1, Kanal_Listesi obj2) {

			try {

				java.text.Collator comparator = java.text.Collator
						.getInstance(new java.util.Locale("tr", "TR"));
				comparator.setStrength(java.text.Collator.PRIMARY);

				// The arguments are swapped compared with aToZSort, which reverses the order.
				return comparator.compare(obj2.getName().toUpperCase(),
						obj1.getName().toUpperCase());
			} catch (Exception e) {
				return 0;
			}
		}
	}

	/**
	 * Order 3: genre first, then name within the same genre; both use the Turkish PRIMARY
	 * collator.
	 */
	class TurSort implements Comparator<Kanal_Listesi> {
		@Override
		public int compare(Kanal_Listesi obj1, Kanal_Listesi obj2) {
			return compareTurkish(obj1, obj2);
		}

		public int compareTurkish(Kanal_Listesi obj1, Kanal_Listesi obj2) {
			int collationResult = 0;
			try {
				java.text.Collator comparator = java.text.Collator
						.getInstance(new java.util.Locale("tr", "TR"));
				comparator.setStrength(java.text.Collator.PRIMARY);

				// Compares genres
				collationResult = comparator.compare(obj1.getGroupName()
						.toUpperCase(), obj2.getGroupName().toUpperCase());
				// Only equal genres fall through to the name compare, so "Pop/B" sorts before
				// "Rock/A".
				if (collationResult == 0) {
					// Compares names if genres are the same
					collationResult = comparator.compare(obj1.getName()
							.toUpperCase(), obj2.getName().toUpperCase());
					if (collationResult == 0)
						return 0;
				}
				return collationResult;
			} catch (Exception e) {
				return 0;
			}
		}
	}

}
