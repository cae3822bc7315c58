/*
 * Shows a list of radio channels loaded from a database stored procedure, and lets the user
 * search, sort, play, share or favorite them. onCreateView wires the views and calls loadChannels,
 * which shows the loading state and starts arkaPlanIsleri. That task reuses the cached
 * Utils.historyItems unless forceReload is set or the cache is empty, in which case
 * fetchChannelsFromDb calls the procedure over JDBC. onPostExecute then sorts by the saved order,
 * builds a CustomBaseAdapter and shows either the list or an error with a retry button. State is
 * shared through static fields: channels holds the rows on screen, allChannels holds the full list
 * that search refills from, and the adapter's list is the same object as channels, so list
 * positions from clicks and menus index into channels.
 */
package com.melnetro.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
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
import java.util.Locale;

import unnamed.NameGenerator;

/**
 * Most state is static so that the static adapter, the popup menu and the comparators can reach
 * the list, the context and the flags without holding a fragment reference; onCreateView resets it
 * because static values outlive an earlier view of this fragment.
 */
@SuppressLint("DefaultLocale")
public class Populer extends Fragment implements Fragment_Resume{  

	ProgressBar progressBar;
	TextView statusText;
	RelativeLayout loadingLayout;
	RelativeLayout emptyLayout;
	ImageView retryButton;
    /**
     * Holds the text drawable built for the row most recently bound without a logo URL; each such
     * bind overwrites it.
     */
    static TextDrawable placeholderDrawable;   
	static ListView listView;
	private static TextView headerText1;
	private static TextView headerText2;
	private static TextView headerText3;
	
	/**
	 * Built in onCreateView from characters of generated strings and placed into the JDBC call
	 * string, so it must be set before loadChannels runs.
	 */
	private String procedureName;	
	
    /**
     * Replaced by a new adapter after every successful load and every change of sort order.
     */
    static CustomBaseAdapter adapter;  
    /**
     * Full unfiltered rows that search draws from; the CustomBaseAdapter constructor replaces it
     * with a copy of the list it is given.
     */
    static ArrayList allChannels;
    /**
     * The hosting activity, kept statically for the static popup, the favorite toasts and Picasso
     * in the adapter.
     */
    static Context context; 
    /**
     * The row being bound inside getView; it only has meaning during that call.
     */
    static Kanal_Listesi currentChannel;
    
	/**
	 * Cleared when the view is created and when task_music starts, and set by that task's cancel
	 * listener.
	 */
	public static boolean cancelled = false;
	/**
	 * Set false on view creation and true by markResumed from onResume.
	 */
	private static boolean resumed = false;
	/**
	 * Rows currently shown. The adapter keeps this same list object, so a search filter narrows it
	 * in place.
	 */
	static ArrayList<Kanal_Listesi> channels = new ArrayList<Kanal_Listesi>();
	/**
	 * Empty means the last load succeeded; the network check and fetchChannelsFromDb set it, and
	 * onPostExecute tests its length before anything else.
	 */
	public static String errorMessage = "";     
	/**
	 * Set true by the search listeners just before calling filter. filter narrows only while it is
	 * true and then resets it to false; when it is false, filter restores every row.
	 */
	static boolean filtering = false;   
	/**
	 * Set by the retry button so the loader skips the cached rows and queries again; onPostExecute
	 * clears it.
	 */
	boolean forceReload = false;
 
	
	   /**
	    * Builds the view, resets the shared static state, styles the header texts, attaches the
	    * retry and row-click listeners, and starts the first load.
	    */
	   @SuppressLint("UseValueOf")
        @Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
		                            Bundle savedInstanceState) {
		  
		  // Applied before inflating so the layout is created with this theme.
		  getActivity().setTheme(R.style.AppTheme_Other);		
		  final View view = inflater.inflate(R.layout.fragment_kanallar_layout, container, false);			  
			 
		  context = getActivity();	 
		  
		  // the stored procedure name is assembled from single characters of the generated strings
		  procedureName = NameGenerator.buildRandomToken().toString().trim().substring(0,1);
		  procedureName = procedureName + NameGenerator.buildRandomCode().toString().trim().substring(3,4);
		  procedureName = procedureName + NameGenerator.buildRandomToken().toString().trim().substring(5,6);
		  procedureName = procedureName + NameGenerator.buildRandomToken().toString().trim().substring(6,7);		  
		  
		  
		  // Static flags and lists would otherwise keep values from an earlier instance of this
		  // fragment.
		  resumed = false;       		 
		  
		  filtering = false; 
		  forceReload = false;
		  cancelled = false;
		  allChannels = new ArrayList(); 
		  channels = new ArrayList(); 
		  
		  // Without this, onCreateOptionsMenu is never called for this fragment.
		  setHasOptionsMenu(true);
		  
		  retryButton = (ImageView) view.findViewById(R.id.img_yenile);
		  emptyLayout = (RelativeLayout) view.findViewById(R.id.header2);
		  emptyLayout.setBackgroundColor(getResources().getColor(R.color.header2_baslik));
		  headerText1=(TextView) view.findViewById(R.id.txt_lay_sira);
		  headerText2=(TextView) view.findViewById(R.id.txt_lay_kuladi);
		  headerText3=(TextView) view.findViewById(R.id.txt_lay_skor);  
		  headerText1.setTextColor(Color.WHITE);
		  headerText2.setTextColor(Color.WHITE);
		  headerText3.setTextColor(Color.WHITE);
		  // The typeface is cleared first and then set to the system default bold.
		  headerText1.setTypeface(null);
		  headerText2.setTypeface(null);
		  headerText3.setTypeface(null);
		  Typeface typeface = Typeface.defaultFromStyle(Typeface.BOLD); 
		  headerText1.setTypeface(typeface);
		  headerText2.setTypeface(typeface);
		  headerText3.setTypeface(typeface);	 
		
		  progressBar = (ProgressBar) view.findViewById(R.id.progressBar);  
		  statusText = (TextView) view.findViewById(R.id.txt_bekle);
		  loadingLayout=(RelativeLayout) view.findViewById(R.id.header_prog); 
		  listView =(ListView)view.findViewById(R.id.list);  
	
		  // Retry ignores the cache: forceReload makes the background task fetch from the database
		  // again.
		  final View.OnClickListener retryListener = new View.OnClickListener() {
			   @Override
			   public void onClick(View v) {
					  statusText.setText(getActivity().getResources().getString(R.string.yukleme));
					  forceReload = true;
					  loadChannels();
			      }		
		  };
		  
		  retryButton.setOnClickListener(retryListener);
		  	    
		  // position indexes channels, which is the list as currently filtered and sorted, so it
		  // matches the row that was tapped.
		  listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	              
            @SuppressWarnings("unused")
			@Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                  	
                try{
                	String key = "";
                	if(channels.get(position).getMetaUrl().toString().trim().length() == 0){
                		key = channels.get(position).getUrl().toString().trim();
                	}else{
                		key = channels.get(position).getMetaUrl().toString().trim();
                	}
                	
                	// The channel is stored first and then played, with the same fields and key
                	// passed to both calls.
                	Menu_Giris.utils.saveChannel(channels.get(position).getCountry(), 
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
                 			                channels.get(position).getLogo(),
                 			                key);
                	Menu_Giris.playChannel(channels.get(position).getCountry(), 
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
                 			                channels.get(position).getLogo(),
                 			                key);

                }catch(Exception ex){
                	
                }
            }
        }); 
    

		  loadChannels();  
	
		  return view;
   }
	 
   
    @Override
    public void onDestroy() {

      super.onDestroy();
    }	 
	
	/**
	 * Each call starts a new task instance, because an AsyncTask can only be executed once; it is
	 * called from onCreateView and from retry.
	 */
	final void loadChannels() {
        showLoadingState();
        new arkaPlanIsleri(this).execute();
    }   
	 
	/**
	 * Hides the list, the empty header and retry, shows the spinner and status text, and clears
	 * the first header text until the load ends.
	 */
	private void showLoadingState() {
		emptyLayout.setVisibility(View.INVISIBLE);	
        progressBar.setVisibility(View.VISIBLE);			
	    retryButton.setVisibility(View.INVISIBLE);			
	    statusText.setVisibility(View.VISIBLE);		
		loadingLayout.setVisibility(View.VISIBLE);	
	    listView.setVisibility(View.INVISIBLE);
	    headerText1.setText("");   
	}  
  
   
	/**
	 * Inflates the tab menu and connects its SearchView to filtering of the loaded list.
	 */
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	   inflater.inflate(R.menu.menu_tab, menu);

	   SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
	  
	   final SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_search));
	   searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
	   searchView.setIconifiedByDefault(true);

	   SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
	      public boolean onQueryTextChange(String newText) {		  
	      	// Filtering is tried only once rows exist. On an exception the flag is cleared, so the
	      	// next filter call restores the full list.
	      	if(allChannels.size() > 0) {
	      		filtering = true;
	 
	      	  try{
	      		adapter.filter(newText);
	      	  }catch(Exception ex){
	      		filtering = false;
	      	  }
	      	} 
	      	// An empty query restores all rows. Both blocks run in this case, and each ends with
	      	// the full list; the keyboard is then hidden.
	      	if(newText == null || newText.equals("")) {
	      	  filtering = true;	
	      	  
	      	  try{
	      		adapter.filter("");
	      	  }catch(Exception ex){
	      		filtering = false;  
	      	  }
	      	  
	          InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	          imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
	        }
	        return true;
	      }
	
	      // Works like a text change, but an empty query also clears and collapses the search
	      // view, and the keyboard is hidden on every submit.
	      public boolean onQueryTextSubmit(String query) {			  		  
		      if(allChannels.size() > 0) {	
		          filtering = true;		     
		          
		          try{
		             adapter.filter(query);
		          }catch(Exception ex){
		        	  filtering = false;		        	  
		          }
		      }
		      
		      if(query == null || query.equals("")){
		         searchView.setQuery("", false);
		         searchView.setIconified(true);
		         
		         try{
		            filtering = true;
		        	adapter.filter("");
		         }catch(Exception ex){
		        	filtering = false;
		         }

			  }  
			  
			  InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			  imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);  
			  
			  return true;
		  }
		};
	
		searchView.setOnQueryTextListener(queryTextListener);
	}
	
	/**
	 * Opens the sort dialog only when the list has rows, and reports every menu item as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case R.id.menu_siralama:
			if(listView.getCount() != 0){
		       showSortDialog();		        
			}
			break;
		}
		return true;
	}
	
	/**
	 * Shows the sort choices with the saved order preselected; this is the same stored order that
	 * onPostExecute applies after a load.
	 */
	public void showSortDialog() { 
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppSiralamaDialog);		    		    		    
		final AlertDialog dialog;

        builder.setTitle(getActivity().getResources().getString(R.string.title_sort));  

        final int selectedIndex = Menu_Giris.utils.getChannelOrder("4");

		builder.setSingleChoiceItems(getResources().getStringArray(R.array.sort_array), selectedIndex, 
		     new DialogInterface.OnClickListener() {			 
		        @Override			
		        public void onClick(DialogInterface dialog, int which) {				   
                       // Choosing the entry that is already selected changes nothing. Otherwise
                       // the order is saved, and 0 sorts by rating, 1 by name A to Z, 2 by name Z
                       // to A, and 3 by group and then name.
                       if(selectedIndex != which){
                     	  Menu_Giris.utils.setChannelOrder("4", which);
                     	  Comparator order = null;
        				  if(which == 0){
                            order = new VarsayilanSort(Populer.this);	
        				  }else if(which == 1){
                            order = new aToZSort(Populer.this);
        				  }else if(which == 2){
                            order = new zToASort(Populer.this);
        				  }else if(which == 3){
                            order = new TurSort(Populer.this);
        				  }
        				  // A search may have narrowed channels to the rows found, and the new adapter
        				  // copies allChannels from channels: the whole list, sorted the same way, is put
        				  // back as allChannels, so clearing the search shows every row.
        				  ArrayList all = allChannels;
        				  Collections.sort(channels, order);
        				  Collections.sort(all, order);
        				   
 					      adapter = new CustomBaseAdapter(getActivity(), channels);	
 					      listView.setAdapter(adapter); 
 					      allChannels = all;
				       }
        				    
					   // The dialog closes after any choice, whether or not it changed the order.
					   dialog.dismiss();
		         }		
		     });
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
               dialog.dismiss();
            }
        });
        
        
      //Create the dialog and display it
        dialog = builder.create();  
        // The buttons are fetched in onShow because the dialog only creates them when it is shown.
        dialog.setOnShowListener( new DialogInterface.OnShowListener() {
          @Override
          public void onShow(DialogInterface arg0) {
        	  dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(null, Typeface.BOLD);
        	  dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(null, Typeface.BOLD);
          }
        });
        dialog.show();
	}


	  
	/**
	 * Opens the row's overflow menu. Reflection finds the PopupMenu field named mPopup and calls
	 * setForceShowIcon(false) on it; any failure is ignored and the menu is shown anyway.
	 */
	static void showPopupMenu(View v, final int position) { 
	   	 
	   	PopupMenu popup = new PopupMenu(context, v); 
        try {
            Field[] fields = popup.getClass().getDeclaredFields();
                for (Field field : fields) {
                    if ("mPopup".equals(field.getName())) {
                        field.setAccessible(true);
                        Object menuPopupHelper = field.get(popup);
                        Class<?> classPopupHelper = Class.forName(menuPopupHelper.getClass().getName());
                        Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                        setForceIcons.invoke(menuPopupHelper, false);
                        break;
                    }
                }
        } catch (Exception e) {

        }
        
        
        popup.getMenuInflater().inflate(R.menu.menu_kanallar,popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                
                int id = item.getItemId();
                switch (id) {
                
                // Shares using the name of the channel at this position in the shown list.
                case R.id.menu_paylas:
                	Menu_Giris.utils.shareApp(channels.get(position).getName(),false);               	 
                	break;
                    
                // Sets the player mode and the selected stream id and URL on Menu_Giris, then
                // calls openExternalPlayer.
                case R.id.menu_cal_bild:                	  
                	Menu_Giris.playerMode = 1;
                	Menu_Giris.selectedStreamId = channels.get(position).getChannelNo();  
                	Menu_Giris.selectedStreamUrl = channels.get(position).getUrl(); 
                	Menu_Giris.openExternalPlayer();  
                    break;
   
                case R.id.menu_fav_ekle: 
                	handleChannelAction(position);      
                    break; 
      
                default:
                    break;
                }
                return true;
            }
        });  
          
        popup.show();//showing popup menu
   }
	
	/**
	 * Adds the channel at position to favorites unless one with the same country and channel
	 * number is already there; either case shows a toast. addFavorite gets the raw meta URL as its
	 * last argument, and a non-zero result counts as added.
	 */
	static void handleChannelAction(final int position) { 

		if(Menu_Giris.utils.isFavorite(channels.get(position).getCountry(), channels.get(position).getChannelNo())) {
            Toast.makeText(context, channels.get(position).getName() 
                + " " + context.getResources().getString(R.string.msg_station_in_favorites), Toast.LENGTH_LONG).show(); 
        }else{     
		   if (Menu_Giris.utils.addFavorite(channels.get(position).getCountry(), channels.get(position).getChannelNo(), channels.get(position).getGroup(), channels.get(position).getName(),
							          channels.get(position).getUrl(), channels.get(position).getFrequency(), channels.get(position).getKbps(), channels.get(position).getCountryName(),
							          channels.get(position).getGroupName(),channels.get(position).getLogoUrl(), channels.get(position).getCityName(),channels.get(position).getMedia(),
							          channels.get(position).getGroupShortName(),channels.get(position).getLogo(),channels.get(position).getMetaUrl()) != 0) {
		       Toast.makeText(context, channels.get(position).getName() 
				            + " " + context.getResources().getString(R.string.favorite_add), Toast.LENGTH_LONG).show(); 

		       if((channels.get(position).getCountry() == Menu_Giris.utils.getChannelCountry()) && 
				  (channels.get(position).getChannelNo() == Menu_Giris.utils.getChannelNumber())){
				  
		       }

        }		 
		
    }
	}
		  
	
	/**
	 * Calls the stored procedure and maps each row of its first result set to a Kanal_Listesi, by
	 * column name. On any exception errorMessage is set, and rows already added are still
	 * returned, so callers must check errorMessage before trusting the list.
	 */
	final ArrayList fetchChannelsFromDb() {  
	  
	  ArrayList channels =  new ArrayList();
	  Kanal_Listesi channel = new Kanal_Listesi(); 
	  // Cleared here so that only this run's failures are reported; the statics are nulled so
	  // finally never closes objects from an earlier call.
	  errorMessage = "";   
	  Utils.statement = null;  
	  Utils.resultSet = null;  
	  Connection myConn = null;
	
	  try {
		  
	    // The JDBC driver is loaded by class name, and logins give up after 25 seconds.
	    Class.forName(Menu_Giris.utils.driverClass).newInstance();
	    DriverManager.setLoginTimeout(25);
	    
	    myConn = DriverManager.getConnection(Menu_Giris.utils.connectionUrl, String.valueOf(NameGenerator.buildSecondName()),String.valueOf(NameGenerator.buildThirdName()));
	    // JDBC escape syntax for a procedure call with one parameter.
	    String query = "{call "+procedureName+"(?)}";
	  
	    // The procedure's single parameter is always 1 here.
	    long country = 1;	
		
	    // Scroll-insensitive and read-only; only forward reading with next() is done below.
	    Utils.statement = myConn.prepareCall(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);        
	
	    Utils.statement.setLong(1,country); 
	         
	    boolean isRS = Utils.statement.execute();           
	    
	    // skip results until the first result set; only that one is read
  	    while(!isRS){
	        isRS = Utils.statement.getMoreResults();
    	}    
  	    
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
    	            // Stored as the rating that the default sort ranks by, highest first.
    	            channel.setRating(Utils.resultSet.getFloat("kanal_izl_say"));
    	            channel.setCityName(Utils.resultSet.getString("kanal_il_adi"));
    	            channel.setMedia(Utils.resultSet.getByte("media"));
    	            channel.setGroupShortName(Utils.resultSet.getString("kanal_grup_kisa_ad"));
    	            channel.setLogo(Utils.resultSet.getByte("logo"));	
    	            channel.setMetaUrl(Utils.resultSet.getString("meta_url"));	

    	            channels.add(channel);  
        }
	  
     }catch (Exception ex) {
    	errorMessage = getResources().getString(R.string.verisecebosluk);      
     }	finally {		 
			// Closes the result set, then the statement, then the connection; a failed close also
			// sets errorMessage.
			if (Utils.resultSet != null) {
				try {
					Utils.resultSet.close();
		            
				} catch (SQLException sqlEx) {
					errorMessage = getResources().getString(R.string.verisecebosluk);
				} 
			}

           if (Utils.statement != null) {
               try {
            	   Utils.statement.close();
		            
               } catch (SQLException sqlEx) {
            	   errorMessage = getResources().getString(R.string.verisecebosluk);
				}   
           } 	   

           if (myConn != null) {
               try {
            	   myConn.close();
               } catch (SQLException sqlEx) {
            	   errorMessage = getResources().getString(R.string.verisecebosluk);
               }
           }
       }     
  	
       return channels;
    }
	
 	/**
 	 * Static so code without a fragment reference can flag that a resume happened.
 	 */
 	public static void markResumed() {
		resumed = true;
	}
	 
	@Override
	public void onResume() {
		super.onResume();
		markResumed();
	}  	    

	/**
	 * The item list is a static field, so every adapter instance shares the list most recently
	 * given to a constructor.
	 */
	@SuppressLint("InflateParams")
	public static class CustomBaseAdapter extends BaseAdapter {
	        private static ArrayList channels;
	        private LayoutInflater inflater;

	        /**
	         * Keeps the given list by reference, so later edits in filter change the caller's
	         * list, and rebuilds allChannels as a separate copy that search refills from.
	         */
	        public CustomBaseAdapter(Context context,ArrayList results) {
	            channels = results; 
	            inflater = LayoutInflater.from(context);  
	            Populer.allChannels = new ArrayList();
	            Populer.allChannels.addAll(channels);
	        }

	        public int getCount() {
	            return channels.size();  
	        }

	        public Object getItem(int position) {
	            return channels.get(position); 
	        }

	        public long getItemId(int position) {
	        	return position; 
	        }

	        /**
	         * Reuses a recycled row through the ViewHolder stored in its tag, so the findViewById
	         * calls only run for new rows.
	         */
	        @SuppressLint({ "ViewHolder", "InflateParams" })
	        public View getView(final int position, View convertView, ViewGroup parent) { 

	             final ViewHolder holder;

	             if (convertView == null) {
	               convertView = inflater.inflate(R.layout.fragment_kanallar_row, null);
	               holder = new ViewHolder();
	               holder.logoView = (ImageView)convertView.findViewById(R.id.view);
	        	   holder.titleView = (TextView)convertView.findViewById(R.id.txt_kanal_adi);
	        	   holder.subtitleView = (TextView)convertView.findViewById(R.id.txt_grup_adi);
	        	   holder.detailView = (TextView)convertView.findViewById(R.id.txt_sehir_adi);
	        	   holder.menuButton = (ImageView)convertView.findViewById(R.id.overflow_menu_button);
	        	   convertView.setTag(holder);
	             }else {
	                holder = (ViewHolder)convertView.getTag();
	             }

	             Populer.currentChannel = (Kanal_Listesi) channels.get(position);  

	             // A non-blank frequency is appended to the name; name "Radio A" with frequency
	             // "101.5" shows "Radio A - 101.5".
	             if(Populer.currentChannel.getFrequency().toString().trim().length() > 0){
	                holder.titleView.setText(Populer.currentChannel.getName() + " - " + Populer.currentChannel.getFrequency());
	             }else{
	            	 holder.titleView.setText(Populer.currentChannel.getName());
	             }

	             holder.subtitleView.setText(Populer.currentChannel.getGroupName());
	             holder.detailView.setText(Populer.currentChannel.getCityName()); 


	             boolean logoExists=false; 

	             // With a non-blank logo URL, Picasso loads it with a placeholder for loading and
	             // error; the background is cleared because a recycled row may still carry the one
	             // set for a text drawable.
	             if (Populer.currentChannel.getLogoUrl()!=null && Populer.currentChannel.getLogoUrl().toString().trim().length() > 0) { 
	            	 holder.logoView.setBackground(null);
	            	 Picasso.with(Populer.context).load(Populer.currentChannel.getLogoUrl()).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(holder.logoView);
	                 logoExists=true;   
	             }          

	             // Without a logo URL, a text drawable is built from the group short name and the
	             // logo byte and shown over the station icon background.
	             if (!logoExists) {
	                 Populer.placeholderDrawable = PlayerUtility.createTextDrawable(Populer.currentChannel.getGroupShortName(), Populer.currentChannel.getLogo());
	                 holder.logoView.setBackground(Populer.context.getResources().getDrawable(R.drawable.drawable_player_station_icon));
	                 holder.logoView.setImageDrawable(Populer.placeholderDrawable);  
	             }

	             // The listener is set again on each bind so a recycled row opens the menu for its
	             // current position.
	             holder.menuButton.setOnClickListener(new View.OnClickListener() {
	            	 @Override
	                 public void onClick(View v) {
	            		 Populer.showPopupMenu(v,position); 
	            	 }
	             }); 

	             return convertView;
	        }



	        /**
	         * Rebuilds the shown list from allChannels. When filtering is on and the text is not
	         * empty, a row matches if its upper-cased name contains the trimmed, upper-cased text:
	         * "rock" matches "Best Rock FM". A query of spaces passes the length test, trims to ""
	         * and matches every row.
	         */
	        public void filter(String charText) { 

			  // With nothing loaded the flag is turned off, so the list is simply refilled from
			  // the empty full list.
			  if(Populer.allChannels.size() == 0){
				  Populer.filtering = false;
			  }


			  try{ 
					channels.clear();  

					if(Populer.filtering) {
						if (charText.length() > 0) {  
						    for (Kanal_Listesi st : (ArrayList<Kanal_Listesi>)Populer.allChannels) {
							   if (st.getName().toUpperCase().contains(charText.toString().trim().toUpperCase())) { 
								  channels.add(st);
							   }     
						    }
					    }else{  
						    channels.addAll(Populer.allChannels);
					    }   

					Populer.filtering = false;

			        // The list is scrolled to the top, the adapter is notified, and the list is
			        // measured and laid out at an exact 100 by 100 size.
			        Populer.listView.setSelection(0);
					int w = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);  
			        notifyDataSetChanged();
			        Populer.listView.measure(w, w);

			        Populer.listView.layout(0, 0, 100, 100); 
				}else{
					channels.addAll(Populer.allChannels);

					Populer.listView.setSelection(0);		               

			        int w = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY); 
			        notifyDataSetChanged();
			        Populer.listView.measure(w, w);

			        Populer.listView.layout(0, 0, 100, 100);
				}
	       }catch(Exception ex){
	    	  Populer.filtering = false;
	       }
	    }
	  }

	/**
	 * Sorts by group name and then by channel name, using a Turkish collator at primary strength
	 * on upper-cased text. Two channels with equal groups are ordered by name; any exception, such
	 * as a null name, makes the pair compare equal.
	 */
	static class TurSort implements Comparator{
		final Populer fragment;

		@Override
		public int compare(Object obj_1, Object obj_2){
	    	return compareTurkish((Kanal_Listesi)obj_1, (Kanal_Listesi)obj_2);
		}        

		TurSort(Populer populer) {
			fragment = populer;
		}

		public int compareTurkish(Kanal_Listesi a, Kanal_Listesi b) {

		  int result=0;

		try{ 

		   Collator col = Collator.getInstance(new Locale("tr", "TR"));	
		   col.setStrength(Collator.PRIMARY);	 
		   result = col.compare(a.getGroupName().toUpperCase(), b.getGroupName().toUpperCase());

	       if(result == 0){
	    	 result = col.compare(a.getName().toUpperCase(), b.getName().toUpperCase());

	    	 if(result==0){
				 result = 0; 
	    	 }	
	       } 

		}catch(Exception ex){
		   result = 0;
		}

		return result;
		}
	  }

	/**
	 * Ranks the higher rating first: ratings 50 and 20 give -1, so the 50 row comes first. Equal
	 * ratings fall back to Turkish collation of upper-cased names.
	 */
	static class VarsayilanSort implements Comparator{
		final Populer fragment;

		public int compare(Object obj1, Object obj2){
	    	return compareByViewCount((Kanal_Listesi)obj1, (Kanal_Listesi)obj2);
		}        

		VarsayilanSort(Populer populer) {
			fragment = populer;
		}

		public int compareByViewCount(Kanal_Listesi a, Kanal_Listesi b) {
		try{     

		  float aa = a.getRating(); 
		  float bb = b.getRating();
		  int result=0;

		  if(a.getRating() == b.getRating()){
			  	Collator col = Collator.getInstance(new Locale("tr", "TR"));	
			    col.setStrength(Collator.PRIMARY);	
			    result = col.compare(a.getName().toUpperCase(), b.getName().toUpperCase());

		  }else if(bb < aa){
			result = -1;

		  }else if(bb == aa){
			result = 0; 
		  }else{
			result = 1;
		  } 

		  return result;

		}catch(Exception ex){
	      return 1;
		}
	    }
	    }

	/**
	 * Caches a row's views so getView can fill a recycled row without looking them up again.
	 */
	static class ViewHolder{
	        	ImageView logoView;
	        	TextView titleView;
	        	TextView subtitleView;
	        	TextView detailView;
	        	ImageView menuButton;
	        }

	/**
	 * Sorts by name in ascending Turkish collation at primary strength; an exception makes the
	 * pair compare equal.
	 */
	static class aToZSort implements Comparator{
		final Populer fragment;

		public int compare(Object obj_1, Object obj_2){
	    	return compareAscending((Kanal_Listesi)obj_1, (Kanal_Listesi)obj_2);
		}        

		aToZSort(Populer populer) {
			fragment = populer;
		}

		public int compareAscending(Kanal_Listesi a, Kanal_Listesi b) {
		try{

		  Collator col = Collator.getInstance(new Locale("tr", "TR"));	
		  col.setStrength(Collator.PRIMARY);	
		  return col.compare(a.getName().toUpperCase(), b.getName().toUpperCase());

		}catch(Exception ex){
	      return 0;
		}
	    }
	    }

	/**
	 * Loads the rows off the main thread and then shows the list or the error on the main thread.
	 */
	public static class arkaPlanIsleri extends AsyncTask<Void,Void,Void> {
	        final Populer outer;
	        private ProgressDialog progressDialog;

	    public arkaPlanIsleri(Populer populer) {
	        outer = populer;
	        progressDialog = new ProgressDialog(populer.getActivity());
	    }

	    protected Void doInBackground(Void[] params) {

	    	// A fresh list is built, so the old adapter keeps its previous list until
	    	// onPostExecute replaces the adapter.
	    	Populer.channels =  new ArrayList();

		    // With no network, the error is set even when cached rows exist, and onPostExecute
		    // then shows the error rather than the list.
		    if(!Menu_Giris.utils.isNetworkConnected())
			{
			    Populer.errorMessage = outer.getActivity().getResources().getString(R.string.verisecebosluk);		    
			}

	        // Cached rows are reused unless a retry forced a reload or the cache is empty. The
	        // cache is emptied first, so an offline reload leaves nothing cached.
	        if (outer.forceReload || Utils.historyItems.isEmpty()) {
	        	Utils.historyItems =  new ArrayList();  
	        	if(!Menu_Giris.utils.isNetworkConnected())
			    {
			        Populer.errorMessage = outer.getActivity().getResources().getString(R.string.verisecebosluk);		        
			    }else{
	        	    Utils.historyItems = outer.fetchChannelsFromDb();
			    }
	        } 

	        // The rows are copied rather than shared, so filtering channels later leaves the cache
	        // intact.
	        Populer.channels.addAll(Utils.historyItems);

	        return null;              
	    }

	    protected void onPreExecute() {

	    }

	    protected void onPostExecute(Void unused) {
	    	// A load may end after the tab is gone (the app left or restarted meanwhile).
	    	if (!outer.isAdded())
	    		return;
	    	outer.progressBar.setVisibility(View.GONE);
	    	outer.statusText.setVisibility(View.VISIBLE);

			// An error takes precedence over any rows, as does a partial list from a failed query.
			if(Populer.errorMessage.toString().toString().length() > 0) { 	

				outer.loadingLayout.setVisibility(View.VISIBLE);			
				outer.retryButton.setVisibility(View.VISIBLE); 
				outer.statusText.setText(Populer.errorMessage);

			} else if(Populer.channels.size() > 0){

				// Applies the same saved order and comparators as the sort dialog before building
				// the adapter.
				int secim = Menu_Giris.utils.getChannelOrder("4");

				if(secim == 0){
					Collections.sort(Populer.channels, new VarsayilanSort(outer));	
				}else if(secim == 1){
					Collections.sort(Populer.channels, new aToZSort(outer));
				}else if(secim == 2){
					Collections.sort(Populer.channels, new zToASort(outer));
				}else if(secim == 3){
					Collections.sort(Populer.channels, new TurSort(outer));
				}

				// The adapter constructor refills allChannels with a copy of the sorted rows.
				Populer.allChannels = new ArrayList();
				Populer.adapter = new CustomBaseAdapter(outer.getActivity(), Populer.channels);	
				Populer.listView.setAdapter(Populer.adapter);  			
				Populer.listView.setVisibility(View.VISIBLE);
				outer.loadingLayout.setVisibility(View.INVISIBLE);	
				outer.emptyLayout.setVisibility(View.GONE);						
				outer.retryButton.setVisibility(View.INVISIBLE);


			}else{
				outer.loadingLayout.setVisibility(View.VISIBLE);			
				outer.retryButton.setVisibility(View.VISIBLE);
				outer.statusText.setText(Populer.errorMessage);
			}

			outer.forceReload = false; 

			progressDialog.dismiss();			 
	 }
	 }

	/**
	 * Shows a progress dialog while a background step clears both cancelled flags, then dismisses
	 * it.
	 */
	public static class task_music extends AsyncTask<Void, Void, Void> {

		   private ProgressDialog progressDialog;
		   /**
		    * This task's own flag, separate from the static Populer.cancelled.
		    */
		   private volatile boolean cancelled;

		   public task_music(Populer populer) {
		       progressDialog = new ProgressDialog(populer.getActivity());
		   }

		    @Override
		    protected void onPreExecute() {
		    	progressDialog.show();
		   }

		    @Override
		    protected Void doInBackground(Void... params) {
		    	Populer.cancelled = false;  	
		    	cancelled = false;  

		    	while (cancelled) {
		        cancelled = false;
		    	}
		    	return null;
		    }

		    @Override
		    protected void onPostExecute(Void result) {
		        progressDialog.dismiss();

		    }

		    @Override
		    protected void onCancelled() {
		        cancelled = false;
		    }  

		/**
		 * Sets the shared cancelled flag and cancels the task it holds, interrupting it if it is
		 * running.
		 */
		static class DialogCancelListener implements DialogInterface.OnCancelListener {
		        task_music task;

		        public void onCancel(DialogInterface arg0) {
		        	Populer.cancelled = true;
		        	task.cancel(true);
		        } 
		    };
		}

	/**
	 * Sorts by name in descending order by swapping the collator's arguments, so "ZAFER" comes
	 * before "ANKARA"; an exception makes the pair compare equal.
	 */
	static class zToASort implements Comparator{
		final Populer fragment;

		public int compare(Object obj_1, Object obj_2){
	    	return compareDescending((Kanal_Listesi)obj_1, (Kanal_Listesi)obj_2);
		}        

		zToASort(Populer populer) {
			fragment = populer;
		}

		public int compareDescending(Kanal_Listesi a, Kanal_Listesi b) {
		try{

		  Collator col = Collator.getInstance(new Locale("tr", "TR"));	
		  col.setStrength(Collator.PRIMARY);	
		  return col.compare(b.getName().toUpperCase(), a.getName().toUpperCase());

		}catch(Exception ex){
	      return 0;
		}
	    }
	    }
}
