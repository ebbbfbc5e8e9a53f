/*
 * Covers favourites. One test stores a cheat directly, opens the favourites screen from the drawer
 * and picks the cheat. The other checks that the store's drop statement removes its table. The
 * service is stopped before the cheat is opened, so the page text can only come from the saved
 * entity.
 */
package org.privorio.gamingcheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.privorio.gamingcheats.datasource.CheatEntity;
import org.privorio.gamingcheats.datasource.SavedCheatsDataSource;
import org.robolectric.Robolectric;

public class FavoritesTest extends AppTestBase {

	@Test
	public void drawerOpensFavouritesAndPickingOneShowsItsPage() {
		SavedCheatsDataSource saved = new SavedCheatsDataSource(activity);
		saved.open();
		// Stores id 7, game "Doom", platform "PC" and an HTML text. The page title is later built
		// from the game and platform as "Doom - PC".
		saved.addChord(new CheatEntity(7, "Doom", "PC", "", -1, -1L, -1, "<p>Type <b>iddqd</b></p>"));
		saved.close();
		service.stop();

		ListView drawerList = (ListView) activity.findViewById(R.id.left_drawer);
		drawerList.performItemClick(null, 0, 0);
		// Robolectric records a started activity instead of launching it, so the test builds the
		// screen from the recorded intent below.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(FavoritesPopupActivity.class.getName(), intent.getComponent().getClassName());

		FavoritesPopupActivity popup = Robolectric.buildActivity(FavoritesPopupActivity.class, intent).setup().get();
		// FavoritesPopupActivity sets its ListView as the whole content view, so it is child 0
		// here.
		ListView favourites = (ListView) ((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, favourites.getCount());
		View row = favourites.getAdapter().getView(0, null, favourites);
		assertEquals("Doom", ((TextView) row.findViewById(R.id.song_name)).getText());

		// The click runs the screen's listener, which replaces MainActivity's content and finishes
		// the screen. The page then loads on other threads, so the title is waited for.
		favourites.performItemClick(row, 0, 0);
		assertTrue(popup.isFinishing());
		waitFor(() -> "Doom - PC".equals(title()));
		assertTrue(pageHtml().contains("iddqd"));
	}

	@Test
	public void dropStatementRemovesTheFavouritesTable() {
		SavedCheatsDataSource saved = new SavedCheatsDataSource(activity);
		saved.open();
		// This reaches the database field directly, which works because the test shares the
		// package.
		saved.database.execSQL(SavedCheatsDataSource.DATABASE_DROP);
		// sqlite_master lists one row per table, so a count of 0 means no table named savedcheats
		// remains.
		assertEquals(0, DatabaseUtils.queryNumEntries(saved.database, "sqlite_master", "name = 'savedcheats'"));
		saved.close();
	}
}
