/*
 * Shows the user's insurance policies in two expandable lists, current and archived, switched by a
 * ViewAnimator and two selector buttons. Each list is fetched through an authenticated
 * RequestService call and parsed with Gson. Policies are then grouped per person by matching each
 * policy's person id against cloned dependents, and the result is wrapped in an
 * InsuranceListAdapter with every group expanded. The right slide menu replaces the dependent
 * selection and regroups whichever lists are already loaded. Tapping a policy serializes it into
 * an Intent for the detail screen, and any result from there discards both adapters and fetches
 * current policies again.
 */
package com.CaldeTra.Insurance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ViewAnimator;

import com.CaldeTra.BaseActivities.PostLoginScreens;
import com.CaldeTra.Insurance.ApiObjects.GetInsurance;
import com.CaldeTra.Insurance.ApiObjects.GetInsuranceArcheive;
import com.CaldeTra.Insurance.ApiObjects.GetInsurancesNotArcheive;
import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Insurance.Detail.InsuranceDetailActivity;
import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.LeftRightController;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class InsuranceMainActivity extends PostLoginScreens {

	private String TAG = "InsuranceMainActivity";
	private Button CURRENT_INSURANCE, OLD_INSURANCES;
	private ExpandableListView currentList, oldList;
	private LeftRightController lrc;
	private ViewAnimator viewAnimator;
	/**
	 * Raw policy lists from the last successful fetch; they stay null until then, which the
	 * right-menu handler checks before regrouping.
	 */
	List<InsuranceList> CurrentList, ArcheiveList;
	/**
	 * Separate clones of dependentsList for each list, so attaching policies to one set of User
	 * objects does not overwrite the policies attached to the other.
	 */
	private ArrayList<User> dependentsListNEW ,dependentsListOLD;
	/**
	 * A null adapter is what makes GetCurrentInsurances or GetArcheiveInsurances fetch from the
	 * server instead of only switching the displayed child.
	 */
	InsuranceListAdapter ils1, ils2;
	private UserDataSourceClassORM usersource;
	boolean isFilter = false;
	/**
	 * Page counters: index 0 is used by archived requests and index 1 by current ones.
	 */
	int[] pageNumber = new int[2];
	/**
	 * Number of policies asked for per page in every request built by FillForm.
	 */
	int PAGE_SIZE = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_insurances_main);

		// Insurance Buttons
		CURRENT_INSURANCE = (Button) findViewById(R.id.current_btn);
		OLD_INSURANCES = (Button) findViewById(R.id.old_btn);
		// View Animator
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator1);
		// Insurance Lists
		currentList = (ExpandableListView) findViewById(R.id.current_list);
		oldList = (ExpandableListView) findViewById(R.id.old_list);

		// Both clones are taken from the dependents list as it stands when the screen opens.
		dependentsListNEW = ListClone(dependentsList);
		dependentsListOLD = ListClone(dependentsList);

		// All Right Slide Menu related work
		lrc = new LeftRightController(InsuranceMainActivity.this,
				5, dependentsList,
				new LeftRightController.OnItemClicked() {
					@Override
					public void RightMenuClicked(ArrayList<User> selectedUser) {
						 
						// The menu's selection becomes the new dependents list and both clones are
						// rebuilt from it, so the adapters below group only the chosen people.
						dependentsList = new ArrayList<User>(selectedUser);
						dependentsListNEW = ListClone(dependentsList);
						dependentsListOLD = ListClone(dependentsList);
						Log.v("2", "	FILLING NEW INSURANCE");
						if (selectedUser.size() == 1) {
							isFilter = true;
						} else {
							isFilter = false;
						}

						// Only lists already fetched are regrouped here; a list still loading
						// picks up the new selection when its NextStep runs, because it reads the
						// rebuilt clones.
						if (CurrentList != null) {
							ils1 = new InsuranceListAdapter(context,
									FillOldInsurance(
											dependentsListNEW,
											CurrentList));
							currentList.setAdapter(ils1);
							for (int i = 0; i < ils1.getGroupCount(); i++) {
								currentList.expandGroup(i);
							}
						}
						if (ArcheiveList != null) {
							Log.v("2", "	FILLING OLD INSURANCE");
							ils2 = new InsuranceListAdapter(context,
									FillOldInsurance(dependentsListOLD,
											ArcheiveList));
							oldList.setAdapter(ils2);
							for (int i = 0; i < ils2.getGroupCount(); i++) {
								oldList.expandGroup(i);
							}
						}
						lrc.CloseMenu();
					}

					@Override
					public void LeftMenuClicked(int item) {
					}

				});

		// ON CHILD CLICK
		currentList.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				parent.getChildCount();
				Intent intent = new Intent(context,
						InsuranceDetailActivity.class);
				intent.putExtra("ORIGIN", "CURRENT");
				// The policy is found by regrouping CurrentList again, so groupPosition and
				// childPosition index the same person order and per-person lists the adapter
				// shows; for example, group 1 child 0 is the first current policy of the second
				// dependent.
				intent.putExtra("INSURANCE", AppTools
						.serializeObject(FillNewInsurance(
								dependentsListNEW,
								CurrentList).get(
								groupPosition).getNewInsurance()
								.get(childPosition)));
				// Whatever the detail screen returns, onActivityResult reloads the current list.
				startActivityForResult(intent, 568936);
				// Returning false leaves the click unconsumed by this listener.
				return false;
			}

		});
		oldList.setOnChildClickListener(new OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				parent.getChildCount();
				Intent intent = new Intent(context,
						InsuranceDetailActivity.class);
				intent.putExtra("ORIGIN", "OLD");
				intent.putExtra("INSURANCE", AppTools
						.serializeObject(FillOldInsurance(
								dependentsListOLD,
								ArcheiveList).get(
								groupPosition).getNewInsurance()
								.get(childPosition)));
				startActivityForResult(intent, 88888);
				return false;
			}

		});

		// Both counters start at page 1 before the first fetch.
		pageNumber[0] = 1;
		pageNumber[1] = 1;

		// Get Insurance Info and fill them in
		GetCurrentInsurances();
		// Fonts
		Utils.initializeFonts(this);
		Utils.overrideFonts(
				this,
				getWindow().getDecorView()
						.getRootView());
		// View switches use slide transitions; setFadeAnimations is the fading alternative.
		setTransaltionAnimations(viewAnimator);

	}

	public void setFadeAnimations(ViewAnimator VA) {
		Animation animationFadeIn = AnimationUtils.loadAnimation(this,
				R.anim.fade_in);
		VA.setInAnimation(animationFadeIn);

		Animation animationFadeOut = AnimationUtils.loadAnimation(this,
				R.anim.fade_out);
		VA.setOutAnimation(animationFadeOut);
	}

	public void setTransaltionAnimations(ViewAnimator VA) {
		Animation animLeftInFade = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		VA.setInAnimation(animLeftInFade);
		Animation animLeftOutFade = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		VA.setOutAnimation(animLeftOutFade);
	}

	/**
	 * Replaces each User with its clone() result; a user whose clone throws is logged and left
	 * out, so the returned list can be shorter than the input.
	 */
	public ArrayList<User> ListClone(ArrayList<User> li) {
		ArrayList<User> tempList = new ArrayList<User>();
		for (User u : li) {
			try {
				Log.v("2", "ADDING NEW");
				tempList.add((User) u.clone());
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
		}
		return tempList;
	}

	public ArrayList<User> FillNewInsurance(ArrayList<User> ul,
			List<InsuranceList> il) {
		// The new list is a shallow copy, so setNewInsurance changes the User objects of ul
		// itself; callers here pass the clone lists.
		ArrayList<User> NEWLIST = new ArrayList<User>(ul);
		// filling in new insurance list
		for (int i = 0; i < NEWLIST.size(); i++) {
			List<InsuranceList> tempins = new ArrayList<InsuranceList>();
			for (int ii = 0; ii < il.size(); ii++) {
				if (il.get(ii).getPersonId().getEncryptedValue()
						.equals(NEWLIST.get(i).get_PersonId())) {
					tempins.add(il.get(ii));
				}
			}
			NEWLIST.get(i).setNewInsurance(tempins);
		}
		return NEWLIST;
	}

	/**
	 * Same matching as FillNewInsurance, used for the archived list and also for the current list
	 * after a menu change.
	 */
	public ArrayList<User> FillOldInsurance(ArrayList<User> ul,
			List<InsuranceList> il) {
		ArrayList<User> OLDLIST = new ArrayList<User>(ul);
		// filling in old insurance list
		for (int i = 0; i < OLDLIST.size(); i++) {
			List<InsuranceList> tempins = new ArrayList<InsuranceList>();
			for (int ii = 0; ii < il.size(); ii++) {
				if (il.get(ii).getPersonId().getEncryptedValue()
						.equals(OLDLIST.get(i).get_PersonId())) {
					tempins.add(il.get(ii));
				}
			}
			OLDLIST.get(i).setNewInsurance(tempins);
		}
		return OLDLIST;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the slide menu whenever the screen stops being visible.
		lrc.CloseMenu();
	}

	/**
	 * Click handlers taking a View, passed straight to the slide menu controller.
	 */
	public void UserButton(View v) {
		lrc.UserButton(v);
	}

	public void MenuButton(View v) {
		lrc.MenuButton(v);
	}

	/**
	 * Marks the tapped button selected with white text, dims the other to gray, and loads or shows
	 * the matching list; any other view id does nothing.
	 */
	public void InsuranceSelectorLayout(View v) {
		switch (v.getId()) {
		case R.id.current_btn:
			CURRENT_INSURANCE.setSelected(true);
			CURRENT_INSURANCE.setTextColor(Color.parseColor("#ffffff"));
			OLD_INSURANCES.setSelected(false);
			OLD_INSURANCES.setTextColor(Color.parseColor("#9a9a9a"));
			GetCurrentInsurances();
			break;
		case R.id.old_btn:
			CURRENT_INSURANCE.setSelected(false);
			CURRENT_INSURANCE.setTextColor(Color.parseColor("#9a9a9a"));
			OLD_INSURANCES.setSelected(true);
			OLD_INSURANCES.setTextColor(Color.parseColor("#ffffff"));
			GetArcheiveInsurances();
			break;
		}
	}

	/**
	 * Builds the paging request body that both fetches serialize to JSON.
	 */
	public GetInsurance FillForm(int page) {
		GetInsurance Insurance = new GetInsurance();
		Insurance.setPageSize(PAGE_SIZE);
		Insurance.setPageNumber(page);
		return Insurance;
	}

	public void GetArcheiveInsurances() {
		// A non-null ils2 means the archive is already loaded, so only the view switches to child
		// 2.
		if (ils2 == null) {
			RequestService rs = new RequestService(new RequestService.TokenState() {
				@Override
				public void Request(String token, String tokenType,
						Handler handler) {
					String url = getResources().getString(
							R.string.get_insurance_archeive);
					pageNumber[0] = pageNumber[0]++;
					String javaObject = gson.toJson(FillForm(pageNumber[0]));
					ServiceRequest.GetWebService(javaObject, url, token,
							tokenType, handler);
				}

				@Override
				public void NextStep(String result) {
					
					GetInsuranceArcheive rq = gson.fromJson(result,
							GetInsuranceArcheive.class);
					// On failure ArcheiveList and ils2 stay unchanged, so child 2 is still shown
					// and the next tap on the old button fetches again.
					if (rq.isSuccess()) {

						ArcheiveList = rq.getInsuranceList();
						ils2 = new InsuranceListAdapter(context, FillOldInsurance(dependentsListOLD, ArcheiveList));
						oldList.setAdapter(ils2);
						for (int i = 0; i < ils2.getGroupCount(); i++) {
							oldList.expandGroup(i);
						}
						
					}
					viewAnimator.setDisplayedChild(2);
				}
			}, RequestService.AUTHENTICATE, InsuranceMainActivity.this);
			rs.startRequest();
		} else {

			viewAnimator.setDisplayedChild(2);
		
		}
	}

	public void GetCurrentInsurances() {
		// Same pattern as the archive fetch, using child 1 and the not-archived endpoint.
		if (ils1 == null) {
			RequestService rs = new RequestService(new RequestService.TokenState() {
				@Override
				public void Request(String token, String tokenType,
						Handler handler) {
					String url = getResources().getString(
							R.string.get_insurances_not_archeive);
					pageNumber[1] = pageNumber[1]++;
					String javaObject = gson.toJson(FillForm(pageNumber[1]));
					ServiceRequest.GetWebService(javaObject, url, token,
							tokenType, handler);
				}

				@Override
				public void NextStep(String result) {
					Activity activity = ((Activity) context);
					Gson gson = new Gson();
					GetInsurancesNotArcheive rq = gson.fromJson(result,
							GetInsurancesNotArcheive.class);
					if (rq.isSuccess()) {
						CurrentList = rq.getInsuranceList();

						// FILLS CURRENT INSURANCE LIST
						ils1 = new InsuranceListAdapter(context, FillNewInsurance(dependentsListNEW, CurrentList));
						
						currentList.setAdapter(ils1);
												
						for (int i = 0; i < ils1.getGroupCount(); i++) {
							currentList.expandGroup(i);
						}
							// DEFAULT PAGE
						if (viewAnimator.getDisplayedChild() == 0) {
							InsuranceSelectorLayout(CURRENT_INSURANCE);
						}
					}
					// Reached on failure too, leaving ils1 null so the next call retries the
					// request.
					viewAnimator.setDisplayedChild(1);
				}
			}, RequestService.AUTHENTICATE, InsuranceMainActivity.this);
			rs.startRequest();
		} else {
			viewAnimator.setDisplayedChild(1);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Change view back to Current Insurance and reload Current Insurance
		Log.v("2", "	FILLING OLD INSURANCE");
		// Both adapters are dropped so either list is fetched again when next shown; returning to
		// child 0 makes the reloaded current list also reselect the current button.
		ils1 = null;
		ils2 = null;
		viewAnimator.setDisplayedChild(0);
		GetCurrentInsurances();
		super.onActivityResult(requestCode, resultCode, intent);
	}

}
