/*
 * Keeps a device-local list of recently heard stations in an SQLite table, in the same way as the
 * favourites store. saveRecent inserts a station the first time and afterwards only refreshes its
 * listening time, so one row stands for one country and channel pair. Callers must call open()
 * before the other methods and close() when done. getRecent returns Kanal_Listesi objects, most
 * recently heard first. Each object carries a localized text such as minutes or days ago, computed
 * against the current clock.
 */
package com.melnetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melnetro.radiofm.R;

import java.util.ArrayList;

public class DbSondinlenen {
	/**
	 * Column names shared by the schema in DatabaseHelper, every query and every cursor read.
	 * kanal_saat holds the last listening time in seconds.
	 */
	static String columnId="_id";
	static String columnCountry="kanal_ulke";
	static String columnChannelNo="kanal_no";
	static String columnGroup="kanal_grup";
	static String columnName="kanal_adi";
	static String columnUrl="kanal_url";
	static String columnFrequency="kanal_frekans";
	static String columnKbps="kanal_kbps";
	static String columnTime="kanal_saat";
	static String columnCountryName="kanal_ulke_adi";
	static String columnGroupName="kanal_grup_adi";
	static String columnLogoUrl="kanal_logo_url";
	static String columnCityName="kanal_il_adi";
	static String columnMedia="media";
	static String columnGroupShortName="kanal_grup_kisa_ad";
	static String columnLogo="logo";
	static String columnMetaUrl="meta_url";
	private final Context context;
	/**
	 * Both fields are set by open() and are null until then.
	 */
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase database;
	public DbSondinlenen(Context context){
		this.context = context;
	}
	public DbSondinlenen open(){
		databaseHelper=new DatabaseHelper(context);
		database=databaseHelper.getWritableDatabase();
		return this;
	}
	public void close(){
		databaseHelper.close();
	}
	/**
	 * Inserts the station or updates its time, depending on whether its ulke and no pair is
	 * already stored. The return value is a row id after an insert but a row count after an
	 * update.
	 */
	public long saveRecent(long ulke,long no,long grup,String ad,String url,String frekans,String kbps,String ulkeadi,String gruptanitim,long son_tar,String logo_url,String ilAdi,int media,String grupKisaAd,int logo,String metaURL){
		boolean found=false;
		ContentValues initialValues = new ContentValues();
		Cursor cursor=null;
		try {
			// Any exception in this lookup leaves found false, so the method then inserts.
			cursor=database.query(true, "sond", new String[] {
					DbSondinlenen.columnId,
					DbSondinlenen.columnCountry,
					DbSondinlenen.columnChannelNo,
					DbSondinlenen.columnGroup,
					DbSondinlenen.columnName,
					DbSondinlenen.columnUrl,
					DbSondinlenen.columnName,
					DbSondinlenen.columnFrequency,
					DbSondinlenen.columnKbps,
					DbSondinlenen.columnCountryName,
					DbSondinlenen.columnGroupName,
					DbSondinlenen.columnTime,
					DbSondinlenen.columnLogoUrl,
					DbSondinlenen.columnCityName,
					DbSondinlenen.columnMedia,
					DbSondinlenen.columnGroupShortName,
					DbSondinlenen.columnLogo,
					DbSondinlenen.columnMetaUrl
			},new StringBuilder(String.valueOf(DbSondinlenen.columnCountry)).append("=").append(ulke).append(" and ").append(DbSondinlenen.columnChannelNo).append("=").append(no).toString(),
			null, null, null, null, null);
			if(cursor!=null)
				cursor.moveToFirst();
			// A non-zero count means the station is already listed and takes the update branch.
			found=(cursor.getCount()>0);
			if(cursor!=null && !(cursor.isClosed()))
				cursor.close();
		} catch (Exception e) {
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		}
		if(!found){
			initialValues.put(DbSondinlenen.columnCountry, ulke);
			initialValues.put(DbSondinlenen.columnChannelNo, no);
			initialValues.put(DbSondinlenen.columnGroup, grup);
			initialValues.put(DbSondinlenen.columnName, ad);
			initialValues.put(DbSondinlenen.columnUrl, url);
			initialValues.put(DbSondinlenen.columnFrequency, frekans);
			initialValues.put(DbSondinlenen.columnKbps, kbps);
			initialValues.put(DbSondinlenen.columnCountryName, ulkeadi);
			initialValues.put(DbSondinlenen.columnGroupName, gruptanitim);
			initialValues.put(DbSondinlenen.columnTime, son_tar);
			initialValues.put(DbSondinlenen.columnLogoUrl, logo_url);
			initialValues.put(DbSondinlenen.columnCityName, ilAdi);
			initialValues.put(DbSondinlenen.columnMedia, media);
			initialValues.put(DbSondinlenen.columnGroupShortName, grupKisaAd);
			initialValues.put(DbSondinlenen.columnLogo, logo);
			initialValues.put(DbSondinlenen.columnMetaUrl, metaURL);
			return database.insert("sond", null, initialValues);
		}else{
			// already listed: only refresh the listening time
			initialValues.put(DbSondinlenen.columnTime, son_tar);
			// Every other column of the existing row keeps its first-saved value. update returns
			// the number of rows changed, normally 1.
			return database.update("sond", initialValues,new StringBuilder(String.valueOf(DbSondinlenen.columnCountry)).append("=").append(ulke).append(" and ").append(DbSondinlenen.columnChannelNo).append("=").append(no).toString(), null);
		}
	}
	/**
	 * Returns true only if at least one row went. When no is 0, ulke is ignored and _id>=0 matches
	 * every row, since AUTOINCREMENT ids are positive.
	 */
	public boolean removeRecent(long ulke,long no){
		// channel number 0 clears the whole list
		if(no==0)
			return database.delete("sond", new StringBuilder(String.valueOf(DbSondinlenen.columnId)).append(">=").append(0).toString(),null)>0;
		else
			return database.delete("sond", new StringBuilder(String.valueOf(DbSondinlenen.columnCountry)).append("=").append(ulke).append(" and ").append(DbSondinlenen.columnChannelNo).append("=").append(no).toString(),null)>0;
	}
	/**
	 * Unlike the other lookups, this one passes ulke and no as bound arguments to the ?
	 * placeholders. It fetches only _id, because only the count matters.
	 */
	public boolean isRecent(long ulke,long no){
		boolean found=false;
		Cursor cursor=null;
		try {
			cursor=database.query(true, "sond", new String[] {
					DbSondinlenen.columnId
			},DbSondinlenen.columnCountry+"=? and "+DbSondinlenen.columnChannelNo+"=?",
			new String[] {String.valueOf(ulke),String.valueOf(no)}, null, null, null, null);
			// getCount needs no moveToFirst, and any exception leaves found false.
			found=(cursor.getCount()>0);
			cursor.close();
		} catch (Exception e) {
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		}
		return found;
	}
	/**
	 * Builds the recent list ordered by kanal_saat descending, so the station heard last comes
	 * first whatever its insert order. An empty table gives an empty list.
	 */
	public ArrayList getRecent(){
		Cursor cursor=null;
		ArrayList recentList=new ArrayList();
		Kanal_Listesi k=new Kanal_Listesi();
		String sql="SELECT * FROM sond WHERE "+DbSondinlenen.columnId+">0 ORDER BY "+DbSondinlenen.columnTime+" DESC ";
		try {
			k=new Kanal_Listesi();
			cursor=database.rawQuery(sql, null);
			if(cursor.moveToFirst())
				do{
					// times are stored in seconds
					long time=System.currentTimeMillis()/1000;
					long savedTime=cursor.getLong(cursor.getColumnIndex(DbSondinlenen.columnTime));
					// A time of 0 or less keeps this default text.
					String elapsedText=context.getString(R.string.a_long_time_ago);
					int minutes=0;
					if(savedTime>0){
						// The elapsed seconds are turned into whole minutes, then into hours and
						// days. For example, 266400 s gives 4440 minutes, then 74 hours, then
						// 74/24 = 3 days. 45 s gives 0 minutes, so the seconds text shows 45. 150
						// s shows 2 minutes.
						minutes=(int)((time-savedTime)/60);
						if(minutes>=60){
							minutes/=60;
							if(minutes>=24)
								elapsedText=context.getString(R.string.song_listened_days_ago,minutes/24);
							else
								elapsedText=context.getString(R.string.song_listened_hours_ago,minutes);
						}else if(minutes==0)
							elapsedText=context.getString(R.string.song_listened_seconds_ago,(int)((time-savedTime)%60));
						else
							elapsedText=context.getString(R.string.song_listened_minutes_ago,minutes);
					}
					k=new Kanal_Listesi();
					k.setCountry(cursor.getLong(cursor.getColumnIndex(DbSondinlenen.columnCountry)));
					k.setChannelNo(cursor.getLong(cursor.getColumnIndex(DbSondinlenen.columnChannelNo)));
					k.setGroup(cursor.getLong(cursor.getColumnIndex(DbSondinlenen.columnGroup)));
					k.setName(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnName)));
					k.setUrl(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnUrl)));
					k.setFrequency(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnFrequency)));
					k.setKbps(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnKbps)));
					k.setCountryName(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnCountryName)));
					k.setGroupName(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnGroupName)));
					// addedDate receives the listening time here, not an insert date.
					k.setAddedDate(cursor.getLong(cursor.getColumnIndex(DbSondinlenen.columnTime)));
					k.setLogoUrl(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnLogoUrl)));
					k.setCityName(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnCityName)));
					k.setMedia((byte)cursor.getInt(cursor.getColumnIndex(DbSondinlenen.columnMedia)));
					k.setGroupShortName(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnGroupShortName)));
					k.setLogo((byte)cursor.getInt(cursor.getColumnIndex(DbSondinlenen.columnLogo)));
					k.setMetaUrl(cursor.getString(cursor.getColumnIndex(DbSondinlenen.columnMetaUrl)));
					// Only this list fills elapsedText. The text is fixed when getRecent runs and
					// is not updated later.
					k.setElapsedText(elapsedText);
					recentList.add(k);
				}while(cursor.moveToNext());
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		} catch (Exception e) {
			// The rows read before an exception are still returned.
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		}
		return recentList;
	}
	/**
	 * Owns a separate database file from the favourites, named in the call to super, with its own
	 * version.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper{
		private static final int databaseVersion = 1;
		DatabaseHelper(Context context){
			super(context, "rsond", null, databaseVersion);
		}
		@Override
		public void onCreate(SQLiteDatabase db){
			// The schema matches the favourites table except that kanal_saat replaces the
			// insert-date column. SQLite does not enforce the VARCHAR lengths.
			db.execSQL("CREATE TABLE sond ("
					+ DbSondinlenen.columnId + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ DbSondinlenen.columnCountry + " LONG ,"
					+ DbSondinlenen.columnChannelNo + " LONG ,"
					+ DbSondinlenen.columnGroup + " LONG ,"
					+ DbSondinlenen.columnName + " VARCHAR(50) ,"
					+ DbSondinlenen.columnUrl + " VARCHAR(150) ,"
					+ DbSondinlenen.columnFrequency + " VARCHAR(20) ,"
					+ DbSondinlenen.columnKbps + " VARCHAR(20) ,"
					+ DbSondinlenen.columnCountryName + " VARCHAR(50) ,"
					+ DbSondinlenen.columnGroupName + " VARCHAR(50) ,"
					+ DbSondinlenen.columnTime + " LONG ,"
					+ DbSondinlenen.columnLogoUrl + " VARCHAR(50) ,"
					+ DbSondinlenen.columnCityName + " VARCHAR(50) ,"
					+ DbSondinlenen.columnMedia + " INTEGER ,"
					+ DbSondinlenen.columnGroupShortName + " VARCHAR(2) ,"
					+ DbSondinlenen.columnLogo + " INTEGER ,"
					+ DbSondinlenen.columnMetaUrl + " VARCHAR(150))");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db,int oldVers,int newVers){
			// Raising databaseVersion drops the table, so the whole recent history is lost.
			db.execSQL("DROP TABLE IF EXISTS sond");
			onCreate(db);
		}
	}
}
