/*
 * Shows one insurance record passed in through the intent and lets the patient act on it. The
 * overview tab is filled from the record, a background task fetches the card's front and back
 * images, and the report tab sends a problem message. Card photos picked from the gallery or
 * camera come back through onActivityResult, are PNG-encoded and uploaded, and replace the shown
 * image after a successful reply. Archive, upload and report use RequestService.TokenState,
 * building JSON in Request and handling the reply in NextStep; the image fetch uses
 * RequestService.Simple inside an AsyncTask. All of them read the shared insurance field that
 * onCreate sets first.
 */
package com.CaldeTra.Insurance.Detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Appointments.ApiObjects.Appointment.Id;
import com.CaldeTra.BaseActivities.PostLoginScreens;
import com.CaldeTra.Insurance.ApiObjects.ArcheiveInsuranceRequest;
import com.CaldeTra.Insurance.ApiObjects.BackImage;
import com.CaldeTra.Insurance.ApiObjects.FrontImage;
import com.CaldeTra.Insurance.ApiObjects.GetInsuranceCardRequest;
import com.CaldeTra.Insurance.ApiObjects.GetInsuranceCardResponse;
import com.CaldeTra.Insurance.ApiObjects.Images;
import com.CaldeTra.Insurance.ApiObjects.InsuranceList;
import com.CaldeTra.Insurance.ApiObjects.ReportInsuranceProblemRequest;
import com.CaldeTra.Insurance.ApiObjects.SaveInsurancecardImages;
import com.CaldeTra.Main.R;
import com.CaldeTra.Networking.Comunicator;
import com.CaldeTra.Networking.RequestService;
import com.CaldeTra.Networking.ServiceRequest;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.EditTextValidator;
import com.CaldeTra.Tools.ImageLoader;
import com.CaldeTra.Tools.Utils;
import com.google.gson.Gson;
import com.ipaulpro.afilechooser.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InsuranceDetailActivity extends PostLoginScreens {

	/**
	 * Request codes that let onActivityResult tell a picked front photo (this one) from a back
	 * photo (REQUEST_CODE2).
	 */
	private static final int REQUEST_CODE1 = 6384;
	private static final int REQUEST_CODE2 = 1223;
	/**
	 * Value of the "ORIGIN" extra. onCreate calls equals on it, so the activity must be launched
	 * with that extra; "CURRENT" also reveals the archive button.
	 */
	String OriginContext;
	Button ARCHIVE;
	Button OVERVIEW;
	Button REPORT;
	/**
	 * Holds the two tabs, which InsuranceSelectorLayout switches between: child 0 is the overview
	 * and child 1 is the problem report form.
	 */
	ViewAnimator viewAnimator;
	/**
	 * viewAnimator2 and viewAnimator3 each advance once, with a fade, when the card image download
	 * returns.
	 */
	private ViewAnimator viewAnimator2;	
	private ViewAnimator viewAnimator3;
	ImageView imageBack;
	ImageView imageFront;
	TextView payerName;
	/**
	 * Record on display, rebuilt in onCreate. Every request and the subject line read their ids
	 * and names from it.
	 */
	InsuranceList insurance;
	ImageLoader imageLoader;
	EditText subject;
	EditText message;
	TextView policyHolder;
	TextView policySuscriber;
	TextView copayAmount;
	TextView coverageStartDate;
	TextView coverageEndDate;
	TextView group;
	TextView telephone;
	
	
	String TAG = "InsuranceDetailActivity"; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_detail);
		
		OriginContext = getIntent().getStringExtra("ORIGIN");

		ARCHIVE = (Button) findViewById(R.id.archive_btn);
		OVERVIEW = (Button) findViewById(R.id.overview_btn);
		REPORT = (Button) findViewById(R.id.problem_btn);
		viewAnimator = (ViewAnimator) findViewById (R.id.viewAnimator1);
		imageBack = (ImageView) findViewById(R.id.img_back);
		imageFront = (ImageView) findViewById(R.id.img_front);
		// The extra carries the record as a byte array, which AppTools turns back into an
		// InsuranceList; any other extra type fails the cast.
		Serializable obj = getIntent().getSerializableExtra("INSURANCE");
		byte[] serial = (byte[])obj;
		insurance = (InsuranceList) AppTools.deserializeObject(serial);
		// context, like gson and activity below, is not declared here and comes from
		// PostLoginScreens.
		imageLoader = new ImageLoader(context);
		
		payerName = (TextView) findViewById(R.id.payer_name);
		subject = (EditText) findViewById(R.id.subject_txt_report);
		message = (EditText) findViewById(R.id.messaje_txt_report);

		policyHolder = (TextView) findViewById(R.id.policy_holder);
		policySuscriber = (TextView) findViewById(R.id.insurance_suscriber);
		copayAmount = (TextView) findViewById(R.id.copay_amount);
		coverageStartDate = (TextView) findViewById(R.id.coverage_startdate);
		coverageEndDate = (TextView) findViewById(R.id.coverage_enddate);
		group = (TextView) findViewById(R.id.group);
		telephone = (TextView) findViewById(R.id.insurance_telephone);
		
		
		viewAnimator2 = (ViewAnimator) findViewById (R.id.viewAnimator2);		
		viewAnimator3 = (ViewAnimator) findViewById (R.id.viewAnimator3);		
		
		setFadeAnimations(viewAnimator2);
		setFadeAnimations(viewAnimator3);	
		
		
		setTransaltionAnimations(viewAnimator);
		// Runs only after every text view has been looked up, because it writes into them.
		FillInsuranceDetails ();
		
		// Passing the overview button selects tab 0 and highlights it exactly as a tap would.
		InsuranceSelectorLayout(OVERVIEW);
		
		// The archive button appears only for "CURRENT"; the report button is made visible in both
		// branches.
		if(OriginContext.equals("CURRENT"))
		{
			REPORT.setVisibility(View.VISIBLE);
			ARCHIVE.setVisibility(View.VISIBLE);
		}
		else
			REPORT.setVisibility(View.VISIBLE);
		
		
		Utils.initializeFonts(this);	
		Utils.overrideFonts(this, getWindow().getDecorView().getRootView());
		
		// Prefills the report subject so the practice can tell which card the message concerns.
		subject.setText("Regarding Insurance:" + insurance.getNameOnCard() + " Policy No: " + insurance.getPolicyNumber());
		

		// Fetches the card images off the UI thread; the fade animators advance when the task
		// finishes.
		new DownloadCardImages ().execute(insurance.getId());
	
	}
	
	/**
	 * Hands the back image URL and its view to imageLoader, which does the display.
	 */
	public void SetBack(Images images)
	{
		String url2 = images.getUrl();
		imageLoader.DisplayImage(url2, imageBack);
		Log.v("","setting back");	
	}
	
	public void SetFront(Images images)
	{
		String url1 = images.getUrl();
		imageLoader.DisplayImage(url1, imageFront);
		Log.v("","setting front");
		
	}
	
	/**
	 * Tab changes slide the new child in from the right and the old one out to the left.
	 */
	public void setTransaltionAnimations (ViewAnimator viewAnimator)
	{
		Animation slide_right_in = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_in);
		viewAnimator.setInAnimation(slide_right_in);
		Animation slide_left_out = AnimationUtils.loadAnimation(this,
				R.anim.slide_left_out);
		viewAnimator.setOutAnimation(slide_left_out);
	}
	
	public void setFadeAnimations (ViewAnimator viewAnimator)
	{
		Animation fade_in = AnimationUtils.loadAnimation(this,
				R.anim.fade_in);
		viewAnimator.setInAnimation(fade_in);
		
		Animation fade_out = AnimationUtils.loadAnimation(this,
				R.anim.fade_out);
		viewAnimator.setOutAnimation(fade_out);
		
	}


	/**
	 * Reparses both coverage dates from the server pattern, whose Z expects a numeric offset such
	 * as -0500, and writes them as MM/dd/yyyy. A null date leaves its view untouched. A parse
	 * failure on the start date also skips the end date, but the plain fields below are still
	 * filled, each only when its source value is non-null.
	 */
	public void FillInsuranceDetails ()
	{
		
		 DateFormat formatter = null ;
		 Date date = null;
		 formatter =  new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ssZ");
		 
		 try 
		 {
			 DateFormat formatter2 = new SimpleDateFormat("MM/dd/yyyy");		
			 if(insurance.getEffectiveDate() != null)
			 {
				 date = formatter.parse(insurance.getEffectiveDate()); 
				 coverageStartDate.setText(formatter2.format(date));
			 }
			 if(insurance.getExpirationDate() != null)
			 {
				 date = formatter.parse(insurance.getExpirationDate()); 
				 coverageEndDate.setText(formatter2.format(date));
			 }
		 
		 } catch (ParseException e) {
			 e.printStackTrace();
		 }
		
		if(insurance.getNameOnCard() != null)
			policyHolder.setText(insurance.getNameOnCard());
		if(insurance.getNameOnCard() != null)
			policySuscriber.setText(insurance.getPolicyNumber());
		if(insurance.getCoPayAmount() != null)
			copayAmount.setText(insurance.getCoPayAmount());
		if(insurance.getGroupNumber() != null)
			group.setText(insurance.getGroupNumber());
		if(insurance.getPayerName() != null)
			payerName.setText(insurance.getPayerName());
		
	}
	

	/**
	 * Sends the policy version id to the archive endpoint. NextStep shows the archived dialog for
	 * whatever response arrives, without parsing it.
	 */
	public void Archive (View view)
	{
		RequestService rs = new RequestService (new RequestService.TokenState()
		{
			@Override
			public void Request(String token, String tokenType,
					Handler handler) 
			{
				ArcheiveInsuranceRequest air = new ArcheiveInsuranceRequest ();
				air.setInsurancePolicyVersionId(insurance.getInsurancePolicyVersionId());
				String json = gson.toJson(air);
				String url = getResources().getString(R.string.archive_insurance);
				ServiceRequest.GetWebService(json,url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) {
				
				ConfirmationPopUp();
				
			}

		}, RequestService.AUTHENTICATE, this);
		
		rs.startRequest();
	}
	
	
	/**
	 * Both the subject and the message must pass the validator, but only the message text is sent.
	 */
	public void ReportProblemListener (View view)
	{
		EditTextValidator edt = new EditTextValidator (this);
		edt.addTextFields(subject, "TEXT", "TEXT");
		edt.addTextFields(message, "TEXT", "TEXT");
		
		if(edt.CheckTextFieldsFill()) 
		{
			SendReport (message.getText().toString());
		}	
		
	}
	
	/**
	 * Offers the gallery picker with the camera added as an extra choice. The result returns under
	 * REQUEST_CODE1, so it is treated as the card front.
	 */
	public void UploadFront (View view)
	{
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		Intent takePhotoIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		Intent chooserIntent = Intent.createChooser(photoPickerIntent,
				"Select a file");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				new Intent[] { takePhotoIntent });

		startActivityForResult(chooserIntent, REQUEST_CODE1);
	}

	/**
	 * Same chooser as UploadFront, but REQUEST_CODE2 marks the result as the card back.
	 */
	public void UploadBack (View view)
	{
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
		photoPickerIntent.setType("image/*");
		Intent takePhotoIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

		Intent chooserIntent = Intent.createChooser(photoPickerIntent,
				"Select a file");
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
				new Intent[] { takePhotoIntent });

		startActivityForResult(chooserIntent, REQUEST_CODE2);
	}
	
	public void Confirmation (View view)
	{
		ConfirmationPopUp ();
	}
	
	/**
	 * PNG is lossless, so the quality argument of 100 has no effect. The array holds the whole
	 * encoded image file.
	 */
	public byte[] BitmapToByte (Bitmap image)
	{
		Bitmap bmp = image;
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byteArray = stream.toByteArray();
		return byteArray;

	}

	
	/**
	 * Uploads one card side. Type 0 means front and is sent with image type 1; any other value
	 * means back and is sent with image type 2, the same numbers DownloadCardImages uses to place
	 * images. Any exception while reading the intent or starting the request ends the upload
	 * without sending.
	 */
	public void SendImageData (Intent data, final int type)
	{
		try 
		{			
			
			Uri uri = data.getData();
			FileUtils.getFile(uri);
			// The camera gives no URI, only its thumbnail; a file with no thumbnail is not sent.
			final Bitmap image = uri != null ? FileUtils.getThumbnail(this, uri ,"image/*") : (Bitmap) data.getExtras().get("data");
			if (image == null)
			{
				return;
			}

			RequestService rs = new RequestService (new RequestService.TokenState()
			{
				@Override
				public void Request(String token, String tokenType,
						Handler handler) 
				{
					
						SaveInsurancecardImages sir = new SaveInsurancecardImages ();
						// The image is tied to the record's id, the same id DownloadCardImages
						// uses to fetch images.
						sir.setInsuranceId(insurance.getId());
						
						if(type != 0)
						{
							BackImage imageBack = new BackImage ();
							byte[] serial = BitmapToByte(image);
							
							StringBuilder sb = new StringBuilder();
							for (byte b : serial) 
							{
							    // Masking with 0xff turns a signed byte such as -1 into 255, so
							    // toBinaryString gives "11111111" rather than a 32-bit string.
							    sb.append(Integer.toBinaryString(b & 0xff));
							}
							imageBack.setBinaryData(ImageConverter (serial));
							imageBack.setDescription("BackImage");
							imageBack.setName("BackImage");
							imageBack.setImageType(2);
							sir.setBackImage(imageBack);
						}
						else
						{
							FrontImage imageFront = new FrontImage ();
							byte[] serial = BitmapToByte(image);
							imageFront.setBinaryData(ImageConverter (serial));
							imageFront.setDescription("FrontImage");
							imageFront.setName("FrontImage");
							imageFront.setImageType(1);
							sir.setFrontImage(imageFront);
						}
						
						

						String json = gson.toJson(sir);
						String url = getResources().getString(R.string.save_insurance_images);
						ServiceRequest.GetWebService(json,url, token, tokenType, handler);
				}

				@Override
				public void NextStep(String response) 
				{ 
							
					// The reply is read as a BasicResponse. When it is not a success, the view and
					// dialog stay unchanged.
					BasicResponse _response = gson.fromJson(response, BasicResponse.class);
							
					if(_response.isSuccess())
					{
						// The chosen bitmap replaces the card view only after the server reports
						// success.
						if(image != null)
						{
							
							if(type == 0)
							{
								imageFront.setImageBitmap(image);
							}
							else
							{
								imageBack.setImageBitmap(image);
							}
							
						}
						UploadSuccessful ();
					}

				}

			}, RequestService.AUTHENTICATE, this);
			
			rs.startRequest();

		} catch (Exception e) 
		{

		}
		
	}

	/**
	 * Only a non-null data intent is needed to start an upload. Request codes other than the two
	 * defined here are ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		Log.v("TAG","RESULT " + requestCode + " " + resultCode);
		switch (requestCode) 
		{
		case REQUEST_CODE1: // Front
			if (data != null) 
			{
				SendImageData(data, 0);
			}
			break;

		case REQUEST_CODE2: //Back
			if (data != null) 
			{
				SendImageData(data, 1);
			}
			break;

		}
	}

	/**
	 * Returns the lower-cased text after the last dot, or null. For example, "card.PNG" has its
	 * dot at index 4 of 8 and gives "png"; ".hidden" (dot at 0) and "file." (dot at the end) both
	 * give null.
	 */
	public static String getExtension(File f) {
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		if (i > 0 && i < s.length() - 1) {
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	
	/**
	 * The message field is cleared as soon as the request is built. The text travels in _message,
	 * captured at the call.
	 */
	public void SendReport (final String _message )
	{

		message.setText("");
		RequestService rs = new RequestService (new RequestService.TokenState()
		{
			@Override
			public void Request(String token, String tokenType,
					Handler handler) 
			{
				ReportInsuranceProblemRequest rip = new ReportInsuranceProblemRequest ();
				rip.setPolicyID(insurance.getPolicyNumber());
				rip.setPayerName(insurance.getPayerName());
				rip.setPolicyID(insurance.getPolicyNumber());
				rip.setMessage(_message);
				Gson gson = new Gson();
				
				
				
				String json = gson.toJson(rip);
				String url = getResources().getString(R.string.report_problem_insurance);
				ServiceRequest.GetWebService(json,url, token, tokenType, handler);
			}

			@Override
			public void NextStep(String response) 
			{ 
				BasicResponse _response = gson.fromJson(response, BasicResponse.class);

				// On success, a dialog that cannot be dismissed otherwise offers one button, which
				// closes this screen. On failure, nothing is shown.
				if(_response.isSuccess())
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("Message Sent")
					.setMessage("Your message was sent successfully.")
					.setCancelable(false)
					.setIcon(com.example.support.R.drawable.ic_launcher)
					.setPositiveButton("Back to Insurances", new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{
							dialog.cancel();
							activity.finish();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();
				}

			}

		}, RequestService.AUTHENTICATE, this);
			
		rs.startRequest();
	}	
	
	/**
	 * The dialog cannot be cancelled by back or an outside tap, so OK is the only way out, and it
	 * finishes the activity.
	 */
	public void ConfirmationPopUp ()
	{
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Insurance Archived")
				.setMessage("Your insurance card was successfully archived.")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog,int id) 
					{
						activity.finish();
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
	}
	
	/**
	 * Shown every time the report tab is selected, before the form slides in.
	 */
	public void InsuranceDisclaimer ()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Insurance Disclaimer")
				.setMessage("Insurances originated from your practice can not be directly edited by patients. However, if you feel there is an error in the information you can send a message to your practice.")
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Continue", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
	}
	
	/**
	 * The body text comes from the lorem_ipsum string resource.
	 */
	public void UploadSuccessful ()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Upload Successful")
				.setMessage(R.string.lorem_ipsum)
				.setCancelable(false)
				.setIcon(com.example.support.R.drawable.ic_launcher)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
				{
					@Override
					public void onClick(DialogInterface dialog,int id) 
					{
						dialog.cancel();
					}
				});
				AlertDialog alert = builder.create();
				alert.show();
	}
	
	  /**
	   * Switches tabs by button id and swaps the selected state and white or grey text between the
	   * two buttons. Ids other than the two handled here change nothing.
	   */
	  public void InsuranceSelectorLayout (View view)
	  {
	    switch (view.getId())
	    {
	    
		case R.id.overview_btn:
			viewAnimator.setDisplayedChild(0);
			OVERVIEW.setSelected(true);
			OVERVIEW.setTextColor(Color.parseColor("#ffffff"));
			REPORT.setSelected(false);
			REPORT.setTextColor(Color.parseColor("#9a9a9a"));

			break;

		case R.id.problem_btn:
			InsuranceDisclaimer ();
			viewAnimator.setDisplayedChild(1);
			OVERVIEW.setSelected(false);
			OVERVIEW.setTextColor(Color.parseColor("#9a9a9a"));
			REPORT.setSelected(true);
			REPORT.setTextColor(Color.parseColor("#ffffff"));

			break;

	    }
	  }
	  
	/**
	 * Fetches the card images with a blocking request on the background thread, then places them
	 * on the UI thread in onPostExecute.
	 */
	private class DownloadCardImages extends AsyncTask<Id, Integer, String> 
	{
			
		@Override
		protected String doInBackground(Id... params) 
		{
			final Id i = params[0];
			// SimpleRequest returns the string from Request. response1 stays null if the HTTP post
			// throws, and that null reaches onPostExecute.
			RequestService rs = new RequestService (new RequestService.Simple()
			{
				String response1;

				@Override
				public String Request(String token, String tokenType) 
				{
					
					GetInsuranceCardRequest gic = new GetInsuranceCardRequest ();
					gic.setInsuranceId(i);
					String json = gson.toJson(gic);

					String url = getResources().getString(R.string.get_insurance_card);

					try {
						Comunicator com = new Comunicator();
						response1 = com.executeHttpPost(url, null, json,
								token, tokenType);
					} catch (Exception e) {

					}


					return response1;
				}
			}, RequestService.AUTHENTICATE, context, null);
			
			return rs.SimpleRequest();
		}
		@Override
		protected void onPostExecute(String response) 
		{
				
			// Gson returns null for null input, so a failed fetch leaves cr null, which the check
			// below handles.
			GetInsuranceCardResponse cr  = gson.fromJson(response, GetInsuranceCardResponse.class);

			// Both fade animators advance whether or not the fetch succeeded.
			viewAnimator3.showNext();
			viewAnimator2.showNext();

			
			if(cr != null && cr.getSuccess())
			{
				List<Images> images = cr.getImages();
				Log.v("","setting front");
				
				if(images.size() > 0)
				{
					for(int i =0 ; i < images.size();i ++)
					{
						Images img = images.get(i);
						// Type 1 goes to the front view and type 2 to the back view; other types
						// are skipped. A later image of the same type replaces an earlier one.
						if(img.getImageType()==1)
							SetFront(img);
						else if (img.getImageType()==2)
							SetBack(img);
						
					}
				}
			}
			super.onPostExecute(response);
		}
	}
	
}
