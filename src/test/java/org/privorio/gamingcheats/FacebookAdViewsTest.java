package org.privorio.gamingcheats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.internal.i.e.b.a;
import com.facebook.ads.internal.i.e.b.h;
import com.facebook.ads.internal.i.m;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The host's part is done here: a stand-in video view holds the plugins, time events and touches are sent. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdViewsTest {
	/**
	 * JUnit creates a new test instance for each test, so each test gets a fresh activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Advances the main looper's clock, so posted and delayed work up to that time runs.
	 */
	private static void idle(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	/**
	 * Sends only an ACTION_DOWN at point (1, 1) inside the view, with no matching up event.
	 */
	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	@Test
	public void adChoicesWidensThenOpensTheLandingUrlThenNarrows() {
		a adChoices = new a(activity, "https://landing.example/ad", "ref-42", new float[] {4, 4, 4, 4});
		activity.setContentView(adChoices);
		// Lets the first layout pass run, so the widths below are measured.
		idle(100);
		ViewGroup badge = (ViewGroup) adChoices.getChildAt(0);
		TextView label = (TextView) badge.getChildAt(1);
		// The width before any touch is kept to compare against later.
		int narrow = badge.getWidth();
		assertEquals("AdChoices", label.getText());

		touch(badge);
		idle(400);
		assertTrue(badge.getWidth() > narrow);
		assertTrue(label.getWidth() > 0);
		// The first touch only widens the badge and starts no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());

		touch(badge);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://landing.example/ad", intent.getDataString());
		assertEquals("ref-42", intent.getStringExtra(Intent.EXTRA_REFERRER_NAME));

		// 3400 ms after the second touch, the badge is back to its first width and the label has
		// no width.
		idle(3400);
		assertEquals(narrow, badge.getWidth());
		assertEquals(0, label.getWidth());
	}

	@Test
	public void skipButtonCountsDownThenSkips() {
		m videoView = new m(activity);
		// Counting starts at 5, so the button first reads "Skip Ad in 5".
		h skip = new h(activity, 5);
		videoView.addPlugin(skip);
		TextView button = (TextView) skip.getChildAt(0);
		assertEquals("Skip Ad in 5", button.getText());

		// setCurrentPosition posts a k event on the video view's bus. At 2000 ms the text reads 5
		// − 2 = 3 seconds left.
		videoView.setCurrentPosition(2000);
		assertEquals("Skip Ad in 3", button.getText());
		// A click before the countdown ends leaves the video view visible, and a() still returns
		// false.
		button.performClick();
		assertEquals(View.VISIBLE, videoView.getVisibility());
		assertFalse(skip.a());

		// At 5000 ms the count reaches 0, so the button offers the skip and a click leaves the
		// view GONE, the state that f() sets.
		videoView.setCurrentPosition(5000);
		assertEquals("Skip Ad", button.getText());
		assertTrue(skip.a());
		button.performClick();
		assertEquals(View.GONE, videoView.getVisibility());
	}
}
