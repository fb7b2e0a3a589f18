package com.evtetec.datg.android.disney.ott.more.more.ui;

public final class SettingsPageAdapterKt {

  /**
   * Adapter view types; values must stay distinct because the adapter selects a layout by them.
   */
  private static final int VIEW_TYPE_BUTTON = 0;
  private static final int VIEW_TYPE_BUTTON_DISABLED = 1;
  private static final int VIEW_TYPE_TOGGLE = 2;
}
