/*
 * Expandable list of users and their insurance cards. Each group is a user shown by first name.
 * That group's children are the entries in the user's getNewInsurance list, shown as payer, policy
 * number, name on card and group number. Both counts are read straight from list sizes on every
 * call. The adapter keeps the caller's list itself rather than a copy, so changes made to it show
 * up in later counts and views.
 */
package com.CaldeTra.Insurance;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Main.R;
import com.CaldeTra.Registration.UsersInformation.User;

import java.util.ArrayList;

public class InsuranceListAdapter extends BaseExpandableListAdapter{
	
	 Context context;
	 
	 Activity activity;
	 
	 ArrayList<User> dependentsList;
	 
	 public InsuranceListAdapter(Context context, ArrayList<User> userslist) {
		this.context = context;
		// Throws ClassCastException if the context is not an Activity; the activity is used to
		// inflate rows.
		activity = (Activity)context;
		dependentsList = userslist;
	 }

	@Override
	public Object getChild(int arg0, int arg1) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// Inflates a new detail row on every call.
		View view = activity.getLayoutInflater().inflate(R.layout.item_insurance_detail, null);
		
		TextView policy_name = (TextView) view.findViewById(R.id.policy_name);
		TextView suscriber= (TextView) view.findViewById(R.id.suscriber);
		TextView holder = (TextView) view.findViewById(R.id.policy_holder);
		TextView group = (TextView) view.findViewById(R.id.group);
		
		// childPosition must be below getChildrenCount for the same group.
		InsuranceList insurance = dependentsList.get(groupPosition).getNewInsurance().get(childPosition);
		
		// The policy number goes into the view named suscriber, and the name on the card goes into
		// policy_holder.
		policy_name.setText(insurance.getPayerName());
		suscriber.setText(insurance.getPolicyNumber());
		holder.setText(insurance.getNameOnCard());
		group.setText(insurance.getGroupNumber());
		
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Equals the size of the user's insurance list; a user with no entries expands to no child
		// rows.
		int count = dependentsList.get(groupPosition).getNewInsurance().size();
		Log.v("CHILD COUNT", "CHILD COUNT "+count);
		return count;
	}

	@Override
	public Object getGroup(int arg0) {
		return null;
	}

	@Override
	public int getGroupCount() {
		Log.v("CHILD COUNT", "dependents COUNT "+dependentsList.size());
		// One group per user in the shared list.
		return dependentsList.size();

	}

	@Override
	public long getGroupId(int arg0) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		
		View view = activity.getLayoutInflater().inflate(R.layout.item_insurance_user, null);
		
		TextView name = (TextView) view.findViewById(R.id.name_txt_lbl);
		// Groups show only the first name, so users who share a first name cannot be told apart.
		name.setText(dependentsList.get(groupPosition).getFirstName());
		
		return view;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}


}
