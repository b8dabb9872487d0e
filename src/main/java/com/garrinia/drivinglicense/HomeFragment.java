/*
 * Lets the user look up an exam result by registration number. A click starts MainService with a
 * VIEW_RESULT action and blocks the screen with a progress dialog. The answer is read back as an
 * ApiResponse row stored under Result.REQUEST_ID. It is handled either when a local broadcast with
 * RESULT_OK arrives or when the fragment resumes. Handling deletes the row, closes the dialog, and
 * then opens ResultDetailActivity or shows a message dialog. Whether the dialog was showing is
 * saved with the instance state, so it is shown again after recreation.
 */
package com.garrinia.drivinglicense;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garrinia.drivinglicense.api.model.ApiResponse;
import com.garrinia.drivinglicense.api.model.Result;
import com.garrinia.drivinglicense.service.MainService;

public class HomeFragment extends Fragment {

    public static final String TAG = "HomeFragment";

    /**
     * Set from the saved state and used only once, by onResume, to show the dialog again after
     * recreation.
     */
    private boolean showProgressBar = false;

    private AdView mBannerAdView;
    private EditText registrationNoEditText;
    private Button submitButton;
    private ProgressDialog mProgressDialog;

    /**
     * Only a RESULT_OK action triggers a lookup of the stored response; any other action is
     * ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra(MainService.EXTRA_ACTION);
            if (action.equals("RESULT_OK")) {
                parseApiResponse(getActivity());
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Restores whether the dialog was showing when state was saved; on a fresh start the flag
        // stays false.
        if(savedInstanceState != null) {
            showProgressBar = savedInstanceState.getBoolean("showProgressBar");
            Log.d(TAG, "" + showProgressBar);
        }

        mBannerAdView = view.findViewById(R.id.bannerAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mBannerAdView.loadAd(adRequest);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Driving License");

        // Not cancelable, so the user cannot dismiss it while a request is pending; only
        // parseApiResponse or onDestroy closes it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setMessage("Please wait...");
        mProgressDialog.setCancelable(false);

        registrationNoEditText = view.findViewById(R.id.registrationNoEditText);
        submitButton = view.findViewById(R.id.submitButton);
        setupSubmitButtonOnClickListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On a fresh start, deleting any stored response keeps a leftover answer to an earlier
        // request from being shown by the first onResume.
        super.onCreate(savedInstanceState);

        // On recreation the row may hold the answer to the request still pending; onResume shows it.
        if(savedInstanceState == null)
            clearApiResponse(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Records the dialog's current visibility so onViewCreated can restore it after
        // recreation.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            outState.putBoolean("showProgressBar", true);
        } else {
            outState.putBoolean("showProgressBar", false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume publisher ad view
        if (mBannerAdView != null) {
            mBannerAdView.resume();
        }

        // The receiver is registered here and removed in onPause, so broadcasts sent while paused
        // are missed; the parseApiResponse call at the end of onResume picks up any response
        // stored in the meantime.
        IntentFilter filter = new IntentFilter(MainService.ACTION);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);

        // Shows the dialog once after recreation, then clears the flag so later resumes do not
        // show it again.
        if(showProgressBar && mProgressDialog != null) {
            mProgressDialog.show();
            showProgressBar = false;
        }

        parseApiResponse(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pause publisher ad view
        if (mBannerAdView != null) {
            mBannerAdView.pause();
        }

        // Pairs with the registration in onResume; the receiver must be registered when this runs.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Destroy publisher ad view
        if (mBannerAdView != null) {
            mBannerAdView.destroy();
        }

        // Closes the dialog if it is still showing, so it does not outlive the fragment.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
        }
    }

    /**
     * An empty input and an offline device each produce only a toast. Otherwise the keyboard is
     * hidden, the dialog is shown, and MainService is started with the action, the request id and
     * the typed number.
     */
    private void setupSubmitButtonOnClickListener() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String registrationNo = registrationNoEditText.getText().toString();

                if(registrationNo.isEmpty()) {
                    Toast.makeText(getActivity(), "Please enter your registration number.", Toast.LENGTH_SHORT).show();
                } else {
                    if(Util.isConnected(getActivity())) {
                        // Hide the soft keypad once the submit button clicked
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(registrationNoEditText.getWindowToken(), 0);

                        mProgressDialog.show();

                        Intent intent = new Intent(getActivity(), MainService.class);
                        intent.putExtra(MainService.EXTRA_ACTION, "VIEW_RESULT");
                        // The fixed request id is the key under which parseApiResponse later finds
                        // the stored response.
                        intent.putExtra(Result.EXTRA_REQUEST_ID, Result.REQUEST_ID);
                        intent.putExtra(Result.EXTRA_REGISTRATION_NO, registrationNo);
                        getActivity().startService(intent);
                    } else {
                        Toast.makeText(getActivity(), "No internet connection", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Removes the stored response for this request id if one exists; with no row, nothing happens.
     */
    private void clearApiResponse(Context context) {
        ApiResponse apiResponse = ApiResponse.find(context, Result.REQUEST_ID);
        if(apiResponse != null) {
            apiResponse.delete(context);
        }
    }

    /**
     * Does nothing until a response row exists. Both the receiver and onResume can call this
     * method. Because the row is deleted before it is acted on, a response is handled only once.
     * The status code picks the outcome: 200 opens the detail screen with the body, 404 shows the
     * failed-exam message, and any other code, such as 500, shows a generic error.
     */
    private void parseApiResponse(Context context) {
        ApiResponse apiResponse = ApiResponse.find(context, Result.REQUEST_ID);

        if(apiResponse != null) {
            if(mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }

            apiResponse.delete(context);

            Intent i = new Intent(context, ResultDetailActivity.class);
            if(apiResponse.getCode() == 200) {
                // The raw response body is passed as the JSON text that ResultDetailActivity
                // parses.
                i.putExtra(Result.EXTRA_RESULT_JSON, apiResponse.getBody());
                startActivity(i);
            } else if(apiResponse.getCode() == 404) {
                Util.MessageDialog.newInstance("Failed", "You have failed written exam.").show(getFragmentManager(), "dialog");
            } else {
                Util.MessageDialog.newInstance("Error", "Error occurred.").show(getFragmentManager(), "dialog");
            }
        }
    }
}
