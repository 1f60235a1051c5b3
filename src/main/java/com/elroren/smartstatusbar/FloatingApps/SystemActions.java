/*
 * Performs the system actions that the floating bar's gestures map to: expanding notifications,
 * locking the screen, opening settings, going home, web search, a quick-settings dialog, recent
 * apps, launching a chosen app, and a screenshot taken through su. Several methods reach hidden
 * framework APIs by reflection and log or ignore the failures they catch. App launches go through
 * resolvePackageName, which maps an action name to the package saved for it in PreferenceHelper.
 */
package com.elroren.smartstatusbar.FloatingApps;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.elroren.smartstatusbar.FloatingApps.QuickSettingControl.DialogFunctionBoard;
import com.elroren.smartstatusbar.FloatingApps.ScreenOff.ScreenLocker;
import com.elroren.smartstatusbar.FloatingApps.ScreenShot.ScreenShotDialog;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SystemActions {

    Context context;
    PreferenceHelper settings;

    public SystemActions(Context context) {
        this.context = context;
        settings = new PreferenceHelper(this.context);
    }

    /**
     * The pattern yyyyMMdd_HHmmss makes screenshot file names sort by capture time.
     */
    private String currentTimestamp() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return formatter.format(Calendar.getInstance().getTime());
    }

    /**
     * On Lollipop and later this goes straight to expandNotificationsPanel. Earlier versions call
     * StatusBarManager.expand by reflection, and if that throws, they also fall back to
     * expandNotificationsPanel.
     */
    public void expandStatusBar() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                expandNotificationsPanel();
            } else {
                Object statusBarService = context.getSystemService("statusbar");
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                Method expand = statusBarManager
                        .getMethod("expand");
                expand.invoke(statusBarService);
            }
        } catch (Exception e) {
            Log.d("StatusBar Error", String.valueOf(e.getMessage()));
            expandNotificationsPanel();
        }
    }

    /**
     * Does nothing if no package resolves: the lookup returns "", or a package that is gone, which
     * has no launch intent.
     */
    public void launchApp(String action) {

        String packageName = resolvePackageName(action);

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Walks R.array.arrAction, and an entry equal to name selects by its index (0 to 6) which
     * stored PackageName value to read. For example, a match at i = 3 reads the tap action's
     * package. If there is no match, or the match is past index 6, the result is "". When several
     * entries match, the last one wins, and a null name throws.
     */
    public String resolvePackageName(String name) {
        String packageName = "";
        String[] actions = context.getResources().getStringArray(R.array.arrAction);

        for (int i = 0; i < actions.length; i++) {
            if (name.equals(actions[i])) {

                switch (i) {
                    case 0:
                        packageName = settings.getString(PreferenceHelper.swipeDownAction, "PackageName");
                        break;
                    case 1:
                        packageName = settings.getString(PreferenceHelper.swipeRightAction, "PackageName");
                        break;
                    case 2:
                        packageName = settings.getString(PreferenceHelper.swipeLeftAction, "PackageName");
                        break;
                    case 3:
                        packageName = settings.getString(PreferenceHelper.tapAction, "PackageName");
                        break;
                    case 4:
                        packageName = settings.getString(PreferenceHelper.doubleTapAction, "PackageName");
                        break;
                    case 5:
                        packageName = settings.getString(PreferenceHelper.longPressAction, "PackageName");
                        break;
                    case 6:
                        packageName = settings.getString(PreferenceHelper.shakeAction, "PackageName");
                        break;

                }
            }
        }
        return packageName;
    }

    /**
     * Calls the hidden StatusBarManager.expandNotificationsPanel by reflection; any failure is
     * only logged.
     */
    public void expandNotificationsPanel() {

        try {
            Object statusBarService = context.getSystemService("statusbar");
            Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
            Method expand = statusBarManager
                    .getMethod("expandNotificationsPanel");

            expand.invoke(statusBarService);
        } catch (Exception e) {

            Log.d("expandNotice Error", String.valueOf(e.getMessage()));
        }

    }

    public void openSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // NEW_TASK is required when an activity is started from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openWebSearch() {
        try {
            // The catch also covers devices with no handler for web search.
            Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }

    public void lockScreen() {
        ScreenLocker screenLocker = new ScreenLocker(this.context);
        screenLocker.lockScreen();
    }

    public void goHome() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(homeIntent);
    }

    public void openQuickSettings() {
        new DialogFunctionBoard(context);

    }

    /**
     * Set before the capture command runs, so the dialog and media scan below use it even when su
     * failed; it starts as "".
     */
    String lastScreenshotPath = "";

    public void takeScreenshot() {

        try {
            // The result of mkdir is not checked, so a failure shows up only when screencap cannot
            // write the file.
            File imageFolder = new File(Environment.getExternalStorageDirectory() + "/StatusBarPro");
            if (!imageFolder.exists()) {
                imageFolder.mkdir();
            }
            lastScreenshotPath = imageFolder.getPath() + "/StatusBarImg" + currentTimestamp() + ".png";
            // The command is written to the su shell's standard input; closing the stream ends
            // that input, and waitFor blocks the calling thread until the shell exits.
            Process sh = Runtime.getRuntime().exec("su", null, null);
            OutputStream os = sh.getOutputStream();
            os.write(("/system/bin/screencap -p " + lastScreenshotPath).getBytes("ASCII"));
            os.flush();
            os.close();
            sh.waitFor();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This step runs whatever the capture's outcome: it shows the preview dialog, then asks
        // the media scanner to index the file.
        try {
            ScreenShotDialog capDialog = new ScreenShotDialog(this.context, lastScreenshotPath);
            capDialog.show();
            MediaScannerConnection.scanFile(context, new String[]{lastScreenshotPath}, null, null);
        } catch (Exception e) {

        }
    }

    /**
     * Gets the statusbar binder from the hidden ServiceManager, loads the interface named by its
     * descriptor, obtains a proxy through asInterface and calls toggleRecentApps. Only the listed
     * exceptions are caught and printed; others, such as a null binder, propagate to the caller.
     */
    public void toggleRecentApps() {

        try {
            Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");

            Method getService = serviceManagerClass.getMethod("getService", String.class);
            // getService is static, so the receiver passed to invoke is ignored.
            IBinder statusBarBinder = (IBinder) getService.invoke(serviceManagerClass, "statusbar");

            Class<?> statusBarClass = Class.forName(statusBarBinder.getInterfaceDescriptor());

            // The first nested class of the status bar interface is its Stub
            Object statusBarObject = statusBarClass.getClasses()[0].getMethod("asInterface", IBinder.class).invoke(null, new Object[]{statusBarBinder});
            Method toggleRecentApps = statusBarClass.getMethod("toggleRecentApps");
            toggleRecentApps.setAccessible(true);
            toggleRecentApps.invoke(statusBarObject);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

}
