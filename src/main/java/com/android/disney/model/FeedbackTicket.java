/*
 * Fills a JSON support-ticket template with the user's subject, email and comment, plus
 * geolocation, provider, device and app details, then posts it to the support ticket URL.
 * submitTicket does all the substitution by plain string replacement of %NAME% placeholders and
 * sends the result, passing this instance as the request callback. A success response shows the
 * feedback dialog through DialogManager, and a failed request shows a service or connection error
 * dialog.
 */
package com.android.disney.model;

import android.os.Build;
import android.util.Log;

import com.android.disney.AppUtils;
import com.android.disney.Global;
import com.android.disney.api.ApiClient;
import com.android.disney.listeners.ApiCallback;
import com.android.disney.managers.DialogManager;
import com.android.volley.VolleyError;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.WeakHashMap;

public class FeedbackTicket implements ApiCallback, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Subject and body share the %COMMENT% token, so each is matched together with its key; a bare
     * replace of COMMENT would fill both with the same text.
     */
    private final String SUBJECT_COMMENT    = "\"__subject\": \"%COMMENT%\"";
    private final String BODY_COMMENT       = "\"__body\": \"%COMMENT%\"";
    private final String COMMENT            = "%COMMENT%";
    private final String EMAIL              = "%EMAIL%";

    private final String ISSUE_ID               = "%ISSUE_ID%";
    private final String TV_PROVIDER            = "%TV_PROVIDER%";
    private final String USER_IP                = "%USER_IP%";
    private final String USER_XFF               = "%USER_XFF%";
    private final String PROXY_TYPE             = "%PROXY_TYPE%";
    private final String USER_COUNTRY           = "%USER_COUNTRY%";
    private final String USER_CITY              = "%USER_CITY%";
    private final String USER_ZIP               = "%USER_ZIP%";
    private final String USER_STATE             = "%USER_STATE%";
    private final String USER_ALLOWED           = "%USER_ALLOWED%";
    private final String OPERATING_SYSTEM       = "%OPERATING_SYSTEM%";
    private final String DEVICE_TYPE            = "%DEVICE_TYPE%";
    private final String APP_VERSION            = "%APP_VERSION%";
    private final String DEVICE_ID              = "%DEVICE_ID%";
    private final String ADOBE_AUTHENTICATION   = "%ADOBE_AUTHENTICATION%";
    private final String SHOW                   = "%SHOW%";
    private final String EPISODE                = "%EPISODE%";
    private final String CONTENT_TYPE           = "%CONTENT_TYPE%";

    /**
     * Holds the template and is rewritten in place by submitTicket, so placeholders filled by one
     * call are no longer present for a later call on the same instance.
     */
    private String jsonTicket;

    public FeedbackTicket(String jsonTicket) {
        this.jsonTicket = jsonTicket;
    }

    /**
     * Global.geolocation, its geolocation and that object's user must be set before this runs,
     * because only user.xff is null-checked. After all substitutions, every tab and line break in
     * the ticket, user text included, becomes a space, since raw control characters are not
     * allowed inside JSON strings.
     */
    public void submitTicket(String subject, String subjectKey, String email, String comment) {
        Log.e("[FEEDBACK TICKET]", jsonTicket);

        // EDITABLE FIELDS
        String finalSubject = SUBJECT_COMMENT.replace(COMMENT, escapeJson(subject)); // MATCH SUBJECT
        String finalComment = BODY_COMMENT.replace(COMMENT, escapeJson(comment)); // MATCH COMMENT

        // Only the exact subject and body fragments, spacing included, are replaced; a template
        // written any other way keeps its %COMMENT% placeholders.
        jsonTicket = jsonTicket.replace(SUBJECT_COMMENT, finalSubject);
        jsonTicket = jsonTicket.replace(BODY_COMMENT, finalComment);
        jsonTicket = jsonTicket.replace(EMAIL, escapeJson(email));

        // USER SPECIFIC INFO
        String country = AppUtils.sanitize(Global.geolocation.geolocation.user.country);
        jsonTicket = jsonTicket.replace(USER_COUNTRY, country);

        String city = AppUtils.sanitize(Global.geolocation.geolocation.user.city);
        jsonTicket = jsonTicket.replace(USER_CITY, city);

        String zipcode = AppUtils.sanitize(Global.geolocation.geolocation.user.zipcode);
        jsonTicket = jsonTicket.replace(USER_ZIP, zipcode);

        String state = AppUtils.sanitize(Global.geolocation.geolocation.user.state);
        jsonTicket = jsonTicket.replace(USER_STATE, state);

        String allowed = AppUtils.sanitize(Global.geolocation.geolocation.user.allowed);
        jsonTicket = jsonTicket.replace(USER_ALLOWED, allowed);

        String deviceId = AppUtils.sanitize(Global.geolocation.geolocation.device);
        jsonTicket = jsonTicket.replace(DEVICE_ID, deviceId);

        String userIP = AppUtils.sanitize(Global.geolocation.geolocation.user.ip);
        jsonTicket = jsonTicket.replace(USER_IP, userIP);

        // An empty value is used when the geolocation has no xff object.
        String xff = Global.geolocation.geolocation.user.xff != null
                ? AppUtils.sanitize(Global.geolocation.geolocation.user.xff.ip) : "";
        jsonTicket = jsonTicket.replace(USER_XFF, xff);

        String proxy = AppUtils.sanitize(Global.geolocation.geolocation.user.proxy);
        jsonTicket = jsonTicket.replace(PROXY_TYPE, proxy);

        // USER PROVIDER
        if (!Global.countryCode.isEmpty() && Global.countryCode.equals("mvpd") == false) {
            // The provider is Global.countryCode unless it is empty or exactly "mvpd", in which
            // case "no_tv_provider" is sent; countryCode must be non-null for the isEmpty check.
            jsonTicket = jsonTicket.replace(TV_PROVIDER, Global.countryCode);
        } else {
            jsonTicket = jsonTicket.replace(TV_PROVIDER, "no_tv_provider");
        }

        // DEVICE SPECIFIC INFO
        jsonTicket = jsonTicket.replace(DEVICE_TYPE, Build.MODEL);

        // AUTHENTICATED USER?
        if (Global.pendingCount == 1) {
            // Only a pendingCount of exactly 1 gives "Yes"; 0, 2 or any other value gives "No".
            jsonTicket = jsonTicket.replace(ADOBE_AUTHENTICATION, "Yes");
        } else {
            jsonTicket = jsonTicket.replace(ADOBE_AUTHENTICATION, "No");
        }

        // SHOW INFO
        jsonTicket = jsonTicket.replace(SHOW, Global.versionName);
        jsonTicket = jsonTicket.replace(EPISODE, Global.deviceName);
        jsonTicket = jsonTicket.replace(CONTENT_TYPE, "");

        // TECHNICAL INFO
        jsonTicket = jsonTicket.replace(OPERATING_SYSTEM, "device:android");
        jsonTicket = jsonTicket.replace(APP_VERSION, Global.regionCode);

        // ISSUE ID
        jsonTicket = jsonTicket.replace(ISSUE_ID, subjectKey);

        // Replace tabs and line breaks with a space.
        jsonTicket = jsonTicket.replaceAll("[\\t\\n\\r]"," ");

        //Use UTF-8 for string format
        try {
            jsonTicket = new String(jsonTicket.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("utf8", "conversion", e);
        }

        ApiClient<String> api = new ApiClient<String>();

        // ATTACH PARAMS
        WeakHashMap<String, String> postParams = new WeakHashMap<String, String>();
        // The filled ticket travels as one form parameter, next to the brand and device taken from
        // the app config.
        postParams.put("brand", Global.appConfig.brand);
        postParams.put("device", Global.appConfig.device);
        postParams.put("ticket", jsonTicket);

        // DISPATCH TO API
        String supportURL = Global.getString(R.string.supportTicket);

        Log.e("[FEEDBACK TICKET]", jsonTicket);

        api.request(supportURL, postParams, this, String.class, null);
    }

    // Escapes backslashes and quotes so user input stays inside its JSON string value.
    private static String escapeJson(String value) {
        // A null value returns null unchanged.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslash added in front of a
        // quote is not doubled again: a"b becomes a\"b, and a\b becomes a\\b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }


    /* CALLBACKS */
    @Override
    public void onApiParseSuccess(Object data) {
        String returnText = (String) data;

        Log.e("[FEEDBACK RESPONSE]", returnText);

        // Success is decided by finding status="201" in the response text, not by the HTTP status;
        // any other body only logs FAILED and shows no dialog.
        if (returnText.contains("status=\"201\"")) {
            Log.e("[FEEDBACK RESPONSE]", "SUCCESS");

            DialogManager.showFeedbackDialog();
        } else {
            Log.e("[FEEDBACK RESPONSE]", "FAILED");
        }
    }

    @Override
    public void onApiParseError(VolleyError error) {
        // With no networkResponse, no HTTP response was received, so the CONNECTION error is
        // shown. Otherwise the HTTP status, for example "503", becomes the first argument of the
        // SERVICE message.
        if (error.networkResponse != null) {
            String errorCode = Integer.toString(error.networkResponse.statusCode);
            DialogManager.showError(DialogManager.ErrorType.SERVICE, errorCode);
        } else {
            DialogManager.showError(DialogManager.ErrorType.CONNECTION);
        }
    }
}
