package com.evtetec.datg.nebula.config.model;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Parameters of one web service request. {@code Rocket.build} sends {@link #toJson()} as the JSON
 * body or, form encoded through {@link #getEncodedUrl()}, as the body or query; it replaces the
 * placeholders of {@link #getUrlMapping()} in the service URL and adds {@link #getHeaders()}.
 */
public abstract class BaseParams {

    protected Map<String, String> headers;

    public abstract boolean hasValidParams();

    public JSONObject toJson() {
        return new JSONObject();
    }

    /**
     * Placeholders of the service URL (e.g. "%SWID%") and their values; null when there are none.
     */
    public Map<String, String> getUrlMapping() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Whether keys with an empty value are left out of {@link #getEncodedUrl()}.
     */
    protected boolean trimEmptyQueryParams() {
        return false;
    }

    /**
     * The keys and values of {@link #toJson()} as "key=value" pairs joined by "&amp;", both
     * URL-encoded; null when there are no pairs.
     */
    public String getEncodedUrl() {
        JSONObject json = toJson();
        List<String> pairs = new ArrayList<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = String.valueOf(json.opt(key));
            if (value.isEmpty() && trimEmptyQueryParams()) {
                continue;
            }
            pairs.add(encode(key) + "=" + encode(value));
        }
        return pairs.isEmpty() ? null : TextUtils.join("&", pairs);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseParams that = (BaseParams) o;
        return headers != null ? headers.equals(that.headers) : that.headers == null;
    }

    @Override
    public int hashCode() {
        return headers != null ? headers.hashCode() : 0;
    }
}
