package com.garrinia.drivinglicense;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.garrinia.drivinglicense.service.MainService;

import org.robolectric.Robolectric;

/**
 * Drives MainActivity as an applicant and Android do: types a registration number, taps Submit,
 * runs the MainService that HomeFragment started and lets the main thread take its broadcast.
 */
final class Applicant {

    static void submit(MainActivity activity, String registrationNo) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.registrationNoEditText)).setText(registrationNo);
        activity.findViewById(R.id.submitButton).performClick();
        Intent started = shadowOf(activity.getApplication()).getNextStartedService();
        if (started != null) {
            MainService service = Robolectric.buildService(MainService.class, started).create().startCommand(0, 1).get();
            for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
                Thread.sleep(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The title and message of the dialog on screen, or null when none shows.
     */
    static String[] dialog(MainActivity activity) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (fragment == null) {
            return null;
        }
        TextView title = fragment.getDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        TextView message = fragment.getDialog().findViewById(android.R.id.message);
        return new String[] {title.getText().toString(), message.getText().toString()};
    }
}
