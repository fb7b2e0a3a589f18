/*
 * A ViewPager whose height wraps its content: onMeasure measures every current child with
 * unbounded height, then fixes the pager's own height to the largest result.
 */
package com.evtetec.datg.android.starlord.home.hero;

import android.content.Context;
import androidx.viewpager.widget.PopulableViewPager;
import android.util.AttributeSet;
import android.view.View;

public final class HeroViewPager
        extends PopulableViewPager {
    public HeroViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Sizes the pager to the height of its tallest child
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredHeight = 0;

        // With no children lastIndex is -1, so the loop is skipped and the pager is measured at
        // exactly 0 height.
        int lastIndex = this.getChildCount() - 1;

        if (lastIndex >= 0) {
            int childIndex = 0;
            while (true) {
                View childView = this.getChildAt(childIndex);
                // Width keeps the parent's constraint while height is UNSPECIFIED, so each child
                // reports its natural height; children of 120, 300 and 200 px give the pager 300.
                childView.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int height = childView.getMeasuredHeight();
                if (height > measuredHeight) {
                    measuredHeight = height;
                }

                if (childIndex == lastIndex) {
                    break;
                }

                ++childIndex;
            }
        }

        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY));
    }

}
