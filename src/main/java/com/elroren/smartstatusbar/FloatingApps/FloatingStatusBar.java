/*
 * Places a thin overlay window over the system status bar and maps gestures on it to system
 * actions. The constructor builds the helpers and starts shake listening. show() reads the width
 * and position from preferences, sizes the window to the status bar height and adds it with a
 * touch listener that feeds the shared GestureDetector. FloatingGestureListener then calls one of
 * the action methods, and each of these reads a function index and dispatches to SystemActions.
 * destroy() stops shake listening and removes the window if show() has added it.
 */
package com.elroren.smartstatusbar.FloatingApps;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elroren.smartstatusbar.FloatingApps.shake.ShakeController;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.Utils.FunctionIndexReader;
import com.elroren.smartstatusbar.Utils.SettingsVibrator;
import com.elroren.smartstatusbar.foreground.ForegroundApp;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.util.List;

public class FloatingStatusBar {


    /**
     * Used for services, resources and the package-name check; HideBackgroundRunnable also reads
     * it.
     */
    Context context;
    LayoutInflater inflater;

    WindowManager windowManager;
    /**
     * Null until show() runs; destroy() uses this to tell whether a window was added.
     */
    View statusBarView;
    WindowManager.LayoutParams layoutParams;
    private int barWidth;   //Bar width from the user settings
    /**
     * Read by SwipeTouchListener on every touch event.
     */
    GestureDetector gestureDetector;

    /**
     * Pixel thresholds read by FloatingGestureListener.onFling: a fling counts only if it moves no
     * more than maxSwipeDistance on either axis, more than minSwipeDistance on its main axis, and
     * faster than minSwipeVelocity.
     */
    int minSwipeDistance = 50;
    int maxSwipeDistance = 700;
    int minSwipeVelocity = 50;

    private int position = 0;   //0 full screen width, 1 center, 2 left, 3 right
    /**
     * widthKey, screenWidthKey and positionKey are read in show().
     */
    String widthKey = "seekBar_widthCustom";
    String centerKey = "rad_centerCustom";
    String leftKey = "rad_leftCustom";
    String rightKey = "rad_rightCustom";
    String positionKey = "radGroup_positionCustom";
    String screenWidthKey = "str_ScreenWidth";
    /**
     * This default is replaced in show() by the stored screen width.
     */
    int screenWidth = 50;
    RelativeLayout rootLayout;
    private PreferenceHelper settingsStore;

    public FloatingStatusBar(Context context, LayoutInflater inflater) {
        this.context = context;
        this.inflater = inflater;


        systemActions = new SystemActions(this.context);
        vibrator = new SettingsVibrator(this.context);
        functionIndexReader = new FunctionIndexReader(this.context);
        gestureDetector = new GestureDetector(this.context, new FloatingGestureListener(this));
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Shake listening starts with construction and stops in destroy(), even if show() is never
        // called.
        shakeController = new ShakeController(this.context);
        shakeController.startListening();
        settingsStore = new PreferenceHelper(context);

    }


    /**
     * Looks up the platform status_bar_height dimension by name; if it is not found, the result
     * stays 0 and the overlay window is 0 pixels tall.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.context.getResources()
                .getIdentifier("status_bar_height", "dimen",
                        "android");
        if (resourceId > 0) {
            result = this.context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private SystemActions systemActions;

    /**
     * FloatingGestureListener uses this to vibrate for 25 ms before each action.
     */
    SettingsVibrator vibrator;
    private FunctionIndexReader functionIndexReader;
    private ShakeController shakeController;

    public void show() {
        statusBarView = inflater.inflate(R.layout.layout_floating_status_bar, null);
        ImageView imgFloating = statusBarView.findViewById(R.id.img_floating);
        rootLayout = statusBarView.findViewById(R.id.root_status_bar);

        // getForegroundPackage() returns "" on failure, so no tint is applied then. When this
        // app's own package is in front, the bar is tinted tranBlue, and 500 ms later
        // HideBackgroundRunnable makes it transparent.
        if (getForegroundPackage().contains(context.getPackageName())) {
            //Temp RootLayout Color
            rootLayout.setBackgroundColor(context.getResources().getColor(R.color.tranBlue));

            new Handler().postDelayed(new HideBackgroundRunnable(this), 500);
        }


        // Position 0 ignores the stored bar width and uses the stored screen width instead.
        barWidth = settingsStore.getInt(PreferenceHelper.prefsName, widthKey);
        screenWidth = settingsStore.getInt(PreferenceHelper.prefsName, screenWidthKey);
        position = settingsStore.getInt(PreferenceHelper.prefsName, positionKey);

        if (position == 0) {
            barWidth = screenWidth;
        }


        // FLAG_NOT_FOCUSABLE leaves key input with the app underneath, FLAG_LAYOUT_IN_SCREEN
        // allows the window to cover the status bar area, and FLAG_WATCH_OUTSIDE_TOUCH reports
        // touches outside it.
        layoutParams = new WindowManager.LayoutParams(
                barWidth, getStatusBarHeight(),
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
        );

        // Positions 0 and 1 get the same gravity and differ only in width; any other value keeps
        // the default gravity.
        switch (position) {
            case 0:
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 1:
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                break;
            case 2:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            case 3:
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
        }

        try {
            // The image is not drawn, but it still receives touches through the listener set
            // below.
            imgFloating.setAlpha(0f);
        } catch (Exception e) {
        }
        imgFloating.findFocus();
        imgFloating.setOnTouchListener(new SwipeTouchListener(this));
        // Each call adds a new window and overwrites statusBarView, so destroy() removes only the
        // view stored last.
        windowManager.addView(statusBarView, layoutParams);

    }

    /**
     * Picks the method by API level: the ForegroundApp helper on 5.1 and later, the first running
     * process on 5.0, and the top task before 5.0. Any exception leaves the result as "".
     */
    public String getForegroundPackage() {
        String foregroundPackageName = "";
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                /*Require for android os greater then and including to lollipop*/
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                    /*Require for android os greater then and including to lollipop_mr1*/
                    foregroundPackageName = ForegroundApp.getForegroundPackageName();
                } else {

                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    // An empty list throws here; the catch below then turns that into "".
                    foregroundPackageName = processes.get(0).processName;
                }
            } else {
                List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(1);
                foregroundPackageName = tasksInfo.get(0).topActivity.getPackageName();

            }
        } catch (Exception e) {
        }

        return foregroundPackageName;
    }

    /**
     * Index 1 to 9 selects an action, and any other index does nothing. The other five action
     * methods use the same table.
     */
    public void singleTapAction() {
        int functionIndex = functionIndexReader.getTapFunctionIndex();
        switch (functionIndex) {
            case 1:
                systemActions.expandStatusBar();
                break;
            case 2:
                systemActions.lockScreen();
                break;
            case 3:
                systemActions.openSettings();
                break;
            case 4:
                systemActions.goHome();
                break;
            case 5:
                systemActions.openWebSearch();
                break;
            case 6:
                systemActions.openQuickSettings();
                break;
            case 7:
                systemActions.toggleRecentApps();
                break;
            case 8:
                // resolvePackageName matches this name against R.array.arrAction and reads the
                // package stored for it; if nothing matches, nothing is launched.
                systemActions.launchApp(PreferenceHelper.tapAction);
                break;
            case 9:
                systemActions.takeScreenshot();
                break;
        }
    }

    /**
     * Same index table as singleTapAction, read from the swipe-down setting; index 8 launches the
     * app stored for swipeDownAction.
     */
    public void swipeDownAction() {
        int functionIndex = functionIndexReader.getSwipeDownFunctionIndex();
        switch (functionIndex) {
            case 1:
                systemActions.expandStatusBar();
                break;
            case 2:
                systemActions.lockScreen();
                break;
            case 3:
                systemActions.openSettings();
                break;
            case 4:
                systemActions.goHome();
                break;
            case 5:
                systemActions.openWebSearch();
                break;
            case 6:
                systemActions.openQuickSettings();
                break;
            case 7:
                systemActions.toggleRecentApps();
                break;
            case 8:
                systemActions.launchApp(PreferenceHelper.swipeDownAction);
                break;
            case 9:
                systemActions.takeScreenshot();
                break;
        }
    }

    /**
     * Same index table, read from the swipe-right setting; index 8 launches the app stored for
     * swipeRightAction.
     */
    public void swipeRightAction() {
        int functionIndex = functionIndexReader.getSwipeRightFunctionIndex();
        switch (functionIndex) {
            case 1:
                systemActions.expandStatusBar();
                break;
            case 2:
                systemActions.lockScreen();
                break;
            case 3:
                systemActions.openSettings();
                break;
            case 4:
                systemActions.goHome();
                break;
            case 5:
                systemActions.openWebSearch();
                break;
            case 6:
                systemActions.openQuickSettings();
                break;
            case 7:
                systemActions.toggleRecentApps();
                break;
            case 8:
                systemActions.launchApp(PreferenceHelper.swipeRightAction);
                break;
            case 9:
                systemActions.takeScreenshot();
                break;
        }
    }

    /**
     * Same index table, read from the swipe-left setting; index 8 launches the app stored for
     * swipeLeftAction.
     */
    public void swipeLeftAction() {

        int functionIndex = functionIndexReader.getSwipeLeftFunctionIndex();
        switch (functionIndex) {
            case 1:
                systemActions.expandStatusBar();
                break;
            case 2:
                systemActions.lockScreen();
                break;
            case 3:
                systemActions.openSettings();
                break;
            case 4:
                systemActions.goHome();
                break;
            case 5:
                systemActions.openWebSearch();
                break;
            case 6:
                systemActions.openQuickSettings();
                break;
            case 7:
                systemActions.toggleRecentApps();
                break;
            case 8:
                systemActions.launchApp(PreferenceHelper.swipeLeftAction);
                break;
            case 9:
                systemActions.takeScreenshot();
                break;
        }
    }

    /**
     * Same index table, read from the double-tap setting; index 8 launches the app stored for
     * doubleTapAction.
     */
    public void doubleTapAction() {

        int functionIndex = functionIndexReader.getDoubleTapFunctionIndex();
        switch (functionIndex) {
            case 1:
                systemActions.expandStatusBar();
                break;
            case 2:
                systemActions.lockScreen();
                break;
            case 3:
                systemActions.openSettings();
                break;
            case 4:
                systemActions.goHome();
                break;
            case 5:
                systemActions.openWebSearch();
                break;
            case 6:
                systemActions.openQuickSettings();
                break;
            case 7:
                systemActions.toggleRecentApps();
                break;
            case 8:
                systemActions.launchApp(PreferenceHelper.doubleTapAction);
                break;
            case 9:
                systemActions.takeScreenshot();
                break;
        }
    }

    /**
     * Same index table, read from the long-press setting; index 8 launches the app stored for
     * longPressAction.
     */
    public void longPressAction() {
        int functionIndex = functionIndexReader.getLongPressFunctionIndex();
        switch (functionIndex) {
            case 1:
                systemActions.expandStatusBar();
                break;
            case 2:
                systemActions.lockScreen();
                break;
            case 3:
                systemActions.openSettings();
                break;
            case 4:
                systemActions.goHome();
                break;
            case 5:
                systemActions.openWebSearch();
                break;
            case 6:
                systemActions.openQuickSettings();
                break;
            case 7:
                systemActions.toggleRecentApps();
                break;
            case 8:
                systemActions.launchApp(PreferenceHelper.longPressAction);
                break;
            case 9:
                systemActions.takeScreenshot();
                break;
        }
    }


    /**
     * Safe to call before show(); the shake listener is stopped either way.
     */
    public void destroy() {
        shakeController.stopListening();
        // statusBarView is set only by show(), so removeView is skipped when no window was added.
        if (statusBarView != null) {
            windowManager.removeView(statusBarView);
            gestureDetector = null;
            Log.d("destroy", "ok");
        }
    }
}
