/*
 * Lists the logged-in user's saved pharmacies and lets the user open, delete or mark one as
 * preferred. onCreate empties the local pharmacy table and calls RequestPharmacies. The inherited
 * AfterGetPharmacies callback then reads the table back by user id into availablePharmacies and
 * binds the adapter. Delete and set-preferred each send an authenticated server request built from
 * an index into availablePharmacies, so that list must match the adapter's rows. A delete removes
 * the local row only after the server reports success and the row's fade animation ends, and if no
 * preferred pharmacy is left the first one is made preferred.
 */
package com.CaldeTra.Pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.CaldeTra.BaseActivities.PharmaciesMedications;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Pharmacies.Api.Object.DeletePharmacyRequest;
import com.CaldeTra.Pharmacies.Api.Object.DeletePharmacyResponse;
import com.CaldeTra.Pharmacies.Api.Object.PersonPharmacyID;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyList;
import com.CaldeTra.Pharmacies.Api.Object.SavePharmacyResponse;
import com.CaldeTra.Pharmacies.Api.Object.SetPreferredPharmacie;
import com.CaldeTra.Pharmacies.Controllers.PharmaciesListAdapter;
import com.CaldeTra.Pharmacies.Controllers.SwipeListViewTouchListener;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;

import java.util.ArrayList;
import java.util.List;

public class ActivityPharmaciesOverview extends PharmaciesMedications  implements  AbsListView.OnScrollListener {

	ArrayList<Pharmacy> availablePharmacies = new ArrayList<Pharmacy>();
	PharmaciesListAdapter adaptador;
	ListView listView;
	/**
	 * position is written by SetFavoritePharmacieItem before each preferred request; REQUEST_CODE
	 * tags the launch of the add screen.
	 */
	int position, REQUEST_CODE = 12345 ;
	String TAG = "ActivityPharmaciesOverview";
	boolean isScrolling = false, wasOpen =false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacies_overview);
		// Starts from an empty local table, so FillPharmacies shows only rows stored after this
		// point.
		pharmasource.cleanTable();
		
			
		listView = (ListView)this.findViewById(R.id.listView1);

		
		// Swiping a row either way makes its delete button clickable; reverseSortedPositions[0] is
		// used as an index among the list's visible child views.
		SwipeListViewTouchListener touchListener = new SwipeListViewTouchListener(listView, new SwipeListViewTouchListener.OnSwipeCallback() {

			public void onSwipeLeft(ListView listView, final int[] reverseSortedPositions) {
					Button b = (Button)listView.getChildAt(reverseSortedPositions[0]).findViewById(R.id.delete_btn);
					b.setClickable(true);
			}

			public void onSwipeRight(ListView listView, final int[] reverseSortedPositions) {
				Button b = (Button)listView.getChildAt(reverseSortedPositions[0]).findViewById(R.id.delete_btn);
				b.setClickable(true);
			}
		},
		     new SwipeListViewTouchListener.ViewClickListener() {

				@Override
				public void onOpenClick(int position) {
					Log.v("Click", "clic "+ position);
					wasOpen = true;
				}

				// Tapping a closed row opens the detail screen with OVERVIEW true, which hides its
				// save button there.
				@Override
				public void onCloseClick(final int position) {
					Intent intent = new Intent(context,ActivityPharmaciesDetail.class);
	            	intent.putExtra("PHARMACY", AppTools.serializeObject(availablePharmacies.get(position)));
	            	intent.putExtra("OVERVIEW", true);
	            	startActivity(intent);
				}
		             
		     }
		     , false, false);
		listView.setOnTouchListener(touchListener);
		listView.setOnScrollListener(touchListener.makeScrollListener());
		Utils.initializeFonts(this);
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		// onResume calls this too, so on first launch the list is requested once from each.
		RequestPharmacies();
	}
	/**
	 * The passed list is not used; rows are read from the local table, and the adapter
	 * FillPharmacies just set is replaced by a second one over the same list.
	 */
	@Override
	public void AfterGetPharmacies(List<PharmacyList> PharmacyList) {
		Log.v("", "BEFORE FILL PHARMACIES");
		FillPharmacies();
		Log.v("", "AFTER FILL PHARMACIES");
		adaptador =  new PharmaciesListAdapter(context, availablePharmacies);
		listView.setAdapter(adaptador);
		
	}
	
	
	public void FillPharmacies(){
	// The cast needs the data source to return an ArrayList; this reassignment swaps the list that
	// the adapter and the request builders index into.
	availablePharmacies = (ArrayList<Pharmacy>) pharmasource.getPharmacyByUser(logged.getID());
	
				
		for (int i = 0; i < availablePharmacies.size(); i++) {
			Log.v("", "PHARMACIES DETAIL*************************** " +availablePharmacies.get(i).getAPIData() );

		}
		Log.v("", "PHARMACIES AT DATABASE " + availablePharmacies.size() );
		adaptador =  new PharmaciesListAdapter(this, availablePharmacies);
		listView.setAdapter(adaptador);
		TextView text = (TextView)findViewById(R.id.textView1);
		
		
		// The empty-state text shows only when the user has no stored pharmacies.
		if(availablePharmacies.size()!= 0)
		text.setVisibility(View.GONE);
		else if(availablePharmacies.size()== 0)
		text.setVisibility(View.VISIBLE);
		
	}
	/**
	 * Parses each row's API JSON and returns true if any is marked preferred; an empty list gives
	 * false.
	 */
	public boolean IsPreferredOnThelist(){
		boolean onList = false;
		for (int i = 0; i < availablePharmacies.size(); i++) {
			PharmacyList pharmacy = gson.fromJson(availablePharmacies.get(i).getAPIData(), PharmacyList.class );
		 if (pharmacy.isIsPreferred() )
		onList= true;
			
		}
		return onList;
	}
	
	  public void DeleteRow(View v){
			// The button sits two levels below the row view, so its grandparent gives the list
			// position, captured once and used by both the server request and the later local
			// delete.
			final View row = (View) v.getParent().getParent();
			final int position = listView.getPositionForView(row);
			 final Animation a = AnimationUtils.loadAnimation(this, R.anim.disappear_animation);
			 // The animation starts only after the server confirms the delete, so its end is where
			 // local state changes; posting to a Handler runs that work after the animation
			 // callback returns.
			 a.setAnimationListener(new Animation.AnimationListener() {
		         @Override
		         public void onAnimationEnd(Animation anim) {
		                 Handler h = new Handler();
		                 h.post(new Runnable() {

		                         @Override
		                         public void run() {
		                        	
		                        	 pharmasource.DeletePharmacy(availablePharmacies.get(position).getId_database());
		 							
		 						UpdatePharmacyList();
		                        	 // If pharmacies remain but none is preferred, the row at
		                        	 // position 0 is made preferred through
		                        	 // SetFavoritePharmacieItem(null).
		                        	 if (IsPreferredOnThelist() ==false && availablePharmacies.size() >=1 ) {
		                        		 SetFavoritePharmacieItem(null);

		                        	}

		                         }
		                 });
		         }

		         @Override
		         public void onAnimationRepeat(Animation animation) {

		         }

		         @Override
		         public void onAnimationStart(Animation animation) {

		         } 
		  });
				RequestService rs = new RequestService(
						new RequestService.TokenState() {
							@Override
							public void Request(String token, String tokenType,
									Handler h) {
								String url = getResources().getString(
										R.string.delete_paharmacie);
								String json = gson
										.toJson(FillPharmacyDeleteRequest(position));
								ServiceRequest.GetWebService(json, url, token,
										tokenType, h);
							}

							@Override
							public void NextStep(String response) {
								
								DeletePharmacyResponse dpr = gson.fromJson(response.toString(),
										DeletePharmacyResponse.class);
								// When the server reports failure the row is neither animated nor
								// removed locally.
								if (dpr.getSuccess()== true) {
									
									row.startAnimation(a);
								}
								

							}
						}, RequestService.AUTHENTICATE, context);
				rs.startRequest();
	  }
	/**
	 * Identifies the pharmacy to the server only by the encrypted PersonPharmacyId value from its
	 * stored API JSON, copied into a new PersonPharmacyID.
	 */
	public DeletePharmacyRequest FillPharmacyDeleteRequest(int i){
		Pharmacy pharmacy = availablePharmacies.get(i);
		String apiData = pharmacy.getAPIData();
		PharmacyList pharmacyL = gson.fromJson(apiData, PharmacyList.class);
		
		DeletePharmacyRequest spr = new DeletePharmacyRequest();
		PersonPharmacyID ppi = new PersonPharmacyID();
		ppi.setEncryptedValue(pharmacyL.getPersonPharmacyId().getEncryptedValue());
		spr.setPersonPharmacyID(ppi);
		return spr;
		
	}
	/**
	 * Unlike the delete request, this passes the parsed PersonPharmacyId object through unchanged.
	 */
	public SetPreferredPharmacie SetPreferredPharmacie(int i){
		Pharmacy pharmacy = availablePharmacies.get(i);
		String apiData = pharmacy.getAPIData();
		PharmacyList pharmacyL = gson.fromJson(apiData, PharmacyList.class);
		
		SetPreferredPharmacie form = new SetPreferredPharmacie();
		form.setPersonPharmacyId(pharmacyL.getPersonPharmacyId());
		return form;
		
	}
	/**
	 * Called from a row's button with its view, or with null after a delete to choose position 0;
	 * the position is copied to a final local because the shared field can change before the
	 * request runs.
	 */
	public void SetFavoritePharmacieItem(View v) {

			if (v!=null){
			final View row = (View) v.getParent().getParent();
			position = listView.getPositionForView(row);
			}else
				position = 0;
			final int preferred = position;
			RequestService rs = new RequestService(
					new RequestService.TokenState() {
						@Override
						public void Request(String token, String tokenType,
								Handler h) {
							String url = getResources().getString(
									R.string.save_favorite_pharmacie);
							// The position is the one taken when the row was tapped.
							String json = gson
									.toJson(SetPreferredPharmacie(preferred));
							ServiceRequest.GetWebService(json, url, token,
									tokenType, h);
						}

						@Override
						public void NextStep(String response) {
							SavePharmacyResponse spr = gson.fromJson(response.toString(),
									SavePharmacyResponse.class);
							// On success the list is requested again so the rows are rebuilt after
							// the change.
							if (spr.getSuccess()) {
								RequestPharmacies();
								
							}

						}
					}, RequestService.AUTHENTICATE, this );
			rs.startRequest();

		}
	
	/**
	 * Updates the existing adapter in place, so an adapter must already be set by FillPharmacies;
	 * otherwise the cast yields null and the update call throws.
	 */
	public void UpdatePharmacyList() {
		
		availablePharmacies = (ArrayList<Pharmacy>) pharmasource.getPharmacyByUser(logged.getID());
		Log.v("", "PHARMACIES AT DATABASE " + availablePharmacies.size() );
		 PharmaciesListAdapter adapter = (PharmaciesListAdapter) listView.getAdapter();  
		 adapter.updatePharmacyList(availablePharmacies);
	
	}
	@Override
	protected void onStop() {
		super.onStop();
	
	}

	public void AddPharmacies(View v){
        Intent intent = new Intent(context, ActivityPharmaciesAdd.class);
		startActivityForResult(intent, REQUEST_CODE);
	}
	@Override
	protected void onResume() {
		// Reloads the list each time the screen returns to the foreground, for example after the
		// detail or add screen closes.
		RequestPharmacies();
		super.onResume();
	}
	
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			isScrolling = false;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			isScrolling = true;
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			isScrolling = true;
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

}
