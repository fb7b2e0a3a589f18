/*
 * Converts relative sizes to pixels and picks the device-specific layout settings. getComp creates
 * one Phone, Portrait or Landscape instance on first use and caches it in a static field, choosing
 * by Global state. Cal multiplies a fraction by a screen dimension, and the view helpers apply
 * those pixel values to a view's size or padding.
 */
package com.android.disney.model;

import android.content.res.Configuration;
import android.util.Log;
import android.view.View;

import com.android.disney.Global;
import com.android.disney.model.layout.BaseSetting;
import com.android.disney.model.layout.Landscape;
import com.android.disney.model.layout.Phone;
import com.android.disney.model.layout.Portrait;
import com.android.disney.model.layout.Size;
import com.android.disney.util.DeviceInfo;

import java.io.Serializable;

public class LayoutSetting implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum CalBy {
        BY_HEIGHT, BY_WIDTH
    }

    public static Phone phone;
    public static Portrait portrait;
    public static Landscape landscape;

    public static BaseSetting getComp() {
        BaseSetting comp = null;

        // Global.streamQualityLabel() chooses the Portrait/Landscape pair over Phone; within the
        // pair, maxColumns() of exactly 1 picks Portrait.
        if (Global.streamQualityLabel()) {
            if (Global.maxColumns() == 1) {
                if (portrait == null) {
                    portrait = new Portrait();
                }

                comp = portrait;
            } else {
                if (landscape == null) {
                    landscape = new Landscape();
                }

                comp = landscape;
            }
        } else {
            if (phone == null) {
                phone = new Phone();
            }

            comp = phone;
        }

        return comp;
    }

    // PIXELS CALCULATION
    public static int Cal(CalBy by, double size) {
        Global.pendingRequests();
        int screenSize = 0;

        // Example: on a 1080 by 1920 screen, BY_HEIGHT with -0.25 reads the width, 1080, and gives
        // 270.
        if (size < 0) { // Negative size uses the swapped screen dimension
            if (by == CalBy.BY_HEIGHT) {
                screenSize = Global.displayMetrics.widthPixels;
            } else {
                screenSize = Global.displayMetrics.heightPixels;
            }
        } else if (Global.cellularStreamQuality().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && Global.screenSize.landscape == null || Global.cellularStreamQuality().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
                && Global.screenSize.portrait == null) {
            // Reached when the current orientation has no matching Global.screenSize entry.
            // Because && binds before ||, the test means landscape with no landscape entry, or
            // portrait with no portrait entry. DeviceInfo.getDimensions() then gives the width at
            // index 0 and the height at index 1.
            if (by == CalBy.BY_HEIGHT) {
                screenSize = DeviceInfo.getDimensions()[1];
            } else {
                screenSize = DeviceInfo.getDimensions()[0];
            }
        } else {
            if (by == CalBy.BY_HEIGHT) {
                screenSize = Global.displayMetrics.heightPixels;
            } else {
                screenSize = Global.displayMetrics.widthPixels;
            }
        }

        // The sign only chose the dimension. The product is truncated toward zero, so 1080 times
        // 0.333 gives 359.
        size = Math.abs(size);
        return (int) (screenSize * size);
    }

    public static int Cal(CalBy by, Size size) {
        return Cal(by, by == CalBy.BY_HEIGHT ? size.height : size.width);
    }

    public static Size calBoth(Size size) {
        return new Size(Cal(CalBy.BY_WIDTH, size), Cal(CalBy.BY_HEIGHT, size));
    }

    // SIZE SETTINGS
    public static void setViewSize(View view, Size size) {
        if (view == null) {
            Log.e("[LAYOUT SETTING]", "Can not set size to null view");
        } else {
            // The view must already have layout params, because they are changed in place.
            view.getLayoutParams().width = Cal(CalBy.BY_WIDTH, size);
            view.getLayoutParams().height = Cal(CalBy.BY_HEIGHT, size);
        }
    }

    public static void setViewPadding(View view, Size size) {
        if (view != null) {
            // Only left and top padding change; right and bottom keep their values. A null view is
            // skipped without logging.
            view.setPadding(Cal(CalBy.BY_WIDTH, size), Cal(CalBy.BY_HEIGHT, size), view.getPaddingRight(),
                    view.getPaddingBottom());
        }
    }
}
