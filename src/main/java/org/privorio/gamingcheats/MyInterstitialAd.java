/*
 * Keeps one interstitial ad in static fields shared by the app. load builds and requests a fresh
 * ad and remembers the activity. After displayInterstitial shows an ad, it calls load again with
 * that activity so a new one is fetched.
 */
package org.privorio.gamingcheats;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyInterstitialAd {

	private static InterstitialAd interstitial;
	private static Activity mActivity;

	public MyInterstitialAd() {
		Troll();
	}

	/**
	 * An exception silently stops the remaining steps, so mActivity is updated only when the
	 * request was sent.
	 */
	public static void load(Activity activity) {

		try {
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
			mActivity = activity;
		} catch (Exception ex) {

		}

	}

	public static void displayInterstitial() {

		// randInt(0, 8) has 9 outcomes, so about one call in nine tries to show; an ad still
		// loading is skipped.
		if (Helpers.randInt(0, 8) == 1) {
			if (interstitial.isLoaded()) {
				interstitial.show();
				load(mActivity);
			}
		}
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
