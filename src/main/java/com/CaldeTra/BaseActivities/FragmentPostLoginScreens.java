/*
 * Base activity for screens shown after login. onCreate opens the local ORM data sources, loads
 * the logged user and builds a list of that user and their dependents. Dependents come from stored
 * preferences when present. Otherwise an authenticated web request fetches them, and its answer is
 * stored and converted the same way; each dependent is added to the local user table and read back
 * from it. The class also reports user interactions to the application, offers a settings menu,
 * image helpers and an address check, and releases the data sources in onDestroy.
 */
package com.CaldeTra.BaseActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.CaldeTra.Main.ApplicationController;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.FolderDataSourceClassORM;
import com.CaldeTra.Messages.ORMLiteDataBase.MessageDataSourceClassORM;
import com.CaldeTra.Messages.ORMLiteDataBase.PharmacieDataSourceClassORM;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.ApiObjects.AccountAssociationResponseInfoList;
import com.CaldeTra.Registration.ApiObjects.GetAccountAssociationResponse;
import com.CaldeTra.Registration.UsersInformation.Dependents;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class FragmentPostLoginScreens extends FragmentActivity
{
	public ServiceRequest sr;
	protected ArrayList<User> selectedUsers;
	/**
	 * Holds the logged user at index 0, followed by the dependents; selectedUsers starts as a copy
	 * of it.
	 */
	protected ArrayList<User> dependentsList;
	public User logged;
	public Gson gson;

	protected UserDataSourceClassORM usersource;
	protected FolderDataSourceClassORM datasource;
	protected MessageDataSourceClassORM messagesource;
	protected PharmacieDataSourceClassORM pharmasource;
	protected Context context;
	protected Activity activity;

	/**
	 * Only objects that need no Context are made here; the data sources wait for onCreate, where
	 * the activity can be passed to them.
	 */
	public FragmentPostLoginScreens() 
	{
		selectedUsers = new ArrayList<User>();
		dependentsList= new ArrayList<User>();
		sr = new ServiceRequest();
		gson= new Gson();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		activity = this;
		datasource = new FolderDataSourceClassORM(activity);
		messagesource = new MessageDataSourceClassORM(activity);
		usersource = new UserDataSourceClassORM(activity);
		pharmasource = new PharmacieDataSourceClassORM(this);

		// Loaded before the dependents are converted, because FillDependentInformation sets logged
		// as each dependent's parent.
		logged = new LoggedUserStrorage().getLoggedUser(this);		

		// Stored dependents are converted at once. Without them the request runs asynchronously,
		// and its dependents are appended after the lines below have already run.
		if (Dependents.RecoverDependents(this) == null)
		{
			GetAccountAssociatedDependents();
		}
		else
		{
			FillDependentInformation(Dependents.RecoverDependents(this));
		}

		getApp().OnRegister = false;

		// Inserted at index 0 whether or not dependents were already appended, so the logged user
		// leads the list on both paths.
		dependentsList.add(0,logged);
		// The copy is taken now, so dependents that arrive later from the web request are not in
		// selectedUsers.
		selectedUsers.addAll(dependentsList);
	}


	public ApplicationController getApp()
	{
		return (ApplicationController) getApplication();
	}

	@Override
	public void onUserInteraction() 
	{
		super.onUserInteraction();	
		getApp().touch();
		Log.d("INTERACTION",  "User interaction to " + this.toString());
	}


	public void AddUserToDataBase(User _user)
	{
		// UserExist returns an empty string when the user is not stored; only then is a row
		// created, so a repeated call for the same user does not add a second row.
		if (usersource.UserExist(_user).equals(""))
		{
			usersource.CreateUser(_user);
			Log.v("", "NEW USER");
		}
		else
		{
			Log.v("", "EXISTING USER");
		}
	}


	public String ImageConverter(byte[] serial)
	{
		// Base64.DEFAULT wraps long output with line breaks.
		String imageEncoded = Base64.encodeToString(serial, Base64.DEFAULT);
		return imageEncoded;
	}

	public byte[] imageToByteArray(Bitmap bmp)
	{
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so compress ignores the quality value of 100 here.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		return byteArray;
	}

	public boolean HasAddress()
	{
		boolean hasAddress = true;

		if (logged.getAddressLine1() == null)
		{
			hasAddress =false;
		}
		else
		{
			if (logged.getCity() == null)
			{
				hasAddress =false;
			}
			else
			{
				if (logged.getState() == null)
				{
					hasAddress =false;
				}
				else
				{
					if (logged.getCountry() == null)
					{
						hasAddress =false;
					}
					else 
					{
						if (logged.getPostalCode() == null)
						{
							hasAddress =false;
						}
						else
						{
							if (logged.getCounty() == null)
							{
								hasAddress =false;
							}
							else
							{
								hasAddress = true;
							}
						}
					}
				}
			}
		}

		return hasAddress;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		boolean itemSelected;

		switch (item.getItemId()) 
		{
		case R.id.settings_btn:
			Intent intent = new Intent(context,ActivitySettingsMain.class);
			// CLEAR_TOP reuses a settings screen already in the stack and drops the screens above
			// it.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			itemSelected = true;
			break;

		default:
			// Items other than settings fall back to the framework's handling.
			itemSelected = super.onOptionsItemSelected(item);
		}
		return itemSelected;
	}

	public void FillDependentInformation(List<AccountAssociationResponseInfoList> dependents)
	{
		// Each dependent is built from encrypted account and person ids and stored if new. The
		// list then receives the stored copy, looked up by account id, rather than the object just
		// built.
		for (int i =0;i<dependents.size();i++)
		{
			User user = new User();
			user.setFirstName(dependents.get(i).getDelegateFirstName());
			user.setLastName(dependents.get(i).getDelegateLastName());
			user.set_AccountId(dependents.get(i).getDelegateAccountId().getEncryptedValue());
			user.set_PersonId(dependents.get(i).getDelegatePersonId().getEncryptedValue());
			user.setParent(logged);
			AddUserToDataBase(user);			
			dependentsList.add(usersource.getUserByAccountId(user.get_AccountId()));
		}
	}

	public void GetAccountAssociatedDependents()
	{
		RequestService rs = new RequestService(new RequestService.TokenState() 
		{

			//FILL DATA FOR RequestForm
			@Override
			public void Request(String token, String tokenType,Handler handler)
			{
				// The request body is an empty JSON object; RequestService supplies the token and
				// handler.
				String request = "{}";
				String url = getResources().getString(R.string.get_dependents);
				ServiceRequest.GetWebService(request, url, token, tokenType, handler);				
			}

			//COMPLETE REQUEST
			@Override
			public void NextStep(String value) 
			{
				Gson gson = new Gson();
				GetAccountAssociationResponse dependents = gson.fromJson(value, GetAccountAssociationResponse.class);

				// A null error message is treated as success: the response is saved with
				// StoreDependents first, then converted into users.
				if (dependents.getErrorMessage() == null)
				{
					Activity hostActivity = (Activity) context;
					Dependents.StoreDependents(hostActivity, dependents);
					FillDependentInformation(dependents.getAccountAssociationResponseInfoList());
				}
				else
				{
					DialogMessages.ApiMessages(context, dependents.getErrorMessage());
				}
			}

		},RequestService.AUTHENTICATE,this);
		rs.startRequest();
	}


	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Each of the four data sources opened in onCreate is released here.
		datasource.DestroyHelper();
		messagesource.DestroyHelper();
		usersource.DestroyHelper();
		pharmasource.DestroyHelper();
	}
}
