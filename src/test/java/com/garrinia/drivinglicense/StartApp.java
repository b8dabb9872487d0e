/*
 * Runs the app by hand against ResultServer and submits each whitespace-separated number of the
 * numbers property in turn. For each one it prints the outcome: the detail screen's title and
 * fields when an activity was started, else the dialog's title and message, else the latest toast.
 */
package com.garrinia.drivinglicense;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.garrinia.drivinglicense.server.ResultServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test: starts the stub result server on this machine, points
 * Config.BASE_API at it, starts MainActivity and looks up each number of -Dnumbers, printing what
 * the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * View ids of the detail screen, printed in this order after its title.
     */
    private static final int[] RESULT_VIEWS = {R.id.resultStatusTextView, R.id.nameTextView, R.id.groupTextView,
            R.id.registrationNoTextView, R.id.writtenExamDateTextView, R.id.trialExamDateTextView};

    @Test
    public void start() throws Exception {
        HttpServer server = ResultServer.start(0);
        Config.BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getSupportActionBar().getTitle());

        // With no property the default is empty, and "".split gives one empty string, so a single
        // empty submission runs and prints the empty-number toast.
        for (String number : System.getProperty("numbers", "").trim().split("\\s+")) {
            System.out.println("== registration number: " + number);
            Applicant.submit(activity, number);

            Intent started = shadowOf(activity).getNextStartedActivity();
            // Read before branching; a started activity is checked first, so a dialog only counts
            // when nothing was started.
            String[] dialog = Applicant.dialog(activity);
            if (started != null) {
                ResultDetailActivity result = Robolectric.buildActivity(ResultDetailActivity.class, started).setup().get();
                System.out.println(result.getSupportActionBar().getTitle());
                for (int id : RESULT_VIEWS) {
                    System.out.println(((TextView) result.findViewById(id)).getText());
                }
            } else if (dialog != null) {
                System.out.println(dialog[0] + ": " + dialog[1]);
                ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).dismiss();
                // Dismissing posts a fragment transaction. Running it now removes the fragment
                // tagged "dialog", so the next number does not read this dialog again.
                activity.getSupportFragmentManager().executePendingTransactions();
            } else {
                System.out.println(ShadowToast.getTextOfLatestToast());
            }
        }
        server.stop(0);
    }
}
