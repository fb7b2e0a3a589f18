package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ViewPager whose pages can be laid out around a given item from outside, so that two pagers
 * can be kept on the same page. It lives in ViewPager's package to reach its populate method.
 */
public class PopulableViewPager extends ViewPager {

    public PopulableViewPager(Context context) {
        super(context);
    }

    public PopulableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void populate(int newCurrentItem) {
        super.populate(newCurrentItem);
    }
}
