/*
 * ViewPager whose touch interception can be switched off through the disabled flag, which callers
 * toggle with setDisabled().
 */
package com.evtetec.datg.android.starlord.home.modules;

import android.content.Context;
import androidx.viewpager.widget.PopulableViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ModulesViewPager
 * - Responsible for handling touch disabling
 */
public class ModulesViewPager extends PopulableViewPager {

    private boolean disabled;

    public ModulesViewPager(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public final boolean getDisabled() {
        return this.disabled;
    }

    public final void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits: while disabled, super is never consulted and false is returned, so touch
        // events pass on to the child views.
        return !disabled && super.onInterceptTouchEvent(event);
    }
}
