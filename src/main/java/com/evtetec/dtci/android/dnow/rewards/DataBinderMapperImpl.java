/*
 * Resolves data-binding classes for this module's layouts. getDataBinder turns a resource layout
 * id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then reads the inflated root
 * view's tag to choose between the portrait and landscape binding class. getLayoutId runs the
 * other way, from such a tag back to the resource id, and convertBrIdToString turns a variable id
 * into its name. Every lookup table is static and filled once when the class or its nested holder
 * loads. collectDependencies hands over the mappers of the two modules this one builds on.
 */
package com.evtetec.dtci.android.dnow.rewards;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rewardscore.R;

import com.evtetec.dtci.android.dnow.rewards.databinding.ActivityDailySurpriseBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.ActivityDailySurpriseBindingLandImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.DialogHowToCollectBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentMyPinsBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentMyPinsBindingLandImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinDetailBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinDetailBindingLandImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinRevealBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinRevealBindingLandImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinSetDetailBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinSetDetailBindingLandImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentPinSetListBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentRedeemEmojiBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.FragmentRedeemEmojiBindingLandImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.ItemPinSetDetailBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.ItemPinSetListBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.PinListItemBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.RewardsToggleConfirmationDialogBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.ViewMyPinsSwitchBindingImpl;
import com.evtetec.dtci.android.dnow.rewards.databinding.ViewMyPinsSwitchBindingLandImpl;

/**
 * For layout ids, tags or variable ids not listed in this class, the methods return null or 0
 * rather than throwing; only a listed layout with a missing or unexpected tag throws.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 13 and must stay above zero, because SparseIntArray.get returns 0 for
   * a missing key and getDataBinder treats 0 as an unknown layout. Each value must also match its
   * case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDAILYSURPRISE = 1;

  private static final int LAYOUT_DIALOGHOWTOCOLLECT = 2;

  private static final int LAYOUT_FRAGMENTMYPINS = 3;

  private static final int LAYOUT_FRAGMENTPINDETAIL = 4;

  private static final int LAYOUT_FRAGMENTPINREVEAL = 5;

  private static final int LAYOUT_FRAGMENTPINSETDETAIL = 6;

  private static final int LAYOUT_FRAGMENTPINSETLIST = 7;

  private static final int LAYOUT_FRAGMENTREDEEMEMOJI = 8;

  private static final int LAYOUT_ITEMPINSETDETAIL = 9;

  private static final int LAYOUT_ITEMPINSETLIST = 10;

  private static final int LAYOUT_PINLISTITEM = 11;

  private static final int LAYOUT_REWARDSTOGGLECONFIRMATIONDIALOG = 12;

  private static final int LAYOUT_VIEWMYPINSSWITCH = 13;

  // Maps resource layout ids to the local layout constants above.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    // Each layout appears once even when it has a landscape variant, because both variants share
    // one resource id; the choice between them is made later from the view tag. The capacity of 13
    // matches the 13 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_daily_surprise, LAYOUT_ACTIVITYDAILYSURPRISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_how_to_collect, LAYOUT_DIALOGHOWTOCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_pins, LAYOUT_FRAGMENTMYPINS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_detail, LAYOUT_FRAGMENTPINDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_reveal, LAYOUT_FRAGMENTPINREVEAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_set_detail, LAYOUT_FRAGMENTPINSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pin_set_list, LAYOUT_FRAGMENTPINSETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_redeem_emoji, LAYOUT_FRAGMENTREDEEMEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pin_set_detail, LAYOUT_ITEMPINSETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pin_set_list, LAYOUT_ITEMPINSETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_list_item, LAYOUT_PINLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rewards_toggle_confirmation_dialog, LAYOUT_REWARDSTOGGLECONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_pins_switch, LAYOUT_VIEWMYPINSSWITCH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list on each call, sized for the two mappers added below: the base adapters
    // mapper and the core module mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtetec.dtci.adnroid.dnow.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id from another module, or any unknown id, is absent from the table and yields 0, so the
    // method goes straight to return null. For example, R.layout.fragment_my_pins yields 3 and
    // reaches the LAYOUT_FRAGMENTMYPINS case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is expected to name both the layout and its resource folder. A root view without a
      // tag cannot be matched, so a null tag for a known layout is an error rather than an unknown
      // layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with the exact strings for its layout. A tag under layout-land
      // picks the Land binding class, a tag under layout picks the default class, and anything
      // else throws IllegalArgumentException. The order of the two tests does not matter, because
      // a tag can equal only one of the strings.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDAILYSURPRISE: {
          if ("layout-land/activity_daily_surprise_0".equals(tag)) {
            return new ActivityDailySurpriseBindingLandImpl(component, view);
          }
          if ("layout/activity_daily_surprise_0".equals(tag)) {
            return new ActivityDailySurpriseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_daily_surprise is invalid. Received: " + tag);
        } case  LAYOUT_DIALOGHOWTOCOLLECT: {
          if ("layout/dialog_how_to_collect_0".equals(tag)) {
            return new DialogHowToCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_how_to_collect is invalid. Received: " + tag);
        } case  LAYOUT_FRAGMENTMYPINS: {
          if ("layout-land/fragment_my_pins_0".equals(tag)) {
            return new FragmentMyPinsBindingLandImpl(component, view);
          }
          if ("layout/fragment_my_pins_0".equals(tag)) {
            return new FragmentMyPinsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_pins is invalid. Received: " + tag);
        } case  LAYOUT_FRAGMENTPINDETAIL: {
          if ("layout/fragment_pin_detail_0".equals(tag)) {
            return new FragmentPinDetailBindingImpl(component, view);
          }
          if ("layout-land/fragment_pin_detail_0".equals(tag)) {
            return new FragmentPinDetailBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_detail is invalid. Received: " + tag);
        } case  LAYOUT_FRAGMENTPINREVEAL: {
          if ("layout-land/fragment_pin_reveal_0".equals(tag)) {
            return new FragmentPinRevealBindingLandImpl(component, view);
          }
          if ("layout/fragment_pin_reveal_0".equals(tag)) {
            return new FragmentPinRevealBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_reveal is invalid. Received: " + tag);
        } case  LAYOUT_FRAGMENTPINSETDETAIL: {
          if ("layout-land/fragment_pin_set_detail_0".equals(tag)) {
            return new FragmentPinSetDetailBindingLandImpl(component, view);
          }
          if ("layout/fragment_pin_set_detail_0".equals(tag)) {
            return new FragmentPinSetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_set_detail is invalid. Received: " + tag);
        } case  LAYOUT_FRAGMENTPINSETLIST: {
          if ("layout/fragment_pin_set_list_0".equals(tag)) {
            return new FragmentPinSetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pin_set_list is invalid. Received: " + tag);
        } case  LAYOUT_FRAGMENTREDEEMEMOJI: {
          if ("layout/fragment_redeem_emoji_0".equals(tag)) {
            return new FragmentRedeemEmojiBindingImpl(component, view);
          }
          if ("layout-land/fragment_redeem_emoji_0".equals(tag)) {
            return new FragmentRedeemEmojiBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_redeem_emoji is invalid. Received: " + tag);
        } case  LAYOUT_ITEMPINSETDETAIL: {
          if ("layout/item_pin_set_detail_0".equals(tag)) {
            return new ItemPinSetDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pin_set_detail is invalid. Received: " + tag);
        } case  LAYOUT_ITEMPINSETLIST: {
          if ("layout/item_pin_set_list_0".equals(tag)) {
            return new ItemPinSetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pin_set_list is invalid. Received: " + tag);
        } case  LAYOUT_PINLISTITEM: {
          if ("layout/pin_list_item_0".equals(tag)) {
            return new PinListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_list_item is invalid. Received: " + tag);
        } case  LAYOUT_REWARDSTOGGLECONFIRMATIONDIALOG: {
          if ("layout/rewards_toggle_confirmation_dialog_0".equals(tag)) {
            return new RewardsToggleConfirmationDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rewards_toggle_confirmation_dialog is invalid. Received: " + tag);
        } case  LAYOUT_VIEWMYPINSSWITCH: {
          if ("layout/view_my_pins_switch_0".equals(tag)) {
            return new ViewMyPinsSwitchBindingImpl(component, view);
          }
          if ("layout-land/view_my_pins_switch_0".equals(tag)) {
            return new ViewMyPinsSwitchBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_my_pins_switch is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not one of the 13 listed layouts, because every matched case
    // either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, and further down any tag missing from LayoutTagLookup, gives 0 instead of
    // throwing.
    if (tag == null) {
      return 0;
    }
    // Portrait and landscape tags give the same id. For example, both "layout/fragment_my_pins_0"
    // and "layout-land/fragment_my_pins_0" return R.layout.fragment_my_pins. Unboxing happens only
    // after the null check, so a missing key cannot raise a NullPointerException.
    Integer tmpVal = LayoutTagLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard protects the views[0] access below: a null or empty array returns null before any
    // lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload: an unknown layoutId gives 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout, a first view without a tag throws. With a tag present, the empty
      // switch matches nothing and the method returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No merged layouts here; only the tag of the first view is checked.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 49, so unknown ids give null rather
    // than an exception. Id 0 gives "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds 50 variable names keyed by id, from 0 to 49, in a SparseArray sized to exactly that
   * count. As a nested class, it is initialized only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // Keys are put in ascending order, so SparseArray appends each one at the end of its sorted
      // key array instead of shifting earlier entries.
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
      sKeys.put(11, "delegate");
      sKeys.put(12, "earnedCount");
      sKeys.put(13, "errorMessage");
      sKeys.put(14, "errorVisible");
      sKeys.put(15, "expiringLabel");
      sKeys.put(16, "expiringVisible");
      sKeys.put(17, "fallbackColor");
      sKeys.put(18, "imageUrl");
      sKeys.put(19, "indicatorCount");
      sKeys.put(20, "indicatorSelectedIndex");
      sKeys.put(21, "indicatorVisible");
      sKeys.put(22, "itemDecoration");
      sKeys.put(23, "layoutManager");
      sKeys.put(24, "leftArrowEnabled");
      sKeys.put(25, "leftArrowVisible");
      sKeys.put(26, "lottieAutoPlay");
      sKeys.put(27, "lottieLooping");
      sKeys.put(28, "lottieRes");
      sKeys.put(29, "messageText");
      sKeys.put(30, "messageVisible");
      sKeys.put(31, "newVisible");
      sKeys.put(32, "pinsHeaderText");
      sKeys.put(33, "primaryCtaButtonClickable");
      sKeys.put(34, "primaryCtaButtonText");
      sKeys.put(35, "progressBarVisible");
      sKeys.put(36, "rewardText");
      sKeys.put(37, "rewardVisible");
      sKeys.put(38, "rightArrowEnabled");
      sKeys.put(39, "rightArrowVisible");
      sKeys.put(40, "secondaryCtaButtonText");
      sKeys.put(41, "secondaryCtaButtonVisible");
      sKeys.put(42, "setsHeaderText");
      sKeys.put(43, "titleLabel");
      sKeys.put(44, "titleText");
      sKeys.put(45, "titleVisible");
      sKeys.put(46, "tokenChestClickable");
      sKeys.put(47, "totalCount");
      sKeys.put(48, "transformer");
      sKeys.put(49, "viewModel");
    }
  }

  /**
   * Tag-to-resource table read only by getLayoutId and initialized on its first use. It holds 20
   * tags for 13 layouts, because the seven layouts with a landscape variant have two tags each.
   */
  private static class LayoutTagLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // These tag strings mirror the ones tested in getDataBinder. A tag listed here but missing
      // from that method's case for its layout would resolve to an id and then throw
      // IllegalArgumentException there.
      sKeys.put("layout-land/activity_daily_surprise_0", R.layout.activity_daily_surprise);
      sKeys.put("layout/activity_daily_surprise_0", R.layout.activity_daily_surprise);
      sKeys.put("layout/dialog_how_to_collect_0", R.layout.dialog_how_to_collect);
      sKeys.put("layout-land/fragment_my_pins_0", R.layout.fragment_my_pins);
      sKeys.put("layout/fragment_my_pins_0", R.layout.fragment_my_pins);
      sKeys.put("layout/fragment_pin_detail_0", R.layout.fragment_pin_detail);
      sKeys.put("layout-land/fragment_pin_detail_0", R.layout.fragment_pin_detail);
      sKeys.put("layout-land/fragment_pin_reveal_0", R.layout.fragment_pin_reveal);
      sKeys.put("layout/fragment_pin_reveal_0", R.layout.fragment_pin_reveal);
      sKeys.put("layout-land/fragment_pin_set_detail_0", R.layout.fragment_pin_set_detail);
      sKeys.put("layout/fragment_pin_set_detail_0", R.layout.fragment_pin_set_detail);
      sKeys.put("layout/fragment_pin_set_list_0", R.layout.fragment_pin_set_list);
      sKeys.put("layout/fragment_redeem_emoji_0", R.layout.fragment_redeem_emoji);
      sKeys.put("layout-land/fragment_redeem_emoji_0", R.layout.fragment_redeem_emoji);
      sKeys.put("layout/item_pin_set_detail_0", R.layout.item_pin_set_detail);
      sKeys.put("layout/item_pin_set_list_0", R.layout.item_pin_set_list);
      sKeys.put("layout/pin_list_item_0", R.layout.pin_list_item);
      sKeys.put("layout/rewards_toggle_confirmation_dialog_0", R.layout.rewards_toggle_confirmation_dialog);
      sKeys.put("layout/view_my_pins_switch_0", R.layout.view_my_pins_switch);
      sKeys.put("layout-land/view_my_pins_switch_0", R.layout.view_my_pins_switch);
    }
  }
}
