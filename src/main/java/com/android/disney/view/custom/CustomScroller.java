/*
 * ScrollView that reports each scroll position change to one optional ScrollListener. It also
 * keeps an IllegalArgumentException raised during touch handling from escaping onTouchEvent.
 */
package com.android.disney.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScroller extends ScrollView {
	private ScrollListener scrollListener;
    public CustomScroller(final Context context) {
        this(context, null, 0);
    }

    public CustomScroller(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScroller(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Holds a single listener: a new call replaces the old one, and passing null turns reporting
     * off.
     */
    public void setOnScrollEvent(ScrollListener cb)
    {
    	scrollListener = cb;
    }
    
    /**
     * Passes the new x and y offsets first, then the old ones, in that order.
     */
    @Override
    protected void onScrollChanged(int mScrollX, int mScrollY, int oldX, int oldY) {
        if (scrollListener != null) {
            scrollListener.onScroll(mScrollX, mScrollY, oldX, oldY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	boolean handled = false;
    	// Only IllegalArgumentException is caught; any other exception still propagates to the
    	// caller.
    	try{
    		handled = super.onTouchEvent(ev);	
    	}
    	catch(IllegalArgumentException e)
    	{
    		
    	}
        // Reports whether the ScrollView handled the touch; unhandled if it threw.
        return handled;
    }
}
