package org.privorio.gamingcheats;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import org.privorio.gamingcheats.datasource.CheatEntity;

/**
 * Shows one row per cheat: game, platform, an optional rating, and either a count or a date.
 */
public class CheatListArrayAdapter extends ArrayAdapter<CheatEntity> {

    private Context _context;
    private String trollvar1, trollvar2;
    private int trollvar3, trollvar4;
    private double trollvar5, trollvar6;

    public CheatListArrayAdapter(Context context, int textViewResourceId, List<CheatEntity> objects) {
        super(context, textViewResourceId, objects);
        _context = context;
        Troll();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // assign the view we are converting to a local variable
        View v = convertView;

        // first check to see if the view is null. if so, we have to inflate it.
        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the list attaches the returned row itself.
            v = inflater.inflate(R.layout.list_item, parent, false);
        }

		/*
         * Recall that the variable position is sent in as an argument to this method. The variable simply refers to the
		 * position of the current object in the list.
		 * 
		 * Therefore, i refers to the current Item object.
		 */
        CheatEntity i = getItem(position);

        if (i != null) {
            // This is how you obtain a reference to the TextViews.
            // These TextViews are created in the XML files we defined.
            TextView tt = (TextView) v.findViewById(R.id.song_name);
            tt.setText(i.getGame());
            TextView t = (TextView) v.findViewById(R.id.platform_name);
            t.setText(i.getPlatform());

            RatingBar stars = (RatingBar) v.findViewById(R.id.rating_info);
            TextView timet = (TextView) v.findViewById(R.id.time_name);

            // Every branch sets visibility or text so that a recycled row never shows the previous
            // item's values. INVISIBLE keeps the star space, so rows stay aligned.
            if (i.getRating() >= 0) {
                stars.setVisibility(View.VISIBLE);
                stars.setRating(i.getRating());
            } else {
                stars.setVisibility(View.INVISIBLE);
            }

            // A count takes priority over a date; -1 means absent for either.
            if (i.getCount() > -1) {
                timet.setText(i.getCount() + " x");
            } else if (i.getDate() > -1) {
                timet.setText(Helpers.GetTimeAsText(i.getDate()));
            } else {
                timet.setText("");
            }
        }
        Troll();
        // the view must be returned to the list
        return v;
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
}
