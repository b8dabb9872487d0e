/*
 * Holds one registration record: the group, the registration number, the name parts and three exam
 * dates, built from JSON whose keys are the field names in snake case. The array form of fromJson
 * calls the object form for each element and drops any element that throws, while the object form
 * passes the failure on to its caller.
 */
package com.garrinia.drivinglicense.api.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Result {

    public static final String TAG = "Result";
    public static final String EXTRA_RESULT_JSON = "result_json";

    public static final String EXTRA_REQUEST_ID = "result_request_id";
    public static final int REQUEST_ID = 1;

    public static final String EXTRA_REGISTRATION_NO = "registration_no";

    private String group;
    private String registrationNo;
    private String firstName;
    private String middleName;
    private String lastName;
    /**
     * Dates are kept as the text received; nothing here parses them.
     */
    private String writtenExamDate;
    private String writtenExamResultDate;
    private String trialExamDate;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getRegistrationNo() {
        return registrationNo;
    }

    public void setRegistrationNo(String registrationNo) {
        this.registrationNo = registrationNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }


    /**
     * Joins the non-empty parts with single spaces: first "Ana", middle "", last "Lee" gives "Ana
     * Lee". With an empty first name and middle "B" the result is " B", with a leading space. Each
     * part must be non-null, because isEmpty is called on it.
     */
    public String getFullName() {
        String name = "";
        if(!getFirstName().isEmpty())
            name = getFirstName();
        if(!getMiddleName().isEmpty())
            name = name + " " + getMiddleName();
        if(!getLastName().isEmpty())
            name = name + " " + getLastName();
        return name;
    }


    public String getWrittenExamDate() {
        return writtenExamDate;
    }

    public void setWrittenExamDate(String writtenExamDate) {
        this.writtenExamDate = writtenExamDate;
    }

    public String getWrittenExamResultDate() {
        return writtenExamResultDate;
    }

    public void setWrittenExamResultDate(String writtenExamResultDate) {
        this.writtenExamResultDate = writtenExamResultDate;
    }

    public String getTrialExamDate() {
        return trialExamDate;
    }

    public void setTrialExamDate(String trialExamDate) {
        this.trialExamDate = trialExamDate;
    }


    /**
     * Copies the eight keys in order. getString throws on a missing key, and that exception is
     * printed and passed on, so no partly filled Result is returned.
     */
    public static Result fromJson(JSONObject jsonObject) throws JSONException {

        Result result = new Result();

        try {

            // Keys are read in this order, so the first missing one decides which key the thrown
            // exception names.
            result.setGroup(jsonObject.getString("group"));
            result.setRegistrationNo(jsonObject.getString("registration_no"));
            result.setFirstName(jsonObject.getString("first_name"));
            result.setMiddleName(jsonObject.getString("middle_name"));
            result.setLastName(jsonObject.getString("last_name"));
            result.setWrittenExamDate(jsonObject.getString("written_exam_date"));
            result.setWrittenExamResultDate(jsonObject.getString("written_exam_result_date"));
            result.setTrialExamDate(jsonObject.getString("trial_exam_date"));

        } catch (JSONException e) {
            e.printStackTrace();
            throw e;
        }

        return result;

    }


    /**
     * Adds one Result per array index. An element that is not an object, or lacks a key, is skipped.
     */
    public static ArrayList<Result> fromJson(JSONArray jsonObjects) {
        JSONObject jsonObject = null;
        ArrayList<Result> results = new ArrayList<Result>();
        // Example: three elements where the second lacks "group" give a list of the first and
        // third, in index order.
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                jsonObject = jsonObjects.getJSONObject(i);
                Result result = Result.fromJson(jsonObject);
                results.add(result);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty array gives an empty list, never null.
        return results;
    }


    /**
     * Leaves out the middle name and the three dates.
     */
    @Override
    public String toString() {
        return "Result{" +
                "group='" + group + '\'' +
                ", registrationNo='" + registrationNo + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                '}';
    }
}
