package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.melnetro.data.Kanal_SehirveGrup;
import com.melnetro.radiofm.Menu_Giris;
import com.melnetro.radiofm.R;
import com.melnetro.util.Utils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import unnamed.NameGenerator;

@SuppressLint("DefaultLocale")
public class Turler extends Fragment implements Fragment_Resume {
	static TextDrawable logoDrawable;
	static Turler$CustomBaseAdapter adapter;
	static Kanal_SehirveGrup currentGroup;
	private static TextView titleText,subtitleText,detailText;
	private String procedureName;TextView statusText;
	static ListView listView;
	static ArrayList groups=new ArrayList();
	ProgressBar progressBar;
	ImageView reloadButton;
	boolean refreshRequested=false;
	public static String errorMessage="";
	 RelativeLayout statusLayout, headerLayout ;
	static ArrayList allItems;
	static boolean searching=false;
	protected boolean isNetworkAvailable(){
		ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns false when the service is missing or there is no active network.
		return connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null ? connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting() : false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		getActivity().setTheme(R.style.AppTheme_Other);
		View rootView = inflater.inflate(R.layout.fragment_kanallar_sehir_tur_layout, container, false);
		// procedureName is built from single characters at fixed positions of NameGenerator
		// results. Each source string must be at least 1, 4 and 5 characters long after trim, or
		// substring throws here.
		procedureName=NameGenerator.buildRandomToken().toString().trim().substring(0, 1);
		procedureName=procedureName+NameGenerator.buildRandomCode().toString().trim().substring(3, 4);
		procedureName=procedureName+NameGenerator.buildRandomToken().toString().trim().substring(4, 5);
		// Statics outlive the instance, so flags and lists from an earlier view are cleared before
		// loading.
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
		reloadButton.setOnClickListener(new Turler$1(this));
		listView.setOnItemClickListener(new Turler$2(this));
		
		// Runs last, because showLoading and the task's result step use the views found above.
		loadData();
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	final void loadData(){
		showLoading();
		new Turler$arkaPlanIsleri(this).execute(new Void[0]);
	}
	
	/**
	 * Loading state: spinner and status text visible, list and header hidden, title cleared.
	 */
	private void showLoading(){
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
	    inflater1.inflate(R.menu.menu_tab, menu1);
	    SearchManager searchManager = (SearchManager)getActivity().getSystemService(Context.SEARCH_SERVICE);
	    SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu1.findItem(R.id.menu_search));
	    searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
	    searchView.setIconifiedByDefault(true);
	    searchView.setOnQueryTextListener(new Turler$3(this, searchView));
	}
	    @Override
	public  boolean onOptionsItemSelected(MenuItem item){
		super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
		// The sort dialog opens only when the list has rows.
		case R.id.menu_siralama:if(listView.getCount()!=0){showSortDialog();}break;
		default:   break;         
		}         
		// Returns true for every item, so each selection counts as handled here.
		return true;  
		}
	   /**
	    * Runs on the background thread. On any exception the rows read so far are still returned,
	    * and errorMessage is set to the shared string.
	    */
	   final ArrayList fetchGroups(){
		   ArrayList al=new ArrayList();
			Kanal_SehirveGrup military=new Kanal_SehirveGrup();
			errorMessage="";
			Utils.statement=null;
		    Utils.resultSet=null;
		    Connection goal=null;
		    try{
		    	Class.forName(Menu_Giris.utils.driverClass).newInstance();
				// Login timeout is 25 seconds. It is process-wide for DriverManager, not just this
				// connection.
				DriverManager.setLoginTimeout(25);
				goal = DriverManager.getConnection(Menu_Giris.utils.connectionUrl,String.valueOf(NameGenerator.buildSecondName()),String.valueOf(NameGenerator.buildThirdName()));
				String course = "{call "+procedureName+"(?)}";
				ResultSet aim=Utils.resultSet,engine=Utils.resultSet;
				// The statement and result set live in Utils statics. The finally block closes
				// them but leaves the references set.
				Utils.statement=goal.prepareCall(course,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
				// The single procedure parameter is always 1.
				Utils.statement.setLong(1,1);
				boolean hasResultSet = Utils.statement.execute();
				// skip results until the first result set, read all its rows and stop
				while(true){
		 			   if (hasResultSet) {
							Utils.resultSet = Utils.statement.getResultSet();
							while(Utils.resultSet.next()){
								military=new Kanal_SehirveGrup();
								military.setId(Utils.resultSet.getLong("kanal_grup"));
								military.setName(Utils.resultSet.getString("grup_adi"));
								military.setCount(Utils.resultSet.getLong("grupsay"));
								// Logo is read as one byte per row and passed with the short name
								// to build the row icon.
								military.setLogo(Utils.resultSet.getByte("logo"));
								military.setShortName(Utils.resultSet.getString("kanal_grup_kisa_ad"));
								al.add(military);
							}
							break;
						}
						hasResultSet = Utils.statement.getMoreResults();
		 		   }
			}catch(Exception e){errorMessage=getResources().getString(R.string.verisecebosluk);
		 		   }finally{
					   if (Utils.resultSet!= null) {
							try {
								Utils.resultSet.close();
							} catch (SQLException madriyafalse) {
								errorMessage=getResources().getString(R.string.verisecebosluk);
							}
						}
						if (Utils.statement!= null) {
							try {
								Utils.statement.close();
							} catch (SQLException taria) {
								errorMessage=getResources().getString(R.string.verisecebosluk);
							}
						} 
						if (goal!= null) {
							try {
								goal.close();
							} catch (SQLException taria) {
								errorMessage=getResources().getString(R.string.verisecebosluk);
							}
						}
					}
		    return al;
		   } 
	   public void showSortDialog(){
		   AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppSiralamaDialog);
	       builder.setTitle(getActivity().getResources().getString(R.string.title_sort));
	       // Config key "3" holds the sort index 0 to 3, in the order of sort_array. The
	       // background task reads the same key to sort on load.
	       int mSelectedItem = Menu_Giris.utils.getChannelOrder("3");
	       int checkedItem = mSelectedItem;
	       // The index the dialog opened with is passed along, so picking it again changes
	       // nothing.
	       builder.setSingleChoiceItems(getResources().getStringArray(R.array.sort_array), mSelectedItem,new Turler$4(this, checkedItem));
	       builder.setNegativeButton(getString(android.R.string.cancel),new Turler$5(this));
	       final AlertDialog dialog = builder.create();
	       dialog.setOnShowListener(new Turler$6(this, dialog));
		  dialog.show();	
	     }
}
