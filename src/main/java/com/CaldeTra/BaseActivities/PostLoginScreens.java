package com.CaldeTra.BaseActivities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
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
import com.CaldeTra.Registration.UsersInformation.UserAddress;
import com.CaldeTra.Settings.ActivitySettingsMain;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * This class and it's sub classes are base classes that every activity is expected to extend once they are logged to the system.
 * this base will provide them with the context and needed information and tools such as the ORMLite database objects.
 */
public class PostLoginScreens extends Activity {
    /**
     * the context of the activity.
     */
    protected Context context;
    protected Activity activity;
    /**
     * the selected Users
     */
    protected ArrayList<User> selectedUsers = new ArrayList<User>();
    /**
     * the dependents of the logged in user. this list includes the logged in user as position 0 of the array list, as well as its dependents in the successive positions.
     */
    protected ArrayList<User> dependentsList = new ArrayList<User>();
    /**
     * the sqlLITE Helpers
     */
    protected FolderDataSourceClassORM datasource;
    protected MessageDataSourceClassORM messagesource;
    protected UserDataSourceClassORM usersource;
    protected PharmacieDataSourceClassORM pharmasource;
    /**
     * the logged user
     */
    public User logged;
    /**
     * some more tools
     */
    public ServiceRequest sr = new ServiceRequest();
    public Gson gson = new Gson();
    /**
     * whether the address returned by the API has any field filled in.
     */
    boolean hasAddress = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data sources are created before the dependents are loaded because
        // FillDependentInformation writes through usersource.
        context = this;
        activity = this;
        /**
         * initialize the ORM Lite databases
         */
        datasource = new FolderDataSourceClassORM(activity);
        messagesource = new MessageDataSourceClassORM(activity);
        usersource = new UserDataSourceClassORM(activity);
        pharmasource = new PharmacieDataSourceClassORM(this);
        /**
         * retrieve the logged user from the Logged user Storage
         */
        logged = new LoggedUserStrorage().getLoggedUser(this);
        /**
         * work with the dependents
         */
        if (Dependents.RecoverDependents(this) == null)
            GetAccountAssociatedDependents();

        else {
            FillDependentInformation(Dependents.RecoverDependents(this));
        }
        getApp().OnRegister = false;

        /**
         * then, add the user to the selected users list.
         */

        dependentsList.add(0, logged);
        selectedUsers.addAll(dependentsList);
    }

    public ApplicationController getApp() {
        return (ApplicationController) this.getApplication();
    }

    @Override
    public void onUserInteraction() {

        super.onUserInteraction();

        ((ApplicationController) getApplication()).touch();

        Log.d("INTERACTION", "User interaction to " + this.toString());

    }

    /**
     * add an user to the database if it doesn't exist.
     *
     * @param _user
     */

    public void AddUserToDataBase(User _user) {

        // UserExist returns an empty string when the user is not stored, so an existing user is
        // never created twice.
        if (usersource.UserExist(_user).equals("")) {

            usersource.CreateUser(_user);
            Log.v("", "NEW USER");
        } else {

            Log.v("", "EXISTING USER");
        }

    }

    /**
     * Encodes a byte array into a string to be sent to the API
     *
     * @param serial -the byte array to be converted
     * @return the byte array as a string
     */
    public String ImageConverter(byte[] serial) {
        // Base64.DEFAULT inserts line breaks in the output.
        String imageEncoded = Base64.encodeToString(serial, Base64.DEFAULT);
        return imageEncoded;

    }

    /**
     * Convert a bitmap to a byte array
     *
     * @param bmp
     * @return the bitmap as a byte array
     */
    public byte[] imageToByteArray(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        return byteArray;
    }

    public void HasAddress() {
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler handler) {

                String json = "{}";

                String webPageURL = getResources().getString(R.string.get_address);

                ServiceRequest.GetWebService(json, webPageURL, token,
                        tokenType, handler);

            }

            @Override
            public void NextStep(String result) {

                // Any non-null address field, even an empty string, counts as an address.
                // hasAddress is never reset to false, so once true it stays true for this
                // activity.
                UserAddress e = gson.fromJson(result, UserAddress.class);

                if (e.getAddressLine1() != null) {
                    hasAddress = true;
                } else if (e.getAddressLine2() != null) {
                    hasAddress = true;

                } else if (e.getCity() != null) {
                    hasAddress = true;

                } else if (e.getCountry() != null) {
                    hasAddress = true;

                } else if (e.getCounty() != null) {
                    hasAddress = true;

                } else if (e.getPostalCode() != null) {
                    hasAddress = true;

                } else if (e.getStateOrProvince() != null) {
                    hasAddress = true;

                }

                AfterGetAddress(hasAddress);

            }

        }, RequestService.AUTHENTICATE, this);
        rs.startRequest();
    }

    /**
     * Called after the address check; does nothing here, subclasses override it.
     *
     * @param hasAddress
     */
    public void AfterGetAddress(boolean hasAddress) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.settings_btn:
                // go to settings.
                Intent i = new Intent(context, ActivitySettingsMain.class);
                // CLEAR_TOP closes the screens above an existing settings screen instead of
                // stacking a new one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Stores the dependents in the database and adds them to the dependents list.
     *
     * @param dependents- the list of returned dependents from asking the API
     */
    public void FillDependentInformation(
            List<AccountAssociationResponseInfoList> dependents) {


        for (int i = 0; i < dependents.size(); i++) {

            User user = new User();

            user.setFirstName(dependents.get(i).getDelegateFirstName());
            user.setLastName(dependents.get(i).getDelegateLastName());

            user.set_AccountId(dependents.get(i).getDelegateAccountId()
                    .getEncryptedValue());

            user.set_PersonId(dependents.get(i).getDelegatePersonId()
                    .getEncryptedValue());


            // the logged user is the parent
            user.setParent(logged);


            // Each dependent is saved only if absent, then read back by account id so the list
            // holds the stored record. The logged user is set as its parent.
            AddUserToDataBase(user);

            dependentsList.add(usersource.getUserByAccountId(user
                    .get_AccountId()));
        }
    }

    /**
     * Accesses the API to get the dependents and info from them.
     */
    public void GetAccountAssociatedDependents() {
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler handler) {

                String json = "{}";

                String webPageURL = getResources().getString(
                        R.string.get_dependents);

                ServiceRequest.GetWebService(json, webPageURL, token,
                        tokenType, handler);

            }

            @Override
            public void NextStep(String result) {

                Gson gson = new Gson();

                GetAccountAssociationResponse dependents = gson.fromJson(result,
                        GetAccountAssociationResponse.class);
                // Dependents are cached only on success, so the next onCreate reads them from
                // storage and skips this request. On error the message is shown and the list stays
                // as is.
                if (dependents.getErrorMessage() == null) {

                    Activity activ = (Activity) context;
                    Dependents.StoreDependents(activ, dependents);
                    FillDependentInformation(dependents.getAccountAssociationResponseInfoList());
                } else {
                    DialogMessages.ApiMessages(context, dependents.getErrorMessage());
                }

            }

        }, RequestService.AUTHENTICATE, this);
        rs.startRequest();
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();
        datasource.DestroyHelper();
        messagesource.DestroyHelper();
        usersource.DestroyHelper();
        pharmasource.DestroyHelper();
    }

}
