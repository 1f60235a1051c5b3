/*
 * Turns accelerometer shakes into one configurable system action. The constructor looks up the
 * default accelerometer and builds the action, setting and vibration helpers. startListening
 * attaches a ShakeHandler to a ShakeSensorListener and registers it, and the handler calls back
 * into performShakeAction, which reads the stored function index on each call. startListening must
 * run before any shake is seen, and stopListening detaches the listener again.
 */
package com.elroren.smartstatusbar.FloatingApps.shake;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.elroren.smartstatusbar.FloatingApps.QuickSettingControl.DialogFunctionBoard;
import com.elroren.smartstatusbar.FloatingApps.SystemActions;
import com.elroren.smartstatusbar.Utils.FunctionIndexReader;
import com.elroren.smartstatusbar.Utils.SettingsVibrator;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

public class ShakeController {
    private Context context;
    
    private ShakeSensorListener sensorListener;
    private SensorManager sensorManager;
    private Sensor accelerometer;
    private SystemActions systemActions;
    private FunctionIndexReader functionIndexReader;
    /**
     * Left package-private so ShakeHandler can vibrate before running the action.
     */
    SettingsVibrator vibrator;
    
    public ShakeController(Context context) {
        this.context = context;
        
        sensorListener = new ShakeSensorListener();
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        systemActions = new SystemActions(this.context);
        functionIndexReader = new FunctionIndexReader(this.context);
        
        vibrator = new SettingsVibrator(this.context);
    }
    
    public void startListening() {
        // The callback is set before registering because the listener drops every event while its
        // callback is null.
        sensorListener.setCallback(new ShakeHandler(this));
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }
    
    public void performShakeAction() {
        // The index is read on every shake, so a changed setting applies without restarting;
        // values outside 1 to 9 do nothing.
        switch (functionIndexReader.getShakeFunctionIndex()) {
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
            // Any exception from cancelling the board dialog is swallowed so the quick settings
            // still open.
            try {
                DialogFunctionBoard.dialog.cancel();
            } catch(Exception e) {}
            systemActions.openQuickSettings();
            break;
        case 7:
            systemActions.toggleRecentApps();
            break;
        case 8:
            systemActions.launchApp(PreferenceHelper.shakeAction);
            break;
        case 9:
            systemActions.takeScreenshot();
            break;
        }
    }
    
    public void stopListening() {
        if(sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
