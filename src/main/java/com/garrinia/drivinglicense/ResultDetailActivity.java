/*
 * Shows a passed written-exam result. onCreate sets up the toolbar with an up arrow and looks up
 * the text views. It then reads the JSON text passed as an intent extra, builds a Result through
 * Result.fromJson, and fills each view from its getters.
 */
package com.garrinia.drivinglicense;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.garrinia.drivinglicense.api.model.Result;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultDetailActivity extends AppCompatActivity {

    public static final String TAG = "ResultDetailActivity";

    private Toolbar mToolbar;
    private TextView nameTextView;
    private TextView groupTextView;
    private TextView registrationNoTextView;
    private TextView writtenExamDateTextView;
    private TextView trialExamDateTextView;
    private TextView resultStatusTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_detail);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        getSupportActionBar().setTitle("Result");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        resultStatusTextView = findViewById(R.id.resultStatusTextView);
        nameTextView = findViewById(R.id.nameTextView);
        groupTextView = findViewById(R.id.groupTextView);
        registrationNoTextView = findViewById(R.id.registrationNoTextView);
        writtenExamDateTextView = findViewById(R.id.writtenExamDateTextView);
        trialExamDateTextView = findViewById(R.id.trialExamDateTextView);

        // getIntent returns the intent that started the activity; the null check guards the
        // parsing that follows.
        Intent intent = getIntent();
        if (intent != null) {
            String resultJson = intent.getStringExtra(Result.EXTRA_RESULT_JSON);

            try {
                Result result = Result.fromJson(new JSONObject(resultJson));
                // In the shown code this screen is opened only for a 200 response, so the status
                // text is fixed.
                resultStatusTextView.setText("You have passed written exam");
                nameTextView.setText(result.getFullName());
                registrationNoTextView.setText(result.getRegistrationNo());
                groupTextView.setText(result.getGroup());
                writtenExamDateTextView.setText(result.getWrittenExamDate());
                trialExamDateTextView.setText(result.getTrialExamDate());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
