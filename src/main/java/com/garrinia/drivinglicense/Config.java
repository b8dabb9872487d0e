/*
 * App-wide constants: the shared preferences file name, a debug switch, the server endpoints the
 * app calls and the contact links shown to users.
 */
package com.garrinia.drivinglicense;

public class Config {
    public static final String PREFERENCE_NAME = "driving_license";
    public static final boolean DEBUG = false;

    public static final String API_FCM_URL = "http://drivinglicense.example/api/fcm/create/";
    /**
     * Unlike the other values, BASE_API is not final, so code can reassign it at run time.
     */
    public static String BASE_API = "http://drivinglicense.example/api";

    public static final String CONTACT_FACEBOOK = "https://www.facebook.com/example.user";
    public static final String CONTACT_TWITTER = "https://twitter.com/example_user";
    public static final String CONTACT_EMAIL = "contact@mail.example";
}
