package com.evtetec.datg.groot.telemetry;

/**
 * <p>
 * This class contains the constants used for Telemetry.
 * </p>
 *
 */
public final class TelemetryConstants {

    /**
     * The constant value of the data model version.
     */
    public static final String DATA_MODEL_VERSION = "0.4";

    /**
     * The single instance of this class.
     */
    public static TelemetryConstants INSTANCE = null;

    static {
        // Class loading runs this block once, so INSTANCE is set before outside code can read it.
        new TelemetryConstants();
    }

    /**
     * The private constructor prohibits outside instantiation and registers the single instance.
     */
    private TelemetryConstants() {
        // This is the only place INSTANCE is assigned by this class.
        INSTANCE = this;
    }

    /**
     * <p>
     * This class contains the constants for event names in telemetry.
     * </p>
     *
     */
    public static final class EventNames {

        /**
         * The API event.
         */
        public static final String API = "api_event";

        /**
         * The Ad event.
         */
        public static final String AD = "ad_event";

        /**
         * The application event.
         */
        public static final String APP = "app_event";

        /**
         * The device event.
         */
        public static final String DEVICE = "device_event";

        /**
         * The Error event.
         */
        public static final String ERROR = "error_event";

        /**
         * The Log event.
         */
        public static final String LOG = "log_event";

        /**
         * The MVPD event.
         */
        public static final String MVPD = "mvpd_auth_event";

        /**
         * The Page event.
         */
        public static final String PAGE = "page_event";

        /**
         * The session event.
         */
        public static final String SESSION = "session_event";

        /**
         * The video event.
         */
        public static final String VIDEO = "video_event";

        /**
         * The single instance of this class.
         */
        public static EventNames INSTANCE = null;

        static {
            // Loading the nested class sets its own INSTANCE, independent of the outer class.
            new EventNames();
        }

        /**
         * The private constructor prohibits outside instantiation and registers the single instance.
         */
        private EventNames() {
            // This is the only place INSTANCE is assigned by this class.
            INSTANCE = this;
        }

    }

    /**
     * <p>
     * This class contains the constants for event types in telemetry.
     * </p>
     *
     */
    public static final class EventTypes {

        /**
         * The API event.
         */
        public static final String API_EVENT = "api_event";

        /**
         * The API error.
         */
        public static final String API_ERROR = "api_error";

        /**
         * The Page view.
         */
        public static final String PAGE_VIEW = "page_view";

        /**
         * The page exit.
         */
        public static final String PAGE_EXIT = "page_exit";

        /**
         * The component or button to click or trigger an action.
         */
        public static final String CLICK = "click";

        /**
         * The Content completed.
         */
        public static final String CONTENT_COMPLETED = "content_completed";

        /**
         * The Content playback start.
         */
        public static final String CONTENT_PLAYBACK_START = "content_playback_start";

        /**
         * The page error.
         */
        public static final String PAGE_ERROR = "page_error";

        /**
         * The generic error.
         */
        public static final String ERROR = "error";

        /**
         * The add the asset to the favorite list.
         */
        public static final String FAVORITE_ADD = "favorite_add";

        /**
         * The remove the asset from the favorite list.
         */
        public static final String FAVORITE_REMOVE = "favorite_remove";

        /**
         * The turn on closed captioning.
         */
        public static final String CC_ON = "cc_on";

        /**
         * The turn off closed captioning.
         */
        public static final String CC_OFF = "cc_off";

        /**
         * The ad beacon.
         */
        public static final String AD_BEACON = "ad_beacon";

        /**
         * This is to indicate the session has started.
         */
        public static final String SESSION_STARTED = "session_started";

        /**
         * This is to indicate the session has ended.
         */
        public static final String SESSION_ENDED = "session_ended";

        /**
         * The app launch.
         */
        public static final String APP_LAUNCHED = "app_launched";

        /**
         * The app initialize event.
         */
        public static final String APP_INITIALIZED = "app_initialized";

        /**
         * The app crash.
         */
        public static final String APP_CRASH = "app_crash";

        /**
         * The app forced update.
         */
        public static final String APP_FORCED_UPDATE = "app_forced_update";

        /**
         * The app background.
         */
        public static final String APP_BACKGROUND = "app_background";

        /**
         * The app foreground.
         */
        public static final String APP_FOREGROUND = "app_foreground";

        /**
         * The device event.
         */
        public static final String DEVICE = "device_event";

        /**
         * The login attempt.
         */
        public static final String LOGIN_ATTEMPT = "login_attempt";

        /**
         * The login SSO.
         */
        public static final String LOGIN_SSO = "login_sso";

        /**
         * The login success.
         */
        public static final String LOGIN_SUCCESS = "login_success";

        /**
         * The logout event.
         */
        public static final String LOGOUT = "logout";

        /**
         * The login failure.
         */
        public static final String LOGIN_FAILURE = "login_failure";

        /**
         * The update
         */
        public static final String UPDATED = "updated";

        /**
         * The authN expired.
         */
        public static final String AUTHN_EXPIRED = "authN_expired";

        /**
         * The authN failure.
         */
        public static final String AUTHN_FAILURE = "authN_failure";

        /**
         * The authN success.
         */
        public static final String AUTHN_SUCCESS = "authN_success";

        /**
         * The authZ success.
         */
        public static final String AUTHZ_SUCCESS = "authZ_success";

        /**
         * The authZ failure.
         */
        public static final String AUTHZ_FAILURE = "authZ_failure";

        /**
         * The concurrency monitor failure
         */
        public static final String CONCURRENCY_MONITOR_FAILURE = "concurrency_monitor_failure";

        /**
         * The auth presented.
         */
        public static final String AUTH_PRESENTED = "auth_presented";

        /**
         * The MVPD auth error
         */
        public static final String MVPD_ERROR = "mvpd_error";

        /**
         * The video playback initiate
         */
        public static final String INITIATE = "initiate";

        /**
         * The video playback started.
         */
        public static final String PLAYBACK_STARTED = "playback_started";

        /**
         * The video playback progress event
         */
        public static final String PLAYBACK_PROGRESS = "playback_progress";

        /**
         * The video playback progress event for live
         */
        public static final String PLAYBACK_PROGRESS_LIVE = "playback_progress_live";

        /**
         * Video playback completed.
         */
        public static final String PLAYBACK_COMPLETED = "playback_completed";

        /**
         * The video playback resume.
         */
        public static final String PLAYBACK_RESUME = "playback_resume";

        /**
         * The video playback pause.
         */
        public static final String PLAYBACK_PAUSE = "playback_pause";

        /**
         * The video playback stop.
         */
        public static final String PLAYBACK_STOP = "playback_stop";

        /**
         * The video seek.
         */
        public static final String SEEK = "seek";

        /**
         * The video buffering start.
         */
        public static final String BUFFERING_START = "buffering_start";

        /**
         * The video buffering end.
         */
        public static final String BUFFERING_END = "buffering_end";

        /**
         * The player exit.
         */
        public static final String PLAYER_EXIT = "player_exit";

        /**
         * The player load.
         */
        public static final String PLAYER_LOADED = "player_loaded";

        /**
         * The video error.
         */
        public static final String VIDEO_ERROR = "video_error";

        /**
         * The stalling start event.
         */
        public static final String STALLING_STARTED = "stalling_started";

        /**
         * The stalling end event.
         */
        public static final String STALLING_ENDED = "stalling_ended";

        /**
         * The ad stop.
         */
        public static final String AD_STOP = "ad_stop";

        /**
         * The ad start.
         */
        public static final String AD_START = "ad_start";

        /**
         * The ad impression.
         */
        public static final String AD_IMPRESSION = "ad_impression";

        /**
         * The ad pause.
         */
        public static final String AD_PAUSE = "ad_pause";

        /**
         * The ad resume.
         */
        public static final String AD_RESUME = "ad_resume";

        /**
         * The ad click.
         */
        public static final String AD_CLICK = "ad_click";

        /**
         * The ad error.
         */
        public static final String AD_ERROR = "ad_error";

        /**
         * The ad progress.
         */
        public static final String AD_PROGRESS = "ad_progress";

        /**
         * The ad skip.
         */
        public static final String AD_SKIP = "ad_skip";

        /**
         * The ad end.
         */
        public static final String AD_END = "ad_end";

        /**
         * The ad bitrate update.
         */
        public static final String AD_BITRATE_UPDATE = "ad_bitrate_update";

        /**
         * The ad pod start.
         */
        public static final String AD_POD_START = "ad_pod_start";

        /**
         * The ad pod end.
         */
        public static final String AD_POD_END = "ad_pod_end";

        /**
         * Event Constants to track when a user blocked from viewing any content.
         */
        public static final String BLOCKED = "blocked";

        /**
         * Continuous playback feature has timed out.
         */
        public static final String CONT_PLAYBACK_TIMED_OUT = "cont_playback_timed_out";

        /**
         * Continuous playback timeout prompt
         */
        public static final String CONT_PLAYBACK_TIMEOUT_PROMPT = "cont_playback_timeout_prompt";

        /**
         * The user rejected to continue watching the current content.
         */
        public static final String CONT_PLAYBACK_TIMEOUT_REJECTED = "cont_playback_timeout_rejected";

        /**
         * Continuous playback timer reset.
         */
        public static final String CONT_PLAYBACK_TIMER_RESET = "cont_playback_timer_reset";

        /**
         * The app optional update.
         */
        public static final String APP_OPTIONAL_UPDATE = "app_optional_update";

        /**
         * The app maintenance mode.
         */
        public static final String APP_MAINTENANCE_MODE = "app_maintenance_mode";

        /**
         * The app deep link.
         */
        public static final String APP_DEEP_LINK = "app_deep_link";

        /**
         * The app feedback submitted
         */
        public static final String APP_FEEDBACK_SUBMITTED = "app_feedback_submitted";

        /**
         * The fields from here on have no doc comments. Like every constant here they are
         * compile-time String constants, so other classes copy the value in when they are
         * compiled; changing a value takes effect only after those classes are rebuilt.
         */
        public static final String VIDEO_BUTTON = "video_button";

        public static final String MINIMIZED_FULL_SCREEN = "minimized_full_screen";

        public static final String FULL_SCREEN_SELECTED = "full_screen_selected";

        public static final String PLAYBACK_INTERRUPT_START = "playback_interrupt_start";

        public static final String PLAYBACK_INTERRUPT_END = "playback_interrupt_end";

        public static final String GAME_ERROR = "game_error";

        public static final String END_CARD_DISPLAYED = "end_card_displayed";

        public static final String CASTING_STARTED = "casting_started";

        public static final String CASTING_ENDED = "casting_ended";

        /**
         * The single instance of this class.
         */
        public static EventTypes INSTANCE = null;

        static {
            // Loading the nested class sets its own INSTANCE.
            new EventTypes();
        }

        /**
         * The private constructor prohibits outside instantiation and registers the single instance.
         */
        private EventTypes() {
            // This is the only place INSTANCE is assigned by this class.
            INSTANCE = this;
        }

    }

    /**
     * <p>
     * This class contains the constants for key names in telemetry.
     * </p>
     *
     */
    public static final class EventKeys {

        /**
         * The event name.
         */
        public static final String EVENT_NAME = "event_name";

        /**
         * The event type.
         */
        public static final String EVENT_TYPE = "event_type";

        /**
         * The environment key.
         */
        public static final String ENVIRONMENT = "environment";

        /**
         * The application ID.
         */
        public static final String APP_ID = "app_id";

        /**
         * The application name.
         */
        public static final String APP_NAME = "app_name";

        /**
         * The event time.
         */
        public static final String EVENT_TIME = "event_time";

        /**
         * The event ID.
         */
        public static final String EVENT_ID = "event_id";

        /**
         * The session ID.
         */
        public static final String SESSION_ID = "session_id";

        /**
         * The trace ID.
         */
        public static final String TRACE_ID = "trace_id";

        /**
         * The API request.
         */
        public static final String API_REQUEST = "api_request";

        /**
         * The user ID sender.
         */
        public static final String USER_ID_SENDER = "user_id_sender";

        /**
         * The user ID.
         */
        public static final String USER_ID = "user_id";

        /**
         * The profile ID.
         */
        public static final String PROFILE_ID = "profile_id";

        /**
         * The user type.
         */
        public static final String USER_TYPE = "user_type";

        /**
         * The device ID.
         */
        public static final String DEVICE_ID = "device_id";

        /**
         * The IP address
         */
        public static final String IP = "ip";

        /**
         * The video position.
         */
        public static final String VIDEO_POSITION = "video_position";

        /**
         * The advertiser ID.
         */
        public static final String ADVERTISER_ID = "advertiser_id";

        /**
         * The vendor ID.
         */
        public static final String VENDOR_ID = "vendor_id";

        /**
         * The lbs zip code.
         */
        public static final String LBS_ZIP_CODE = "lbs_zip_code";

        /**
         * The lbs lat.
         */
        public static final String LBS_LAT = "lbs_lat";

        /**
         * The lbs long.
         */
        public static final String LBS_LONG = "lbs_long";

        /**
         * The launch number.
         */
        public static final String LAUNCH_NUMBER = "launch_number";

        /**
         * The availability zone.
         */
        public static final String AVAILABILITY_ZONE = "availability_zone";

        /**
         * The data center.
         */
        public static final String DATA_CENTER = "data_center";

        /**
         * The network.
         */
        public static final String NETWORK = "network";

        /**
         * The data model version.
         */
        public static final String DATA_MODEL_VERSION = "datamodel_version";

        /**
         * The OS name.
         */
        public static final String OS = "os";

        /**
         * The OS version.
         */
        public static final String OS_VERSION = "os_version";

        /**
         * The app build number.
         */
        public static final String APP_BUILD_NUMBER = "app_build_number";

        /**
         * The app version.
         */
        public static final String APP_VERSION = "app_version";

        /**
         * The device family.
         */
        public static final String DEVICE_FAMILY = "device_family";

        /**
         * The device model.
         */
        public static final String DEVICE_MODEL = "device_model";

        /**
         * The screen resolution.
         */
        public static final String SCREEN_RESOLUTION = "screen_resolution";

        /**
         * The screen orientation.
         */
        public static final String SCREEN_ORIENTATION = "screen_orientation";

        /**
         * The user agent.
         */
        public static final String USER_AGENT = "user_agent";

        /**
         * Whether the device is multitasking or not.
         */
        public static final String MULTITASKING = "multitasking";

        /**
         * The device connection type.
         */
        public static final String CONNECTION_TYPE = "connection_type";

        /**
         * The referrer.
         */
        public static final String REFERRER = "referrer";

        /**
         * The page name
         */
        public static final String PAGE_NAME = "page_name";

        /**
         * The site section level2.
         */
        public static final String SITE_SECTION_LEVEL2 = "site_section_level2";

        /**
         * The site section level3.
         */
        public static final String SITE_SECTION_LEVEL3 = "site_section_level3";

        /**
         * The site section level4.
         */
        public static final String SITE_SECTION_LEVEL4 = "site_section_level4";

        /**
         * The app environment.
         */
        public static final String APP_ENVIRONMENT = "app_environment";

        /**
         * The DMA.
         */
        public static final String DMA = "dma";

        /**
         * The ISP.
         */
        public static final String ISP = "isp";

        /**
         * The layout type.
         */
        public static final String LAYOUT_TYPE = "layout_type";

        /**
         * The card module name.
         */
        public static final String CARD_MODULE_NAME = "card_module_name";

        /**
         * The card type.
         */
        public static final String CARD_TYPE = "card_type";

        /**
         * The content type.
         */
        public static final String CONTENT_TYPE = "content_type";

        /**
         * The CTA text.
         */
        public static final String CTA_TEXT = "cta_text";

        /**
         * The group type.
         */
        public static final String GROUP_TYPE = "group_type";

        /**
         * The item position.
         */
        public static final String ITEM_POSITION = "item_position";

        /**
         * The playlist position.
         */
        public static final String PLAYLIST_POSITION = "playlist_position";

        /**
         * The playlist size.
         */
        public static final String PLAYLIST_SIZE = "playlist_size";

        /**
         * The recommendation ID.
         */
        public static final String RECOMMENDATION_ID = "recommendation_id";

        /**
         * The search keyword.
         */
        public static final String SEARCH_KEYWORDS = "search_keywords";

        /**
         * The source.
         */
        public static final String SOURCE = "source";

        /**
         * The name of button.
         */
        public static final String BUTTON_TEXT = "button_text";

        /**
         * The click position X.
         */
        public static final String CLICK_POSITION_X = "click_position_x";

        /**
         * The click position Y.
         */
        public static final String CLICK_POSITION_Y = "click_position_y";

        /**
         * The destination.
         */
        public static final String DESTINATION = "destination";

        /**
         * The image ID.
         */
        public static final String IMAGE_ID = "image_id";

        /**
         * The element type.
         */
        public static final String ELEMENT_TYPE = "element_type";

        /**
         * The affiliate.
         */
        public static final String AFFILIATE = "affiliate";

        /**
         * The asset.
         */
        public static final String ASSET = "asset";

        /**
         * The brand id.
         */
        public static final String BRAND_ID = "brand_id";

        /**
         * The collection ID.
         */
        public static final String COLLECTION_ID = "collection_id";

        /**
         * The fragment ID.
         */
        public static final String FRAGMENT_ID = "fragment_id";

        /**
         * Whether the content is live.
         */
        public static final String LIVE = "live";

        /**
         * The MVPD auth status.
         */
        public static final String MVPD_AUTH_STATUS = "mvpd_auth_status";

        /**
         * The OneID auth status.
         */
        public static final String ONEID_AUTH_STATUS = "oneid_auth_status";

        /**
         * The affiliated content distributor.
         */
        public static final String MVPD = "mvpd";

        /**
         * The MVPD ID.
         */
        public static final String MVPD_ID = "mvpd_id";

        /**
         * The ad transaction ID.
         */
        public static final String TRANSACTION_ID = "datg_ad_transaction_id";

        /**
         * The video ID.
         */
        public static final String VIDEO_ID = "video_id";

        /**
         * The bitrate of the assets.
         */
        public static final String BITRATE = "bitrate";

        /**
         * The beacon URL.
         */
        public static final String BEACON_URL = "beacon_url";

        /**
         * The beacon type.
         */
        public static final String BEACON_TYPE = "beacon_type";

        /**
         * The availability zone header.
         */
        public static final String AVAILABILITY_ZONE_HEADER = "availability_zone";

        /**
         * The data center header.
         */
        public static final String DATA_CENTER_HEADER = "data_center";

        /**
         * The node header.
         */
        public static final String NODE_HEADER = "node";

        /**
         * The Trace ID.
         */
        public static final String TRACE_ID_HEADER = "X-DATG-Trace-Id";

        /**
         * The URI.
         */
        public static final String URI = "uri";

        /**
         * The request URL.
         */
        public static final String REQUEST_URL = "request_url";

        /**
         * The response duration.
         */
        public static final String RESPONSE_DURATION = "response_duration";

        /**
         * The response status.
         */
        public static final String RESPONSE_STATUS = "response_status";

        /**
         * The response size.
         */
        public static final String RESPONSE_SIZE = "response_size";

        /**
         * The ad loading approach.
         */
        public static final String AD_APPROACH = "ad_approach";

        /**
         * The ad type.
         */
        public static final String AD_TYPE = "ad_type";

        /**
         * The campaign ID.
         */
        public static final String CAMPAIGN_ID = "campaign_id";

        /**
         * The CREATIVE ID.
         */
        public static final String CREATIVE_ID = "creative_id";

        /**
         * The ad progress position.
         */
        public static final String AD_PROGRESS_POSITION = "ad_progress_position";

        /**
         * The quartile.
         */
        public static final String QUARTILE = "quartile";

        /**
         * The asset size.
         */
        public static final String ASSET_SIZE = "asset_size";

        /**
         * The playlist.
         */
        public static final String PLAYLIST = "playlist";

        /**
         * The ad count.
         */
        public static final String AD_COUNT = "ad_count";

        /**
         * The ad pod.
         */
        public static final String AD_POD = "ad_pod";

        /**
         * The duration.
         */
        public static final String DURATION = "duration";

        /**
         * The duration watched.
         */
        public static final String DURATION_WATCHED = "duration_watched";

        /**
         * The ad position.
         */
        public static final String AD_POSITION = "ad_position";

        /**
         * The error code.
         */
        public static final String ERROR_CODE = "error_code";

        /**
         * The error message.
         */
        public static final String ERROR_MESSAGE = "error_message";

        /**
         * The ad format.
         */
        public static final String AD_FORMAT = "ad_format";

        /**
         * The title.
         */
        public static final String TITLE = "title";

        /**
         * The content ID.
         */
        public static final String CONTENT_ID = "content_id";

        /**
         * Description of event.
         */
        public static final String DESCRIPTION = "description";

        /**
         * The rendition ID.
         */
        public static final String RENDITION_ID = "rendition_id";

        /**
         * The API response.
         */
        public static final String API_RESPONSE = "api_response";

        /**
         * The node.
         */
        public static final String NODE = "node";

        /**
         * The log message.
         */
        public static final String LOG_MESSAGE = "log_message";

        /**
         * The message.
         */
        public static final String MESSAGE = "message";

        /**
         * The stack trace.
         */
        public static final String STACKTRACE = "stacktrace";

        /**
         * The content context.
         */
        public static final String CONTENT_CONTEXT = "content_context";

        /**
         * The user A/B test path.
         */
        public static final String USER_AB_TEST_PATH = "user_ab_test_path";

        /**
         * The test Template Name.
         */
        public static final String TEST_TEMPLATE_NAME = "test_template_name";

        /**
         * The IMPRESSION_LIST.
         */
        public static final String IMPRESSION_LIST = "impression_list";

        /**
         * The show ID.
         */
        public static final String SHOW_ID = "show_id";

        /**
         * The MUI.
         */
        public static final String MUI = "mui";

        /**
         * The GAME ID
         */
        public static final String GAME_ID = "game_id";

        /**
         * The access level of a user
         */
        public static final String ACCESS_LEVEL = "access_level";

        /**
         * The initiation type of a user
         */
        public static final String INITIATION_TYPE = "initiation_type";

        /**
         * The locked flag.
         */
        public static final String IS_LOCKED = "is_locked";

        /**
         * The auth code
         */
        public static final String AUTH_CODE = "auth_code";

        /**
         * The AUTHN type
         */
        public static final String AUTHN_TYPE = "authN_type";

        /**
         * The click
         */
        public static final String CLICK = "click";

        /**
         * The entry screen
         */
        public static final String ENTRY_SCREEN = "entry_screen";

        /**
         * The exit screen
         */
        public static final String EXIT_SCREEN = "exit_screen";

        /**
         * The casting type
         */
        public static final String CASTING_TYPE = "casting_type";
        /**
         * The player version
         */
        public static final String PLAYER_VERSION = "player_version";

        /**
         * The single instance of this class.
         */
        public static EventKeys INSTANCE = null;

        static {
            // Loading the nested class sets its own INSTANCE. Some keys here share a value, for
            // example AVAILABILITY_ZONE and AVAILABILITY_ZONE_HEADER, and NODE and NODE_HEADER, so
            // they cannot be told apart once written.
            new EventKeys();
        }

        /**
         * The private constructor prohibits outside instantiation and registers the single instance.
         */
        private EventKeys() {
            // This is the only place INSTANCE is assigned by this class.
            INSTANCE = this;
        }

    }

    /**
     * <p>
     * This class contains all the configuration parameters related to telemetry.
     * </p>
     *
     */
    public static final class ConfigParameters {

        /**
         * The log messages.
         */
        public static final String LOG_MESSAGES = "logMessages";

        /**
         * The message limit.
         */
        public static final String MESSAGE_LIMIT = "messageLimit";

        /**
         * The message timeout.
         */
        public static final String MESSAGE_TIMEOUT = "messageTimeout";

        /**
         * The session timeout.
         */
        public static final String SESSION_TIMEOUT = "sessionTimeout";

        /**
         * The single instance of this class.
         */
        public static ConfigParameters INSTANCE = null;

        static {
            // Loading the nested class sets its own INSTANCE.
            new ConfigParameters();
        }

        /**
         * The private constructor prohibits outside instantiation and registers the single instance.
         */
        private ConfigParameters() {
            // This is the only place INSTANCE is assigned by this class.
            INSTANCE = this;
        }

    }

}
