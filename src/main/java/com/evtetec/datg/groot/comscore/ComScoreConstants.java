/*
 * Holds string constants for comScore measurement: a marker for absent values and, in a nested
 * holder, the key names used for event data. Both classes hide their constructors and expose one
 * INSTANCE field, so the constants are only read statically.
 */
package com.evtetec.datg.groot.comscore;

public final class ComScoreConstants {
    /**
     * This is the literal text "*null", not Java null, so it can be used where a non-null string
     * is required.
     */
    public static final String NULL = "*null";
    public static final ComScoreConstants INSTANCE = new ComScoreConstants();

    private ComScoreConstants() {
    }

    public static final class EventKeys {
        public static final EventKeys INSTANCE = new EventKeys();
        /**
         * C3, C4 and C6 keep their raw key names, while CLIENT_ID maps to c2.
         */
        public static final String  C3 = "c3";
        public static final String  C4 = "c4";
        public static final String  C6 = "c6";
        public static final String  CLIENT_ID = "c2";
        /**
         * From here on every key except USER_CONSENT_KEY shares the ns_st_ prefix.
         */
        public static final String  TMS_ID = "ns_st_ti";
        public static final String  ASSET_ID = "ns_st_ci";
        public static final String  SHOW_TITLE = "ns_st_pr";
        public static final String  VIDEO_TITLE = "ns_st_ep";
        public static final String  GENRE = "ns_st_ge";
        public static final String  DURATION = "ns_st_cl";
        public static final String  AIR_DATE = "ns_st_tdt";
        public static final String  DIGITAL_AIR_DATE = "ns_st_ddt";
        public static final String  AFFILIATE_ID = "ns_st_st";
        public static final String  LIVE_STREAM_OFFSET = "ns_st_ldo";
        public static final String  LIVE_STREAM_WINDOW_LENGTH = "ns_st_ldw";
        public static final String  SEASON_NUMBER = "ns_st_sn";
        public static final String  EPISODE_NUMBER = "ns_st_en";
        public static final String  FEED_TYPE = "ns_st_ft";
        public static final String  FULL_EPISODE = "ns_st_ce";
        public static final String  PUBLISHER = "ns_st_pu";
        public static final String  IDENTICAL_AD_ASSMT = "ns_st_ia";
        public static final String  USER_CONSENT_KEY = "cs_ucfr";

        private EventKeys() {
        }
    }
}
