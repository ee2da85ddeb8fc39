/*
 * Abstract base for main screens with left and right menus run by a LeftRightController. onCreate
 * builds the controller with the current position and the dependents list. The controller forwards
 * menu clicks to RightClick and LeftClick, which subclasses implement. Back returns to the home
 * activity, and the menus are closed whenever the screen stops.
 */
package com.CaldeTra.BaseActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

import com.CaldeTra.Home.HomeActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.LeftRightController;
import com.CaldeTra.Registration.UsersInformation.User;

import java.util.ArrayList;

public abstract class MainScreens extends PostLoginScreens 
{
	protected LeftRightController lrc;

	protected int current;

	public int getCurrent() 
	{
		return current;
	}

	public void setCurrent(int current) 
	{
		this.current = current;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// The controller receives current's value at this point; the value is 0 unless it was set
		// before this line runs.
		lrc = new LeftRightController(this, this.current, dependentsList, new LeftRightController.OnItemClicked()
		{
			@Override
			public void RightMenuClicked(ArrayList<User> selectedUser) 
			{
				RightClick(selectedUser);	
			}

			@Override
			public void LeftMenuClicked(int item) 
			{
				LeftClick(item);
			}
		});
	}


	public abstract void RightClick(ArrayList<User> selectedUser);
	public abstract void LeftClick(int item);


	@Override
	protected void onStop() 
	{
		super.onStop();	
		// Closing the menus on stop means the screen does not reappear with a menu open.
		lrc.CloseMenu();
	}


	public void setFadeAnimations(ViewAnimator animator)
	{
		Animation animation_in = AnimationUtils.loadAnimation(this, R.anim.fade_in);
		animator.setInAnimation(animation_in);

		Animation animation_out = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		animator.setOutAnimation(animation_out);
	}

	public void setTransaltionAnimations(ViewAnimator animator)
	{
		// Set transition animation
		Animation animation_in = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		animator.setInAnimation(animation_in);

		Animation animation_out = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		animator.setOutAnimation(animation_out);
	}

	public void UserButton(View view)
	{
		lrc.UserButton(view);
	}

	@Override
	public void onBackPressed() 
	{
		// CLEAR_TOP with SINGLE_TOP brings an existing home activity forward and clears the
		// screens above it, instead of stacking a new copy; this screen then finishes.
		Intent home = new Intent(context,HomeActivity.class);
		home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		home.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(home);
		finish();
	}


	public void MenuButton(View view)
	{
		lrc.MenuButton(view);
	}
}
