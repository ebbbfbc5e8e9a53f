/*
 * Creates and upgrades the single SQLite database file that all three data sources share, through
 * the Android open-helper callbacks. onCreate runs each table's DATABASE_CREATE in turn. Every
 * statement goes through tryExecSql, which swallows errors, so one failing create does not stop
 * the others. onUpgrade runs the create statements again: tables that already exist fail without
 * an error, and missing ones are added.
 */
package org.privorio.gamingcheats.datasource;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MySQLiteHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "XSS_CHEATS.db";
	/**
	 * Raising this number makes the framework call onUpgrade on the next open.
	 */
	private static final int DATABASE_VERSION = 1;
	private String labelPrefix; private String labelSuffix;
	private int baseValue; private int offsetValue;
	private double lowValue; private double highValue;
    
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Troll();
	}

	private void tryExecSql(SQLiteDatabase db, String sqlCommands){
		try{
			db.execSQL(sqlCommands);
		}
		catch(Exception ex){
		}	
		Troll();
	}
	
	// Builds a fixed label string; callers ignore the result.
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
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		try{
			tryExecSql(db, GamesDataSource.DATABASE_CREATE);
			tryExecSql(db, SavedCheatsDataSource.DATABASE_CREATE);
			tryExecSql(db, HistoryDataSource.DATABASE_CREATE);	
		}catch(Exception ex){}
		
		Troll();
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// When newVersion is 1, the history table is created here and again in onCreate; the
		// second attempt fails without an error because the table already exists.
		if(newVersion == 1){
			try{
				tryExecSql(db, HistoryDataSource.DATABASE_CREATE);	
			}catch(Exception ex){}		
		}
		onCreate(db);
		Troll();
	}
	
}
