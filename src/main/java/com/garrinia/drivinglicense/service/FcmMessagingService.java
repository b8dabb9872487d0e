package com.garrinia.drivinglicense.service;

import com.garrinia.drivinglicense.model.Fcm;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Keeps each push message, its data keys title and message, in the fcm table.
 */
public class FcmMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FcmMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Fcm fcm = new Fcm();
        fcm.setTitle(remoteMessage.getData().get("title"));
        fcm.setMessage(remoteMessage.getData().get("message"));
        fcm.save(this);
    }
}
