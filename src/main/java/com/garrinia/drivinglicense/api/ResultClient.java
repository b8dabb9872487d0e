/*
 * Fetches one exam result over HTTP on the calling thread, stores the outcome through ApiResponse
 * in the api_response row chosen by the caller's id, then posts a local broadcast on
 * MainService.ACTION. The success path and the IOException path send the same RESULT_OK extra, so
 * the extra alone does not tell them apart; the stored status, COMPLETED or FAILED, does.
 */
package com.garrinia.drivinglicense.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.garrinia.drivinglicense.Config;
import com.garrinia.drivinglicense.api.model.ApiResponse;
import com.garrinia.drivinglicense.http.Requests;
import com.garrinia.drivinglicense.service.MainService;

import java.io.IOException;

import okhttp3.Response;

public class ResultClient {

    public static final String TAG = "ResultClient";


    /**
     * Fetches the result for registrationNo and stores body and HTTP code in the api_response row
     * keyed by id, inserting it when absent and overwriting it otherwise. On IOException the row is
     * stored with code 0, which the home screen shows as an error.
     */
    public static void get(Context context, int id, String registrationNo) {

        try {
            // For registrationNo "A12" the URL is Config.BASE_API + "/result/A12/"; whatever
            // status code comes back is stored as received.
            Response response = Requests.get(Config.BASE_API + "/result/" + registrationNo + "/");
            String body = response.body().string();
            int code = response.code();
            // Looked up first because save inserts with an explicit _id and would not replace an
            // existing row, so an existing row is updated instead.
            ApiResponse apiResponse = ApiResponse.find(context, id);
            if(apiResponse == null) {
                apiResponse = new ApiResponse();
                apiResponse.setId(id);
                apiResponse.setBody(body);
                apiResponse.setCode(code);
                apiResponse.setStatus("COMPLETED");
                apiResponse.save(context);
            } else {
                apiResponse.setBody(body);
                apiResponse.setCode(code);
                apiResponse.setStatus("COMPLETED");
                apiResponse.update(context);
            }


            response.close();

            Intent resultIntent = new Intent(MainService.ACTION);
            resultIntent.putExtra(MainService.EXTRA_ACTION, "RESULT_OK");
            LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent);

        } catch (IOException e) {
            e.printStackTrace();
            // A new object leaves body null and code 0. Deleting before saving replaces any
            // earlier row for this id, since save alone cannot overwrite it.
            ApiResponse apiResponse = new ApiResponse();
            apiResponse.setId(id);
            apiResponse.setStatus("FAILED");
            apiResponse.delete(context);
            apiResponse.save(context);
            Intent resultIntent = new Intent(MainService.ACTION);
            resultIntent.putExtra(MainService.EXTRA_ACTION, "RESULT_OK");
            LocalBroadcastManager.getInstance(context).sendBroadcast(resultIntent);
        }
    }

}
