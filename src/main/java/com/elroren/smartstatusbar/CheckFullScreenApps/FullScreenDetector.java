/*
 * Detects whether the foreground app is full screen by adding an invisible system overlay that
 * fills the parent and comparing its laid-out size with the display size. start creates the
 * overlay, records the display size and attaches FullScreenLayoutListener. On each layout pass the
 * listener sets fullScreen and starts or stops the status bar service. stop removes the overlay
 * and zeroes the sizes, so it needs start to have set windowManager first.
 */
package com.elroren.smartstatusbar.CheckFullScreenApps;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class FullScreenDetector {

    /**
     * Written by FullScreenLayoutListener on every layout pass.
     */
    public boolean fullScreen;
    Intent serviceIntent;
    Context context;

    LayoutInflater inflater;

    /**
     * Display size captured once in start and reset to 0 by stop; the listener compares the
     * overlay against these values.
     */
    int screenHeight = 0;
    int screenWidth = 0;

    View overlayView;

    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;

    PreferenceHelper preferences;

    public FullScreenDetector(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;

        preferences = new PreferenceHelper(this.context);
    }


    public void start() {
        overlayView = inflater.inflate(R.layout.layout_floating_status_bar, null);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();

        // System overlay windows never receive touch events, so the overlay does not block the app
        // underneath.
        layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        // The overlay never takes key input from the app beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.format = PixelFormat.TRANSPARENT;

        // A plain empty View is the one added to the window, so the overlay draws nothing.
        overlayView = new View(context);

        windowManager.addView(overlayView, layoutParams);

        // Read right after addView, so later size changes are measured against the size at start.
        screenHeight = getDisplayHeight();
        screenWidth = getDisplayWidth();

        // Fires whenever the overlay is laid out again, for example when another app shows or
        // hides the status bar.
        overlayView.getViewTreeObserver().addOnGlobalLayoutListener(new FullScreenLayoutListener(this));
    }

    /**
     * Returns 0 if the display lookup throws.
     */
    public int getDisplayHeight() {
        int height = 0;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            height = windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {

        }

        return height;
    }

    /**
     * Returns 0 if the display lookup throws.
     */
    public int getDisplayWidth() {
        int width = 0;
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            width = windowManager.getDefaultDisplay().getWidth();
        } catch (Exception e) {

        }
        return width;
    }

    public void stop() {
        // overlayView is set only in start, so this check skips removal when start never ran.
        if (overlayView != null) {
            windowManager.removeView(overlayView);
            screenHeight = 0;
            screenWidth = 0;
        }
    }

}
