/*
 * Shows each Pharmacy of a caller-supplied list as a row with its name and vicinity, both read
 * from the pharmacy's stored APIData JSON after Gson parses it into a nearby-search PharmacyList.
 * The list is held by reference, not copied, so the count and rows follow changes the caller makes
 * to it.
 */
package com.CaldeTra.Pharmacies.Controllers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie.PharmacyList;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Adapter for the list of pharmacies
 *
 */
public class SelectPharmacieAdapter extends BaseAdapter {
    ArrayList<Pharmacy> availablePharmacies;
    Context context;
    Activity activity;

    LayoutInflater inflater;
    Gson gson = new Gson();

    public SelectPharmacieAdapter(Context context, ArrayList<Pharmacy> availablePharmacies) {
        super();
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        this.inflater = this.activity.getLayoutInflater();
        this.availablePharmacies = availablePharmacies;
    }

    @Override
    public int getCount() {
        return availablePharmacies.size();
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
     * to pass the data to the view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        String apiData = availablePharmacies.get(position).getAPIData();
        // Parsed again on every getView call; nothing from earlier parses is kept.
        PharmacyList pharmacy = gson.fromJson(apiData, PharmacyList.class);

        View LView = inflater.inflate(R.layout.item_select_pharmacy, null);
        TextView LTextView_name = (TextView) LView.findViewById(R.id.pharmacy_name);
        TextView LTextView_address = (TextView) LView.findViewById(R.id.pharmacy_address);
        LTextView_name.setText(pharmacy.getName());
        LTextView_address.setText(pharmacy.getVicinity());

        // Fonts from Utils are applied to the finished row, after both texts are set.
        Utils.initializeFonts(context);
        Utils.overrideFonts(context, LView);

        return LView;
    }
}
