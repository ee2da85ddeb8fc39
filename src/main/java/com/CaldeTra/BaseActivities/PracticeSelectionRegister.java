/*
 * Runs the screen where a user finds and picks a practice near them. Once the Play services client
 * connects, it reads a location fix from the network or GPS provider, builds a keyword search
 * around that point, and sends it through RequestService. Results are shown both as a list and as
 * map markers. A list position and a marker's index in marks_id_list both point into LocationList,
 * so either kind of tap reaches onPracticeSelected. That method shows the practice's disclaimer,
 * and continuing records the practice as the user's preferred one. The view fields (map,
 * practiceList, searchBar, searchButton, buttons, viewAnimator) must be assigned before the
 * methods using them run.
 */
package com.CaldeTra.BaseActivities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentAddress;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentLocation;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.SearchLocationRequest;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.CaldeTra.Registration.ApiObjects.Practice.SearchPracticeResponse;
import com.CaldeTra.Registration.NoPin.Self.Controllers.PracticeListAdapter;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Disclaimer.PracticeDisclaimer;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own Play services connection listener and as a LocationManager listener, so location
 * can come from either onConnected or onLocationChanged.
 */
public class PracticeSelectionRegister extends RegisterProcess implements
GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener, LocationListener{
	
	protected GoogleMap map;
	protected ViewAnimator viewAnimator;
	protected Button mapButton, listButton;
	protected MapFragment mapFragment;
	public TextView searchBar;
	protected ImageView searchButton;
	protected ListView practiceList;
	protected int practiceIndex;
	/**
	 * Set by onPracticeSelected and read later by the disclaimer's continue callback.
	 */
	public LocationList selectedLocation;
	protected Context mContext;	
	/**
	 * Latest successful search results, replaced whole on each success; SelectPractice and
	 * onPracticeSelected index into it.
	 */
	protected List<LocationList> LocationList;
	LocationClient mLocationClient;	
	public Location location;	
	boolean canGetLocation;	
	SearchView search;	
	/**
	 * Last request built by getSearchData.
	 */
	SearchLocationRequest query;	
	AlertDialog selector;	
	boolean isAdult;
	/**
	 * True while the "Select a Practice" prompt is open, so that new results do not stack a second
	 * prompt on top of it.
	 */
	boolean disclaimerActive = false;
	protected String email;	
	PracticeDisclaimer pd;
	protected ImageView next_btn;
	
	private ArrayList<String> checked = new ArrayList<String>();
	/**
	 * Marker ids in the order the markers were added; index k holds the marker for
	 * LocationList.get(k), because ClearLists empties this list before each result set is added.
	 */
	ArrayList<String> marks_id_list = new ArrayList<String>();
	
	public boolean isAdult() {
		return isAdult;
	}

	public void setAdult(boolean isAdult) {
		this.isAdult = isAdult;
	}
 
	@Override
    protected void onStart() {
        super.onStart();
        // Connecting leads to onConnected, which starts the first search.
        mLocationClient.connect();
    }

    @Override
    protected void onStop() {
        // Disconnecting the client invalidates it. Pending location updates stop too; onStart's
        // connect asks for them again when no fix is cached.
        mLocationClient.disconnect();
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onStop();
    }
 
    

    

    /**
     * Cleans the lists
     */
    public void ClearLists(){
    	// Removes all markers and their ids together so that marker indexes restart at 0 for the
    	// next result set.
    	map.clear();
    	marks_id_list.clear();
    }
    /**
     * Puts a map marker with a description for each practices on the screen.
     * @param lat
     * @param lng
     * @param Name
     * @param Address
     * @param i
     */
	public void MapMarker(double lat, double lng, String Name, String Address, final int i){
		// Each call recenters the camera on the marker it adds, so after a full result set the
		// camera rests on the last practice at zoom level 7.
		LatLng LOCATION = new LatLng(lat, lng);		
		CameraUpdate center = CameraUpdateFactory.newLatLng(LOCATION);
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(7);
		Marker mark = map.addMarker(new MarkerOptions()
				.position(LOCATION)
				.title(Name)
				.snippet(Address)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map)));
		
		String m_id = mark.getId();
		marks_id_list.add(m_id); 
		
		map.moveCamera(center);
		map.animateCamera(zoom);		
		// Replaced on every call with an identical listener; it maps the tapped marker back to its
		// LocationList position through marks_id_list.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			
			@Override
			public void onInfoWindowClick(Marker marker) {
				onPracticeSelected(marks_id_list.indexOf(marker.getId()));				
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// RegisterProcess.onBackPressed only sets the result without closing, so finish is needed
		// here to leave the screen with the serialized user attached.
		finish(); 
	}
	
	/**
	 * Called with the chosen location once its disclaimer is accepted; does nothing here.
	 * @param LPL
	 */
	public void Continue(LocationList LPL){
		
		
	}
	
	public void Query(String keyword){
		// A fix is required because getSearchData reads the coordinates from location.
		if(location != null){
			GetPractices(getSearchData(keyword));
		}else{			
			Toast.makeText(this, "Please turn on the location services.", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		mContext = this;
		mLocationClient = new LocationClient(this, this, this);		
		super.onCreate(savedInstanceState);		
	}
	
	/**
	 * Builds the request with the address left blank and flagged unknown, so only the current
	 * coordinates describe position.
	 */
	public SearchLocationRequest getSearchData(String KeyWord){
		SearchLocationRequest spr = new SearchLocationRequest();
		// A very large radius so that distance barely limits the search.
		spr.setSetMaxDistanceMiles(1000000000);
		
		CurrentAddress address = new CurrentAddress(); 
		address.setAddressLine1("");
		address.setAddressLine2("");
		address.setBuilding("");
		address.setCity("");
		address.setCountryRegion("");
		address.setFloorLevel("");
		address.setPostalCode("");
		address.setStateProvince("");
		address.setIsUnknown(true);	
		
		CurrentLocation cLocation = new CurrentLocation();
		
		cLocation.setLatitude(location.getLatitude());
		cLocation.setLongitude(location.getLongitude());
		cLocation.setAltitude(0);
		cLocation.setHorizontalAccuracy(0);
		cLocation.setVerticalAccuracy(0);
		cLocation.setSpeed(0);
		cLocation.setCourse(0);
		cLocation.setIsUnknown(false);
		
		spr.setKeyword(KeyWord);
		spr.setCurrentAddress(address);
		spr.setCurrentLocation(cLocation);
		
		// Also stored in query as a side effect of building it.
		query = spr;
		return spr;
	}
	
	
	
	public void AddSearchListeners(){
		
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				// Runs on a button tap with whatever text is present, including an empty keyword.
				if(searchBar.getText() != null){
					Query(searchBar.getText().toString());					
				}
			}
		});
		
		searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	        @Override
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            boolean handled = false;
	            // Only the keyboard's search action triggers a query; other actions return false
	            // and keep their default handling.
	            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	            	Query(searchBar.getText().toString());
	                handled = true;
	            }
	            return handled;
	        }
	    });	
	}
	
	@Override
	protected void onResume() {
		// Coming back to the screen closes any open disclaimer and prompt, and clears
		// disclaimerActive so the next results can show the prompt again.
		if(pd != null){
			pd.CloseDisclaimer();			
		}
		if(selector != null){				
			selector.dismiss();							
			disclaimerActive = false;
				
		}
		super.onResume();
	}
	
	/**
	 * Switches between list / map for practices
	 * @param view
	 */
	public void PracticeSelectorLayout(View view){
		
		// ViewAnimator child 0 is the map and child 1 the list; the chosen button is marked
		// selected with the first text colour and the other gets the second colour.
		switch(view.getId()){
		case R.id.map_btn: viewAnimator.setDisplayedChild(0);
						   mapButton.setSelected(true);
						   mapButton.setTextColor(Color.parseColor("#ffffff"));
						   listButton.setSelected(false);
						   listButton.setTextColor(Color.parseColor("#437789"));
						   break;
		case R.id.list_btn: viewAnimator.setDisplayedChild(1);
							mapButton.setSelected(false);
							mapButton.setTextColor(Color.parseColor("#437789"));
							listButton.setSelected(true);
							listButton.setTextColor(Color.parseColor("#ffffff"));
							break;
		}
		
	}
	
	public void addMapMarker(LatLng coordinates){		
		map.addMarker(new MarkerOptions()
        .position(coordinates)
        .title("Melbourne")
        .snippet("Population: 4,137,400"));
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, "Products");
		return super.onCreateOptionsMenu(menu);
	}	


	public void SelectPractice(){
		// An empty result set shows a message instead of the prompt.
		if(LocationList.isEmpty()){
			DialogMessages.ApiMessages(mContext, "No results found.");
		}else{
		String message;
        if(isAdult){
        	message = getResources().getString(R.string.select_a_pratice_self);
        } else {
        	message = getResources().getString(R.string.select_a_pratice);
        }
		// Set before showing; the dialog cannot be cancelled, so only Continue or onResume clears
		// it.
		disclaimerActive = true;		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle("Select a Practice").setMessage(message).setCancelable(false).setIcon(com.example.support.R.drawable.ic_launcher)
		.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
           public void onClick(DialogInterface dialog, int id) {
        	   	
        	   disclaimerActive = false;
                dialog.cancel();
           }
       });		
		
		
		selector = builder.create();
		selector.show();
		}
	}
	/**
	 * Shows the disclaimer of the selected practice; on continue it becomes the user's preferred practice.
	 * @param i
	 */
	public void onPracticeSelected(int i){
		// i is a list position or a marker index, and both refer to the current LocationList.
		selectedLocation = LocationList.get(i);				
		
		//Practice Disclaimer
				pd = new PracticeDisclaimer(mContext, new PracticeDisclaimer.OnPressButton(){				
					@Override
					public void ContinueDisclaimer(){	
						// Stores the preferred practice on the user before Continue runs;
						// BackButton reopens the selection prompt instead.
						user.setPreferredPracticeId(selectedLocation.getId());
						
						pd.CloseDisclaimer();
						Continue(selectedLocation);
					}
					@Override
					public void BackButton() {
						SelectPractice();
				}});
				
				// Shows the disclaimer text that came with the chosen practice.
				pd.BasicDisclaimer(selectedLocation.getDisclaimer());							
		
	}
	
	/**
	 * Needs to be called when the results from the api are eligible to be shown upon the list. 
	 * @param LocationList
	 */
	public void FillList(List<LocationList> LocationList){		
		// The adapter receives the same list object as the field when called from GetPractices, so
		// a clicked position maps straight to onPracticeSelected.
		practiceList.setAdapter(
				new PracticeListAdapter(this, LocationList));
			practiceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {                             	
            	
            	onPracticeSelected(position);
            	            	
            }});
		
	}
	
	
	/**
	 * This call's the api and broadcasts the list fill automatically. 
	 * @param spr
	 */
	public void GetPractices(final SearchLocationRequest spr){
				// Request sends the serialized search with the access token, and NextStep receives
				// the raw response body.
				RequestService rs = new RequestService(new RequestService.TokenState() {
					
					@Override
					public void Request(String token, String tokenType, Handler h) {	
						String json = gson.toJson(spr);					       
			        	String url = getResources().getString(R.string.search_practice_locations);
						ServiceRequest.GetWebService(json, url, token, tokenType, h);												
					}
					
					@Override
					public void NextStep(String response) {
						Gson gson = new Gson();
						SearchPracticeResponse rq = gson.fromJson(response, SearchPracticeResponse.class);
						
						// On an unsuccessful response, nothing changes and the previous list and
						// markers stay. On success, the field is replaced, the map is cleared, the
						// list is refilled, and markers are added in list order.
						if(rq.getSuccess()){
						// Listen for selection and fill the list	
							LocationList = rq.getLocationList();
							
						// clear map
							ClearLists();														
						
						// Fill the list for result finding
							
							FillList(LocationList);
							
						// Fill the map with markers for the practices	
							for(int i=0; i<LocationList.size(); i++ ){
								LocationList pl = LocationList.get(i);
								int index = i;
								// The marker's id is kept at this index of marks_id_list, its link
								// back to its position in LocationList.
								MapMarker(pl.getAddress().getLatitude(), pl.getAddress().getLongitude(), 
										pl.getName(), pl.getAddress().getAddressLine1(), index);
							}
							// Closes a disclaimer left from an earlier result set, then shows the
							// prompt unless one is already open.
							if(pd != null){
								pd.CloseDisclaimer();
							}
							if(!disclaimerActive){
								SelectPractice();
							}
						}						
					}
				}, RequestService.ACCOUNT, PracticeSelectionRegister.this);
				// Sends the request.
				rs.startRequest();		
				
	}


	/**
	 * Tries the network provider's cached fix first and falls back to GPS only when that gave
	 * nothing. When a provider has no cached fix, it requests updates every 1000 ms with no
	 * minimum distance, and onLocationChanged picks them up. It returns null when both providers
	 * are off, no fix is cached, or an exception is caught.
	 */
	public Location getLocation() {
		Location _location = null;
		try{
			LocationManager locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
			
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			
			if(!isGPSEnabled && !isNetworkEnabled){
				
			}else{
				// Set when at least one provider is enabled, even if no fix is found.
				this.canGetLocation = true;
				
				if(isNetworkEnabled){
					Log.d("Network", "Network Enabled");
					if (locationManager != null){
						_location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						if(_location != null){
							_location.getLatitude();
							_location.getLongitude();
						}else{
							locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, this);
						}
					}
				}
				//get location for gps
				if (isGPSEnabled){
					if (_location == null){
						Log.d("GPS", "GPS Enabled");
						if (locationManager != null){
							_location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
							if(_location != null){
								_location.getLatitude();
								_location.getLongitude();
							}else{
								locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
							}
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return _location;
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
        // When the result has a resolution, nothing is done here.
        if (!connectionResult.hasResolution()) {
            // If no resolution is available, display a dialog to the user with the error.
            showDialog(connectionResult.getErrorCode());
        }		
	}

	@Override
	public void onConnected(Bundle connectionHint) {
        
        // Location comes from LocationManager, not from the connected client.
        location = getLocation();
        if(location != null){
			GetPractices(getSearchData(""));
		}else{			
			Toast.makeText(this, "Please turn on the location services.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onDisconnected() {	
		Toast.makeText(this, "Disconnected. Please re-connect.", Toast.LENGTH_SHORT).show();		
	}

	@Override
	public void onLocationChanged(Location newLocation) {
		// The first fix triggers a search with an empty keyword. removeUpdates then stops further
		// updates to this listener from both providers, so one fix leads to one search.
		location = newLocation;
		if(location != null){
			GetPractices(getSearchData(""));
			LocationManager locationManager = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
			locationManager.removeUpdates(this);
		}else{			
			Toast.makeText(this, "Please turn on the location services.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
