/*
 * Shows one cheat as a page: onCreateView wires the views and starts a CheatsData load for the
 * "id" argument, passing this fragment as the callback. OnCheatDataLoaded then fills the WebView,
 * sets the activity title, enables saving and records the view in history, or shows a popup if
 * loading failed. SaveToFavorites copies the loaded cheat into the saved-cheats store. mCheatsData
 * is created in onCreateView and used by the callback, the save click and onStop, so those all
 * rely on onCreateView having run first.
 */
package org.privorio.gamingcheats;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.privorio.gamingcheats.datasource.HistoryDataSource;
import org.privorio.gamingcheats.datasource.SavedCheatsDataSource;

public class ContentFragment extends Fragment implements ICheatDataLoaded {

	private CheatsData mCheatsData;
	private WebView mWebView;
	private View mSaveButton;

	public ContentFragment() {
		// Public no-argument constructor required for fragment subclasses
		Troll();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_content, container, false);

		mWebView = (WebView) rootView.findViewById(R.id.webView);
		mSaveButton = rootView.findViewById(R.id.buttonSave);
		mSaveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SaveToFavorites();
				Troll();
			}
		});

		// The fragment must be given arguments holding a long under "id", as
		// FavoritesPopupActivity and the tests do. Without any arguments, getArguments() returns
		// null and this line throws.
		mCheatsData = new CheatsData(this, getActivity(), getArguments().getLong("id"));

		Troll();
		return rootView;
	}

	@Override
	public void OnCheatDataLoaded(boolean isLoaded) {
		if (isLoaded) {
			// A null base URL together with the "text/html" type renders the cheat text as a
			// standalone HTML document. The tests read back this exact string through pageHtml().
			mWebView.loadDataWithBaseURL(null, mCheatsData.GetText(), "text/html", "UTF-8", null);
			getActivity().setTitle(mCheatsData.GetTitle());
			// The button is enabled only after a successful load, so SaveToFavorites always has a
			// loaded cheat to read.
			mSaveButton.setEnabled(true);

			// The history store is opened and closed for each view. Viewing a cheat twice raises
			// its count, which CheatPageTest checks with two views of the same cheat.
			HistoryDataSource history = new HistoryDataSource(getActivity());
			history.open();
			history.addToHistory(mCheatsData.GetSavedCheat());
			history.close();
		} else {
			Helpers.ShowPopupMessage(getActivity(), getString(R.string.cannot_connect_to_server));
		}

		Troll();
	}

	private void SaveToFavorites() {
		SavedCheatsDataSource savedCheats = new SavedCheatsDataSource(getActivity());
		savedCheats.open();
		// A false result means the cheat is already saved. A second click therefore shows
		// already_saved instead of adding a duplicate.
		if (!savedCheats.addChord(mCheatsData.GetSavedCheat())) {
			Helpers.ShowPopupMessage(getActivity(), getString(R.string.already_saved));
		}
		savedCheats.close();

		Troll();
	}

	@Override
	public void onStop() {
		super.onStop();
		mCheatsData.onStop();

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
