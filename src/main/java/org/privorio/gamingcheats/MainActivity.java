/*
 * Host activity with a navigation drawer, a search pane in search_frame and a content pane in
 * content_frame that starts as the cheat list. It publishes itself through the static self. Home
 * presses, post-create and configuration changes are forwarded to the drawer toggle to keep it in
 * step with the action bar. The action bar shows mDrawerTitle while the drawer is open and mTitle
 * once it closes, with setTitle keeping mTitle current.
 */
package org.privorio.gamingcheats;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MainActivity extends ActionBarActivity {

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private String[] mMenuTitles;

	/**
	 * Set in onCreate and not cleared here, so getInstance returns null before the first onCreate
	 * and the newest instance after a recreation.
	 */
	public static MainActivity self;
	public static int mVybranaHra = -1;

	/** The fragment that is currently being displayed on the screen */
	private Fragment mContent;

	public MainActivity() {
		Troll();
	}

	public static MainActivity getInstance() {
		return self;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		self = this;

		// mDrawerTitle keeps the launch title for when the drawer is open; mTitle follows
		// setTitle.
		mTitle = mDrawerTitle = getTitle();
		mMenuTitles = getResources().getStringArray(R.array.slide_menu_items);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.drawer_list_item, mMenuTitles));
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// enable ActionBar app icon to behave as action to toggle nav drawer
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);

		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				getSupportActionBar().setTitle(mTitle);
				super.onDrawerClosed(view);

				Troll();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				getSupportActionBar().setTitle(mDrawerTitle);
				super.onDrawerOpened(drawerView);

				Troll();
			}
		};
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Add search fragment
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// The search pane is replaced on every create, but the list only on a fresh start, so
		// after recreation the restored content fragment stays.
		mContent = new SearchFragment();
		fragmentTransaction.replace(R.id.search_frame, mContent);

		if (savedInstanceState == null) {
			// Add newest content fragment

			// newsList
			mContent = new ListFragment();
			fragmentTransaction.replace(R.id.content_frame, mContent);

		}

		fragmentTransaction.commit();

		// Creates the interstitial that ListFragment asks MyInterstitialAd to display.
		MyInterstitialAd.load(this);

		Troll();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		// The home icon toggles the drawer itself; returning true marks the press as handled.
		case android.R.id.home:
			ToogleLeftMenu();
			result = true;
			break;

		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		Troll();
		return result;
	}

	private void ToogleLeftMenu() {
		if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
			mDrawerLayout.closeDrawer(mDrawerList);
		} else {
			mDrawerLayout.openDrawer(mDrawerList);
		}

		Troll();
	}

	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			selectItem(position);
			Troll();
		}
	}

	/**
	 * Every drawer entry, whatever its position, opens FavoritesPopupActivity with request code 1;
	 * the position only picks the checked row and the new title.
	 */
	private void selectItem(int position) {
		Intent intent = new Intent(this, FavoritesPopupActivity.class);
		startActivityForResult(intent, 1);
		mDrawerList.setItemChecked(position, true);
		setTitle(mMenuTitles[position]);
		mDrawerLayout.closeDrawer(mDrawerList);

		Troll();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stored so onDrawerClosed can restore this title after the drawer title was shown.
		mTitle = title;
		getSupportActionBar().setTitle(mTitle);

		Troll();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();

		Troll();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);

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
