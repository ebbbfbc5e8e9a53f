/*
 * Checks each way a text search can fail. Every case must show its own toast and leave the result
 * list empty.
 */
package org.privorio.gamingcheats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchErrorsTest extends AppTestBase {

	private void searchAndExpectToast(String text, int message) {
		search(text);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(message), ShadowToast.getTextOfLatestToast());
		assertEquals(0, resultList().getCount());
	}

	@Test
	public void shortTextIsRefused() {
		// "ha" has only two letters, and the search is refused with short_text.
		searchAndExpectToast("ha", R.string.short_text);
	}

	@Test
	public void offlineSaysNoInternet() {
		// With no active network, the app reports no_internet.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		searchAndExpectToast("halo", R.string.no_internet);
	}

	@Test
	public void unreachableServiceCannotConnect() {
		service.stop();
		searchAndExpectToast("halo", R.string.cannot_connect_to_server);
	}

	@Test
	public void errorStatusCannotConnect() {
		// The service only handles service.php, so a request to missing.php gets an error status
		// instead of rows.
		Helpers.serviceURL = service.url().replace("service.php", "missing.php");
		searchAndExpectToast("halo", R.string.cannot_connect_to_server);
	}

	@Test
	public void noRowsSaysNothingFound() {
		// No game holds "tetris", so the service answers an empty array and the app shows
		// nothing_found.
		searchAndExpectToast("tetris", R.string.nothing_found);
	}
}
