/*
 * Keeps a device-local list of favourite stations in one SQLite table, with at most one row per
 * country and channel number pair when rows come through addFavorite. A caller builds it with a
 * Context and calls open() to get a writable database. It then uses addFavorite, isFavorite,
 * removeFavorite and getFavorites, and finally calls close(). Every query method reads the
 * database field that open() sets. The nested helper creates the table the first time it is used.
 * getFavorites turns rows back into Kanal_Listesi objects, newest insert first.
 */
package com.melnetro.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DbFavori {
	/**
	 * Column names shared by the CREATE TABLE in DatabaseHelper, every WHERE clause and every
	 * cursor read. onCreate runs only for a new database file, so renaming one here does not
	 * change an existing table.
	 */
	static String columnId="_id";
	static String columnCountry="kanal_ulke";
	static String columnChannelNo="kanal_no";
	static String columnGroup="kanal_grup";
	static String columnName="kanal_adi";
	static String columnUrl="kanal_url";
	static String columnFrequency="kanal_frekans";
	static String columnKbps="kanal_kbps";
	static String columnCountryName="kanal_ulke_adi";
	static String columnGroupName="kanal_grup_adi";
	static String columnAddedDate="kanal_ekleme_tar";
	static String columnLogoUrl="kanal_logo_url";
	static String columnCityName="kanal_il_adi";
	static String columnMedia="media";
	static String columnGroupShortName="kanal_grup_kisa_ad";
	static String columnLogo="logo";
	static String columnMetaUrl="meta_url";
	private final Context context;
	private DatabaseHelper databaseHelper;
	private SQLiteDatabase database;
	public DbFavori(Context context){
		this.context = context;
	}
	/**
	 * Creates a new helper on each call and returns this, so a call such as new
	 * DbFavori(ctx).open().getFavorites() can be chained.
	 */
	public DbFavori open(){
		databaseHelper=new DatabaseHelper(context);
		database=databaseHelper.getWritableDatabase();
		return this;
	}
	/**
	 * Closes the helper and the database it opened. It must follow open(), because before that
	 * databaseHelper is null.
	 */
	public void close(){
		databaseHelper.close();
	}
	/**
	 * Inserts one favourite unless a row with the same ulke and no already exists; fields of an
	 * existing row are left unchanged.
	 */
	public long addFavorite(long ulke,long no,long grup,String ad,String url,String frekans,String kbps,String ulkeadi,String gruptanitim,long ekleme_tar,String logo_url,String ilAdi,int media,String grupKisaAd,int logo,String metaURL){
		boolean found=false;
		Cursor cursor=null;
		try {
			// The WHERE text is built by concatenating the two long values; for example, ulke 90
			// and no 12 give kanal_ulke=90 and kanal_no=12.
			cursor=database.query(true, "favors", new String[] {
					DbFavori.columnId,
					DbFavori.columnCountry,
					DbFavori.columnChannelNo,
					DbFavori.columnGroup,
					DbFavori.columnName,
					DbFavori.columnUrl,
					DbFavori.columnName,
					DbFavori.columnFrequency,
					DbFavori.columnKbps,
					DbFavori.columnCountryName,
					DbFavori.columnGroupName,
					DbFavori.columnAddedDate,
					DbFavori.columnLogoUrl,
					DbFavori.columnCityName,
					DbFavori.columnMedia,
					DbFavori.columnGroupShortName,
					DbFavori.columnLogo,
					DbFavori.columnMetaUrl
			},new StringBuilder(String.valueOf(DbFavori.columnCountry)).append("=").append(ulke).append(" and ").append(DbFavori.columnChannelNo).append("=").append(no).toString(),
			null, null, null, null, null);
			if(cursor!=null)
				cursor.moveToFirst();
			// Any matching row counts as a duplicate; the cursor is needed only for this count and
			// is closed straight after.
			found=(cursor.getCount()>0);
			if(cursor!=null && !(cursor.isClosed()))
				cursor.close();
		} catch (Exception e) {
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		}
		if(!found){
			ContentValues initialValues = new ContentValues();
			initialValues.put(DbFavori.columnCountry, ulke);
			initialValues.put(DbFavori.columnChannelNo, no);
			initialValues.put(DbFavori.columnGroup, grup);
			initialValues.put(DbFavori.columnName, ad);
			initialValues.put(DbFavori.columnUrl, url);
			initialValues.put(DbFavori.columnFrequency, frekans);
			initialValues.put(DbFavori.columnKbps, kbps);
			initialValues.put(DbFavori.columnCountryName, ulkeadi);
			initialValues.put(DbFavori.columnGroupName, gruptanitim);
			initialValues.put(DbFavori.columnAddedDate, ekleme_tar);
			initialValues.put(DbFavori.columnLogoUrl, logo_url);
			initialValues.put(DbFavori.columnCityName, ilAdi);
			initialValues.put(DbFavori.columnMedia, media);
			initialValues.put(DbFavori.columnGroupShortName, grupKisaAd);
			initialValues.put(DbFavori.columnLogo, logo);
			initialValues.put(DbFavori.columnMetaUrl, metaURL);
			// SQLiteDatabase.insert returns the new _id, or -1 if the insert fails.
			return database.insert("favors", null, initialValues);
		}
		// 0 cannot be a stored id, because AUTOINCREMENT ids start at 1, so it marks a pair that
		// is already a favourite.
		return 0;
	}
	/**
	 * Returns true only if at least one row was deleted. When no is 0, ulke is ignored and _id>=0
	 * matches every row, because stored ids are positive.
	 */
	public boolean removeFavorite(long ulke,long no){
		// channel number 0 clears the whole list
		if(no==0)
			return database.delete("favors", new StringBuilder(String.valueOf(DbFavori.columnId)).append(">=").append(0).toString(),null)>0;
		else
			return database.delete("favors", new StringBuilder(String.valueOf(DbFavori.columnCountry)).append("=").append(ulke).append(" and ").append(DbFavori.columnChannelNo).append("=").append(no).toString(),null)>0;
	}
	/**
	 * Reads every favourite into a new list of Kanal_Listesi objects, newest insert first, since
	 * _id rises with each insert. An empty table gives an empty list, because moveToFirst returns
	 * false.
	 */
	public ArrayList getFavorites(){
		Cursor cursor=null;
		ArrayList favList=new ArrayList();
		Kanal_Listesi k=new Kanal_Listesi();
		String sql="SELECT * FROM favors WHERE "+DbFavori.columnId+">0 ORDER BY "+DbFavori.columnId+" DESC ";
		try {
			k=new Kanal_Listesi();
			cursor=database.rawQuery(sql, null);
			if(cursor.moveToFirst())
				do{
					k=new Kanal_Listesi();
					// Values are looked up by column name, so the order of columns in the table
					// does not matter.
					k.setAddedDate(cursor.getLong(cursor.getColumnIndex(DbFavori.columnAddedDate)));
					k.setCountry(cursor.getLong(cursor.getColumnIndex(DbFavori.columnCountry)));
					k.setChannelNo(cursor.getLong(cursor.getColumnIndex(DbFavori.columnChannelNo)));
					k.setGroup(cursor.getLong(cursor.getColumnIndex(DbFavori.columnGroup)));
					k.setName(cursor.getString(cursor.getColumnIndex(DbFavori.columnName)));
					k.setUrl(cursor.getString(cursor.getColumnIndex(DbFavori.columnUrl)));
					k.setFrequency(cursor.getString(cursor.getColumnIndex(DbFavori.columnFrequency)));
					k.setKbps(cursor.getString(cursor.getColumnIndex(DbFavori.columnKbps)));
					k.setCountryName(cursor.getString(cursor.getColumnIndex(DbFavori.columnCountryName)));
					k.setGroupName(cursor.getString(cursor.getColumnIndex(DbFavori.columnGroupName)));
					k.setLogoUrl(cursor.getString(cursor.getColumnIndex(DbFavori.columnLogoUrl)));
					k.setCityName(cursor.getString(cursor.getColumnIndex(DbFavori.columnCityName)));
					// media and logo are stored as INTEGER but held as byte, so only values from
					// -128 to 127 come back unchanged; for example, 200 reads back as -56.
					k.setMedia((byte)cursor.getInt(cursor.getColumnIndex(DbFavori.columnMedia)));
					k.setGroupShortName(cursor.getString(cursor.getColumnIndex(DbFavori.columnGroupShortName)));
					k.setLogo((byte)cursor.getInt(cursor.getColumnIndex(DbFavori.columnLogo)));
					k.setMetaUrl(cursor.getString(cursor.getColumnIndex(DbFavori.columnMetaUrl)));
					favList.add(k);
				}while(cursor.moveToNext());
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		} catch (Exception e) {
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		}
		return favList;
	}
	/**
	 * Returns true if a row for the ulke and no pair exists. Only the count is read, and any
	 * exception leaves the answer false.
	 */
	public boolean isFavorite(long ulke,long no){
		boolean found=false;
		Cursor cursor=null;
		try {
			cursor=database.query(true, "favors", new String[] {
					DbFavori.columnId,
					DbFavori.columnCountry,
					DbFavori.columnChannelNo
			},new StringBuilder(String.valueOf(DbFavori.columnCountry)).append("=").append(ulke).append(" and ").append(DbFavori.columnChannelNo).append("=").append(no).toString(),
			null, null, null, null, null);
			if(cursor!=null)
				cursor.moveToFirst();
			found=(cursor.getCount()>0);
			if(cursor!=null && !(cursor.isClosed()))
				cursor.close();
		} catch (Exception e) {
			if(cursor!=null && (cursor.isClosed()==false))
				cursor.close();
		}
		return found;
	}
	/**
	 * Owns the database file named in the call to super. SQLiteOpenHelper calls onCreate when that
	 * file is new and onUpgrade when databaseVersion is higher than the stored version.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper{
		private static final int databaseVersion = 1;
		DatabaseHelper(Context context){
			super(context, "rfav", null, databaseVersion);
		}
		@Override
		public void onCreate(SQLiteDatabase db){
			// With AUTOINCREMENT, ids keep rising and are not reused after deletes, which the
			// newest-first order of getFavorites depends on. SQLite does not enforce the VARCHAR
			// lengths.
			db.execSQL("CREATE TABLE favors ("
					+ DbFavori.columnId + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ DbFavori.columnCountry + " LONG ,"
					+ DbFavori.columnChannelNo + " LONG ,"
					+ DbFavori.columnGroup + " LONG ,"
					+ DbFavori.columnName + " VARCHAR(50) ,"
					+ DbFavori.columnUrl + " VARCHAR(150) ,"
					+ DbFavori.columnFrequency + " VARCHAR(20) ,"
					+ DbFavori.columnKbps + " VARCHAR(20) ,"
					+ DbFavori.columnCountryName + " VARCHAR(50) ,"
					+ DbFavori.columnGroupName + " VARCHAR(50) ,"
					+ DbFavori.columnAddedDate + " LONG ,"
					+ DbFavori.columnLogoUrl + " VARCHAR(50) ,"
					+ DbFavori.columnCityName + " VARCHAR(50) ,"
					+ DbFavori.columnMedia + " INTEGER ,"
					+ DbFavori.columnGroupShortName + " VARCHAR(2) ,"
					+ DbFavori.columnLogo + " INTEGER ,"
					+ DbFavori.columnMetaUrl + " VARCHAR(150))");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db,int oldVers,int newVers){
			// Raising the version drops the table and recreates it empty, so all stored favourites
			// are lost.
			db.execSQL("DROP TABLE IF EXISTS favors");
			onCreate(db);
		}
	}
}
