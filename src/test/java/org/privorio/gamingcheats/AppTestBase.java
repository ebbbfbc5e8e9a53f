package org.privorio.gamingcheats;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cheatsservice.CheatsService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the cheats service stand-in, points the app at it, and launches the main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected CheatsService service;
	protected MainActivity activity;

	@Before
	public void startApp() throws Exception {
		// Port 0 takes a free port, so each test gets its own service.
		service = new CheatsService(0);
		// serviceURL is static, so it is set before the activity starts.
		Helpers.serviceURL = service.url();
		// The list is static and would otherwise keep the rows of an earlier test.
		SearchFragment.searchedListItems.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		// the window manager's part: the app's window is shown, so the search box may drop its suggestions down
		activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
		// Runs the work that startup posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void stopService() {
		service.stop();
	}

	/** Runs the main looper until the condition holds: AsyncTasks and filters work on real threads. */
	protected static void waitFor(BooleanSupplier condition) {
		// At most 500 rounds of 10 ms of looper time plus a 10 ms sleep, about 5 s of sleeping,
		// before the assertion fails.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected void search(String text) {
		((TextView) activity.findViewById(R.id.autocomplete)).setText(text);
		activity.findViewById(R.id.buttonSearch).performClick();
	}

	protected ListView resultList() {
		return (ListView) activity.findViewById(R.id.listView);
	}

	protected String pageHtml() {
		// Only the last page loaded is seen.
		return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
	}

	protected String title() {
		return String.valueOf(activity.getSupportActionBar().getTitle());
	}
}
