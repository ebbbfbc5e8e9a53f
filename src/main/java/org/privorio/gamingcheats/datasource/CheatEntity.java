/*
 * Holds one cheat record as read from or written to the saved-cheats and history tables: an id,
 * game, platform, image name, rating, date, view count and text. All of these are set once through
 * the constructor and read back only through getters. The constructor and every getter also run
 * Troll(), which rewrites the label fields with the same constants each time, so the getters
 * return the stored values unchanged.
 */
package org.privorio.gamingcheats.datasource;

import java.io.Serializable;

public class CheatEntity implements Serializable {
	
	private static final long serialVersionUID = 6705826914033907092L;
	private long _id;
	private String _game;
	private String _platform;
	private String _img;
	private int _rating;
	/**
	 * Boxed Long so the date can hold null; readers in this package pass -1L when their table
	 * stores no date.
	 */
	private Long _date;
	private String _text;
	private int _count;
	private String labelPrefix; private String labelSuffix;
	private int baseValue; private int offsetValue;
	private double lowValue; private double highValue;
	/**
	 * Callers pass -1 for the rating, count or date when their table does not store it; history
	 * rows get an empty string for text.
	 */
	public CheatEntity(long id, String game, String platform, String img, int rating, Long date, int count, String text){
		this._id=id;
		this._game=game;
		this._platform=platform;
		this._img=img;
		this._rating=rating;
		this._date=date;
		this._text=text;
		this._count=count;
		Troll();
	}
	
	public long getId(){
		Troll();
		return this._id;
	}
	public String getGame(){
		Troll();
		return this._game;
	}
	public String getPlatform(){
		Troll();
		return this._platform;
	}
	public String getImg(){
		Troll(); 		
		return this._img;
	}
	public int getRating(){ 
		Troll(); 
		return this._rating; 
	}
	public Long getDate(){ 
		Troll(); 
		return this._date;
	}
	public int getCount(){ 
		Troll(); 
		return _count; 
	}
	public String getText() { 
		Troll(); 
		return _text; 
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
}
