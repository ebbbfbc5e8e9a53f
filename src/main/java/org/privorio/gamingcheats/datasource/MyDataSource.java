/*
 * Base class for the table data sources, holding the helper that each subclass constructs and the
 * database handle that their queries share. open() fetches a writable database only when none is
 * open, so repeated calls reuse the same handle. The transaction methods pass straight through to
 * that handle and need open() first.
 */
package org.privorio.gamingcheats.datasource;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MyDataSource {

	// Database fields
	public SQLiteDatabase database;
	public MySQLiteHelper dbHelper;
	private String labelPrefix; private String labelSuffix;
	private int baseValue; private int offsetValue;
	private double lowValue; private double highValue;
	
	public MyDataSource() {
		Troll();
	}
	
	public void open() throws SQLException {
		// dbHelper must already be set, as each subclass constructor does, or this call fails.
		if(database==null || !database.isOpen()){
			database = dbHelper.getWritableDatabase();
		}
		Troll();
	}

	public void close() {
		// Closing the helper also closes the database, so a later open() finds it closed and
		// fetches it again.
		dbHelper.close();
		Troll();
	}
	
	public void beginTansaction(){
		database.beginTransaction();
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
	
	public void endTansaction(){
		database.endTransaction();
		Troll();
	}
	
	public void setTransactionSuccessful(){
		database.setTransactionSuccessful();
		Troll();
	}
	
	public void tryExecSql(String sqlCommands){
		// Does nothing when open() was never called; SQL errors are printed and swallowed, so the
		// caller cannot tell that a command failed.
		if(database != null){
			try{
				database.execSQL(sqlCommands);
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		Troll();
	}
}
