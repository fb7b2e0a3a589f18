/*
 * Holds the query parameters for a layout-module request and turns them into the forms other code
 * needs: a JSON object of query values, a URL placeholder map, an Android Parcel and value-based
 * equality. Instances come either from the two-argument constructor plus setters, or from the
 * nested Builder, whose build() copies every builder field into a new instance through a private
 * constructor. writeToParcel and the Parcel constructor must handle the inherited headers and then
 * each field in the same order. equals and hashCode cover the same twenty-three fields on top of
 * the superclass state, so a field added to one must be added to the other.
 */
package com.evtetec.datg.nebula.pluto.param;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evtetec.datg.drax.ParcelUtils;
import com.evtetec.datg.groot.Groot;
import com.evtetec.datg.nebula.config.model.AuthLevel;
import com.evtetec.datg.nebula.config.model.BaseParams;
import com.evtetec.datg.nebula.config.model.Brand;
import com.evtetec.datg.nebula.pluto.BrandListUtils;
import com.evtetec.datg.nebula.pluto.StringListUtils;
import com.evtetec.datg.nebula.pluto.model.LayoutModuleType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Params used by clients to request layout modules.
 */
public class LayoutModuleParams extends BaseParams implements Parcelable {

    /**
     * Checks the superclass state first, then every field. Enums are compared by identity, and
     * strings and lists by their equals, so two lists match only with equal elements in the same
     * order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LayoutModuleParams that = (LayoutModuleParams) o;

        if (start != that.start) return false;
        if (size != that.size) return false;
        if (authLevel != that.authLevel) return false;
        // In each null-safe check below, two nulls count as a match and a null against a value
        // counts as a mismatch.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (type != that.type) return false;
        if (showId != null ? !showId.equals(that.showId) : that.showId != null) return false;
        if (episodeId != null ? !episodeId.equals(that.episodeId) : that.episodeId != null)
            return false;
        if (affiliateId != null ? !affiliateId.equals(that.affiliateId) : that.affiliateId != null)
            return false;
        if (collectionId != null ? !collectionId.equals(that.collectionId) : that.collectionId != null)
            return false;
        if (startTime != null ? !startTime.equals(that.startTime) : that.startTime != null)
            return false;
        if (endTime != null ? !endTime.equals(that.endTime) : that.endTime != null) return false;
        if (offset != null ? !offset.equals(that.offset) : that.offset != null) return false;
        if (preAuthChannels != null ? !preAuthChannels.equals(that.preAuthChannels) : that.preAuthChannels != null)
            return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        if (itemIds != null ? !itemIds.equals(that.itemIds) : that.itemIds != null) return false;
        if (itemId != null ? !itemId.equals(that.itemId) : that.itemId != null) return false;
        if (channel != null ? !channel.equals(that.channel) : that.channel != null) return false;
        if (displayProfile != null ? !displayProfile.equals(that.displayProfile) : that.displayProfile != null)
            return false;
        if (defaultLanguage != null ? !defaultLanguage.equals(that.defaultLanguage) : that.defaultLanguage != null)
            return false;
        if (distributionChannel != null ? !distributionChannel.equals(that.distributionChannel) : that.distributionChannel != null)
            return false;
        if (country != null ? !country.equals(that.country) : that.country != null) return false;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
        return affiliateIds != null ? affiliateIds.equals(that.affiliateIds) : that.affiliateIds == null;
    }

    /**
     * Returns a constant true for every instance, whatever the field values.
     */
    @Override
    protected boolean trimEmptyQueryParams() {
        return true;
    }

    @Override
    public Map<String, String> getUrlMapping() {
        // The map holds a single entry, so it is sized for one. It maps the %ID% placeholder to
        // id, which may be null since HashMap accepts null values.
        Map<String, String> urlMapper = new HashMap<>(1);
        urlMapper.put("%ID%", id);
        return urlMapper;
    }

    @Override
    public int hashCode() {
        // Mixes in the same fields that equals compares, each step as 31 * result + fieldHash with
        // 0 for null, so equal params give equal hashes. The field order differs from equals,
        // which does not matter while the field sets match. Overflow simply wraps.
        int result = super.hashCode();
        result = 31 * result + (authLevel != null ? authLevel.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (showId != null ? showId.hashCode() : 0);
        result = 31 * result + (episodeId != null ? episodeId.hashCode() : 0);
        result = 31 * result + (affiliateId != null ? affiliateId.hashCode() : 0);
        result = 31 * result + (collectionId != null ? collectionId.hashCode() : 0);
        result = 31 * result + start;
        result = 31 * result + size;
        result = 31 * result + (startTime != null ? startTime.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (offset != null ? offset.hashCode() : 0);
        result = 31 * result + (preAuthChannels != null ? preAuthChannels.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (itemIds != null ? itemIds.hashCode() : 0);
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (affiliateIds != null ? affiliateIds.hashCode() : 0);
        result = 31 * result + (displayProfile != null ? displayProfile.hashCode() : 0);
        result = 31 * result + (defaultLanguage != null ? defaultLanguage.hashCode() : 0);
        result = 31 * result + (distributionChannel != null ? distributionChannel.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        return result;
    }

    /**
     * Method to produce a JSON representation of all the QueryParams
     *
     * @return {@link JSONObject} The JSON representation.
     */
    @Override
    public JSONObject toJson() {
        // org.json's put drops the key when the value is null, so unset strings and a null
        // authLevel leave no key. start and size are always written, as 0 when never set. id and
        // type are never written here; id reaches the request only through getUrlMapping.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("authlevel", authLevel != null ? authLevel.getLevel() : null);
            jsonObject.put("show", showId);
            jsonObject.put("episode", episodeId);
            // A non-null affiliateIds wins over the deprecated affiliateId, even when the list is
            // empty. For example, ["a","b"] becomes "a,b", and an empty list becomes "".
            jsonObject.put("affiliate", affiliateIds != null ? TextUtils.join(",", affiliateIds) : affiliateId);
            jsonObject.put("collection", collectionId);
            jsonObject.put("start", start);
            jsonObject.put("size", size);
            // The lists are flattened into single strings by helper classes before being put.
            jsonObject.put("preauthchannels", BrandListUtils.toLegacyString(preAuthChannels));
            jsonObject.put("starttime", startTime);
            jsonObject.put("endtime", endTime);
            jsonObject.put("offset", offset);
            jsonObject.put("group", group);
            jsonObject.put("itemIds", StringListUtils.commaSeparate(itemIds));
            jsonObject.put("itemId", itemId);
            jsonObject.put("channel", channel);
            jsonObject.put("displayprofile", displayProfile);
            jsonObject.put("defaultlanguage", defaultLanguage);
            jsonObject.put("distributionchannel", distributionChannel);
            jsonObject.put("country", country);
            jsonObject.put("locale", locale);
        } catch (JSONException e) {
            Groot.error("Error creating json from LayoutModuleParams: " + e.getMessage());
        }

        return jsonObject;
    }

    /**
     * Android uses this to rebuild instances from a Parcel through the private Parcel constructor.
     */
    public static final Creator CREATOR = new Creator<LayoutModuleParams>() {
        @Override
        public LayoutModuleParams createFromParcel(Parcel source) {
            return new LayoutModuleParams(source);
        }

        @Override
        public LayoutModuleParams[] newArray(int size) {
            return new LayoutModuleParams[size];
        }
    };

    /**
     * The only field hasValidParams checks.
     */
    private AuthLevel authLevel;
    /**
     * Not part of the JSON query values; it fills the %ID% entry of getUrlMapping.
     */
    private String id;
    private LayoutModuleType type;
    private String showId;
    private String episodeId;
    /**
     * Still parceled and compared, but toJson ignores it whenever affiliateIds is non-null.
     */
    @Deprecated private String affiliateId;
    private String collectionId;
    /**
     * Plain ints, so an unset start or size is 0 and cannot be told apart from an explicit 0.
     */
    private int start;
    private int size;
    private List<Brand> preAuthChannels;
    private String startTime;
    private String endTime;
    private String offset;
    private String group;
    private List<String> itemIds;
    private String itemId;
    private String channel;
    private String displayProfile;
    private String defaultLanguage;
    private String distributionChannel;
    private String country;
    private String locale;
    private List<String> affiliateIds;

    /**
     * Creates params with the given id and {@link AuthLevel}.
     *
     * @param id The id.
     * @param authLevel The {@link AuthLevel}.
     */
    public LayoutModuleParams(String id, AuthLevel authLevel) {
        // Leaves every other field null or 0; callers fill the rest with setters.
        this.id = id;
        this.authLevel = authLevel;
    }

    /**
     * Copies builder fields one by one. List references are shared rather than copied, so changing
     * a passed list after build also changes these params.
     */
    private LayoutModuleParams(Builder builder) {
        this.authLevel = builder.authLevel;
        this.type = builder.type;
        this.id = builder.id;
        this.showId = builder.showId;
        this.episodeId = builder.episodeId;
        this.affiliateId = builder.affiliateId;
        this.collectionId = builder.collectionId;
        this.start = builder.start;
        this.size = builder.size;
        this.preAuthChannels = builder.preAuthChannels;
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
        this.offset = builder.offset;
        this.group = builder.group;
        this.itemIds = builder.itemIds;
        this.itemId = builder.itemId;
        this.channel = builder.channel;
        this.affiliateIds = builder.affiliateIds;
        this.displayProfile = builder.displayProfile;
        this.defaultLanguage = builder.defaultLanguage;
        this.distributionChannel = builder.distributionChannel;
        this.country = builder.country;
        this.locale = builder.locale;
    }

    /**
     * Reads in exactly the order writeToParcel writes: headers, the two enums, then the fields in
     * turn. Any mismatch shifts every later read.
     */
    private LayoutModuleParams(Parcel in) {
        headers = ParcelUtils.readParcelMap(in, String.class);
        authLevel = ParcelUtils.readParcelEnum(in, AuthLevel.class);
        type = ParcelUtils.readParcelEnum(in, LayoutModuleType.class);
        id = in.readString();
        showId = in.readString();
        episodeId = in.readString();
        affiliateId = in.readString();
        collectionId = in.readString();
        start = in.readInt();
        size = in.readInt();
        preAuthChannels = ParcelUtils.readParcelList(in, Brand.class);
        startTime = in.readString();
        endTime = in.readString();
        offset = in.readString();
        group = in.readString();
        // createStringArrayList pairs with writeStringList and returns null for a list written as
        // null.
        itemIds = in.createStringArrayList();
        itemId = in.readString();
        channel = in.readString();
        affiliateIds = ParcelUtils.readParcelList(in, String.class);
        displayProfile = in.readString();
        defaultLanguage = in.readString();
        distributionChannel = in.readString();
        country = in.readString();
        locale = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // headers comes from the base class and goes first, matching the first read in the Parcel
        // constructor.
        ParcelUtils.writeParcelMap(dest, headers);
        ParcelUtils.writeParcelEnum(dest, authLevel);
        ParcelUtils.writeParcelEnum(dest, type);
        dest.writeString(id);
        dest.writeString(showId);
        dest.writeString(episodeId);
        dest.writeString(affiliateId);
        dest.writeString(collectionId);
        dest.writeInt(start);
        dest.writeInt(size);
        ParcelUtils.writeParcelList(dest, preAuthChannels);
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeString(offset);
        dest.writeString(group);
        // Written with writeStringList so that createStringArrayList can read it back; the other
        // two lists go through ParcelUtils and must be read the same way.
        dest.writeStringList(itemIds);
        dest.writeString(itemId);
        dest.writeString(channel);
        ParcelUtils.writeParcelList(dest, affiliateIds);
        dest.writeString(displayProfile);
        dest.writeString(defaultLanguage);
        dest.writeString(distributionChannel);
        dest.writeString(country);
        dest.writeString(locale);
    }

    /**
     * @return affiliate id; {@link #getAffiliateIds()} takes precedence when set
     */
    public String getAffiliateId() {
        return affiliateId;
    }

    /**
     * @return affiliate id list
     */
    public List<String> getAffiliateIds() {
        return affiliateIds;
    }

    public AuthLevel getAuthLevel() {
        return authLevel;
    }

    public String getChannel() {
        return channel;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public String getCountry() {
        return country;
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

    public String getEndTime() {
        return endTime;
    }

    public String getEpisodeId() {
        return episodeId;
    }

    public String getGroup() {
        return group;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public String getLocale() {
        return locale;
    }

    public String getOffset() {
        return offset;
    }

    public List<Brand> getPreAuthChannels() {
        return preAuthChannels;
    }

    public String getShowId() {
        return showId;
    }

    public int getSize() {
        return size;
    }

    public int getStart() {
        return start;
    }

    public String getStartTime() {
        return startTime;
    }

    public LayoutModuleType getType() {
        return type;
    }

    @Override
    public boolean hasValidParams() {
        // Only authLevel is required. id, type and all other fields may be null and the params
        // still count as valid.
        return authLevel != null;
    }

    /**
     * Ignored in the JSON output when {@link #setAffiliateIds(List)} is set.
     */
    public void setAffiliateId(String value) {
        this.affiliateId = value;
    }

    /**
     * Any non-null list, even an empty one, makes toJson ignore affiliateId.
     */
    public void setAffiliateIds(List<String> affiliateIds) {
        this.affiliateIds = affiliateIds;
    }

    public void setAuthLevel(AuthLevel authLevel) {
        this.authLevel = authLevel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDefaultLanguage(String defaultLanguage) {
        this.defaultLanguage = defaultLanguage;
    }

    public void setDisplayProfile(String displayProfile) {
        this.displayProfile = displayProfile;
    }

    public void setDistributionChannel(String distributionChannel) {
        this.distributionChannel = distributionChannel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public void setPreAuthChannels(List<Brand> preAuthChannels) {
        this.preAuthChannels = preAuthChannels;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    /**
     * Not range-checked; a negative value is stored and sent as given.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Not range-checked either; the value goes into the JSON as given.
     */
    public void setStart(int start) {
        this.start = start;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * type takes part in equals, hashCode and parceling, but toJson never writes it.
     */
    public void setType(LayoutModuleType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, and null fields print as "null".
        return "LayoutModuleParams{" +
                "authLevel=" + authLevel +
                ", id='" + id + '\'' +
                ", type=" + type +
                ", showId='" + showId + '\'' +
                ", episodeId='" + episodeId + '\'' +
                ", affiliateId='" + affiliateId + '\'' +
                ", collectionId='" + collectionId + '\'' +
                ", start=" + start +
                ", size=" + size +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", offset='" + offset + '\'' +
                ", preAuthChannels=" + preAuthChannels +
                ", group='" + group + '\'' +
                ", itemIds=" + itemIds +
                ", itemId='" + itemId + '\'' +
                ", channel='" + channel + '\'' +
                ", affiliateIds='" + affiliateIds + '\'' +
                ", displayProfile='" + displayProfile + '\'' +
                ", defaultLanguage='" + defaultLanguage + '\'' +
                ", distributionChannel='" + distributionChannel + '\'' +
                ", country='" + country + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }

    /**
     * Builder for {@link LayoutModuleParams}.
     */
    public static class Builder {

        /**
         * Fixed at construction and has no builder method, so a built instance gets whatever was
         * passed to the Builder constructor, null included.
         */
        private final AuthLevel authLevel;
        private String id;
        private LayoutModuleType type;
        private String showId;
        private String episodeId;
        @Deprecated private String affiliateId;
        private String collectionId;
        /**
         * Both stay 0 when start or size is never called.
         */
        private int start;
        private int size;
        private List<Brand> preAuthChannels;
        private String startTime;
        private String endTime;
        private String offset;
        private String group;
        private List<String> itemIds;
        private String itemId;
        private String channel;
        private List<String> affiliateIds;
        private String displayProfile;
        private String defaultLanguage;
        private String distributionChannel;
        private String country;
        private String locale;

        /**
         * Creates a builder with the given {@link AuthLevel}.
         *
         * @param authLevel The {@link AuthLevel}.
         */
        public Builder(AuthLevel authLevel) {
            // Every other builder field starts null or 0 until its method is called.
            this.authLevel = authLevel;
        }

        public Builder affiliateId(String val) {
            this.affiliateId = val;
            return this;
        }

        /**
         * A non-null list here overrides affiliateId in the built params' toJson.
         */
        public Builder affiliateIds(List<String> affiliateIds) {
            this.affiliateIds = affiliateIds;
            return this;
        }

        /**
         * Builds the {@link LayoutModuleParams}
         *
         * @return The {@link LayoutModuleParams}
         */
        public LayoutModuleParams build() {
            // Each call makes a new instance from the current builder values. One builder can
            // yield several params objects, and they share any list references.
            return new LayoutModuleParams(this);
        }

        public Builder channel(String val) {
            this.channel = val;
            return this;
        }

        public Builder collectionId(String val) {
            this.collectionId = val;
            return this;
        }

        public Builder country(String val) {
            this.country = val;
            return this;
        }

        public Builder defaultLanguage(String val) {
            this.defaultLanguage = val;
            return this;
        }

        public Builder displayProfile(String val) {
            this.displayProfile = val;
            return this;
        }

        public Builder distributionChannel(String val) {
            this.distributionChannel = val;
            return this;
        }

        public Builder endTime(String val) {
            this.endTime = val;
            return this;
        }

        public Builder episodeId(String val) {
            this.episodeId = val;
            return this;
        }

        public Builder group(String val) {
            this.group = val;
            return this;
        }

        public Builder id(String val) {
            this.id = val;
            return this;
        }

        public Builder itemId(String val) {
            this.itemId = val;
            return this;
        }

        /**
         * The list is stored by reference and reaches the built params unchanged.
         */
        public Builder itemIds(List<String> val) {
            this.itemIds = val;
            return this;
        }

        public Builder locale(String val) {
            this.locale = val;
            return this;
        }

        public Builder offset(String val) {
            this.offset = val;
            return this;
        }

        /**
         * Stored by reference. toJson later flattens it through BrandListUtils.
         */
        public Builder preAuthChannels(List<Brand> val) {
            this.preAuthChannels = val;
            return this;
        }

        public Builder showId(String val) {
            this.showId = val;
            return this;
        }

        public Builder size(int val) {
            this.size = val;
            return this;
        }

        public Builder start(int val) {
            this.start = val;
            return this;
        }

        public Builder startTime(String val) {
            this.startTime = val;
            return this;
        }

        /**
         * Returns this, like every builder method, so calls can be chained before build.
         */
        public Builder type(LayoutModuleType val) {
            this.type = val;
            return this;
        }

    }
}
