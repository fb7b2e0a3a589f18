/*
 * Maps layout resource ids and view tags to data binding classes for five binding layouts, and
 * maps binding variable ids to their names. getDataBinder first turns the resource id into a small
 * local case number through a sparse lookup. It then checks the root view's tag to pick the
 * matching binding class, including a landscape variant for the hero carousel overlay. getLayoutId
 * does the reverse lookup from tag to resource id. collectDependencies lists three further mappers
 * from other libraries for the binding framework to consult as well.
 */
package com.evtetec.datg.android.disneynow;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disneynow.databinding.ActivityTokensIntroFlowBindingImpl;
import com.evtetec.datg.android.disneynow.databinding.CarouselOverlayMetadataBindingImpl;
import com.evtetec.datg.android.disneynow.databinding.DialogEmojiDetailBindingImpl;
import com.evtetec.datg.android.disneynow.databinding.DialogUpdateUnityBindingImpl;
import com.evtetec.datg.android.disneynow.databinding.HeroCarouselOverlayBindingImpl;
import com.evtetec.datg.android.disneynow.databinding.HeroCarouselOverlayBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and the
   * binder methods treat 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYTOKENSINTROFLOW = 1;

  private static final int LAYOUT_CAROUSELOVERLAYMETADATA = 2;

  private static final int LAYOUT_DIALOGEMOJIDETAIL = 3;

  private static final int LAYOUT_DIALOGUPDATEUNITY = 4;

  private static final int LAYOUT_HEROCAROUSELOVERLAY = 5;

  /**
   * Maps resource id to local case number. The capacity of 5 matches the five entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disneynow.R.layout.activity_tokens_intro_flow, LAYOUT_ACTIVITYTOKENSINTROFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disneynow.R.layout.carousel_overlay_metadata, LAYOUT_CAROUSELOVERLAYMETADATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disneynow.R.layout.dialog_emoji_detail, LAYOUT_DIALOGEMOJIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disneynow.R.layout.dialog_update_unity, LAYOUT_DIALOGUPDATEUNITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disneynow.R.layout.hero_carousel_overlay, LAYOUT_HEROCAROUSELOVERLAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an id not in the table yields 0, skips the branch and ends in null.
    // R.layout.dialog_emoji_detail yields 3 and reaches the dialog emoji case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names which variant of the layout was inflated. An untagged view
      // cannot be matched to a binding class, so it fails at once.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTOKENSINTROFLOW: {
          if ("layout/activity_tokens_intro_flow_0".equals(tag)) {
            return new ActivityTokensIntroFlowBindingImpl(component, view);
          }
          // A known layout whose tag matches no variant throws instead of returning null, so a
          // mismatched tag surfaces as an error rather than a missing binding.
          throw new IllegalArgumentException("The tag for activity_tokens_intro_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSELOVERLAYMETADATA: {
          if ("layout/carousel_overlay_metadata_0".equals(tag)) {
            return new CarouselOverlayMetadataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carousel_overlay_metadata is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEMOJIDETAIL: {
          if ("layout/dialog_emoji_detail_0".equals(tag)) {
            return new DialogEmojiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_emoji_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUPDATEUNITY: {
          if ("layout/dialog_update_unity_0".equals(tag)) {
            return new DialogUpdateUnityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_update_unity is invalid. Received: " + tag);
        }
        // Two tags share this resource id. The plain layout tag builds the default binding class,
        // checked first.
        case  LAYOUT_HEROCAROUSELOVERLAY: {
          if ("layout/hero_carousel_overlay_0".equals(tag)) {
            return new HeroCarouselOverlayBindingImpl(component, view);
          }
          // The layout-land tag selects the landscape implementation; both tags map to the same
          // resource id in InnerLayoutIdLookup.
          if ("layout-land/hero_carousel_overlay_0".equals(tag)) {
            return new HeroCarouselOverlayBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_carousel_overlay is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the given id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0; "layout-land/hero_carousel_overlay_0" gives
    // R.layout.hero_carousel_overlay.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload reads the tag from the first view only. A null or empty array returns null
    // before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout with a tagged first view also ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 55. For example, 55 gives viewModel and 56
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added. A new list and new mapper instances are built on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtetec.dtci.adnroid.dnow.core.DataBinderMapperImpl());
    result.add(new com.evtetec.dtci.android.dnow.rewards.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java class initialization builds its 56-entry table the first time sKeys
   * is read, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      // Ids run from 0 to 55 without gaps, and id 0 maps to _all.
      sKeys.put(0, "_all");
      sKeys.put(1, "adapter");
      sKeys.put(2, "cardImageUrl");
      sKeys.put(3, "collectedProgressLabel");
      sKeys.put(4, "collectedProgressStatus");
      sKeys.put(5, "collectionDateRangeLabel");
      sKeys.put(6, "collectionDateRangeVisible");
      sKeys.put(7, "collectionMethodLabel");
      sKeys.put(8, "collectionMethodLabelVisible");
      sKeys.put(9, "completedIndicatorVisible");
      sKeys.put(10, "contentDescription");
      sKeys.put(11, "ctaButtonExpanded");
      sKeys.put(12, "ctaButtonText");
      sKeys.put(13, "delegate");
      sKeys.put(14, "descriptionText");
      sKeys.put(15, "descriptionVisible");
      sKeys.put(16, "earnedCount");
      sKeys.put(17, "errorMessage");
      sKeys.put(18, "errorVisible");
      sKeys.put(19, "expiringLabel");
      sKeys.put(20, "expiringVisible");
      sKeys.put(21, "fallbackColor");
      sKeys.put(22, "iconLock");
      sKeys.put(23, "imageUrl");
      sKeys.put(24, "indicatorCount");
      sKeys.put(25, "indicatorSelectedIndex");
      sKeys.put(26, "indicatorVisible");
      sKeys.put(27, "itemDecoration");
      sKeys.put(28, "layoutManager");
      sKeys.put(29, "leftArrowEnabled");
      sKeys.put(30, "leftArrowVisible");
      sKeys.put(31, "logoUrl");
      sKeys.put(32, "lottieAutoPlay");
      sKeys.put(33, "lottieLooping");
      sKeys.put(34, "lottieRes");
      sKeys.put(35, "messageText");
      sKeys.put(36, "messageVisible");
      sKeys.put(37, "newVisible");
      sKeys.put(38, "pinsHeaderText");
      sKeys.put(39, "primaryCtaButtonClickable");
      sKeys.put(40, "primaryCtaButtonText");
      sKeys.put(41, "progressBarVisible");
      sKeys.put(42, "rewardText");
      sKeys.put(43, "rewardVisible");
      sKeys.put(44, "rightArrowEnabled");
      sKeys.put(45, "rightArrowVisible");
      sKeys.put(46, "secondaryCtaButtonText");
      sKeys.put(47, "secondaryCtaButtonVisible");
      sKeys.put(48, "setsHeaderText");
      sKeys.put(49, "titleLabel");
      sKeys.put(50, "titleText");
      sKeys.put(51, "titleVisible");
      sKeys.put(52, "tokenChestClickable");
      sKeys.put(53, "totalCount");
      sKeys.put(54, "transformer");
      sKeys.put(55, "viewModel");
    }
  }

  /**
   * Maps tag to resource id. There are six tags for five layouts because the hero carousel overlay
   * has both a plain and a layout-land tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_tokens_intro_flow_0", com.evtetec.datg.android.disneynow.R.layout.activity_tokens_intro_flow);
      sKeys.put("layout/carousel_overlay_metadata_0", com.evtetec.datg.android.disneynow.R.layout.carousel_overlay_metadata);
      sKeys.put("layout/dialog_emoji_detail_0", com.evtetec.datg.android.disneynow.R.layout.dialog_emoji_detail);
      sKeys.put("layout/dialog_update_unity_0", com.evtetec.datg.android.disneynow.R.layout.dialog_update_unity);
      sKeys.put("layout/hero_carousel_overlay_0", com.evtetec.datg.android.disneynow.R.layout.hero_carousel_overlay);
      sKeys.put("layout-land/hero_carousel_overlay_0", com.evtetec.datg.android.disneynow.R.layout.hero_carousel_overlay);
    }
  }
}
