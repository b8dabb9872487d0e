package com.garrinia.drivinglicense.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class Requests {

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Sends a GET to url. The caller reads and closes the response.
     */
    public static Response get(String url) throws IOException {
        Request request = new Request.Builder().url(url).build();
        return client.newCall(request).execute();
    }
}
