/*
 * Handles incoming intents in the background: when the action extra is "VIEW_RESULT", it reads a
 * request id and a registration number from the intent and passes them, with this service as
 * context, to ResultClient.get.
 */
package com.garrinia.drivinglicense.service;

import android.app.IntentService;
import android.content.Intent;

import com.garrinia.drivinglicense.api.ResultClient;
import com.garrinia.drivinglicense.api.model.Result;

public class MainService extends IntentService{

    private static final String TAG = "MainService";
    public static final String ACTION = "com.garrinia.drivinglicense.service";
    public static final String EXTRA_ACTION = "com.garrinia.drivinglicense.service.action";

    /**
     * The string passed to IntentService names its worker thread.
     */
    public MainService(){
        super("MainService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // check action type
        String action = intent.getStringExtra(EXTRA_ACTION);
        // Any other action value, or a missing action extra, is ignored.
        if(action != null && action.equals("VIEW_RESULT")){
            // Falls back to Result.REQUEST_ID when the intent carries no request id.
            int requestId = intent.getIntExtra(Result.EXTRA_REQUEST_ID, Result.REQUEST_ID);
            // This is null if the extra is absent, and is passed on as is.
            String registrationNo = intent.getStringExtra(Result.EXTRA_REGISTRATION_NO); // get registration No for dl result

            // Now, get dl result
            ResultClient.get(this, requestId, registrationNo);
        }
    }
}
