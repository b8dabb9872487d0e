/*
 * Two static helpers. One checks connectivity by reading the active network from
 * ConnectivityManager. The other is MessageDialog, a DialogFragment that keeps its title and
 * message in its arguments bundle and builds an AlertDialog from them.
 */
package com.garrinia.drivinglicense;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class Util {

    /**
     * True when the active network is connected.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the result is null, which counts as not connected rather than
        // throwing.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Shows a title and a message in an AlertDialog with an OK button.
     */
    public static class MessageDialog extends DialogFragment {

        public static MessageDialog newInstance(String title, String message) {
            MessageDialog dialog = new MessageDialog();
            // The text goes into the arguments, not into fields, so it survives the system
            // recreating the fragment, for example after rotation.
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            dialog.setArguments(args);
            return dialog;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // OK has a null listener, so tapping it only dismisses the dialog.
            return new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString("title"))
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
