/*
 * Shows the logged user's medications in two pull-to-refresh lists, current and past, fetched page
 * by page from the medications web service. GetMedications runs once from onCreate through the
 * token-based RequestService, and each pull on either list runs GetDataTask1, which sends its
 * request in the background and handles the reply on the main thread. Both replies go through
 * ServiceResponseControl into the same steps: on the first reply the animator leaves its first
 * child, both adapters are made and the tabs are enabled; then each reply's items are appended by
 * addMedicationToList. Tapping a row hands its display Medication and its raw Medications to
 * MedicationsDetailActivity as serialized extras.
 */
package com.CaldeTra.Medications;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ViewAnimator;

import com.CaldeTra.BaseActivities.MedicationSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Medications.Api.Objects.GetMedicationsResponse;
import com.CaldeTra.Medications.Api.Objects.GetUserMedicationsRequest;
import com.CaldeTra.Medications.Api.Objects.Medications;
import com.CaldeTra.Messages.LeftRightController;
import com.CaldeTra.Networking.Comunicator;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Networking.ServiceResponseControl;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MedicationsMainActivity extends MedicationSection{
	String TAG = "MedicationsMainActivity";
	Button CURRENT_INSURANCE,OLD_INSURANCES;
	ViewAnimator viewAnimator;
	PullToRefreshListView oldList,currentList;
	MedicationsListAdapter adapter1,adapter2;
	/**
	 * Display rows for the two tabs; medicationList is index-aligned with MedicationsList1 and
	 * PastMedicationList with MedicationsList2, because addMedicationToList appends to each pair
	 * in the same step.
	 */
	ArrayList<Medication> medicationList = new ArrayList<Medication>();
	ArrayList<Medication> PastMedicationList = new ArrayList<Medication>();
	//leftright controller
	LeftRightController lrc;
	boolean ready = false;//to indicate if the list is ready to be seen
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_medications_main);
		super.onCreate(savedInstanceState);
		//Content...
		CURRENT_INSURANCE = (Button) findViewById(R.id.current_btn);
		OLD_INSURANCES = (Button) findViewById(R.id.old_btn);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		oldList = (PullToRefreshListView) findViewById(R.id.old_list);
		currentList = (PullToRefreshListView)findViewById(R.id.current_list);
		oldList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Intent intent = new Intent(context,MedicationsDetailActivity.class);
				intent.putExtra("ORIGIN", "OLD");
				// The clicked position is shifted by one, so position 1 maps to index 0 of both
				// PastMedicationList and MedicationsList2, which stay in the same order.
				intent.putExtra("MEDICATION", AppTools.serializeObject(PastMedicationList.get(arg2-1)));
				intent.putExtra("MEDICATIONLIST", AppTools.serializeObject(MedicationsList2.get(arg2-1)));
				startActivity(intent);				
			}
		});
		currentList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) 
			{
				Intent intent = new Intent(context,MedicationsDetailActivity.class);
				intent.putExtra("ORIGIN", "CURRENT");
				// Same lookup for the current tab, using the current pair of lists; ORIGIN records
				// which tab the row came from.
				intent.putExtra("MEDICATIONLIST", AppTools.serializeObject(MedicationsList1.get(arg2-1)));
				intent.putExtra("MEDICATION", AppTools.serializeObject(medicationList.get(arg2-1)));
				startActivity(intent);					
			}
		});
		currentList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				// Both lists refresh through the same task, and each run asks for the next page,
				// so a pull appends to both lists rather than reloading them.
				new GetDataTask1().execute();					
			}
		});
		oldList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshBase refreshView) {
				new GetDataTask1().execute();					
			}
		});
		Utils.initializeFonts(this);
		Utils.overrideFonts(this,getWindow().getDecorView().getRootView());
		setFadeAnimations(viewAnimator);
		// Starts the first page fetch; its reply builds the adapters and enables the tabs.
		GetMedications();
		//left right -----------------------------------------------------------------------------------------------
		lrc = new LeftRightController(this,3, dependentsList, new LeftRightController.OnItemClicked(){
			@Override
			public void LeftMenuClicked(int item) {}				
			@Override
			public void RightMenuClicked(ArrayList<User> selectedUser) {}			
		});	
	}
	@Override
	protected void onStop() {
		super.onStop();
		lrc.CloseMenu();
	}
	public void UserButton(View view){
		lrc.UserButton(view);
	}
	public void MenuButton(View view){
		lrc.MenuButton(view);
	}
	//-------------------------------------------------------------------------------------------------------------
	// CURRENT and PAST selectors
	public void InsuranceSelectorLayout(View view){
		//only once the lists are ready
		if(ready){
			// Child 0 stays shown until the first reply moves past it, so the two tabs use
			// children 1 and 2.
			int current = 1,old=2;		
			switch(view.getId())
			{
			case R.id.current_btn:
				viewAnimator.setDisplayedChild(current);
				CURRENT_INSURANCE.setSelected(true);
				CURRENT_INSURANCE.setTextColor(Color.parseColor("#ffffff"));
				OLD_INSURANCES.setSelected(false);
				OLD_INSURANCES.setTextColor(Color.parseColor("#9a9a9a"));
				break;
			case R.id.old_btn:
				viewAnimator.setDisplayedChild(old);
				CURRENT_INSURANCE.setSelected(false);
				CURRENT_INSURANCE.setTextColor(Color.parseColor("#9a9a9a"));
				OLD_INSURANCES.setSelected(true);
				OLD_INSURANCES.setTextColor(Color.parseColor("#ffffff"));
				break;
			}
		}
	}
	//--------------------------------------------------------------------------------------------------------------
	
	//API requests ----------------------------------------------------------------------------------------------
	List<Medications> MedicationsList1 = new ArrayList<Medications>();
	/**
	 * Raw API objects behind the rows, kept in the same order as the display lists so one click
	 * position indexes both.
	 */
	List<Medications> MedicationsList2 = new ArrayList<Medications>();
	public static boolean getRandomBoolean() {
		return Math.random() < 0.5;
	}
	/**
	 * Converts each API item into a display Medication, filling prescribed-to with the logged
	 * user's first name and refills as text, and routes it by isIsCurrent to the current or past
	 * pair. Nothing is cleared first, so each page lands after the rows already shown; an empty
	 * list adds nothing.
	 */
	public void addMedicationToList(List<Medications> MedicationsFROMAPIList){
		for (int i =0;i<MedicationsFROMAPIList.size();i++)
		{
			Medication medication = new Medication();
			medication.setName(MedicationsFROMAPIList.get(i).getBrandName());
			medication.setPrescribedBy(MedicationsFROMAPIList.get(i).getPrescribedBy());
			medication.setPrescriedTo(logged.getFirstName());
			medication.setDozis(MedicationsFROMAPIList.get(i).getDosage());
			medication.setStartDate(MedicationsFROMAPIList.get(i).getStartDate());
			medication.setEndDate(MedicationsFROMAPIList.get(i).getStopDate());
			medication.setInstrucctions(MedicationsFROMAPIList.get(i).getSig());
			medication.setQuantity(MedicationsFROMAPIList.get(i).getQuantity());
			medication.setRefills(String.valueOf(MedicationsFROMAPIList.get(i).getRefills()));
			medication.setMedicationId(MedicationsFROMAPIList.get(i).getId().toString());
			medication.setSource(MedicationsFROMAPIList.get(i).getPractice().getName());
			medication.setSmallImageUrl(MedicationsFROMAPIList.get(i).getSmallImageUrl());
			medication.setLargeImageUrl(MedicationsFROMAPIList.get(i).getLargeImageUrl());
			if(MedicationsFROMAPIList.get(i).isIsCurrent())
			{
				medicationList.add(medication);
				MedicationsList1.add(MedicationsFROMAPIList.get(i));
			}
			else
			{
				PastMedicationList.add(medication);
				MedicationsList2.add(MedicationsFROMAPIList.get(i));
			}
		}
	}
	/**
	 * page starts at 0 and RequestForm increments it before use, so the first request asks for
	 * page 1 of size 10, the next for page 2 (items 11 to 20), and so on for the life of the
	 * activity.
	 */
	int page = 0,size = 10;
	boolean linked = false;
	public GetUserMedicationsRequest RequestForm(){
		page++;
		GetUserMedicationsRequest form = new GetUserMedicationsRequest();
		form.setPageNumber(page);
		form.setPageSize(size);
		form.setIncludeLinkedAccounts(linked);
		return form;
	}
	/**
	 * Request turns the next page form into JSON and sends it with the token and the handler;
	 * NextStep passes the raw reply to ServiceResponseControl, whose AfterRequest does the screen
	 * work below. RetryRequest does nothing here.
	 */
	public void GetMedications(){
		RequestService rs = new RequestService(new RequestService.TokenState() {	
			@Override
			public void Request(String token, String tokenType,Handler handler) {		
				String Form = gson.toJson(RequestForm());
				String url = getResources().getString(R.string.get_medications);
				ServiceRequest.GetWebService(Form,url,token,tokenType,handler);	
			}				
			@Override
			public void NextStep(String response) {				
				new ServiceResponseControl(context,response, new ServiceResponseControl.OnResponse() {					
					@Override
					public void RetryRequest() {}
				
					@Override
					public void AfterRequest() {
						//-----------------The actual data process---------------------------
						int index = viewAnimator.getDisplayedChild();						
						// Only the first reply finds child 0 showing; it advances to the next
						// child and then sets translation animations on the animator in place of
						// the fade ones set in onCreate.
						if(index == 0)
						{
							viewAnimator.showNext();
							setTransaltionAnimations(viewAnimator);
						}
						// Adapters are made once, on the first reply, and reused; later replies
						// only update their data.
						if(adapter1==null)
						{
							adapter1 = new MedicationsListAdapter(context, medicationList);
							currentList.setAdapter(adapter1);
						}
						if(adapter2==null)
						{
							adapter2 = new MedicationsListAdapter(context,PastMedicationList);
							oldList.setAdapter(adapter2);
							Log.v(TAG,"Notifing change");
							ready = true;//lets know that the lists is ready, so you can use the tabs
							// ready must be true before this call, because InsuranceSelectorLayout
							// ignores taps until then; passing CURRENT_INSURANCE selects the
							// current tab by its id.
							InsuranceSelectorLayout(CURRENT_INSURANCE);
						}
						GetMedicationsResponse lr = gson.fromJson(response, GetMedicationsResponse.class);
						List<Medications> getList = lr.getMedicationList();
						// With no list in the reply nothing is appended, and here the refresh
						// indicators are not ended.
						if(getList!=null)
						{
							addMedicationToList(getList);
							adapter1.updateMedicationList(medicationList);
							adapter2.updateMedicationList(PastMedicationList);
							adapter1.notifyDataSetChanged();
							adapter2.notifyDataSetChanged();
							Log.v(TAG,"REFRESH COMPLETE");
							currentList.onRefreshComplete();
							oldList.onRefreshComplete();
						}					
					}
				});
			}		
		}, RequestService.AUTHENTICATE,this);
		rs.startRequest();
	}
	//-------------------------------------------------------------------------------------------------------------
	//Pull to refresh
	private class GetDataTask1 extends AsyncTask<Void, Void, String> {
		@Override
		protected String doInBackground(Void... params) {
			RequestService rs = new RequestService(new RequestService.Simple() {
				String response;
				@Override
				public String Request(String token, String tokenType) {
					String Form = gson.toJson(RequestForm());
					String url = getResources().getString(R.string.get_medications);			
					try {
						response = new Comunicator().executeHttpPost(url, null, Form, token, tokenType);
						Log.v("The request",response);
						return response;
					} catch (Exception e) {
						e.printStackTrace();
						return null;
					}	
				}
			}, RequestService.AUTHENTICATE, context, null);
			return rs.SimpleRequest();
		}		
		@Override
		protected void onPostExecute(final String result) 
		{
			// A request that failed or got no token comes back null; it is told as no response.
			Log.v("The request","" + result);
			new ServiceResponseControl(context,result != null ? result : "NO_RESPONSE", new ServiceResponseControl.OnResponse() {					
				@Override
				public void RetryRequest() {}
				
				@Override
				public void AfterRequest() {
					//--------------------The actual data process--------------------------------
					int index = viewAnimator.getDisplayedChild();
					if(index == 0)
					{
						viewAnimator.showNext();
						setTransaltionAnimations(viewAnimator);
					}
					if(adapter1==null)
					{
						adapter1 = new MedicationsListAdapter(context, medicationList);
						currentList.setAdapter(adapter1);
					}
					if(adapter2==null)
					{
						adapter2 = new MedicationsListAdapter(context,PastMedicationList);
						oldList.setAdapter(adapter2);
						Log.v(TAG,"Notifing change");
						ready = true;//lets know that the lists is ready, so you can use the tabs
						InsuranceSelectorLayout(CURRENT_INSURANCE);
					}
					GetMedicationsResponse lr = gson.fromJson(result, GetMedicationsResponse.class);
					List<Medications> getList = lr.getMedicationList();
					if(getList!=null)
					{
						addMedicationToList(getList);
						adapter1.updateMedicationList(medicationList);
						adapter2.updateMedicationList(PastMedicationList);
						adapter1.notifyDataSetChanged();
						adapter2.notifyDataSetChanged();
						Log.v(TAG,"REFRESH COMPLETE");
					}
					// The refresh indicators are ended even when the reply holds no list.
					currentList.onRefreshComplete();
					oldList.onRefreshComplete();
				}
			});				
		}
	}
}
