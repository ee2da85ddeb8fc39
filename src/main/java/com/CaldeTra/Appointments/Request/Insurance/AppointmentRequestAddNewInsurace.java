/*
 * Lets the user pick or photograph the front and back of an insurance card, shows both, and
 * uploads them as a save-insurance request. UploadFront and UploadBack open a chooser under
 * different request codes, and onActivityResult stores each returned image in front or back and
 * shows it. Continue starts an authenticated request whose Request callback builds the body
 * through fillAppointment, so the bitmaps present at that moment are what is sent. On a successful
 * reply, NextStep puts the returned insurance id on the shared appointment and returns to
 * AppointmentRequestStep1.
 */
package com.CaldeTra.Appointments.Request.Insurance;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.CaldeTra.Appointments.Request.AppointmentRequestStep1;
import com.CaldeTra.BaseActivities.AppointmentSection;
import com.CaldeTra.Insurance.ApiObjects.BackImage;
import com.CaldeTra.Insurance.ApiObjects.FrontImage;
import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Insurance.ApiObjects.SaveInsuranceRequest;
import com.CaldeTra.Insurance.ApiObjects.SaveInsuranceResponse;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.Utils;
import com.ipaulpro.afilechooser.utils.FileUtils;

public class AppointmentRequestAddNewInsurace extends AppointmentSection {
    ImageView imageBack;
    ImageView imageFront;

    /**
     * Last image received for each card side. Set only in onActivityResult and read by
     * fillAppointment when the request body is built.
     */
    Bitmap front;
    Bitmap back;

    /**
     * REQUEST_CODE1 marks a front-side pick and REQUEST_CODE2 a back-side pick. onActivityResult
     * routes on them, so the two must stay distinct.
     */
    private static final int REQUEST_CODE1 = 6384;
    private static final int REQUEST_CODE2 = 1223;

    /**
     * Request code used when reopening step 1 after a save. onActivityResult here has no case for
     * it, so that result is ignored.
     */
    private static final int CODE_INSURANCE = 6386;
    String TAG="AppointmentRequestAddNewInsurace";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_new_insurance);
        imageBack=(ImageView) findViewById(R.id.img_back);
        imageFront=(ImageView) findViewById(R.id.img_front);

        getAppointment();
        Utils.initializeFonts(this);
        Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
    }

    public void UploadFront(View view)
    {
        // The main choice is a gallery pick for any image type. The camera is added as an extra
        // entry in the chooser, and the result comes back under REQUEST_CODE1.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooserIntent = Intent.createChooser(photoPickerIntent, "Select a file");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {takePhotoIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE1);
    }

    public void Continue(View view)
    {

        // Request serializes the form and sends it with the token. NextStep parses the reply, and
        // a reply without success leaves the user on this screen.
        RequestService rs=new RequestService(new RequestService.TokenState() {
            @Override
            public void Request(String access_token, String token_type, Handler handler) {
                String json=gson.toJson(fillAppointment());
                String endpoint=getResources().getString(R.string.save_insurance);
                ServiceRequest.GetWebService(json,endpoint,access_token,token_type,handler);
            }

            @Override
            public void NextStep(String response) {
                SaveInsuranceResponse rq=gson.fromJson(response,SaveInsuranceResponse.class);
                if(rq.isSuccess())
                {
                    // Only the new id is copied into a fresh InsuranceList, so the appointment
                    // carries just a reference to the saved record.
                    InsuranceList list=new InsuranceList();
                    list.setId(rq.getInsuranceId());
                    appointment.setInsurance(list);
                    Intent intent = new Intent(context,AppointmentRequestStep1.class);
                    intent.putExtra("APPOINTMENT", AppTools.serializeObject(appointment));
                    // CLEAR_TOP brings an existing AppointmentRequestStep1 in the task to the
                    // front and closes the screens above it, including this one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(intent,CODE_INSURANCE);
                }

            }
        },RequestService.AUTHENTICATE,this);
        rs.startRequest();
    }
    /**
     * Same chooser as UploadFront, but its result is routed under REQUEST_CODE2 into back.
     */
    public void UploadBack(View view) {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Intent chooserIntent = Intent.createChooser(photoPickerIntent, "Select a file");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {takePhotoIntent});
        startActivityForResult(chooserIntent, REQUEST_CODE2);
    }

    /**
     * Each bitmap becomes bytes and then goes through ImageConverter into the image's binary data.
     * Image type 1 marks the front and 2 the back.
     */
    public SaveInsuranceRequest fillAppointment()
    {
        SaveInsuranceRequest form=new SaveInsuranceRequest();

        byte[] bFront=imageToByteArray(front);

        byte[] bBack=imageToByteArray(back);

        // This path supplies only images, so each text field gets a single space. The second
        // group-number call replaces the first.
        form.setGroupNumber("");
        form.setGroupNumber(" ");
        form.setNameOnCard(" ");
        form.setPayerName(" ");
        form.setPlanNumber(" ");
        form.setPolicyNumber(" ");

        FrontImage fImage=new FrontImage();
        fImage.setBinaryData(ImageConverter(bFront));
        fImage.setDescription("FRONT");
        fImage.setImageType(1);
        fImage.setName("FRONT");

        BackImage bImage=new BackImage();
        bImage.setBinaryData(ImageConverter(bBack));
        bImage.setDescription("BACK");
        bImage.setImageType(2);
        bImage.setName("BACK");

        form.setFrontImage(fImage);
        form.setBackImage(bImage);

        return form;
    }

    /**
     * A result is accepted whenever data is non-null, regardless of resultCode. The picked URI is
     * reduced to a thumbnail, or the camera's thumbnail is taken, which is both displayed and kept
     * for upload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.v("TAG","RESULT "+requestCode+" "+resultCode);
        Uri uri=null;
        Bitmap image;
        // Any other request code, such as a result from step 1, falls through without effect.
        switch(requestCode) {
            case REQUEST_CODE2:
                if(data!=null) {
                     uri = data.getData();
                    FileUtils.getFile(uri);
                     // A gallery pick returns a content URI, which is turned into a thumbnail. A
                     // camera capture launched without an output URI returns no URI, only a small
                     // bitmap in the "data" extra.
                     image = uri != null ? FileUtils.getThumbnail(this, uri, "image/*") : (Bitmap) data.getExtras().get("data");
                    // The same bitmap is kept for upload and shown in the card preview.
                    back=image;
                    imageBack.setImageBitmap(image);
                    }
                break;
            case REQUEST_CODE1:
                if(data!=null) {
                     uri = data.getData();
                    FileUtils.getFile(uri);
                     image = uri != null ? FileUtils.getThumbnail(this, uri, "image/*") : (Bitmap) data.getExtras().get("data");
                    front=image;
                    imageFront.setImageBitmap(image);
                }
                break;
        }
    }
}
