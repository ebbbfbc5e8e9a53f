package org.privorio.gamingcheats;

import android.content.Context;

import org.privorio.gamingcheats.datasource.CheatEntity;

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
        Troll();
    }

    public void onStop() {
        Troll();
    }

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

    protected String GetText() {
        String text = mCheat.getText();
        String htmlDocument = "<!doctype html><html><head><title>Game cheats</title><style>*{font-family:'verdana', arial, sans-serif; font-size:15px; color: #eee; background-color: #333;}</style></head><body>" + text + "</body></html>";
        Troll();
        return htmlDocument;
    }

    public long GetSongID() {
        long mgtt = mCheat.getId();
        Troll();
        return mgtt;
    }

    public String GetTitle() {
        String title = mCheat.getGame() + " - " + mCheat.getPlatform();
        Troll();
        return title;
    }
}
