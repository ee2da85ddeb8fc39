/*
 * Runs API calls guarded by tokens. It looks up a cached token for the service that Type selects
 * in tokenName and asks TokenManager for one when none is cached. The token then goes to the
 * caller's TokenState, which makes the call and replies through a Handler. Replies are Messages
 * whose Bundle holds a TOKEN or RESPONSE string. The handlers dismiss the dialog, show error
 * dialogs, retry with a new token or call NextStep. Login is a chain: LoginRequest, LoginHandler,
 * then LoginTokenRequestManager fetches the AUTHENTICATE token before NextStep gets the saved
 * login response. Only the first constructor builds the dialog and the token and login handlers.
 */
package com.CaldeTra.Networking;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.CaldeTra.API.Responses.BasicResponse;
import com.CaldeTra.Login.AccountNotConfirmedActivity;
import com.CaldeTra.Registration.ApiObjects.LoginResponse;
import com.CaldeTra.Registration.ApiObjects.RequestForms.LoginRequest;
import com.CaldeTra.Registration.UsersInformation.User;
import com.CaldeTra.TokenTools.TokenManager;
import com.CaldeTra.Tools.AppTools;
import com.CaldeTra.Tools.DialogMessages;
import com.CaldeTra.Tools.LoggedUserStrorage;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestService {
	Handler tokenHandler, requestHandler, dataBaseHandler,loginTokenHandler;
	TokenState state;
	DataRequest request;
	Simple simple;
	Context context;
	ProgressDialog progress;
	final Gson gson = new Gson();
	/**
	 * Index into tokenName; the constants 0 to 4 match its five names in order, so MESSAGING,
	 * which is 2, selects "Mobile.SecureMessaging".
	 */
	int Type;
	/**
	 * token and tokenType hold elements 0 and 1 of the last array read from TokenManager;
	 * loginResponse keeps the raw login JSON until the AUTHENTICATE token arrives.
	 */
	String token, loginResponse,tokenType;
	public static int ACCOUNT = 0, REGISTER = 1, MESSAGING = 2,
			APPOINTMENTS = 3 ,AUTHENTICATE = 4;
	String[] tokenName = { "Mobile.PatientAccounts",
			"Mobile.PatientRegistration", "Mobile.SecureMessaging",
			"Mobile.Appointments" ,"Mobile.All"};
	Handler LoginHandler,preLoginTokenHandler;

	public RequestService(TokenState state, int Type, Context context) {
		this.state = state;
		this.Type = Type;
		this.context = context;
		progress = new ProgressDialog(context);
		progress.setTitle("Loading");
		progress.setCancelable(false);
		progress.setMessage("Wait while loading...");
		//this second handler is necesary to create the next login token request
		loginTokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progress.dismiss();
				String response = msg.getData().getString("TOKEN");
				Log.v("", "RESPONSE AT LOGIN TOKENHANDLER");
				if (response == null || response.equals("NO_RESPONSE")) {
					// there is no data exist, error at services
					DialogMessages.VerifyConnection(context);
				} else if (response.contains("error")) {
					try {
						// Text that contains "error" but is not JSON is only printed; no dialog
						// appears, and the progress dialog is already gone.
						JSONObject error=new JSONObject(response);
						DialogMessages.ApiMessages(context, (String) error.get("error_description"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					state.NextStep(loginResponse);
			
				}
			}
		};
		
		
		// Any non-null token reply restarts LoginRequest, which reads the token from TokenManager
		// again.
		preLoginTokenHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				String response = msg.getData().getString("TOKEN");
				if (response != null) {
					// data exist, next step
				LoginRequest();
				} else {
					progress.dismiss();
					// there is no data exist, error at services
					DialogMessages.VerifyConnection(context);
				}
				
			}
		};
		
		
		// Same pattern for plain requests: once a token arrives, startRequest runs again. A failed
		// authentication hands back the server's text instead, and stores no token.
		tokenHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String response = msg.getData().getString("TOKEN");
				// Checking the cache as well as the reply keeps startRequest from running again
				// when a reply came back but no token was cached, which would repeat the fetch.
				if (response != null && TokenManager.TokenRequest(tokenName[Type]) != null) {
					// data exist, next step
					startRequest();
				} else {
					progress.dismiss();
					// there is no data exist, error at services
					DialogMessages.VerifyConnection(context);
				}
			}
		};
		// ServiceResponseControl chooses between the two callbacks; RetryRequest drops the cached
		// token so that startRequest fetches a new one.
		requestHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				progress.dismiss();
				final String response = msg.getData().getString("RESPONSE");
												new ServiceResponseControl(context,response,new ServiceResponseControl.OnResponse() {
													
													@Override
													public void RetryRequest() {
														TokenManager.RemoveToken(tokenName[Type]);
														startRequest();
													}

													@Override
													public void AfterRequest() {
												
														// A successful BasicResponse passes the raw JSON to
														// NextStep; otherwise the server's message is shown,
														// or a generic one when it has none.
														final BasicResponse _response = gson.fromJson(response, BasicResponse.class);
														if(_response.isSuccess()){
															Log.v("", "AT REQUEST HANDLER");
															state.NextStep(response);
														}else{
															if(_response.getErrorMessage()!=null){
																DialogMessages.ApiMessages(context,_response.getErrorMessage());
															}else{
																DialogMessages.ApiMessages(context, "An error has occurred. Please try again");
															}
														}
														
													}
												});

			}
		};
		// A valid login with a confirmed email stores the response, then fetches the AUTHENTICATE
		// token before NextStep. An unconfirmed email with no error message opens the confirmation
		// screen; any other successful answer goes to NextStep as it is.
		LoginHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				final String response = msg.getData().getString("RESPONSE");
								new ServiceResponseControl(context,response,new ServiceResponseControl.OnResponse() {
									
									@Override
									public void RetryRequest() {
										TokenManager.RemoveToken(tokenName[Type]);
										LoginRequest();					
									}

								
									@Override
									public void AfterRequest() {
										Log.v("", "AT LOGIN HANDLER");
										Gson gson = new Gson();
										LoginResponse lr = gson.fromJson(response,
												LoginResponse.class);
							
										if (lr.getSuccess()) {
											if (lr.getIsValid() && lr.getIsEmailConfirmed()) {

												// Saved because loginTokenHandler hands this text to
												// NextStep once the AUTHENTICATE token arrives.
												loginResponse = response;
												LoginTokenRequestManager(response);
													
											} else {
												if (!lr.getIsEmailConfirmed() && lr.getErrorMessage()==null) {
													progress.dismiss();
													AccountNotConfirmed(lr);
												} else {
													// Invalid credentials with a confirmed email, or any
													// reply that carries an error message, go to
													// NextStep unchanged so the caller decides what to
													// show.
													progress.dismiss();
													state.NextStep(response);
												}
											}
										} else {
											progress.dismiss();
											DialogMessages.ApiMessagesWithTitle(
													context, lr.getErrorMessage(),
													"Invalid Username/Password");
										}
									}
								},progress);
								
							}
		};
	
	}

	/**
	 * Builds no dialog and no handlers; meant for SimpleRequest, which calls the Simple callback
	 * directly.
	 */
	public RequestService(Simple data, int Type, Context context, Object obj) {
		this.simple = data;
		this.Type = Type;
		this.context = context;

	}
	

	/**
	 * The handler calls AfterRequest for any message it receives, whatever its content.
	 */
	public RequestService(DataRequest data) {
		request = data;
		dataBaseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				request.AfterRequest();
			}
		};
		

	}

	/**
	 * Marks the response as a main login and passes it serialized to the confirmation screen, with
	 * TYPE -1; context must be an Activity, or the cast throws ClassCastException.
	 */
	public void AccountNotConfirmed(LoginResponse response) {
		response.setMainLogIn(true);
		Intent intent = new Intent(context, AccountNotConfirmedActivity.class);
		intent.putExtra("TYPE", -1);
		intent.putExtra("RESPONSE", AppTools.serializeObject(response));
		intent.putExtra("SELF_REGISTERED", response.getIsSelfRegistered());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Activity activity = (Activity) context;
		activity.startActivity(intent);
	}

	/**
	 * A cached token goes straight to state.Request with requestHandler. Without one, AUTHENTICATE
	 * is fetched with the stored user's email and password and other types through getNewToken;
	 * tokenHandler then calls this method again.
	 */
	public void startRequest() {
		if(Type == AUTHENTICATE){
					// Needs an Activity context, since the stored user is read through one.
					User user = new LoggedUserStrorage().getLoggedUser((Activity)context);

			if (TokenManager.TokenRequest(tokenName[Type]) != null) {
					// Element 0 of the cached array is the token and element 1 its type.
					token = TokenManager.TokenRequest(tokenName[Type])[0];
					tokenType = TokenManager.TokenRequest(tokenName[Type])[1];
					//just working with a token
					state.Request(token, tokenType, requestHandler);
					progress.show();
				} else {
					progress.show();
					//getting a not-existing token
					LoginRequest info = new LoginRequest();
					info.setUsername(user.getEmail());
					info.setPassword(user.getPassword());
					TokenManager.getAuthToken(tokenName[Type], tokenHandler, info);
				}
			
		}else{
				
				if (TokenManager.TokenRequest(tokenName[Type]) != null) {
					//there are a young token
					token = TokenManager.TokenRequest(tokenName[Type])[0];
					tokenType = TokenManager.TokenRequest(tokenName[Type])[1];
					//just working with a token
					state.Request(token, tokenType, requestHandler);
					progress.show();
				} else {
					progress.show();
					//getting a not-existing token
					TokenManager.getNewToken(tokenName[Type], tokenHandler);
		
				}
		}
	}

	/**
	 * Same order as startRequest, but replies go to LoginHandler and a token fetch reports to
	 * preLoginTokenHandler.
	 */
	public void LoginRequest() {
		// Next step will be LoginRequest
		if (TokenManager.TokenRequest(tokenName[Type]) != null) {
			// A young token exists, Don't wait for start requestTask
			token = TokenManager.TokenRequest(tokenName[Type])[0];
			tokenType = TokenManager.TokenRequest(tokenName[Type])[1];
			state.Request(token, tokenType, LoginHandler);
			progress.show();
		} else {
			// Request Token
			progress.show();
			TokenManager.getNewToken(tokenName[Type], preLoginTokenHandler);
		}
		
	
		
	}
	
	/**
	 * Returns the response at once when a token is cached. Otherwise it returns null and only
	 * starts a token fetch, whose result goes to tokenHandler, so callers must treat null as no
	 * answer yet.
	 */
	public String SimpleRequest() {
		String response=null;
		if (TokenManager.TokenRequest(tokenName[Type]) != null) {
			//something exist, continue data
			token = TokenManager.TokenRequest(tokenName[Type])[0];
			tokenType = TokenManager.TokenRequest(tokenName[Type])[1];
			 response = simple.Request(token, tokenType);
		} else {
			//there is no data exist, get a token and waithing for handler
			TokenManager.getNewToken(tokenName[Type], tokenHandler);
		}
	return response;

		
	}

	public void DataBaseRequest() {
		Runnable run = new Runnable() {

			@Override
			public void run() {
				request.Request();
			}
		};
	}

	/**
	 * Always uses the AUTHENTICATE token, whatever Type is. When it is cached, NextStep runs at
	 * once; otherwise loginTokenHandler continues the chain and dismisses the dialog.
	 */
	public void LoginTokenRequestManager(String response) {
		// request login token automatically
		User user = new LoggedUserStrorage().getLoggedUser((Activity) context);
		if (TokenManager.TokenRequest(tokenName[AUTHENTICATE]) != null) {
			// A young token exists, Don't wait for start requestTask
			token = TokenManager.TokenRequest(tokenName[AUTHENTICATE])[0];
			tokenType = TokenManager.TokenRequest(tokenName[AUTHENTICATE])[1];
			progress.dismiss();
			state.NextStep(response);
		} else {
			LoginRequest info = new LoginRequest();
			info.setUsername(user.getEmail());
			info.setPassword(user.getPassword());
			TokenManager.getAuthToken(tokenName[AUTHENTICATE], loginTokenHandler,
					info);
		}
		
	}

	/**
	 * Request must send its result to the given handler under the Bundle key "RESPONSE", which
	 * requestHandler and LoginHandler read; NextStep gets the raw response JSON.
	 */
	public interface TokenState {
		void Request(String token,String tokenType, Handler handler);

		void NextStep(String response);
	}

	/**
	 * A blocking call that returns the response text for the given token pair.
	 */
	public interface Simple {
		String Request(String token, String tokenType);
	}

	/**
	 * Request does the work and AfterRequest runs when dataBaseHandler gets a message.
	 */
	public interface DataRequest {
		void Request();

		void AfterRequest();
	}

}
