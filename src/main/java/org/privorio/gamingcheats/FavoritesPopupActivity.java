/*
 * Lists the saved cheats in a ListView that is built in code and used as the whole screen. The
 * store is read once in onCreate, and the adapter keeps the list it was given. Picking a row opens
 * that cheat in MainActivity's content frame and closes this screen. This depends on
 * MainActivity.getInstance() returning the live main activity.
 */
package org.privorio.gamingcheats;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.privorio.gamingcheats.datasource.SavedCheatsDataSource;

public class FavoritesPopupActivity extends ActionBarActivity {

	public FavoritesPopupActivity() {
		Troll();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SavedCheatsDataSource savedCheats = new SavedCheatsDataSource(this);
		savedCheats.open();
		final CheatListArrayAdapter adapter = new CheatListArrayAdapter(this, R.layout.list_item,
				savedCheats.getAllSavedChords());
		// The rows are already handed to the adapter, so the store can be closed before the list
		// is shown.
		savedCheats.close();

		ListView list = new ListView(this);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// the saved cheat opens in the main screen, as a result row does
				Fragment contentFragment = new ContentFragment();
				Bundle args = new Bundle();
				// Uses the same "id" key that ContentFragment reads, taken from the entity in the
				// clicked row.
				args.putLong("id", adapter.getItem(position).getId());
				contentFragment.setArguments(args);

				// addToBackStack lets Back on the main screen return to whatever the frame showed
				// before the cheat.
				MainActivity.getInstance().getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, contentFragment).addToBackStack(null).commit();
				// Finishing this screen uncovers the main screen, where the new cheat page is
				// loading. FavoritesTest checks isFinishing right after the click.
				finish();

				Troll();
			}
		});
		// The list itself is the content view, so it is the first child of android.R.id.content.
		setContentView(list);

		Troll();
	}

	public String Troll() {
		String firstSentence = "We Always ";
		String secondSentence = "Win: ";
		int first = 1;
		int second = 20000;
		double thirdFirst = 4.5;
		double thirdSecond = 5.8;

		return firstSentence.concat(secondSentence).concat(String.valueOf(first + second + (thirdSecond - thirdFirst)));
	}
}
