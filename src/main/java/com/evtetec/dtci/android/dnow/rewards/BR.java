/*
 * Integer ids for bindable properties and binding variables. A view model passes one to
 * notifyPropertyChanged, and a binding compares against it in onFieldChange or setVariable to
 * decide what to refresh. The values run from 0 to 49 with no gaps, one per name, and the names
 * after _all are in alphabetical order.
 */
package com.evtetec.dtci.android.dnow.rewards;

/**
 * Data binding property ids of the rewards screens, in step with the names in this module's
 * DataBinderMapperImpl BR lookup.
 */
public class BR {
  /**
   * Id 0 stands for every property at once; the pin detail binding accepts a LiveData change only
   * when it arrives with this id.
   */
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int cardImageUrl = 2;

  public static final int collectedProgressLabel = 3;

  public static final int collectedProgressStatus = 4;

  public static final int collectionDateRangeLabel = 5;

  public static final int collectionDateRangeVisible = 6;

  public static final int collectionMethodLabel = 7;

  public static final int collectionMethodLabelVisible = 8;

  public static final int completedIndicatorVisible = 9;

  public static final int contentDescription = 10;

  public static final int delegate = 11;

  public static final int earnedCount = 12;

  public static final int errorMessage = 13;

  public static final int errorVisible = 14;

  public static final int expiringLabel = 15;

  public static final int expiringVisible = 16;

  public static final int fallbackColor = 17;

  public static final int imageUrl = 18;

  public static final int indicatorCount = 19;

  public static final int indicatorSelectedIndex = 20;

  public static final int indicatorVisible = 21;

  public static final int itemDecoration = 22;

  public static final int layoutManager = 23;

  public static final int leftArrowEnabled = 24;

  public static final int leftArrowVisible = 25;

  public static final int lottieAutoPlay = 26;

  public static final int lottieLooping = 27;

  public static final int lottieRes = 28;

  public static final int messageText = 29;

  public static final int messageVisible = 30;

  public static final int newVisible = 31;

  public static final int pinsHeaderText = 32;

  public static final int primaryCtaButtonClickable = 33;

  public static final int primaryCtaButtonText = 34;

  public static final int progressBarVisible = 35;

  public static final int rewardText = 36;

  public static final int rewardVisible = 37;

  public static final int rightArrowEnabled = 38;

  public static final int rightArrowVisible = 39;

  public static final int secondaryCtaButtonText = 40;

  public static final int secondaryCtaButtonVisible = 41;

  public static final int setsHeaderText = 42;

  public static final int titleLabel = 43;

  /**
   * For example, the titleText setter in DailySurpriseViewModel passes 44. The daily surprise
   * binding then rewrites all of its views, since it does not check which id changed.
   */
  public static final int titleText = 44;

  public static final int titleVisible = 45;

  public static final int tokenChestClickable = 46;

  public static final int totalCount = 47;

  public static final int transformer = 48;

  /**
   * This is the only variable id the shown bindings accept in setVariable; any other id makes them
   * return false.
   */
  public static final int viewModel = 49;
}
