package com.evtetec.datg.android.disney.ott;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.evtetec.datg.videoplatforms.android.watchdc";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "androidTvProdSecure";

  public static final int VERSION_CODE = 2144580;

  public static final String VERSION_NAME = "10.44.0.100";

  public static final String CONFIG_VERSION = "10.44.0";

  public static final String DEVICE_TYPE = "android tv";

  public static final String ENVIRONMENT = "prod";

  public static final String FLAVOR_environment = "prod";

  public static final String FLAVOR_platform = "androidTv";

  public static final String FLAVOR_protocol = "secure";

  public static final String PROTOCOL = "https";

  public static final boolean PRODUCTION = true;
}
