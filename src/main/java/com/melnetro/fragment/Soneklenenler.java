package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.melnetro.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.NameGenerator;

/**
 * Fragment listing channels read through a stored procedure. Most state is static so the adapter,
 * listeners and comparators in the sibling classes can reach it without an instance. A second
 * onCreateView overwrites the shared views and lists.
 */
@SuppressLint("DefaultLocale")
public class Soneklenenler extends Fragment implements Fragment_Resume {

	/**
	 * Set to true just before adapter.filter runs with a query. filter clears it again, so it
	 * marks one pending filter pass.
	 */
	static boolean filtering = false;
	static ListView listView;
	static ArrayList channels = new ArrayList<>();
	static ArrayList originalList;
	static Context context;
	static Soneklenenler$CustomBaseAdapter adapter;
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
	private String procedureName;
	static Kanal_Listesi currentChannel;
	private static boolean resumed = false;
	private static TextView titleText;
	private static TextView artistText;
	private static TextView detailText;
	static TextDrawable defaultIcon;
	/**
	 * Empty means the last load reported no error. Any text here is shown in place of the list by
	 * showResult.
	 */
	public static String errorMessage = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		getActivity().setTheme(R.style.AppTheme_Other);
		View rootView = inflater.inflate(R.layout.fragment_kanallar_layout,
				container, false);
		context = getActivity();
		// The stored procedure name is assembled from single characters of generated strings
		procedureName = NameGenerator.buildRandomToken().toString().trim()
				.substring(0, 1);
		// Each substring needs a long enough trimmed string. substring(6, 7) needs at least 7
		// characters, or StringIndexOutOfBoundsException is thrown from onCreateView.
		procedureName = procedureName
				+ (NameGenerator.buildRandomCode().toString().trim()
						.substring(3, 4));
		procedureName = procedureName
				+ (NameGenerator.buildRandomToken().toString().trim()
						.substring(5, 6));
		procedureName = procedureName
				+ (NameGenerator.buildRandomCode().toString().trim()
						.substring(6, 7));
		// Statics outlive an earlier instance of this fragment, so the flags are reset for the new
		// view.
		resumed = false;
		filtering = false;
		reloadRequested = false;
		refreshing = false;
		// New lists so a recreated view never shows channels from an earlier load.
		originalList = new ArrayList();
		channels = new ArrayList();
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
		refreshButton.setOnClickListener(new Soneklenenler$1(this));
		listView.setOnItemClickListener(new Soneklenenler$2(this));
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
	 * Shows the loading state, then runs arkaPlanIsleri. That task fills channels off the main
	 * thread and rebuilds the list in onPostExecute.
	 */
	final void loadChannels() {
		showLoading();
		new Soneklenenler$arkaPlanIsleri(this).execute();
	}

	/**
	 * Hides the list and header while the progress bar runs. showResult sets the final visibility.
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
		SearchManager localObject = (SearchManager) getActivity()
				.getSystemService(Context.SEARCH_SERVICE);
		final MenuItem localMenuItem = menu.findItem(R.id.menu_search);
		SearchView localSearchView = (SearchView) MenuItemCompat.getActionView(localMenuItem);
		localSearchView.setSearchableInfo(localObject
				.getSearchableInfo(getActivity().getComponentName()));
		localSearchView.setIconifiedByDefault(true);
		// The listener keeps the SearchView so it can clear the query and hide the keyboard.
		localSearchView.setOnQueryTextListener(new Soneklenenler$3(this, localSearchView));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.menu_siralama:
			// With no rows there is nothing to reorder, so the sort dialog is not opened.
			if (listView.getCount() != 0) {
				showSortDialog();
			}
			break;
		default:
			break;
		}
		return true;
	}

	public void showSortDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity(), R.style.AppSiralamaDialog);
		builder.setTitle(getActivity().getResources().getString(
				R.string.title_sort_recent));
		// The same "6" argument goes to setChannelOrder in Soneklenenler$4. Both read and write
		// this screen's saved choice, which also preselects the dialog item.
		int choiceItem = Menu_Giris.utils.getChannelOrder("6");
		builder.setSingleChoiceItems(getResources().getStringArray(
				R.array.sort_array), choiceItem,
				new Soneklenenler$4(this, choiceItem));
		builder.setNegativeButton(getString(android.R.string.cancel),
				new Soneklenenler$5(this));
		final AlertDialog dialog = builder.create();
		dialog.setOnShowListener(new Soneklenenler$6(this, dialog));
		dialog.show();
	}

	/**
	 * Static so row buttons in the adapter can open it. position indexes channels as currently
	 * filtered and sorted.
	 */
	static void showItemMenu(View v, final int position) {
		PopupMenu popup = new PopupMenu(context, v);
		// Reach the popup helper through reflection to switch off forced icons
		try {
			Field[] fields;
			int j = (fields = popup.getClass().getDeclaredFields()).length;
			for (int i = 0; i < j; i++) {
				Field f = fields[i];
				// Only a field named mPopup is used. If none matches, nothing changes, and any
				// reflection error is swallowed, leaving the default icon behaviour.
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
		popup.setOnMenuItemClickListener(new Soneklenenler$7(position));
		popup.show();
	}

	/**
	 * Runs on the background thread. It calls the procedure with argument 1 and maps the first
	 * result set to Kanal_Listesi rows. It never throws: a failure sets errorMessage and returns
	 * the rows read so far, possibly none.
	 */
	final ArrayList fetchChannels() {
		ArrayList channels = new ArrayList();
		Kanal_Listesi channel = new Kanal_Listesi();
		errorMessage = "";
		// Utils.statement and Utils.resultSet are shared statics. Nulling them first keeps the
		// finally block from closing objects left by an earlier call.
		Utils.statement = null;
		Utils.resultSet = null;
		Connection connection = null;
		try {
			Class.forName(Menu_Giris.utils.driverClass).newInstance();
			// The timeout is in seconds and applies to every DriverManager connection in the
			// process.
			DriverManager.setLoginTimeout(25);
			String connectionString = Menu_Giris.utils.connectionUrl;
			String username = String.valueOf(NameGenerator.buildSecondName());
			String password = String.valueOf(NameGenerator.buildThirdName());
			connection = DriverManager.getConnection(connectionString, username, password);
			// JDBC call escape for a procedure with one input parameter.
			String prosedur = "{call " + procedureName + "(?)}";
			Utils.statement = connection.prepareCall(prosedur, ResultSet.TYPE_SCROLL_INSENSITIVE,
					ResultSet.CONCUR_READ_ONLY);
			Utils.statement.setLong(1, 1);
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
				isResultSet = Utils.statement.getMoreResults();
			}
			// Both objects are closed here and again in finally. Closing an already closed JDBC
			// result set or statement does nothing.
			if (Utils.resultSet != null) {
				try {
					Utils.resultSet.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(2131492975);
				}
			}
			if (Utils.statement != null) {
				try {
					Utils.statement.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(2131492975);
				}
			}
		} catch (Exception e) {
			// Any failure, from loading the driver to reading rows, sets the user-facing error
			// text.
			errorMessage = this.getResources().getString(2131492975);
		} finally {
			if (Utils.resultSet != null) {
				try {
					Utils.resultSet.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(2131492975);
				}
			}
			if (Utils.statement != null) {
				try {
					Utils.statement.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(2131492975);
				}
			}
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					errorMessage = this.getResources().getString(2131492975);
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
	 * Adds the channel at position in the current channels order to favorites. An existing
	 * favorite, checked by country and channel number, only gets a message.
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
			// A zero result from addFavorite shows no message and changes nothing else.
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

}
