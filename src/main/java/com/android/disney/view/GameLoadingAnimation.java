/*
 * Shows a frame animation while something loads. show() binds the child image and its
 * AnimationDrawable, sets the loading flag, makes the layout visible and starts the animation.
 * stopIfLoading() stops and hides it only if show() ran first. Start and stop are posted to the
 * image's message queue, so they run on the UI thread after pending work. release() drops both
 * references.
 */
package com.android.disney.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtetec.datg.videoplatforms.android.watchdc.R;

public class GameLoadingAnimation extends LinearLayout {
	private ImageView loadingImage;
    private AnimationDrawable animation;
    private boolean loading = false;
	
    public GameLoadingAnimation(Context context) {
         super(context);
    }
     
    public GameLoadingAnimation(Context context, AttributeSet attrs) {
         super(context, attrs);
    }
     
    public GameLoadingAnimation(Context context, AttributeSet attrs, int defStyle) {
         super(context, attrs, defStyle);
    }
    
    /**
     * Needs a child ImageView with id loading_image whose drawable is an AnimationDrawable, or the
     * cast fails.
     */
    private void bindViews(){
    	loadingImage = (ImageView) findViewById(R.id.loading_image);
        animation=(AnimationDrawable) loadingImage.getDrawable();
    }
    
    public void startAnimation(){
    	loadingImage.post(new Runnable(){
            public void run() {
                if (animation != null) {
                    animation.start();
                }
            }
    	});
    }
    
    public void stopAnimation(){
    	loadingImage.post(new Runnable(){
            public void run() {
            	if (animation != null) {
                    animation.stop();
                    // The layout is hidden only when an animation was bound.
                    setVisibility(View.GONE);
                }
            }
    	});
    }
    
    public void release(){
    	loadingImage = null;
    	animation = null;
    }
    
    public void stopIfLoading(){
    	if(loading){
    		stopAnimation();
    	}
    }
    
    public void show(){
    	bindViews();
    	loading = true;
    	setVisibility(View.VISIBLE);
    	startAnimation();
    }

}
