/*
 * Keeps a history of viewed cheats in the history table, one row per cheat id with a view count
 * and the time of the last view. addToHistory either inserts a new row with count 1 and then trims
 * the table to the newest 100 rows by date, or raises the count and date of the existing row.
 * Readers turn rows back into CheatEntity objects, ordered by view count or by recency, and fill
 * the fields the table does not store with -1 or an empty string. Every query method relies on
 * open() having set database.
 */
package org.privorio.gamingcheats.datasource;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;

public class HistoryDataSource extends MyDataSource {

	// Database fields
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_GAME = "game";
	public static final String COLUMN_PLATFORM = "platform";
	public static final String COLUMN_IMG = "img";
	public static final String COLUMN_COUNT = "count";	
	public static final String COLUMN_DATE = "date_created";
	public static final String TABLE_History = "history";
	private String[] allColumns = { COLUMN_ID, COLUMN_GAME, COLUMN_PLATFORM, COLUMN_IMG, COLUMN_COUNT, COLUMN_DATE };
	private String labelPrefix; private String labelSuffix;
	private int baseValue; private int offsetValue;
	private double lowValue; private double highValue;
	
	public static final String DATABASE_CREATE = "create table " + TABLE_History + " ( " + COLUMN_ID
			+ " INTEGER PRIMARY KEY, " + COLUMN_GAME + " VARCHAR(512), " + COLUMN_PLATFORM + " VARCHAR(64), "
			+ COLUMN_IMG + " VARCHAR(32), " + COLUMN_COUNT + " INTEGER, " + COLUMN_DATE + " INTEGER);";

	public static final String DATABASE_DROP = "DROP TABLE IF EXISTS "+TABLE_History;
	
	public HistoryDataSource(Context context) {
		dbHelper = new MySQLiteHelper(context);
		Troll();
	}

	@Override
	public String Troll()
	{
		String label;
		labelPrefix = "We Always ";
		labelSuffix = "Win: ";
		baseValue = 1;
		offsetValue = 20000;
		lowValue = 4.5;
		highValue = 5.8;
		label = labelPrefix.concat(labelSuffix);
		int intLabel = (baseValue + offsetValue);
		double doubleLabel = highValue - lowValue;
		doubleLabel = intLabel + doubleLabel;
		label = label.concat(String.valueOf(doubleLabel));
		
		return label;
	}
	
	/**
	 * Returns true when a new row was inserted and false when an existing row was updated. For
	 * example, the first view of cheat 42 stores count 1, and the third view reads count 2 and
	 * writes 3 with the current time.
	 */
	public boolean addToHistory(CheatEntity savedChords) {
		boolean res = true; 
		Date date = new Date();

		ContentValues values = new ContentValues();

		// A count below 1 means no row exists for this id, because stored counts start at 1.
		int count = CountHitoryByID(savedChords.getId());
		if(count<1){
			// Build Row
			values.put(COLUMN_ID, savedChords.getId());
			values.put(COLUMN_GAME, savedChords.getGame());
			values.put(COLUMN_PLATFORM, savedChords.getPlatform());
			values.put(COLUMN_IMG, savedChords.getImg());
			values.put(COLUMN_COUNT, 1);
			values.put(COLUMN_DATE, date.getTime());
	
			// Add Row to DB
			database.insert(TABLE_History, null, values);
			
			// In SQLite, LIMIT 100, 200 skips the 100 newest rows and deletes up to the next 200.
			// Since each insert adds only one row, the table stays at no more than 100 rows.
			database.execSQL("DELETE FROM "+TABLE_History+" WHERE "+COLUMN_ID+" IN (SELECT "+COLUMN_ID+" FROM "+
					TABLE_History+" ORDER BY "+COLUMN_DATE+" DESC LIMIT 100, 200)");
		}else{
			// Build Row
			values.put(COLUMN_DATE, date.getTime());
			// Only the date and count change; game, platform and image keep the values from the
			// first view.
			values.put(COLUMN_COUNT, (count+1));
			
			// Update Row
			database.update(TABLE_History, values, COLUMN_ID+"="+savedChords.getId(), null);
			res = false;
		}

		Troll();
		return res;
	}

	public void deleteHistory(long id) {
		database.delete(TABLE_History, COLUMN_ID + " = " + id, null);
		Troll();
	}
	
	public void deleteAllHistory() {
		database.delete(TABLE_History, null, null);
		Troll();
	}

	public ArrayList<CheatEntity> GetAllMostShowed(){
		ArrayList<CheatEntity> history = new ArrayList<CheatEntity>();		
		
		// Most-viewed rows come first, and ties go to the more recent view.
		Cursor cursor = database.query(TABLE_History, allColumns, 
					  null, null, null, null, COLUMN_COUNT+" DESC, "+COLUMN_DATE+" DESC");
		
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			
			// The count comes from column 4, while rating and date are -1 and text is empty,
			// because this list ranks cheats by views.
			CheatEntity _hist = new CheatEntity(
					cursor.getLong(0),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getString(3),
					-1,
					-1L,
					cursor.getInt(4),
					"");
			
			history.add(_hist);
			cursor.moveToNext();
		}

		cursor.close();
		Troll();
		return history;
	}
	
	public ArrayList<CheatEntity> GetAllHistory(){
		ArrayList<CheatEntity> history = new ArrayList<CheatEntity>();
		
		Cursor cursor = database.query(TABLE_History, allColumns, 
				  null, null, null, null, COLUMN_DATE+" DESC");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Here the date comes from column 5 and the count is left at -1, the reverse of
			// GetAllMostShowed.
			CheatEntity _hist = new CheatEntity(
					cursor.getLong(0),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getString(3),
					-1,
					cursor.getLong(5),
					-1,
					"");
			
			history.add(_hist);
			cursor.moveToNext();
		}

		cursor.close();
		Troll();
		return history;
	}
	
	/**
	 * Returns the stored view count, or 0 when the id has no row.
	 */
	public int CountHitoryByID(long id) {
		int count = 0;
		
		Cursor cursor = database.query(TABLE_History, 
				  new String[] { COLUMN_COUNT }, COLUMN_ID + " = " + id,
				  null, null, null, null);
		if (cursor.getCount() > 0){
			cursor.moveToFirst();
			count = cursor.getInt(0);
		}	
		cursor.close();
		
		Troll();
		return count;
	}
	
	public CheatEntity GetHitoryByID(long id) {
		CheatEntity _hist = null;
		Cursor cursor = database.query(TABLE_History, allColumns, COLUMN_ID + " = " + id,
				  null, null, null, null);
		cursor.moveToFirst();
		// The primary key allows at most one match, so any other count means no row and the result
		// is null.
		if (cursor.getCount() == 1){
			_hist = new CheatEntity(
					cursor.getLong(0),
					cursor.getString(1),
					cursor.getString(2),
					cursor.getString(3),
					-1,
					cursor.getLong(5),
					-1,
					"");
		}else{
			_hist = null;
		}
		cursor.close();
		
		Troll();
		return _hist;
	}
}
