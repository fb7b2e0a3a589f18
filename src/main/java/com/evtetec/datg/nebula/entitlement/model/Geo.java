package com.evtetec.datg.nebula.entitlement.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Geo result parsed from a JSON response with "user", "server" and "affiliates" objects, and
 * passed between Android components as a Parcelable. Fields left unset by the JSON stay null,
 * false or 0.
 */
public class Geo implements Parcelable {

    /**
     * UNKNOWN is never assigned in the shown code; the JSON constructor sets only PASSED or
     * FAILED, and only when a "user" object is present, otherwise status stays null.
     */
    public enum Status {
        UNKNOWN,
        FAILED,
        PASSED
    }

    private static final String KEY_AFFILIATES = "affiliates";
    private static final String KEY_AFFILIATE = "affiliate";
    private static final String KEY_ALLOWED = "allowed";
    private static final String KEY_BANDWIDTH = "bandwidth";
    private static final String KEY_CITY = "city";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_SERVER = "server";
    private static final String KEY_XFF = "xff";
    private static final String KEY_TIME = "time";
    private static final String KEY_PROXY = "proxy";
    private static final String KEY_IP = "ip";
    private static final String KEY_ZIP_CODE = "zipcode";
    private static final String KEY_STATE = "state";
    private static final String KEY_USER = "user";
    private static final String KEY_SW_ID = "id";
    private static final String KEY_USER_AGENT = "useragent";

    private LinkedHashMap<String, Affiliate> affiliates;
    private Status status;
    private boolean userAllowed;
    private String bandwidth;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    private double latitude;
    private double longitude;
    private String ipAddress;
    private String proxy;
    private String userAgent;
    private String xff;
    private String swId;
    private Date serverTime;
    private Date localTime;
    private TimeZone timeZone;

    private Affiliate currentAffiliate;

    /**
     * Rebuilds the id-keyed map after unparceling. Iteration order follows the list order, so the
     * first affiliate stays first. A later affiliate with the same id replaces the earlier value
     * but keeps the earlier key position.
     */
    private LinkedHashMap<String, Affiliate> toLinkedHashMap(ArrayList<Affiliate> affiliates) {
        LinkedHashMap<String, Affiliate> result = new LinkedHashMap<>();
        for(Affiliate affiliate : affiliates) {
            result.put(affiliate.getId(), affiliate);
        }

        return result;
    }

    /**
     * Compares two {@link Geo} objects.
     *
     * @param o - Object to compare.
     * @return <code>true</code> if the objects are equal, false otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Geo)) return false;

        Geo geo = (Geo) o;

        if (userAllowed != geo.userAllowed) return false;
        if (Double.compare(geo.latitude, latitude) != 0) return false;
        if (Double.compare(geo.longitude, longitude) != 0) return false;
        // LinkedHashMap equality ignores insertion order, so two Geos with the same affiliates in
        // a different order compare equal even though their currentAffiliate may differ (that
        // field is compared separately below).
        if (affiliates != null ? !affiliates.equals(geo.affiliates) : geo.affiliates != null)
            return false;
        if (status != geo.status) return false;
        if (bandwidth != null ? !bandwidth.equals(geo.bandwidth) : geo.bandwidth != null)
            return false;
        if (city != null ? !city.equals(geo.city) : geo.city != null) return false;
        if (state != null ? !state.equals(geo.state) : geo.state != null) return false;
        if (country != null ? !country.equals(geo.country) : geo.country != null) return false;
        if (zipCode != null ? !zipCode.equals(geo.zipCode) : geo.zipCode != null) return false;
        if (ipAddress != null ? !ipAddress.equals(geo.ipAddress) : geo.ipAddress != null)
            return false;
        if (proxy != null ? !proxy.equals(geo.proxy) : geo.proxy != null) return false;
        if (userAgent != null ? !userAgent.equals(geo.userAgent) : geo.userAgent != null)
            return false;
        if (xff != null ? !xff.equals(geo.xff) : geo.xff != null) return false;
        if (swId != null ? !swId.equals(geo.swId) : geo.swId != null) return false;
        if (serverTime != null ? !serverTime.equals(geo.serverTime) : geo.serverTime != null)
            return false;
        if (localTime != null ? !localTime.equals(geo.localTime) : geo.localTime != null)
            return false;
        if (timeZone != null ? !timeZone.equals(geo.timeZone) : geo.timeZone != null) return false;
        return currentAffiliate != null ? currentAffiliate.equals(geo.currentAffiliate) : geo.currentAffiliate == null;

    }

    /**
     * Gets the unique hash for this object using its fields.
     *
     * @return An integer containing the hash code.
     */
    @Override
    public int hashCode() {
        int result = affiliates != null ? affiliates.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (userAllowed ? 1 : 0);
        result = 31 * result + (bandwidth != null ? bandwidth.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        // Doubles are hashed through their bit pattern, matching the Double.compare checks in
        // equals, so 0.0 and -0.0 hash differently just as they compare unequal.
        long temp;
        temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (ipAddress != null ? ipAddress.hashCode() : 0);
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (xff != null ? xff.hashCode() : 0);
        result = 31 * result + (swId != null ? swId.hashCode() : 0);
        result = 31 * result + (serverTime != null ? serverTime.hashCode() : 0);
        result = 31 * result + (localTime != null ? localTime.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (currentAffiliate != null ? currentAffiliate.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null map is written as an empty list, so after a round trip affiliates is an empty map
        // rather than null. equals then treats the copy as different from the original.
        dest.writeList(affiliates != null ? new ArrayList<>(affiliates.values()) : new ArrayList<Affiliate>());
        ParcelUtils.writeParcelEnum(dest, status);
        dest.writeByte((byte) (userAllowed ? 1 : 0));
        dest.writeString(bandwidth);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(zipCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(ipAddress);
        dest.writeString(proxy);
        dest.writeString(userAgent);
        dest.writeString(xff);
        dest.writeString(swId);
        // -1 is the null marker for both dates. A Date exactly one millisecond before the epoch
        // would also be read back as null.
        dest.writeLong(((serverTime != null) ? serverTime.getTime() : -1));
        dest.writeLong(((localTime != null) ? localTime.getTime() : -1));
        // An empty string marks a null time zone; the Parcel constructor maps it back to null.
        dest.writeString(((timeZone != null) ? timeZone.getID() : ""));
        // Must stay the last write: the Parcel constructor reads fields in exactly this order, and
        // any reordering or added field must be mirrored there.
        ParcelUtils.writeParcelParcelable(dest, currentAffiliate, flags);
    }

    /**
     * Constructs an instance of Geo from a JSONObject
     *
     * @param json - JSONObject with properties for the Geo
     */
    public Geo(JSONObject json) {
        // Any JSONException or ParseException aborts the rest of parsing and is only logged.
        // Fields set before the failure keep their values, later ones stay at defaults, and
        // currentAffiliate may stay null if the failure happens before it is set.
        try {
            JSONObject user = JsonUtils.jsonObject(json, KEY_USER);
            // Expects RFC 1123 style text, for example "Tue, 05 Mar 2019 14:30:00 -0500".
            // Locale.US keeps day and month names parsing in English regardless of the device
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
            if (user != null) {
                userAllowed = JsonUtils.jsonBoolean(user, KEY_ALLOWED);
                // Status is derived only from "allowed"; a missing value gives whatever
                // JsonUtils.jsonBoolean returns for an absent key.
                status = userAllowed ? Status.PASSED : Status.FAILED;
                bandwidth = JsonUtils.jsonString(user, KEY_BANDWIDTH);
                city = JsonUtils.jsonString(user, KEY_CITY);
                state = JsonUtils.jsonString(user, KEY_STATE);
                country = JsonUtils.jsonString(user, KEY_COUNTRY);
                zipCode = JsonUtils.jsonString(user, KEY_ZIP_CODE);
                ipAddress = JsonUtils.jsonString(user, KEY_IP);
                proxy = JsonUtils.jsonString(user, KEY_PROXY);
                userAgent = JsonUtils.jsonString(user, KEY_USER_AGENT);
                if (user.optJSONObject(KEY_XFF) != null) {
                    xff = JsonUtils.jsonString(user.optJSONObject(KEY_XFF), KEY_IP);
                }
                swId = JsonUtils.jsonString(user, KEY_SW_ID);
                String time = JsonUtils.jsonString(user, KEY_TIME);
                if (time != null) {
                    // Parsing turns the text into an absolute instant; the offset is kept
                    // separately in timeZone because Date carries no zone.
                    localTime = dateFormat.parse(time);

                    // The last space-separated token is the UTC offset, e.g. "-0500"
                    int spaceIndex = time.lastIndexOf(' ') + 1;
                    if (spaceIndex < time.length()) {
                        timeZone = TimeZone.getTimeZone("GMT" + time.substring(spaceIndex));
                    }
                }
            }

            JSONObject server = JsonUtils.jsonObject(json, KEY_SERVER);
            if (server != null) {
                String time = JsonUtils.jsonString(server, KEY_TIME);
                // If "server" has no "time", serverTime stays null.
                if (time != null) {
                    serverTime = dateFormat.parse(time);
                }
            }

            JSONObject affiliatesJson = JsonUtils.jsonObject(json, KEY_AFFILIATES);
            // optJSONArray returns null when "affiliate" is missing or not an array; affiliates
            // then stays null.
            if (affiliatesJson != null && affiliatesJson.length() >= 1) {
                JSONArray affiliatesArray = affiliatesJson.optJSONArray(KEY_AFFILIATE);
                if(affiliatesArray != null) {

                    LinkedHashMap<String, Affiliate> newAffiliates = new LinkedHashMap<>(affiliatesArray.length());

                    for (int i = 0; i < affiliatesArray.length(); i++) {
                        Affiliate affiliate = new Affiliate(affiliatesArray.getJSONObject(i));
                        String id = affiliate.getId();
                        // Affiliates without an id are dropped. Duplicate ids keep the last
                        // entry's value at the first entry's position.
                        if ( id != null ) {
                            newAffiliates.put(id, affiliate);
                        }
                    }

                    affiliates = newAffiliates;
                }
            }

            // currentAffiliate defaults to an empty Affiliate rather than null. It is replaced by
            // the first affiliate in JSON order when any were parsed.
            currentAffiliate = new Affiliate(new JSONObject());
            if(affiliates != null && affiliates.size() > 0) {
                currentAffiliate = affiliates.values().iterator().next();
            }
        } catch (JSONException | ParseException e) {
            Groot.error("Error parsing Geo: " + e.getMessage());
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a mismatch corrupts every
     * following field.
     */
    private Geo(Parcel in) {
        ArrayList<Affiliate> affiliatesTemp = new ArrayList<>();
        in.readList(affiliatesTemp, Affiliate.class.getClassLoader());
        affiliates = toLinkedHashMap(affiliatesTemp);

        status = ParcelUtils.readParcelEnum(in, Status.class);
        userAllowed = in.readByte() != 0;
        bandwidth = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        zipCode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        ipAddress = in.readString();
        proxy = in.readString();
        userAgent = in.readString();
        xff = in.readString();
        swId = in.readString();
        long tempServerTime = in.readLong();
        serverTime = tempServerTime == -1 ? null : new Date(tempServerTime);
        long tempLocalTime = in.readLong();
        localTime = tempLocalTime == -1 ? null : new Date(tempLocalTime);
        String timeZoneString = in.readString();
        // Throws if the parcel holds a null string here; writeToParcel always writes a non-null ID
        // or "".
        timeZone = !timeZoneString.equals("") ? TimeZone.getTimeZone(timeZoneString) : null;

        currentAffiliate = ParcelUtils.readParcelParcelable(in, Affiliate.class);
    }

    public static final Parcelable.Creator<Geo> CREATOR = new Parcelable.Creator<Geo>() {
        @Override
        public Geo createFromParcel(Parcel source) {
            return new Geo(source);
        }

        @Override
        public Geo[] newArray(int size) {
            return new Geo[size];
        }
    };

    /**
     * Determines if the user can access content based off their affiliate's broadcast channels/ areas.
     *
     * @return {@link Boolean} - True if the user can access broadcast-restricted content, otherwise false.
     */
    public boolean isUserAllowed() {
        return userAllowed;
    }

    /**
     * Determines if the user can access content based off their geo-status.
     *
     * @return {@link Boolean} - True if the user can access geo-restricted content, otherwise false.
     */
    public boolean isValid() {
        // Returns the same flag as isUserAllowed; both reflect only the "allowed" value.
        return userAllowed;
    }

    /**
     * Get a list of {@link Affiliate}s associated with the user. These affiliates are each determined by the user's broadcast channel/area.
     *
     * @return {@link Map} - A collection of all {@link Affiliate}s associated with the user.
     */
    public Map<String, Affiliate> getAffiliates() {
        // Returns the internal map itself, so callers' changes alter this Geo and its equality and
        // hash. It is null if the JSON had no usable affiliates.
        return affiliates;
    }

    /**
     * This method returns the bitrate of the user.  Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String Bitrate} - Bitrate of user device
     */
    public String getBandwidth() {
        return bandwidth;
    }

    /**
     * This method returns to city of the user. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String city} - City of user.
     */
    public String getCity() {
        return city;
    }

    /**
     * This method returns user's country. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - Country of user.
     */
    public String getCountry() {
        return country;
    }

    /**
     * This method returns the current {@link Affiliate} of the user. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link Affiliate Affiliate} - Current Affiliate of user.
     */
    public Affiliate getCurrentAffiliate() {
        return currentAffiliate;
    }

    /**
     * This method returns the ip address of the user. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - ip address of user.
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * This method returns the user{@link android.location.Location} latitude. 0 indicates it hasn't been set during the Geo call.
     *
     * @return {@link Double latitude} - Latitude of user.
     */
    public Double getLatitude() {
        // Autoboxed from the primitive field, so this never returns null; 0.0 means unset.
        return latitude;
    }

    /**
     * This method returns the {@link Date}, adjusted to the user's {@link TimeZone}. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link Date} - Date of user.
     */
    public Date getLocalTime() {
        return localTime;
    }

    /**
     * This method returns the user {@link android.location.Location} longitude. 0 indicates it hasn't been set during the Geo call.
     *
     * @return {@link Double longitude} - Longitude of user.
     */
    public Double getLongitude() {
        return longitude;
    }

    /**
     * This method returns the proxy connection type. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - Proxy connection of user.
     */
    public String getProxy() {
        return proxy;
    }

    /**
     *  This method returns the server date. Null indicates it hasn't been set during the Geo call. */
    public Date getServerTime() {
        return serverTime;
    }

    /**
     * This method returns the user {@link java.util.Locale} state. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - State of user.
     */
    public String getState() {
        return state;
    }

    /**
     * This method returns the {@link Status} of the user.
     *
     * @return {@link Status} - Status of user.
     */
    public Status getStatus() {
        return status;
    }

    /**
     * This method returns the SWID of the user. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - SWID of user.
     */
    public String getSwId() {
        return swId;
    }

    /**
     * This method returns the device's {@link TimeZone} of the user.
     *
     * @return {@link TimeZone}
     */
    public TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * This method returns the device's user agent of the user. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - User Agent of user.
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * This method returns the device's xff. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - The the original header put into a service request by proxy services.
     */
    public String getXff() {
        return xff;
    }

    /**
     * This method returns the user zip code. Null indicates it hasn't been set during the Geo call.
     *
     * @return {@link String} - zip code of user.
     */
    public String getZipCode() {
        return zipCode;
    }

    /**
     * This method sets the user {@link android.location.Location} latitude.
     *
     * @param latitude - Geographic coordinates that specify the north–south position of a point
     *                 on the Earth's surface.
     */
    public void setLatitude(Double latitude) {
        // Unboxing throws NullPointerException if null is passed.
        this.latitude = latitude;
    }

    /**
     * This method sets the user {@link android.location.Location} longitude.
     *
     * @param longitude - Geographic coordinates that specify the east-west position of a point
     *                  on the Earth's surface.
     */
    public void setLongitude(Double longitude) {
        // Unboxing throws NullPointerException if null is passed.
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "Geo{" +
                "affiliates=" + affiliates +
                ", status=" + status +
                ", userAllowed=" + userAllowed +
                ", bandwidth='" + bandwidth + '\'' +
                ", city='" + city + '\'' +
                ", state='" + state + '\'' +
                ", country='" + country + '\'' +
                ", zipCode='" + zipCode + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", ipAddress='" + ipAddress + '\'' +
                ", proxy='" + proxy + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", xff='" + xff + '\'' +
                ", swId='" + swId + '\'' +
                ", serverTime=" + serverTime +
                ", localTime=" + localTime +
                ", timeZone=" + timeZone +
                ", currentAffiliate=" + currentAffiliate +
                '}';
    }
}
