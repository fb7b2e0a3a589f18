/*
 * Base for models built from org.json data. It keeps an optional Response, which alone decides
 * equality and hash, and supplies static helpers for subclasses. The jsonX readers return a
 * default when the object, key or value is missing. The collection builders turn arrays or keyed
 * objects into lists and ArrayMaps by calling each item class's public constructor that takes a
 * JSONObject. Those builders require the item class to extend BaseModel, and they return null,
 * after logging through Groot, when input is null, empty or unsuitable. Dates go through one
 * shared day-name, date, time and numeric-zone pattern.
 */
package com.evtetec.datg.nebula.config.model;

import androidx.collection.ArrayMap;

import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.rocket.Response;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseModel {
    private static final String SUBCLASS_WARNING = " is not a subclass of BaseModel";
    private static final String SUPPRESS_UNCHECKED_WARNING = "unchecked";

    /**
     * Shared by getDateFromString and getStringFromDate; the US locale keeps English day and month
     * names whatever the device locale, so the same text parses identically everywhere.
     */
    protected static final DateFormat DATE_FORMAT = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    /**
     * Set by setResponse and the only state compared in equals and hashCode; it may stay null.
     */
    protected Response response;

    /**
     * Determine if this model is valid or not. This method should be overridden in
     * domain classes to return <b>true</b> if they are valid, and default to <b>false</b>
     * otherwise.
     *
     * @return True if this model is valid, false otherwise
     */
    public boolean isValid() {
        // Because the default is false, a bare BaseModel, or a subclass without an override, is
        // never valid.
        return false;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so a subclass instance never equals a parent
        // instance even with the same Response.
        if (o == null || getClass() != o.getClass()) return false;

        BaseModel baseModel = (BaseModel) o;

        // True when both responses are null or response.equals agrees; hashCode matches this by
        // using 0 for null.
        return !(response != null ? !response.equals(baseModel.response) : baseModel.response != null);

    }

    @Override
    public int hashCode() {
        return response != null ? response.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BaseModel{" +
        "response=" + response +
        '}';
    }

    /**
     * Returns null for a null or empty string and also when parsing fails, after logging the
     * ParseException, so callers cannot tell bad text from absent text.
     */
    protected static Date getDateFromString(String dateStr) {
        Date date = null;
        if (dateStr != null) {
            try {
                date = nullGuard(DATE_FORMAT, dateStr);
            } catch (ParseException e) {
                Groot.error("Error parsing Date from String: " + e.getMessage());
            }
        }
        return date;
    }

    protected static String getStringFromDate(Date date) {
        // A null date becomes the empty string, which getDateFromString maps back to null, so null
        // survives a round trip.
        return date == null ? "" : DATE_FORMAT.format(date);
    }

    /**
     * Builds a map from the array under arrayKey. Each element becomes an instance of clazz via
     * its public JSONObject constructor, keyed by the field varName read reflectively from that
     * instance. The field must be declared on clazz itself, since getDeclaredField ignores
     * inherited fields, and an instance whose field is null is logged and left out. Duplicate keys
     * keep the later item: elements keyed a, b, a give two entries, with a holding the third
     * element. Returns null for null or empty input or a clazz outside BaseModel.
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED_WARNING)
    protected static <K, V> ArrayMap<K, V> getArrayMapFromJsonObject(JSONObject outerMap, Class<?> clazz, String arrayKey, String varName)
            throws JSONException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, NoSuchFieldException {

        ArrayMap<K, V> map = null;

        if (outerMap == null) {
            Groot.debug("Attempting to parse JSONObject, but the value given is null");
        } else if (outerMap.length() < 1) {
            Groot.debug("Attempting to parse JSONObject, but the length is 0");
        } else if (!BaseModel.class.isAssignableFrom(clazz)) {
            Groot.warn(clazz + SUBCLASS_WARNING);
        } else {
            JSONArray array = outerMap.getJSONArray(arrayKey);

            if (array == null) {
                Groot.warn("Attempting to parse JSONObject, but the inner array is null");
            } else {
                map = new ArrayMap<>(array.length());

                for (int i = 0; i < array.length(); i++) {
                    V item = (V) clazz.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i));

                    Field field = clazz.getDeclaredField(varName);
                    field.setAccessible(true);
                    K key = (K) field.get(item);
                    field.setAccessible(false);

                    if (key != null) {
                        map.put(key, item);
                    } else {
                        Groot.warn(clazz + " does not have a field named " + varName + " so we can't add it to an ArrayMap");
                    }
                }
            }
        }

        return map;
    }

    /**
     * Each member name of json becomes a key. Its value must be a JSONObject, or getJSONObject
     * throws, and is passed to clazz's public JSONObject constructor. The name is then written
     * into the instance's declared field varName, which must therefore accept a String. For
     * members x and y the result holds x and y, each item carrying its own key. Null, empty or
     * non-BaseModel input yields null.
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED_WARNING)
    protected static <V> ArrayMap<String, V> getArrayMapFromJsonObject(JSONObject json, Class<?> clazz, String varName)
            throws JSONException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException, NoSuchFieldException {
        ArrayMap<String, V> map = null;

        if (json == null) {
            Groot.debug("Attempting to parse JSONObject, but the value given is null");
        } else if (json.length() < 1) {
            Groot.debug("Attempting to parse JSONObject, but the length is 0");
        } else if (!BaseModel.class.isAssignableFrom(clazz)) {
            Groot.warn(clazz + SUBCLASS_WARNING);
        } else {
            map = new ArrayMap<>(json.length());
            Iterator<String> iterator = json.keys();
            String key;
            JSONObject value;
            while(iterator.hasNext()) {
                key = iterator.next();
                value = json.getJSONObject(key);
                V item = (V) clazz.getConstructor(JSONObject.class).newInstance(value);

                Field field = clazz.getDeclaredField(varName);
                field.setAccessible(true);
                // Overwrites whatever the constructor put in the field, so the map key and the
                // item's field always agree.
                field.set(item, key);
                field.setAccessible(false);

                map.put(key, item);
            }
        }

        return map;
    }

    /**
     * Reads each element as an object and pairs its values under keyKey and valueKey. The casts
     * are unchecked, so a type mismatch surfaces only when the map's keys or values are used. A
     * null array returns null silently, an empty one returns null after logging, and a later pair
     * with an equal key replaces the earlier one.
     */
    protected static <K, V> ArrayMap<K, V> getArrayMapFromJsonArray(JSONArray array, String keyKey, String valueKey) throws JSONException {
        ArrayMap<K, V> map = null;

        if (array != null) {
            if (array.length() < 1) {
                Groot.debug("Attempting to parse JSONArray, but the length is 0");
            } else {
                map = new ArrayMap<>(array.length());

                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    K key = (K) object.get(keyKey);
                    V value = (V) object.get(valueKey);

                    if (key != null && value != null) {
                        map.put(key, value);
                    }
                }
            }
        }

        return map;
    }

    /**
     * Returns the array under arrayName as clazz instances in array order, each built by the
     * public JSONObject constructor. Gives null for a null or empty object, a clazz outside
     * BaseModel, or an absent array name.
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED_WARNING)
    protected static <T> List<T> getTypedListFromJsonObject(JSONObject object, String arrayName, Class<?> clazz)
            throws JSONException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        List<T> list = null;

        if (object == null) {
            Groot.debug("JSONObject is null");
        } else if (object.length() < 1) {
            Groot.debug("Attempting to parse JSONArray, but the length is 0");
        } else if (!BaseModel.class.isAssignableFrom(clazz)) {
            Groot.warn(clazz + SUBCLASS_WARNING);
        } else if (!object.has(arrayName)) {
            Groot.warn("JSONObject does not contain array");
        } else {
            JSONArray array = object.getJSONArray(arrayName);
            list = new ArrayList<>(array.length());

            for (int i = 0; i < array.length(); i++) {
                T item = (T) clazz.getConstructor(JSONObject.class).newInstance(array.getJSONObject(i));
                list.add(item);
            }
        }

        return list;
    }

    /**
     * A null or empty array returns null, not an empty list, and this check runs before the
     * subclass test, so nothing is logged in that case.
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED_WARNING)
    protected static <T> List<T> getTypedListFromJsonArray(JSONArray jsonArray, Class clazz) throws JSONException, NoSuchMethodException,
            IllegalAccessException, InvocationTargetException, InstantiationException {
        List<T> list = null;

        if (jsonArray == null || jsonArray.length() < 1) {
            return null;
        }

        if (!BaseModel.class.isAssignableFrom(clazz)) {
            Groot.warn(clazz + SUBCLASS_WARNING);
        } else {
            list = new ArrayList<>(jsonArray.length());
            for (int i = 0; i < jsonArray.length(); i++) {
                T item = (T) clazz.getConstructor(JSONObject.class).newInstance(jsonArray.getJSONObject(i));
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Each jsonX reader returns its type's default (null, 0 or false) when json is null or the key
     * is absent or JSON null; a present value of the wrong type still throws JSONException from
     * the getter.
     */
    protected static String jsonString(JSONObject json, String key) throws JSONException {
        return json != null && json.has(key) && !json.isNull(key) ? json.getString(key) : null;
    }

    protected static int jsonInt(JSONObject json, String key) throws JSONException {
        return json != null && json.has(key) && !json.isNull(key) ? json.getInt(key) : 0;
    }

    protected static long jsonLong(JSONObject json, String key) throws JSONException {
        return json != null && json.has(key) && !json.isNull(key) ? json.getLong(key) : 0;
    }

    protected static double jsonDouble(JSONObject json, String key) throws JSONException {
        return json != null && json.has(key) && !json.isNull(key) ? json.getDouble(key) : 0;
    }

    protected static float jsonFloat(JSONObject json, String key) throws JSONException {
        // Reads as double and narrows, so precision is lost and values beyond float range become
        // infinity.
        return json != null && json.has(key) && !json.isNull(key) ? (float) json.getDouble(key) : 0;
    }

    protected static boolean jsonBoolean(JSONObject json, String key) throws JSONException {
        // Short-circuits to false before getBoolean is reached when the value is missing.
        return json != null && json.has(key) && !json.isNull(key) && json.getBoolean(key);
    }

    protected static JSONObject jsonObject(JSONObject json, String key) throws JSONException {
        return json != null && json.has(key) && !json.isNull(key) ? json.getJSONObject(key) : null;
    }

    protected static JSONArray jsonArray(JSONObject json, String key) throws JSONException {
        return json != null && json.has(key) && !json.isNull(key) ? json.getJSONArray(key) : null;
    }

    public static <T> Iterable<T> nullGuard(Iterable<T> iterable) {
        // Lets callers loop over a possibly null Iterable by substituting an empty immutable list.
        return iterable == null ? Collections.<T>emptyList() : iterable;
    }

    public static String nullGuard(String str) {
        return str == null ? "" : str;
    }

    /**
     * @return null if format is null or dateStr is null or empty, else returns the date.
     * @throws ParseException throws ParseException in case date is not in desired format.
     */
    public static Date nullGuard(DateFormat format, String dateStr) throws ParseException {
        // The empty string counts as absent, so getDateFromString never asks the format to parse
        // it.
        return format != null && dateStr != null && !dateStr.equals("") ? format.parse(dateStr) : null;
    }
}
