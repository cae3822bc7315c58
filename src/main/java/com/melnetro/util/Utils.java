package com.melnetro.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.melnetro.data.DbFavori;
import com.melnetro.data.DbSondinlenen;
import com.melnetro.fragment.Favoriler;
import com.melnetro.radiofm.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.NameGenerator;

/**
 * Preference accessors for the current channel, plus helpers for the favorite and
 * listening-history databases. The static methods use the context stored by the most recently
 * constructed instance.
 */
public class Utils {

    public  static ArrayList recentItems = new ArrayList<>();

	private static String prefsName = "com.melnetro.util";
	public static ArrayList favoriteItems = new ArrayList<>();
	public static ArrayList historyItems = new ArrayList<>();
	public static ArrayList pendingItems = new ArrayList<>();
	public static ArrayList selectedItems = new ArrayList<>();
	public static ArrayList listItems = new ArrayList<>();
	public static ArrayList cacheItems = new ArrayList<>();

	/**
	 * This field is static, so every new Utils replaces the context for all callers, including the
	 * static methods.
	 */
	private static Context context = null;
	
	/**
	 * Constructor
	 * @param _context
	 */
	public Utils(Context _context){
		this.context = _context;
	}

	/**
	 * Checks if device is connected to the Internet
	 * @return
	 */
	public boolean isNetworkConnected() {
		final ConnectivityManager conMgr = (ConnectivityManager) context.
				getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conMgr != null && conMgr.getActiveNetworkInfo() != null) {
			return conMgr.getActiveNetworkInfo().isConnectedOrConnecting();
		}
		return false;
	}
	
	/**
	 * Sets the startup status to be shown or not showed
	 * @param compare
	 */
	public void setStartupShown(boolean compare){
        // commit() writes synchronously on the calling thread.
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		uPrefEditor.putBoolean("acilis", compare);
		uPrefEditor.commit();
	}

	/**
	 * Checks if the startup is shown
	 * @return
	 */
	public boolean isStartupShown(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getBoolean("acilis", false);
	}

	/**
	 * Sets the stop status
	 * @param compare
	 */
	public void setStopped(boolean compare){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		uPrefEditor.putBoolean("stop", compare);
		uPrefEditor.commit();
	}

	/**
	 * Checks the saved stop status
	 * @return
	 */
	public boolean isStopped(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getBoolean("stop", false);
	}
	
	/**
	 * Sets the shown menu preference
	 * @param compare
	 */
	public void setMenuShown(boolean compare){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		uPrefEditor.putBoolean("menu", compare);
		uPrefEditor.commit();
	}

	/**
	 * Checks if the main menu is shown
	 * @return
	 */
	public boolean isMenuShown(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getBoolean("menu", false);
	}

	/**
	 * Sets the e-mail address in preferences
	 * @param name
	 */
	public void setMail(String name){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		uPrefEditor.putString("mail", name);
		uPrefEditor.commit();
	}

	/**
	 * Gets the e-mail address from preferences
	 * @return
	 */
	public String getMail(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("mail", "");
	}

	/**
	 * Sets the channel order value
	 * @param queryText
	 * @param index
	 */
	public void setChannelOrder(String queryText, int index){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		// The key is the query text followed by "kanal_siralama", so each query keeps its own
		// order. For example, "pop" is stored under "popkanal_siralama". Unset keys read as 0.
		uPrefEditor.putInt(queryText+"kanal_siralama", index);
		uPrefEditor.commit();
	}

	/**
	 * Gets the channel order value
	 * @param queryText
	 * @return
	 */
	public int getChannelOrder(String queryText){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getInt(queryText+"kanal_siralama", 0);
	}

	/**
	 * Sets the streaming metadata value
	 * @param title
	 */
	public void setMetadataTitle(String title){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		uPrefEditor.putString("metadata_title", title);
		uPrefEditor.commit();
	}

	/**
	 * Gets the current streaming metadata title
	 * @return
	 */
	public String getMetadataTitle(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("metadata_title", "");
	}

	/**
	 * Saves the streaming channel into preferences
	 * 
	 * @param ulke
	 * @param kanal_no
	 * @param kanal_grup
	 * @param kanal_adi
	 * @param kanal_url
	 * @param kanal_frekans
	 * @param kanal_kbps
	 * @param ulke_adi
	 * @param grup_adi
	 * @param logo_url
	 * @param sehir
	 * @param media
	 * @param grup_kisa_ad
	 * @param logo
	 * @param meta_url
	 */
	public void saveChannel(long ulke, long kanal_no, long kanal_grup, String kanal_adi, 
			String kanal_url, String kanal_frekans, String kanal_kbps, String ulke_adi, String grup_adi, String logo_url, String sehir, int media, String grup_kisa_ad, int logo, String meta_url){
        // All channel fields are written in one commit. Name and URL go through String.valueOf, so
        // a null is stored as the text "null". For the other strings, a null value removes the
        // key, and its getter then returns "".
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor uPrefEditor = uPreferences.edit();
		uPrefEditor.putLong("kanal_ulke", ulke);
		uPrefEditor.putLong("kanal_no", kanal_no);
		uPrefEditor.putLong("kanal_grup", kanal_grup);
		uPrefEditor.putString("kanal_adi", String.valueOf(kanal_adi));
		uPrefEditor.putString("kanal_url", String.valueOf(kanal_url));
		uPrefEditor.putString("kanal_frekans", kanal_frekans);
		uPrefEditor.putString("kanal_kbps", kanal_kbps);
		uPrefEditor.putString("kanal_ulke_adi", ulke_adi);
		uPrefEditor.putString("kanal_grup_adi", grup_adi);
		uPrefEditor.putString("kanal_logo_url", logo_url);
		uPrefEditor.putString("kanal_sehir", sehir);
		uPrefEditor.putInt("kanal_media", media);
		uPrefEditor.putString("kanal_grup_kisa_ad", grup_kisa_ad);
		uPrefEditor.putInt("logo", logo);
		uPrefEditor.putString("meta_url", meta_url);
		uPrefEditor.commit();
	}

	/**
	 * Returns the saved logo value
	 * @return
	 */
	public int getLogo(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getInt("logo", 0);
	}

	/**
	 * Gets the group short name of the saved channel
	 * @return
	 */
	public String getChannelGroupShortName(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_grup_kisa_ad", "");
	}

	/**
	 * Gets the metadata url of the channel
	 * @return
	 */
	public String getMetaUrl(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("meta_url", "");
	}

	/**
	 * Gets the city of the saved channel
	 * @return
	 */
	public String getChannelCity(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_sehir", "");
	}

	/**
	 * Gets the media type of the saved channel
	 * @return
	 */
	public int getChannelMedia(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A value of 1 makes isAudioPlaying use the MediaPlayer. The default of 0 makes it use the
        // ExoPlayer.
        return uPreferences.getInt("kanal_media", 0);
	}

	/**
	 * Gets the country ID of the saved channel
	 * @return
	 */
	public long getChannelCountry(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getLong("kanal_ulke", 0);
	}

	/**
	 * Gets the ID of the saved channel
	 * @return
	 */
	public long getChannelNumber(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getLong("kanal_no", 0);
	}

	/**
	 * Gets the group ID of the saved channel
	 */
	public long getChannelGroup(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getLong("kanal_grup", 0);
	}

	/**
	 * Gets the name of the channel
	 * @return
	 */
	public String getChannelName(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_adi", "");
	}

	/**
	 * Gets the streaming url of the channel
	 * @return
	 */
	public String getChannelUrl(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_url", "");
	}

	/**
	 * Gets the frequency of the channel
	 * @return
	 */
	public String getChannelFrequency(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_frekans", "");
	}

	/**
	 * Gets the kbps rate of the channel
	 * @return
	 */
	public String getChannelKbps(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_kbps", "");
	}

	/**
	 * Gets the group name of the saved channel
	 * @return
	 */
	public String getChannelGroupName(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_grup_adi", "");
	}

	/**
	 * Gets the country name of the saved channel
	 * @return
	 */
	public String getChannelCountryName(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_ulke_adi", "");
	}

	/**
	 * Gets the logo url of the saved channel
	 * @return
	 */
	public String getChannelLogoUrl(){
        SharedPreferences uPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return uPreferences.getString("kanal_logo_url", "");
	}
	
	public String getAppVersion(){
		PackageInfo pInfo = null;
		
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return String.valueOf(pInfo.versionCode);
	}
	
	/**
	 * Adds the channel to favorite database
	 *
     * @param country
     * @param kanal_no
     * @param kanal_grup
     * @param kanal_adi
     * @param kanal_url
     * @param kanal_frekans
     * @param kanal_kbps
     * @param ulke_adi
     * @param grup_adi
     * @param logo_url
     * @param sehir
     * @param media
     * @param grup_kisa_ad
     * @param logo
     * @param meta_url
     */
	public static long addFavorite(long country, long kanal_no, long kanal_grup, 
			String kanal_adi, String kanal_url, String kanal_frekans, String kanal_kbps, 
			String ulke_adi, String grup_adi, String logo_url, String sehir, int media, String grup_kisa_ad, int logo, String meta_url) {
		
		// A channel number of -1 stores nothing and returns 0. suan is in whole seconds: 12,345 ms
		// becomes 12.
		if(kanal_no != -1) {
			long suan = System.currentTimeMillis() / 1000;
			DbFavori dbSource = new DbFavori(context);
			dbSource.open();
			long rowId = dbSource.addFavorite(country, kanal_no, kanal_grup, kanal_adi, kanal_url, 
					kanal_frekans, kanal_kbps, ulke_adi, grup_adi, suan, logo_url, sehir, media, grup_kisa_ad, logo, meta_url);
			dbSource.close();
			
			// The in-memory list and the broadcast follow only a nonzero row id. Their exceptions
			// are swallowed, so the database row stays and its id is still returned.
			if(rowId != 0) {
				try {
					Favoriler.addChannel(country, kanal_no, kanal_grup, kanal_adi, kanal_url, kanal_frekans, kanal_kbps, ulke_adi, grup_adi, suan, logo_url, sehir, media, grup_kisa_ad, logo, meta_url);

					// Receivers must listen for this exact action string.
					Intent intent = new Intent("media_fav_new_new");
					context.sendBroadcast(intent);
					
				} catch (Exception e) {
				}
			}
			
			return rowId;
		}
		
		return 0;
	}

	/**
	 * Checks if this channel is in favorites
	 * @param ulke
	 * @param no
	 * @return
	 */
	public static boolean isFavorite(long ulke, long no) {
		
		boolean bul = false;
		
		DbFavori dbSource = new DbFavori(context);
		dbSource.open();
		bul = dbSource.isFavorite(ulke, no);
		dbSource.close();
		
		return bul;
	}

	/**
	 * Adds the channel to database
	 * @param country
	 * @param kanal_no
	 * @param kanal_grup
	 * @param kanal_adi
	 * @param kanal_url
	 * @param kanal_frekans
	 * @param kanal_kbps
	 * @param ulke_adi
	 * @param grup_adi
	 * @param logo_url
	 * @param sehir
	 * @param media
	 * @param grup_kisa_ad
	 * @param logo
	 * @param meta_url
	 * @return
	 */
	public static long addListenHistory(long country, long kanal_no, long kanal_grup, 
			String kanal_adi, String kanal_url, String kanal_frekans, String kanal_kbps, 
			String ulke_adi, String grup_adi, String logo_url, String sehir, int media, String grup_kisa_ad, int logo, String meta_url) {
		
		// Same rule as addFavorite: a channel number of -1 stores nothing and returns 0.
		if(kanal_no != -1) {
			long suan = System.currentTimeMillis() / 1000;
			DbSondinlenen dbSource = new DbSondinlenen(context);
			dbSource.open();
			long rowId = dbSource.saveRecent(country, kanal_no, kanal_grup, kanal_adi, kanal_url, 
					kanal_frekans, kanal_kbps, ulke_adi, grup_adi, suan, logo_url, sehir, media, grup_kisa_ad, logo, meta_url);
			dbSource.close();
			
			return rowId;
		}
		return 0;
	}

	/**
	 * Removes the channel from favorite
	 * @param ulke
	 * @param kanal_no
	 * @return
	 */
	public static boolean removeFavorite(long ulke, long kanal_no) {

		DbFavori dbSource = new DbFavori(context);
		dbSource.open();
		boolean success = dbSource.removeFavorite(ulke, kanal_no);
		dbSource.close();
		
		// The broadcast is sent only after a delete that succeeded.
		if(success) {

            try {
                Intent intent = new Intent("media_fav_del_new");
                context.sendBroadcast(intent);
            } catch(Exception e) {
            }
        }
		
		return success;
	}

	/**
	 * Checks if this channel already added to database
	 * @param kanal_ulke
	 * @param kanal_no
	 * @return
	 */
	public static boolean isInListenHistory(long kanal_ulke, long kanal_no) {

		
		DbSondinlenen dbSource = new DbSondinlenen(context);
		dbSource.open();
		boolean bul = dbSource.isRecent(kanal_ulke, kanal_no);
		dbSource.close();
		
		return bul;
	}

	/**
	 * Share the app
	 * @param kanal_adi
	 * @param type
	 */
	public void shareApp(String kanal_adi, boolean type) {
		String shareUrl = "https://play.google.com/store/apps/details?id=com.example.radiofm";
		String msg = context.getString(R.string.share_text1)+"\n\n"+context.getString(R.string.share_text2)+" "+kanal_adi+" "+context.getString(R.string.share_text3)+" "+shareUrl;
		
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); 
		// The text goes on the clipboard before the chooser opens, so it is there even if no app
		// takes the share.
		clipboard.setText(msg);
		
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		
		shareIntent.setType("text/plain");
		shareIntent.putExtra (Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share_subject));
		shareIntent.putExtra(Intent.EXTRA_TEXT, msg);

		// A toast is shown only when no activity can handle the chooser.
		if (!(startChooser(shareIntent, context.getResources().getString(R.string.share_chooser_title)))) {
			Toast.makeText(context, context.getResources().getString(R.string.share_no_app),
			Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Opens the chooser with application list
	 * @param intentToBeChecked
	 * @param title
	 * @return
	 */
	private static boolean startChooser(Intent intentToBeChecked, String title) {
		boolean result = false;
		try {

			Intent intent = Intent.createChooser(intentToBeChecked, title);
			// NEW_TASK is needed because the stored context may not be an Activity. Starting an
			// activity from a non-Activity context without this flag throws.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			result = true;
		} catch (ActivityNotFoundException e) {
		}

		return result;
	}

	/**
	 * Sample usage: padLeftWithZeros("999", 8) returns "00000999" 
	 *
     * @param inputString
     * @param length
     * @return
     */
	public String padLeftWithZeros(String inputString, int length) {

		// The number of zeros is length minus the trimmed input length, so "999" with 8 gets five
		// zeros. Input already at or over length gets none.
		String sonuc = "";
		int l = inputString.trim().length();
		for (int i = 0; i < length - l; i++) {
			sonuc = sonuc + "0";
		}
		sonuc = sonuc + inputString.trim();

		return sonuc;
	}

	/**
	 * Get the phone manufacturer
	 * @return
	 */
	public static String getDeviceManufacturer(){
		String data = Build.MANUFACTURER;
		
		// A missing manufacturer is sent as "NA" rather than an empty value.
		data = TextUtils.isEmpty(data) ? "NA" : data;
		
		return urlEncode(data);
	}
	
	/**
	 * Get the phone model
	 * @return
	 */
	public static String getDeviceModel() {

		String data = Build.MODEL;
		data = TextUtils.isEmpty(data) ? "NA" : data;

		return urlEncode(data);
	}

	/**
	 * Get the Android SDK version
	 * @return
	 */
	public static String getAndroidSdkVersion() {

		String sdkVersion = "NA";

		try {
			sdkVersion = Integer.toString(Build.VERSION.SDK_INT);
		} catch (Exception e) {
		}

		return sdkVersion;
	}
	
	/**
	 * Get the users country code
	 * @return
	 */
	public static String getCountryCode(){
		// The SIM country is tried first, then the network country. "US" is used when both are
		// empty or any call throws.
		String code = "US";
		
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			code = tm.getSimCountryIso().toUpperCase();
			
			if (TextUtils.isEmpty(code)) {
				code = tm.getNetworkCountryIso().toUpperCase();
				if (TextUtils.isEmpty(code)) {
					code = "US";
				}
			}
			
		} catch(Exception ex) {
			code = "US";
		}
		
		return code;
	}
	
	/**
	 * Make UTF-8 character encoding to the string to prevent illegal characters
	 * @param s
	 * @return
	 */
	public static final String urlEncode(String s) {
		String data = "";
		try {
			data = URLEncoder.encode(s.trim(), "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		return data;
	}
	
	private static Pattern emailPattern;
	private static Matcher emailMatcher;
	/**
	 * Email checking pattern
	 * @param eMail
	 * @return
	 */
	public boolean isInvalidEmail(String eMail){
		// find() searches anywhere in the text, so one matching address inside longer text counts
		// as valid. The final part must be 2 to 4 letters.
		emailPattern = Pattern.compile("\\b[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}\\b");
		  emailMatcher = emailPattern.matcher(eMail);
		  return !emailMatcher.find();
	}

    //database datas
    public static CallableStatement statement = null;
    public static ResultSet resultSet = null;
    public String driverClass = "net.sourceforge.jtds.jdbc.Driver";
    /**
     * jTDS URL form: the host part, then ";databaseName=" and the name.
     */
    public String connectionUrl = "jdbc:jtds:sqlserver://"+ NameGenerator.buildDottedPath() + ";" +"databaseName="+ NameGenerator.buildFirstName();


	/**
	 * Saves the default station
	 * 
	 */
	public void saveDefaultChannel() {
		// Media 0 means isAudioPlaying consults the ExoPlayer for this station.
		this.saveChannel(1, 6, 3, "Sample Station", "http://203.0.113.10/stream/53/.mp3", "", "", "Türkiye", "Sanat", "" , "İstanbul", 0, "SN", 1, "http://203.0.113.10/stream/53/.mp3");
	}
	
}
