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
    private SystemActions floatingApps;
    private FunctionIndexReader deviceHelper;
    SettingsVibrator vibrator;
    
    public ShakeController(Context context) {
        this.context = context;
        
        sensorListener = new ShakeSensorListener();
        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        floatingApps = new SystemActions(this.context);
        deviceHelper = new FunctionIndexReader(this.context);
        
        vibrator = new SettingsVibrator(this.context);
    }
    
    public void startListening() {
        sensorListener.setCallback(new ShakeHandler(this));
        sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_FASTEST);
    }
    
    public void performShakeAction() {
        switch (deviceHelper.getFunctionIndexSeventh()) {
        case 1:
            floatingApps.expandStatusBar();
            break;
        case 2:
            floatingApps.lockScreen();
            break;
        case 3:
            floatingApps.openSettings();
            break;
        case 4:
            floatingApps.goHome();
            break;
        case 5:
            floatingApps.openWebSearch();
            break;
        case 6:
            try {
                DialogFunctionBoard.dialog.cancel();
            } catch(Exception e) {}
            floatingApps.openQuickSettings();
            break;
        case 7:
            floatingApps.toggleRecentApps();
            break;
        case 8:
            floatingApps.launchApp(PreferenceHelper.shakeAction);
            break;
        case 9:
            floatingApps.takeScreenshot();
            break;
        }
    }
    
    public void stopListening() {
        if(sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
    }
}
