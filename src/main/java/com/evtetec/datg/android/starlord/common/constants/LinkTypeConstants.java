/*
 * Collects the string codes that name link and navigation targets, grouped as navigation, settings
 * and help, profile, menus and other. Values mix underscores, spaces and capitals, and Java string
 * comparison is exact, so each code has to be used with its characters unchanged.
 */
package com.evtetec.datg.android.starlord.common.constants;

public final class LinkTypeConstants {
    // navigation
    public static final String LIVE = "watch_live";
    public static final String LIVE_DCH = "live_dch";
    public static final String LIVE_DXD = "live_dxd";
    public static final String LIVE_DJR = "live_djr";
    public static final String HOME = "home";
    public static final String ALL_GAMES = "games";
    public static final String ALL_MOVIES = "movies";
    /**
     * Differs from ALL_GAMES, "games", by holding "all games" with a space.
     */
    public static final String ALL_GAMES_TAB = "all games";
    public static final String ALL_SHOWS = "allshows";
    public static final String SEARCH = "search";
    public static final String MORE = "more";
    public static final String FEEDBACK = "feedback";
    public static final String ABOUT = "about";
    /**
     * An alias rather than a new code: it holds LIVE's value "watch_live", so it equals LIVE and
     * follows any change to LIVE on recompilation.
     */
    public static final String TABLET_ALL_AGES_LIVE = LIVE;

    public static final String GLOBAL_MENU = "global_menu";

    // settings and help
    public static final String SETTINGS = "settings";
    public static final String PREFERENCES = "preferences";
    public static final String SOUNDS = "sound effects";
    public static final String HELP = "help";
    public static final String SETTINGS_FOOTER = "footer_menu";

    // profile
    public static final String  MY_PROFILE = "my_profile";
    public static final String  PROFILE_GROUP = "profile_group";
    public static final String  CREATE_PROFILE = "create_profile";
    public static final String  PROFILE_AVATAR = "profile_avatar";
    public static final String  PROFILE_REWARDS = "profile_rewards";
    public static final String  PROFILE_BIRTHDATE = "profile_birthdate";
    public static final String  PROFILE_FAVORITE = "profile_favorite";
    public static final String  PROFILE_USERNAME = "profile_username";
    public static final String  PROFILE_CLEAR_SEARCH_HISTORY = "profile_clearsearchhistory";
    public static final String  PROFILE_CLEAR_VIDEO_HISTORY = "profile_clearvideohistory";
    public static final String  PROFILE_DELETE = "profile_delete";

    // menus
    public static final String  PROFILE_EDIT = "profile_edit";
    public static final String  ON_NOW_SHOWS = "on_now";
    public static final String  MENU = "menu";
    /**
     * Carries spaces and capitals, "Ad Choices", unlike the snake_case codes above.
     */
    public static final String  AD_CHOICES = "Ad Choices";
    public static final String  NIELSEN_MEASUREMENT = "Nielsen Measurement";

    // other
    public static final String  PROVIDER = "provider";
    public static final String  URL = "url";
    public static final String  NIELSEN = "nielsen";
    public static final String  CLICK_THROUGH = "clickthrough";
}
