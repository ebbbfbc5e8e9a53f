/*
 * Runs the game search screen. When the view is created it fills a local games table from a
 * bundled text asset, and it suggests games from that table as the user types. A button press or a
 * picked suggestion sets either mSearchText or mSearchArtist, then starts InsertDataTask. That
 * task calls a web service off the UI thread, parses the JSON reply into the static
 * searchedListItems, and then either replaces this screen with ListFragment or shows a popup.
 */
package org.privorio.gamingcheats;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.CursorAdapter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.privorio.gamingcheats.datasource.CheatEntity;
import org.privorio.gamingcheats.datasource.GamesDataSource;

public class SearchFragment extends Fragment
{
    /**
     * Opened and closed around seeding in onCreateView; the autocomplete adapter also queries it
     * through findByArtists.
     */
    private GamesDataSource mArtistsDataSource;
    /**
     * Static, so it outlives this fragment instance; ReadSongsData clears and refills it on each
     * non-empty response.
     */
    public static ArrayList<CheatEntity> searchedListItems = new ArrayList<CheatEntity>();
    /**
     * mSearchText and mSearchArtist select the query in ReadSongsData, which checks mSearchArtist
     * first; each entry point empties both before setting one.
     */
    private String mSearchText;
    private String mSearchArtist;
    private String mTitleText;
    private String mJsonData;

	public SearchFragment() {
        Troll(); 
	}

    /**
     * Reloads the games table only when it holds at most 7500 rows and deleteAllArtist reports
     * success; otherwise it leaves the table untouched.
     */
    private void StartLoadInitData()
    {
    	if(mArtistsDataSource.getArtistCount() <= 7500)
    	{
    		long id = 0;
    		boolean result = mArtistsDataSource.deleteAllArtist();
    		
    		if(result)
    		{
		    	// All inserts share one transaction, and it is marked successful only after the
		    	// whole asset has been read. An IOException therefore reaches endTransaction
		    	// without success, and SQLite rolls the inserts back.
		    	mArtistsDataSource.database.beginTransaction();
		    	
		    	AssetManager assetManager = getActivity().getAssets();
		    	InputStream inputStream = null;
		    	
		    	try 
		    	{
		            inputStream = assetManager.open("games.txt");
			        
		    		if(inputStream != null)
		    		{
		    			InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
			            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
			            
			            String line;
			            // The insert statement is compiled once before the loop that addArtist
			            // runs once per line.
			            mArtistsDataSource.compileStatementInsertArtist();
			            
			            do 
			            {
		                    line = bufferedReader.readLine();
		                    
			                // Ids start at 0 and rise by one per line read, so the first game gets
			                // id 0.
			                mArtistsDataSource.addArtist(id++, line);
		                    
		                } while(line != null);
		                
		    			inputStream.close();
		    			
		    			mArtistsDataSource.database.setTransactionSuccessful();
		    		}
		    	} 
		    	catch (IOException e) 
		    	{	 
		    	}
		    	finally
		    	{
		    		// Runs whether reading succeeded or not; any exception from endTransaction is
		    		// swallowed.
		    		try{ mArtistsDataSource.database.endTransaction(); } catch(Exception ex) { }	    		
		    	}
    		}
    	}

        Troll();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
    	View rootView = inflater.inflate(R.layout.fragment_search, container, false);

        mArtistsDataSource = new GamesDataSource(getActivity());
        mArtistsDataSource.open();
        // Runs on every view creation, before StartLoadInitData counts rows, so the table is there
        // to count.
        mArtistsDataSource.tryExecSql("create table games ( _id INTEGER PRIMARY KEY, game VARCHAR(256) UNIQUE);");
        StartLoadInitData();
        mArtistsDataSource.close();
        
        final AutoCompleteTextView textView = (AutoCompleteTextView) rootView.findViewById(R.id.autocomplete);
        
        ItemAutoTextAdapter adapter = new ItemAutoTextAdapter();
        textView.setAdapter(adapter);
        textView.setOnItemClickListener(adapter);

        Button button = (Button) rootView.findViewById(R.id.buttonSearch);
        button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v) {
                SearchText(textView.getText().toString());
                Troll();
            }
        });

        Troll();

        return rootView;
	}

    private void SearchText(String searchText)
    {
        mSearchArtist = "";
        mSearchText = "";

        if(Helpers.isOnline(getActivity()))
        {
            // Input must be at least three characters: "ab" shows the short_text popup, while
            // "abc" starts a search. When offline, neither happens.
            if(searchText.length() < 3)
            {
                Helpers.ShowPopupMessage(getActivity(), getString(R.string.short_text));
            } else
            {
                mSearchText = searchText;
                // A text search sets its title here; a suggestion search leaves the title empty
                // for ReadSongsData to fill.
                mTitleText = "Search for - " + searchText;
                new InsertDataTask().execute();
            }
        }

        Troll();
    }
    
    class ItemAutoTextAdapter extends CursorAdapter implements AdapterView.OnItemClickListener
    {
        public ItemAutoTextAdapter()
        {
			super(getActivity(), null);
            Troll();
		}

		/**
		 * An installed FilterQueryProvider takes precedence. Otherwise the typed text is looked up
		 * in the games table, and a null constraint returns a null cursor, which gives no
		 * suggestions.
		 */
		@Override
		public Cursor runQueryOnBackgroundThread(CharSequence str) 
		{
            Cursor cursor = null;
			
			if (getFilterQueryProvider() != null)
			{
                cursor = getFilterQueryProvider().runQuery(str);
			}
            else if(str != null)
            {
            	cursor = mArtistsDataSource.findByArtists(str.toString());
            }

			Troll();

			return cursor;
		}

		@Override
		public String convertToString(Cursor cursor)
		{
			// Throws IllegalArgumentException if the cursor lacks a "game" column.
			final int columnIndex = cursor.getColumnIndexOrThrow("game");
			final String str = cursor.getString(columnIndex);

            Troll();

			return str;
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor)
		{
	        String str = convertToString(cursor);
	        // Assumes autocomplete_list_item's root view is a TextView, as created in newView.
	        TextView text = (TextView) view;
	        text.setText(str);

            Troll();
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent)
		{
	        final LayoutInflater inflater = LayoutInflater.from(context);
	        final View view = inflater.inflate(R.layout.autocomplete_list_item, parent, false);

            Troll();

			return view;
		}

		@Override
		public void onItemClick(AdapterView<?> l, View v, int position, long id)
		{
            // Clearing mTitleText here lets ReadSongsData build a "Games by - " title from the
            // first result row.
            mSearchArtist = "";
            mSearchText = "";
            mTitleText = "";
            
			// Guards against clicks arriving after the fragment has detached, when getActivity
			// would be null.
			if(l != null && isAdded() && getActivity() != null) {
			   Cursor cursor = (Cursor) l.getItemAtPosition(position);
			
			   if(Helpers.isOnline(getActivity()) && cursor != null)
			   {
					mSearchArtist = String.valueOf(cursor.getString(cursor.getColumnIndex("game")));
					new InsertDataTask().execute();
			   }
			}
			
            Troll();
		}
	}

    private class InsertDataTask extends AsyncTask<String, Void, Void>
    {
	    /**
	     * Built when the task is constructed, so the task must be created while the fragment is
	     * attached to an activity.
	     */
	    private ProgressDialog dialog = new ProgressDialog(getActivity());
        private boolean cannotConectedToInternet = false;
    	
        protected void onPreExecute() {
	    	dialog.setMessage(getString(R.string.loading));
	    	dialog.show();
            Troll();
	    }
        
        protected Void doInBackground(String... args)
        {
			// The varargs are ignored; the query comes entirely from the fragment's fields set
			// before execute().
			cannotConectedToInternet = ReadSongsData();
            Troll();
			return null;
		}
        
        protected void onPostExecute(final Void unused) {        	
        	// Dismiss the progress dialog
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            
            // A failed call only shows a popup. Navigation happens only when at least one row was
            // parsed, and the transaction is added to the back stack as "list" so Back returns
            // here.
            if(cannotConectedToInternet)
            {
                Helpers.ShowPopupMessage(getActivity(), getString(R.string.cannot_connect_to_server));
            }
            else
            {
                if(searchedListItems.size() > 0)
                {
                    Fragment fragment = new ListFragment();
                    FragmentManager fragmentManager = getFragmentManager();

                    fragmentManager.beginTransaction().replace(R.id.content_frame, fragment)
                            .addToBackStack("list")
                            .commit();

                    getActivity().setTitle(mTitleText);

                    HideKeyboard();
                } else
                {
                    Helpers.ShowPopupMessage(getActivity(), getString(R.string.nothing_found));
                }
            }

            Troll();
		}
    }
    
    private boolean ReadSongsData()
    {
    	boolean cannotConectedToInternet = false;
    	
    	List<NameValuePair> postParameters = new ArrayList<NameValuePair>();

        // The selected name is sent Base64-encoded from UTF-8 with DEFAULT flags, which append a
        // newline: "Doom" becomes "RG9vbQ==\n".
        if(mSearchArtist != "")
        {
            String encData = null;
            try {
                encData = Base64.encodeToString(mSearchArtist.getBytes("UTF-8"), Base64.DEFAULT);
                postParameters.add(new BasicNameValuePair("name", encData));
                mJsonData = Helpers.callWebService(getActivity(), "?name=searchbyname", postParameters);

                // A result of "error" makes the method report a failure right away, skipping
                // parsing.
                if(mJsonData == "error")
                {
                    return true;
                }
            } catch(UnsupportedEncodingException ex)
            {
                ex.printStackTrace();
            }
        } else if(mSearchText != "")
        {
            postParameters.add(new BasicNameValuePair("text", String.valueOf(mSearchText)));
    	    mJsonData = Helpers.callWebService(getActivity(), "?name=searchbytext", postParameters);

            if(mJsonData == "error")
            {
                return true;
            }
        } else 
        {
        	//Nothing to search
            Troll();
        	return false;
        }
    	
    	// An empty response counts as a connection failure and leaves the previous list contents
    	// in place.
    	if(mJsonData.equals(""))
    	{
            //connection error
    		cannotConectedToInternet = true;
    	}
    	else
    	{
    		//Clear list with data
    		searchedListItems.clear();
    		
    		try
    	    {
    			// Parse JSON data
    	        JSONArray jsonArray = new JSONArray(mJsonData);

                for(int i = 0; i < jsonArray.length(); i++)
                {
                    // Each element must be an array whose positions 0 and 4 are ints and 1 to 3
                    // are strings. The remaining CheatEntity arguments are fixed at -1, -1 and "".
                    JSONArray JObject = jsonArray.getJSONArray(i);
                    searchedListItems.add(new CheatEntity(JObject.getInt(0), JObject.getString(1), JObject.getString(2), JObject.getString(3), JObject.getInt(4), Long.valueOf(-1), -1, ""));
                }

                // Applies only to suggestion searches. If the first row's second value is "Acme",
                // the title becomes "Games by - Acme".
                if(mTitleText == "" && jsonArray.length() > 0)
                {
                    mTitleText = "Games by - " + jsonArray.getJSONArray(0).getString(1);
                }

    	    } catch(Exception ex)
    	    {
                // A parse failure partway through keeps the rows already added, and the method
                // still returns false, so the caller can navigate with a partial list.
                Helpers.mylog(getActivity(), this.getClass().toString(), ex.getMessage().toString());
    	    }
    	}

        Troll();

    	return cannotConectedToInternet;
    }

    private void HideKeyboard()
    {
        try
        {
            // Any failure, such as a detached view, is ignored; the keyboard then simply stays
            // open.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        } catch(Exception ex)
        {
            //no need to handle
        }

        Troll();
    }

    public String Troll()
    {
        // Concatenates the two literals and appends sum plus difference as text: 1 + 20000 = 20001
        // plus 5.8 − 4.5 ≈ 1.3 gives about 20002.3.
        final String Trollvar1 = "We Always ";
        final String Trollvar2 = "Win: ";
        final int Trollvar3 = 1;
        final int Trollvar4 = 20000;
        final double Trollvar5 = 4.5;
        final double Trollvar6 = 5.8;

        String trollResult = Trollvar1.concat(Trollvar2);
        int sum = Trollvar3 + Trollvar4;
        double difference = Trollvar6 - Trollvar5;
        double total = sum + difference;
        return trollResult.concat(String.valueOf(total));
    }
}
