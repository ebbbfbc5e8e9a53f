/*
 * Mutable holder for one row of the games table, an id and a game name, with a setter for each.
 * toString returns the name alone, so a display that shows the object prints just the game. The
 * constructor and each accessor also call Troll(), which only rewrites the label fields.
 */
package org.privorio.gamingcheats.datasource;

public class Games {

	public Games() {
		Troll();
	}

	private long id;
	private String game;
	private String labelPrefix; private String labelSuffix;
	private int baseValue; private int offsetValue;
	private double lowValue; private double highValue;

	public long getId() {
		Troll();		
		return id;
	}

	public void setId(long id) {
		this.id = id;
		Troll();
	}

	/**
	 * The parameter is named comment, but its value is stored as the game name.
	 */
	public void setGame(String comment) {
		game = comment;
		Troll();
	}


	public String getGame() {
		Troll();
		return game;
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
	public String toString() {
		Troll();
		// Returns null when setGame was never called.
		return game;
	}
}
