/*
 * Holds the request parameters for the personalization profile web services: the profile, show,
 * video, device and account fields, plus the Operation that picks the service. The same object
 * yields three outputs. getUrlMapping fills URL placeholders, hasValidParams checks the fields the
 * chosen operation needs, and toJson builds the request body for that operation. Instances are
 * made through Builder or the single-id constructor, then given an Operation with setOperation,
 * since Builder has no operation step. The object can be passed through a Parcel, which
 * writeToParcel and the Parcel constructor encode in one fixed field order.
 */
package com.evtetec.datg.nebula.profile.param;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.groot.InstrumentationCode.Element;
import com.evtetec.datg.nebula.config.Guardians;
import com.evtetec.datg.nebula.config.model.BaseParams;
import com.evtetec.datg.nebula.profile.model.Device;
import com.evtetec.datg.nebula.profile.model.Mvpd;
import com.evtetec.datg.nebula.profile.model.UserProfileElement;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseParams, which supplies the headers map written first to the Parcel and the base
 * state folded into equals and hashCode through super.
 */
public class ProfileParams extends BaseParams implements Parcelable {
    /**
     * Parcelable factory the platform uses to rebuild instances; createFromParcel hands the whole
     * Parcel to the private constructor, which reads fields back in the order writeToParcel wrote
     * them.
     */
    public static final Creator CREATOR = new Creator<ProfileParams>() {
        public ProfileParams createFromParcel(Parcel in) {
            return new ProfileParams(in);
        }

        public ProfileParams[] newArray(int size) {
            return new ProfileParams[size];
        }
    };

    /**
     * Day-precision pattern shared by the %BIRTHDATE% URL value and the birthdate JSON field, so
     * both carry the same four-digit year, two-digit month and two-digit day joined by hyphens;
     * each instance holds its own formatter.
     */
    private final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * JSON body keys used by toJson; each operation writes only its own subset of them.
     */
    private static final String KEY_GROUP = "group";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_ELEMENTS = "elements";
    private static final String KEY_DEFAULT = "default";
    private static final String KEY_BIRTHDATE = "birthdate";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_MVPD = "mvpd";
    private static final String KEY_TYPE = "type";
    private static final String KEY_PARENT_ID = "parentId";
    private static final String KEY_IS_COMPLETE = "isCompleted";
    private static final String KEY_PROGRESS = "progress";
    private static final String KEY_INCLUDE_ALL = "includeall";

    /**
     * Each constant pairs a web service key, used to pick the endpoint, with the instrumentation
     * Element reported for that call.
     */
    public enum Operation {
        ANONYMOUS_BIND("personalization-bind-anonymous", Element.ANONYMOUS_BIND),
        CREATE_PROFILE("personalization-create-profile", Element.CREATE_PROFILE),
        GET_PROFILES("personalization-get-profiles", Element.GET_PROFILES),
        EDIT_PROFILE("personalization-edit-profile", Element.EDIT_PROFILE),
        DELETE_PROFILE("personalization-delete-profile", Element.DELETE_PROFILE),
        BIND_PROFILE("personalization-bind-profile", Element.BIND_PROFILE),
        VALIDATOR("personalization-validator", Element.VALIDATOR),
        MVPD_BIND("personalization-mvpd-bind", Element.TOOLBOX_USER),
        MVPD_DELETE("personalization-mvpd-delete", Element.TOOLBOX_LOGOUT),
        DEVICE_BIND("personalization-device-bind", Element.DEVICE_BIND),
        VALIDATE_DEVICE("personalization-device-validate", Element.VALIDATE_DEVICE),
        RESET_PIN("personalization-pin-reset", Element.RESET_PIN_REQUEST),

        GET_HISTORY("personalization-history-get", Element.HISTORY_LIST_REQUEST),
        CLEAR_HISTORY("personalization-history-clear", Element.CLEAR_HISTORY),
        GET_VIDEO_PROGRESS("personalization-get-video-history", Element.VIDEO_HISTORY_REQUEST),
        ADD_VIDEO_TO_HISTORY("personalization-history-add-video", Element.ADD_VIDEO_TO_HISTORY),
        REMOVE_VIDEO_FROM_HISTORY("personalization-history-delete-video", Element.DELETE_VIDEO_FROM_HISTORY),

        GET_FAVORITES("personalization-favorites-get", Element.FAVORITES_REQUEST),
        ADD_FAVORITE_SHOW("personalization-favorites-add-show", Element.ADD_FAVORITE_SHOW),
        /**
         * Shares its Element with ADD_FAVORITE_SHOW, so both single and bulk favourite adds report
         * under the same instrumentation element.
         */
        ADD_FAVORITE_SHOWS("personalization-favorites-add-shows", Element.ADD_FAVORITE_SHOW),
        REMOVE_FAVORITE_SHOW("personalization-favorites-delete-show", Element.DELETE_FAVORITE_SHOW),
        CLEAR_FAVORITES("personalization-favorites-clear", Element.CLEAR_FAVORITES),

        GET_WATCHLIST("personalization-watchlist-get", Element.WATCHLIST_REQUEST),
        ADD_VIDEO_TO_WATCHLIST("personalization-watchlist-add-video", Element.ADD_VIDEO_TO_WATCHLIST),
        REMOVE_VIDEO_FROM_WATCHLIST("personalization-watchlist-delete-video", Element.DELETE_VIDEO_FROM_WATCHLIST),

        ADD_TO_SEARCH_HISTORY("personalization-searchhistory-add", Element.ADD_TO_SEARCH_HISTORY),
        CLEAR_SEARCH_HISTORY("personalization-searchhistory-delete", Element.DELETE_SEARCH_HISTORY),

        ADD_TO_PREFERENCES("personalization-userpreference-add", Element.ADD_TO_PREFERENCES),

        /**
         * GET_PREFERENCE and GET_PREFERENCE_LIST use the same web service key and differ only in
         * the Element they report.
         */
        GET_PREFERENCE("personalization-userpreference-list-get", Element.PREFERENCE_REQUEST),
        GET_PREFERENCE_LIST("personalization-userpreference-list-get", Element.PREFERENCE_LIST_REQUEST),

        GET_USER_POINTS_EARNED_YESTERDAY("personalization-rewards-yesterday-tokens", Element.USER_POINTS_EARNED_YESTERDAY_REQUEST);

        /**
         * Public, non-final fields read directly by callers; each constant's pair is set once by
         * the enum constructor.
         */
        public String webserviceKey;
        public Element element;

        Operation(String webserviceKey, Element element) {
            this.webserviceKey = webserviceKey;
            this.element = element;
        }
    }

    /**
     * Every operation needs profileId; it also fills the %SWID% placeholder and is the value
     * behind the deprecated SwId accessors.
     */
    private String profileId;
    private String showId;
    private String videoId;
    private String searchTerm;
    private String brandId;
    private String deviceId;
    private String profileDeviceId;

    /**
     * Progress fields sent only in the ADD_VIDEO_TO_HISTORY body; hasValidParams rejects a
     * negative progress for that operation.
     */
    private boolean isComplete;
    private int progress;
    private String parentId;
    /**
     * Element type written as the type string in the bodies for history, favourite, watchlist and
     * search-history adds.
     */
    private UserProfileElement.Type type;

    /**
     * Chooses both the validation rules and the JSON body shape; null makes hasValidParams return
     * false.
     */
    private Operation operation;

    private String group;
    private String username;
    private String avatar;
    /**
     * Favourite elements serialized one by one into the elements array for ADD_FAVORITE_SHOWS.
     */
    private List<UserProfileElement> elements;
    private boolean isDefault;
    private Date birthdate;
    private String offset;
    private Mvpd mvpd;
    private Device device;
    /**
     * Boxed so it can be unset; for GET_PROFILES it is passed to JSONObject.put, where a null
     * value leaves the key out.
     */
    private Boolean includeAll;
    private String locale;

    /**
     * Compares the base state through super and then every field, so any field added to the class
     * must also be added here, to hashCode, to both Parcel methods and to the Builder.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base-class fields must match before the local fields are checked.
        if (!super.equals(o)) return false;

        ProfileParams that = (ProfileParams) o;

        // Primitive fields are compared first because they are cheap; reference fields use the
        // null-safe pattern, where two nulls count as equal.
        if (isComplete != that.isComplete) return false;
        if (progress != that.progress) return false;
        if (parentId != null ? !parentId.equals(that.parentId) : that.parentId != null) return false;
        if (isDefault != that.isDefault) return false;
        return (profileId != null ? profileId.equals(that.profileId) : that.profileId == null) &&
                (showId != null ? showId.equals(that.showId) : that.showId == null) &&
                (videoId != null ? videoId.equals(that.videoId) : that.videoId == null) &&
                (searchTerm != null ? searchTerm.equals(that.searchTerm) : that.searchTerm == null) &&
                (brandId != null ? brandId.equals(that.brandId) : that.brandId == null) &&
                (deviceId != null ? deviceId.equals(that.deviceId) : that.deviceId == null) &&
                (profileDeviceId != null ? profileDeviceId.equals(that.profileDeviceId) : that.profileDeviceId == null) &&
                type == that.type &&
                operation == that.operation &&
                (group != null ? group.equals(that.group) : that.group == null) &&
                (username != null ? username.equals(that.username) : that.username == null) &&
                (avatar != null ? avatar.equals(that.avatar) : that.avatar == null) &&
                (birthdate != null ? birthdate.equals(that.birthdate) : that.birthdate == null) &&
                (offset != null ? offset.equals(that.offset) : that.offset == null) &&
                (mvpd != null ? mvpd.equals(that.mvpd) : that.mvpd == null) &&
                (device != null ? device.equals(that.device) : that.device == null) &&
                (includeAll != null ? includeAll.equals(that.includeAll) : that.includeAll == null) &&
                (locale != null ? locale.equals(that.locale) : that.locale == null) &&
                (elements != null ? elements.equals(that.elements) : that.elements == null);
    }

    /**
     * Builds the placeholder-to-value map that is substituted into the service URL template; each
     * placeholder is always present in the map.
     */
    @Override
    public Map<String, String> getUrlMapping() {
        Map<String, String> urlMap = new HashMap<>();

        // A missing value becomes the literal "-1" instead of being left out, so every placeholder
        // in the template is still replaced; a null brandId, for example, maps %BRANDNAME% to
        // "-1".
        urlMap.put("%BRANDNAME%", brandId != null ? brandId : "-1");
        urlMap.put("%DEVICEID%", deviceId != null ? deviceId : "-1");
        urlMap.put("%PROFILEDEVICEID%", profileDeviceId != null ? profileDeviceId : "-1");
        urlMap.put("%LOCALE%", locale != null ? locale : "-1");
        urlMap.put("%SHOWID%", showId != null ? showId : "-1");
        // The profile id, username, search term and birthdate are URL-encoded; the other values go
        // into the URL as given, so ids containing reserved characters would need the same
        // treatment here.
        urlMap.put("%SWID%", profileId != null ? Uri.encode(profileId, "UTF-8") : "-1");
        urlMap.put("%VIDEO%", videoId != null ? videoId : "-1");
        urlMap.put("%SEARCH%", searchTerm != null ? Uri.encode(searchTerm, "UTF-8") : "-1");
        urlMap.put("%GROUP%", group != null ? group : "-1");
        urlMap.put("%USERNAME%", username != null ? Uri.encode(username, "UTF-8") : "-1");
        // The date is formatted with DATE_FORMAT before encoding, so the URL carries only the day
        // and never the time part of the Date.
        urlMap.put("%BIRTHDATE%", birthdate != null ? Uri.encode(DATE_FORMAT.format(birthdate), "UTF-8") : "-1");
        urlMap.put("%OFFSET%", offset != null ? offset : "-1");

        return urlMap;
    }

    /**
     * Returns true only if the fields the current operation uses are set; this is the gate callers
     * check before a request is built.
     */
    @Override
    public boolean hasValidParams() {
        // everything requires existing profileId and operation.
        // ANONYMOUS_BIND doesn't require a brandId
        if (profileId == null || operation == null ||
                ((operation != Operation.ANONYMOUS_BIND)
                        && brandId == null))
            return false;

        // Per-operation checks follow; any operation without a case here, such as GET_HISTORY or
        // CLEAR_FAVORITES, needs only the checks above.
        switch (operation) {
            case CREATE_PROFILE:
            case EDIT_PROFILE:
                // Create and edit share the same required trio, matching the username, avatar and
                // group that toJson writes for both.
                if (username == null || avatar == null
                        || group == null)
                    return false;
                break;
            case DELETE_PROFILE:
                // the parent profile cannot be deleted
                if (profileId.equals(Guardians.getParentProfileId()))
                    return false;
                break;
            case VALIDATOR:
                if (username == null)
                    return false;
                break;
            case ADD_VIDEO_TO_HISTORY:
                // Zero progress is accepted, so a video can be recorded at its start; only
                // negative values fail.
                if (type == null || videoId == null || progress < 0)
                    return false;
                break;
            case GET_VIDEO_PROGRESS:
            case REMOVE_VIDEO_FROM_HISTORY:
                if (videoId == null)
                    return false;
                break;
            case ADD_FAVORITE_SHOW:
                // type is needed here because toJson calls type.toString() for this operation.
                if (type == null || showId == null) {
                    return false;
                }
                break;
            case REMOVE_FAVORITE_SHOW:
                if (showId == null)
                    return false;
                break;
            case ADD_VIDEO_TO_WATCHLIST:
                if (type == null || videoId == null) {
                    return false;
                }
                break;
            case REMOVE_VIDEO_FROM_WATCHLIST:
                if (videoId == null)
                    return false;
                break;
            case ADD_TO_SEARCH_HISTORY:
                if (type == null || searchTerm == null) {
                    return false;
                }
                break;
            // toJson wraps mvpd.toJson() for MVPD_BIND, so mvpd must be present.
            case MVPD_BIND:
                if (mvpd == null)
                    return false;
                break;
            // toJson returns device.toJson() for DEVICE_BIND, so device must be present.
            case DEVICE_BIND:
                if (device == null)
                    return false;
                break;
            case VALIDATE_DEVICE:
                if (profileDeviceId == null)
                    return false;
                break;
            // An empty list passes; only a null list is rejected, and toJson then writes an empty
            // elements array.
            case ADD_FAVORITE_SHOWS:
                if (elements == null)
                    return false;
                break;
            case RESET_PIN:
                // With no break, this case runs into default, which only breaks, so the result is
                // the same as breaking here.
                if (locale == null)
                    return false;
            default:
                break;
        }

        return true;
    }

    /**
     * Mixes every field that equals compares, using the usual multiply-by-31 step, so equal
     * objects give equal hashes; nulls and false count as 0 and true counts as 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (profileId != null ? profileId.hashCode() : 0);
        result = 31 * result + (showId != null ? showId.hashCode() : 0);
        result = 31 * result + (videoId != null ? videoId.hashCode() : 0);
        result = 31 * result + (searchTerm != null ? searchTerm.hashCode() : 0);
        result = 31 * result + (brandId != null ? brandId.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (profileDeviceId != null ? profileDeviceId.hashCode() : 0);
        result = 31 * result + (isComplete ? 1 : 0);
        result = 31 * result + progress;
        result = 31 * result + (parentId != null ? parentId.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (operation != null ? operation.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (username != null ? username.hashCode() : 0);
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (elements != null ? elements.hashCode() : 0);
        result = 31 * result + (isDefault ? 1 : 0);
        result = 31 * result + (birthdate != null ? birthdate.hashCode() : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        result = 31 * result + (mvpd != null ? mvpd.hashCode() : 0);
        result = 31 * result + (device != null ? device.hashCode() : 0);
        result = 31 * result + (includeAll != null ? includeAll.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    /**
     * Builds the request body for the current operation. Each branch returns early, except
     * ADD_FAVORITE_SHOWS, which falls through to the shared final return. Operations with no
     * branch get an empty object.
     */
    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Example: progress 30, not complete, a set type and an empty parentId give
            // isCompleted, progress and type keys only, because TextUtils.isEmpty skips both null
            // and empty parent ids.
            if (operation == Operation.ADD_VIDEO_TO_HISTORY) {
                jsonObject.put(KEY_IS_COMPLETE, isComplete);
                jsonObject.put(KEY_PROGRESS, progress);
                jsonObject.put(KEY_TYPE, type.toString());
                if (!TextUtils.isEmpty(parentId)) {
                    jsonObject.put(KEY_PARENT_ID, parentId);
                }
                return jsonObject;
            } else if (operation == Operation.ADD_FAVORITE_SHOWS) {
                JSONArray tempArray = new JSONArray();
                for (int i = 0; i < elements.size(); i++) {
                    // Each element serializes itself, and the array keeps the list order.
                    tempArray.put(elements.get(i).toJson());
                }
                jsonObject.put(KEY_ELEMENTS, tempArray);
            }

            // These three adds send only the element type; the show, video or search term travel
            // in the URL placeholders instead.
            if (operation == Operation.ADD_FAVORITE_SHOW
                    || operation == Operation.ADD_VIDEO_TO_WATCHLIST
                    || operation == Operation.ADD_TO_SEARCH_HISTORY) {
                jsonObject.put(KEY_TYPE, type.toString());
                return jsonObject;
            } else if (operation == Operation.CREATE_PROFILE
                    || operation == Operation.EDIT_PROFILE) {
                jsonObject.put(KEY_USERNAME, username);
                jsonObject.put(KEY_AVATAR, avatar);
                jsonObject.put(KEY_GROUP, group);
                jsonObject.put(KEY_DEFAULT, isDefault);
                // Birthdate is optional in the body even though it is always mapped in the URL, as
                // "-1" when unset.
                if (birthdate != null) {
                    jsonObject.put(KEY_BIRTHDATE, DATE_FORMAT.format(birthdate));
                }
                return jsonObject;
            } else if (operation == Operation.GET_USER_POINTS_EARNED_YESTERDAY) {
                jsonObject.put(KEY_OFFSET, offset);
                return jsonObject;
            } else if (operation == Operation.MVPD_BIND) {
                jsonObject.put(KEY_MVPD, mvpd.toJson());
                return jsonObject;
            } else if (operation == Operation.DEVICE_BIND) {
                // Returns the device's own JSON in place of the local object, so the body is not
                // wrapped under any key.
                return device.toJson();
            } else if (operation == Operation.GET_PROFILES) {
                jsonObject.put(KEY_INCLUDE_ALL, includeAll);
                return jsonObject;
            }
        } catch (JSONException e) {
            // A JSON failure is logged and not rethrown; the caller gets whatever keys were added
            // before the failure.
            Groot.error("Error creating json from ProfileParams: " + e.getMessage());
        }

        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format and must stay in step with the Parcel constructor;
     * showId is written before profileId, and the reader follows the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseParams headers go first so the reading constructor can restore them before the local
        // fields.
        ParcelUtils.writeParcelMap(dest, headers);
        dest.writeString(showId);
        dest.writeString(profileId);
        dest.writeString(videoId);
        dest.writeString(searchTerm);
        dest.writeString(brandId);
        dest.writeString(deviceId);
        dest.writeString(profileDeviceId);

        // Booleans, enums, lists, dates and nested parcelables go through ParcelUtils helpers, and
        // the reader uses the matching helper for each.
        ParcelUtils.writeBoolean(dest, isComplete);
        dest.writeInt(progress);
        dest.writeString(parentId);
        ParcelUtils.writeParcelEnum(dest, type);

        ParcelUtils.writeParcelEnum(dest, operation);

        dest.writeString(group);
        dest.writeString(username);
        dest.writeString(avatar);
        ParcelUtils.writeParcelList(dest, elements);
        ParcelUtils.writeBoolean(dest, isDefault);
        ParcelUtils.writeDate(dest, birthdate);
        dest.writeString(offset);
        ParcelUtils.writeParcelParcelable(dest, mvpd, 0);
        ParcelUtils.writeParcelParcelable(dest, device, 0);
        ParcelUtils.writeBoolean(dest, includeAll);
        dest.writeString(locale);
    }

    public String getAvatar() {
        return avatar;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public String getBrandId() {
        return brandId;
    }

    public Device getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public List<UserProfileElement> getElements() {
        return elements;
    }

    public String getGroup() {
        return group;
    }

    public Boolean getIncludeAll() {
        return includeAll;
    }

    public String getLocale() {
        return locale;
    }

    public Mvpd getMvpd() {
        return mvpd;
    }

    public String getOffset() {
        return offset;
    }

    public Operation getOperation() {
        return operation;
    }

    public String getParentId() {
        return parentId;
    }

    public String getProfileDeviceId() {
        return profileDeviceId;
    }

    public String getProfileId() {
        return profileId;
    }

    public int getProgress() {
        return progress;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getShowId() {
        return showId;
    }

    /**
     * Alias for getProfileId; it reads the same field.
     */
    @Deprecated
    public String getSwId() {
        return profileId;
    }

    public UserProfileElement.Type getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setElements(List<UserProfileElement> elements) {
        this.elements = elements;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setIncludeAll(Boolean includeAll) {
        this.includeAll = includeAll;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMvpd(Mvpd mvpd) {
        this.mvpd = mvpd;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    /**
     * Builder never sets operation, so this call is required after build before hasValidParams can
     * succeed.
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setProfileDeviceId(String profileDeviceId) {
        this.profileDeviceId = profileDeviceId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    /**
     * Alias for setProfileId; it writes the same field.
     */
    @Deprecated
    public void setSwId(String profileId) {
        this.profileId = profileId;
    }

    public void setType(UserProfileElement.Type type) {
        this.type = type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Lists every field, including username and birthdate, in declaration-like order; it is meant
     * for logging and debugging.
     */
    @Override
    public String toString() {
        return "ProfileParams{" + "profileId='" + profileId + '\'' +
                ", showId='" + showId + '\'' +
                ", videoId='" + videoId + '\'' +
                ", searchTerm='" + searchTerm + '\'' +
                ", brandId='" + brandId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", profileDeviceId='" + profileDeviceId + '\'' +
                ", isComplete=" + isComplete +
                ", progress=" + progress +
                ", parentId=" + parentId +
                ", type=" + type +
                ", operation=" + operation +
                ", group='" + group + '\'' +
                ", username='" + username + '\'' +
                ", avatar='" + avatar + '\'' +
                ", elements=" + elements +
                ", isDefault=" + isDefault +
                ", birthdate=" + birthdate +
                ", offset=" + offset +
                ", mvpd=" + mvpd +
                ", device=" + device +
                ", includeAll=" + includeAll +
                ", locale=" + locale +
                '}';
    }

    /**
     * Sets only the profile id; every other field keeps its default of null, false or 0 until a
     * setter fills it.
     */
    public ProfileParams(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Copies every Builder field; operation and headers are not copied because the Builder holds
     * neither.
     */
    private ProfileParams(Builder builder) {
        this.profileId = builder.profileId;
        this.showId = builder.showId;
        this.videoId = builder.videoId;
        this.searchTerm = builder.searchTerm;
        this.brandId = builder.brandId;
        this.deviceId = builder.deviceId;
        this.profileDeviceId = builder.profileDeviceId;
        this.isComplete = builder.isComplete;
        this.progress = builder.progress;
        this.parentId = builder.parentId;
        this.type = builder.type;
        this.group = builder.group;
        this.username = builder.username;
        this.avatar = builder.avatar;
        this.elements = builder.elements;
        this.isDefault = builder.isDefault;
        this.birthdate = builder.birthdate;
        this.offset = builder.offset;
        this.mvpd = builder.mvpd;
        this.device = builder.device;
        this.includeAll = builder.includeAll;
        this.locale = builder.locale;
    }

    /**
     * Mirrors writeToParcel read for read; reading a field out of turn would shift every later
     * value onto the wrong field.
     */
    private ProfileParams(Parcel in) {
        headers = ParcelUtils.readParcelMap(in, String.class);
        showId = in.readString();
        profileId = in.readString();
        videoId = in.readString();
        searchTerm = in.readString();
        brandId = in.readString();
        deviceId = in.readString();
        profileDeviceId = in.readString();

        isComplete = ParcelUtils.readBoolean(in);
        progress = in.readInt();
        parentId = in.readString();
        type = ParcelUtils.readParcelEnum(in, UserProfileElement.Type.class);
        operation = ParcelUtils.readParcelEnum(in, Operation.class);

        group = in.readString();
        username = in.readString();
        avatar = in.readString();
        elements = ParcelUtils.readParcelList(in, UserProfileElement.class);
        isDefault = ParcelUtils.readBoolean(in);
        birthdate = ParcelUtils.readDate(in);
        offset = in.readString();
        mvpd = ParcelUtils.readParcelParcelable(in, Mvpd.class);
        device = ParcelUtils.readParcelParcelable(in, Device.class);
        includeAll = ParcelUtils.readBoolean(in);
        locale = in.readString();
    }

    /**
     * Fluent setup for the profile fields; each step stores one value and returns the same
     * Builder, so calls chain, and build makes a new ProfileParams each time.
     */
    public static class Builder {
        private final String profileId;
        private String showId;
        private String videoId;
        private String searchTerm;
        private String brandId;
        private String deviceId;
        private String profileDeviceId;
        private boolean isComplete;
        private int progress;
        private String parentId;
        private UserProfileElement.Type type;
        private String group;
        private String username;
        private String avatar;
        private List<UserProfileElement> elements;
        private boolean isDefault;
        private Date birthdate;
        private String offset;
        private Mvpd mvpd;
        private Device device;
        private Boolean includeAll;
        private String locale;

        /**
         * profileId is fixed at construction because every operation requires it.
         */
        public Builder(String profileId) {
            this.profileId = profileId;
        }

        public Builder showId(String showId) {
            this.showId = showId;
            return this;
        }

        public Builder videoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder searchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public Builder brandId(String brandId) {
            this.brandId = brandId;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder profileDeviceId(String profileDeviceId) {
            this.profileDeviceId = profileDeviceId;
            return this;
        }

        public Builder isComplete(boolean isComplete) {
            this.isComplete = isComplete;
            return this;
        }

        public Builder progress(int progress) {
            this.progress = progress;
            return this;
        }

        public Builder parentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public Builder type(UserProfileElement.Type type) {
            this.type = type;
            return this;
        }

        public Builder group(String group) {
            this.group = group;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder avatar(String avatar) {
            this.avatar = avatar;
            return this;
        }

        public Builder elements(List<UserProfileElement> elements) {
            this.elements = elements;
            return this;
        }

        public Builder isDefault(boolean isDefault) {
            this.isDefault = isDefault;
            return this;
        }

        public Builder birthdate(Date birthdate) {
            this.birthdate = birthdate;
            return this;
        }

        /**
         * Takes a primitive, so once this step is called the built includeAll is never null; if it
         * is skipped, includeAll stays null.
         */
        public Builder includeAll(boolean includeAll) {
            this.includeAll = includeAll;
            return this;
        }

        public Builder locale(String locale) {
            this.locale = locale;
            return this;
        }

        public Builder offset(String offset) {
            this.offset = offset;
            return this;
        }

        public Builder mvpd(Mvpd mvpd) {
          this.mvpd = mvpd;
          return this;
        }

        public Builder device(Device device) {
            this.device = device;
            return this;
        }

        /**
         * The Builder's list and object references are handed to the new instance as they are.
         */
        public ProfileParams build() {
            return new ProfileParams(this);
        }
    }
}
