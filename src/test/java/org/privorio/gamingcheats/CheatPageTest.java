package org.privorio.gamingcheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import java.util.List;

import org.junit.Test;
import org.privorio.gamingcheats.datasource.CheatEntity;
import org.privorio.gamingcheats.datasource.HistoryDataSource;
import org.robolectric.shadows.ShadowToast;

public class CheatPageTest extends AppTestBase {

	/** Searches, clicks the result row, and waits for the cheat page's title. */
	private void openCheat(String text, int row, String title) {
		search(text);
		// Results arrive asynchronously, so the list must hold more than row entries before the
		// click. For example, row 1 needs a count of at least 2.
		waitFor(() -> resultList() != null && resultList().getCount() > row);
		resultList().performItemClick(null, row, 0);
		// The title changes only in OnCheatDataLoaded, so a matching title means the page has
		// loaded.
		waitFor(() -> title.equals(title()));
	}

	@Test
	public void clickingARowShowsTheCheat() {
		openCheat("halo", 0, "Halo: Combat Evolved - Xbox");
		assertTrue(pageHtml().contains("<body><p>Hold <i>L</i> and <i>R</i>"));
	}

	@Test
	public void savedCheatOpensWithoutTheServiceAndIsSavedOnce() {
		openCheat("sims", 0, "The Sims 2 - PC");
		activity.findViewById(R.id.buttonSave).performClick();
		// A null toast text means the first save showed no message.
		assertEquals(null, ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.buttonSave).performClick();
		assertEquals(activity.getString(R.string.already_saved), ShadowToast.getTextOfLatestToast());

		// With the service stopped, the reopened page can only get its text from the saved cheat.
		service.stop();
		activity.onBackPressed();
		// Clearing the title makes the wait below match only a title set by the new load.
		activity.setTitle("");
		resultList().performItemClick(null, 0, 0);
		waitFor(() -> "The Sims 2 - PC".equals(title()));
		assertTrue(pageHtml().contains("motherlode"));
	}

	@Test
	public void historyCountsViewsAndListsMostViewedFirst() {
		openCheat("auto", 0, "Grand Theft Auto: San Andreas - PC");
		activity.onBackPressed();
		resultList().performItemClick(null, 1, 0);
		waitFor(() -> "Grand Theft Auto: San Andreas - PS2".equals(title()));
		activity.onBackPressed();
		resultList().performItemClick(null, 0, 0);
		// After Back, the title may still match from an earlier page. Waiting for the enabled save
		// button ties the wait to the new page, since OnCheatDataLoaded enables it right after
		// setting the title.
		waitFor(() -> "Grand Theft Auto: San Andreas - PC".equals(title()) && activity.findViewById(R.id.buttonSave).isEnabled());

		HistoryDataSource history = new HistoryDataSource(activity);
		history.open();
		List<CheatEntity> mostShowed = history.GetAllMostShowed();
		// The PC cheat (id 1) was opened twice and the PS2 cheat (id 2) once, so id 1 leads the
		// most-viewed list with a count of 2.
		assertEquals(1, mostShowed.get(0).getId());
		assertEquals(2, mostShowed.get(0).getCount());
		assertEquals(1, history.GetAllHistory().get(0).getId());
		assertEquals(2, history.GetAllHistory().get(1).getId());
		history.close();
	}

	@Test
	public void unknownCheatIsLoggedToTheService() {
		// The fragment is added directly with id 99, which no cheat in the service has. The
		// service therefore answers 404.
		ContentFragment page = new ContentFragment();
		Bundle args = new Bundle();
		args.putLong("id", 99);
		page.setArguments(args);
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, page).commit();

		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.cannot_connect_to_server), ShadowToast.getTextOfLatestToast());
		// The failed call is reported to the service's chws_lg endpoint, which stores the message
		// text.
		assertTrue(service.messages().get(0).contains("callWebService response return 404 (?name=cheatbyid)"));
	}
}
