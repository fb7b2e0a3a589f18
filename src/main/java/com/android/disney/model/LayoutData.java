/*
 * Loads one layout's JSON from a URL and tells a callback when it is ready; the caller then reads
 * the parsed JSONLayout through getLayoutData. The request starts in the constructor. This object
 * is the API callback, so it stores the result before forwarding.
 */
package com.android.disney.model;

import android.text.TextUtils;
import android.util.Log;

import com.android.disney.api.ApiClient;
import com.android.disney.listeners.ApiCallback;
import com.android.volley.VolleyError;

import java.io.Serializable;

public class LayoutData implements ApiCallback, Serializable {

    private static final long serialVersionUID = 1L;

    public String layoutID;
    public String url;

    private JSONLayout data;
    private ApiCallback callback;

    public LayoutData(String layoutID, String url, ApiCallback callback) {
        this.layoutID = layoutID;
        this.url = url;
        this.callback = callback;
        loadData();
    }

    public JSONLayout getLayoutData() {
        return data;
    }

    public void loadData() {
        // layoutID and url must be non-null. If either is empty, nothing is requested and the
        // callback is never called.
        if (!layoutID.isEmpty() && !url.isEmpty()) {
            if (data != null) { // Data exists. Get content from cache
                // A cache hit passes the url, the same as a fresh load.
                // Callers receive the same type on either path.
                callback.onApiParseSuccess(url);
            } else { // Get data from API
                final ApiClient<JSONLayout> layoutData = new ApiClient<>();
                layoutData.request(url, this, JSONLayout.class);
            }
        }
    }

    @Override
    public void onApiParseSuccess(Object data) {
        this.data = (JSONLayout) data;
        this.callback.onApiParseSuccess(url);
    }

    @Override
    public void onApiParseError(VolleyError error) {
        if (error != null && !TextUtils.isEmpty(error.getMessage())) {
            Log.d("Layout data error: ", error.getMessage());
        }
        // The error is forwarded even when it is null or has no message; only the log line is
        // skipped.
        this.callback.onApiParseError(error);
    }
}
