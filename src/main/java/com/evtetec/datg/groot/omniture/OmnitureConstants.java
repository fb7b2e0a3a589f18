/*
 * Holds the fixed strings an analytics layer uses to name event families, to key the values sent
 * with an event and to code each event type. It also holds one lookup that turns an event-type
 * code into the comma-separated list of numbered custom events reported with it. Every constant is
 * static. The only two methods, getPREFIXABLE_KEYS and getCustomEventFrom, are instance methods,
 * so callers reach them through the INSTANCE field of EventKeys and EventTypes. The prefixable key
 * set is built once during class initialisation and nothing is reassigned afterwards, so no call
 * order is needed.
 */
package com.evtetec.datg.groot.omniture;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * The class is final and its constructor is private, so no subclass or outside instance can exist.
 * INSTANCE is the only object of this type, and each nested class follows the same pattern with
 * its own INSTANCE.
 */
public final class OmnitureConstants {

    private OmnitureConstants() { }

    /**
     * The outer class declares no instance methods, so this instance gives access to nothing
     * beyond the static members. The lookups live on the nested classes' own INSTANCE fields.
     */
    public static final OmnitureConstants INSTANCE = new OmnitureConstants();

    /**
     * This numeric version has the same simple name as EventKeys.GLOBAL_SPEC_VERSION, which is the
     * string key "global_spec_version" rather than a number. Where both are in scope, qualify them
     * with their class so the value and the key are not swapped.
     */
    public static final double GLOBAL_SPEC_VERSION = 1.26;

    /**
     * Names of the event families as lowercase snake-case strings. Most end in "_event", but
     * CONCURRENCY_MONITORING, ONE_ID and USER_INTERACTION do not, so a family name cannot be built
     * by adding a suffix to a base word.
     */
    public static final class EventNames {
        private EventNames() { }

        public static final EventNames INSTANCE = new EventNames();

        public static final String AD = "ad_event";
        public static final String AUTOPLAY = "autoplay_event";
        public static final String CARD = "card_event";
        public static final String CONCURRENCY_MONITORING = "concurrency_monitoring";
        public static final String ERROR = "error_event";
        public static final String GAME = "game_event";
        public static final String LAUNCH = "launch_event";
        public static final String MVPD = "mvpd_event";
        public static final String MY_LIST = "mylist_event";
        public static final String ONE_ID = "one_id";
        public static final String PAGE = "page_event";
        public static final String PROFILE = "profile_event";
        public static final String RADIO = "radio_event";
        public static final String SEARCH = "search_event";
        public static final String USER_INTERACTION = "user_interaction";
        public static final String VIDEO = "video_event";
        public static final String VOICE = "voice_event";
    }

    /**
     * Keys of the key/value pairs sent with an event, grouped by the comments below. Only the keys
     * of the first group, from SWID through ADS_PERSONALIZATION, are collected into
     * PREFIXABLE_KEYS. The other groups are plain constants that this class does not reference
     * again.
     */
    public static final class EventKeys {
        private EventKeys() { }

        public static final EventKeys INSTANCE = new EventKeys();

        // Account Prefixable Variables
        public static final String SWID = "swid";
        public static final String MVPD_ID = "mvpd_user_id";
        public static final String MVPD_COUNTRY = "mvpd_country";
        public static final String MVPD_NAME = "mvpd";
        public static final String SESSION_ID = "session_id";
        public static final String DEVICE_TYPE = "device_type";
        public static final String PLATFORM = "platform";
        public static final String APP_NAME = "app_name";
        public static final String APP_VERSION = "app_version";
        public static final String SITE_DIFFERENTIATOR = "site_differentiator";
        public static final String SUBSCRIPTION = "subscription";
        public static final String CONNECTION_TYPE = "connection_type";
        public static final String MEDIA_DISPLAY_OUTLET = "media_display_outlet";
        public static final String SCREEN_ORIENTATION = "orientation";
        public static final String AUTH_USER_FLAG = "authenticated_user_flag";
        public static final String REGISTERED_USER_FLAG = "registered_user_flag";
        /**
         * The value, not the constant name, is what gets sent: PROFILE_ID sends "swid_profile",
         * just as MVPD_NAME sends "mvpd" and SCREEN_ORIENTATION sends "orientation".
         */
        public static final String PROFILE_ID = "swid_profile";
        public static final String ONE_ID_CLIENT_ID = "oneid_clientid";
        public static final String DEVICE_AD_ID = "device_ad_id";
        public static final String SITE_SECTION = "site_section";
        public static final String SITE_SECTION2 = "site_section_level2";
        public static final String SITE_SECTION3 = "site_section_level3";
        public static final String SITE_SECTION4 = "site_section_level4";
        public static final String VIDEO_NETWORK = "video_network";
        public static final String PERSONALIZATION = "personalization";
        public static final String SWID_SENDER = "swid_sender";
        public static final String TAG_ID = "tagid";
        public static final String USER_TIER = "user_tier";
        public static final String LIMIT_AD_TRACKING = "limit_ad_tracking";
        public static final String ADS_PERSONALIZATION = "ads_personalization";

        // Event Specific Keys
        public static final String VIDEO_TITLE = "video_episode_title";
        public static final String VIDEO_SHOW_NAME = "video_show_name";
        public static final String VIDEO_TRACK_CODE = "video_track_code";
        public static final String VIDEO_AIRDATE = "video_air_date";
        public static final String VIDEO_ID = "video_id_code";
        public static final String PLAYLIST_NAME = "playlist_name";
        public static final String PAGE_NAME = "page_name_custom";
        public static final String SCHEDULED_AIR_DATE = "scheduled_air_date";
        public static final String VIDEO_START_SOURCE = "video_start_source";
        public static final String GAME_NAME = "game_name";
        public static final String GAME_GENRE = "game_genre";
        public static final String AD_ID = "ad_id";
        public static final String VIDEO_CONTENT_TYPE = "video_content_type";
        public static final String SEARCH_KEYWORD = "search_keyword";
        public static final String SEARCH_RESULTS_COUNT = "search_results_count";
        public static final String LINK_NAME = "link_name_custom";
        public static final String LIVE_FLAG = "is_live_flag";
        public static final String EPISODE_NUMBER = "episode_number";
        public static final String EPISODE_TIMING = "episode_timing";
        public static final String CTA_TEXT = "cta_text";
        public static final String COLLECTION_NAME = "collection_name";
        public static final String DIGITAL_FLAG = "digital_flag";
        public static final String EPISODE_RELEASE_DATE = "video_episode_release_date";
        public static final String CHANNEL_CATEGORY = "channel_category";
        public static final String MODULE_POSITION_NUMBER = "module_position_number";
        public static final String FEATURE_TILE_COUNT = "feature_tile_count";
        public static final String POSITION_NUMBER = "position_number";
        public static final String SELECTED_MVPD_ID = "selected_mvpd_id";
        /**
         * This is a key name only. The numeric value it is paired with is
         * OmnitureConstants.GLOBAL_SPEC_VERSION (1.26), declared in the outer class.
         */
        public static final String GLOBAL_SPEC_VERSION = "global_spec_version";
        public static final String CLIENT_TIME = "client_time";
        public static final String CONTINUOUS_PLAY = "continuous_play_from_to";
        public static final String TEMPLATE_TESTING_NAME = "testing_template_name";
        public static final String AD_BREAK_NUMBER = "ad_break_number";
        public static final String AD_INSTANCE_NUMBER = "ad_instance_number";
        public static final String CONTENT_LANGUAGE = "content_language";
        public static final String SECTION_PAGE = "section_page";
        public static final String CAMPAIGN_ID = "campaign_id";
        public static final String ERROR_CODE = "error_code";
        public static final String LINK_LIVE_SELECT = "liveselect";

        /**
         * Contains exactly the 30 keys of the account prefixable group, one entry for each
         * constant from SWID down to ADS_PERSONALIZATION, and it has no duplicates. Every element
         * is a compile-time string constant, so the set holds the literal values no matter where
         * this field sits among the declarations. A key added to that group is not prefixable
         * until it is also added here.
         */
        private static final Set<String> PREFIXABLE_KEYS = SetsKt.setOf(SWID, MVPD_ID, MVPD_COUNTRY, MVPD_NAME, SESSION_ID,
                DEVICE_TYPE, PLATFORM, APP_NAME, APP_VERSION, SITE_DIFFERENTIATOR, SUBSCRIPTION, CONNECTION_TYPE,
                MEDIA_DISPLAY_OUTLET, SCREEN_ORIENTATION, AUTH_USER_FLAG, REGISTERED_USER_FLAG, PROFILE_ID, ONE_ID_CLIENT_ID,
                DEVICE_AD_ID, SITE_SECTION, SITE_SECTION2, SITE_SECTION3, SITE_SECTION4, VIDEO_NETWORK, PERSONALIZATION, SWID_SENDER,
                TAG_ID, USER_TIER, LIMIT_AD_TRACKING, ADS_PERSONALIZATION);

        /**
         * This is an instance method and therefore needs EventKeys.INSTANCE. Membership tests on
         * the returned set compare exact, case-sensitive strings, so "SWID" would not match
         * "swid".
         */
        public final Set<String> getPREFIXABLE_KEYS() {
            return PREFIXABLE_KEYS;
        }

        // OneID
        public static final String DEVICE = "device";
        public static final String OPERATING_SYSTEM_VERSION = "os_version";
        public static final String DEVICE_VERSION = "device_version";

        // Video Player
        public static final String CH = "ch";
        public static final String CPOSITION = "cposition";
        public static final String MISC = "misc";
        public static final String TYPE_OF_CLICK = "type_of_click";
        public static final String PEV_2 = "pev2";
        /**
         * These three keys contain a dot inside the literal itself, as in "setting.next_video".
         * They are single flat key names and are not built from a prefix plus a suffix.
         */
        public static final String SETTING_BREAKING_NEWS = "setting.breaking_news";
        public static final String SETTING_NEXT_VIDEO = "setting.next_video";
        public static final String SETTING_LIVE_BROADCAST = "setting.live_broadcast";
        public static final String CUSTOM_EVENT_TEXT = "event";
        public static final String LIVE_LOCK_STATUS = "live_lock_status";
        public static final String AFFILIATE = "affiliate_id";
        public static final String AD_RENDITION_ID = "ad_rendition_id";
        public static final String CONTENT_DURATION = "content_play_duration";
        public static final String VIDEO_PROGRESS_LOADED_AT = "video_progress_load_at";
        public static final String VIDEO_PREFIX = "video_prefix";
        public static final String VIDEO_LENGTH = "video_episode_length";
        public static final String VIDEO_GENRE = "video_genre";
        public static final String VIDEO_DAYPART = "video_daypart";
        public static final String VIDEO_BINGE_COUNT = "video_binge_play_count";
        public static final String VIDEO_PLAY_TYPE = "video_play_type";
        public static final String LIVE_STREAM_NAME = "live_stream_name";
        public static final String VIDEO_PLAY_SOURCE = "video_play_source";
        public static final String CONTENT_LOCK_STATUS = "content_lock_status";
        public static final String CONTENT_LOCK_FLAG = "content_lock_flag";

        // App Tracking
        public static final String LINK_TYPE = "linkType";
        /**
         * LINK_TYPE and LINK_NAME_OMNITURE are camelCase, unlike the snake_case keys elsewhere in
         * EventKeys. Because keys are matched character for character, LINK_NAME_OMNITURE
         * ("linkName") and LINK_NAME ("link_name_custom") are two different keys.
         */
        public static final String LINK_NAME_OMNITURE = "linkName";

    }

    /**
     * Short codes that identify each event type, grouped by the comments below. getCustomEventFrom
     * uses them as switch labels, so any two constants used there must have different values or
     * the switch will not compile. A constant that is not used as a label gets no such check.
     */
    public static final class EventTypes {
        private EventTypes() { }

        public static final EventTypes INSTANCE = new EventTypes();

        // User Interaction
        public static final String SIMPLE_APPEAR = "f_page01";
        public static final String SIMPLE_CROSS_BRAND_APPEAR = "f_page01a";
        public static final String SIMPLE_CLICK = "f_click01";
        public static final String SIMPLE_CLICK_HERO = "f_click01a";
        public static final String VIDEO_CLICK_HERO = "f_click01b";
        public static final String COLLECTION_APPEAR = "f_page02";
        public static final String COLLECTION_APPEAR_PARENT = "f_page02a";
        public static final String COLLECTION_CLICK = "f_click02a";
        public static final String SHOW_APPEAR = "f_page03";
        public static final String SHOW_CROSS_BRAND_APPEAR = "f_page03a";
        public static final String SHOW_CLICK = "f_click02";
        public static final String DETAIL_APPEAR = "f_page04";
        public static final String DETAIL_CROSS_BRAND_APPEAR = "f_page04a";
        public static final String VIDEO_CLICK = "f_click03";
        public static final String GAME_CLICK = "f_click04";
        public static final String NOTIFICATION_BANNER_APPEAR = "f_page06";    //Page
        public static final String NOTIFICATION_CLICK = "f_click05";     //Click
        public static final String CATEGORY_ROW_CLICK = "f_click05a";
        public static final String EPG_SCHEDULE_CLICK = "f_click05b";
        public static final String UI_SIMPLE_CLICK = "f_ui29";
        public static final String UI_SIMPLE_PAGE_VIEW = "f_ui30";
        public static final String ANIMATION_VIEW = "f_ui01";
        // Complete Registration
        public static final String CREATE_PROFILE_START = "f_profile01";
        public static final String CREATE_PROFILE_SKIP = "f_profile02";
        public static final String CREATE_PROFILE_AVATAR_SUBMIT = "f_profile03";
        public static final String CREATE_PROFILE_MODE_SUBMIT = "f_profile04";
        public static final String CREATE_PROFILE_SUCCESS = "f_profile05";
        public static final String EDIT_PROFILE_MODE_SUBMIT = "f_profile06";
        public static final String BIRTHDATE_PROMPT_VIEW = "f_ui07";
        public static final String BIRTHDATE_SUCCES_VIEW = "f_ui08";
        public static final String BIRTHDATE_EDIT_CLICK = "f_ui09";
        public static final String BIRTHDATE_EDIT_SUCCESS_VIEW = "f_ui10";
        public static final String BIRTHDATE_EDIT_VIEW = "f_ui11";
        public static final String BIRTHDATE_CONFIRMATION_MODAL_VIEW = "f_ui24";
        // My List
        public static final String MY_LIST_MANUAL_ADD = "f_mylist01";
        public static final String MY_LIST_AUTO_ADD = "f_mylist02";
        public static final String MY_LIST_MANUAL_REMOVE = "f_mylist03";
        public static final String MY_LIST_AUTO_REMOVE = "f_mylist04";
        public static final String MY_LIST_EMPTY_APPEAR = "f_mylist06";
        // Search Interaction
        public static final String SEARCH_INTERACTION_SHOW = "f_search01";
        public static final String SEARCH_INTERACTION_VIDEO = "f_search02";
        public static final String SEARCH_INTERACTION_GAME = "f_search03";
        public static final String SEARCH_INTERACTION_COLLECTION = "f_search04";
        public static final String SEARCH_RESULTS_APPEAR = "f_page05";
        public static final String DICTATION_INPUT = "f_input01";
        public static final String HOME_APPEAR = "f_home01";

        // Video Plays
        public static final String VOD_PLAYER_START = "f_video02";
        /**
         * The letter suffixes mark variants of VOD_PLAYER_START ("f_video02"). In
         * getCustomEventFrom each variant keeps the base "event1,event14" and adds its own third
         * event: the a suffix gives event67, b gives event68 and d gives event112.
         */
        public static final String VOD_PLAYER_START_MY_LIST = "f_video02a";
        public static final String VOD_PLAYER_START_SHOW_DETAIL = "f_video02b";
        public static final String VOD_PLAYER_START_ALL_SHOWS = "f_video02d";
        public static final String VOD_PLAYER_RESUME = "f_video03";
        public static final String AUTOPLAY_LIVE_START = "f_auto1";
        public static final String AUTOPLAY_LIVE_FULL = "f_auto2";
        public static final String AUTOPLAY_SLIDE_START = "f_auto3";
        public static final String AUTOPLAY_SLIDE_END = "f_auto4";
        public static final String AUTOPLAY_SLIDE_CLOSE = "f_auto5";
        public static final String LIVE_STREAM_SWITCH = "f_video09";
        /**
         * Unlike its neighbours this code does not start with "f_". getCustomEventFrom lists it
         * among the types that return null.
         */
        public static final String PLAYER_CLICK = "videouishare09";
        // App Launch
        public static final String APP_FIRST_LAUNCH = "f_launch01a";
        /**
         * Both launch codes report event21. APP_FIRST_LAUNCH (note the extra "a") adds event121,
         * so a first launch is counted as a launch and also as a first launch.
         */
        public static final String APP_LAUNCH = "f_launch01";
        public static final String DEEPLINK_LAUNCH_SHOW = "f_launch02";
        public static final String DEEPLINK_LAUNCH_VOD = "f_launch03";
        public static final String DEEPLINK_LAUNCH_LIVE = "f_launch04";
        /**
         * This second deep-link group maps to "event22,event122", while DEEPLINK_LAUNCH_* maps to
         * "event22" alone. Every deep link therefore shares event22, and only this group adds
         * event122.
         */
        public static final String DEEPLINK_BRAZE_SHOW = "f_launch05";
        public static final String DEEPLINK_BRAZE_VOD = "f_launch06";
        public static final String DEEPLINK_BRAZE_LIVE = "f_launch07";
        public static final String DEEPLINK_BRAZE_HOME = "f_launch08";
        // Live TV
        public static final String LIVE_TV_APPEAR = "f_page07";
        // Notifications
        public static final String NOTIFICATIONS_TOGGLED_ON = "f_ui05";
        public static final String NOTIFICATIONS_TOGGLED_OFF = "f_ui06";
        // Game
        public static final String GAME_START = "f_game01";
        /**
         * These two types get their own custom events, event34 for start and event35 for close.
         * They do not reuse GAME_START's event31 or GAME_CLOSE's event32.
         */
        public static final String GAME_SELVINEX_START = "f_game02";
        public static final String GAME_DURATION_PING = "f_game03";
        public static final String GAME_SELVINEX_CLOSE = "f_game04";
        public static final String GAME_CLOSE = "f_game05";
        public static final String GAME_AD_START = "f_game06";
        public static final String GAME_AD_END = "f_game07";
        // Content Cards
        public static final String CARD_APPEAR = "f_card01";
        public static final String CARD_VIDEO_CLICK = "f_card02";
        public static final String CARD_COUNTDOWN = "f_card03";
        public static final String CARD_SHOW_CLICK = "f_card04";
        public static final String CARD_SIMPLE_CLICK = "f_card05";
        // Error
        public static final String VIDEO_ERROR = "f_error01";
        public static final String AD_ERROR = "f_error02";
        public static final String OTHER_ERROR = "f_error03";
        // Registration
        public static final String ONE_ID_REGISTRATION_SUCCESS = "f_oneid01";
        public static final String ONE_ID_SIGN_IN_INITIATION = "f_oneid06";
        public static final String ONE_ID_SIGN_OUT = "f_oneid05";
        public static final String ONE_ID_LOGIN_SUCCESS = "f_oneid02";
        public static final String ONE_ID_PARTIAL_PROFILE_UPDATE_PAGE_VIEW = "f_oneid03";
        public static final String ONE_ID_PROFILE_UPDATE = "f_oneid04";
        public static final String ONE_ID_REGISTRATION_INITIATION = "f_oneid07";
        public static final String ONE_ID_LOGIN_CONFIRMATION = "f_oneid08";
        public static final String MVPD_SIMPLE_APPEAR = "f_smvpd01";
        public static final String MVPD_SIMPLE_CLICK = "f_smvpd02";
        public static final String MVPD_SIMPLE_SUCCESS = "f_smvpd03";
        public static final String MVPD_SIMPLE_SSO = "f_smvpd04";
        public static final String MVPD_SIMPLE_HOME= "f_smvpd05";
        public static final String MVPD_GAME_APPEAR = "f_gmvpd01";
        public static final String MVPD_GAME_CLICK = "f_gmvpd02";
        public static final String MVPD_GAME_SUCCESS = "f_gmvpd03";
        public static final String MVPD_GAME_SSO = "f_gmvpd04";
        public static final String MVPD_GAME_HOME = "f_gmvpd05";
        public static final String MVPD_METADATA_APPEAR = "f_mmvpd01";
        public static final String MVPD_METADATA_CLICK = "f_mmvpd02";
        public static final String MVPD_METADATA_SUCCESS = "f_mmvpd03";
        public static final String MVPD_METADATA_SSO = "f_mmvpd04";
        public static final String MVPD_METADATA_HOME = "f_mmvpd05";
        /**
         * getCustomEventFrom returns "event28" for this code, which is the same number as the
         * trailing comment.
         */
        public static final String STREAM_SEND = "f_mirror01"; //Event 28
        /**
         * Codes 01 to 06 map in order to event61 through event66 in getCustomEventFrom.
         * INT_AD_TIMED_OUT ("f_truex07") has no case there and falls to the default null.
         */
        public static final String INT_AD_OPT_OUT = "f_truex01";
        public static final String INT_AD_IMPRESSION = "f_truex02";
        public static final String INT_AD_INTERACTION = "f_truex03";
        public static final String INT_AD_FREE_POD_EARNED = "f_truex04";
        public static final String INT_AD_FREE_STREAM_EARNED = "f_truex05";
        public static final String INT_AD_FREE_POD_REDEEMED = "f_truex06";
        public static final String INT_AD_TIMED_OUT = "f_truex07";
        public static final String CONCURRENCY_MONITORING_SESSION_START = "f_cm01";
        public static final String RADIO_START = "f_radio01";      // Event 19 Radio
        public static final String RADIO_STOP = "f_radio02";       // Event 20 Radio
        public static final String VOICE_COMMAND_COMPLETE = "f_input03"; // Event 39 Voice input
        public static final String VOICE_COMMAND_INITIATE = "f_input02"; // Event 38 Voice input
        /**
         * VOICE_COMMAND_NAVIGATION and VOICE_COMMAND_VIDEO_NAVIGATION have no case in
         * getCustomEventFrom, so both return null. The other voice codes each map to a custom
         * event.
         */
        public static final String VOICE_COMMAND_NAVIGATION = "f_input04"; // Voice input
        public static final String VOICE_COMMAND_LIVE_START = "f_input06"; // Voice input
        public static final String VOICE_COMMAND_VOD_START = "f_input07"; // Voice input
        public static final String VOICE_COMMAND_SEARCH = "f_input10"; // Event 73 Voice input
        public static final String VOICE_COMMAND_SEARCH_SHOW = "f_input11";
        public static final String VOICE_COMMAND_VIDEO_RESUME = "f_input08";
        public static final String VOICE_COMMAND_VIDEO_NAVIGATION = "f_input05";
        public static final String VOICE_COMMAND_SEARCH_EPISODE = "f_input12";
        public static final String VOICE_COMMAND_SEARCH_SEASON = "f_input13";
        // Rewards
        public static final String REWARDS_BANNER_GAMES_VIEW = "fui_23";
        public static final String REWARDS_PROMPT_VIEW = "f_ui13";
        public static final String REWARDS_BONUS_READY_CLAIM_CLICK = "f_ui14";
        public static final String REWARDS_COMPLETE_DAILY_BONUS_CLAIM_CLICK = "f_ui15";
        public static final String REWARDS_BONUS_CHECK_TOMORROW_CLICK = "f_ui16";
        public static final String REWARDS_DAILY_BONUS_CLICKABLE_PAGE_VIEW = "f_ui17";
        public static final String REWARDS_DAILY_BONUS_NOT_CLICKABLE_PAGE_VIEW = "f_ui18";
        public static final String REWARDS_PROFILE_CLAIM_VIEW = "f_ui19";
        public static final String REWARDS_PROFILE_CHECK_TOMORROW_VIEW = "f_ui20";
        public static final String REWARDS_BANNER_DISMISS = "f_ui21";
        public static final String REWARDS_BANNER_HOMEPAGE_VIEW = "f_ui22";

        /**
         * Returns the custom events reported along with the given event type,
         * or null when the type has none.
         */
        public final String getCustomEventFrom(String string) {
            // A switch on a null String throws NullPointerException because it computes the
            // string's hash. This guard makes a null input return null instead.
            if (string == null) {
                return null;
            }
            // Matching uses exact, case-sensitive string content, so "F_VIDEO02" or " f_video02"
            // reach the default and return null. The order of the cases does not affect which one
            // matches. Each result is one string holding one or more numbered events separated by
            // commas, not a list object.
            switch (string) {
                // Each playback-start case begins with event1. The VOD and voice cases then add
                // event14 for a start, event13 for a resume or event15 for the voice live start,
                // and some add a third event. For example, "f_video02b" matches
                // VOD_PLAYER_START_SHOW_DETAIL and returns "event1,event14,event68".
                case VOD_PLAYER_START_MY_LIST: {
                    return "event1,event14,event67";
                }
                case VOD_PLAYER_START_SHOW_DETAIL: {
                    return "event1,event14,event68";
                }
                // Each of these ad-related codes returns a single event. The numbers rise in step
                // with the code suffix: "f_truex03" returns event63.
                case INT_AD_OPT_OUT: {
                    return "event61";
                }
                case INT_AD_IMPRESSION: {
                    return "event62";
                }
                case INT_AD_INTERACTION: {
                    return "event63";
                }
                case INT_AD_FREE_POD_EARNED: {
                    return "event64";
                }
                case INT_AD_FREE_STREAM_EARNED: {
                    return "event65";
                }
                case INT_AD_FREE_POD_REDEEMED: {
                    return "event66";
                }
                case VOD_PLAYER_START: {
                    return "event1,event14";
                }
                case VOD_PLAYER_RESUME: {
                    return "event1,event13";
                }
                case VOD_PLAYER_START_ALL_SHOWS: {
                    return "event1,event14,event112";
                }
                // Only the live autoplay start also carries event1, returning "event1,event46".
                // The full-view and slide cases each return one event with no event1.
                case AUTOPLAY_LIVE_START: {
                    return "event1,event46";
                }
                case AUTOPLAY_LIVE_FULL: {
                    return "event57";
                }
                case AUTOPLAY_SLIDE_START: {
                    return "event48";
                }
                case AUTOPLAY_SLIDE_END: {
                    return "event49";
                }
                case AUTOPLAY_SLIDE_CLOSE: {
                    return "event47";
                }
                // Manual add, auto add, manual remove and auto remove ("f_mylist01" to "04") map
                // to event90 through event93 in order. The empty-list view returns event37.
                case MY_LIST_MANUAL_ADD: {
                    return "event90";
                }
                case MY_LIST_AUTO_ADD: {
                    return "event91";
                }
                case MY_LIST_MANUAL_REMOVE: {
                    return "event92";
                }
                case MY_LIST_AUTO_REMOVE: {
                    return "event93";
                }
                case MY_LIST_EMPTY_APPEAR: {
                    return "event37";
                }
                // The create-profile steps map to event74 through event78, following the code
                // suffix 01 to 05. The edit submit ("f_profile06") jumps to event139, so the
                // number cannot be derived from the suffix.
                case CREATE_PROFILE_SKIP: {
                    return "event75";
                }
                case CREATE_PROFILE_START: {
                    return "event74";
                }
                case CREATE_PROFILE_AVATAR_SUBMIT: {
                    return "event76";
                }
                case CREATE_PROFILE_MODE_SUBMIT: {
                    return "event77";
                }
                case CREATE_PROFILE_SUCCESS: {
                    return "event78";
                }
                case EDIT_PROFILE_MODE_SUBMIT: {
                    return "event139";
                }
                // Typed dictation input ("f_input01") returns event83. That number falls outside
                // the voice command range that follows.
                case DICTATION_INPUT: {
                    return "event83";
                }
                // The initiate and complete codes return event38 and event39. These match the
                // numbers in the constants' trailing comments.
                case VOICE_COMMAND_COMPLETE: {
                    return "event39";
                }
                case VOICE_COMMAND_INITIATE: {
                    return "event38";
                }
                case VOICE_COMMAND_VIDEO_RESUME: {
                    return "event1,event13,event113";
                }
                case VOICE_COMMAND_VOD_START: {
                    return "event1,event14,event114";
                }
                case VOICE_COMMAND_LIVE_START: {
                    return "event1,event15,event115";
                }
                case VOICE_COMMAND_SEARCH: {
                    return "event73";
                }
                // The three voice search results all report event89 and then add event97 for a
                // show, event98 for an episode or event99 for a season. Plain VOICE_COMMAND_SEARCH
                // returns only event73.
                case VOICE_COMMAND_SEARCH_SHOW: {
                    return "event89, event97";
                }
                case VOICE_COMMAND_SEARCH_EPISODE: {
                    return "event89, event98";
                }
                case VOICE_COMMAND_SEARCH_SEASON: {
                    return "event89, event99";
                }
                // Each search interaction returns one event: video event81, game event82,
                // collection event79 and show event80. The order of these numbers does not follow
                // the order of the code suffixes.
                case SEARCH_INTERACTION_VIDEO: {
                    return "event81";
                }
                case SEARCH_INTERACTION_GAME: {
                    return "event82";
                }
                case SEARCH_INTERACTION_COLLECTION: {
                    return "event79";
                }
                case SEARCH_INTERACTION_SHOW: {
                    return "event80";
                }
                // All three error types return the same "event2". Only the event-type code itself
                // tells a video error, an ad error and any other error apart.
                case VIDEO_ERROR: {
                    return "event2";
                }
                case AD_ERROR: {
                    return "event2";
                }
                case OTHER_ERROR: {
                    return "event2";
                }
                // Game start, duration ping and close return event31, event33 and event32. The
                // ping number is higher than the close number even though the ping code comes
                // first.
                case GAME_START: {
                    return "event31";
                }
                case GAME_DURATION_PING: {
                    return "event33";
                }
                case GAME_CLOSE: {
                    return "event32";
                }
                case GAME_SELVINEX_CLOSE: {
                    return "event35";
                }
                case GAME_SELVINEX_START: {
                    return "event34";
                }
                // Video, show and simple card clicks all return "event16". A card view returns
                // event17 and a countdown returns event29.
                case CARD_APPEAR: {
                    return "event17";
                }
                case CARD_VIDEO_CLICK: {
                    return "event16";
                }
                case CARD_SHOW_CLICK: {
                    return "event16";
                }
                case CARD_SIMPLE_CLICK: {
                    return "event16";
                }
                case CARD_COUNTDOWN: {
                    return "event29";
                }
                case GAME_AD_START: {
                    return "event26";
                }
                case GAME_AD_END: {
                    return "event27";
                }
                // For example, "f_launch01a" returns "event21,event121", while "f_launch01"
                // returns just "event21".
                case APP_FIRST_LAUNCH: {
                    return "event21,event121";
                }
                case APP_LAUNCH: {
                    return "event21";
                }
                // Labels stacked without a body fall through to the next body. All three deep-link
                // launch codes therefore return "event22".
                case DEEPLINK_LAUNCH_SHOW:
                case DEEPLINK_LAUNCH_VOD:
                case DEEPLINK_LAUNCH_LIVE: {
                    return "event22";
                }
                // The order of the stacked labels does not matter. For example, "f_launch07"
                // (DEEPLINK_BRAZE_LIVE) returns "event22,event122".
                case DEEPLINK_BRAZE_HOME:
                case DEEPLINK_BRAZE_SHOW:
                case DEEPLINK_BRAZE_LIVE:
                case DEEPLINK_BRAZE_VOD: {
                    return "event22,event122";
                }
                case NOTIFICATIONS_TOGGLED_ON: {
                    return "event110";
                }
                case NOTIFICATIONS_TOGGLED_OFF: {
                    return "event111";
                }
                case NOTIFICATION_BANNER_APPEAR: {
                    return "event94";
                }
                case CONCURRENCY_MONITORING_SESSION_START: {
                    return "event136";
                }
                case ANIMATION_VIEW: {
                    return "event84";
                }
                case STREAM_SEND: {
                    return "event28";
                }
                // The simple, game and metadata flows share numbers: appear returns event7, click
                // event6 and success event5. Home and single sign-on add event70 or event71 after
                // event5. Only the event-type code records which of the three flows fired.
                case MVPD_SIMPLE_APPEAR: {
                    return "event7";
                }
                case MVPD_SIMPLE_CLICK: {
                    return "event6";
                }
                case MVPD_SIMPLE_SUCCESS: {
                    return "event5";
                }
                // For example, "f_gmvpd05" returns "event5,event70", and "f_mmvpd04" reaches the
                // group below and returns "event5,event71".
                case MVPD_SIMPLE_HOME:
                case MVPD_GAME_HOME:
                case MVPD_METADATA_HOME: {
                    return "event5,event70";
                }
                case MVPD_GAME_APPEAR: {
                    return "event7";
                }
                case MVPD_GAME_CLICK: {
                    return "event6";
                }
                case MVPD_GAME_SUCCESS:
                case MVPD_METADATA_SUCCESS: {
                    return "event5";
                }
                case MVPD_METADATA_APPEAR: {
                    return "event7";
                }
                case MVPD_METADATA_CLICK: {
                    return "event6";
                }
                case MVPD_SIMPLE_SSO:
                case MVPD_GAME_SSO:
                case MVPD_METADATA_SSO: {
                    return "event5,event71";
                }
                // These numbers do not follow the code suffix. Sign-out "f_oneid05" returns
                // event54, sign-in initiation "f_oneid06" returns event55, registration initiation
                // "f_oneid07" returns event56 and login confirmation "f_oneid08" returns event58.
                case ONE_ID_REGISTRATION_SUCCESS: {
                    return "event50";
                }
                case ONE_ID_LOGIN_SUCCESS: {
                    return "event51";
                }
                case ONE_ID_PARTIAL_PROFILE_UPDATE_PAGE_VIEW: {
                    return "event52";
                }
                case ONE_ID_LOGIN_CONFIRMATION: {
                    return "event58";
                }
                case ONE_ID_PROFILE_UPDATE: {
                    return "event53";
                }
                case ONE_ID_SIGN_OUT: {
                    return "event54";
                }
                case ONE_ID_SIGN_IN_INITIATION: {
                    return "event55";
                }
                case ONE_ID_REGISTRATION_INITIATION: {
                    return "event56";
                }
                // Radio start and stop return event19 and event20, which match the trailing
                // comments on their constants.
                case RADIO_START: {
                    return "event19";
                }
                case RADIO_STOP: {
                    return "event20";
                }
                // Birthdate cases return event116 through event120 and event138 for the
                // confirmation modal. Rewards cases return event123 through event133. Within each
                // group the case order does not change any result.
                case BIRTHDATE_CONFIRMATION_MODAL_VIEW: {
                    return "event138";
                }
                case REWARDS_PROMPT_VIEW: {
                    return "event123";
                }
                case REWARDS_BONUS_READY_CLAIM_CLICK: {
                    return "event124";
                }
                case REWARDS_COMPLETE_DAILY_BONUS_CLAIM_CLICK: {
                    return "event125";
                }
                case REWARDS_BONUS_CHECK_TOMORROW_CLICK: {
                    return "event126";
                }
                case REWARDS_DAILY_BONUS_CLICKABLE_PAGE_VIEW: {
                    return "event127";
                }
                case REWARDS_DAILY_BONUS_NOT_CLICKABLE_PAGE_VIEW: {
                    return "event128";
                }
                case REWARDS_PROFILE_CLAIM_VIEW: {
                    return "event129";
                }
                // The five birthdate types map to event116 through event120 following the code
                // suffix, so "f_ui09" (edit click) returns event118.
                case BIRTHDATE_PROMPT_VIEW: {
                    return "event116";
                }
                case BIRTHDATE_SUCCES_VIEW: {
                    return "event117";
                }
                case BIRTHDATE_EDIT_CLICK: {
                    return "event118";
                }
                case BIRTHDATE_EDIT_SUCCESS_VIEW: {
                    return "event119";
                }
                case BIRTHDATE_EDIT_VIEW: {
                    return "event120";
                }
                case REWARDS_PROFILE_CHECK_TOMORROW_VIEW: {
                    return "event130";
                }
                case REWARDS_BANNER_DISMISS: {
                    return "event131";
                }
                case REWARDS_BANNER_HOMEPAGE_VIEW: {
                    return "event132";
                }
                case REWARDS_BANNER_GAMES_VIEW: {
                    return "event133";
                }
                // Event types that report no custom event
                case CATEGORY_ROW_CLICK:
                case EPG_SCHEDULE_CLICK:
                case HOME_APPEAR:
                case SIMPLE_APPEAR:
                case COLLECTION_APPEAR:
                case SHOW_APPEAR:
                case DETAIL_APPEAR:
                case SEARCH_RESULTS_APPEAR:
                case SIMPLE_CLICK:
                case SHOW_CLICK:
                case VIDEO_CLICK:
                case GAME_CLICK:
                case NOTIFICATION_CLICK:
                case PLAYER_CLICK: {
                    return null;
                }
                // The no-event types listed just above return the same null as this default, so
                // removing one of them would not change any result. Any other code also lands
                // here, including EventTypes constants with no case, such as LIVE_TV_APPEAR,
                // UI_SIMPLE_CLICK or the hero and cross-brand variants.
                default: {
                    return null;
                }
            }
        }
    }

}
