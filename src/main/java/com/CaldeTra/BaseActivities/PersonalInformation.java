/*
 * Base registration screen for the user's personal details: it copies the form fields into the
 * inherited user object, puts saved values back into the fields, and picks a date of birth through
 * dialog fragments. DatePickerListener shows DatePickerFragment, which opens on the date already
 * in the field or on today and caps the choice at today. It then either writes the date as
 * MM/dd/yyyy or, for an age under 18, calls ParentNeeded on the activity held in the static
 * context. Subclasses must bind the view fields before FillUserInfo or RefillData runs, since both
 * use them directly.
 */
package com.CaldeTra.BaseActivities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.CaldeTra.Login.LoginScreenActivity;
import com.example.support.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * base activity containing the personal information of the user.
 */

public class PersonalInformation extends RegisterProcess {
    protected EditText FIRST_NAME;

    protected EditText LAST_NAME;
    protected EditText DATE_OF_BIRTH;
    protected EditText PHONE_NUMBER;
    protected ImageView next_btn;
    protected Button datePickerBtn;
    /**
     * Public because the date picker fragments read it from the activity in onCreateDialog.
     */
    public EditText dateEditText;
    protected RadioGroup group;
    protected EditText PHONE_EXT;
    protected ScrollView scroll;
    protected LinearLayout auxiliar;
    /**
     * Static, so the static nested fragments can reach it; it is not assigned in this class and
     * must be set before ParentNeeded or a DatePickerFragment date callback runs.
     */
    protected static Context context;
    protected TextView practice;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    public void Continue() {
    }

    /**
     * prompts the user that a minor cannot create his own account.
     */
    public void ParentNeeded() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                context);
        builder.setTitle("Invalid Date")
                .setMessage(
                        "You must be at least 18 to create an account.")
                .setCancelable(false).setIcon(R.drawable.ic_launcher)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Cancelling only closes the dialog, which leaves the user on the
                                // form to pick another date.
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("Return to Login",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.dismiss();
                                // CLEAR_TOP together with SINGLE_TOP reuses a login screen already
                                // in the task and closes the screens above it, instead of stacking
                                // a new one.
                                Intent i = new Intent(context, LoginScreenActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                // Add new Flag to start new Activity
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                context.startActivity(i);

                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Variant of DatePickerFragment whose picker only allows dates from 18 years before the
     * starting year up to today, and which never shows ParentNeeded.
     */
    public static class ChildDatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {
        EditText dateEditText;
        Context context;

        public ChildDatePickerFragment(EditText dateEditText, Context context) {
            this.dateEditText = dateEditText;
            this.context = context;

        }

        /**
         * Used by the system when it restores the dialog, e.g. after a rotation; the field is then
         * the restored screen's date field.
         */
        public ChildDatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Read from the hosting activity on each create, so a fragment rebuilt through the
            // no-argument constructor still has a field; the host must be a PersonalInformation.
            dateEditText = ((PersonalInformation) getActivity()).dateEditText;
            int year = 0;
            int month = 0;
            int day = 0;

            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();

            if (dateEditText.length() == 0) {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

            } else {
                // Field text is expected as MM/dd/yyyy: "03/15/1990" gives month 3, day 15 and
                // year 1990, and month then becomes 2 because Calendar months start at 0.
                String[] dateArray = dateEditText.getText().toString().split("/");

                month = Integer.valueOf(dateArray[0]);
                day = Integer.valueOf(dateArray[1]);
                year = Integer.valueOf(dateArray[2]);

                month -= 1;
            }

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog ddp = new DatePickerDialog(getActivity(), this,
                    year, month, day);

            long today = c.getTime().getTime(); // Set your max date to today
            // minDate keeps today's month and day but sets its year 18 before the start year, so a
            // start year of 2010 makes today's month and day in 1992 the earliest choice.
            int minyear = year - 18;
            Calendar minDate = Calendar.getInstance();
            minDate.set(Calendar.YEAR, minyear);
            ddp.getDatePicker().setMinDate(minDate.getTime().getTime());
            ddp.getDatePicker().setMaxDate(today);

            ddp.setButton(DialogInterface.BUTTON_POSITIVE, "OK", ddp);
            ddp.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            return ddp;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user
            int CurrentYear = Calendar.getInstance().get(Calendar.YEAR);
            int age = CurrentYear - year;

            // The date is written back only when its year is not after the current year; no age
            // check is made here.
            if (year <= CurrentYear) {
                Calendar c = Calendar.getInstance();
                c.set(year, month, day);
                // Formats back to the MM/dd/yyyy pattern that onCreateDialog splits on "/", so the
                // field reopens on the same date.
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String formattedDate = sdf.format(c.getTime());
                this.dateEditText.setText(formattedDate);

            }
        }
    }

    public static class DatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        EditText dateEditText;


        public DatePickerFragment(EditText dateEditText) {
            this.dateEditText = dateEditText;
        }

        /**
         * Used by the system when it restores the dialog, e.g. after a rotation; the field is then
         * the restored screen's date field.
         */
        public DatePickerFragment() {
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            dateEditText = ((PersonalInformation) getActivity()).dateEditText;
            // Use the current date as the default date in the picker
            final Calendar c = Calendar.getInstance();
            int year = 0;
            int month = 0;
            int day = 0;

            if (dateEditText.length() == 0) {
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

            } else {
                String[] dateArray = dateEditText.getText().toString().split("/");

                month = Integer.valueOf(dateArray[0]);
                day = Integer.valueOf(dateArray[1]);
                year = Integer.valueOf(dateArray[2]);

                month -= 1;
            }

            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dpd = new DatePickerDialog(getActivity(), this,
                    year, month, day);

            dpd.setButton(DialogInterface.BUTTON_POSITIVE, "OK", dpd);
            dpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            long today = c.getTime().getTime(); // Set your max date to today
            // Only an upper bound is set, so any past date can be picked and the age rule is
            // enforced in onDateSet instead.
            dpd.getDatePicker().setMaxDate(today);

            return dpd;
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Do something with the date chosen by the user

            Calendar now = Calendar.getInstance();
            int CurrentYear = now.get(Calendar.YEAR);
            // Age in whole years: one less while this year's birthday is still to come.
            int age = CurrentYear - year;
            // The picker's month is 0-based, matching Calendar.MONTH. Example: a year difference
            // of 18, a chosen month of 6 and a current month of 5 give an age of 17, so
            // ParentNeeded is shown and the field is left unchanged.
            if (month > now.get(Calendar.MONTH) || (month == now.get(Calendar.MONTH) && day > now.get(Calendar.DAY_OF_MONTH)))
                age--;

            if (age < 18) {
                // Uses the outer class's static context, not getActivity(), so that field must
                // hold a PersonalInformation here.
                PersonalInformation iic = (PersonalInformation) context;
                iic.ParentNeeded();
            } else {
                Calendar c = Calendar.getInstance();
                c.set(year, month, day);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                String formattedDate = sdf.format(c.getTime());
                this.dateEditText.setText(formattedDate);
            }

        }
    }

    /**
     * The View argument is unused; the method matches the View-click signature, and the tag only
     * names the fragment in the fragment manager.
     */
    public void DatePickerListener(View v) {

        // The field is passed in here, but onCreateDialog replaces it with the activity's
        // dateEditText anyway.
        DialogFragment newFragment = new DatePickerFragment(dateEditText);
        newFragment.show(getFragmentManager(), "Time Picker");
    }


    /**
     * recolects the data of the active fields and fills the user object with it.
     */
    public void FillUserInfo() {
        user.setFirstName(FIRST_NAME.getText().toString());
        user.setLastName(LAST_NAME.getText().toString());
        user.setDateOfBirth(DATE_OF_BIRTH.getText().toString());
        user.setTelephone(PHONE_NUMBER.getText().toString());
        // Both the raw radio button id, used by RefillData, and the gender text are stored; with
        // nothing checked the id is -1 and the text is null.
        user.setGenderSelection(group.getCheckedRadioButtonId());
        user.setTelephoneExtension(PHONE_EXT.getText().toString());
        user.setGender(GetGenderSelection());
    }

    /**
     * returns the gender matching the checked radio button, or null if none matches.
     */
    public String GetGenderSelection() {
        String gender = null;
        // These ids come from com.CaldeTra.Main.R, not from the imported support R used for the
        // launcher icon.
        if (group.getCheckedRadioButtonId() == com.CaldeTra.Main.R.id.radio0) {
            gender = "Male";
        } else if (group.getCheckedRadioButtonId() == com.CaldeTra.Main.R.id.radio1) {
            gender = "Female";
        }
        return gender;
    }

    /**
     * puts the filled data into the fields, when returning to this screen from the next step (or next registration screen)
     */
    public void RefillData() {

        // Each field is set only when a value was saved, so fields with no saved value keep their
        // current text.
        if (user.getFirstName() != null) {
            FIRST_NAME.setText(user.getFirstName());
        }

        if (user.getLastName() != null) {
            LAST_NAME.setText(user.getLastName());

        }

        if (user.getDateOfBirth() != null) {
            DATE_OF_BIRTH.setText(user.getDateOfBirth());
        }

        if (user.getTelephone() != null) {

            PHONE_NUMBER.setText(user.getTelephone());
        }

        if (user.getTelephoneExtension() != null) {

            PHONE_EXT.setText(user.getTelephoneExtension());
        }


        // 0 means no selection was ever stored; a stored -1 passes this test, and group.check(-1)
        // clears the group.
        if (user.getGenderSelection() != 0) {
            Log.v("", "GENDER SELECTED" + user.getGenderSelection());

            group.check(user.getGenderSelection());

        } else {
            Log.v("", "GENDER NOT  SELECTED" + user.getGenderSelection());
            // With no saved choice, radio0 becomes the default; performClick also fires its click
            // listener, so any listening code sees the default.
            RadioButton r = (RadioButton) findViewById(com.CaldeTra.Main.R.id.radio0);
            if (r != null) {
                group.check(r.getId());
                r.setClickable(true);
                r.setChecked(true);
                r.performClick();
            }

        }

    }
}
