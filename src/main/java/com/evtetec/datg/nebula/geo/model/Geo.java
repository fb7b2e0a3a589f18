/*
 * Geo turns a JSON response into the user's location, network and time data, the list of
 * affiliates and the affiliate to use, and can be passed between Android components as a
 * Parcelable. The JSON constructor reads the "user", "server" and "affiliates" objects in that
 * order. It derives the status and time zone, and copies the user's sw-id into Guardians when it
 * differs. The private Parcel constructor and writeToParcel must handle the same fields in the
 * same order. equals and hashCode compare every field.
 */
package com.evtetec.datg.nebula.geo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.Guardians;

import java.text.DateFormat;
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

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Geo implements Parcelable {

    // Outcome of the check. It is PASSED or FAILED only when a "user" object was present, and
    // otherwise stays null, since no code here assigns UNKNOWN.
    public enum Status {
        UNKNOWN,
        FAILED,
        PASSED
    }

    private Status status;

    private boolean userAllowed;
    private String displayProfile;
    private String bandwidth;
    private String city;
    private String state;
    private String country;
    private String zipCode;
    // latitude and longitude are never read from JSON; they stay 0.0 until the setters or a Parcel
    // supply them.
    private double latitude;
    private double longitude;
    private String ipAddress;
    private String isp;
    private String proxy;
    private String userAgent;
    private String xff;
    private String swId;
    private String distributionChannel;
    private String audioLanguage;
    private Date serverTime;
    private Date localTime;
    // Built from the offset at the end of the user's time string, so it is a fixed-offset zone
    // with no daylight-saving rules.
    private TimeZone timeZone;
    // Keyed on affiliate ID in the order the JSON array listed them; null when the JSON has no
    // usable affiliate array.
    private LinkedHashMap<String, Affiliate> affiliates;
    // Never null after the JSON constructor finishes normally: it is either a real affiliate or
    // one built from an empty JSON object.
    private Affiliate currentAffiliate;
    private String defaultLanguage;
    private Error error;

    //region Keys
    private static final String KEY_USER = "user";
    private static final String KEY_AFFILIATES = "affiliates";
    private static final String KEY_AFFILIATE = "affiliate";
    private static final String KEY_ALLOWED = "allowed";
    private static final String KEY_DISPLAY_PROFILE = "displayProfile";
    private static final String KEY_BANDWIDTH = "bandwidth";
    private static final String KEY_CITY = "city";
    private static final String KEY_STATE = "state";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_ZIP_CODE = "zipcode";

    private static final String KEY_IP = "ip";
    private static final String KEY_ISP = "isp";
    private static final String KEY_PROXY = "proxy";
    private static final String KEY_XFF = "xff";
    private static final String KEY_SW_ID = "id";
    private static final String KEY_USER_AGENT = "useragent";
    private static final String KEY_TIME = "time";
    private static final String KEY_SERVER = "server";
    private static final String KEY_DISTRIBUTION_CHANNEL = "distributionChannel";
    private static final String KEY_DEFAULT_LANGUAGE = "defaultLanguage";
    private static final String KEY_ERROR = "error";
    private static final String KEY_AUDIO_LANGUAGE = "audioLanguage";
    //endregion

    public Geo(JSONObject json) {
        // Any JSONException or ParseException stops parsing at that point. Fields set before it
        // keep their values and later ones keep their defaults. For example, a bad user time
        // string leaves serverTime, affiliates and currentAffiliate null.
        try {
            // user information
            JSONObject user = JsonUtils.jsonObject(json, KEY_USER);
            // Locale.US keeps the English day and month names parseable whatever the device locale
            // is. The same format is reused below for the server time.
            DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

            if (user != null) {
                userAllowed = JsonUtils.jsonBoolean(user, KEY_ALLOWED);
                // status is tied directly to the "allowed" flag.
                status = userAllowed ? Status.PASSED : Status.FAILED;
                bandwidth = JsonUtils.jsonString(user, KEY_BANDWIDTH);
                city = JsonUtils.jsonString(user, KEY_CITY);
                state = JsonUtils.jsonString(user, KEY_STATE);
                country = JsonUtils.jsonString(user, KEY_COUNTRY);
                zipCode = JsonUtils.jsonString(user, KEY_ZIP_CODE);
                ipAddress = JsonUtils.jsonString(user, KEY_IP);
                isp = JsonUtils.jsonString(user, KEY_ISP);
                proxy = JsonUtils.jsonString(user, KEY_PROXY);
                userAgent = JsonUtils.jsonString(user, KEY_USER_AGENT);
                displayProfile = JsonUtils.jsonString(user, KEY_DISPLAY_PROFILE);
                defaultLanguage = JsonUtils.jsonString(user, KEY_DEFAULT_LANGUAGE);
                distributionChannel = JsonUtils.jsonString(user, KEY_DISTRIBUTION_CHANNEL);
                audioLanguage = JsonUtils.jsonString(user, KEY_AUDIO_LANGUAGE);

                // xff is nested: it is the "ip" value inside the user's "xff" object, not a plain
                // string.
                if (JsonUtils.jsonObject(user, KEY_XFF) != null) {
                    xff = JsonUtils.jsonString(JsonUtils.jsonObject(user, KEY_XFF), KEY_IP);
                }

                // sw-id
                swId = JsonUtils.jsonString(user, KEY_SW_ID);

                // store/override the sw-id with Guardians
                if (swId != null && !swId.equals(Guardians.getSwId())) {
                    // Only writes when the new value differs from the stored one, so an absent or
                    // unchanged sw-id leaves Guardians untouched.
                    Guardians.setSwId(swId);
                }

                String timeString = JsonUtils.jsonString(user, KEY_TIME);

                if (timeString != null) {
                    // DateFormat.parse reads from the start of the string and throws
                    // ParseException if the text does not fit the pattern. That jumps straight to
                    // the catch block.
                    localTime = dateFormat.parse(timeString);

                    // try to derive the time zone
                    int gmtOffsetIndex = timeString.lastIndexOf(' ') + 1;

                    // The zone comes from the text after the last space. For a trailing offset
                    // "-0500" the zone ID is "GMT-0500", which TimeZone accepts as a custom ID. An
                    // ID it does not recognise gives GMT. A string ending in a space fails this
                    // check and leaves timeZone null.
                    if (gmtOffsetIndex < timeString.length()) {
                        String offset = timeString.substring(gmtOffsetIndex);
                        timeZone = TimeZone.getTimeZone("GMT" + offset);
                    }
                }

                JSONObject errorObject = JsonUtils.jsonObject(user, KEY_ERROR);

                if (errorObject != null) {
                    error = new Error(errorObject);
                }
            }


            // server information
            JSONObject server = JsonUtils.jsonObject(json, KEY_SERVER);

            // Server time is read even when the user object was absent. Only the result of the
            // lookup is guarded, not the server object itself.
            String serverTimeString = JsonUtils.jsonString(server, KEY_TIME);

            if (serverTimeString != null) {
                serverTime = dateFormat.parse(serverTimeString);
            }

            // affiliates
            JSONObject affiliates = JsonUtils.jsonObject(json, KEY_AFFILIATES);

            // optJSONArray gives null when the affiliates object lacks an "affiliate" array, which
            // leaves the affiliate map unset and the current affiliate at its default.
            if (affiliates != null && affiliates.length() >= 1) {
                JSONArray affiliateArray = affiliates.optJSONArray(KEY_AFFILIATE);

                if (affiliateArray != null) {
                    // The array length is only a capacity hint. Entries without an ID are skipped,
                    // so the map can end up smaller.
                    LinkedHashMap<String, Affiliate> affiliateMap = new LinkedHashMap<>(affiliateArray.length());

                    for (int i = 0; i < affiliateArray.length(); i++) {
                        Affiliate affiliate = new Affiliate(affiliateArray.getJSONObject(i));
                        String id = affiliate.getId();

                        if (id != null) {
                            // With duplicate IDs the later affiliate replaces the earlier one but
                            // keeps the earlier position, because LinkedHashMap does not reorder
                            // on re-insertion.
                            affiliateMap.put(id, affiliate);
                        }
                    }

                    // Assigned only after the whole array is read. If getJSONObject throws
                    // partway, the map stays null rather than half filled.
                    this.affiliates = affiliateMap;
                }
            }

            // default affiliate
            currentAffiliate = new Affiliate(new JSONObject());

            // The choice falls back to the first map entry, then moves to the first entry whose
            // channel is available. For the order A (unavailable), B (available), C (available)
            // the result is B. If none is available the result is A.
            if (this.affiliates != null && this.affiliates.size() > 0) {
                currentAffiliate = this.affiliates.values().iterator().next();

                // set the current affiliate to the first one whose channel is available...
                for (Affiliate affiliate : this.affiliates.values()) {
                    if (affiliate.isChannelAvailable()) {
                        currentAffiliate = affiliate;
                        break;
                    }
                }
            }
        } catch (JSONException | ParseException e) {
            Groot.error("Error parsing Geo: " + e.getMessage());
        }
    }

    /**
     * Converts an array list of affiliate objects into a LinkedHashMap keyed on each affiliate's
     * unique ID.
     *
     * @param affiliateArray an array list of affiliate objects.
     * @return a LinkedHashMap of affiliates keyed on each affiliate's unique ID.
     */
    private LinkedHashMap<String, Affiliate> toLinkedHashMap(ArrayList<Affiliate> affiliateArray) {
        // A null ID becomes the null key, which LinkedHashMap allows. A later duplicate replaces
        // the earlier value in its original position.
        LinkedHashMap<String, Affiliate> map = new LinkedHashMap<>();

        for (Affiliate affiliate : affiliateArray) {
            map.put(affiliate.getId(), affiliate);
        }

        return map;
    }

    @SuppressWarnings("unchecked")
    private Geo(Parcel in) {
        // Reads the affiliates in the order writeToParcel listed them, so the rebuilt map keeps
        // their order. A null map was written as an empty list and comes back as an empty map, not
        // null.
        ArrayList<Affiliate> affiliateArray = new ArrayList<>();
        in.readList(affiliateArray, Affiliate.class.getClassLoader());
        affiliates = toLinkedHashMap(affiliateArray);
        // Each read must match writeToParcel's write in type and position. Adding or reordering a
        // field in one method without the other would shift every later read.
        status = ParcelUtils.readParcelEnum(in, Status.class);
        userAllowed = in.readInt() != 0;
        bandwidth = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        zipCode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        ipAddress = in.readString();
        isp = in.readString();
        proxy = in.readString();
        userAgent = in.readString();
        xff = in.readString();
        swId = in.readString();
        displayProfile = in.readString();
        defaultLanguage = in.readString();
        distributionChannel = in.readString();
        audioLanguage = in.readString();
        long serverTime = in.readLong();
        // -1 is the marker writeToParcel uses for a missing date, so it is read back as null.
        this.serverTime = serverTime == -1 ? null : new Date(serverTime);
        long localTime = in.readLong();
        this.localTime = localTime == -1 ? null : new Date(localTime);
        String zoneId = in.readString();
        // The writer stores the zone's ID or a marker string when there is no zone. That marker is
        // read back as null.
        timeZone = zoneId.equals("") ? null : TimeZone.getTimeZone(zoneId);
        currentAffiliate = ParcelUtils.readParcelParcelable(in, Affiliate.class);
        error = ParcelUtils.readParcelParcelable(in, Error.class);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the map's values are written. Their IDs are read back from each affiliate by
        // toLinkedHashMap instead of being stored separately.
        dest.writeList(affiliates != null ? new ArrayList<>(affiliates.values()) : new ArrayList<Affiliate>());
        ParcelUtils.writeParcelEnum(dest, status);
        dest.writeInt(userAllowed ? 1 : 0);
        dest.writeString(bandwidth);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(zipCode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(ipAddress);
        dest.writeString(isp);
        dest.writeString(proxy);
        dest.writeString(userAgent);
        dest.writeString(xff);
        dest.writeString(swId);
        dest.writeString(displayProfile);
        dest.writeString(defaultLanguage);
        dest.writeString(distributionChannel);
        dest.writeString(audioLanguage);
        // Dates are written as epoch milliseconds, with -1 standing for null.
        dest.writeLong(serverTime != null ? serverTime.getTime() : -1);
        dest.writeLong(localTime != null ? localTime.getTime() : -1);
        dest.writeString(timeZone != null ? timeZone.getID() : "");
        // The current affiliate is written separately from the list, so after a round trip it is a
        // separate object rather than one of the map's values.
        ParcelUtils.writeParcelParcelable(dest, currentAffiliate, flags);
        ParcelUtils.writeParcelParcelable(dest, error, flags);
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
                ", isp='" + isp + '\'' +
                ", proxy='" + proxy + '\'' +
                ", userAgent='" + userAgent + '\'' +
                ", xff='" + xff + '\'' +
                ", swId='" + swId + '\'' +
                ", displayProfile='" + displayProfile + '\'' +
                ", defaultLanguage='" + defaultLanguage + '\'' +
                ", distributionChannel='" + distributionChannel + '\'' +
                ", serverTime=" + serverTime +
                ", localTime=" + localTime +
                ", timeZone=" + timeZone +
                ", currentAffiliate=" + currentAffiliate +
                ", error=" + error +
                ", audioLanguage=" + audioLanguage +
                '}';
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Geo geo = (Geo) o;

        if (userAllowed != geo.userAllowed) return false;
        // Double.compare is used instead of ==, so two NaN values count as equal and 0.0 differs
        // from -0.0. This matches the doubleToLongBits hashing below.
        if (Double.compare(geo.latitude, latitude) != 0) return false;
        if (Double.compare(geo.longitude, longitude) != 0) return false;
        // Each reference field follows the same pattern: equal when both are null, or when both
        // are non-null and equals agrees. Map equality ignores entry order.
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
        if (isp != null ? !isp.equals(geo.isp) : geo.isp != null) return false;
        if (proxy != null ? !proxy.equals(geo.proxy) : geo.proxy != null) return false;
        if (userAgent != null ? !userAgent.equals(geo.userAgent) : geo.userAgent != null)
            return false;
        if (xff != null ? !xff.equals(geo.xff) : geo.xff != null) return false;
        if (swId != null ? !swId.equals(geo.swId) : geo.swId != null) return false;
        if (displayProfile != null ? !displayProfile.equals(geo.displayProfile) : geo.displayProfile != null)
            return false;
        if (defaultLanguage != null ? !defaultLanguage.equals(geo.defaultLanguage) : geo.defaultLanguage != null)
            return false;
        if (distributionChannel != null ? !distributionChannel.equals(geo.distributionChannel) : geo.distributionChannel != null)
            return false;
        if (audioLanguage != null ? !audioLanguage.equals(geo.audioLanguage) : geo.audioLanguage != null)
            return false;
        if (serverTime != null ? !serverTime.equals(geo.serverTime) : geo.serverTime != null)
            return false;
        if (localTime != null ? !localTime.equals(geo.localTime) : geo.localTime != null)
            return false;
        if (timeZone != null ? !timeZone.equals(geo.timeZone) : geo.timeZone != null) return false;
        if (currentAffiliate != null ? !currentAffiliate.equals(geo.currentAffiliate) : geo.currentAffiliate != null)
            return false;
        return error != null ? error.equals(geo.error) : geo.error == null;

    }

    @SuppressWarnings("NumericOverflow")
    @Override
    public int hashCode() {
        int result;
        long temp;
        // Every field compared in equals feeds the hash, each step multiplying by 31 and adding
        // the field's hash or 0 for null. Equal Geo objects therefore always hash the same.
        result = affiliates != null ? affiliates.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (userAllowed ? 1 : 0);
        result = 31 * result + (bandwidth != null ? bandwidth.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        temp = Double.doubleToLongBits(latitude);
        // Folds the 64-bit pattern of the double into an int by XOR-ing its high and low halves,
        // as Double.hashCode does.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (ipAddress != null ? ipAddress.hashCode() : 0);
        result = 31 * result + (isp != null ? isp.hashCode() : 0);
        result = 31 * result + (proxy != null ? proxy.hashCode() : 0);
        result = 31 * result + (userAgent != null ? userAgent.hashCode() : 0);
        result = 31 * result + (xff != null ? xff.hashCode() : 0);
        result = 31 * result + (swId != null ? swId.hashCode() : 0);
        result = 31 * result + (displayProfile != null ? displayProfile.hashCode() : 0);
        result = 31 * result + (defaultLanguage != null ? defaultLanguage.hashCode() : 0);
        result = 31 * result + (distributionChannel != null ? distributionChannel.hashCode() : 0);
        result = 31 * result + (audioLanguage != null ? audioLanguage.hashCode() : 0);
        result = 31 * result + (serverTime != null ? serverTime.hashCode() : 0);
        result = 31 * result + (localTime != null ? localTime.hashCode() : 0);
        result = 31 * result + (timeZone != null ? timeZone.hashCode() : 0);
        result = 31 * result + (currentAffiliate != null ? currentAffiliate.hashCode() : 0);
        result = 31 * result + (error != null ? error.hashCode() : 0);
        return result;
    }

    public Map<String, Affiliate> getAffiliates() {
        // Returns the internal map itself, so changes made by the caller also change this Geo.
        return affiliates;
    }

    public String getAudioLanguage() {
        return audioLanguage;
    }

    public String getBandwidth() {
        return bandwidth;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public Affiliate getCurrentAffiliate() {
        return currentAffiliate;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public String getDisplayProfile() {
        return displayProfile;
    }

    public String getDistributionChannel() {
        return distributionChannel;
    }

    public Error getError() {
        return error;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getIsp() {
        return isp;
    }

    // The primitive field is boxed on return, so this never yields null.
    public Double getLatitude() {
        return latitude;
    }

    public Date getLocalTime() {
        return localTime;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getProxy() {
        return proxy;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public String getState() {
        return state;
    }

    public Status getStatus() {
        return status;
    }

    public String getSwId() {
        return swId;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getXff() {
        return xff;
    }

    public String getZipCode() {
        return zipCode;
    }



    public boolean isUserAllowed() {
        return userAllowed;
    }

    // Gives the same answer as isUserAllowed, so a missing or failed user section counts as not
    // valid.
    public boolean isValid() {
        return userAllowed;
    }

    // The Double is unboxed on assignment, so passing null throws NullPointerException.
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
    
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    // The Parcelable framework uses this factory to rebuild Geo objects and arrays of them from a
    // Parcel. It delegates to the private Parcel constructor.
    public static final Creator<Geo> CREATOR = new Creator<Geo>() {
        @Override
        public Geo createFromParcel(Parcel source) {
            return new Geo(source);
        }

        @Override
        public Geo[] newArray(int size) {
            return new Geo[size];
        }
    };
}
