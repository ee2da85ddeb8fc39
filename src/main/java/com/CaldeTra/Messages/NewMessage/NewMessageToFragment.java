/*
 * Shows a list of users unpacked from a serialized byte array passed in the fragment arguments
 * under "DEPENDENTS". Tapping a row hands that User to the host activity through
 * onSomeEventListener. onAttach makes that listener a requirement.
 */
package com.CaldeTra.Messages.NewMessage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.CaldeTra.Main.R;
import com.CaldeTra.Messages.ORMLiteDataBase.UserDataSourceClassORM;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.LoggedUserStrorage;

import java.util.ArrayList;

public class NewMessageToFragment extends Fragment {

	onSomeEventListener someEventListener;

	ListView list;
	UserDataSourceClassORM usersource;
	private User logged;

	String TAG = "NewMessageTo";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return inflater.inflate(R.layout.activity_messages_select_patient,
				container, false);
	}

	/**
	 * The host activity must implement this interface to receive the tapped user.
	 */
	public interface onSomeEventListener {
		public void someEvent(User user);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails as soon as the fragment attaches if the activity does not implement the
			// listener, and names the activity in the message.
			someEventListener = (onSomeEventListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement onSomeEventListener");
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		list = (ListView) this.getView().findViewById(R.id.listView1);
		Bundle args = this.getArguments();
		// The arguments must exist and hold a byte array under DEPENDENTS. Missing arguments throw
		// NullPointerException, and another type throws ClassCastException at the cast below.
		Object bytes = args.getSerializable("DEPENDENTS");
		usersource = new UserDataSourceClassORM(getActivity());
		logged = new LoggedUserStrorage().getLoggedUser(getActivity());
		byte serial[] = (byte[]) bytes;
		// The cast is unchecked, so a list of some other element type only fails when a row reads
		// its User.
		final ArrayList<User> users = (ArrayList<User>) AppTools
				.deserializeObject(serial);
		list.setAdapter(new NewMessageToAdapter(getActivity(), users));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes the same users list the adapter displays, so the tapped row
				// and the reported User match.
				someEventListener.someEvent(users.get(position));
			}
		});

	}

}
