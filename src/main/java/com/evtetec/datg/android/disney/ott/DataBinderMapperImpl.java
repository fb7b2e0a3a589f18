/*
 * Connects the data-binding framework to this module's three binding layouts. A layout resource id
 * is first turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag is
 * then checked before the matching BindingImpl is built, and tag strings map back to resource ids
 * through InnerLayoutIdLookup. Binding-property ids go to names through InnerBrLookup, and
 * collectDependencies hands over the mappers of other modules.
 */
package com.evtetec.datg.android.disney.ott;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetec.datg.android.disney.ott.databinding.FragmentSettingsPageBindingImpl;
import com.evtetec.datg.android.disney.ott.databinding.HeroCarouselOverlayBindingImpl;
import com.evtetec.datg.android.disney.ott.databinding.OnNowFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which
   * getDataBinder treats as an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSPAGE = 1;

  private static final int LAYOUT_HEROCAROUSELOVERLAY = 2;

  private static final int LAYOUT_ONNOWFRAGMENT = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disney.ott.R.layout.fragment_settings_page, LAYOUT_FRAGMENTSETTINGSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disney.ott.R.layout.hero_carousel_overlay, LAYOUT_HEROCAROUSELOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.evtetec.datg.android.disney.ott.R.layout.on_now_fragment, LAYOUT_ONNOWFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The framework also queries these mappers, so bindings defined in those modules resolve
    // through this one.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.evtetec.dtci.adnroid.dnow.core.DataBinderMapperImpl());
    // carousel module has no data-binding layouts in this build, so no mapper of its own
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout without a tag fails loudly rather than being bound blindly, because the tag
      // pins the exact layout version.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSETTINGSPAGE: {
          // The tag must match exactly. For example, a fragment_settings_page view tagged anything
          // but layout/fragment_settings_page_0 throws IllegalArgumentException rather than
          // returning null.
          if("layout/fragment_settings_page_0".equals(tag)) {
            return new FragmentSettingsPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_page is invalid. Received: " + tag);
        }
        case  LAYOUT_HEROCAROUSELOVERLAY: {
          if("layout/hero_carousel_overlay_0".equals(tag)) {
            return new HeroCarouselOverlayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hero_carousel_overlay is invalid. Received: " + tag);
        }
        case  LAYOUT_ONNOWFRAGMENT: {
          if("layout/on_now_fragment_0".equals(tag)) {
            return new OnNowFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for on_now_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layout ids yield null, unlike a known id with a bad tag, which throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unregistered tags give 0, the same value the sparse lookup uses for a missing
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the three layouts is registered for this multi-root variant, so once the tag check
    // passes it returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids outside 0 to 16. For example, 11 gives "logoUrl",
    // matching BR.logoUrl.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ctaButtonExpanded");
      sKeys.put(2, "ctaButtonText");
      sKeys.put(3, "descriptionText");
      sKeys.put(4, "descriptionVisible");
      sKeys.put(5, "iconLock");
      sKeys.put(6, "indicatorCount");
      sKeys.put(7, "indicatorSelectedIndex");
      sKeys.put(8, "indicatorVisible");
      sKeys.put(9, "leftArrowEnabled");
      sKeys.put(10, "leftArrowVisible");
      sKeys.put(11, "logoUrl");
      sKeys.put(12, "rightArrowEnabled");
      sKeys.put(13, "rightArrowVisible");
      sKeys.put(14, "titleText");
      sKeys.put(15, "titleVisible");
      sKeys.put(16, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_settings_page_0", com.evtetec.datg.android.disney.ott.R.layout.fragment_settings_page);
      sKeys.put("layout/hero_carousel_overlay_0", com.evtetec.datg.android.disney.ott.R.layout.hero_carousel_overlay);
      sKeys.put("layout/on_now_fragment_0", com.evtetec.datg.android.disney.ott.R.layout.on_now_fragment);
    }
  }
}
