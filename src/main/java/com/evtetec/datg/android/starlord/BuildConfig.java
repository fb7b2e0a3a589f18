package com.evtetec.datg.android.starlord;

/**
 * The build constants of the framework library, in the form its build generates them
 * (only the member the code reads).
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
