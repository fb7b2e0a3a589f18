/*
 * Groups the string constants used as event names and attribute keys for error and stalling
 * reports. The outer class and both nested holders have private constructors and a single
 * INSTANCE, so the values are read as static fields and no other instance can be made.
 */
package com.evtetec.datg.groot.newrelic;

public final class NewRelicConstants {

    public static final NewRelicConstants INSTANCE = new NewRelicConstants();
    private NewRelicConstants () {}

    public static final class EventNames {

        private EventNames() {}

        public static final EventNames INSTANCE = new EventNames();

        /**
         * Holds the same string as ERROR, so a report under either constant carries the identical
         * value "error".
         */
        public static final String REWARDS_GAME_ERROR = "error";
        public static final String BLOCKED = "blocked";
        public static final String LOGIN_ATTEMPT = "login_attempt";
        public static final String MVPD_ERROR = "mvpd_error";
        public static final String ERROR = "error";
        public static final String VIDEO_ERROR = "video_error";
        public static final String GAME_ERROR = "game_error";
        public static final String PAGE_ERROR = "page_error";
        public static final String STALLING_ENDED = "stalling_ended";
        public static final String STALLING_STARTED = "stalling_started";

    }

    /**
     * Attribute keys naming the fields attached to a reported event, for example video_id or
     * error_code.
     */
    public static final class EventKeys {

        private EventKeys() {}

        public static final EventKeys INSTANCE = new EventKeys();

        public static final String EVENT_NAME = "event_name";
        public static final String VIDEO_ID = "video_id";
        public static final String SHOW_ID = "show_id";
        public static final String VIDEO_POSITION = "video_position";
        public static final String AD_PROGRESS_POSITION = "ad_progress_position";
        public static final String LIVE = "live";
        public static final String MESSAGE = "message";
        public static final String ACCESS_LEVEL = "access_level";
        public static final String GAME_ID = "game_id";
        /**
         * The key string has no underscore between data and model, unlike the constant's name.
         */
        public static final String DATA_MODEL_VERSION = "datamodel_version";
        public static final String ERROR_CODE = "error_code";
        public static final String AUTH_CODE = "auth_code";
        public static final String PROFILE_ID = "profile_id";
        public static final String MVPD = "mvpd";
    }
}
