/*
 * Holds the parameters of one layout request: a LayoutType or a route url, plus ids, search query,
 * auth level, locale and distribution values. Instances come from the Builder, from the
 * single-type constructor followed by setters, or from a Parcel through CREATOR. hasValidParams
 * decides which field must be present for the chosen type. toJson writes the fields under short
 * keys. writeToParcel and the Parcel constructor must handle the fields in the same order, and
 * equals and hashCode cover every field together with the superclass state.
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
import com.evtetec.datg.nebula.pluto.model.LayoutType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"unused", "SimplifiableIfStatement", "WeakerAccess"})
public class LayoutParams extends BaseParams implements Parcelable {

    // JSON keys used by toJson; the package-private ones can also be read by other classes in this
    // package.
    private static final String KEY_TYPE = "type";
    static final String KEY_AUTH_LEVEL = "authlevel";
    static final String KEY_GROUP = "group";
    static final String KEY_URL = "url";
    static final String KEY_SHOW = "show";
    private static final String KEY_EPISODE = "episode";
    private static final String KEY_COLLECTION = "collection";
    private static final String KEY_VIDEO_ID = "video";
    private static final String KEY_PLAYLIST_ID = "playlist";
    private static final String KEY_PRE_AUTH_CHANNELS = "preauthchannels";
    private static final String KEY_QUERY = "q";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_GAME = "game";
    private static final String KEY_AFFILIATE = "affiliate";
    private static final String KEY_DISPLAY_PROFILE = "displayprofile";
    private static final String KEY_DEFAULT_LANGUAGE = "defaultlanguage";
    private static final String KEY_DISTRIBUTION_CHANNEL = "distributionchannel";
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_EVENT = "event";
    private static final String KEY_SELECTED_URL = "selectedUrl";

    // May be null: the url form of the Builder stores no type, and a Parcel stores whatever
    // LayoutType.getLayoutType returns.
    private LayoutType type;
    private AuthLevel authLevel;
    private String showId;
    private String episodeId;
    private String collectionId;
    // The Builder never sets this field, and toJson does not write it; only setResourceUrl or a
    // Parcel fills it.
    private String resourceUrl;
    private String videoId;
    private String playlistId;
    private List<Brand> preAuthChannels;
    private String group;
    private String query;
    private String channel;
    private String gameId;
    // Written to JSON as one comma-joined string and to a Parcel as a list.
    private List<String> affiliateIds;
    private String displayProfile;
    private String defaultLanguage;
    private String distributionChannel;
    private String country;
    // Only the url form of the Builder or a Parcel can set this; no setter exists, and isByRoute
    // tests it.
    private String url;
    private String event;
    private String selectedUrl;

    // Every other field stays null until a setter fills it.
    public LayoutParams(LayoutType type) {
        this.type = type;
    }

    @Override
    public boolean hasValidParams() {

        // For five specific types a single id decides validity. For example, a SHOW request
        // without showId is invalid even if a url is present.
        if (type == LayoutType.END_CARD) {
            return videoId != null;
        } else if (type == LayoutType.SHOW) {
            return showId != null;
        } else if (type == LayoutType.COLLECTION) {
            return collectionId != null;
        } else if (type == LayoutType.SEARCH) {
            // Uses isEmpty, so an empty query fails as well as a null one, unlike the null-only
            // checks for the other ids.
            return !TextUtils.isEmpty(query);
        } else if (type == LayoutType.GAME) {
            return gameId != null;
        }

        // Reached for any other type or a null type. A non-null type makes this true by itself, so
        // the url checks matter only when type is null, as with Builder(String).
        return resourceUrl != null || type != null ||  url != null;
    }

    @Override
    protected boolean trimEmptyQueryParams() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass never equals a plain
        // LayoutParams, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base-class state must match before any field here is compared.
        if (!super.equals(o)) {
            return false;
        }

        LayoutParams that = (LayoutParams) o;

        // type and authLevel are compared by identity. Each negated ternary is a null-safe
        // equality that holds when both sides are null or equals returns true. Lists are compared
        // with List.equals, so element order matters.
        return type == that.type
                && authLevel == that.authLevel
                && !(showId != null ? !showId.equals(that.showId) : that.showId != null)
                && !(episodeId != null ? !episodeId.equals(that.episodeId) : that.episodeId != null)
                && !(collectionId != null ? !collectionId.equals(that.collectionId) : that.collectionId != null)
                && !(resourceUrl != null ? !resourceUrl.equals(that.resourceUrl) : that.resourceUrl != null)
                && !(videoId != null ? !videoId.equals(that.videoId) : that.videoId != null)
                && !(playlistId != null ? !playlistId.equals(that.playlistId) : that.playlistId != null)
                && !(preAuthChannels != null ? !preAuthChannels.equals(that.preAuthChannels) : that.preAuthChannels != null)
                && !(group != null ? !group.equals(that.group) : that.group != null)
                && !(query != null ? !query.equals(that.query) : that.query != null)
                && !(channel != null ? !channel.equals(that.channel) : that.channel != null)
                && !(gameId != null ? !gameId.equals(that.gameId) : that.gameId != null)
                && !(affiliateIds != null ? !affiliateIds.equals(that.affiliateIds) : that.affiliateIds != null)
                && !(displayProfile != null ? !displayProfile.equals(that.displayProfile) : that.displayProfile != null)
                && !(defaultLanguage != null ? !defaultLanguage.equals(that.defaultLanguage) : that.defaultLanguage != null)
                && !(distributionChannel != null ? !distributionChannel.equals(that.distributionChannel) : that.distributionChannel != null)
                && !(country != null ? !country.equals(that.country) : that.country != null)
                && !(event != null ? !event.equals(that.event) : that.event != null)
                && !(selectedUrl != null ? !selectedUrl.equals(that.selectedUrl) : that.selectedUrl != null)
                && !(url != null ? !url.equals(that.url) : that.url != null);
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the same fields that equals compares, using
        // the usual 31 multiplier; a null field adds 0. Keeping both methods on the same field set
        // is what makes equal objects hash alike.
        int result = super.hashCode();
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (authLevel != null ? authLevel.hashCode() : 0);
        result = 31 * result + (showId != null ? showId.hashCode() : 0);
        result = 31 * result + (episodeId != null ? episodeId.hashCode() : 0);
        result = 31 * result + (collectionId != null ? collectionId.hashCode() : 0);
        result = 31 * result + (resourceUrl != null ? resourceUrl.hashCode() : 0);
        result = 31 * result + (videoId != null ? videoId.hashCode() : 0);
        result = 31 * result + (playlistId != null ? playlistId.hashCode() : 0);
        result = 31 * result + (preAuthChannels != null ? preAuthChannels.hashCode() : 0);
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (query != null ? query.hashCode() : 0);
        result = 31 * result + (channel != null ? channel.hashCode() : 0);
        result = 31 * result + (gameId != null ? gameId.hashCode() : 0);
        result = 31 * result + (affiliateIds != null ? affiliateIds.hashCode() : 0);
        result = 31 * result + (displayProfile != null ? displayProfile.hashCode() : 0);
        result = 31 * result + (defaultLanguage != null ? defaultLanguage.hashCode() : 0);
        result = 31 * result + (distributionChannel != null ? distributionChannel.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (event != null ? event.hashCode() : 0);
        result = 31 * result + (selectedUrl != null ? selectedUrl.hashCode() : 0);
        return result;
    }

    @Override
    public JSONObject toJson() {

        // JSONObject.put with a null value removes the key, so unset fields are left out of the
        // output instead of appearing as null. resourceUrl is not written at all.
        JSONObject json = new JSONObject();
        try {
            // The type is written through toString, which is the same form writeToParcel uses.
            json.put(KEY_TYPE, type != null ? type.toString() : null);
            json.put(KEY_SHOW, showId);
            json.put(KEY_EPISODE, episodeId);
            // authLevel is written as its getLevel value, not as the enum constant.
            json.put(KEY_AUTH_LEVEL, authLevel != null ? authLevel.getLevel() : null);
            json.put(KEY_COLLECTION, collectionId);
            json.put(KEY_VIDEO_ID, videoId);
            json.put(KEY_PLAYLIST_ID, playlistId);
            json.put(KEY_PRE_AUTH_CHANNELS, BrandListUtils.toLegacyString(preAuthChannels));
            json.put(KEY_GROUP, group);
            json.put(KEY_QUERY, query);
            json.put(KEY_CHANNEL, channel);
            json.put(KEY_GAME, gameId);
            // For example, affiliateIds ["a", "b"] becomes the single value "a,b".
            json.put(KEY_AFFILIATE, affiliateIds != null ? TextUtils.join(",", affiliateIds) : null);
            json.put(KEY_DISPLAY_PROFILE, displayProfile);
            json.put(KEY_DEFAULT_LANGUAGE, defaultLanguage);
            json.put(KEY_DISTRIBUTION_CHANNEL, distributionChannel);
            json.put(KEY_COUNTRY, country);
            json.put(KEY_URL, url);
            json.put(KEY_EVENT, event);
            json.put(KEY_SELECTED_URL, selectedUrl);
        } catch (JSONException e) {
            // A failure is only logged, so the caller receives the object filled up to the failing
            // key.
            Groot.error("Error creating json from LayoutParams: " + e.getMessage());
        }

        return json;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The headers go first and the type follows. A null type is written as an empty string,
        // and reading it back depends on LayoutType.getLayoutType.
        ParcelUtils.writeParcelMap(dest, headers);
        dest.writeString(type != null ? type.toString() : "");

        ParcelUtils.writeParcelEnum(dest, authLevel);

        dest.writeString(showId);
        dest.writeString(episodeId);
        dest.writeString(collectionId);
        ParcelUtils.writeParcelList(dest, preAuthChannels);
        dest.writeString(group);
        dest.writeString(query);
        dest.writeString(channel);
        dest.writeString(gameId);
        ParcelUtils.writeParcelList(dest, affiliateIds);
        dest.writeString(displayProfile);
        dest.writeString(defaultLanguage);
        dest.writeString(distributionChannel);
        dest.writeString(country);
        dest.writeString(event);
        dest.writeString(selectedUrl);
        // These four strings come after selectedUrl rather than in declaration order. The Parcel
        // constructor reads them in this exact order, so any new field has to be added at the same
        // position in both places, or every value after it shifts.
        dest.writeString(videoId);
        dest.writeString(playlistId);
        dest.writeString(url);
        dest.writeString(resourceUrl);
    }

    // Reads in the same order writeToParcel writes: headers, type, authLevel, then the strings and
    // lists.
    private LayoutParams(Parcel in) {
        headers = ParcelUtils.readParcelMap(in, String.class);
        // Turns the toString form written by writeToParcel back into a LayoutType.
        this.type = LayoutType.getLayoutType(in.readString());
        authLevel = ParcelUtils.readParcelEnum(in, AuthLevel.class);
        this.showId = in.readString();
        this.episodeId = in.readString();
        this.collectionId = in.readString();
        this.preAuthChannels = ParcelUtils.readParcelList(in, Brand.class);
        this.group = in.readString();
        this.query = in.readString();
        this.channel = in.readString();
        this.gameId = in.readString();
        this.affiliateIds = ParcelUtils.readParcelList(in, String.class);
        this.displayProfile = in.readString();
        this.defaultLanguage = in.readString();
        this.distributionChannel = in.readString();
        this.country = in.readString();
        this.event = in.readString();
        this.selectedUrl = in.readString();
        this.videoId = in.readString();
        this.playlistId = in.readString();
        this.url = in.readString();
        this.resourceUrl = in.readString();
    }

    // Android's Parcelable mechanism looks up this static field to rebuild instances. newArray
    // only allocates an array and leaves its slots null.
    public static final Creator CREATOR = new Creator<LayoutParams>() {

        @Override
        public LayoutParams createFromParcel(Parcel in) {
            return new LayoutParams(in);
        }

        @Override
        public LayoutParams[] newArray(int size) {
            return new LayoutParams[size];
        }

    };

    // The list fields are assigned, not copied, so the Builder and the new object share the same
    // List instances. resourceUrl stays null.
    private LayoutParams(Builder builder) {
        type = builder.type;
        authLevel = builder.authLevel;
        showId = builder.showId;
        episodeId = builder.episodeId;
        collectionId =  builder.collectionId;
        videoId = builder.videoId;
        playlistId = builder.playlistId;
        preAuthChannels = builder.preAuthChannels;
        group = builder.group;
        query = builder.query;
        channel = builder.channel;
        gameId = builder.gameId;
        affiliateIds = builder.affiliateIds;
        displayProfile = builder.displayProfile;
        defaultLanguage = builder.defaultLanguage;
        distributionChannel = builder.distributionChannel;
        country = builder.country;
        url = builder.url;
        event = builder.event;
        selectedUrl = builder.selectedUrl;
    }

    // Returns the stored list itself; changing it changes this object's equals and hashCode.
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

    public String getEpisodeId() {
        return episodeId;
    }

    public String getEvent() {
        return event;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGroup() {
        return group;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public List<Brand> getPreAuthChannels() {
        return preAuthChannels;
    }

    public String getQuery() {
        return query;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public String getSelectedUrl() {
        return selectedUrl;
    }

    public String getShowId() {
        return showId;
    }

    public LayoutType getType() {
        return type;
    }

    public String getVideoId() {
        return videoId;
    }

    // True exactly when a route url was supplied, through Builder(String) or a Parcel.
    public boolean isByRoute() {
        return url != null;
    }

    // Setters change fields that feed equals and hashCode, so changing an instance kept in a hash
    // set or used as a map key makes it unreachable there.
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

    public void setEpisodeId(String episodeId) {
        this.episodeId = episodeId;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public void setPreAuthChannels(List<Brand> preAuthChannels) {
        this.preAuthChannels = preAuthChannels;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public void setSelectedUrl(String selectedUrl) {
        this.selectedUrl = selectedUrl;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    // Setting a null type makes hasValidParams depend only on resourceUrl and url.
    public void setType(LayoutType type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Lists from every field are included; a null string shows as 'null' inside the quotes.
        return "LayoutParams{type=" + type + ", authLevel=" + authLevel + ", showId='" + showId + "', episodeId='"
                + episodeId + "', collectionId='" + collectionId + "', resourceUrl='" + resourceUrl + "', videoId='"
                + videoId + "', playlistId='" + playlistId + "', preAuthChannels=" + preAuthChannels + ", group='"
                + group + "', query='" + query + "', channel='" + channel + "', gameId='" + gameId + "', affiliateIds='"
                + affiliateIds + "', displayProfile='" + displayProfile + "', defaultLanguage='" + defaultLanguage
                + "', distributionChannel='" + distributionChannel + "', country='" + country + "', url='" + url
                + "', event='" + event + "', selectedUrl='" + selectedUrl + "'}";
    }

    // Collects values and hands them to the private LayoutParams(Builder) constructor. The type is
    // fixed when the Builder is created, and no other setter can change it or the url.
    public static class Builder {

        private final LayoutType type;
        private AuthLevel authLevel;
        private String showId;
        private String episodeId;
        private String collectionId;
        private String url;
        private String videoId;
        private String playlistId;
        private List<Brand> preAuthChannels;
        private String group;
        private String query;
        private String channel;
        private String gameId;
        private List<String> affiliateIds;
        private String displayProfile;
        private String defaultLanguage;
        private String distributionChannel;
        private String country;
        private String event;
        private String selectedUrl;

        public Builder(LayoutType type) {
            this.type = type;
        }

        /**
         * Route form: the type is null, so hasValidParams on the result is true only if this url
         * is non-null.
         */
        public Builder(String url) {
            this.type = null;
            this.url = url;
        }

        public Builder affiliateIds(List<String> affiliateIds) {
            this.affiliateIds = affiliateIds;
            return this;
        }

        public Builder authLevel(AuthLevel authLevel) {
            this.authLevel = authLevel;
            return this;
        }

        /**
         * Each call creates a new LayoutParams, but all the results share the Builder's list
         * references.
         */
        public LayoutParams build() {
            return new LayoutParams(this);
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder collectionId(String collectionId) {
            this.collectionId = collectionId;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder defaultLanguage(String defaultLanguage) {
            this.defaultLanguage = defaultLanguage;
            return this;
        }

        public Builder displayProfile(String displayProfile) {
            this.displayProfile = displayProfile;
            return this;
        }

        public Builder distributionChannel(String distributionChannel) {
            this.distributionChannel = distributionChannel;
            return this;
        }

        public Builder episodeId(String episodeId) {
            this.episodeId = episodeId;
            return this;
        }

        public Builder event(String event) {
            this.event = event;
            return this;
        }

        public Builder gameId(String gameId) {
            this.gameId = gameId;
            return this;
        }

        public Builder group(String group) {
            this.group = group;
            return this;
        }

        public Builder playlistId(String playlistId) {
            this.playlistId = playlistId;
            return this;
        }

        /**
         * The list is kept by reference, so later changes to it show up in any LayoutParams
         * already built.
         */
        public Builder preAuthChannels(List<Brand> preAuthChannels) {
            this.preAuthChannels = preAuthChannels;
            return this;
        }

        public Builder query(String query) {
            this.query = query;
            return this;
        }

        public Builder selectedUrl(String selectedUrl) {
            this.selectedUrl = selectedUrl;
            return this;
        }

        public Builder showId(String showId) {
            this.showId = showId;
            return this;
        }

        public Builder videoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

    }

}
