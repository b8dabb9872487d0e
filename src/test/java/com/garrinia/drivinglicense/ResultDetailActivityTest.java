/*
 * Starts ResultDetailActivity directly with a result_json extra and checks what it shows. A full
 * record fills the status, name, group, number and date views, and Up leads to MainActivity. A
 * record lacking keys leaves the status and name blank.
 */
package com.garrinia.drivinglicense;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultDetailActivityTest {

    @Test
    public void showsThePassedApplicantAndGoesUpToMain() throws Exception {
        // middle_name is empty and the expected name "Ana Silva" has a single space, so an empty
        // middle name must add no extra gap.
        JSONObject result = new JSONObject()
                .put("group", "C").put("registration_no", "R-77")
                .put("first_name", "Ana").put("middle_name", "").put("last_name", "Silva")
                .put("written_exam_date", "2025-01-10").put("written_exam_result_date", "2025-01-17")
                .put("trial_exam_date", "2025-02-03");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultDetailActivity.class)
                .putExtra("result_json", result.toString());

        ResultDetailActivity activity = Robolectric.buildActivity(ResultDetailActivity.class, intent).setup().get();

        assertEquals("Result", activity.getSupportActionBar().getTitle());
        assertEquals("You have passed written exam", text(activity, R.id.resultStatusTextView));
        assertEquals("Ana Silva", text(activity, R.id.nameTextView));
        assertEquals("C", text(activity, R.id.groupTextView));
        assertEquals("R-77", text(activity, R.id.registrationNoTextView));
        assertEquals("2025-01-10", text(activity, R.id.writtenExamDateTextView));
        assertEquals("2025-02-03", text(activity, R.id.trialExamDateTextView));

        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void resultWithAMissingKeyIsNotShownAsPassed() throws Exception {
        // Only group and registration number are given. setup() must not throw, and the status and
        // name must stay empty rather than reading as passed.
        JSONObject result = new JSONObject().put("group", "C").put("registration_no", "R-77");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultDetailActivity.class)
                .putExtra("result_json", result.toString());

        ResultDetailActivity activity = Robolectric.buildActivity(ResultDetailActivity.class, intent).setup().get();

        assertEquals("", text(activity, R.id.resultStatusTextView));
        assertEquals("", text(activity, R.id.nameTextView));
    }

    /**
     * Reads the text as a plain String, since getText can return styled text that equals no
     * String.
     */
    private static String text(ResultDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
