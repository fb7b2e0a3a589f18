/*
 * Collects the fixed strings used as analytics labels, grouped by app area: general app events,
 * the home hero carousel, profiles, video with emoji and game events, search, clicks and
 * favorites. Each is a compile-time constant, so its text is copied into every class that uses it
 * when that class is compiled, and changing a value means recompiling those classes too. Several
 * values are shared by more than one name, so a label string alone does not say which name
 * produced it.
 */
package com.evtetec.datg.android.starlord.common.constants;

public final class AnalyticsConstants {

    //region App
    public static final String PAGE_LOADING_ERROR_CHROMECAST = "Chromecast Page Loading Error";
    public static final String SPLASH_SCREEN = "splash screen";
    public static final String FORCED_UPDATE_VIEW = "forced update";
    public static final String OPTIONAL_UPDATE_VIEW = "optional update";
    public static final String SIGN_OUT = "sign out";
    public static final String SIGN_IN = "sign in";
    public static final String SIGN_IN_SUCCESS = "sign in success";
    public static final String SPINNER_CLICK = "spinner";
    public static final String SPINNER_ITEM_CLICK = "spinner item";

    public static final String AYSW_POSITIVE_CLICK = "continue";
    /**
     * Same text as BACK_CLICK, "back", so the two events cannot be told apart by value.
     */
    public static final String AYSW_NEGATIVE_CLICK = "back";
    public static final String AYSW_TIMEOUT = "are you still watching timedout";

    public static final String REWARDS_NOTIFICATION_DISMISSED = "rewards banner dismiss";
    //endregion

    //region Home:Hero
    public static final String HOME_HERO = "home:hero";
    public static final String HOME_HERO_CAROUSEL_CLICK = "carousel click";
    public static final String HOME_HERO_CAROUSEL_RIGHT = "swipe right";
    public static final String HOME_HERO_CAROUSEL_LEFT = "swipe left";
    //endregion

    //region Profile
    public static final String PROFILE_PICKER_EDIT = "edit profile";
    public static final String PROFILE_CREATE_SUCCESSFUL = "successful profile creation";
    public static final String PROFILE_PICKER = "profile avatar";
    public static final String PROFILE_MODE_SUBMIT = "profile mode submit";
    public static final String PROFILE_AVATAR_PICKER_CLICK = "avatar picker";
    public static final String PROFILE_AVATAR_SUBMIT = "submit avatar";
    public static final String PROFILE_USERNAME_PAGE = "username page";
    public static final String PROFILE_USERNAME_CLICK = "username";
    public static final String PROFILE_DAILY_SURPRISE_CLICK = "daily surprise";
    public static final String PROFILE_MY_REWARDS_CLICK = "my rewards";
    /**
     * Same text as LinkTypeConstants.SETTINGS, but the shared word does not tie the two classes
     * together.
     */
    public static final String PROFILE_SETTINGS_CLICK = "settings";
    public static final String PROFILE_SURPRISE_EMOJI_CLICK = "surprise emoji";
    public static final String PROFILE_START = "start create profile";
    public static final String PROFILE_SKIP = "skip create profile";
    //endregion

    //region Video
    public static final String PLAY = "play";
    public static final String EMOJI = "emoji";
    public static final String END_CARD_OPEN_SHOW_CLICK = "open show";
    /**
     * Same value as HOME_HERO, "home:hero", so a hero video start and the hero page label compare
     * equal.
     */
    public static final String VIDEO_START_SOURCE_HERO = "home:hero";
    public static final String VIDEO_START_SOURCE_DEEP_LINK = "deeplink";
    public static final String VIDEO_START_SOURCE_DCOM = "dcom";
    public static final String VIDEO_START_SOURCE_SHOWS = "shows";
    public static final String VIDEO_START_SOURCE_HOME = "home";
    public static final String VIDEO_START_SOURCE_SEARCH = "search";
    public static final String VIDEO_START_SOURCE_LIVE = "live";
    public static final String VIDEO_START_SOURCE_DETAILS = "details";
    public static final String DAILY_SURPRISE_CLAIM_CLICK = "claim surprise";
    public static final String DAILY_SURPRISE_SEE_PROFILE_CLICK = "see profile";
    public static final String EMOJI_DETAIL_MODAL = "emoji detail modal";
    public static final String SOUND_SWITCH = "sound switch toggle";
    /**
     * Equal to PROFILE_DAILY_SURPRISE_CLICK, "daily surprise", so the video and profile areas
     * share this label.
     */
    public static final String DAILY_SURPRISE = "daily surprise";
    public static final String MISC_EMOJI_LOCKED = "locked";
    public static final String MISC_EMOJI_UNLOCKED = "unlocked";
    public static final String TRACK_GAME_START = "track game start";
    public static final String TRACK_GAME_EXIT = "track game exit";
    /**
     * Capitalised, unlike most labels here, and String.equals is case-sensitive, so "No tiles
     * loaded" only matches with this exact casing.
     */
    public static final String NO_TILES_ERROR = "No tiles loaded";
    public static final String TRACK_LIVE_DEEP_LINK = "live deep link";
    //endregion

    //region Search
    public static final String SEARCH_TEXT = "text search";
    /**
     * Keeps the capital S in "voice Search", so a match against an all-lowercase form fails with
     * equals.
     */
    public static final String SEARCH_VOICE_SEARCH = "voice Search";
    public static final String SEARCH_CLEAR_QUERY = "clear query";
    public static final String SEARCH_RESULTS = "results";
    public static final String AD_IMPRESSION_ERROR = "Error drawing ad impression";
    //endregion

    //region Click Events
    public static final String  BACK_CLICK = "back";
    /**
     * Same text, "search", as LinkTypeConstants.SEARCH, though the two classes use it in different
     * roles.
     */
    public static final String  OPEN_SEARCH = "search";
    public static final String CLOSE_SEARCH = "close";
    public static final String  SEND_CLICK = "send";
    public static final String  EMAIL_CONFIRM_CLICK = "email confirmation";
    public static final String  EMAIL_CLICK = "email";
    /**
     * Uses an underscore, unlike the space-separated labels around it, so the text must be kept
     * exactly as written.
     */
    public static final String  BIRTHDATE_PAGE_TITLE = "birthdate_confirmation";
    /**
     * Same "close" as CLOSE_SEARCH, so closing search and closing the birthdate surprise share one
     * label.
     */
    public static final String  BIRTHDATE_SURPRISE_CLOSE = "close";
    public static final String  BIRTHDATE_ENTRY_SKIP = "skip";
    public static final String  BIRTHDATE_ENTRY_NEXT = "next";
    //endregion

    //region Favorites
    public static final String  FAVORITES_PICKER = "favorites picker";
    public static final String  FAVORITE_TILE_CLICK = "add your favorites tile";
    public static final String  FAVORITES_RESET = "favorite picker reset";
    public static final String  FAVORITES_DONE = "favorite picker done";
    public static final String  FEEDBACK_TEXT_CLICK = "feedback text";
    //endregion
}
