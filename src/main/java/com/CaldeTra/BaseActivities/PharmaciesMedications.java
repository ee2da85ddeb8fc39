/*
 * Keeps the local pharmacy table for the logged user in step with the pharmacy list returned by
 * the service. RequestPharmacies fetches the list with an authenticated call and parses it with
 * the inherited gson. It then saves any pharmacy not yet stored, deletes stored ones the service
 * no longer returns, and passes the list to the AfterGetPharmacies hook that subclasses implement.
 * It relies on pharmasource and logged, which the PostLoginScreens base sets up in onCreate, so it
 * must run after that.
 */
package com.CaldeTra.BaseActivities;

import android.os.Handler;
import android.util.Log;

import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Pharmacies.Api.Object.GetUserPharmaciesRequest;
import com.CaldeTra.Pharmacies.Api.Object.PharmacyList;
import com.CaldeTra.Pharmacies.Objects.Pharmacy;

import java.util.ArrayList;
import java.util.List;

public abstract class PharmaciesMedications extends MedicationSection {

    public void RequestPharmacies() {
        RequestService rs = new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String token, String tokenType, Handler handler) {


                String json = "{}";
                String webPageURL = getResources().getString(R.string.get_user_pharmacies);

                ServiceRequest.GetWebService(json, webPageURL, token, tokenType, handler);


            }

            @Override
            public void NextStep(String result) {
                GetUserPharmaciesRequest rq = gson.fromJson(result, GetUserPharmaciesRequest.class);
                // When the response has no pharmacy list, nothing is changed and
                // AfterGetPharmacies is not called.
                if (rq.getPharmacyList() != null) {
                    pharmasource.cleanTable();
                    List<PharmacyList> pharmacyList = rq.getPharmacyList();
                    InsertPharmaciesInDataBase(pharmacyList);
                    AfterGetPharmacies(pharmacyList);
                }
            }
        }, RequestService.AUTHENTICATE, this);
        rs.startRequest();
    }

    /**
     * This method insert all the pharmacies from the api in the database.
     *
     * @param pharmacies - the list of pharmacies returned by the service
     */
    public void InsertPharmaciesInDataBase(List<PharmacyList> pharmacies) {

        int result = pharmacies.size();
        ArrayList<Integer> CurrentIds = new ArrayList<Integer>();

        for (int i = 0; i < pharmacies.size(); i++) {
            PharmacyList apiPharmacy = pharmacies.get(i);
            Pharmacy pharmacy = new Pharmacy();
            // get the object as a string
            String data = gson.toJson(apiPharmacy, PharmacyList.class);

            Log.e("", "-------------DATA -------------------" + data);

            // Looks the pharmacy up by its encrypted service id within the logged user's rows; -1
            // means no row exists yet.
            int dataID = pharmasource.PharmacyExist(apiPharmacy
                    .getPharmacyId().getEncryptedValue(), logged.getID());

            if (dataID == -1) {

                pharmacy.setAPIData(data);
                pharmacy.setUserId(logged.getID());
                pharmacy.setId(apiPharmacy.getPharmacyId()
                        .getEncryptedValue());

                Pharmacy savedPharmacy = pharmasource.CreatePharmacy(pharmacy);
                int newId = savedPharmacy.getId_database();

                // Each kept row's database id, new or existing, is collected so the sync step
                // knows which rows to keep.
                CurrentIds.add(newId);

                Log.e("", "-------------SAAAAVIIING -------------------" + newId);

            } else {

                Log.e("", "-------------NOT SAAAAVIIING -------------------" + dataID);
                CurrentIds.add(dataID);
            }

        }

        for (int i = 0; i < CurrentIds.size(); i++) {

            Log.e("", "-------------AT CURRENT ID -------------------" + String.valueOf(CurrentIds.get(i)));

        }

        // Runs after the loop, so every id from this response is known before anything is deleted.
        SyncronizeDataBase(CurrentIds);

        Log.e("", "END OF INSERTING");

    }



    /**
     * deletes the stored pharmacies of the logged user whose ids are not in the given list.
     */
    private void SyncronizeDataBase(ArrayList<Integer> CurrentIds) {

        // Example: with stored rows 4 and 7, a response that matches row 4 and adds a new row 9
        // gives CurrentIds [4, 9], so row 7 is deleted.
        ArrayList<Pharmacy> dataBasePharmacies = (ArrayList<Pharmacy>) pharmasource
                .getPharmacyByUser(logged.getID());

        for (int i = 0; i < dataBasePharmacies.size(); i++) {

            int id = dataBasePharmacies.get(i).getId_database();

            Log.v("", "-------------CHECK IF CONTAINS -------------------" + id);

            // contains boxes id to an Integer and compares by value.
            if (!CurrentIds.contains(id)) {

                Log.e("", "-------------DELETING -------------------");
                pharmasource.DeletePharmacy(id);
            }

        }


    }


    abstract public void AfterGetPharmacies(List<PharmacyList> pharmacyList);
}
