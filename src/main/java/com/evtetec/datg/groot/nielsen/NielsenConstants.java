/*
 * Collects the string keys and fixed values used to build measurement metadata for video playback,
 * including casting. The outer class holds the shared NONE value, and EventKeys holds the keys.
 * Both expose a single INSTANCE and block other construction with private constructors, so the
 * strings are read as static fields. The key strings mix upper and lower case, and String map
 * lookups are case-sensitive, so they must be copied exactly.
 */
package com.evtetec.datg.groot.nielsen;

public final class NielsenConstants {

    public static final NielsenConstants INSTANCE = new NielsenConstants();
    /**
     * A fixed value rather than a key, so it lives on the outer class instead of in EventKeys.
     */
    public static final String NONE = "none";

    private NielsenConstants() {}

    public static final class EventKeys {

        private EventKeys() {}

        public static final EventKeys INSTANCE = new EventKeys();

        public static final String TYPE = "type";
        public static final String APP_ID = "appId";
        public static final String IS_FULL_EPISODE = "isfullepisode";
        /**
         * The constant name and its key differ, since IS_TELEVISION holds "tv", so search by the
         * string value when tracing payloads.
         */
        public static final String IS_TELEVISION = "tv";
        public static final String MEDIA_URL = "mediaURL";
        public static final String PLAYHEAD_POSITION = "playheadPosition";
        public static final String PROGRAM = "program";
        public static final String SUB_BRAND = "subbrand";
        public static final String CHANNEL_NAME = "channelName";
        public static final String APP_NAME = "appName";
        public static final String APP_VERSION = "appVersion";
        /**
         * Two distinct keys, "id3" and "id3tag", sit side by side and are not interchangeable.
         */
        public static final String ID3 = "id3";
        public static final String ID3TAG = "id3tag";
        public static final String LENGTH = "length";
        public static final String TITLE = "title";
        public static final String AD_LOAD_TYPE = "adloadtype";
        public static final String OTT_TYPE = "ottType";
        public static final String OTT_STATUS = "ottStatus";
        public static final String OTT_DEVICE = "ottDevice";
        public static final String OTT_DEVICE_ID = "ottDeviceID";
        public static final String DATA_SOURCE = "dataSrc";
        public static final String CROSS_ID1 = "crossId1";
        public static final String CROSS_ID2 = "crossId2";
        public static final String AD_MODEL = "adModel";
        /**
         * This key contains an underscore, unlike most of the camelCase keys around it.
         */
        public static final String NOL_DEV_DEBUG = "nol_devDebug";
        public static final String SEG_B = "segB";
        public static final String SEG_C = "segC";
        public static final String LAT = "lat";
        public static final String LON = "lon";
        public static final String DMA = "dma";
        public static final String ZIP = "zip";
        public static final String ASSET_ID = "assetid";
        public static final String SFCODE = "sfcode";
        public static final String AIRDATE = "airdate";
        public static final String CLIENT_ID = "clientid";
        public static final String PROGEN = "progen";
        public static final String OPT_OUT_URL = "optOutUrl";
        public static final String SECTION = "section";
        public static final String CONTENT = "content";
        public static final String OTT_DEVICE_CHROMECAST = "chromecast";
        public static final String OTT_DEVICE_MANUFACTURER = "ottDeviceManufacturer";
        public static final String OTT_DEVICE_MODEL = "ottDeviceModel";
        public static final String OTT_DEVICE_NAME = "ottDeviceName";
        public static final String OTT_DEVICE_VERSION = "ottDeviceVersion";
        /**
         * These two keys use a different prefix style from the rest, so they do not follow the
         * camelCase pattern of the other keys.
         */
        public static final String MEDIA_METADATA_KEY_OPTOUT_STATE = "kGCKMetadataNlsKeyOptout";
        public static final String MEDIA_METADATA_KEY_DEVICE_ID = "kGCKMetadataNlsKeyDeviceID";
        public static final String OTT_TYPE_CASTING = "casting";

    }
}
