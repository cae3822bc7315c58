/*
 * Shows a list of channel groups read from a database stored procedure over JDBC, with search
 * filtering and four sort orders. onCreateView builds the views and calls loadData, which shows
 * the loading state and runs arkaPlanIsleri. Its background step fills the static groups list from
 * the Utils.favoriteItems cache, calling fetchGroups when the cache is empty or a reload was asked
 * for. Its post step sorts by the stored order, installs a CustomBaseAdapter and swaps the loading
 * views for the list. The nested listeners, adapter and comparators share state through the static
 * fields, and tapping a row opens Kanallar for that group's id.
 */
package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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
import com.melnetro.active.Kanallar;
import com.melnetro.data.Kanal_SehirveGrup;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.PlayerUtility;
import com.melnetro.util.Utils;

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

@SuppressLint("DefaultLocale")
public class Turler extends Fragment implements Fragment_Resume {
	/**
	 * Scratch value that each getView call overwrites with the drawable of the row it is binding.
	 */
	static TextDrawable logoDrawable;
	/**
	 * Replaced on every load and every sort; the search listener filters through whichever adapter
	 * is current.
	 */
	static CustomBaseAdapter adapter;
	/**
	 * Scratch value that each getView call overwrites with the group of the row it is binding.
	 */
	static Kanal_SehirveGrup currentGroup;
	private static TextView titleText,subtitleText,detailText;
	/**
	 * procedureName is built once per onCreateView and is placed into the call query by
	 * fetchGroups.
	 */
	private String procedureName;TextView statusText;
	static ListView listView;
	/**
	 * The list the adapter shows: the adapter keeps this same list object and filter rewrites it
	 * in place, so a position from RowClickListener indexes the row the user saw.
	 */
	static ArrayList groups=new ArrayList();
	ProgressBar progressBar;
	ImageView reloadButton;
	/**
	 * Set by the reload button so the background step bypasses the cache; cleared at the end of
	 * showResult.
	 */
	boolean refreshRequested=false;
	/**
	 * Empty means no error; fetchGroups and the background step set it, and showResult checks it
	 * before looking at the rows.
	 */
	public static String errorMessage="";
	 RelativeLayout statusLayout, headerLayout ;
	/**
	 * Unfiltered copy of the groups that filter searches; the CustomBaseAdapter constructor
	 * rebuilds it from the list it is given.
	 */
	static ArrayList allItems;
	/**
	 * Set to true just before each filter call and reset to false by filter or by a failed filter
	 * call.
	 */
	static boolean searching=false;
	/**
	 * True only when a ConnectivityManager exists and reports an active network that is connected
	 * or connecting; false otherwise.
	 */
	protected boolean isNetworkAvailable(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting() : false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		getActivity().setTheme(R.style.AppTheme_Other);
		View rootView = inflater.inflate(R.layout.fragment_kanallar_sehir_tur_layout, container, false);
		// Builds a three-character name from one character at a fixed position of each generated
		// value; substring throws if a value is shorter than the position it reads.
		procedureName=NameGenerator.buildRandomToken().toString().trim().substring(0, 1);
		procedureName=procedureName+NameGenerator.buildRandomCode().toString().trim().substring(3, 4);
		procedureName=procedureName+NameGenerator.buildRandomToken().toString().trim().substring(4, 5);
		// The static fields outlive any one fragment, so each new view resets the search flag and
		// both lists before loading.
		searching=false;refreshRequested=false;
		allItems=new ArrayList();
		groups=new ArrayList();
		setHasOptionsMenu(true);
		reloadButton=(ImageView)rootView.findViewById(R.id.img_yenile);
		headerLayout=(RelativeLayout)rootView.findViewById(R.id.header2);
		headerLayout.setBackgroundColor(getResources().getColor(R.color.header2_baslik));
		titleText=(TextView)rootView.findViewById(R.id.txt_lay_sira);
		subtitleText=(TextView)rootView.findViewById(R.id.txt_lay_kuladi);
		detailText=(TextView)rootView.findViewById(R.id.txt_lay_skor);
		titleText.setTextColor(Color.WHITE);
		subtitleText.setTextColor(Color.WHITE);
		detailText.setTextColor(Color.WHITE);
		// Each header text is cleared to the default typeface and then set to the bold default
		// typeface.
		titleText.setTypeface(null);
		subtitleText.setTypeface(null);
		detailText.setTypeface(null);
		Typeface tf = Typeface.defaultFromStyle(Typeface.BOLD);
		titleText.setTypeface(tf);
		subtitleText.setTypeface(tf);
		detailText.setTypeface(tf);	
		progressBar=(ProgressBar)rootView.findViewById(R.id.progressBar);
		statusText=(TextView)rootView.findViewById(R.id.txt_bekle);
		statusLayout = (RelativeLayout) rootView.findViewById(R.id.header_prog);
		listView=(ListView)rootView.findViewById(R.id.list);
		reloadButton.setOnClickListener(new RetryClickListener(this));
		listView.setOnItemClickListener(new RowClickListener(this));
		
		// Starts the asynchronous load before the view is returned; the result is applied later on
		// the main thread by showResult.
		loadData();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	final void loadData(){
		// Hides the list and shows the progress views first; showResult later decides which of
		// them stay visible.
		showLoading();
		new arkaPlanIsleri(this).execute(new Void[0]);
	}
	
	private void showLoading(){
		// Loading state: header, list and reload button hidden, progress bar and status text
		// shown, title cleared.
		headerLayout.setVisibility(View.INVISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		reloadButton.setVisibility(View.INVISIBLE);
		statusText.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.INVISIBLE);
		titleText.setText("");
	}
	@Override
	 public void onCreateOptionsMenu(Menu menu1, MenuInflater inflater1) {
	    // The search action view gets the activity's searchable configuration, starts collapsed
	    // and sends every query change and submit to SearchQueryListener.
	    inflater1.inflate(R.menu.menu_tab, menu1);
	    SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
	    SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu1.findItem(R.id.menu_search));
	    searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
	    searchView.setIconifiedByDefault(true);
	    searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
	}
	    @Override
	public  boolean onOptionsItemSelected(MenuItem item){
		// Opens the sort dialog only when the list has rows, and returns true for every item, so
		// the selection is always treated as handled here.
		super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
		case R.id.menu_siralama:if(listView.getCount()!=0){showSortDialog();}break;
		default:   break;         
		}         
		return true;  
		}
	   /**
	    * Runs on the background thread. Connects with a 25-second login timeout, calls the
	    * procedure with the single long argument 1, and maps each row of the first result set to a
	    * group. On any exception errorMessage is set and the rows read so far are returned.
	    */
	   final ArrayList fetchGroups(){
		   ArrayList genres=new ArrayList();
			Kanal_SehirveGrup genre=new Kanal_SehirveGrup();
			errorMessage="";
			// The statement and result set live in shared static fields of Utils; clearing them
			// first keeps the finally block from closing objects left from an earlier call.
			Utils.statement=null;
		    Utils.resultSet=null;
		    Connection connection=null;
		    try{
		    	Class.forName(Menu_Giris.utils.driverClass).newInstance();
				DriverManager.setLoginTimeout(25);
				connection = DriverManager.getConnection(Menu_Giris.utils.connectionUrl,String.valueOf(NameGenerator.buildSecondName()),String.valueOf(NameGenerator.buildThirdName()));
				// With a procedure name of XYZ the call text is {call XYZ(?)}.
				String query = "{call "+procedureName+"(?)}";
				Utils.statement=connection.prepareCall(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				Utils.statement.setLong(1,1);
				boolean hasResultSet = Utils.statement.execute();
				// skip results until the first result set, read all its rows and stop
				while(true){
		 			   if (hasResultSet) {
							Utils.resultSet = Utils.statement.getResultSet();
							while(Utils.resultSet.next()){
								genre=new Kanal_SehirveGrup();
								genre.setId(Utils.resultSet.getLong("kanal_grup"));
								genre.setName(Utils.resultSet.getString("grup_adi"));
								genre.setCount(Utils.resultSet.getLong("grupsay"));
								// The logo column is read as a single byte, which getView passes
								// to PlayerUtility.createTextDrawable together with the short
								// name.
								genre.setLogo(Utils.resultSet.getByte("logo"));
								genre.setShortName(Utils.resultSet.getString("kanal_grup_kisa_ad"));
								genres.add(genre);
							}
							break;
						}
						hasResultSet = Utils.statement.getMoreResults();
		 		   }
			}catch(Exception e){errorMessage=getResources().getString(R.string.verisecebosluk);
		 		   }finally{
					   // Closes result set, statement and connection in reverse order of opening;
					   // a close failure also sets errorMessage, even when every row was read.
					   if (Utils.resultSet!= null) {
							try {
								Utils.resultSet.close();
							} catch (SQLException e) {
								errorMessage=getResources().getString(R.string.verisecebosluk);
							}
						}
						if (Utils.statement!= null) {
							try {
								Utils.statement.close();
							} catch (SQLException e) {
								errorMessage=getResources().getString(R.string.verisecebosluk);
							}
						} 
						if (connection!= null) {
							try {
								connection.close();
							} catch (SQLException e) {
								errorMessage=getResources().getString(R.string.verisecebosluk);
							}
						}
					}
		    return genres;
		   } 
	   public void showSortDialog(){
		   // Single-choice dialog over sort_array, with the stored order preselected.
		   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppSiralamaDialog);
	       builder.setTitle(getActivity().getResources().getString(R.string.title_sort));
	       // Stored order under key "3": 0 and 3 sort by station count then name, 1 by name
	       // ascending, 2 by name descending.
	       int mSelectedItem = Menu_Giris.utils.getChannelOrder("3");
	       int checkedItem = mSelectedItem;
	       builder.setSingleChoiceItems(getResources().getStringArray(R.array.sort_array), mSelectedItem,new SortChoiceListener(this, checkedItem));
	       builder.setNegativeButton(getString(android.R.string.cancel),new SortCancelListener(this));
	       final AlertDialog dialog = builder.create();
	       // The buttons exist only once the dialog is shown, so the bolding is done in the show
	       // listener, which is attached before show.
	       dialog.setOnShowListener(new SortDialogShowListener(this, dialog));
		  dialog.show();	
	     }

	/**
	 * Reload button: sets the loading text, marks the next load to bypass the cache, and starts
	 * loadData.
	 */
	static class RetryClickListener implements View.OnClickListener {
		final Turler owner;

		RetryClickListener(Turler turler) {
			owner = turler;
		}

		@Override
		public void onClick(View view) {
			owner.statusText.setText(owner.getActivity().getResources()
					.getString(R.string.yukleme));
			owner.refreshRequested = true;
			owner.loadData();
		}
	}

	/**
	 * Opens the channel list for the tapped group, or shows a short toast when there is no
	 * network.
	 */
	static class RowClickListener implements AdapterView.OnItemClickListener {
		final Turler owner;

		RowClickListener(Turler turler) {
			owner = turler;
		}

		@Override
		public void onItemClick(AdapterView parent, View view, int position,
				long id) {
			if (!owner.isNetworkAvailable()) {
				Toast.makeText(
						owner.getActivity(),
						owner.getResources().getString(
								R.string.internetbaglantinikontrolet),
						Toast.LENGTH_SHORT).show();
			} else {
				// Kanallar reads its mode and the selected group id from these static fields, so
				// they are set before the activity is started.
				Kanallar.listMode = 1;
				Kanallar.selectedId = ((Kanal_SehirveGrup) Turler.groups
						.get(position)).getId();
				Intent intent = new Intent(owner.getActivity(),
						Kanallar.class);
				owner.startActivity(intent);
			}

		}
	}

	/**
	 * Feeds the search text to the adapter's filter and collapses the keyboard when the query is
	 * cleared or submitted.
	 */
	static class SearchQueryListener implements SearchView.OnQueryTextListener {
		final Turler owner;
		private final SearchView searchView;

		SearchQueryListener(Turler turler, SearchView searchview) {
			owner = turler;
			searchView = searchview;
		}

		@Override
		public boolean onQueryTextChange(String newText) {
			// Filtering runs only when there is an unfiltered list; if filter throws, the flag is
			// reset so the next call starts clean.
			if (Turler.allItems.size() > 0) {
				Turler.searching = true;
				try {
					Turler.adapter.filter(newText);
				} catch (Exception e) {
					Turler.searching = false;
				}
			}
			// Empty text restores the full list and hides the soft keyboard; e.g. deleting the
			// last letter of "pop" shows every group again.
			if (newText == null || newText.equals("")) {
				Turler.searching = true;
				try {
					Turler.adapter.filter("");
				} catch (Exception ex) {
					Turler.searching = false;
				}
				InputMethodManager imm = (InputMethodManager) owner
						.getActivity().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

			}
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String query) {
			if (Turler.allItems.size() > 0) {
				Turler.searching = true;
				try {
					Turler.adapter.filter(query);
				} catch (Exception e) {
					Turler.searching = false;
				}
			}
			// An empty submit also clears the field and collapses the search view back to its icon
			// before restoring the full list.
			if (query == null || query.equals("")) {
				searchView.setQuery("", false);
				searchView.setIconified(true);
				try {
					Turler.searching = true;
					Turler.adapter.filter("");
				} catch (Exception ex) {
					Turler.searching = false;
				}
			}
			// The keyboard is hidden on every submit, with or without a query.
			InputMethodManager imm = (InputMethodManager) owner
					.getActivity().getSystemService(
							Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
			return true;
		}
	}

	/**
	 * Applies the chosen sort: it saves the choice, sorts the shown and unfiltered lists with the
	 * matching comparator, and rebuilds the adapter.
	 */
	static class SortChoiceListener implements DialogInterface.OnClickListener {
		final Turler owner;
		private final int selectedIndex;

		SortChoiceListener(Turler turler, int i) {
			owner = turler;
			selectedIndex = i;
		}

		@Override
		public void onClick(DialogInterface dialogInterface, int which) {
			// selectedIndex is the order preselected when the dialog opened, so picking it again
			// only dismisses the dialog.
			if (selectedIndex != which) {
				Menu_Giris.utils.setChannelOrder("3", which);
				Comparator order = null;
				if (which == 0) {
					order = new VarsayilanSort(owner);
				} else if (which == 1) {
					order = new aToZSort(owner);
				} else if (which == 2) {
					order = new zToASort(owner);
				} else if (which == 3) {
					order = new IstasyonSayisi(owner);
				}
				// A search may have narrowed groups to the rows found, and the new adapter copies
				// allItems from groups: the whole list, sorted the same way, is put back as allItems,
				// so later searches keep this order and clearing the search shows every row.
				ArrayList all = Turler.allItems;
				Collections.sort(Turler.groups, order);
				Collections.sort(all, order);
				Turler.adapter = new CustomBaseAdapter(
						owner.getActivity(), Turler.groups);
				Turler.listView.setAdapter(Turler.adapter);
				Turler.allItems = all;
			}
			dialogInterface.dismiss();
		}
	}

	static class SortCancelListener implements DialogInterface.OnClickListener {
		final Turler owner;

		SortCancelListener(Turler turler) {
			owner = turler;
		}

		/**
		 * Only closes the dialog; the stored order and list are unchanged.
		 */
		public void onClick(DialogInterface dialog, int id) {
			dialog.dismiss();
		}
	}

	static class SortDialogShowListener implements DialogInterface.OnShowListener {
		final Turler owner;
		private final AlertDialog dialog;

		SortDialogShowListener(Turler turler, AlertDialog alertdialog) {
			owner = turler;
			dialog = alertdialog;
		}

		public void onShow(DialogInterface dialogx) {
			// Applies bold to both dialog buttons once they exist.
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(
					null, Typeface.BOLD);
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(
					null, Typeface.BOLD);
		}
	}

	@SuppressLint("InflateParams")
	public static class CustomBaseAdapter extends BaseAdapter {
		private static ArrayList items;

		private LayoutInflater inflater;

		public CustomBaseAdapter(Context context, ArrayList results) {
			// Keeps the caller's list itself, not a copy, so filter changes the caller's list;
			// allItems gets a fresh copy of it here.
			items = results;
			inflater = LayoutInflater.from(context);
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
			// Row ids are positions, which change as filtering narrows the list.
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates a row only when no recycled view is offered; recycled rows reuse the holder
			// stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fragment_sehirler_row, null);
				holder = new ViewHolder();
				holder.icon = (ImageView) convertView
						.findViewById(R.id.view);
				holder.title = (TextView) convertView
						.findViewById(R.id.txt_sehir_adi);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Turler.currentGroup = (Kanal_SehirveGrup) items
					.get(position);
			// Row text is the name followed by the count, e.g. a group named Rock with 12 stations
			// shows "Rock [12]".
			holder.title.setText(Turler.currentGroup.getName() + " ["
					+ Turler.currentGroup.getCount() + "]");
			Turler.logoDrawable = PlayerUtility.createTextDrawable(
					Turler.currentGroup.getShortName(), Turler.currentGroup.getLogo());
			holder.icon.setImageDrawable(Turler.logoDrawable);
			return convertView;
		}

		/**
		 * Refills items from allItems: while searching with non-empty text, only groups whose
		 * upper-cased name contains the trimmed, upper-cased text; otherwise every group. It then
		 * resets the flag, scrolls to the top, notifies the list and runs one measure and layout
		 * pass at exactly 100 by 100 pixels.
		 */
		public void filter(String s) {
			// With nothing to search, the flag is forced off so the list is simply refilled.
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
							// Case is ignored by upper-casing both sides; e.g. "rock" matches
							// "Klasik Rock" because "KLASIK ROCK" contains "ROCK".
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
				// Any exception leaves items as filled so far and resets the flag.
				Turler.searching = false;
			}
		}

	}

	/**
	 * Orders groups by station count, highest first, and equal counts by name.
	 */
	static class IstasyonSayisi implements Comparator {
		final Turler owner;

		public int compare(Object obj, Object obj1) {
			return compareGroups((Kanal_SehirveGrup) obj,
					(Kanal_SehirveGrup) obj1);
		}

		IstasyonSayisi(Turler turler) {
			owner = turler;
		}

		/**
		 * Counts 12 and 5 give -1, so the 12 group comes first. Equal counts fall back to a
		 * Turkish collator at primary strength, where differences in case or accents alone compare
		 * equal. Any exception returns 1.
		 */
		public int compareGroups(Kanal_SehirveGrup kanal_sehirvegrup,
				Kanal_SehirveGrup kanal_sehirvegrup1) {
			try {
				long l = kanal_sehirvegrup.getCount();
				long l1 = kanal_sehirvegrup1.getCount();
				if (kanal_sehirvegrup.getCount() == kanal_sehirvegrup1.getCount()) {
					Collator collator = Collator.getInstance(new Locale("tr",
							"TR"));
					collator.setStrength(Collator.PRIMARY);
					return collator.compare(kanal_sehirvegrup.getName()
							.toUpperCase(), kanal_sehirvegrup1.getName().toUpperCase());
				}
				if (l1 < l) {
					return -1;
				}
				return l1 != l ? 1 : 0;
			} catch (Exception exception) {
				return 1;
			}
		}
	}

	/**
	 * Stored order 0; it uses the same rule as IstasyonSayisi, count descending with name as the
	 * tie-break.
	 */
	static class VarsayilanSort implements Comparator {
		final Turler owner;

		public int compare(Object obj, Object obj1) {
			return compareGroups((Kanal_SehirveGrup) obj,
					(Kanal_SehirveGrup) obj1);
		}

		VarsayilanSort(Turler turler) {
			owner = turler;
		}

		/**
		 * Larger count first; equal counts compare upper-cased names with a Turkish
		 * primary-strength collator, and any exception returns 1.
		 */
		public int compareGroups(Kanal_SehirveGrup kanal_sehirvegrup,
				Kanal_SehirveGrup kanal_sehirvegrup1) {
			try {
				long l = kanal_sehirvegrup.getCount();
				long l1 = kanal_sehirvegrup1.getCount();
				if (kanal_sehirvegrup.getCount() == kanal_sehirvegrup1.getCount()) {
					Collator collator = Collator.getInstance(new Locale("tr",
							"TR"));
					collator.setStrength(Collator.PRIMARY);
					return collator.compare(kanal_sehirvegrup.getName()
							.toUpperCase(), kanal_sehirvegrup1.getName().toUpperCase());
				}
				if (l1 < l) {
					return -1;
				}
				return l1 != l ? 1 : 0;
			} catch (Exception exception) {
				return 1;
			}
		}
	}

	/**
	 * Holds the row's views so recycled rows skip findViewById.
	 */
	static class ViewHolder {
		TextView title;
		ImageView icon;
	}

	/**
	 * Sorts groups by name, A to Z, using Turkish collation.
	 */
	static class aToZSort implements Comparator {
		final Turler owner;

		public int compare(Object obj, Object obj1) {
			return compareGroups((Kanal_SehirveGrup) obj,
					(Kanal_SehirveGrup) obj1);
		}

		aToZSort(Turler turler) {
			owner = turler;
		}

		/**
		 * Any exception leaves 0, so the two groups count as equal.
		 */
		public int compareGroups(Kanal_SehirveGrup kanal_sehirvegrup,
				Kanal_SehirveGrup kanal_sehirvegrup1) {
			int i = 0;
			try {
				Collator collator = Collator.getInstance(new Locale("tr",
						"TR"));
				collator.setStrength(Collator.PRIMARY);
				i = collator.compare(kanal_sehirvegrup.getName().toUpperCase(),
						kanal_sehirvegrup1.getName().toUpperCase());
			} catch (Exception exception) {
			}
			return i;
		}
	}

	/**
	 * Loads the groups off the main thread and then updates the fragment's views on the main
	 * thread.
	 */
	public static class arkaPlanIsleri extends AsyncTask<Void, Void, Void> {
		final Turler owner;
		private ProgressDialog progressDialog;

		public arkaPlanIsleri(Turler turler) {
			super();
			owner = turler;
			progressDialog = new ProgressDialog(turler.getActivity());
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void avoid[]) {
			return loadGroupsInBackground(avoid);
		}

		@Override
		protected void onPostExecute(Void avoid) {
			// A load may end after the tab is gone (the app left or restarted meanwhile).
			if (owner.isAdded())
				showResult(avoid);
		}

		/**
		 * Three outcomes: an error message shows it with the reload button, rows are sorted and
		 * shown, and no rows shows the status text with the reload button.
		 */
		protected void showResult(Void avoid) {
			owner.progressBar.setVisibility(View.GONE);
			owner.statusText.setVisibility(View.VISIBLE);
			if (Turler.errorMessage.toString().toString().length() > 0) {
				owner.statusLayout.setVisibility(View.VISIBLE);
				owner.reloadButton.setVisibility(View.VISIBLE);
				owner.statusText.setText(Turler.errorMessage);
			} else if (Turler.groups.size() > 0) {
				// Applies the stored order before the adapter is built, so the first display
				// already follows the user's choice.
				int i = Menu_Giris.utils.getChannelOrder("3");
				if (i == 0) {
					Collections.sort(Turler.groups,
							new VarsayilanSort(owner));
				} else if (i == 1) {
					Collections.sort(Turler.groups, new aToZSort(
							owner));
				} else if (i == 2) {
					Collections.sort(Turler.groups, new zToASort(
							owner));
				} else if (i == 3) {
					Collections.sort(Turler.groups,
							new IstasyonSayisi(owner));
				}
				// Replaced by the adapter constructor with a copy of the sorted groups, which
				// filtering later searches.
				Turler.allItems = new ArrayList();
				Turler.adapter = new CustomBaseAdapter(
						owner.getActivity(), Turler.groups);
				Turler.listView.setAdapter(Turler.adapter);
				Turler.listView.setVisibility(View.VISIBLE);
				owner.statusLayout.setVisibility(View.INVISIBLE);
				owner.headerLayout.setVisibility(View.GONE);
				owner.reloadButton.setVisibility(View.INVISIBLE);
			} else {
				owner.statusLayout.setVisibility(View.VISIBLE);
				owner.reloadButton.setVisibility(View.VISIBLE);
				owner.statusText.setText(Turler.errorMessage);
			}
			// Cleared after every result so the next automatic load uses the cache again.
			owner.refreshRequested = false;
			progressDialog.dismiss();
		}

		protected Void loadGroupsInBackground(Void avoid[]) {
			// Filled from the cached Utils.favoriteItems. The server is queried when the cache is
			// empty or the reload button set refreshRequested.
			Turler.groups = new ArrayList();
			// Offline marks an error even if the cache has rows; showResult checks the error
			// first, so the cached rows are not shown.
			if (!owner.isNetworkAvailable()) {
				Turler.errorMessage = owner.getActivity().getResources()
						.getString(R.string.verisecebosluk);
			}
			// The cache is replaced with an empty list before querying, so an offline attempt
			// leaves it empty and the next load queries again.
			if (owner.refreshRequested || Utils.favoriteItems.isEmpty()) {
				Utils.favoriteItems = new ArrayList();
				if (!owner.isNetworkAvailable()) {
					Turler.errorMessage = owner.getActivity().getResources()
							.getString(R.string.verisecebosluk);
				} else {
					Utils.favoriteItems = owner.fetchGroups();
				}
			}
			// groups is a fresh list holding the cache's entries, so filtering, which clears and
			// refills groups, leaves the cache intact.
			Turler.groups.addAll(Utils.favoriteItems);
			return null;
		}
	}

	/**
	 * Sorts groups by name, Z to A, using Turkish collation.
	 */
	static class zToASort implements Comparator {
		final Turler owner;

		public int compare(Object obj, Object obj1) {
			return compareGroups((Kanal_SehirveGrup) obj,
					(Kanal_SehirveGrup) obj1);
		}

		zToASort(Turler turler) {
			owner = turler;
		}

		public int compareGroups(Kanal_SehirveGrup kanal_sehirvegrup,
				Kanal_SehirveGrup kanal_sehirvegrup1) {
			int i = 0;
			try {
				Collator collator = Collator.getInstance(new Locale("tr",
						"TR"));
				collator.setStrength(Collator.PRIMARY);
				// Passing the second name first reverses the collator's order; any exception
				// leaves 0, treating the pair as equal.
				i = collator.compare(kanal_sehirvegrup1.getName()
						.toUpperCase(), kanal_sehirvegrup.getName().toUpperCase());
			} catch (Exception exception) {
			}
			return i;
		}
	}
}
