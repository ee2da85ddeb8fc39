/*
 * Lets the user find pharmacies near the device or by keyword, shows them both as a list and as
 * map markers, and opens a detail screen for the one tapped. onStart connects the location client.
 * onConnected then takes a cached fix from getLocation or registers for updates so that
 * onLocationChanged supplies one, and either path runs an empty-keyword search. Each successful
 * reply rebuilds availablePharmacies, the list adapter and the markers. List positions and places
 * in marks_id_list both index availablePharmacies, so the three are rebuilt together. The detail
 * screen's result is relayed back and this screen closes.
 */
package com.CaldeTra.Pharmacies;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.CaldeTra.BaseActivities.MedicationSection;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie.PharmacyList;
import com.CaldeTra.Pharmacies.Api.Object.NearbySearchPharmacie.SearchPharmacyResponse;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentAddress;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.CurrentLocation;
import com.CaldeTra.Pharmacies.Api.Object.SearchPharmacy.SearchLocationRequest;
import com.CaldeTra.Pharmacies.Controllers.CustomPharmacieMapInfoWindow;
import com.CaldeTra.Pharmacies.Controllers.SelectPharmacieAdapter;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;
import com.CaldeTra.Registration.ApiObjects.Practice.LocationList;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.Utils;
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

import java.util.ArrayList;

public class ActivityPharmaciesAdd extends MedicationSection implements GooglePlayServicesClient.ConnectionCallbacks,
GooglePlayServicesClient.OnConnectionFailedListener,LocationListener{

	/**
	 * Holds the last request built by getSearchData.
	 */
	SearchLocationRequest query;
	protected ImageView searchButton;
	public TextView searchBar;
	/**
	 * Null until getLocation or onLocationChanged supplies a fix; while it is null, getSearchData
	 * marks the location unknown.
	 */
	public Location location;

	public LocationList selectedLocation;
	LocationClient mLocationClient;
	ViewAnimator viewAnimator;

	LayoutInflater inflater;
	ListView PHARMACIES_LIST;
	Button mapButton , listButton;
	/**
	 * Raw list from the last successful reply, null before the first one. ClearLists relies on
	 * this by clearing it only once availablePharmacies has entries.
	 */
	ArrayList<PharmacyList> pl ;
	SelectPharmacieAdapter adapter;
	private MapFragment mapFragment;
	private  GoogleMap map;
	private ImageView next_btn;
	String TAG="ActivityPharmaciesMain";
	int REQUEST_CODE = 12345;
	ArrayList<String> checked = new ArrayList<String>();
	ArrayList<String> addedPharmacies = new ArrayList<String>();
	/**
	 * Holds only pharmacies that carry coordinates, each stored as its JSON; adapter positions and
	 * marker order both index this list.
	 */
	ArrayList<Pharmacy> availablePharmacies = new ArrayList<Pharmacy>();
	/**
	 * Set true in getLocation when either provider is enabled; nothing in this class sets it back
	 * to false.
	 */
	boolean canGetLocation ;
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Connecting leads to onConnected, which starts the first location lookup.
		mLocationClient.connect();
	}
	
	@Override
	protected void onStop()
	{
		// A lookup still waiting for a fix is asked for again by onConnected on restart.
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		mLocationClient.disconnect();
		super.onStop();
	}

	/**
	 * Entries without coordinates are dropped because AddMarkersToMap reads them without a check.
	 * For example, a reply of five pharmacies with two lacking coordinates yields three entries at
	 * indexes 0 to 2. Each kept entry is serialized back to JSON and stored in a Pharmacy.
	 */
	public void AddPharmaciesToList(ArrayList<PharmacyList> list)
	{
		for (int i = 0 ; i < list.size() ; i++)
		{
			if (list.get(i).getGeoCordinate() != null)
			{
				String data = gson.toJson(list.get(i), PharmacyList.class);
				Pharmacy pharmacy = new Pharmacy();
				pharmacy.setAPIData(data);
				availablePharmacies.add(pharmacy);
				Log.v("", "PHARMACIE DATA " + list.get(i).getName() + " " + list.get(i).getVicinity() + " " + list.get(i).getGeoCordinate());
			}
		}
	}

	/**
	 * Cleared only by ClearLists, together with the map, so marker ids and pharmacies stay in
	 * step.
	 */
	ArrayList<String> marks_id_list = new ArrayList<String>();
	public void AddMarkersToMap()
	{
		for (int i = 0 ; i < availablePharmacies.size() ; i++)
		{
			// Parses the stored JSON back into the reply type to reach the coordinates, name and
			// vicinity.
			PharmacyList item = gson.fromJson(availablePharmacies.get(i).getAPIData(), PharmacyList.class);
			Log.v("MARKER","AVP_INDEX"+i);
			MapMarker(item.getGeoCordinate().getLatitude(), item.getGeoCordinate().getLongitude(), item.getName(), item.getVicinity(), i);
		}
	}

	/**
	 * Clears nothing when availablePharmacies is empty, for example before the first reply or
	 * after a reply in which no pharmacy had coordinates. In those cases the map holds no markers
	 * to remove.
	 */
	public void ClearLists()
	{
		if(!availablePharmacies.isEmpty())
		{
			availablePharmacies.clear();
			pl.clear();
			map.clear();
			marks_id_list.clear();
		}
	}

	/**
	 * Request builds and sends the body with the token RequestService supplies, and NextStep
	 * receives the reply text. The location callbacks pass an empty keyword.
	 */
	public void SearchAvailablePharmacies(final String keyword)
	{
		RequestService rs = new RequestService(new RequestService.TokenState()
		{
			@Override
			public void Request(String token, String tokenType, Handler handler)
			{
				String url = getResources().getString(R.string.search_pharmacies);
				String json = gson.toJson(getSearchData(keyword));
				ServiceRequest.GetWebService(json, url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response)
			{
				SearchPharmacyResponse spr = gson.fromJson(response, SearchPharmacyResponse.class);

				if (spr.isSuccess())
				{

					// ClearLists must run before pl is reassigned, because it clears pl; running
					// it afterwards would empty the new reply.
					ClearLists();
					pl = (ArrayList<PharmacyList>) spr.getPharmacyList();
					AddPharmaciesToList(pl);
					// The adapter is built after AddPharmaciesToList so its positions match
					// availablePharmacies.
					adapter = new SelectPharmacieAdapter(context, availablePharmacies);
					PHARMACIES_LIST.setAdapter(adapter);
					AddMarkersToMap();
				}
				else if (spr.getErrorMessage() != null)
				{
					DialogMessages.ApiMessages(context, spr.getErrorMessage());
				}
			}
		}, RequestService.AUTHENTICATE, this);
		
		rs.startRequest();
	}

	public void AddSearchListeners()
	{
		searchButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SearchAvailablePharmacies(searchBar.getText().toString());
			}
		});

		searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Only the keyboard's search action triggers a search and is consumed; other
				// actions return false so default handling continues.
				if (actionId == EditorInfo.IME_ACTION_SEARCH)
				{
					SearchAvailablePharmacies(searchBar.getText().toString());
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * The address is sent empty and marked unknown so the coordinates drive the search; with no
	 * fix yet the location is marked unknown too. The request is also kept in query.
	 */
	public SearchLocationRequest getSearchData(String KeyWord)
	{
		SearchLocationRequest spr = new SearchLocationRequest();
		spr.setRadius(10000);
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
		if (location != null)
		{
			cLocation.setLatitude(location.getLatitude());
			cLocation.setLongitude(location.getLongitude());
		}
		cLocation.setAltitude(0);
		cLocation.setHorizontalAccuracy(0);
		cLocation.setVerticalAccuracy(0);
		cLocation.setSpeed(0);
		cLocation.setCourse(0);
		cLocation.setIsUnknown(location == null);
		spr.setKeyword(KeyWord);
		spr.setCurrentAddress(address);
		spr.setCurrentLocation(cLocation);	
		query = spr;
		return spr;
	}

	public View FavoritePharmacyLabel()
	{
		View view = inflater.inflate(R.layout.item_favorite_pharmacy, null);
		view.setTag("favorite");
		return view;
	}

	/**
	 * Prefers a cached network fix and asks GPS only when that gave none. When a provider has no
	 * cached fix, this activity is registered for its updates every 1000 ms with no minimum
	 * distance, and the fix later reaches onLocationChanged. It returns null unless some provider
	 * had a cached fix, and also when both providers are off or an exception is printed.
	 */
	public Location getLocation()
	{
		Location _location=null;

		try
		{
			LocationManager locationManager =  (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if(!isGPSEnabled && !isNetworkEnabled)
			{

			}
			else
			{
				this.canGetLocation = true;
				if(isNetworkEnabled)
				{
					Log.d("Network", "Network Enabled");
					if(locationManager != null)
					{

						_location = locationManager.getLastKnownLocation(
								LocationManager.NETWORK_PROVIDER);
						if(_location!=null)
						{
							double latitude = _location.getLatitude();
							double longitude = _location.getLongitude();
						}
						else
						{
							locationManager.requestLocationUpdates(
									LocationManager.NETWORK_PROVIDER,
									1000, 0, this);
						}

					}
				}
				// Runs when the network step is off or found nothing; if neither provider has a
				// cached fix, both end up registered for updates.
				if(isGPSEnabled&&_location==null)
				{
					Log.d("GPS","GPS Enabled");
					if(locationManager!=null)
					{
						_location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						if(_location!=null)
						{
							double latitude = _location.getLatitude();
							double longitude = _location.getLongitude();
						}
						else
						{
							locationManager.requestLocationUpdates(
									LocationManager.GPS_PROVIDER,
									1000, 0, this);
						}
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return _location;
	}

	public View ListLabel(String title)
	{
		View view = getLayoutInflater().inflate(R.layout.item_insurance_user, null);
		TextView lbl  = (TextView) view.findViewById(R.id.name_txt_lbl);
		lbl.setText(title);
		return view;
	}

	/**
	 * Each call centres the camera on its marker and animates to zoom 7, so after AddMarkersToMap
	 * the view rests on the last pharmacy. The index argument is only logged.
	 */
	public void MapMarker(double lat, double lng, String title, String description,final int index)
	{
		LatLng LOCATION = new LatLng(lat, lng);
		CameraUpdate center = CameraUpdateFactory.newLatLng(LOCATION);
		CameraUpdate zoom=CameraUpdateFactory.zoomTo(7);
		Marker mark = map.addMarker(new MarkerOptions()
		.position(LOCATION).title(title)
		.snippet(description)
		.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map)));
		map.moveCamera(center);
		map.animateCamera(zoom);

		String m_id = mark.getId();
		marks_id_list.add(m_id);
		Log.v("MARKER","MARKER_INDEX"+index);
		final int ind = index;
		Log.v("MARKER","MARKER_INDEX_FINAL"+ind);

		// Each call replaces the map's single info-window listener. Because the listener finds the
		// pharmacy by marker id rather than by the captured index, every replacement behaves
		// alike.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener()
		{
			@Override
			public void onInfoWindowClick(Marker marker)
			{
				Log.v("MARKER","MARKER_INDEX"+marks_id_list.indexOf(marker.getId()));
				// Marker ids are stored in the same order as availablePharmacies
				int id = marks_id_list.indexOf(marker.getId());
				// When the screen was opened with a CONTEXT extra, the medication list goes to the
				// detail screen as well.
				if (getIntent().getStringExtra("CONTEXT") != null)
				{
					Intent intent = new Intent(context, ActivityPharmaciesDetail.class);
					intent.putExtra("PHARMACY", AppTools.serializeObject(availablePharmacies.get(id)));
					intent.putExtra("MEDICATIONLIST", AppTools.serializeObject(getMedicationFromList()));
					startActivityForResult(intent, REQUEST_CODE);
				}
				else
				{
					Intent intent = new Intent(context, ActivityPharmaciesDetail.class);
					intent.putExtra("PHARMACY", AppTools.serializeObject(availablePharmacies.get(id)));
					startActivityForResult(intent, REQUEST_CODE);
				}
			}
		});

	}

	/**
	 * The location client is created here before onStart connects it, and the info-window adapter
	 * is set before any search adds markers.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mLocationClient = new LocationClient(this, this, this);


		setContentView(R.layout.activity_pharmacies_search);
		PHARMACIES_LIST = (ListView) findViewById(R.id.listView1);
		mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		mapButton = (Button) findViewById(R.id.map_btn);
		listButton = (Button)findViewById(R.id.list_btn);
		// Passing the map button makes the screen open on the map view.
		PharmaciesSelectorLayout(mapButton);
		inflater = getLayoutInflater();
		searchBar = (TextView) findViewById(R.id.search_box);
		searchButton = (ImageView) findViewById(R.id.search_btn);
		map = mapFragment.getMap();
		map.setInfoWindowAdapter(new CustomPharmacieMapInfoWindow(context));

		// position indexes availablePharmacies because the adapter was built on that list. With a
		// CONTEXT extra, both the current medication and the medication list are passed, whereas
		// the map's info-window path sends only the list.
		PHARMACIES_LIST.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> list, View view, int position, long id)
			{
				if (getIntent().getStringExtra("CONTEXT") != null)
				{
					Intent intent = new Intent(context, ActivityPharmaciesDetail.class);
					intent.putExtra("PHARMACY", AppTools.serializeObject(availablePharmacies.get(position)));
					intent.putExtra("MEDICATION", AppTools.serializeObject(getMedication()));
					intent.putExtra("MEDICATIONLIST", AppTools.serializeObject(getMedicationFromList()));
					startActivityForResult(intent, REQUEST_CODE);
				}
				else
				{
					Intent intent = new Intent(context, ActivityPharmaciesDetail.class);
					intent.putExtra("PHARMACY", AppTools.serializeObject(availablePharmacies.get(position)));
					startActivityForResult(intent, REQUEST_CODE);
				}
			}
		});

		Utils.initializeFonts(this);
		Utils.overrideFonts(ActivityPharmaciesAdd.this, getWindow().getDecorView().getRootView());
		AddSearchListeners();
	}

	/**
	 * Switches on the id of the view passed: map_btn shows child 1 and list_btn shows child 0, the
	 * selected button turns white and the other grey. Any other id changes nothing.
	 */
	public void PharmaciesSelectorLayout(View view)
	{
		switch (view.getId())
		{
		case R.id.map_btn:
			viewAnimator.setDisplayedChild(1);
			mapButton.setSelected(true);
			mapButton.setTextColor(Color.parseColor("#ffffff"));
			listButton.setSelected(false);
			listButton.setTextColor(Color.parseColor("#9a9a9a"));
			break;
		case R.id.list_btn:
			viewAnimator.setDisplayedChild(0);
			mapButton.setSelected(false);
			mapButton.setTextColor(Color.parseColor("#9a9a9a"));
			listButton.setSelected(true);
			listButton.setTextColor(Color.parseColor("#ffffff"));
			break;
		}
	}

	/**
	 * The detail screen's result (ADDED_PHARMACIES) is passed on to the screen that opened this one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// When no Intent is returned, for example when the detail screen is closed with back, this
		// screen stays open.
		if (data != null)
		{
			setResult(resultCode, data);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onLocationChanged(Location location)
	{
		// Stores the fix, runs an empty-keyword search, then removes updates so that later fixes
		// from either provider do not search again.
		this.location = location;
		SearchAvailablePharmacies("");
		LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		locManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider){

	}
	@Override
	public void onProviderEnabled(String provider){
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras){

	}

	@Override
	public void onConnectionFailed(ConnectionResult data)
	{	
	}

	@Override
	public void onConnected(Bundle dataBundle)
	{
		// Only the first lookup searches; a reconnect after a fix keeps the results shown. With
		// no cached fix the search waits for onLocationChanged.
		if (location != null)
			return;
		// getLocation returns null when no cached fix exists, having registered for updates
		// instead.
		location = getLocation();
		if(location!=null){
			SearchAvailablePharmacies("");
		}
	}

	@Override
	public void onDisconnected()
	{
	}
}
