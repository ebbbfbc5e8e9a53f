/*
 * Reads and writes the games table, which maps an integer id to a unique game name, through the
 * database handle that the inherited open() sets. Inserts go through a precompiled statement, so
 * compileStatementInsertArtist must run after open() and before addArtist; without it addArtist
 * does nothing. Lookups return a list of names, a row count, a single id, or a live cursor for a
 * substring search that the caller must close.
 */
package org.privorio.gamingcheats.datasource;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class GamesDataSource extends MyDataSource {

	// Database fields
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_GAME = "game";
	private SQLiteStatement _statement;
	public static final String TABLE_GAMES = "games";
	private String[] allColumns = { COLUMN_ID, COLUMN_GAME };
	private String labelPrefix; private String labelSuffix;
	private int baseValue; private int offsetValue;
	private double lowValue; private double highValue;
	
	/**
	 * The UNIQUE constraint on the name makes a second insert of the same game fail, and addArtist
	 * swallows that failure.
	 */
	public static final String DATABASE_CREATE = "create table " 
            + TABLE_GAMES + " ( " + COLUMN_ID + " INTEGER PRIMARY KEY, " 
            + COLUMN_GAME + " VARCHAR(256) UNIQUE);";
	
	public static final String DATABASE_DROP = "DROP TABLE IF EXISTS "+TABLE_GAMES;
	
		
	public GamesDataSource(Context context) {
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
	
	public void compileStatementInsertArtist()
	{
		// Compiled once and reused for every insert; it needs database to be non-null, so open()
		// must come first.
		_statement =  database.compileStatement("INSERT INTO "+TABLE_GAMES+" VALUES(?,?);");
		
		Troll();
	}

	public void addArtist(long id, String artist) {	
				
		// If we know the artist&id
		if (artist != null && _statement!= null) {
			try {

				_statement.bindLong(1,id);
				_statement.bindString(2, artist);
				// Binding replaces the previous values, so the same statement runs again for the
				// next row; failures such as a duplicate id or name are caught and ignored.
				_statement.execute();
			
			} catch (Exception e) {
			}
		}

		Troll();
	}

	public void deleteArtist(Games artist) {
		database.delete(TABLE_GAMES, COLUMN_ID + " = " + artist.getId(), null);
		Troll();
	}

	public boolean deleteAllArtist(){
		boolean res =false;
		try{
			database.delete(TABLE_GAMES, null, null);
			res = true;
		}catch(Exception ex){
			res = false;
		}
		Troll();
		return res;
	}
	
	public List<String> getAllArtists() {
		List<String> artists = new ArrayList<String>();

		// Column 1 is the game, so only names are collected, in the order the query returns them;
		// an empty table gives an empty list.
		Cursor cursor = database.query(TABLE_GAMES, allColumns, null, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			String artist = cursor.getString(1);
			artists.add(artist);
			cursor.moveToNext();
		} 
		cursor.close();
		Troll();
		return artists;
	}
	
	/**
	 * Opens the database itself if needed. A search for "zel" becomes the pattern "%zel%", which
	 * matches any name containing it, and a null search lists every game. On a null cursor or an
	 * SQLException it closes the helper and returns null; otherwise it returns a cursor already on
	 * its first row.
	 */
	public Cursor findByArtists(String artist) {

		Cursor cursor = null;
		open();
		String sql = "SELECT _id,game FROM games";
		if (artist != null) {
			artist = '%' + artist.trim() + '%';
			sql += " WHERE game LIKE ?";
		}
		try {
			cursor = database.rawQuery(sql, artist != null ? new String[] { artist } : null);
			if (cursor != null) {
				cursor.moveToFirst();
			} else {
				close();
			}
		} catch (SQLException e) {
			close();
			cursor = null;
		}
		Troll();
		return cursor;
	}
	
	public int getIDByArtist(String artist) {
		int artistid = -1;
		
		Cursor cursor = database.query(TABLE_GAMES, allColumns, 
				  COLUMN_GAME + " = ?",
				  new String[] { artist }, null, null, null);

		// Stays -1 when no game has exactly this name; column 0 is the id.
		if (cursor.moveToFirst())
			artistid = cursor.getInt(0);
		cursor.close();
		Troll();
		return artistid;
	}

	public int getArtistCount() {
		int count;
		
		String countQuery = "SELECT COUNT(*) FROM "+ TABLE_GAMES;
	    Cursor cursor = database.rawQuery(countQuery, null);
	    cursor.moveToFirst();
	    // COUNT(*) always yields exactly one row, so moveToFirst always lands on a row here.
	    count = cursor.getInt(0);
		cursor.close();
		Troll();
	    return count;	
	}


}
