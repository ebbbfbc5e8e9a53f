/*
 * Checks searching. It covers the bundled games catalogue, searching by text against the service,
 * how a result row shows a view count or an age, and picking a suggestion from the search box,
 * which searches by game name. Results and suggestions come from other threads, so the tests wait
 * on list counts.
 */
package org.privorio.gamingcheats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.privorio.gamingcheats.datasource.CheatEntity;
import org.privorio.gamingcheats.datasource.GamesDataSource;

public class SearchTest extends AppTestBase {

	@Test
	public void loadsTheGamesCatalogue() {
		GamesDataSource games = new GamesDataSource(activity);
		games.open();
		// The catalogue holds five games. A name that is not in it gets −1.
		assertEquals(5, games.getArtistCount());
		assertEquals(2, games.getIDByArtist("The Sims 2"));
		assertEquals(-1, games.getIDByArtist("Unknown Game"));
		games.close();
	}

	@Test
	public void searchByTextListsTheMatchingCheats() {
		// The service lowercases both the text and the game names, so "AUTO" matches. The title
		// keeps the text as typed.
		search("AUTO");
		waitFor(() -> resultList() != null && resultList().getCount() == 2);
		assertEquals("Search for - AUTO", title());

		// The service returns rows in file order, so row 1 is the PS2 cheat.
		View row = resultList().getAdapter().getView(1, null, resultList());
		assertEquals("Grand Theft Auto: San Andreas", ((TextView) row.findViewById(R.id.song_name)).getText());
		assertEquals("PS2", ((TextView) row.findViewById(R.id.platform_name)).getText());
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.rating_info)).getRating(), 0f);
	}

	@Test
	public void resultRowShowsACountOrAnAge() {
		// 2 × 3600 × 1000 = 7,200,000 ms. The long literal keeps the product in long arithmetic.
		long twoHoursAgo = System.currentTimeMillis() - 2 * 3600 * 1000L;
		CheatListArrayAdapter adapter = new CheatListArrayAdapter(activity, R.layout.list_item, Arrays.asList(
				new CheatEntity(1, "Halo", "Xbox", "", -1, -1L, 3, ""),
				new CheatEntity(2, "Halo", "Xbox", "", -1, twoHoursAgo, -1, "")));
		// The first row has a count of 3 and no time, so it shows "3 x". The second has no count
		// and a time two hours back, so it shows "2 hours ago".
		assertEquals("3 x", ((TextView) adapter.getView(0, null, null).findViewById(R.id.time_name)).getText());
		assertEquals("2 hours ago", ((TextView) adapter.getView(1, null, null).findViewById(R.id.time_name)).getText());
	}

	@Test
	public void pickingASuggestionSearchesByGame() {
		AutoCompleteTextView box = (AutoCompleteTextView) activity.findViewById(R.id.autocomplete);
		// The box needs focus, and AppTestBase has already marked the window visible, for the
		// suggestions to drop down.
		box.requestFocus();
		// "alo" appears inside "Halo: Combat Evolved", so suggestions match anywhere in the name.
		// Only one game matches here.
		box.setText("alo");
		waitFor(() -> box.isPopupShowing() && box.getAdapter().getCount() == 1);
		assertEquals("Halo: Combat Evolved", ((TextView) box.getAdapter().getView(0, null, null)).getText());

		// The suggestions are shown in the application's latest ListPopupWindow, so its list gets
		// the click.
		ListView dropDown = shadowOf(activity.getApplication()).getLatestListPopupWindow().getListView();
		dropDown.performItemClick(dropDown.getAdapter().getView(0, null, dropDown), 0, 0);
		waitFor(() -> resultList() != null && resultList().getCount() == 1);
		// Picking a suggestion searches by game, which gives the "Games by - " title and the
		// single Halo row.
		assertEquals("Games by - Halo: Combat Evolved", title());
	}
}
