/*
 * Adapter that turns its own copy of a medication list into rows showing name with dose,
 * prescriber and a thumbnail. The list view asks getCount for the row count and getView for each
 * row. updateMedicationList swaps the contents in place and notifies the view to redraw.
 */
package com.CaldeTra.Medications;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Tools.ImageLoader;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;

public class MedicationsListAdapter extends BaseAdapter{
	Context context;
	Activity activity;
	public ImageLoader imageLoader;
	 ArrayList<Medication> medicationList;
	
	
	/**
	 * The context must be an Activity because it is cast to reach a layout inflater. The list is
	 * copied, so later changes to the caller's list do not show until updateMedicationList.
	 */
	public 	MedicationsListAdapter(Context context, ArrayList<Medication> MedicationList){
		super();
		this.context = context;
		this.activity = (Activity)context;	
		this.imageLoader = new ImageLoader(context);
		this.medicationList = new ArrayList<Medication>(MedicationList);
	
		
	}
	
	public int getCount(){
		Log.v("TAG", "CurrentMedicationListSize" + medicationList.size());
		return (medicationList.size());	
	}
	
	/**
	 * Returns the position itself as an Integer, not the Medication at that position.
	 */
	public Object getItem(int position){
		return (position);
	}

	public long getItemId(int position){
		return (position);
	}
	public void updateMedicationList(ArrayList<Medication> newMedicationList){
		// Removing the list from itself empties it while keeping the same list object, before the
		// new items are copied in.
		medicationList.removeAll(medicationList);
		medicationList.addAll(newMedicationList);
		this.notifyDataSetChanged();
	}
	
	public View getView( int position, View convertView, ViewGroup parent){
		Log.v("adapter","Adding view to adapter");
		View vi = convertView;
		// A fresh row is inflated on every call instead of reusing convertView, and fonts are
		// reapplied to each new row.
		vi = activity.getLayoutInflater().inflate(R.layout.item_medication, null);
		
		 TextView text = (TextView) vi.findViewById(R.id.medication_name);
		 text.setText(medicationList.get(position).getName() + " , " + medicationList.get(position).getDozis());

		 TextView	prescription = (TextView) vi.findViewById(R.id.textView2);
		 prescription.setText("Prescribed by: " + medicationList.get(position).getPrescribedBy());
		 
		 ImageView photo = (ImageView) vi.findViewById(R.id.imageView2);
		 this.imageLoader.DisplayImage(medicationList.get(position).getSmallImageUrl(), photo);
	
		 Utils.initializeFonts(this.context);
		 Utils.overrideFonts(this.context, vi); 
		 
		 return vi;
		
	}
	
		

}
