/*
 * Builds one ListView row per Pharmacy in a list it shares with its creator. Each getView call
 * parses that pharmacy's stored APIData JSON with Gson into an API PharmacyList, shows its name,
 * and shows a filled star only when it is preferred. updatePharmacyList replaces the list contents
 * in place and triggers a redraw, which makes the ListView call getCount and getView again.
 */
package com.CaldeTra.Pharmacies.Controllers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyList;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PharmaciesListAdapter extends BaseAdapter {

    ArrayList<Pharmacy> selected;
    Context context;
    Activity activity;
    private GestureDetector gestureDetector;
    View.OnTouchListener gestureListener;
    LayoutInflater inflater;
    public int SelectedPharmacie = -1;
    Gson gson;

    /**
     * Initializes the Adapter
     * @param context
     * @param selected - the pharmacies to be displayed
     */
    public PharmaciesListAdapter(Context context, ArrayList<Pharmacy> selected) {
        super();
        this.context = context;
        // The context must be an Activity, since a different Context fails this cast with
        // ClassCastException.
        this.activity = (Activity) context;
        this.inflater = this.activity.getLayoutInflater();
        this.selected = selected;
        gson = new Gson();
        int i = selected.size();
    }

    @Override
    public int getCount() {
        return selected.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * update the list with new pharmacies
     * @param newlist
     */
    public void updatePharmacyList(List<Pharmacy> newlist) {
        // Empties the shared list in place instead of replacing the reference, so the creator's
        // list changes too; passing that same list as newlist leaves it empty.
        selected.removeAll(selected);
        selected.addAll(newlist);
        // Without this the ListView keeps showing the old rows.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View LView;

        LView = inflater.inflate(R.layout.item_favorite_pharmacy, null);
        TextView LTextView = (TextView) LView.findViewById(R.id.TextView01);
        String apiData = selected.get(position).getAPIData();
        Log.v("", "DATA_____________________________ " + apiData);
        // Gson returns null for a null apiData, which selects the fallback text and the empty star
        // below.
        PharmacyList pharmacy = gson.fromJson(apiData, PharmacyList.class);

        if (pharmacy != null ) {
            LTextView.setText(pharmacy.getName());
        } else {
            LTextView.setText("PROVICIONAL UNTIL THE WEB SERVICE WORKS");
        }

        ImageView LImageView = (ImageView) LView.findViewById(R.id.imageView1);
        // Checking null first keeps a missing parse result away from isIsPreferred.
        if (pharmacy != null && pharmacy.isIsPreferred()) {
            LImageView.setImageResource(android.R.drawable.btn_star_big_on);
            Log.v("", "PAHRMACIE " + pharmacy.getName() + " " + pharmacy.isIsPreferred());
        } else {
            LImageView.setImageResource(android.R.drawable.btn_star_big_off);
        }
        Utils.initializeFonts(context);
        Utils.overrideFonts(context, LView);
        return LView;
    }

}
