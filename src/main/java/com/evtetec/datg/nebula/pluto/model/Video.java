/*
 * Holds one video's metadata, built either from a JSON object or from an Android Parcel, and
 * written back to a Parcel so it can be passed between components. The JSON constructor reads each
 * key named by the KEY_ constants. It turns nested objects into Show, Collection, ImageBundle,
 * ClosedCaption and Rating, arrays into asset, cue and tag lists, and date strings into Date
 * values through two formatters. The Parcel constructor and writeToParcel read and write the same
 * fields in one fixed order, which must stay in step. equals and hashCode cover every field, and
 * getVideoType maps the JSON type code onto the Type enum.
 */
package com.evtetec.datg.nebula.pluto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evtetec.datg.drax.DateUtils;
import com.evtetec.datg.drax.JsonUtils;
import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.JSONExtensionsKt;
import com.evtetec.datg.nebula.config.model.AccessLevel;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.nebula.config.model.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * No setters exist and every field is private, so fields are set only by the two constructors.
 * Afterwards the object changes only if a caller changes the lists or nested objects that the
 * getters hand out.
 */
public class Video implements Parcelable {

    /**
     * JSON keys read by the JSON constructor. Lookups in org.json are exact and literal, so a key
     * with dots such as "media.rating" names a single top-level key, not a nested path, and case
     * matters.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_SHOW = "show";
    public static final String KEY_COLLECTION = "collection";
    public static final String KEY_IMAGES = "images";
    public static final String KEY_LOOP = "loop";
    public static final String KEY_ASSETS = "assets";
    public static final String KEY_DAYPART = "dayPart";
    public static final String KEY_AVAILABLE_DATE = "availableDate";
    public static final String KEY_AIRTIME = "airtime";
    public static final String KEY_DISPLAY_AIRTIME = "displayAirtime";
    public static final String KEY_CUES = "cues";
    public static final String KEY_CLOSED_CAPTION = "closedCaption";
    /**
     * The lowercase spelling is what the constructor looks for; a payload sending "episodeNumber"
     * would not match and the field would get whatever JsonUtils yields for an absent key.
     */
    public static final String KEY_EPISODE_NUMBER = "episodenumber";
    public static final String KEY_SEASON_NUMBER = "seasonnumber";
    public static final String KEY_CREATED = "created";
    public static final String KEY_TMS_ID = "tmsid";
    public static final String KEY_ORIGINAL_LANGUAGE = "originalLanguage";
    public static final String KEY_MEDIA_RATING = "media.rating";
    public static final String KEY_ACCESS_LEVEL = "accesslevel";
    public static final String KEY_EXPIRE_DATE = "expiredate";
    public static final String KEY_LONG_DESCRIPTION = "longdescription";
    public static final String KEY_RATING = "rating";
    public static final String KEY_DIGITAL_ONLY = "digitalOnly";
    public static final String KEY_MEDIA_AIRDATE = "media.airdate";
    public static final String KEY_ACCESS_TAGS = "accessTags";
    public static final String KEY_AD_TAGS = "ad_tags";
    public static final String KEY_SITE_SECTION = "site_section";
    public static final String KEY_SITE_SECTION_2 = "site_section_level2";
    public static final String KEY_SITE_SECTION_3 = "site_section_level3";
    public static final String KEY_SITE_SECTION_4 = "site_section_level4";
    public static final String KEY_MODIFIED_TIME = "modified.time";
    public static final String KEY_PAGE_NAME_CUSTOM = "page_name_custom";
    public static final String KEY_PROPERTY = "property";
    public static final String KEY_PUBLISH_TIME = "publish.time";
    public static final String KEY_VIDEO_ASSET_TITLE = "video.asset_title";
    public static final String KEY_VIDEO_CONTENT_TYPE = "video.content_type";
    public static final String KEY_VIDEO_VOD_TITLE = "video.vod_title";
    public static final String KEY_VIDEO_IS_BREAKING = "video_isBreaking";
    public static final String KEY_VIDEO_IS_LIVE = "video_isLive";
    public static final String KEY_HIC_CATEGORY = "hic.category";
    public static final String KEY_MEDIA_STREAM_FORMAT = "media.streamFormat";
    public static final String KEY_REPORTER = "reporter";
    public static final String KEY_VIDEO_HEADLINE = "video.headline";
    public static final String KEY_VIDEO_TOPICS = "video.topics";
    public static final String KEY_VIDEO_VIEW_TYPE = "video.view_type";

    /**
     * Android calls this to rebuild a Video from a Parcel that writeToParcel filled; it must stay
     * public static and be named CREATOR for the framework to find it.
     */
    public static final Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel in) {
            // Delegates to the private Parcel constructor, which reads fields in the exact order
            // writeToParcel wrote them.
            return new Video(in);
        }

        @Override
        public Video[] newArray(int size) {
            // Returns an array of the requested length with every slot null; the framework fills
            // it element by element.
            return new Video[size];
        }
    };

    /**
     * Video kinds, each carrying the short code used in the JSON "type" field. getVideoType maps
     * each code back to its constant, so getVideoType(t.toString()) returns t for every constant
     * here. A new constant also needs a matching case there, or it falls into the default and
     * reads back as UNKNOWN.
     */
    public enum Type {
        UNKNOWN("-1"),
        LONG_FORM("lf"),
        MULTI_PART("mp"),
        EPISODE_SEGMENT("es"),
        SHORT_FORM("sf"),
        LIVE("lv");

        /**
         * Wire code for this kind, such as "lf" for LONG_FORM.
         */
        private final String type;

        Type(String type) {
            this.type = type;
        }

        /**
         * Returns the wire code rather than the constant name, so string concatenation prints
         * "lf", not "LONG_FORM"; Video.toString shows the code for the same reason.
         */
        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Fields from here on are filled in the JSON constructor and mirrored one for one in the
     * Parcel constructor, writeToParcel, equals, hashCode and toString; adding a field means
     * updating all six.
     */
    private String id;
    /**
     * Set through getVideoType, so after JSON parsing an unrecognised or missing code gives
     * UNKNOWN. The field stays null only if parsing stopped in the catch before this step.
     */
    private Type type;
    private String title;
    private String description;
    /**
     * Read as a plain int from the JSON "duration" key; the unit is whatever the payload uses.
     */
    private int duration;
    private Brand brand;
    private Show show;
    private Collection collection;
    private ImageBundle images;
    /**
     * Read as a plain int from the "loop" key and carried through the parcel unchanged.
     */
    private int loop;
    private List<VideoAsset> assets;
    private String dayPart;
    /**
     * Parsed with the zone-aware formatter; whether an unparsable or absent string yields null is
     * up to DateUtils.
     */
    private Date availableDate;
    private Date airTime;
    /**
     * The only date parsed with the zone-less formatter, so its instant depends on the device's
     * default time zone.
     */
    private Date displayAirTime;
    private List<AdCue> cues;
    private ClosedCaption closedCaption;
    /**
     * Stays false unless the JSON value is a real boolean; see the guard in the constructor.
     */
    private boolean digitalOnly;
    /**
     * Carried through a parcel as the string from getLevel and turned back with
     * AccessLevel.getAccessLevel.
     */
    private AccessLevel accessLevel;
    private Date expiredDate;
    private String longDescription;
    private Rating rating;
    private String episodeNumber;
    private String seasonNumber;
    private String created;
    private String tmsId;
    private String originalLanguage;
    /**
     * Built from a JSON array of strings; parcelled with writeStringList and read with
     * createStringArrayList.
     */
    private List<String> accessTags;
    /**
     * Kept as the raw string from "media.airdate"; unlike airTime it is never parsed into a Date.
     */
    private String mediaAirdate;
    private String mediaRating;
    private String adTags;
    private String siteSection;
    private String siteSection2;
    private String siteSection3;
    private String siteSection4;
    private String modifiedTime;
    private String pageNameCustom;
    private String property;
    private String publishTime;
    private String videoAssetTitle;
    private String videoContentType;
    private String videoVODTitle;
    /**
     * Set only from a real JSON boolean under "video_isBreaking"; otherwise false.
     */
    private boolean isVideoBreaking;
    private boolean isVideoLive;
    private String hicCategory;
    private String mediaStreamFormat;
    private String reporter;
    private String videoHeadline;
    private String videoTopics;
    private String videoViewType;

    /**
     * Fills every field from one JSON object in a single pass, inside one try block. If a step
     * throws one of the caught exceptions, fields assigned before it keep their values, the rest
     * stay at Java defaults (null, 0, false), and the object is still created. Later keys are
     * skipped, so a bad value early in the sequence can hide good values after it.
     */
    public Video(JSONObject data) {
        try {
            // Pattern for RFC 1123-style strings: abbreviated day name, two-digit day, abbreviated
            // month name, four-digit year, 24-hour time, then a numeric zone offset such as +0000.
            String format = "EEE, dd MMM yyyy HH:mm:ss Z";

            // Locale.US fixes the day and month names to English, so parsing does not depend on
            // the device language. Without it, a device set to another language would fail to read
            // "Mon" or "Jan".
            SimpleDateFormat dateFormatter = new SimpleDateFormat(format, Locale.US);
            // Same layout without the zone field, used only for displayAirtime. Text with no
            // offset is read in the formatter's default time zone, the device's.
            SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);

            // Simple scalars are read straight through JsonUtils, with no type check before the
            // call, unlike the guarded keys further down.
            this.id = JsonUtils.jsonString(data, KEY_ID);
            // Converts the short code, such as "sf", into a Type constant; any code not listed in
            // getVideoType becomes UNKNOWN.
            this.type = getVideoType(JsonUtils.jsonString(data, KEY_TYPE));
            this.title = JsonUtils.jsonString(data, KEY_TITLE);
            this.description = JsonUtils.jsonString(data, KEY_DESCRIPTION);
            this.duration = JsonUtils.jsonInt(data, KEY_DURATION);
            // The brand string is turned into a Brand value by Brand.getBrandFromString.
            this.brand = Brand.getBrandFromString(JsonUtils.jsonString(data, KEY_BRAND));

            // Nested objects are optional: the model object is built only when JsonUtils returns a
            // non-null object, so show, collection, closedCaption and rating stay null when their
            // key is missing.
            JSONObject showObj = JsonUtils.jsonObject(data, KEY_SHOW);
            if (showObj != null) {
                this.show = new Show(showObj);
            }

            JSONObject collectionObj = JsonUtils.jsonObject(data, KEY_COLLECTION);
            if (collectionObj != null) {
                this.collection = new Collection(collectionObj);
            }

            // images is guarded by has() instead of a null check, so an ImageBundle is built
            // whenever the key exists, whatever JsonUtils.jsonArray returns for it.
            if (data.has(KEY_IMAGES)) {
                this.images = new ImageBundle(JsonUtils.jsonArray(data, KEY_IMAGES));
            }

            this.loop = JsonUtils.jsonInt(data, KEY_LOOP);

            // Turns the "assets" array into a list of VideoAsset; VideoAsset.class selects the
            // element type of the result.
            this.assets = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(data,
                                                                                  KEY_ASSETS),
                                                              VideoAsset.class);

            this.dayPart = JsonUtils.jsonString(data, KEY_DAYPART);
            // availableDate, expiredDate and airTime all go through the zone-aware formatter, so
            // their text must carry an offset to match its pattern.
            this.availableDate = DateUtils.getDateFromString(JsonUtils.jsonString(data,
                                                                                  KEY_AVAILABLE_DATE),
                                                             dateFormatter);

            // Same conversion as assets, building AdCue elements from the "cues" array.
            this.cues = JsonUtils.getTypedListFromJsonArray(JsonUtils.jsonArray(data, KEY_CUES),
                                                            AdCue.class);

            JSONObject captionObj = JsonUtils.jsonObject(data, KEY_CLOSED_CAPTION);
            if (captionObj != null) {
                this.closedCaption = new ClosedCaption(captionObj);
            }

            // The has() check must come first: org.json's get throws JSONException for a missing
            // key, which would jump to the catch and abandon every later field. The instanceof
            // check then accepts only a real JSON boolean, so "digitalOnly": "true" as a string,
            // or JSON null (JSONObject.NULL), is skipped and the field stays false.
            if (data.has(KEY_DIGITAL_ONLY)) {
                if (data.get(KEY_DIGITAL_ONLY) instanceof Boolean) {
                    this.digitalOnly = JsonUtils.jsonBoolean(data, KEY_DIGITAL_ONLY);
                }
            }

            // The access level string is mapped to an AccessLevel by AccessLevel.getAccessLevel.
            this.accessLevel = AccessLevel.getAccessLevel(JsonUtils.jsonString(data,
                                                                               KEY_ACCESS_LEVEL));
            this.expiredDate = DateUtils.getDateFromString(JsonUtils.jsonString(data,
                                                                                KEY_EXPIRE_DATE),
                                                           dateFormatter);
            this.longDescription = JsonUtils.jsonString(data, KEY_LONG_DESCRIPTION);

            // Rating is built only when the "rating" key holds an object; "media.rating" below is
            // a separate, plain-string field.
            JSONObject ratingObj = JsonUtils.jsonObject(data, KEY_RATING);
            if (ratingObj != null) {
                this.rating = new Rating(ratingObj);
            }

            // From here on, optional keys follow one pattern: test for the key, then take the
            // value only if it is of the expected JSON type. For example "media.rating": 5 is a
            // number, not a String, so mediaRating stays null instead of holding a converted "5".
            if (data.has(KEY_MEDIA_RATING)) {
                if (data.get(KEY_MEDIA_RATING) instanceof String) {
                    this.mediaRating = JsonUtils.jsonString(data, KEY_MEDIA_RATING);
                }
            }

            this.airTime = DateUtils.getDateFromString(JsonUtils.jsonString(data, KEY_AIRTIME),
                                                       dateFormatter);

            // Stored only when the value is a JSON string; it is never parsed, so any text format
            // passes through as is.
            if (data.has(KEY_MEDIA_AIRDATE)) {
                if (data.get(KEY_MEDIA_AIRDATE) instanceof String) {
                    this.mediaAirdate = JsonUtils.jsonString(data, KEY_MEDIA_AIRDATE);
                }
            }

            // Uses the formatter with no zone, so a string carrying a trailing offset may not
            // match its pattern.
            this.displayAirTime = DateUtils.getDateFromString(JsonUtils.jsonString(data,
                                                                                   KEY_DISPLAY_AIRTIME),
                                                              displayDateFormat);

            // Episode and season numbers are kept as strings, so values such as "01" keep their
            // leading zero.
            this.episodeNumber = JsonUtils.jsonString(data, KEY_EPISODE_NUMBER);
            this.seasonNumber = JsonUtils.jsonString(data, KEY_SEASON_NUMBER);
            this.tmsId = JsonUtils.jsonString(data, KEY_TMS_ID);
            this.created = JsonUtils.jsonString(data, KEY_CREATED);
            this.originalLanguage = JsonUtils.jsonString(data, KEY_ORIGINAL_LANGUAGE);
            // toStringList converts the "accessTags" array into a List of String.
            this.accessTags = JSONExtensionsKt.toStringList(JsonUtils.jsonArray(data,
                                                                                KEY_ACCESS_TAGS));

            // Ad and site-section strings are accepted only as JSON strings. An array or number
            // under these keys leaves the field null rather than throwing, so later keys are still
            // read.
            if (data.has(KEY_AD_TAGS)) {
                if (data.get(KEY_AD_TAGS) instanceof String) {
                    this.adTags = JsonUtils.jsonString(data, KEY_AD_TAGS);
                }
            }

            if (data.has(KEY_SITE_SECTION)) {
                if (data.get(KEY_SITE_SECTION) instanceof String) {
                    this.siteSection = JsonUtils.jsonString(data, KEY_SITE_SECTION);
                }
            }

            if (data.has(KEY_SITE_SECTION_2)) {
                if (data.get(KEY_SITE_SECTION_2) instanceof String) {
                    this.siteSection2 = JsonUtils.jsonString(data, KEY_SITE_SECTION_2);
                }
            }

            if (data.has(KEY_SITE_SECTION_3)) {
                if (data.get(KEY_SITE_SECTION_3) instanceof String) {
                    this.siteSection3 = JsonUtils.jsonString(data, KEY_SITE_SECTION_3);
                }
            }

            if (data.has(KEY_SITE_SECTION_4)) {
                if (data.get(KEY_SITE_SECTION_4) instanceof String) {
                    this.siteSection4 = JsonUtils.jsonString(data, KEY_SITE_SECTION_4);
                }
            }

            // modifiedTime and publishTime are kept as raw strings, with no date parsing, unlike
            // the Date fields above.
            if (data.has(KEY_MODIFIED_TIME)) {
                if (data.get(KEY_MODIFIED_TIME) instanceof String) {
                    this.modifiedTime = JsonUtils.jsonString(data, KEY_MODIFIED_TIME);
                }
            }

            if (data.has(KEY_PAGE_NAME_CUSTOM)) {
                if (data.get(KEY_PAGE_NAME_CUSTOM) instanceof String) {
                    this.pageNameCustom = JsonUtils.jsonString(data, KEY_PAGE_NAME_CUSTOM);
                }
            }

            if (data.has(KEY_PROPERTY)) {
                if (data.get(KEY_PROPERTY) instanceof String) {
                    this.property = JsonUtils.jsonString(data, KEY_PROPERTY);
                }
            }

            if (data.has(KEY_PUBLISH_TIME)) {
                if (data.get(KEY_PUBLISH_TIME) instanceof String) {
                    this.publishTime = JsonUtils.jsonString(data, KEY_PUBLISH_TIME);
                }
            }

            if (data.has(KEY_VIDEO_ASSET_TITLE)) {
                if (data.get(KEY_VIDEO_ASSET_TITLE) instanceof String) {
                    this.videoAssetTitle = JsonUtils.jsonString(data, KEY_VIDEO_ASSET_TITLE);
                }
            }

            if (data.has(KEY_VIDEO_CONTENT_TYPE)) {
                if (data.get(KEY_VIDEO_CONTENT_TYPE) instanceof String) {
                    this.videoContentType = JsonUtils.jsonString(data, KEY_VIDEO_CONTENT_TYPE);
                }
            }

            if (data.has(KEY_VIDEO_VOD_TITLE)) {
                if (data.get(KEY_VIDEO_VOD_TITLE) instanceof String) {
                    this.videoVODTitle = JsonUtils.jsonString(data, KEY_VIDEO_VOD_TITLE);
                }
            }

            // Same boolean guard as digitalOnly: "video_isBreaking": 1 or "yes" is ignored and the
            // field stays false.
            if (data.has(KEY_VIDEO_IS_BREAKING)) {
                if (data.get(KEY_VIDEO_IS_BREAKING) instanceof Boolean) {
                    this.isVideoBreaking = JsonUtils.jsonBoolean(data, KEY_VIDEO_IS_BREAKING);
                }
            }

            // isVideoLive comes only from its own key; it is not derived from a type of LIVE
            // ("lv"), so the two can disagree.
            if (data.has(KEY_VIDEO_IS_LIVE)) {
                if (data.get(KEY_VIDEO_IS_LIVE) instanceof Boolean) {
                    this.isVideoLive = JsonUtils.jsonBoolean(data, KEY_VIDEO_IS_LIVE);
                }
            }

            if (data.has(KEY_HIC_CATEGORY)) {
                if (data.get(KEY_HIC_CATEGORY) instanceof String) {
                    this.hicCategory = JsonUtils.jsonString(data, KEY_HIC_CATEGORY);
                }
            }

            // The remaining keys use the same has-then-instanceof-String guard; each absent or
            // non-string value leaves its field null.
            if (data.has(KEY_MEDIA_STREAM_FORMAT)) {
                if (data.get(KEY_MEDIA_STREAM_FORMAT) instanceof String) {
                    this.mediaStreamFormat = JsonUtils.jsonString(data, KEY_MEDIA_STREAM_FORMAT);
                }
            }

            if (data.has(KEY_REPORTER)) {
                if (data.get(KEY_REPORTER) instanceof String) {
                    this.reporter = JsonUtils.jsonString(data, KEY_REPORTER);
                }
            }

            if (data.has(KEY_VIDEO_HEADLINE)) {
                if (data.get(KEY_VIDEO_HEADLINE) instanceof String) {
                    this.videoHeadline = JsonUtils.jsonString(data, KEY_VIDEO_HEADLINE);
                }
            }

            if (data.has(KEY_VIDEO_TOPICS)) {
                if (data.get(KEY_VIDEO_TOPICS) instanceof String) {
                    this.videoTopics = JsonUtils.jsonString(data, KEY_VIDEO_TOPICS);
                }
            }

            if (data.has(KEY_VIDEO_VIEW_TYPE)) {
                if (data.get(KEY_VIDEO_VIEW_TYPE) instanceof String) {
                    this.videoViewType = JsonUtils.jsonString(data, KEY_VIDEO_VIEW_TYPE);
                }
            }
        } catch (JSONException |
                InstantiationException |
                NoSuchMethodException |
                IllegalAccessException |
                InvocationTargetException e) {
            // Parsing failures are only logged; the constructor returns normally with a partly
            // filled object and callers receive no exception.
            Groot.error("Error parsing Video: " + e.getMessage());
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel data has no field names,
     * so any change to the order or a missing read shifts every later value into the wrong field.
     */
    private Video(Parcel in) {
        this.id = in.readString();
        // Enums go through ParcelUtils helpers paired with writeParcelEnum, so a null type or
        // brand must survive the round trip the same way it was written.
        this.type = ParcelUtils.readParcelEnum(in, Type.class);
        this.title = in.readString();
        this.description = in.readString();
        this.duration = in.readInt();
        this.brand = ParcelUtils.readParcelEnum(in, Brand.class);
        // Nested Parcelables are read with their class, pairing with writeParcelParcelable on the
        // writing side.
        this.show = ParcelUtils.readParcelParcelable(in, Show.class);
        this.collection = ParcelUtils.readParcelParcelable(in, Collection.class);
        this.images = ParcelUtils.readParcelParcelable(in, ImageBundle.class);
        this.loop = in.readInt();
        // Typed lists are rebuilt with each element type's CREATOR, matching writeParcelTypedList.
        this.assets = ParcelUtils.readParcelTypedList(in, VideoAsset.CREATOR);
        this.dayPart = in.readString();
        this.availableDate = ParcelUtils.readDate(in);
        this.cues = ParcelUtils.readParcelTypedList(in, AdCue.CREATOR);
        this.closedCaption = ParcelUtils.readParcelParcelable(in, ClosedCaption.class);
        // Booleans use the ParcelUtils pair readBoolean and writeBoolean; both sides must use the
        // same helper so the encoding matches.
        this.digitalOnly = ParcelUtils.readBoolean(in);
        // Access level comes back from the string written by getLevel; a null written for a null
        // accessLevel is handed to getAccessLevel as is.
        this.accessLevel = AccessLevel.getAccessLevel(in.readString());
        this.expiredDate = ParcelUtils.readDate(in);
        this.longDescription = in.readString();
        this.rating = ParcelUtils.readParcelParcelable(in, Rating.class);
        this.airTime = ParcelUtils.readDate(in);
        this.mediaAirdate = in.readString();
        this.mediaRating = in.readString();
        this.displayAirTime = ParcelUtils.readDate(in);
        this.episodeNumber = in.readString();
        this.seasonNumber = in.readString();
        this.tmsId = in.readString();
        this.created = in.readString();
        this.originalLanguage = in.readString();
        // Pairs with writeStringList in writeToParcel; reading it with any other Parcel method
        // would misread the list's length prefix.
        this.accessTags = in.createStringArrayList();
        this.adTags = in.readString();
        this.siteSection = in.readString();
        this.siteSection2 = in.readString();
        this.siteSection3 = in.readString();
        this.siteSection4 = in.readString();
        this.modifiedTime = in.readString();
        this.pageNameCustom = in.readString();
        this.property = in.readString();
        this.publishTime = in.readString();
        this.videoAssetTitle = in.readString();
        this.videoContentType = in.readString();
        this.videoVODTitle = in.readString();
        // Breaking and live flags come after videoVODTitle and before hicCategory, matching the
        // write order exactly.
        this.isVideoBreaking = ParcelUtils.readBoolean(in);
        this.isVideoLive = ParcelUtils.readBoolean(in);
        this.hicCategory = in.readString();
        this.mediaStreamFormat = in.readString();
        this.reporter = in.readString();
        this.videoHeadline = in.readString();
        this.videoTopics = in.readString();
        this.videoViewType = in.readString();
    }

    /**
     * Returns 0 because no field is a file descriptor, the only special content this flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public AccessLevel getAccessLevel() {
        return accessLevel;
    }

    /**
     * Returns the stored list itself, so a caller that changes it also changes this Video and its
     * equals and hashCode results.
     */
    public List<String> getAccessTags() {
        return accessTags;
    }

    public String getAdTags() {
        return adTags;
    }

    public Date getAirTime() {
        return airTime;
    }

    /**
     * Returns the stored list itself; the same holds for getCues.
     */
    public List<VideoAsset> getAssets() {
        return assets;
    }

    public Date getAvailableDate() {
        return availableDate;
    }

    public Brand getBrand() {
        return brand;
    }

    public ClosedCaption getClosedCaption() {
        return closedCaption;
    }

    public Collection getCollection() {
        return collection;
    }

    public String getCreated() {
        return created;
    }

    public List<AdCue> getCues() {
        return cues;
    }

    public String getDayPart() {
        return dayPart;
    }

    public String getDescription() {
        return description;
    }

    public Date getDisplayAirTime() {
        return displayAirTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public String getHicCategory() {
        return hicCategory;
    }

    public String getId() {
        return id;
    }

    public ImageBundle getImages() {
        return images;
    }

    public String getLongDescription() {
        return longDescription;
    }

    public int getLoop() {
        return loop;
    }

    public String getMediaAirdate() {
        return mediaAirdate;
    }

    public String getMediaRating() {
        return mediaRating;
    }

    public String getMediaStreamFormat() {
        return mediaStreamFormat;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public String getOriginalLanguage() {
        return originalLanguage;
    }

    public String getPageNameCustom() {
        return pageNameCustom;
    }

    public String getProperty() {
        return property;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Rating getRating() {
        return rating;
    }

    public String getReporter() {
        return reporter;
    }

    public String getSeasonNumber() {
        return seasonNumber;
    }

    public Show getShow() {
        return show;
    }

    public String getSiteSection() {
        return siteSection;
    }

    public String getSiteSection2() {
        return siteSection2;
    }

    public String getSiteSection3() {
        return siteSection3;
    }

    public String getSiteSection4() {
        return siteSection4;
    }

    public String getTitle() {
        return title;
    }

    public String getTmsId() {
        return tmsId;
    }

    /**
     * Never UNKNOWN-vs-null ambiguous after a complete JSON parse: getVideoType always returns a
     * constant. The value is null only if parsing stopped early.
     */
    public Type getType() {
        return type;
    }

    public String getVideoAssetTitle() {
        return videoAssetTitle;
    }

    public String getVideoContentType() {
        return videoContentType;
    }

    public String getVideoHeadline() {
        return videoHeadline;
    }

    public String getVideoTopics() {
        return videoTopics;
    }

    public String getVideoVODTitle() {
        return videoVODTitle;
    }

    public String getVideoViewType() {
        return videoViewType;
    }

    public boolean isDigitalOnly() {
        return digitalOnly;
    }

    public boolean isVideoBreaking() {
        return isVideoBreaking;
    }

    public boolean isVideoLive() {
        return isVideoLive;
    }

    /**
     * Maps a JSON type code to its Type constant by exact, case-sensitive match. For example, "lv"
     * gives LIVE, while "LV", "xx" and "-1" all give UNKNOWN. The method reads no instance state.
     */
    public Type getVideoType(String type) {
        Type typeObj;
        // The code is passed through StringUtils.orEmpty before the switch, since switching on a
        // null String would throw NullPointerException.
        switch (StringUtils.orEmpty(type)) {
            case "lf":
                typeObj = Type.LONG_FORM;
                break;
            case "mp":
                typeObj = Type.MULTI_PART;
                break;
            case "es":
                typeObj = Type.EPISODE_SEGMENT;
                break;
            case "sf":
                typeObj = Type.SHORT_FORM;
                break;
            case "lv":
                typeObj = Type.LIVE;
                break;
            // "-1" is the code UNKNOWN itself carries, so this case keeps the round trip from
            // toString exact, even though the default gives the same result.
            case "-1":
                typeObj = Type.UNKNOWN;
                break;
            // Any unlisted code, including the empty string, lands here rather than throwing.
            default:
                typeObj = Type.UNKNOWN;
                break;
        }
        return typeObj;
    }

    /**
     * Lists every field for logging. Type prints as its wire code through Type.toString, and the
     * Date fields print through Date.toString in the device time zone.
     */
    @Override
    public String toString() {
        return "Video{" +
               "id='" + id + '\'' +
               ", type=" + type +
               ", title='" + title + '\'' +
               ", description='" + description + '\'' +
               ", duration=" + duration +
               ", brand=" + brand +
               ", show=" + show +
               ", collection=" + collection +
               ", images=" + images +
               ", loop=" + loop +
               ", assets=" + assets +
               ", dayPart='" + dayPart + '\'' +
               ", availableDate=" + availableDate +
               ", cues=" + cues +
               ", closedCaption=" + closedCaption +
               ", digitalOnly=" + digitalOnly +
               ", accessLevel=" + accessLevel +
               ", expiredDate=" + expiredDate +
               ", longDescription='" + longDescription + '\'' +
               ", rating=" + rating +
               ", airTime=" + airTime +
               ", displayAirTime=" + displayAirTime +
               ", episodeNumber='" + episodeNumber + '\'' +
               ", seasonNumber='" + seasonNumber + '\'' +
               ", tmsId='" + tmsId + '\'' +
               ", created='" + created + '\'' +
               ", originalLanguage='" + originalLanguage + '\'' +
               ", accessTags='" + accessTags + '\'' +
               ", mediaAirdate=" + mediaAirdate +
               ", mediaRating=" + mediaRating +
               ", adTags='" + adTags + '\'' +
               ", siteSection='" + siteSection + '\'' +
               ", siteSection2='" + siteSection2 + '\'' +
               ", siteSection3='" + siteSection3 + '\'' +
               ", siteSection4='" + siteSection4 + '\'' +
               ", modifiedTime='" + modifiedTime + '\'' +
               ", pageNameCustom='" + pageNameCustom + '\'' +
               ", property='" + property + '\'' +
               ", publishTime='" + publishTime + '\'' +
               ", videoAssetTitle='" + videoAssetTitle + '\'' +
               ", videoContentType='" + videoContentType + '\'' +
               ", videoVODTitle='" + videoVODTitle + '\'' +
               ", isVideoBreaking='" + isVideoBreaking + '\'' +
               ", isVideoLive='" + isVideoLive + '\'' +
               ", hicCategory='" + hicCategory + '\'' +
               ", mediaStreamFormat='" + mediaStreamFormat + '\'' +
               ", reporter='" + reporter + '\'' +
               ", videoHeadline='" + videoHeadline + '\'' +
               ", videoTopics='" + videoTopics + '\'' +
               ", videoViewType='" + videoViewType + '\'' +
               '}';
    }

    /**
     * Compares every field that hashCode mixes in, so equal videos always hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false without a separate check.
        if (!(o instanceof Video)) {
            return false;
        }

        Video video = (Video) o;

        // Primitive fields are compared first as a cheap early exit. Enum fields type and
        // accessLevel use ==, since each constant has one instance. Every other field uses
        // null-safe equals, so two nulls count as equal. tmsId is checked last but still takes
        // part.
        return duration == video.duration &&
               loop == video.loop &&
               digitalOnly == video.digitalOnly &&
               (id != null ? id.equals(video.id) : video.id == null) &&
               type == video.type &&
               (title != null ? title.equals(video.title) : video.title == null) &&
               (description != null ? description.equals(video.description)
                                    : video.description == null) &&
               (brand != null ? brand.equals(video.brand) : video.brand == null) &&
               (show != null ? show.equals(video.show) : video.show == null) &&
               (collection != null ? collection.equals(video.collection)
                                   : video.collection == null) &&
               (images != null ? images.equals(video.images) : video.images == null) &&
               (assets != null ? assets.equals(video.assets) : video.assets == null) &&
               (dayPart != null ? dayPart.equals(video.dayPart) : video.dayPart == null) &&
               (availableDate != null ? availableDate.equals(video.availableDate)
                                      : video.availableDate == null) &&
               (cues != null ? cues.equals(video.cues) : video.cues == null) &&
               (closedCaption != null ? closedCaption.equals(video.closedCaption)
                                      : video.closedCaption == null) &&
               accessLevel == video.accessLevel &&
               (expiredDate != null ? expiredDate.equals(video.expiredDate)
                                    : video.expiredDate == null) &&
               (longDescription != null ? longDescription.equals(video.longDescription)
                                        : video.longDescription == null) &&
               (rating != null ? rating.equals(video.rating) : video.rating == null) &&
               (airTime != null ? airTime.equals(video.airTime) : video.airTime == null) &&
               (mediaAirdate != null ? mediaAirdate.equals(video.mediaAirdate)
                                     : video.mediaAirdate == null) &&
               (mediaRating != null ? mediaRating.equals(video.mediaRating)
                                    : video.mediaRating == null) &&
               (displayAirTime != null ? displayAirTime.equals(video.displayAirTime)
                                       : video.displayAirTime == null) &&
               (episodeNumber != null ? episodeNumber.equals(video.episodeNumber)
                                      : video.episodeNumber == null) &&
               (seasonNumber != null ? seasonNumber.equals(video.seasonNumber)
                                     : video.seasonNumber == null) &&
               (created != null ? created.equals(video.created) : video.created == null) &&
               (originalLanguage != null ? originalLanguage.equals(video.originalLanguage)
                                         : video.originalLanguage == null) &&
               (accessTags != null ? accessTags.equals(video.accessTags) : video.accessTags == null) &&
               (adTags != null ? adTags.equals(video.adTags) : video.adTags == null) &&
               (siteSection != null ? siteSection.equals(video.siteSection) : video.siteSection == null) &&
               (siteSection2 != null ? siteSection2.equals(video.siteSection2) : video.siteSection2 == null) &&
               (siteSection3 != null ? siteSection3.equals(video.siteSection3) : video.siteSection3 == null) &&
               (siteSection4 != null ? siteSection4.equals(video.siteSection4) : video.siteSection4 == null) &&
               (modifiedTime != null ? modifiedTime.equals(video.modifiedTime) : video.modifiedTime == null) &&
               (pageNameCustom != null ? pageNameCustom.equals(video.pageNameCustom) : video.pageNameCustom == null) &&
               (property != null ? property.equals(video.property) : video.property == null) &&
               (publishTime != null ? publishTime.equals(video.publishTime) : video.publishTime == null) &&
               (videoAssetTitle != null ? videoAssetTitle.equals(video.videoAssetTitle) : video.videoAssetTitle == null) &&
               (videoContentType != null ? videoContentType.equals(video.videoContentType) : video.videoContentType == null) &&
               (videoVODTitle != null ? videoVODTitle.equals(video.videoVODTitle) : video.videoVODTitle == null) &&
               isVideoBreaking == video.isVideoBreaking &&
               isVideoLive == video.isVideoLive &&
               (hicCategory != null ? hicCategory.equals(video.hicCategory) : video.hicCategory == null) &&
               (mediaStreamFormat != null ? mediaStreamFormat.equals(video.mediaStreamFormat) : video.mediaStreamFormat == null) &&
               (reporter != null ? reporter.equals(video.reporter) : video.reporter == null) &&
               (videoHeadline != null ? videoHeadline.equals(video.videoHeadline) : video.videoHeadline == null) &&
               (videoTopics != null ? videoTopics.equals(video.videoTopics) : video.videoTopics == null) &&
               (videoViewType != null ? videoViewType.equals(video.videoViewType) : video.videoViewType == null) &&
               (tmsId != null ? tmsId.equals(video.tmsId) : video.tmsId == null);

    }

    /**
     * Standard 31-multiplier hash over every field in a fixed order. Nulls count as 0 and booleans
     * as 1 or 0. For example, with only id set to "a" (hash 97) and type null, the first two steps
     * give 97, then 31 * 97 + 0 = 3007. Enum constants hash by identity, so the result differs
     * between processes and should not be stored.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // Primitive ints enter the sum directly; duration 120 adds 120 after the multiply.
        result = 31 * result + duration;
        result = 31 * result + (brand != null ? brand.hashCode() : 0);
        result = 31 * result + (show != null ? show.hashCode() : 0);
        result = 31 * result + (collection != null ? collection.hashCode() : 0);
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + loop;
        result = 31 * result + (assets != null ? assets.hashCode() : 0);
        result = 31 * result + (dayPart != null ? dayPart.hashCode() : 0);
        result = 31 * result + (availableDate != null ? availableDate.hashCode() : 0);
        result = 31 * result + (cues != null ? cues.hashCode() : 0);
        result = 31 * result + (closedCaption != null ? closedCaption.hashCode() : 0);
        // Booleans add 1 for true and 0 for false, the same treatment used below for
        // isVideoBreaking and isVideoLive.
        result = 31 * result + (digitalOnly ? 1 : 0);
        result = 31 * result + (accessLevel != null ? accessLevel.hashCode() : 0);
        result = 31 * result + (expiredDate != null ? expiredDate.hashCode() : 0);
        result = 31 * result + (longDescription != null ? longDescription.hashCode() : 0);
        result = 31 * result + (rating != null ? rating.hashCode() : 0);
        result = 31 * result + (airTime != null ? airTime.hashCode() : 0);
        result = 31 * result + (mediaAirdate !=null ? mediaAirdate.hashCode() : 0);
        result = 31 * result + (mediaRating !=null ? mediaRating.hashCode() : 0);
        result = 31 * result + (displayAirTime != null ? displayAirTime.hashCode() : 0);
        result = 31 * result + (episodeNumber != null ? episodeNumber.hashCode() : 0);
        result = 31 * result + (seasonNumber != null ? seasonNumber.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (tmsId != null ? tmsId.hashCode() : 0);
        result = 31 * result + (originalLanguage != null ? originalLanguage.hashCode() : 0);
        result = 31 * result + (accessTags != null ? accessTags.hashCode() : 0);
        result = 31 * result + (adTags != null ? adTags.hashCode() : 0);
        result = 31 * result + (siteSection != null ? siteSection.hashCode() : 0);
        result = 31 * result + (siteSection2 != null ? siteSection2.hashCode() : 0);
        result = 31 * result + (siteSection3 !=null ? siteSection3.hashCode() : 0);
        result = 31 * result + (siteSection4 !=null ? siteSection4.hashCode() : 0);
        result = 31 * result + (modifiedTime !=null ? modifiedTime.hashCode() : 0);
        result = 31 * result + (pageNameCustom !=null ? pageNameCustom.hashCode() : 0);
        result = 31 * result + (property !=null ? property.hashCode() : 0);
        result = 31 * result + (publishTime !=null ? publishTime.hashCode() : 0);
        result = 31 * result + (videoAssetTitle !=null ? videoAssetTitle.hashCode() : 0);
        result = 31 * result + (videoContentType !=null ? videoContentType.hashCode() : 0);
        result = 31 * result + (videoVODTitle !=null ? videoVODTitle.hashCode() : 0);
        result = 31 * result + (isVideoBreaking ? 1 : 0);
        result = 31 * result + (isVideoLive ? 1 : 0);
        result = 31 * result + (hicCategory !=null ? hicCategory.hashCode() : 0);
        result = 31 * result + (mediaStreamFormat !=null ? mediaStreamFormat.hashCode() : 0);
        result = 31 * result + (reporter != null ? reporter.hashCode() : 0);
        result = 31 * result + (videoHeadline != null ? videoHeadline.hashCode() : 0);
        result = 31 * result + (videoTopics != null ? videoTopics.hashCode() : 0);
        result = 31 * result + (videoViewType != null ? videoViewType.hashCode() : 0);
        return result;
    }

    /**
     * Writes every field in the fixed order the Parcel constructor reads them. A new field must be
     * appended at the same position on both sides, and flags is passed through to the nested
     * Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Enums are written with the ParcelUtils helper, which the reader pairs with
        // readParcelEnum.
        ParcelUtils.writeParcelEnum(dest, this.type);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.duration);
        ParcelUtils.writeParcelEnum(dest, this.brand);
        ParcelUtils.writeParcelParcelable(dest, this.show, flags);
        ParcelUtils.writeParcelParcelable(dest, this.collection, flags);
        ParcelUtils.writeParcelParcelable(dest, this.images, flags);
        dest.writeInt(this.loop);
        // Lists go through writeParcelTypedList, which the reader pairs with readParcelTypedList
        // and the element CREATOR.
        ParcelUtils.writeParcelTypedList(dest, this.assets);
        dest.writeString(this.dayPart);
        ParcelUtils.writeDate(dest, this.availableDate);
        ParcelUtils.writeParcelTypedList(dest, this.cues);
        ParcelUtils.writeParcelParcelable(dest, this.closedCaption, flags);
        ParcelUtils.writeBoolean(dest, this.digitalOnly);
        // Access level travels as its level string, with null written when accessLevel is null,
        // and is mapped back by AccessLevel.getAccessLevel on the reading side.
        dest.writeString(this.accessLevel != null ? this.accessLevel.getLevel() : null);
        ParcelUtils.writeDate(dest, this.expiredDate);
        dest.writeString(this.longDescription);
        ParcelUtils.writeParcelParcelable(dest, this.rating, flags);
        ParcelUtils.writeDate(dest, this.airTime);
        dest.writeString(this.mediaAirdate);
        dest.writeString(this.mediaRating);
        ParcelUtils.writeDate(dest, this.displayAirTime);
        dest.writeString(this.episodeNumber);
        dest.writeString(this.seasonNumber);
        dest.writeString(this.tmsId);
        dest.writeString(this.created);
        dest.writeString(this.originalLanguage);
        // Writes the tag list with its own length prefix; createStringArrayList in the reader
        // depends on this exact method.
        dest.writeStringList(this.accessTags);
        dest.writeString(this.adTags);
        dest.writeString(this.siteSection);
        dest.writeString(this.siteSection2);
        dest.writeString(this.siteSection3);
        dest.writeString(this.siteSection4);
        dest.writeString(this.modifiedTime);
        dest.writeString(this.pageNameCustom);
        dest.writeString(this.property);
        dest.writeString(this.publishTime);
        dest.writeString(this.videoAssetTitle);
        dest.writeString(this.videoContentType);
        dest.writeString(this.videoVODTitle);
        // Two flags written back to back; swapping these two lines without swapping the reads
        // would silently exchange breaking and live.
        ParcelUtils.writeBoolean(dest, this.isVideoBreaking);
        ParcelUtils.writeBoolean(dest, this.isVideoLive);
        dest.writeString(this.hicCategory);
        dest.writeString(this.mediaStreamFormat);
        dest.writeString(this.reporter);
        dest.writeString(this.videoHeadline);
        dest.writeString(this.videoTopics);
        dest.writeString(this.videoViewType);
    }
}
