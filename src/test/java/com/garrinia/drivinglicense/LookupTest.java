/*
 * Runs the registration-number lookup through MainActivity against ResultServer on a free loopback
 * port, with each test pointing Config.BASE_API at the server and driving the screen through
 * Applicant. A found number must open ResultDetailActivity with the applicant's JSON. A 404 gives
 * a Failed dialog, other codes or no server give an Error dialog, and answers that come while
 * paused are acted on after resume.
 */
package com.garrinia.drivinglicense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.garrinia.drivinglicense.api.ResultClient;
import com.garrinia.drivinglicense.server.ResultServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    /**
     * Replaced in anyOtherServerCodeShowsError, so tearDown stops whichever server is current.
     */
    private HttpServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; pointAt reads the chosen one back from the
        // bound address.
        server = ResultServer.start(0);
        pointAt(server);
        // setup() takes the activity through create, start and resume, so HomeFragment is already
        // in the container when a test begins.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The receiver registered with the process-wide LocalBroadcastManager goes with the activity.
        controller.pause().stop().destroy();
        server.stop(0);
    }

    @Test
    public void startsOnHomeAndOpensThePassedResult() throws Exception {
        assertEquals("Driving License", activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        Applicant.submit(activity, "DL-2024-0342");

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultDetailActivity.class.getName(), started.getComponent().getClassName());
        JSONObject result = new JSONObject(started.getStringExtra("result_json"));
        assertEquals("DL-2024-0342", result.getString("registration_no"));
        assertEquals("Tomas", result.getString("first_name"));
        assertNull(Applicant.dialog(activity));
    }

    @Test
    public void numberNotFoundShowsFailed() throws Exception {
        // ResultServer answers 404 for a number it does not hold, and the app must report that as
        // a failed written exam, not as an error.
        Applicant.submit(activity, "DL-0000-0000");

        assertArrayEquals(new String[] {"Failed", "You have failed written exam."}, Applicant.dialog(activity));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anyOtherServerCodeShowsError() throws Exception {
        // The shared server is stopped first. Its replacement answers every path with 500 and no
        // body, because -1 as the length means none.
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        pointAt(server);

        Applicant.submit(activity, "DL-2024-0342");

        assertArrayEquals(new String[] {"Error", "Error occurred."}, Applicant.dialog(activity));
    }

    @Test
    public void unreachableServerShowsError() throws Exception {
        // With nothing listening on the old port, the request fails with an IO error, which must
        // give the same Error dialog as a 500.
        server.stop(0);

        Applicant.submit(activity, "DL-2024-0342");

        assertArrayEquals(new String[] {"Error", "Error occurred."}, Applicant.dialog(activity));
    }

    @Test
    public void answerThatCameDuringRotationShowsAfterIt() throws Exception {
        ((EditText) activity.findViewById(R.id.registrationNoEditText)).setText("DL-2024-0117");
        // Unlike Applicant.submit, this leaves the started MainService unrun; the test calls
        // ResultClient.get itself after pause and before recreation.
        activity.findViewById(R.id.submitButton).performClick();
        controller.pause();
        ResultClient.get(activity, 1, "DL-2024-0117");

        // The old instance is destroyed, so the result must reach the new one, which
        // controller.get() returns.
        controller.recreate().resume();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("DL-2024-0117", new JSONObject(started.getStringExtra("result_json")).getString("registration_no"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void latestAnswerThatCameWhilePausedShowsOnResume() throws Exception {
        controller.pause();
        // A 404 and then a found number arrive while paused. Nothing may start yet, and on resume
        // the later answer opens the detail screen with no Failed dialog.
        ResultClient.get(activity, 1, "DL-0000-0000");
        ResultClient.get(activity, 1, "DL-2024-0117");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("DL-2024-0117", new JSONObject(started.getStringExtra("result_json")).getString("registration_no"));
        assertNull(Applicant.dialog(activity));
    }

    @Test
    public void emptyNumberOrNoNetworkStartsNoLookup() throws Exception {
        Applicant.submit(activity, "");
        assertEquals("Please enter your registration number.", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Util.isConnected return false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Applicant.submit(activity, "DL-2024-0342");
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void pointAt(HttpServer server) {
        // BASE_API is static, so each call sends every later request in the process to this
        // server's port.
        Config.BASE_API = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }
}
