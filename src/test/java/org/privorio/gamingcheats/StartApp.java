package org.privorio.gamingcheats;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cheatsservice.CheatsService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, not a test: Robolectric is its host. It starts the cheats service stand-in on 127.0.0.1,
 * points the app at it, launches MainActivity and prints what the screen shows. Run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 takes a free port.
		CheatsService service = new CheatsService(0);
		Helpers.serviceURL = service.url();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the work that startup posted, so the screen is complete before it is printed.
		shadowOf(Looper.getMainLooper()).idle();

		System.out.println("== " + activity.getSupportActionBar().getTitle() + " (service: " + Helpers.serviceURL + ")");
		ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
		for (int i = 0; i < drawer.getCount(); i++) {
			System.out.println("drawer: " + drawer.getItemAtPosition(i));
		}
		print(activity.findViewById(R.id.drawer_layout), "");
		service.stop();
	}

	private static void print(View view, String indent) {
		// Hidden views are left out, together with their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + text);
		// A ListView's children are adapter rows, so they are not walked; the drawer's items are
		// printed above instead.
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
