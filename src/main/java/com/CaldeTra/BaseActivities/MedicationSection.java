/*
 * Supplies medication screens with the medication data passed in their launching intent and with
 * two pairs of view-switching animations. Each getter reads a byte array extra, turns it back into
 * an object with AppTools.deserializeObject, and returns null when the extra is absent. The
 * animation setters load fade or slide resources and attach them to the given ViewAnimator.
 */
package com.CaldeTra.BaseActivities;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Api.Objects.Medications;
import com.CaldeTra.Medications.Medication;
import com.CaldeTra.Tools.AppTools;

public class MedicationSection extends PostLoginScreens{
	
	protected Medication medication;
	
	public Medication getMedication(){

		Medication result=null;
		
		byte[] serial = (byte[]) getIntent().getSerializableExtra("MEDICATION");
		
		if(serial!=null)
		{
			result=(Medication) AppTools.deserializeObject(serial);
			Log.v("", "MEDICATION IS NOT NULL ");
		}
		else
		{
			Log.v("", "MEDICATION IS  NULL ");
			
		}
		
		
		
		return result;
	}
	
	public Medications getMedicationFromList(){
		
		Medications result=null;
		
		// Same pattern as getMedication, but for the list object under the MEDICATIONLIST key;
		// callers must handle the null result when no such extra was put.
		byte[] serial = (byte[]) getIntent().getSerializableExtra("MEDICATIONLIST");
		
		if(serial!=null)
		{
			result= (Medications) AppTools.deserializeObject(serial);
		}
		else
		{
			Log.v("", "MEDICATION IS  NULL ");
		}
		
		
		
		return result;
	}
	
	public void setFadeAnimations(ViewAnimator viewAnimator){


		Animation in=AnimationUtils.loadAnimation(this, R.anim.fade_in);
		viewAnimator.setInAnimation(in);
		Animation out=AnimationUtils.loadAnimation(this, R.anim.fade_out);
		viewAnimator.setOutAnimation(out);

	}
	
	public void setTransaltionAnimations(ViewAnimator viewAnimator){
		
		Animation in=AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		viewAnimator.setInAnimation(in);
		Animation out=AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		viewAnimator.setOutAnimation(out);

	}

}
