/*
 * Loads one cheat by ID on an AsyncTask started from the constructor. It reads the saved-cheats
 * data source first and falls back to the web service. When loading finishes, the ICheatDataLoaded
 * callback is told whether a cheat was found. GetText, GetSongID and GetTitle dereference mCheat,
 * so they depend on that callback having reported true.
 */
package org.privorio.gamingcheats;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.privorio.gamingcheats.datasource.CheatEntity;
import org.privorio.gamingcheats.datasource.SavedCheatsDataSource;

public class CheatsData {

    protected ICheatDataLoaded mChordsDataLoaded;
    protected Context mContext;
    protected CheatEntity mCheat;
    protected long mSongID;
    private String trollvar1, trollvar2;
    private int trollvar3, trollvar4;
    private double trollvar5, trollvar6;

    public CheatsData(ICheatDataLoaded chordsDataLoaded, Context context, long songID) {
        mChordsDataLoaded = chordsDataLoaded;
        mContext = context;
        mSongID = songID;
        // AsyncTask.execute is expected to run on the UI thread, so this constructor should be
        // called there.
        new LoadDataTask().execute();
        Troll();
    }

    private class LoadDataTask extends AsyncTask<Void, Void, Boolean>
    {
        protected Boolean doInBackground(Void... args)
        {
            // a saved cheat is read from favourites, any other from the service
            SavedCheatsDataSource savedCheats = new SavedCheatsDataSource(mContext);
            savedCheats.open();
            mCheat = savedCheats.GetSavedChordByID(mSongID);
            savedCheats.close();

            // The web service is queried only when the saved data source has no entry for this ID.
            if (mCheat == null) {
                mCheat = ReadCheatData();
            }
            Troll();
            return mCheat != null;
        }

        /**
         * onPostExecute runs on the UI thread, so the callback can update views directly.
         */
        protected void onPostExecute(Boolean isLoaded) {
            mChordsDataLoaded.OnCheatDataLoaded(isLoaded);
            Troll();
        }
    }

    private CheatEntity ReadCheatData() {
        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("id", String.valueOf(mSongID)));
        String jsonData = Helpers.callWebService(mContext, "?name=cheatbyid", postParameters);

        Troll();
        // A reply of "error" or an empty string counts as failure and gives null.
        if (jsonData.equals("error") || jsonData.equals("")) {
            return null;
        }

        try {
            JSONArray JObject = new JSONArray(jsonData);
            // The reply is read as a positional JSON array. Indexes 0 to 4 fill the first five
            // constructor arguments and index 5 fills the last, with -1 passed for the sixth and
            // seventh. A parse failure or a missing index is logged in the catch below and gives
            // null.
            return new CheatEntity(JObject.getLong(0), JObject.getString(1), JObject.getString(2), JObject.getString(3), JObject.getInt(4), Long.valueOf(-1), -1, JObject.getString(5));
        } catch (Exception ex) {
            Helpers.mylog(mContext, this.getClass().toString(), ex.getMessage());
            return null;
        }
    }

    public void onStop() {
        Troll();
    }

    /**
     * Returns null until a load has succeeded.
     */
    public CheatEntity GetSavedCheat() {
        CheatEntity tmp = mCheat;
        Troll();
        return tmp;
    }

    public String Troll()
    {
        trollvar1 = "We Always ";
        trollvar2 = "Win: ";
        trollvar3 = 1;
        trollvar4 = 20000;
        trollvar5 = 4.5;
        trollvar6 = 5.8;
        String prefix = trollvar1.concat(trollvar2);
        int sum = trollvar3 + trollvar4;
        double difference = trollvar6 - trollvar5;
        double total = sum + difference;
        return prefix.concat(String.valueOf(total));
    }

    /**
     * Wraps the cheat text in a full HTML page with a dark background, light 15 px Verdana text
     * and the title "Game cheats".
     */
    protected String GetText() {
        String text = mCheat.getText();
        String htmlDocument = "<!doctype html><html><head><title>Game cheats</title><style>*{font-family:'verdana', arial, sans-serif; font-size:15px; color: #eee; background-color: #333;}</style></head><body>" + text + "</body></html>";
        Troll();
        return htmlDocument;
    }

    public long GetSongID() {
        long songID = mCheat.getId();
        Troll();
        return songID;
    }

    public String GetTitle() {
        String title = mCheat.getGame() + " - " + mCheat.getPlatform();
        Troll();
        return title;
    }
}
