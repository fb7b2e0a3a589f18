/*
 * Runs once, after the splash view's first layout pass, to capture the device geometry. It records
 * the view's on-screen position and the current orientation in Global.tileSizes, then initialises
 * DeviceLayout from the splash screen and its view. It switches the window to fullscreen and
 * unregisters itself so later layouts do not repeat the work.
 */
package com.android.disney.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.android.disney.DeviceLayout;
import com.android.disney.Global;

class SplashScreen$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    final SplashScreen splashScreen;

    SplashScreen$1(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // The size is read inside the layout callback because before layout the view reports zero
        // width and height.
        int width = splashScreen.splashView.getWidth();
        int height = splashScreen.splashView.getHeight();

        Log.e("[SPLASH DEVICE SIZE]", "Orientation: " + splashScreen.getResources().getConfiguration().orientation);
        Log.e("[SPLASH DEVICE SIZE]", "Width: " + width);
        Log.e("[SPLASH DEVICE SIZE]", "Height: " + height);

        // x, y on screen plus the current orientation
        int[] locationOnScreen = new int[3];
        splashScreen.splashView.getLocationOnScreen(locationOnScreen);
        // The third slot holds the orientation, so tileSizes ends up as {x, y, orientation}.
        locationOnScreen[2] = splashScreen.getResources().getConfiguration().orientation;
        Log.e("[SPLASH DEVICE SIZE]", "LOCATION ON SCREEN: X: " + locationOnScreen[0] + ", Y: " + locationOnScreen[1]);
        Global.tileSizes = locationOnScreen;
        // This runs after tileSizes is stored, so the stored geometry is already set when
        // DeviceLayout.init is called.
        DeviceLayout.init(splashScreen, splashScreen.splashView);
        splashScreen.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The listener is removed so this work happens only once. API 16 renamed the remove
        // method, so older devices use the deprecated name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            splashScreen.splashView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            splashScreen.splashView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
