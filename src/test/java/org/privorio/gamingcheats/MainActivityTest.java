/*
 * Checks the main screen's first state: the drawer holds only Favourites, the search box is there
 * and the result list is empty. It also checks that the home button opens and then closes the
 * drawer. The drawer moves by scrolling that Robolectric never drives on its own, so settle steps
 * it by hand until it reaches the expected state.
 */
package org.privorio.gamingcheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

public class MainActivityTest extends AppTestBase {

	@Test
	public void startsWithDrawerSearchBoxAndEmptyListAndHomeTogglesDrawer() {
		ListView drawerList = (ListView) activity.findViewById(R.id.left_drawer);
		assertEquals(1, drawerList.getCount());
		assertEquals("Favourites", drawerList.getItemAtPosition(0));
		assertNotNull(activity.findViewById(R.id.autocomplete));
		assertEquals(0, resultList().getCount());

		DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// A menu item with android.R.id.home stands in for the action bar's home button.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(drawerLayout, drawerList, true);
		assertTrue(drawerLayout.isDrawerOpen(drawerList));

		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(drawerLayout, drawerList, false);
		assertFalse(drawerLayout.isDrawerOpen(drawerList));
	}

	// Robolectric never calls computeScroll(), which moves the drawer
	private static void settle(DrawerLayout drawerLayout, ListView drawerList, boolean open) {
		// Runs at most 200 steps of 16 ms, or 3.2 s of looper time, and stops early once the
		// drawer state matches. The caller's assertion catches a drawer that never got there.
		for (int i = 0; i < 200 && drawerLayout.isDrawerOpen(drawerList) != open; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawerLayout.computeScroll();
		}
	}
}
