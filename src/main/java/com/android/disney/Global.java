/*
 * Process-wide static state for the app: session, brand, device, route, quality, orientation and
 * login values that other classes read and write directly. It also lazily creates shared objects
 * (player controller, two request queues, an image loader, a favorites manager and a reporting
 * session), each built on first request and reused afterwards. Several of these, and helpers such
 * as getApiUrl, isTablet, isSimReady and isVideoRoute, dereference the static activity, so
 * activity must be assigned before they run. Lookups into the loaded JSON config (webservice URLs,
 * feature params) return null until config has been filled in.
 */
package com.android.disney;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.support.v7.media.g;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.LruCache;
import android.view.accessibility.AccessibilityManager;

import com.android.disney.controller.PlayerController;
import com.android.disney.interfaces.ModuleInfo;
import com.android.disney.interfaces.ConnectionListener;
import com.android.disney.interfaces.ActivityListener;
import com.android.disney.interfaces.ReportingSession;
import com.android.disney.managers.DialogManager;
import com.android.disney.managers.NetworkManager;
import com.android.disney.managers.FavoritesManager;
import com.android.disney.managers.QualityManager;
import com.android.disney.managers.ReportingSessionImpl;
import com.android.disney.model.JSONConfig;
import com.android.disney.model.JSONDistributor;
import com.android.disney.model.JSONGeolocation;
import com.android.disney.model.MediaInfo;
import com.android.disney.model.ScreenSizeInfo;
import com.android.disney.model.XMLSupport;
import com.android.disney.network.ApiClient;
import com.android.disney.util.DeviceInfo;
import com.android.disney.view.Layout.LayoutListener;
import com.android.disney.view.Layout.LayoutOverlay;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Global {
  public static String label;
  public static String sessionToken;

  /**
   * Starts from BrandConfig.brand and is sent as the brand parameter by appendParams.
   */
  public static String brand = BrandConfig.brand;
  public static String device = "";
  /**
   * Sent as the accesslevel parameter by appendParams.
   */
  public static int accessLevel = 0;

  /**
   * Starting defaults; updateQuality overwrites both according to the connection type and the
   * selected quality settings.
   */
  public static String imageQuality = "high";
  public static String streamQuality = "10";
  public static String lastVideo = "";

  public static boolean firstLaunch = true;
  public static boolean visible = true;

  /**
   * Shared metrics that updateScreenSize overwrites with the stored per-orientation dimensions.
   */
  public static DisplayMetrics displayMetrics = new DisplayMetrics();
  public static String lastPage = "";
  public static String lastName = "";
  public static String lastTarget;
  public static String lastSection;
  public static String lastSubsection;
  public static String lastRoute = "";
  public static int lastOrientation = -1;
  public static boolean resetRequested = false;
  public static boolean launched = false;
  public static long lastUpdateTime = -1L;

  public static com.kochava.android.tracker.a_2 kochavaTracker;

  /**
   * Two rows aligned by index: row 0 holds numerals and row 1 the matching words, so
   * digitNames[1][2] is "THREE" for digitNames[0][2] "3".
   */
  public static String[][] digitNames = new String[][] {
      {"1", "2", "3", "4", "5", "6", "7", "8", "9"},
      {"ONE", "TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE"}
  };
  /**
   * Atomic, so nextId hands out distinct increasing ids starting at 0 even when called from
   * several threads.
   */
  private static AtomicInteger idCounter = new AtomicInteger(0);

  /**
   * Returns null until activity is set; otherwise it resolves the string resource of the current
   * castEnv, so changing castEnv changes the id returned by the next call.
   */
  public static String getCastAppId() {
    if (activity == null) {
      return null;
    } else {
      return activity.getResources().getString(castEnv.getResId());
    }
  }

  public static CAST_EVN castEnv = CAST_EVN.PROD;

  /**
   * Each constant carries the string resource id that holds the cast application id for that
   * environment.
   */
  public static enum CAST_EVN {
    TEST(R.string.cast_test_id), QA(R.string.cast_qa_id), PROD(R.string.cast_prod_id), STAGE(
        R.string.cast_stage_id);

    private int resId;

    CAST_EVN(int resId) {
      this.resId = resId;;
    }

    public int getResId() {
      return resId;
    }
  }

  /**
   * Each constant holds a tile count, a display title and a limit; setType and setLimit mutate the
   * enum constant itself, so a change is seen by every user of that constant for the rest of the
   * process.
   */
  public static enum FavoriteType {
    TOP_SHOWS(3, "TOP SHOWS", 100),
    TOP_VIDEOS(3, "TOP VIDEOS", 100),
    TOP_GAMES(3, "TOP GAMES", 100),
    MOST_RECENT(6, "MOST RECENT", 100);

    private int tiles;
    private String title;
    private int limit;

    FavoriteType(int tiles, String title, int limit) {
      this.tiles = tiles;
      this.title = title;
      this.limit = limit;
    }

    /**
     * An overload taking a String that compares against the title, e.g. TOP_GAMES.equals("TOP
     * GAMES") is true; equals(Object) is unchanged and still compares identity.
     */
    public boolean equals(String title) {
      return this.title.equals(title);
    }

    public String getTitle() {
      return this.title;
    }

    public int getTiles() {
      return tiles;
    }

    public void setType(String type) {
      this.title = type;
    }

    public String getType() {
      return this.title;
    }

    public void setLimit(int limit) {
      this.limit = limit;
    }

    public int getLimit() {
      return this.limit;
    }
  }

  /**
   * Throws NullPointerException if called before activity is assigned.
   */
  public static boolean isAccessibilityEnabled() {
    AccessibilityManager am = (AccessibilityManager) activity.getSystemService(Context.ACCESSIBILITY_SERVICE);

    return am.isEnabled();
  }

  public static String KOCHAVA_KEY = "";

  public static String idfaHeader = "";

  public static String cacheKey = "";

  public static boolean initialized = true;

  public static Location location;
  public static Address address;

  /**
   * One shared controller is created on first call; every call replaces its layout listener, so
   * the most recent caller's listener is the one in effect.
   */
  public static PlayerController getPlayerController(LayoutListener listener) {
    if (playerController == null) {
      playerController = new PlayerController();
    }

    playerController.setLayoutListener(listener);

    return playerController;
  }

  public static List<String> items;

  private static PlayerController playerController;
  public static boolean paused = false;

  public static boolean suppressLayout = false;

  public static NetworkManager.ConnectionType connectionType;

  public static QualityType wifiImageQuality;

  public static QualityType cellularImageQuality;

  public static QualityType wifiStreamQuality;

  public static QualityType cellularStreamQuality;

  // Maps the selected quality settings for the current connection to the image and stream quality values.
  public static void updateQuality() {
    // When connectionType is neither MOBILE nor WIFI, including null, both quality values keep
    // their previous values.
    if (connectionType == NetworkManager.ConnectionType.MOBILE) {
      // Switching on a null enum throws NullPointerException, so the cellular qualities must be
      // set before this runs on a mobile connection; category values such as IMAGE_CELLULAR fall
      // to default and leave imageQuality unchanged.
      switch (cellularImageQuality) {
        case IMAGE_CELLULAR_HIGH:
          imageQuality = "high";
          break;
        case IMAGE_CELLULAR_MEDIUM:
          imageQuality = "medium";
          break;
        case IMAGE_CELLULAR_LOW:
          imageQuality = "low";
          break;
        default:
          break;
      }
      // Example: STREAM_CELLULAR_MEDIUM gives "5" and STREAM_CELLULAR_OFF gives "-1".
      switch (cellularStreamQuality) {
        case STREAM_CELLULAR_HIGH:
          streamQuality = "10";
          break;
        case STREAM_CELLULAR_MEDIUM:
          streamQuality = "5";
          break;
        case STREAM_CELLULAR_LOW:
          streamQuality = "0";
          break;
        case STREAM_CELLULAR_OFF:
          streamQuality = "-1";
          break;
        default:
          break;
      }
    } else if (connectionType == NetworkManager.ConnectionType.WIFI) {
      switch (wifiImageQuality) {
        case IMAGE_WIFI_HIGH:
          imageQuality = "high";
          break;
        case IMAGE_WIFI_MEDIUM:
          imageQuality = "medium";
          break;
        case IMAGE_WIFI_LOW:
          imageQuality = "low";
          break;
        default:
          break;
      }
      // There is no OFF case for Wi-Fi, so on Wi-Fi streamQuality is never set to "-1" here.
      switch (wifiStreamQuality) {
        case STREAM_WIFI_HIGH:
          streamQuality = "10";
          break;
        case STREAM_WIFI_MEDIUM:
          streamQuality = "5";
          break;
        case STREAM_WIFI_LOW:
          streamQuality = "0";
          break;
        default:
          break;
      }
    }
  }

  public static Drawable placeholder;

  public static String serviceValue;

  public static String pendingValue = null;

  public static RoutePath routePath = RoutePath.UNDEFINE;

  public static int[] pixelSizes;

  public static XMLSupport xmlSupport;

  /**
   * toString returns the numeric value, so MENU.toString() and string concatenation with MENU give
   * "19", not "MENU".
   */
  public static enum ModuleType {
    MENU(19), SLIDESHOW(16), TILEGROUP1(43), TILEGROUP2(521), LIVE(20), VIDEO(21), SETTING(22), RADIO(23), FAVORITE(
        24), GAME(539), MPVD(27);

    private int mValue;

    ModuleType(int value) {
      mValue = value;
    }

    public int value() {
      return mValue;
    }

    @Override
    public String toString() {
      return Integer.toString(mValue);
    }
  }

  public enum RoutePath {
    SHOWS("shows"),
    SHOW("show"),
    COLLECTION("collection"),
    GAMES("games"),
    GAME("game"),
    FAVORITES("favorites"),
    WHATSNEW("whatsnew"),
    LIVE("live"),
    RADIO("radio"),
    NABI("nabi"),
    SETTINGS("settings"),
    SETTINGSSUB("settingsub"),
    MENU("menu"),
    ESPANOL("en_espanol"),
    VIDEO("video"),
    GAMEPLAY("gameplay"),
    MPVD("mpvd"),
    MPVDGENERIC("mpvdgeneric"),
    WEB("web"),
    LOGOUT("logout"),
    MORETILE("moretile"),
    PARENTEXIT("parentexit"),
    APPSTART("appstart"),
    LIVEFORCE("LIVEFORCE"),
    UNDEFINE("");

    private String mRoute;

    RoutePath(String r) {
      mRoute = r;
    }

    /**
     * Matches the route string case-insensitively, so "Shows" gives SHOWS; a null or unknown value
     * gives UNDEFINE, and an empty string also gives UNDEFINE through its "" route.
     */
    public static RoutePath getRoute(String value) {
      for (RoutePath route : RoutePath.values()) {
        if (route.mRoute.equalsIgnoreCase(value)) {
          return route;
        }
      }
      return UNDEFINE;
    }

    public String value() {
      return mRoute;
    }
  };

  public static int retryLimit = 4;

  public static boolean debugMode = false;

  public static MainActivity activity;

  public static boolean castActive = false;

  public static boolean loggedIn = false;

  public static ArrayList<ConnectionListener> connectionListeners = new ArrayList<ConnectionListener>();

  public static ArrayList<ModuleInfo> moduleInfos = new ArrayList<ModuleInfo>();

  public static JSONDistributor.Distributor selectedDistributor;

  public static int retryCount = 0;

  public static ScreenSizeInfo screenSize;

  public static enum NetworkCode {
    DISNEY_CHANNEL("004", "CHANNEL"),
    DISNEY_JUNIOR("008", "JUNIOR"),
    DISNEY_XD("009", "XD");

    private String code;
    private String brand;

    NetworkCode(String code, String network) {
      this.code = code;
      this.brand = network;
    }

    public String getCode() {
      return code;
    }

    public String getBrand() {
      return brand;
    }

    /**
     * Matches the code exactly, e.g. "008" gives "JUNIOR"; an unknown or null code returns null.
     */
    public static String getBrandFromCode(String code) {
      for (NetworkCode n : NetworkCode.values()) {
        if (n.getCode().equals(code)) {
          return n.getBrand();
        }
      }

      return null;
    }
  }

  public static enum TileType {
    COLLECTION, GAME, SHOW, VIDEO
  }

  /**
   * True only on tablet models where ConfigFlags also reports the flag enabled.
   */
  public static boolean isFlagEnabled() {
    return DeviceInfo.isTabletModel() ? ConfigFlags.isEnabled() : false;
  }

  /**
   * Bare names such as STREAM_CELLULAR name a category and serve as a QualityManager lookup key
   * (see getStreamQuality); updateQuality only acts on the LOW, MEDIUM, HIGH and OFF values.
   */
  public static enum QualityType {
    EMPTY, IMAGE_WIFI, IMAGE_WIFI_LOW, IMAGE_WIFI_MEDIUM, IMAGE_WIFI_HIGH, IMAGE_CELLULAR, IMAGE_CELLULAR_LOW, IMAGE_CELLULAR_MEDIUM, IMAGE_CELLULAR_HIGH, STREAM_WIFI, STREAM_WIFI_LOW, STREAM_WIFI_MEDIUM, STREAM_WIFI_HIGH, STREAM_CELLULAR, STREAM_CELLULAR_OFF, STREAM_CELLULAR_LOW, STREAM_CELLULAR_MEDIUM, STREAM_CELLULAR_HIGH;
  }

  /**
   * Returns "" when url is empty or when device is not yet set, so callers must handle an empty
   * result. A "?" is appended only if the URL lacks one. A URL that already has a query gets an
   * "&" before "brand=" unless it already ends with "?" or "&". A null url throws.
   */
  public static String appendParams(String url) {
    if (url.isEmpty()) {
      return "";
    }

    if (!url.contains("?")) {
      url += "?";
    } else if (!url.endsWith("?") && !url.endsWith("&")) {
      url += "&";
    }

    // This check runs after the separator has been added, but an empty device discards the whole
    // URL.
    if (Global.device.isEmpty()) {
      return "";
    }

    url += "brand=" + Global.brand + "&device=" + Global.device + "&accesslevel=" + Global.accessLevel;

    return url;
  }

  private static ActivityListener activityListener;
  private static ReportingSession reportingSession;

  public static JSONConfig config;
  public static JSONGeolocation geolocation;
  public static JSONDistributor distributor;

  public static void setActivityListener(ActivityListener activity) {
    activityListener = activity;
  }

  /**
   * Does nothing until setActivityListener has been given a listener; onActivityStop below follows
   * the same rule.
   */
  public static void onActivityStart() {
    if (activityListener != null) {
      activityListener.onActivityStart();
    }
  }

  public static void onActivityStop() {
    if (activityListener != null) {
      activityListener.onActivityStop();
    }
  }

  /**
   * The session is created once; later calls start the same instance again, and the null check
   * after creation always passes.
   */
  public static void startReporting() {
    if (reportingSession == null) {
      reportingSession = new ReportingSessionImpl();
    }

    if (reportingSession != null) {
      reportingSession.start();
    }
  }

  public static void stopReporting() {
    if (reportingSession != null) {
      reportingSession.stop();
    }
  }

  /**
   * False before startReporting has ever been called.
   */
  public static boolean isReporting() {
    if (reportingSession != null) {
      return reportingSession.isActive();
    }
    return false;
  }

  public static LinkedList<String> recentPaths;

  public static g.f route;

  /**
   * Orientation is inferred from the measured width and height, so a square display counts as
   * portrait. The stored dimensions are copied into displayMetrics only when the orientation
   * differs from the one last recorded; if the stored size for that orientation is null, the new
   * orientation is still recorded but displayMetrics stays unchanged. Requires activity and
   * screenSize to be set.
   */
  public static void updateScreenSize() {

    DisplayMetrics display = new DisplayMetrics();
    Global.activity.getWindowManager().getDefaultDisplay().getMetrics(display);

    int orientation = Configuration.ORIENTATION_PORTRAIT;
    if (display.widthPixels > display.heightPixels)
      orientation = Configuration.ORIENTATION_LANDSCAPE;

    if (orientation != screenSize.currentOrientation) {
      screenSize.currentOrientation = orientation;
      if (screenSize.currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
        Log.e("[SCREEN SIZE]", "LANSCAPE");
        if (screenSize.landscape != null) {
          Log.e("[SCREEN SIZE]", "From Measure " + screenSize.landscape.x + "x" + screenSize.landscape.y);
          displayMetrics.widthPixels = screenSize.landscape.x;
          displayMetrics.heightPixels = screenSize.landscape.y;
        }
      } else {
        Log.e("[SCREEN SIZE]", "PORTRAIT");
        if (screenSize.portrait != null) {
          Log.e("[SCREEN SIZE]", "From Measure");
          displayMetrics.widthPixels = screenSize.portrait.x;
          displayMetrics.heightPixels = screenSize.portrait.y;
        }
      }
    }

  }

  private static HashSet<String> favoriteIds;

  /**
   * A null argument reloads the TOP_VIDEOS ids from the favorites manager instead of clearing the
   * set.
   */
  public static void setFavoriteIds(HashSet<String> favIds) {
    favoriteIds = (favIds == null) ? getFavoritesManager().getFavoriteIds(FavoriteType.TOP_VIDEOS) : favIds;
  }

  /**
   * Returns media only for ids in the cached set, so it returns null for every id until
   * setFavoriteIds has run.
   */
  public static MediaInfo getFavoriteMedia(String videoId) {
    if (favoriteIds != null && favoriteIds.contains(videoId)) {
      FavoritesManager favoritesManager = Global.getFavoritesManager();
      return favoritesManager.getMedia(videoId);
    }
    return null;
  }

  private static FavoritesManager favoritesManager;

  public static FavoritesManager getFavoritesManager() {
    if (favoritesManager == null) {
      favoritesManager = FavoritesManager.getInstance();
    }

    return favoritesManager;
  }

  public static int getOrientation() {
    return activity == null ? Configuration.ORIENTATION_UNDEFINED : activity.getResources().getConfiguration().orientation;
  }

  private static RequestQueue requestQueue;

  /**
   * This queue comes from ApiClient and is separate from the plain Volley queue below; both are
   * built from activity on first use.
   */
  public static RequestQueue getRequestQueue() {

    if (requestQueue == null) {
      requestQueue = ApiClient.newRequestQueue(activity, null);
    }

    return requestQueue;
  }

  private static RequestQueue volleyQueue;

  public static RequestQueue getVolleyQueue() {
    if (volleyQueue == null) {
      volleyQueue = Volley.newRequestQueue(activity);
    }

    return volleyQueue;
  }

  private static ImageLoader imageLoader;

  /**
   * This uses getVolleyQueue(), so the queue is created if it does not exist yet.
   */
  public static ImageLoader getImageLoader() {

    if (imageLoader == null) {
      final Resources resources = activity.getResources();
      imageLoader = new ImageLoader(getVolleyQueue(), new ImageLoader.ImageCache() {

        // The capacity comes from an integer resource; because sizeOf is not overridden, LruCache
        // counts entries, so max_image_cache is a number of bitmaps.
        private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(resources.getInteger(R.integer.max_image_cache));

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
          // Null and zero-sized bitmaps are not cached, so a later lookup for that URL misses and
          // the image is requested again.
          if (bitmap != null && bitmap.getWidth() != 0 && bitmap.getHeight() != 0) {
            cache.put(url, bitmap);
          }
          return;
        }

        @Override
        public Bitmap getBitmap(String url) {
          Bitmap bitmap = cache.get(url);
          // A zero-sized cached bitmap is reported as a miss.
          if (bitmap != null && (bitmap.getHeight() == 0 || bitmap.getWidth() == 0)) {
            bitmap = null;
          }

          return bitmap;
        }
      });
    }
    return imageLoader;
  }

  public static Resources getResources() {
    return activity != null ? activity.getResources() : null;
  }

  /**
   * Builds config API base + brand + "/" + device id + "/" + model; the model is decoded and then
   * encoded, so an already encoded model is not encoded twice, e.g. "Model X 2" becomes
   * "Model%20X%202". The tablet device id is used if either the screen layout or DeviceInfo
   * reports a tablet.
   */
  public static String getApiUrl() {
    Resources resources = Global.activity.getResources();
    String brand = BrandConfig.brand;
    String configApi = resources.getString(R.string.prod_config_api);
    String deviceid;

    if (Global.isTablet() || DeviceInfo.isTabletModel()) {
      deviceid = resources.getString(R.string.device_id_tablet);
    } else {
      deviceid = resources.getString(R.string.device_id);
    }

    String os = Build.MODEL;

    os = Uri.encode(Uri.decode(os));

    String apiUrl = configApi + brand + File.separator + deviceid + File.separator + os;

    Log.d("Webservice", apiUrl);

    return apiUrl;
  }

  /**
   * Returns the nonsecure entry of the first webservice whose name equals the given string
   * resource. A missing activity, config or list field throws NullPointerException, which is
   * logged and turned into null, as is a name with no match.
   */
  public static JSONConfig.Nonsecure getNonsecure(int res) {
    try {
      Resources resources = Global.activity.getResources();
      List<JSONConfig.Webservice> serviceList = Global.config.webservices.webservice;

      for (int i = 0; i < serviceList.size(); i++) {
        if (serviceList.get(i).name.equals(resources.getString(res))) {
          return serviceList.get(i).nonsecure;
        }
      }
    } catch (NullPointerException ex) {
      Log.d("NullPointerException", res + " nonsecure not found in Config.");
    }

    return null;
  }

  /**
   * Throws NullPointerException whenever getNonsecure returns null.
   */
  public static String getWebserviceUrl(int res) throws NullPointerException {
    return getNonsecure(res).url.value;
  }

  /**
   * Replaces every "%ID%" in the module feed URL, e.g. ".../module/%ID%" with 43 becomes
   * ".../module/43".
   */
  public static String getModuleFeedUrl(int id) {
    String moduleUrl = Global.getWebserviceUrl(R.string.moduleFeed);

    return moduleUrl.replace("%ID%", Integer.toString(id));
  }

  /**
   * Feature names and param texts are compared case-insensitively and the first match wins. A
   * NullPointerException from missing config also shows the connection error dialog, while a
   * lookup that simply finds nothing returns null without a dialog.
   */
  public static JSONConfig.Param getParam(String featureName, String paramText) {
    try {
      List<JSONConfig.Feature> featureList = Global.config.features.feature;
      for (int i = 0; i < featureList.size(); i++) {
        if (featureList.get(i).name.equalsIgnoreCase(featureName)) {
          for (int j = 0; j < featureList.get(i).param.size(); j++) {
            if (featureList.get(i).param.get(j).text.equalsIgnoreCase(paramText)) {
              return featureList.get(i).param.get(j);
            }
          }
        }
      }
    } catch (NullPointerException e) {
      Log.e("[GLOBAL]", "Unable to retrieve feature " + featureName + " : " + paramText);
      DialogManager.showError(DialogManager.ErrorType.CONNECTION);
    }

    return null;
  }

  /**
   * Large and extra-large screen layout buckets count as tablets.
   */
  public static boolean isTablet() {
    Resources resources = Global.activity.getResources();

    int screenSize = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

    return screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * Always queries the cellular stream category, whatever the current connection type.
   */
  public static QualityType getStreamQuality() {
    return QualityManager.getQuality(QualityType.STREAM_CELLULAR);
  }

  /**
   * Needs activity set; any SIM state other than ready gives false.
   */
  public static boolean isSimReady() {
    TelephonyManager telephonyManager = (TelephonyManager) Global.activity.getSystemService(Context.TELEPHONY_SERVICE);

    return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
  }

  public static boolean enabled;

  public static String lastError = "";

  public static int nextId() {
    return idCounter.getAndIncrement();
  }

  public static boolean pendingReset = false;

  private static LayoutOverlay layoutOverlay;
  private static boolean overlayDismissed = false;

  /**
   * Sets overlayDismissed, after which addLayoutOverlay returns early; nothing in this class
   * clears the flag again.
   */
  public static void removeLayoutOverlay() {
    if (layoutOverlay != null) {
      layoutOverlay.dismiss();
      layoutOverlay = null;
      overlayDismissed = true;
    }
  }

  /**
   * With suppressLayout set, the overlay is still created but not shown, so a later call can show
   * the same instance.
   */
  public static void addLayoutOverlay() {
    if (overlayDismissed) {
      return;
    }

    if (layoutOverlay == null) {
      layoutOverlay = new LayoutOverlay();
    }

    if (!Global.suppressLayout) {
      layoutOverlay.show();
    }
  }

  public static boolean isLayoutOverlayDismissed() {
    return overlayDismissed;
  }

  /**
   * Needs activity set; VIDEO, LIVE and LIVEFORCE count as video routes.
   */
  public static boolean isVideoRoute() {
    RoutePath path = activity.getCurrentRoute();

    return path == RoutePath.VIDEO || path == RoutePath.LIVE || path == RoutePath.LIVEFORCE;
  }

  /**
   * Returns "1" when the first two characters of the config API URL are "qa", and "0" otherwise,
   * including when activity is null, since that NullPointerException is caught. The length check
   * means a URL of exactly "qa" gives "0".
   */
  public static String getEnvironmentFlag() {
    String apiUrl = "";
    try {
      apiUrl = activity.getResources().getString(R.string.prod_config_api);
      if (!TextUtils.isEmpty(apiUrl) && apiUrl.length() > 2 && apiUrl.substring(0, 2).contains("qa")) {
        return "1";
      }
    } catch (NullPointerException e) {
      // do nothing
    }

    return "0";
  }
}
