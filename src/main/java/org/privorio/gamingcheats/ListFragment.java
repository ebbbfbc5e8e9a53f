/*
 * Content pane that lists the cheats held in the static SearchFragment.searchedListItems and opens
 * one on tap. A tap replaces content_frame with a ContentFragment carrying the entry id, pushed on
 * the back stack. Each view creation may also show an interstitial and loads a banner ad.
 */
package org.privorio.gamingcheats;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.privorio.gamingcheats.datasource.CheatEntity;

public class ListFragment extends Fragment {

	public ListFragment() {
		// Public no-argument constructor required for fragment subclasses
		Troll();
	}

	@SuppressWarnings("unused")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_list, container, false);

		// Until a search fills the shared list, the ListView gets no adapter and stays empty; the
		// ads still load.
		if (SearchFragment.searchedListItems != null) {

			final CheatListArrayAdapter adapter = new CheatListArrayAdapter(getActivity(), R.layout.list_item,
					SearchFragment.searchedListItems);

			ListView list = (ListView) rootView.findViewById(R.id.listView);
			list.setAdapter(adapter);
			list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					if (position >= 0) {

						// podľa kliknutia na položku poďme na položku
						Fragment newsFragment = new ContentFragment();
						Bundle args = new Bundle();
						CheatEntity item = adapter.getItem(position);
						args.putLong("id", item.getId()); // do argumentu poslem
															// ID clanku
						newsFragment.setArguments(args);

						// ideme na zobrazenie vybraneho obsahu
						FragmentManager fragmentManager = getFragmentManager();
						// addToBackStack(null) keeps this list under the detail view, so Back
						// returns to it.
						fragmentManager.beginTransaction().replace(R.id.content_frame, newsFragment)
								.addToBackStack(null).commit();
					}

					Troll();
				}
			});
		}

		// Reads the static ad created by MyInterstitialAd.load, so that must have run first or
		// interstitial is null.
		MyInterstitialAd.displayInterstitial();

		AdView mAdView = (AdView) rootView.findViewById(R.id.ad);
		// The emulator and the device named in test_device receive test ads instead of live ones.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice(getString(R.string.test_device)).build();
		mAdView.loadAd(adRequest);

		Troll();
		return rootView;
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
