package com.elroren.smartstatusbar.FloatingApps.QuickSettingControl;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroren.smartstatusbar.Customs.ToastHelper;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.TrackingActivity;
import com.elroren.smartstatusbar.Utils.VibratorHelper;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class DialogFunctionBoard implements View.OnClickListener, View.OnLongClickListener,
        CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener{
    /**
     * Public and static, so it holds the panel of the most recently built instance and can be
     * reached without an instance; each showDialog call replaces it.
     */
    public static Dialog dialog = null;
    ImageButton powerOffButton;
    PreferenceHelper settingsHelper;
    ImageButton restartButton;
    Context context;
    /**
     * All controls are looked up in showDialog and stay null until it has run; the constructor
     * guarantees that it runs.
     */
    private ToggleButton wifiToggle, rotateToggle, airplaneToggle, dataToggle, bluetoothToggle, flashToggle,soundToggle;
    private ToggleButton autoBrightnessToggle, muteToggle, vibrateToggle;
    private SeekBar soundSeekBar, brightnessSeekBar;
    private WifiManager wifiManager;
    private LinearLayout dialogLayout, itemsLayout;
    private Spinner timerSpinner;
    /**
     * Null whenever no camera is held. turnOffFlash sets it back to null after releasing, and
     * openCamera only opens a camera while it is null.
     */
    public Camera camera;
    public Camera.Parameters cameraParameters;

    /**
     * Set to true only at the end of a successful turnOnFlash and back to false by turnOffFlash;
     * showDialog uses it as the flash toggle's starting state.
     */
    public boolean flashOn = false;
    /**
     * One animation shared by every toggle press; the CycleInterpolator(2) set in the constructor
     * makes the scale run two back-and-forth cycles.
     */
    Animation scaleAnimation;
    private Interpolator interpolator;

    /**
     * These are this class's own ringer codes and are understood only by setRingerMode. Silent and
     * vibrate do not equal AudioManager's constants (RINGER_MODE_SILENT is 0, RINGER_MODE_VIBRATE
     * is 1), so compare getRingerMode results with AudioManager constants, not with these fields.
     */
    int ringerNormal = 2;
    int ringerSilent = 1;
    int ringerVibrate = 0;

    private ToastHelper toaster;
    /**
     * Created in showDialog and used for the seek-bar values. The timer spinner reads from
     * settingsHelper instead, which the constructor creates.
     */
    private PreferenceHelper settingsStore;


    /**
     * The animation, toaster and settingsHelper must exist before showDialog runs, because
     * setupTimerSpinner reads settingsHelper and click handling uses the animation and toaster.
     */
    public DialogFunctionBoard(Context context) {
        this.context = context;
        scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.scale);
        interpolator = new CycleInterpolator(2);
        scaleAnimation.setInterpolator(interpolator);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        toaster = new ToastHelper(context, inflater);

        settingsHelper = new PreferenceHelper(context);

        showDialog();
    }

    /**
     * If auto-rotation is on, the current display rotation is stored as USER_ROTATION and
     * auto-rotation is switched off; otherwise it is switched on. The requested value is then
     * written last and decides the outcome. For example, with rotation on and value false,
     * USER_ROTATION gets the current rotation and ACCELEROMETER_ROTATION ends at 0. If the setting
     * is missing, the first read throws and nothing is written.
     */
    public static void setAutoRotation(Context context, boolean value){
        try {
            boolean old_value = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
            if (old_value) {
                final WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                final Display display = mWindowManager.getDefaultDisplay();
                int rotation = display.getRotation();
                // USER_ROTATION is the orientation the system keeps while accelerometer rotation
                // is off, so the screen stays in the orientation it has now.
                Settings.System.putInt(context.getContentResolver(), Settings.System.USER_ROTATION, rotation);
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
            }else {
                Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
            }

            int intValue = value ? 1 : 0;
            Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, intValue);
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
    }

    // Calls the hidden setMobileDataEnabled method of the connectivity service through reflection
    private void setMobileDataEnabled (Context context, boolean enabled) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            Field connectivityManagerField = Class.forName(connectivityManager.getClass().getName()).getDeclaredField("mService");
            connectivityManagerField.setAccessible(true);
            Object connectivityManagerObject = connectivityManagerField.get(connectivityManager);
            Class connectivityManagerClass = Class.forName(connectivityManagerObject.getClass().getName());
            Method setMobileDataEnabledMethod = connectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
            setMobileDataEnabledMethod.setAccessible(true);
            setMobileDataEnabledMethod.invoke(connectivityManagerObject, enabled);
            return;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Reached only when the call failed: the toggle goes back to the state that stands.
        dataToggle.setChecked(!enabled);
    }

    /**
     * Only on API 23 is the modify-settings grant checked first; without it nothing is written and
     * nothing is logged. On other versions the write is just attempted, and any refusal is caught
     * and logged below.
     */
    private void setAutoBrightness (boolean value) {

        try {
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {

                if (hasWriteSettingsPermission()) {
                    if(value){
                        Settings.System.putInt(context.getContentResolver(),
                                Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    }
                    else {
                        Settings.System.putInt(context.getContentResolver(),
                                Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                    }
                }
            }
            else {
                if (value) {
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                }
                else {
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS_MODE,
                            Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                }
            }
        }
        catch(Exception e) {
            Log.i("DialogFunctionBoard", "setAutoBrightness: "+e.getMessage());
        }

    }

    /**
     * A missing setting reads as off.
     */
    public static boolean isAutoRotationOn(Context context){

        boolean value = false;
        try {
            int accelerometer =
                    Settings.System.getInt(context.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION);
            value = accelerometer == 1;
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;

    }

    /**
     * Maps a spinner position to a timeout in milliseconds. For example, position 3 gives 120000
     * ms (two minutes) and position 6 gives 1800000 ms (thirty minutes). Any position outside 0 to
     * 6 keeps the 15000 ms default. The write follows the same API 23 grant rule as
     * setAutoBrightness.
     */
    void setScreenTimeout(int value) {

        try{

            int timeOut = 15000;

            switch (value) {
                case 0:
                    timeOut = 15000;
                    break;
                case 1:
                    timeOut = 30000;
                    break;
                case 2:
                    timeOut = 60000;
                    break;
                case 3:
                    timeOut = 120000;
                    break;
                case 4:
                    timeOut = 300000;
                    break;
                case 5:
                    timeOut = 600000;
                    break;
                case 6:
                    timeOut = 1800000;
                    break;
            }
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {

                if (hasWriteSettingsPermission()) {
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT,timeOut);
                }

            }else {

                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_OFF_TIMEOUT,timeOut);
            }
        }
        catch (Exception e){
            Log.i("DialogFunctionBoard", "setTimeout: "+e.getMessage());
        }
    }

    /**
     * Airplane mode lives in Settings.System before API 17 and in Settings.Global from then on. A
     * missing value defaults to 0 and reads as off.
     */
    public static boolean isAirplaneModeOn(Context context) {
        boolean state = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            state = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.AIRPLANE_MODE_ON, 0) != 0;

        }else {

            state = Settings.Global.getInt(context.getContentResolver(),
                    Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
        }
        return  state;
    }

    /**
     * Returns -10000 when the setting is missing. That value matches neither brightness mode, so
     * showDialog leaves the auto-brightness toggle off.
     */
    private int getBrightnessMode(){
        int value = -10000;
        try {
            value = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);
        }
        catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return value;
    }

    public void showDialog(){

        // A new window is made on every call and stored in the static field, replacing any earlier
        // reference.
        dialog = new Dialog(context);

        // The no-title feature has to be requested before setContentView below, or Dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // An overlay window type lets the panel appear above other apps from a context that may
        // not be an activity. Without overlay permission, show() throws, which the catch below
        // handles.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().windowAnimations = R.style.BottomToTOpDialogAnimation;

        dialog.setContentView(R.layout.dialog_func_board);
        // Set after setContentView so the panel window fills the screen; gravity keeps its content
        // at the bottom.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);

        settingsStore = new PreferenceHelper(context);

        dialogLayout = (LinearLayout)dialog.findViewById(R.id.layout_dialog) ;

        itemsLayout = (LinearLayout)dialog.findViewById(R.id.layout_items) ;

        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        wifiToggle = (ToggleButton) dialog.findViewById(R.id.toggle_wifi);
        wifiToggle.setOnCheckedChangeListener(this);
        wifiToggle.setOnClickListener(this);
        wifiToggle.setOnLongClickListener(this);
        // The listeners are attached before setChecked, but setChecked fires only
        // onCheckedChanged, which does nothing, so loading the current states never changes the
        // device.
        wifiToggle.setChecked(wifiManager.isWifiEnabled());

        rotateToggle = (ToggleButton) dialog.findViewById(R.id.toggle_rotate);
        rotateToggle.setOnCheckedChangeListener(this);
        rotateToggle.setOnClickListener(this);
        rotateToggle.setChecked(isAutoRotationOn(context));

        airplaneToggle = (ToggleButton) dialog.findViewById(R.id.toggle_airPlane);
        airplaneToggle.setOnCheckedChangeListener(this);
        airplaneToggle.setOnClickListener(this);
        airplaneToggle.setOnLongClickListener(this);
        airplaneToggle.setChecked(isAirplaneModeOn(context));

        dataToggle = (ToggleButton) dialog.findViewById(R.id.toggle_data);
        dataToggle.setOnCheckedChangeListener(this);
        dataToggle.setOnClickListener(this);
        dataToggle.setOnLongClickListener(this);
        // Shows whether a mobile connection is live, not whether mobile data is switched on (see
        // isMobileDataConnected).
        dataToggle.setChecked(isMobileDataConnected(context));

        bluetoothToggle = (ToggleButton) dialog.findViewById(R.id.toggle_bluetooth);
        bluetoothToggle.setOnCheckedChangeListener(this);
        bluetoothToggle.setOnClickListener(this);
        bluetoothToggle.setOnLongClickListener(this);
        bluetoothToggle.setChecked(isBluetoothEnabled());

        flashToggle = (ToggleButton) dialog.findViewById(R.id.toggle_flash);
        flashToggle.setOnCheckedChangeListener(this);
        flashToggle.setOnClickListener(this);
        // flashOn is false on a fresh instance, so the flash toggle always starts off.
        flashToggle.setChecked(flashOn);

        soundSeekBar = (SeekBar) dialog.findViewById(R.id.seekBarSound);
        // Max and progress are set before the listener is attached, so loading the current volume
        // does not write it back.
        soundSeekBar.setMax(getMaxSoundVolume());
        soundSeekBar.setProgress(getSoundVolume());
        soundSeekBar.setOnSeekBarChangeListener(this);

        brightnessSeekBar = (SeekBar) dialog.findViewById(R.id.seekBarBrightness);
        // 255 is the top of the SCREEN_BRIGHTNESS range, so seek-bar progress can be written to
        // the setting unchanged.
        brightnessSeekBar.setMax(255);
        brightnessSeekBar.setProgress(getScreenBrightness());
        brightnessSeekBar.setOnSeekBarChangeListener(this);

        soundToggle = (ToggleButton)dialog.findViewById(R.id.toggle_sound);
        soundToggle.setOnClickListener(this);
        soundToggle.setOnCheckedChangeListener(this);
        // The sound toggle means "music volume above zero".
        if(getSoundVolume() == 0) {
            soundToggle.setChecked(false);
        }else{
            soundToggle.setChecked(true);
        }

        autoBrightnessToggle = (ToggleButton)dialog.findViewById(R.id.toggle_autoBrightness);
        autoBrightnessToggle.setOnClickListener(this);
        autoBrightnessToggle.setOnCheckedChangeListener(this);
        if(getBrightnessMode() == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC )
        {
            autoBrightnessToggle.setChecked(true);
        } else {
            autoBrightnessToggle.setChecked(false);
        }


        muteToggle = (ToggleButton)dialog.findViewById(R.id.toggle_mute);
        muteToggle.setOnCheckedChangeListener(this);
        muteToggle.setOnClickListener(this);
        // Mute and vibrate both come from the ringer mode, so at most one starts checked; normal
        // mode leaves both off.
        if(getRingerMode() == AudioManager.RINGER_MODE_SILENT )
        {
            muteToggle.setChecked(true);
        } else {
            muteToggle.setChecked(false);
        }

        vibrateToggle = (ToggleButton)dialog.findViewById(R.id.toggle_vibrate);
        vibrateToggle.setOnCheckedChangeListener(this);
        vibrateToggle.setOnClickListener(this);
        if(getRingerMode() == AudioManager.RINGER_MODE_VIBRATE )
        {
            vibrateToggle.setChecked(true);
        } else {
            vibrateToggle.setChecked(false);
        }

        restartButton = (ImageButton) dialog.findViewById(R.id.bt_restartDevice);
        restartButton.setOnClickListener(new RestartClickListener(this));

        powerOffButton = (ImageButton) dialog.findViewById(R.id.bt_PowerOffDevice);
        powerOffButton.setOnClickListener(new PowerOffClickListener(this));

        // The spinner is set up last, after settingsStore and the views exist.
        setupTimerSpinner(dialog);

        // If showing the window throws from API 23 on without overlay permission, TrackingActivity
        // is started in a new task, since this context may not be an activity. On any other
        // failure the panel simply stays hidden.
        try{
            dialog.show();
        }catch(Exception e){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(Settings.canDrawOverlays(context)){

                }else {
                    Intent myIntent = new Intent(context, TrackingActivity.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(myIntent);

                }
            }
        }

        // The camera is only claimed once the panel is actually visible. turnOffFlash then turns the
        // torch off and releases the camera again.
        if(dialog.isShowing()) {
            openCamera();
            turnOffFlash();
        }
    }

    /**
     * Expects a value from 0 to 255, as the brightness seek bar gives. It uses the same API 23
     * grant rule as the other setting writers, and any refusal is only logged.
     */
    public void setScreenBrightness(int value){
        try {
            if(Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {

                if (hasWriteSettingsPermission()) {
                    Settings.System.putInt(context.getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS, value);

                }
            }else{

                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS, value);
            }

        }catch (Exception e){
            Log.i("DialogFunctionBoard", "setCurBrightnessValue: "+e.getMessage());
        }
    }

    /**
     * The stored "timeOut" value is used as a list position, so it must be a valid index into
     * array_timer; setScreenTimeout understands positions 0 to 6.
     */
    public void setupTimerSpinner(Dialog dialog){
        timerSpinner = (Spinner)dialog.findViewById(R.id.spinner_timer_brightness);
        String[] timers = context.getResources().getStringArray(R.array.array_timer);

        ArrayAdapter spinnerArrayAdapter = new ThemedTextAdapter(this,context,
                android.R.layout.simple_spinner_dropdown_item, timers);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        timerSpinner.setAdapter(spinnerArrayAdapter);
        int timeOut = settingsHelper.getInt(PreferenceHelper.prefsName, "timeOut");
        timerSpinner.setSelection(timeOut);
        timerSpinner.setOnItemSelectedListener( new TimeoutSelectionListener(this));
    }

    /**
     * Reuses the dialog_iap layout and replaces its button and text labels with power-off wording.
     * OK dismisses the dialog and powers off, and Cancel only dismisses. Touching outside does not
     * close it.
     */
    public void showPowerOffDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // Unlike the restart dialog, this one blurs what lies behind it instead of dimming it.
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setContentView(R.layout.dialog_iap);
        dialog.setCanceledOnTouchOutside(false);

        // The view ids are those of the reused dialog_iap layout; only their texts are changed
        // below.
        TextView okButton = (TextView)dialog.findViewById(R.id.bt_upgradePro);
        TextView cancelButton = (TextView)dialog.findViewById(R.id.bt_canclePro);

        okButton.setText(context.getResources().getString(R.string.bt_ok));
        cancelButton.setText(context.getResources().getString(R.string.bt_cancel));

        TextView title = (TextView)dialog.findViewById(R.id.tv_dialog_title);
        TextView message = (TextView)dialog.findViewById(R.id.tv_dialog_message);

        title.setText(context.getResources().getString(R.string.tv_PowerOffTitle));
        message.setText(context.getResources().getString(R.string.tv_PowerOffMessage));

        okButton.setOnClickListener(new DismissAndPowerOffListener(this, dialog));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));

        dialog.show();
    }

    /**
     * Returns the result of enable() or disable(), which reports only that the request was
     * accepted, since the adapter changes state asynchronously. It returns true without calling
     * either when the adapter is already in the requested state, for example enable true while
     * Bluetooth is on.
     */
    public boolean setBluetoothEnabled(boolean enable) {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no adapter: the toggle stays off.
        if (mBluetoothAdapter == null) {
            bluetoothToggle.setChecked(false);
            return false;
        }
        boolean blueToothStatus = mBluetoothAdapter.isEnabled();
        if (enable && !blueToothStatus) {
            return mBluetoothAdapter.enable();
        } else if (!enable && blueToothStatus) {
            return mBluetoothAdapter.disable();
        }
        return true;
    }

    /**
     * Runs "su -c reboot -p", so the command goes to su as one argument and needs root. waitFor
     * blocks the calling thread until su exits. A non-zero exit code is ignored, and exceptions
     * are only printed.
     */
    public void powerOff(){

        try {
            ArrayList<String> commandsList = new ArrayList<>();
            commandsList.add("su");
            commandsList.add("-c");
            commandsList.add("reboot -p");
            Runtime.getRuntime().exec(commandsList.toArray(new String[0])).waitFor();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the music stream with flags 0, so no system volume UI appears. The value should lie
     * between 0 and getMaxSoundVolume().
     */
    public void setSoundVolume(int value) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, 0);
    }

    /**
     * Same as the power-off dialog, except for a transparent format and dimming behind instead of
     * blur; OK leads to the restart path.
     */
    public void showRestartDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFormat(PixelFormat.TRANSPARENT);
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        dialog.setContentView(R.layout.dialog_iap);
        dialog.setCanceledOnTouchOutside(false);

        TextView okButton = (TextView)dialog.findViewById(R.id.bt_upgradePro);
        TextView cancelButton = (TextView)dialog.findViewById(R.id.bt_canclePro);

        okButton.setText(context.getResources().getString(R.string.bt_ok));
        cancelButton.setText(context.getResources().getString(R.string.bt_cancel));

        TextView title = (TextView)dialog.findViewById(R.id.tv_dialog_title);
        TextView message = (TextView)dialog.findViewById(R.id.tv_dialog_message);

        title.setText(context.getResources().getString(R.string.tv_restartTitle));
        message.setText(context.getResources().getString(R.string.tv_restartMessage));

        okButton.setOnClickListener(new DismissAndRestartListener(this, dialog));
        cancelButton.setOnClickListener(new PanelDismissListener(this, dialog));

        dialog.show();
    }

    /**
     * Same su pattern as powerOff, with a plain reboot; it blocks until su exits.
     */
    public void restartDevice(){
        try {
            ArrayList<String> commandsList = new ArrayList<>();
            commandsList.add("su");
            commandsList.add("-c");
            commandsList.add("reboot");
            Runtime.getRuntime().exec(commandsList.toArray(new String[0])).waitFor();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Translates this class's ringer codes into AudioManager modes. Vibrate also gives a 50 ms
     * buzz as feedback, and an unknown code changes nothing.
     */
    public void setRingerMode(int value) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if(value == ringerNormal) {

             audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        }

        else if(value == ringerSilent) {

            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);

        }
        else if(value == ringerVibrate) {

            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(50);

        }

    }

    /**
     * Returns 0 when the setting is missing.
     */
    public int getScreenBrightness()
    {
        float value = 0.0f;
        try
        {
            value = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

        }
        catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
        return (int) value;
    }

    /**
     * Flips the stored value rather than setting it: it reads the current value (missing counts as
     * off), writes the opposite, and broadcasts ACTION_AIRPLANE_MODE_CHANGED with "state" set to
     * the new value. The result depends on the stored value, not on the toggle.
     */
    public void toggleAirplaneMode(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean isEnabled =
                        Settings.System.getInt(context.getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON, 0) == 1;

                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);

                Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                intent.putExtra("state", !isEnabled);
                context.sendBroadcast(intent);

            } else {
                boolean isEnabled =
                        Settings.Global.getInt(context.getContentResolver(),
                                Settings.Global.AIRPLANE_MODE_ON, 0) == 1;

                Settings.Global.putInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, isEnabled ? 0 : 1);
                Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                intent.putExtra("state", !isEnabled);
                context.sendBroadcast(intent);
            }
        }catch (Exception e){
            // The write is refused (from API 17 on it needs a system permission): the toggle
            // shows the state that stands.
            airplaneToggle.setChecked(isAirplaneModeOn(context));
        }
    }

    public int getMaxSoundVolume(){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Always writes 0. The read defaults to 1, so a missing setting counts as on and the broadcast
     * carries "state" false, the same as when airplane mode really was on.
     */
    public void disableAirplaneMode(Context context) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                boolean isEnabled =
                        Settings.System.getInt(context.getContentResolver(),
                                Settings.System.AIRPLANE_MODE_ON, 1) != 0;

                Settings.System.putInt(context.getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0);

                Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                intent.putExtra("state", !isEnabled);
                context.sendBroadcast(intent);

            } else {
                boolean isEnabled =
                        Settings.Global.getInt(context.getContentResolver(),
                                Settings.Global.AIRPLANE_MODE_ON, 1) != 0;

                Settings.Global.putInt(context.getContentResolver(),
                        Settings.Global.AIRPLANE_MODE_ON, 0);
                Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                intent.putExtra("state", !isEnabled);
                context.sendBroadcast(intent);
            }
        }catch (Exception e){
            // The write is refused (from API 17 on it needs a system permission): the toggle
            // shows the state that stands.
            airplaneToggle.setChecked(isAirplaneModeOn(context));
        }
    }

    public int getSoundVolume(){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * The switch has no cases, so toggles changed in code through setChecked never touch device
     * state; device changes happen only through onClick.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        int viewID = buttonView.getId();

        switch (viewID) {

        }
    }

    /**
     * A ToggleButton flips its checked state before its click listener runs, so isChecked is the
     * state the user just asked for.
     */
    @Override
    public void onClick(View v) {
        int viewID = v.getId();
        // findViewById on a view with its own id returns that view, so buttonView is v. The cast
        // requires that only ToggleButtons use this listener; the restart and power-off buttons
        // have their own.
        View buttonView = v.findViewById(viewID);
        boolean isChecked  = ((ToggleButton) buttonView).isChecked();

        switch (viewID) {

            case R.id.toggle_autoBrightness:
                autoBrightnessToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    toaster.showTopToast("Auto Brightness is ON", false);
                    setAutoBrightness(true);
                } else {
                    toaster.showTopToast("Auto Brightness is OFF", false);
                    setAutoBrightness(false);
                }
                break;

            case R.id.toggle_sound:
                soundToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    // Restores the volume saved at the end of the last drag. setProgress fires
                    // onProgressChanged, which writes that volume and keeps the toggle checked.
                    int oldVolume = settingsStore.getInt("SmartStatusBar", "toggle_sound");
                    soundSeekBar.setProgress(oldVolume);
                } else {
                    // The volume is written directly, and the seek bar is then moved so its
                    // position matches.
                    setSoundVolume(0);
                    soundSeekBar.setProgress(0);
                }
                break;

            case R.id.toggle_mute:
                muteToggle.startAnimation(scaleAnimation);
                // Unchecking either mute or vibrate returns the ringer to normal. Checking one
                // does not uncheck the other toggle here.
                if (isChecked) {
                    setRingerMode(ringerSilent);
                } else {
                    setRingerMode(ringerNormal);
                }
                break;

            case R.id.toggle_vibrate:
                vibrateToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    setRingerMode(ringerVibrate);
                } else {
                    setRingerMode(ringerNormal);
                }
                break;

            case R.id.toggle_wifi:
                wifiToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    wifiManager.setWifiEnabled(true);
                } else {
                    wifiManager.setWifiEnabled(false);
                }
                break;

            case R.id.toggle_rotate:
                rotateToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    setAutoRotation(context,true);
                } else {
                    setAutoRotation(context,false);
                }
                break;

            case R.id.toggle_airPlane:
                airplaneToggle.startAnimation(scaleAnimation);
                // Checking calls the flipping method, which turns airplane mode on only if the
                // stored value was off.
                if (isChecked) {
                    toggleAirplaneMode(context);
                } else {
                    disableAirplaneMode(context);
                }
                break;

            case R.id.toggle_data:
                dataToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    setMobileDataEnabled(context, true);
                } else {
                    setMobileDataEnabled(context, false);
                }

                break;

            case R.id.toggle_bluetooth:
                bluetoothToggle.startAnimation(scaleAnimation);
                if (isChecked) {
                    setBluetoothEnabled(true);
                } else {
                    setBluetoothEnabled(false);
                }
                break;
            case R.id.toggle_flash:
                flashToggle.startAnimation(scaleAnimation);
                // turnOffFlash releases the camera and sets it to null, so it is reopened here
                // before either branch; if opening fails, both branches return without effect.
                openCamera();
                if (isChecked) {
                    turnOnFlash();
                } else {
                    turnOffFlash();
                }
                break;

        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Only the Wi-Fi, airplane, data and Bluetooth toggles register for long clicks. Each
        // gives a 25 ms buzz and opens the matching settings screen in a new task, since the
        // context may not be an activity. The data toggle opens the data roaming screen.
        int viewID = v.getId();

        VibratorHelper vibratorHelper = new VibratorHelper(context);

        switch (viewID) {

            case R.id.toggle_wifi:
                vibratorHelper.vibrate(25);
                Intent wifisettingsintent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(wifisettingsintent);
                break;

            case R.id.toggle_airPlane:
                vibratorHelper.vibrate(25);
                Intent airplanesettingsintent = new Intent(android.provider.Settings.ACTION_AIRPLANE_MODE_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(airplanesettingsintent);
                break;

            case R.id.toggle_data:
                vibratorHelper.vibrate(25);
                Intent datasettingsintent = new Intent(android.provider.Settings.ACTION_DATA_ROAMING_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(datasettingsintent);
                break;

            case R.id.toggle_bluetooth:
                vibratorHelper.vibrate(25);
                Intent bluetoothsettingsintent = new Intent(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bluetoothsettingsintent);
                break;
        }
        // The long press is consumed, so the click that would flip the toggle does not follow.
        return true;
    }

    /**
     * Returns AudioManager's own constants, not this class's ringer codes.
     */
    public int getRingerMode() {

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getRingerMode();
    }

    /**
     * Checks the grant made on the system's modify-settings screen. The setting writers call it
     * only on API 23.
     */
    public boolean hasWriteSettingsPermission() {
        return Settings.System.canWrite(context);
    }

    /**
     * Opens the default camera only when none is held. If opening fails, for example because the
     * camera is in use, the error is swallowed and camera stays null, so turnOnFlash and
     * turnOffFlash then return early.
     */
    public void openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
                cameraParameters = camera.getParameters();
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * Parameters are read fresh, torch mode is set, and the preview is started with a throwaway
     * SurfaceTexture as its target. flashOn becomes true even if attaching the texture fails, and
     * any other failure is swallowed with flashOn left false.
     */
    public void turnOnFlash() {
        try {

            if (!flashOn) {
                if (camera == null || cameraParameters == null) {
                    return;
                }
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);
                camera.startPreview();
                SurfaceTexture mPreviewTexture = new SurfaceTexture(0);
                try {
                    camera.setPreviewTexture(mPreviewTexture);
                } catch (IOException ex) {
                }
                flashOn = true;
            }
        } catch (Exception e) {
        }
    }


    /**
     * Runs whenever a camera is held, even with the flash off; showDialog relies on this to
     * release the camera it claimed right after showing. The camera is released and set to null,
     * so every later use must call openCamera first.
     */
    public void turnOffFlash() {
        try {
            if (flashOn || camera != null) {
                if (camera == null || cameraParameters == null) {
                    return;
                }
                cameraParameters = camera.getParameters();
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.stopPreview();
                camera.release();
                camera = null;
                flashOn = false;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports a live mobile connection, not whether mobile data is switched on. A device with no
     * mobile network info, such as a Wi-Fi-only tablet, reports false.
     */
    public boolean isMobileDataConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo can return null on a device without a mobile network, which the null
        // check turns into false.
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State mobileNwState = mobileNetwork == null ? null : mobileNetwork.getState();
        if(mobileNwState == NetworkInfo.State.CONNECTED){
            return true;
        } else {
            return false;
        }
    }

    /**
     * On a device without Bluetooth the adapter is null, and the resulting exception is caught, so
     * this returns false.
     */
    public boolean isBluetoothEnabled(){
        boolean bluetoothState = false;
        try {
            BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            boolean blueToothStatus = mBluetoothAdapter.isEnabled();
            if (blueToothStatus) {
                bluetoothState =  true;
            }else {
                bluetoothState = false;
            }
        }catch (Exception e){

        }
        return bluetoothState;
    }

    /**
     * Fires for user drags and for setProgress calls alike, since fromUser is not checked. So the
     * sound toggle's setProgress also writes the volume, and the sound toggle ends checked exactly
     * when progress is above zero.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int viewID = seekBar.getId();

        switch (viewID) {

            case R.id.seekBarBrightness:
                setScreenBrightness(progress);
                break;

            case R.id.seekBarSound:
                setSoundVolume(progress);
                if(progress>0) {
                    soundToggle.setChecked(true);
                }else {
                    soundToggle.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int viewID = seekBar.getId();

        switch (viewID) {

        }
    }

    /**
     * Values are saved only when a drag ends, so progress set in code is never stored. The
     * "toggle_sound" key written here is the one the sound toggle reads back when it is
     * re-checked.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int viewID = seekBar.getId();

        switch (viewID) {

            case R.id.seekBarBrightness:
                settingsStore.putInt("SmartStatusBar",seekBar.getProgress(),"toggle_brightness");
                break;

            case R.id.seekBarSound:
                settingsStore.putInt("SmartStatusBar", seekBar.getProgress(), "toggle_sound");
                break;
        }
    }

}
