/*
 * Checks the push-message path end to end. Messages delivered to FcmMessagingService are saved.
 * The messages screen opened from the menu lists them newest first, each with a numbered id,
 * title, text and a letter tile, and shows an empty notice when none are stored.
 */
package com.garrinia.drivinglicense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.garrinia.drivinglicense.service.FcmMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void keepsPushMessagesAndListsThemNewestFirst() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        openMessages(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyTextView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fragmentFcmRecyclerview).getVisibility());

        // Back pops the messages fragment from the back stack. executePendingTransactions applies
        // the pop now rather than on a later main-looper pass.
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);

        // Messages arrive while the home screen shows; opening the screen again makes a new
        // FcmFragment that must show them.
        receive("Exam dates", "Trial exams open in May.");
        receive("office hours", "Closed on Friday.");
        openMessages(activity);

        assertEquals(View.GONE, activity.findViewById(R.id.emptyTextView).getVisibility());
        RecyclerView list = activity.findViewById(R.id.fragmentFcmRecyclerview);
        assertEquals(2, list.getChildCount());
        // The later message comes first and carries id 2, so ids count up from 1 in arrival order
        // while the list runs newest first.
        assertRow(list.getChildAt(0), "2", "office hours", "Closed on Friday.");
        assertRow(list.getChildAt(1), "1", "Exam dates", "Trial exams open in May.");
        controller.pause().stop().destroy();
    }

    private static void openMessages(MainActivity activity) {
        shadowOf(activity).clickMenuItem(R.id.action_messages);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Idling the main looper runs anything the fragment posted to the main thread before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers a push message the way the messaging stand-in does: its data as the intent's extras.
     */
    private static void receive(String title, String message) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FcmMessagingService.class)
                .putExtra("title", title).putExtra("message", message);
        // Flags 0 and start id 1 go to onStartCommand, which hands the extras over as the message
        // and stops the service.
        Robolectric.buildService(FcmMessagingService.class, intent).create().startCommand(0, 1);
    }

    private static void assertRow(View row, String id, String title, String message) {
        assertEquals(id, ((TextView) row.findViewById(R.id.fragmentFcmId)).getText().toString());
        assertEquals(title, ((TextView) row.findViewById(R.id.fragmentFcmTitle)).getText().toString());
        assertEquals(message, ((TextView) row.findViewById(R.id.fragmentFcmMessage)).getText().toString());
        // The tile is checked only by its type, not by its letter or colour.
        assertTrue(((ImageView) row.findViewById(R.id.fragmentFcmImage)).getDrawable() instanceof TextDrawable);
    }
}
