/*
 * Builds and drives the app's main settings screen, which loads stored preferences through
 * PreferenceHelper into switches, checkboxes, seek bars, radios and a language spinner, and writes
 * each user change back. Each gesture (tap, swipe down, long press, double tap, swipe right, swipe
 * left, shake) has a card that shows its assigned function as a localized label. refreshDetails
 * builds these labels through functionForAction and localizedFunction, and writes a default
 * function for any gesture whose stored value matches no known entry. The main switch persists
 * "toggle_start" and starts or stops SmartStatusBarService together with
 * ServiceCheckFullScreenApps. onCreate must run before onCreateView, because the service intents
 * and the notification helper it creates are used by the listeners.
 */
package com.elroren.smartstatusbar;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elroren.smartstatusbar.Anim.AnimActivity;
import com.elroren.smartstatusbar.Anim.AnimDialog;
import com.elroren.smartstatusbar.CheckFullScreenApps.ServiceCheckFullScreenApps;
import com.elroren.smartstatusbar.Customs.RippleLinearLayout;
import com.elroren.smartstatusbar.Customs.ToastHelper;
import com.elroren.smartstatusbar.FloatingApps.ScreenOff.Device_Admin;
import com.elroren.smartstatusbar.IAPurchase.IAPActivity;
import com.elroren.smartstatusbar.SmartServices.SmartStatusBarService;
import com.elroren.smartstatusbar.Utils.DisplayUtils;
import com.elroren.smartstatusbar.Utils.LocaleHelper;
import com.elroren.smartstatusbar.Utils.SettingsVibrator;
import com.elroren.smartstatusbar.notification.NotificationHelper;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Acts as the click, checked-change and seek-bar listener for most of its own views, telling them
 * apart by view id. Position, language and dialog controls get separate listener objects that are
 * handed this fragment.
 */
public class HomeFragment extends Fragment implements
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        SeekBar.OnSeekBarChangeListener {
    //----------------------------- Variable Start -----------------------------//
    public static TextView animDetailText;
    // Spinner
    Spinner languageSpinner;
    /**
     * Spinner index read from "Spinner_Select_language" in setupLanguageSpinner and kept here
     * after the spinner is set up.
     */
    int languagePosition;
    // Status bar position
    TextView positionDetailText;
    /**
     * Width and position controls for the status bar. setupPositionViews fills them and wires
     * listeners that receive the screen width.
     */
    LinearLayout positionLayout, positionDetailLayout;
    RadioButton centerRadio, leftRadio, rightRadio;
    ToggleButton positionToggle;
    SeekBar widthSeekBar;
    RadioGroup positionRadioGroup;
    // TextView
    public static TextView tapDetailText, swipeDownDetailText, longPressDetailText,
            doubleTapDetailText, swipeRightDetailText, swipeLeftDetailText,
            shakeDetailText;
    /**
     * Shows the on or off label that matches the main switch. It is updated in onCreateView and in
     * the toggle_start branch of onCheckedChanged.
     */
    TextView statusOnOffText;
    // CardView
    LinearLayout cardTap, cardSwipeDown, cardLongPress, cardDoubleTap, cardSwipeRight, cardSwipeLeft,
    cardShake, cardAnim, layoutAnim;
    /**
     * Clicking this row forwards to startToggle.performClick, so it flips the main switch.
     */
    RippleLinearLayout generalLayout;

    // RelativeLayout
    RelativeLayout noticeLayout, vibratorLayout, startOnBootLayout;
    // ImageButton
    ImageButton tapButton, swipeDownButton, longPressButton, doubleTapButton,
            swipeRightButton, swipeLeftButton, shakeButton, animButton;
    // Button
    Button defaultSetupButton, uninstallButton, animPreviewButton;
    // switch compat
    SwitchCompat startToggle;
    // checkbox for notification
    private CheckBox noticeCheck, vibratorCheck, startOnBootCheck;

    // seekBar
    SeekBar animSpeedSeekBar;
    // seekBar - TextView
    TextView animSpeedText;
    /**
     * Both load the same scale animation. Only scaleAnimClick gets the cycle interpolator, so
     * buttons and settings rows pulse while cards play the plain scale.
     */
    Animation scaleAnim, scaleAnimClick;
    // Interpolator
    Interpolator cycleInterpolator;
    // Prefs
    PreferenceHelper prefs;
    // Ads
    public static AdView adView;
    // Notification Helper
    private NotificationHelper noticeManager;
    // Toast
    ToastHelper messageHelper;
    // Intent for checking fullscreen apps
    Intent fullScreenServiceIntent;
    //SmartStatusBar Service
    Intent serviceIntent;

    // Shareprefs key
    String screenWidthKey = "str_ScreenWidth";

    /**
     * Name of the preference file used for the checkbox flags and the spinner index. Other
     * settings go through PreferenceHelper.prefsName.
     */
    String prefsName = "SmartStatusBar";

    //----------------------------- Variable End -----------------------------//
    //----------------------------------------------------------------//

    //----------------------------- Life Cycle Start -----------------------------//

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The locale is applied here, before onCreateView inflates any layout, so resources load
        // in the chosen language. Any exception is swallowed, which leaves the device's default
        // locale in place.
        super.onCreate(savedInstanceState);

        // UI Language Helper
        try {
            // This local prefs hides the field and is used only to read the "Language" entry.
            LocaleHelper localeHelper = new LocaleHelper(getActivity());
            PreferenceHelper prefs = new PreferenceHelper(getActivity());
            localeHelper.setLocale(prefs.getString(PreferenceHelper.prefsName, "Language"));
        } catch (Exception e) {
        }

        // Prefs
        prefs = new PreferenceHelper(getActivity());

        // Save device screen width and height
        DisplayUtils displayUtils = new DisplayUtils();

        // In putInt the value comes before the key, unlike putString and putBoolean, where the key
        // comes first.
        int mScreenWidth = displayUtils.getScreenWidth(getActivity());
        prefs.putInt(PreferenceHelper.prefsName, mScreenWidth, screenWidthKey);

        int mScreenHeight = displayUtils.getScreenHeight(getActivity());
        // The width is stored under both "str_ScreenWidth" and "screenWidth", and the height under
        // "screenHeight". Readers of either width key get the same value.
        prefs.putInt(PreferenceHelper.prefsName, mScreenWidth, "screenWidth");
        prefs.putInt(PreferenceHelper.prefsName, mScreenHeight, "screenHeight");

        // Running service intent
        serviceIntent = new Intent(getActivity(), SmartStatusBarService.class);
        // These intents are built once and reused, so the same service components are started and
        // stopped from onCheckedChanged.
        fullScreenServiceIntent = new Intent(getActivity(), ServiceCheckFullScreenApps.class);

        // Notification Manager
        noticeManager = new NotificationHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        // prefs is built again here. It is the instance the listeners use from this point on.
        prefs = new PreferenceHelper(getActivity());

        // Built before the ad setup, because the ad catch block uses it to show the exception
        // message as a toast.
        messageHelper = new ToastHelper(getActivity(), getActivity().getLayoutInflater());

        scaleAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);
        scaleAnimClick = AnimationUtils.loadAnimation(getActivity(), R.anim.scale);

        // CycleInterpolator(2.0f) repeats the animation over two sine cycles, which turns the
        // single scale into a double pulse.
        cycleInterpolator = new CycleInterpolator(2.0f);

        scaleAnimClick.setInterpolator(cycleInterpolator);

        // initialize adview in this fragment
        try {
            adView = (AdView) rootView.findViewById(R.id.adView);
            // When "isuriv" is true the ad is hidden instead of loaded; onResume hides it again on
            // resume, so a change of this flag while paused still takes effect.
            if (!prefs.getBoolean(PreferenceHelper.prefsName, "isuriv")) {
                // load an ad for the free version
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad request is built with no extra targeting.
                adView.loadAd(adRequest);
            } else {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            messageHelper.showCenterToast(e.getMessage(), false);
        }

        // Start Status Bar Toggle
        startToggle = (SwitchCompat) rootView.findViewById(R.id.toggle_start);
        // The switch gets both listeners. Its click matches no case in onClick, so only
        // onCheckedChanged acts on it.
        startToggle.setOnCheckedChangeListener(this);
        startToggle.setOnClickListener(this);
        // ImageButton - initializing
        tapButton = (ImageButton) rootView.findViewById(R.id.bt_tapCustom);
        tapButton.setOnClickListener(this);

        swipeDownButton = (ImageButton) rootView.findViewById(R.id.bt_swipeDownCustom);
        swipeDownButton.setOnClickListener(this);

        longPressButton = (ImageButton) rootView.findViewById(R.id.bt_longPressCustom);
        longPressButton.setOnClickListener(this);

        doubleTapButton = (ImageButton) rootView.findViewById(R.id.bt_doubleTapCustom);
        doubleTapButton.setOnClickListener(this);

        // Button - initializing
        defaultSetupButton = (Button) rootView.findViewById(R.id.bt_defaultSetup);
        defaultSetupButton.setOnClickListener(this);
        uninstallButton = (Button) rootView.findViewById(R.id.bt_uninstall);
        uninstallButton.setOnClickListener(this);

        swipeRightButton = (ImageButton) rootView.findViewById(R.id.bt_swipeRightCustom);
        swipeRightButton.setOnClickListener(this);
        swipeLeftButton = (ImageButton) rootView.findViewById(R.id.bt_swipeLeftCustom);
        swipeLeftButton.setOnClickListener(this);
        shakeButton = (ImageButton) rootView.findViewById(R.id.bt_shakeCustom);
        shakeButton.setOnClickListener(this);
        animButton = (ImageButton) rootView.findViewById(R.id.bt_animCustom);
        animButton.setOnClickListener(this);

        statusOnOffText = (TextView) rootView.findViewById(R.id.tv_StatusBarOnOff);

        // TextView Detail - initializing
        tapDetailText = (TextView) rootView.findViewById(R.id.tv_tapDetail);
        swipeDownDetailText = (TextView) rootView.findViewById(R.id.tv_swipeDownDetail);
        longPressDetailText = (TextView) rootView.findViewById(R.id.tv_longPressDetail);
        doubleTapDetailText = (TextView) rootView.findViewById(R.id.tv_doubleTapDetail);
        swipeRightDetailText = (TextView) rootView.findViewById(R.id.tv_swipeRightDetail);
        swipeLeftDetailText = (TextView) rootView.findViewById(R.id.tv_swipeLeftDetail);
        shakeDetailText = (TextView) rootView.findViewById(R.id.tv_shakeDetail);
        animDetailText = (TextView) rootView.findViewById(R.id.tv_animDetail);

        // CardView - initializing
        cardTap = (LinearLayout) rootView.findViewById(R.id.card_view_tap);
        cardTap.setOnClickListener(this);
        cardSwipeDown = (LinearLayout) rootView.findViewById(R.id.card_view_swipeDown);
        cardSwipeDown.setOnClickListener(this);
        cardLongPress = (LinearLayout) rootView.findViewById(R.id.card_view_longPress);
        cardLongPress.setOnClickListener(this);
        cardDoubleTap = (LinearLayout) rootView.findViewById(R.id.card_view_doubleTap);
        cardDoubleTap.setOnClickListener(this);
        cardSwipeRight = (LinearLayout) rootView.findViewById(R.id.card_view_swipeRight);
        cardSwipeRight.setOnClickListener(this);
        cardSwipeLeft = (LinearLayout) rootView.findViewById(R.id.card_view_swipeLeft);
        cardSwipeLeft.setOnClickListener(this);
        cardShake = (LinearLayout) rootView.findViewById(R.id.card_view_shake);
        cardShake.setOnClickListener(this);
        cardAnim = (LinearLayout) rootView.findViewById(R.id.card_view_anim);
        cardAnim.setOnClickListener(this);
        layoutAnim = (LinearLayout) rootView.findViewById(R.id.layout_anim);
        layoutAnim.setOnClickListener(this);
        generalLayout = (RippleLinearLayout) rootView.findViewById(R.id.layout_general);
        generalLayout.setOnClickListener(this);
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.layout_showNotice);
        noticeLayout.setOnClickListener(this);
        vibratorLayout = (RelativeLayout) rootView.findViewById(R.id.layout_vibrator);
        vibratorLayout.setOnClickListener(this);
        startOnBootLayout = (RelativeLayout) rootView.findViewById(R.id.layout_startOnBoot);
        startOnBootLayout.setOnClickListener(this);

        // Notification checkbox - initializing
        noticeCheck = (CheckBox) rootView.findViewById(R.id.chk_showNotice);
        // The listener is registered before the stored value is applied. Restoring true therefore
        // runs onCheckedChanged: the flag is written again and noticeManager.show() is called. If
        // startToggle is checked at that moment, both services are also started.
        noticeCheck.setOnCheckedChangeListener(this);
        noticeCheck.setChecked(prefs.getBoolean(prefsName, "chk_showNotice"));

        // Vibrator checkbox - initializing
        vibratorCheck = (CheckBox) rootView.findViewById(R.id.chk_vibrator);
        vibratorCheck.setOnCheckedChangeListener(this);
        vibratorCheck.setChecked(prefs.getBoolean(prefsName, "chk_vibrator"));

        // Start On Boot checkbox - initializing
        startOnBootCheck = (CheckBox) rootView.findViewById(R.id.chk_startOnBoot);
        startOnBootCheck.setOnCheckedChangeListener(this);
        startOnBootCheck.setChecked(prefs.getBoolean(prefsName, "chk_startOnBoot"));

        // Seek Bar - initializing
        animSpeedText = (TextView) rootView.findViewById(R.id.tv_anim_speed);
        animPreviewButton = (Button) rootView.findViewById(R.id.bt_animPreView);
        animPreviewButton.setOnClickListener(this);

        animSpeedSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar_anim);
        animSpeedSeekBar.setOnSeekBarChangeListener(this);
        // Progress runs from 0 to 900, and the label shows progress plus 100. The visible range is
        // therefore 100 to 1000.
        animSpeedSeekBar.setMax(900);

        int animSpeed = prefs.getInt(PreferenceHelper.prefsName, "seekBarAnim");
        // A stored 0 shows "100", which is the same result the else branch would give (0 + 100). A
        // stored 400 sets progress 400 and shows "500".
        if (animSpeed == 0) {
            animSpeedSeekBar.setProgress(0);
            animSpeedText.setText("100");
        } else {
            animSpeedSeekBar.setProgress(animSpeed);
            animSpeedText.setText("" + (animSpeed + 100));
        }

        // whether the status bar service is switched on
        boolean on = prefs.getBoolean("SmartStatusBar", "toggle_start");
        // The label is set from the stored flag before startToggle.setChecked runs.
        if (on) {
            statusOnOffText.setText(getResources().getString(
                    R.string.tv_on));
        } else {
            statusOnOffText.setText(getResources().getString(
                    R.string.tv_off));
        }

        // If the stored flag differs from the switch's current state, onCheckedChanged fires. It
        // then rewrites the label and flag and starts or stops both services as the fragment's
        // view is created.
        startToggle.setChecked(on);

        // Fills every gesture label and writes defaults for any gesture whose stored function is
        // not recognised.
        refreshDetails();

        setupLanguageSpinner(rootView);

        setupPositionViews(rootView);

        return rootView;
    }

    public void setupPositionViews(View rootView) {

        // This animation goes to CheckedAnimationListener for the position toggle.
        Animation topToBottomAnim = AnimationUtils.loadAnimation(getActivity(),
                R.anim.top_to_bottom_style);

        DisplayUtils displayUtils = new DisplayUtils();
        int mScreenWidth = displayUtils.getScreenWidth(getActivity());
        displayUtils.getStatusBarHeight(getActivity());

        positionDetailText = (TextView) rootView.findViewById(R.id.tv_positionDetail);

        positionLayout = (LinearLayout) rootView.findViewById(R.id.layout_positionCustom);
        centerRadio = (RadioButton) rootView.findViewById(R.id.rad_centerCustom);
        leftRadio = (RadioButton) rootView.findViewById(R.id.rad_leftCustom);
        rightRadio = (RadioButton) rootView.findViewById(R.id.rad_rightCustom);
        positionLayout.setOnClickListener(new AnimatedClickListener(this));

        positionToggle = (ToggleButton) rootView.findViewById(R.id.toggle_positionCustom);
        positionToggle.setOnCheckedChangeListener(new CheckedAnimationListener(this, topToBottomAnim));

        positionDetailLayout = (LinearLayout) rootView.findViewById(R.id.layout_positionCustomDetail);
        widthSeekBar = (SeekBar) rootView.findViewById(R.id.seekBar_widthCustom);

        // A stored width of 0 is treated as never set.
        int widthProgress = prefs.getInt(PreferenceHelper.prefsName, "seekBar_widthCustom");

        // The seek bar's maximum is the current screen width in the units DisplayUtils returns, so
        // its progress is a width between 0 and the full screen.
        widthSeekBar.setMax(mScreenWidth);
        // First-run defaults: half the screen width, with the left radio chosen. For a width of
        // 1080 this stores 540 under "seekBar_widthCustom", 2 under "radGroup_positionCustom" and
        // true for "rad_leftCustom". The radio lines below read that flag back, so left stays
        // checked.
        if (widthProgress == 0) {
            widthSeekBar.setProgress(mScreenWidth / 2);
            leftRadio.setChecked(true);

            prefs.putInt(PreferenceHelper.prefsName, 2, "radGroup_positionCustom");
            prefs.putBoolean(PreferenceHelper.prefsName, "rad_leftCustom", true);
            prefs.putInt(PreferenceHelper.prefsName, mScreenWidth / 2, "seekBar_widthCustom");
        } else {
            widthSeekBar.setProgress(widthProgress);
        }
        // The width listener is attached after setProgress, so restoring the stored width does not
        // trigger it.
        widthSeekBar.setOnSeekBarChangeListener(new SeekBarWidthListener(this, mScreenWidth));

        // set check for radios
        centerRadio.setChecked(prefs.getBoolean(
                PreferenceHelper.prefsName,
                "rad_centerCustom"));
        leftRadio.setChecked(prefs.getBoolean(
                PreferenceHelper.prefsName,
                "rad_leftCustom"));
        rightRadio.setChecked(prefs.getBoolean(
                PreferenceHelper.prefsName,
                "rad_rightCustom"));
        // The three checks run in order, so if more than one radio flag is stored true, the label
        // of the last one wins (right over left over center).
        if (centerRadio.isChecked()) {
            positionDetailText.setText(getResources().getString(
                    R.string.tv_center));
        }
        if (leftRadio.isChecked()) {
            positionDetailText.setText(getResources().getString(
                    R.string.tv_left));
        }
        if (rightRadio.isChecked()) {
            positionDetailText.setText(getResources().getString(
                    R.string.tv_right));
        }

        positionRadioGroup = (RadioGroup) rootView.findViewById(R.id.radGroup_positionCustom);
        // The group listener is attached last, so the setChecked calls made while restoring do not
        // reach it.
        positionRadioGroup.setOnCheckedChangeListener(new RadioPositionListener(this, mScreenWidth));

    }

    /**
     * For each gesture, functionForAction gives the localized label of the stored function, or ""
     * when nothing matches. A launch-app result is swapped for the app name stored under that
     * gesture's own preference file. An empty label makes the method show the default label and
     * persist the matching default function. This method runs from onCreateView and on every
     * onResume.
     */
    public void refreshDetails() {

        PreferenceHelper prefs = new PreferenceHelper(getActivity());

        // Each gesture key must appear in R.array.arrAction; otherwise functionForAction returns
        // "" and the gesture is reset to its default below.
        String sTap = functionForAction(PreferenceHelper.tapAction);
        String sSwipeDown = functionForAction(PreferenceHelper.swipeDownAction);
        String sLongPress = functionForAction(PreferenceHelper.longPressAction);
        String sDoubleTap = functionForAction(PreferenceHelper.doubleTapAction);
        String sSwipeRight = functionForAction(PreferenceHelper.swipeRightAction);
        String sSwipeLeft = functionForAction(PreferenceHelper.swipeLeftAction);
        String sShake = functionForAction(PreferenceHelper.shakeAction);
        String sAnim = prefs.getString(PreferenceHelper.prefsName, PreferenceHelper.animKey);

        // localizedFunction returns PreferenceHelper.launchAppsAction as-is for the launch-app
        // entry. Here it is replaced by the "AppName" value from the file named after the gesture
        // key. That value can itself be "" after resetDetails, which then sends the gesture back
        // to its default.
        if (sTap.equals(PreferenceHelper.launchAppsAction)) {
            sTap = prefs.getString(PreferenceHelper.tapAction, "AppName");
        }
        if (sSwipeDown.equals(PreferenceHelper.launchAppsAction)) {
            sSwipeDown = prefs.getString(PreferenceHelper.swipeDownAction, "AppName");
        }
        if (sLongPress.equals(PreferenceHelper.launchAppsAction)) {
            sLongPress = prefs.getString(PreferenceHelper.longPressAction, "AppName");
        }
        if (sDoubleTap.equals(PreferenceHelper.launchAppsAction)) {
            sDoubleTap = prefs.getString(PreferenceHelper.doubleTapAction, "AppName");
        }
        if (sSwipeRight.equals(PreferenceHelper.launchAppsAction)) {
            sSwipeRight = prefs.getString(PreferenceHelper.swipeRightAction, "AppName");
        }
        if (sSwipeLeft.equals(PreferenceHelper.launchAppsAction)) {
            sSwipeLeft = prefs.getString(PreferenceHelper.swipeLeftAction, "AppName");
        }
        if (sShake.equals(PreferenceHelper.launchAppsAction)) {
            sShake = prefs.getString(PreferenceHelper.shakeAction, "AppName");
        }

        // An empty animation name is shown as tv_none and is not written back. The gestures below
        // do write their defaults.
        if (sAnim.equals("")) {
            animDetailText.setText(getActivity().getResources().getString(R.string.tv_none));
        } else {
            animDetailText.setText(sAnim);
        }

        // Default mapping as written by these branches: tap to quick settings, swipe down to
        // recent apps, long press to app search, double tap to screen off, swipe right to phone
        // settings, swipe left to home screen, and shake to none.
        if (sTap.equals("")) {
            tapDetailText.setText(getResources().getString(
                    R.string.tv_quickSetting));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.tapAction, PreferenceHelper.quickSettingsAction);
        } else {
            tapDetailText.setText(sTap);
        }
        if (sSwipeDown.equals("")) {
            swipeDownDetailText.setText(getResources().getString(
                    R.string.tv_recentApps));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeDownAction, PreferenceHelper.recentAppsAction);
        } else {
            swipeDownDetailText.setText(sSwipeDown);
        }
        if (sLongPress.equals("")) {

            longPressDetailText.setText(getResources().getString(
                    R.string.tv_searchApp));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.longPressAction, PreferenceHelper.searchAppsAction);
        } else {
            longPressDetailText.setText(sLongPress);
        }
        if (sDoubleTap.equals("")) {

            doubleTapDetailText.setText(getResources().getString(
                    R.string.tv_screenOff));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.doubleTapAction, PreferenceHelper.turnOffScreenAction);
        } else {
            if (sDoubleTap.equals(getResources().getString(R.string.tv_screenOff))) {
            }
            doubleTapDetailText.setText(sDoubleTap);
        }
        if (sSwipeRight.equals("")) {

            swipeRightDetailText.setText(getResources().getString(
                    R.string.tv_phoneSetting));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeRightAction, PreferenceHelper.phoneSettingAction);
        } else {
            swipeRightDetailText.setText(sSwipeRight);
        }
        if (sSwipeLeft.equals("")) {

            swipeLeftDetailText.setText(getResources().getString(
                    R.string.tv_backHomeScreen));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeLeftAction, PreferenceHelper.backToHomeAction);
        } else {
            swipeLeftDetailText.setText(sSwipeLeft);
        }
        // Shake defaults to the none function, not to an action.
        if (sShake.equals("")) {

            shakeDetailText.setText(getResources().getString(
                    R.string.tv_none));
            prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.shakeAction, PreferenceHelper.noneAction);
        } else {
            shakeDetailText.setText(sShake);
        }

    }

    /**
     * Finds the index of action in R.array.arrAction and uses that index, not the string, to
     * choose which preference to read. Index 0 reads swipe down, 1 swipe right, 2 swipe left, 3
     * tap, 4 double tap, 5 long press and 6 shake. The array's order must match these cases.
     */
    public String functionForAction(String action) {

        PreferenceHelper prefs = new PreferenceHelper(getActivity());
        String sAction = "";

        // The loop does not break, so if the action appears twice the last matching index decides.
        // Indexes above 6 match no case and leave sAction empty.
        String[] actionArr = getResources().
                getStringArray(R.array.arrAction);
        for (int i = 0; i < actionArr.length; i++) {
            if (action.equals(actionArr[i])) {
                switch (i) {
                    case 0:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.swipeDownAction));
                        break;
                    case 1:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.swipeRightAction));
                        break;
                    case 2:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.swipeLeftAction));
                        break;
                    case 3:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.tapAction));
                        break;
                    case 4:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.doubleTapAction));
                        break;
                    case 5:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.longPressAction));
                        break;
                    case 6:
                        sAction = localizedFunction(prefs.getString(
                                PreferenceHelper.prefsName, PreferenceHelper.shakeAction));
                        break;
                }
            }

        }

        // Returns "" when the action is not in the array or the stored function has no match.
        return sAction;

    }

    /**
     * Maps a stored function value to its display label by its index in R.array.arrFunction. For
     * example, the entry at index 2 yields tv_screenOff, and index 8 yields
     * PreferenceHelper.launchAppsAction unchanged, so callers can spot it. An unknown key or any
     * exception, such as a null key, gives "". The exception is logged.
     */
    public String localizedFunction(String key) {
        String sLocalized = "";
        try {
            String[] actionArr = getActivity().getResources()
                    .getStringArray(R.array.arrFunction);
            // Without a break, a duplicate entry in the array lets its later index decide.
            for (int i = 0; i < actionArr.length; i++) {
                if (key.equals(actionArr[i])) {
                    switch (i) {
                        case 0:
                            sLocalized = getResources().getString(
                                    R.string.tv_none);
                            break;
                        case 1:
                            sLocalized = getResources().getString(
                                    R.string.tv_expandStatusBar);
                            break;
                        case 2:
                            sLocalized = getResources().getString(
                                    R.string.tv_screenOff);
                            break;
                        case 3:
                            sLocalized = getResources().getString(
                                    R.string.tv_phoneSetting);
                            break;
                        case 4:
                            sLocalized = getResources().getString(
                                    R.string.tv_backHomeScreen);
                            break;
                        case 5:
                            sLocalized = getResources().getString(
                                    R.string.tv_searchApp);
                            break;
                        case 6:
                            sLocalized = getResources()
                                    .getString(R.string.tv_quickSetting);
                            break;
                        case 7:
                            sLocalized = getResources().getString(
                                    R.string.tv_recentApps);
                            break;
                        // This case is not translated. refreshDetails compares against this exact
                        // constant to swap in the chosen app's name.
                        case 8:
                            sLocalized = PreferenceHelper.launchAppsAction;
                            break;
                        case 9:
                            sLocalized = getResources().getString(
                                    R.string.tv_screenShot);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Log", e.getMessage());
        }
        return sLocalized;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Asks the user to confirm a language change. The dialog_iap layout is reused, with its two
     * buttons relabeled OK and Cancel and the title and message replaced. Confirm is handled by
     * RestartAppListener and cancel by RevertSpinnerListener, each given this fragment and the
     * dialog.
     */
    public void showLanguageDialog(Context cx) {

        final android.app.Dialog mDialog = new android.app.Dialog(cx);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // A translucent format, a fully transparent background and full-screen size let the layout
        // draw its own panel over a blurred screen.
        mDialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00000000")));
        mDialog.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        // The content view is set after the window options and before findViewById, which searches
        // this layout.
        mDialog.setContentView(R.layout.dialog_iap);
        // Touches outside the panel do not dismiss it, so the user has to choose one of the two
        // buttons.
        mDialog.setCanceledOnTouchOutside(false);

        final TextView confirm = (TextView) mDialog.findViewById(R.id.bt_upgradePro);
        final TextView cancel = (TextView) mDialog.findViewById(R.id.bt_canclePro);

        confirm.setText(cx.getResources().getString(R.string.bt_ok));
        cancel.setText(cx.getResources().getString(R.string.bt_cancel));

        TextView title = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        TextView message = (TextView) mDialog.findViewById(R.id.tv_dialog_message);

        title.setText(cx.getResources().getString(R.string.tv_language));
        message.setText(cx.getResources().getString(R.string.tv_languageDetail));

        confirm.setOnClickListener(new RestartAppListener(this, mDialog));

        cancel.setOnClickListener(new RevertSpinnerListener(this, mDialog));

        mDialog.show();
    }

    /**
     * Fills the language spinner from R.array.language_array through StyledSpinnerAdapter, using a
     * checked-item row and single-choice drop-down rows, then selects the stored index.
     */
    public void setupLanguageSpinner(View rootView) {

        languageSpinner = (Spinner) rootView
                .findViewById(R.id.spinner_select_language);

        String items[] = getActivity().getResources().getStringArray(
                R.array.language_array);

        ArrayAdapter adapter = new StyledSpinnerAdapter(this, getActivity(),
                android.R.layout.simple_list_item_checked, items);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);

        // This index must fall within language_array, since it is passed straight to setSelection.
        languagePosition = prefs.getInt(prefsName,
                "Spinner_Select_language");
        languageSpinner.setAdapter(adapter);
        languageSpinner.setSelection(languagePosition);

        // The listener is attached after the stored selection is applied.
        languageSpinner.setOnItemSelectedListener(new LanguageSelectedListener(this));

    }

    /**
     * Same dialog setup as showLanguageDialog, with uninstall wording. Confirm goes to
     * UninstallListener and cancel to CancelDialogListener.
     */
    public void showUninstallDialog(Context cx) {
        final android.app.Dialog mDialog = new android.app.Dialog(cx);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00000000")));
        mDialog.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        mDialog.setContentView(R.layout.dialog_iap);
        mDialog.setCanceledOnTouchOutside(false);

        final TextView confirm = (TextView) mDialog.findViewById(R.id.bt_upgradePro);
        final TextView cancel = (TextView) mDialog.findViewById(R.id.bt_canclePro);

        confirm.setText(cx.getResources().getString(R.string.bt_ok));
        cancel.setText(cx.getResources().getString(R.string.bt_cancel));

        TextView title = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        TextView message = (TextView) mDialog.findViewById(R.id.tv_dialog_message);

        title.setText(cx.getResources().getString(R.string.tv_uninstalling));
        message.setText(cx.getResources().getString(R.string.tv_uninstall));

        confirm.setOnClickListener(new UninstallListener(this, mDialog));

        cancel.setOnClickListener(new CancelDialogListener(this, mDialog));

        mDialog.show();
    }

    /**
     * Opens the system uninstall screen for this package. When the "DeviceAdmin" flag is set, it
     * first removes the Device_Admin receiver from the active admins, because Android will not
     * uninstall an app whose device admin is still active.
     */
    final void uninstallApp() {
        // The flag only selects the branch. Both branches build the same ACTION_DELETE intent with
        // a "package:" URI for this app.
        if (prefs.getBoolean(PreferenceHelper.prefsName, "DeviceAdmin")) {
            ComponentName devAdminReceiver = new ComponentName(getActivity(), Device_Admin.class);
            DevicePolicyManager dpm = (DevicePolicyManager) getActivity().getSystemService(Context.DEVICE_POLICY_SERVICE);
            dpm.removeActiveAdmin(devAdminReceiver);
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        } else {
            Intent intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * Writes the default function for six gestures and shows their labels. Shake's function is not
     * written here. It then empties "AppName" and "PackageName" in each gesture's own preference
     * file, shake included, so no earlier launch-app choice can return.
     */
    public void resetDetails() {
        PreferenceHelper prefs = new PreferenceHelper(getActivity());

        tapDetailText.setText(getResources().getString(
                R.string.tv_quickSetting));
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.tapAction, PreferenceHelper.quickSettingsAction);

        swipeDownDetailText.setText(getResources().getString(
                R.string.tv_recentApps));
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeDownAction, PreferenceHelper.recentAppsAction);

        swipeRightDetailText.setText(getResources().getString(
                R.string.tv_phoneSetting));
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeRightAction, PreferenceHelper.phoneSettingAction);

        swipeLeftDetailText.setText(getResources().getString(
                R.string.tv_backHomeScreen));
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.swipeLeftAction, PreferenceHelper.backToHomeAction);

        longPressDetailText.setText(getResources().getString(
                R.string.tv_searchApp));
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.longPressAction, PreferenceHelper.searchAppsAction);

        doubleTapDetailText.setText(getResources().getString(
                R.string.tv_screenOff));
        prefs.putString(PreferenceHelper.prefsName, PreferenceHelper.doubleTapAction, PreferenceHelper.turnOffScreenAction);

        // These writes use the gesture key as the file name, in the same place refreshDetails
        // reads the app name.
        prefs.putString(PreferenceHelper.tapAction, "AppName", "");
        prefs.putString(PreferenceHelper.tapAction, "PackageName", "");

        prefs.putString(PreferenceHelper.swipeDownAction, "AppName", "");
        prefs.putString(PreferenceHelper.swipeDownAction, "PackageName", "");

        prefs.putString(PreferenceHelper.swipeLeftAction, "AppName", "");
        prefs.putString(PreferenceHelper.swipeLeftAction, "PackageName", "");

        prefs.putString(PreferenceHelper.swipeRightAction, "AppName", "");
        prefs.putString(PreferenceHelper.swipeRightAction, "PackageName", "");

        prefs.putString(PreferenceHelper.longPressAction, "AppName", "");
        prefs.putString(PreferenceHelper.longPressAction, "PackageName", "");

        prefs.putString(PreferenceHelper.doubleTapAction, "AppName", "");
        prefs.putString(PreferenceHelper.doubleTapAction, "PackageName", "");

        prefs.putString(PreferenceHelper.shakeAction, "AppName", "");
        prefs.putString(PreferenceHelper.shakeAction, "PackageName", "");
    }

    /**
     * Same dialog setup as the other two, with default-settings wording. Confirm goes to
     * DefaultSetupListener and cancel to DismissDialogListener.
     */
    public void showDefaultSetupDialog(Context cx) {
        final android.app.Dialog mDialog = new android.app.Dialog(cx);
        mDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        mDialog.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        mDialog.getWindow().setType(
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        mDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00000000")));
        mDialog.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        mDialog.getWindow().getAttributes().windowAnimations = R.style.PauseDialogAnimation;
        mDialog.setContentView(R.layout.dialog_iap);
        mDialog.setCanceledOnTouchOutside(false);

        final TextView confirm = (TextView) mDialog.findViewById(R.id.bt_upgradePro);
        final TextView cancel = (TextView) mDialog.findViewById(R.id.bt_canclePro);

        confirm.setText(cx.getResources().getString(R.string.bt_ok));
        cancel.setText(cx.getResources().getString(R.string.bt_cancel));

        TextView title = (TextView) mDialog.findViewById(R.id.tv_dialog_title);
        TextView message = (TextView) mDialog.findViewById(R.id.tv_dialog_message);

        title.setText(cx.getResources().getString(R.string.tv_defaultSetting));
        message.setText(cx.getResources().getString(R.string.tv_setupDefault));

        // Both listeners get this fragment and the dialog, so confirming can reach resetDetails
        // and close the dialog.
        confirm.setOnClickListener(new DefaultSetupListener(this, mDialog));

        cancel.setOnClickListener(new DismissDialogListener(this, mDialog));

        mDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Brings the screen back in line with state that may have changed while it was away, such as
     * the service stopping or a gesture being reassigned in CustomizeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The switch follows whether the service is actually running, not the stored flag. If they
        // differ, onCheckedChanged fires and rewrites "toggle_start" and the services to match;
        // for example, a stopped service turns the switch off and stops the full-screen check as
        // well.
        startToggle.setChecked(prefs.isServiceRunning(SmartStatusBarService.class, getActivity()));

        refreshDetails();

        // This only hides the ad. It never shows an ad view that was hidden earlier.
        if (prefs.getBoolean(PreferenceHelper.prefsName, "isuriv")) {
            adView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //----------------------------- Life Cycle End-----------------------------//
    //----------------------------------------------------------------//

    //----------------------------- Listener Start -----------------------------//

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Handles the main switch and the three settings checkboxes. Each branch writes its flag
        // first; the notice and toggle branches then act on it.
        switch (buttonView.getId()) {
            case R.id.toggle_start:
                // Both services start and stop together, so the full-screen check never runs
                // without the status bar service.
                if (isChecked) {
                    statusOnOffText.setText(getResources().getString(
                            R.string.tv_on));
                    prefs.putBoolean("SmartStatusBar", "toggle_start", isChecked);

                    // start service
                    getActivity().startService(serviceIntent);
                    // start check full screen app service
                    getActivity().startService(fullScreenServiceIntent);
                } else {
                    statusOnOffText.setText(getResources().getString(
                            R.string.tv_off));
                    prefs.putBoolean("SmartStatusBar", "toggle_start", isChecked);
                    // stop service
                    getActivity().stopService(serviceIntent);
                    // stop check full screen app service
                    getActivity().stopService(fullScreenServiceIntent);
                }
                break;
            // When the main switch is on, both services are started again after the flag changes.
            // For a service that is already running, startService delivers a new start request
            // without creating a second instance.
            case R.id.chk_showNotice:
                prefs.putBoolean(prefsName, "chk_showNotice",
                        isChecked);
                if (startToggle.isChecked()) {
                    // start service
                    getActivity().startService(serviceIntent);
                    // start check full screen app
                    getActivity().startService(fullScreenServiceIntent);
                }
                // The notification is shown or cancelled right away, whether or not the services
                // are running.
                if (isChecked) {
                    noticeManager.show();
                } else {
                    noticeManager.cancel();
                }
                break;
            case R.id.chk_vibrator:
                prefs.putBoolean(prefsName, "chk_vibrator", isChecked);
                break;
            case R.id.chk_startOnBoot:
                prefs.putBoolean(prefsName, "chk_startOnBoot", isChecked);
                break;
        }
    }

    /**
     * Routes every click by view id. Gesture buttons open CustomizeActivity with an "action"
     * extra. Cards and settings rows play a scale animation and then performClick their matching
     * button, switch or checkbox, which comes back through onClick or onCheckedChanged.
     */
    @Override
    public void onClick(View view) {
        // The CustomizeActivity intent below is created for every click but used only by the
        // gesture cases.
        int id = view.getId();
        // create Intent for CustomizeActivity
        Intent intent = new Intent(getActivity(), CustomizeActivity.class);
        switch (id) {
            case R.id.bt_tapCustom:
                intent.putExtra("action", "Tap");
                getActivity().startActivity(intent);
                break;
            case R.id.bt_swipeDownCustom:
                intent.putExtra("action", "Swipe Down");
                getActivity().startActivity(intent);
                break;
            case R.id.bt_longPressCustom:
                intent.putExtra("action", "Long Press");
                getActivity().startActivity(intent);
                break;
            case R.id.bt_doubleTapCustom:
                intent.putExtra("action", "Double Tap");
                getActivity().startActivity(intent);
                break;
            case R.id.bt_swipeRightCustom:
                intent.putExtra("action", "Swipe Right");
                getActivity().startActivity(intent);
                break;
            case R.id.bt_swipeLeftCustom:
                intent.putExtra("action", "Swipe Left");
                getActivity().startActivity(intent);
                break;
            case R.id.bt_shakeCustom:
                // Shake customisation opens only when "isuriv" is true. Otherwise the click opens
                // IAPActivity.
                if (prefs.getBoolean(PreferenceHelper.prefsName, "isuriv")) {
                    intent.putExtra("action", "Shake");
                    getActivity().startActivity(intent);
                } else {
                    Intent iapIntent = new Intent(getActivity(),IAPActivity.class);
                    getActivity().startActivity(iapIntent);
                }
                break;
            case R.id.bt_animCustom:
                new AnimDialog(getActivity()).show();
                break;

            case R.id.bt_animPreView:

                // Preview opens only when the stored animation selection is above 0, so 0 or an
                // unset value does nothing.
                if (prefs.getInt(PreferenceHelper.prefsName, PreferenceHelper.animSelectKey) > 0) {
                    Intent i = new Intent(getActivity(), AnimActivity.class);
                    getActivity().startActivity(i);
                }

                break;

            // Both buttons pulse with the cycle animation and then open their confirm dialogs. The
            // actual work happens in the dialog listeners.
            case R.id.bt_defaultSetup:
                defaultSetupButton.startAnimation(scaleAnimClick);
                showDefaultSetupDialog(getActivity());
                break;
            case R.id.bt_uninstall:
                uninstallButton.startAnimation(scaleAnimClick);
                showUninstallDialog(getActivity());
                break;

            // Each card animates and then clicks its button, so the card and its button always
            // share one handler path.
            case R.id.card_view_tap:
                cardTap.startAnimation(scaleAnim);
                tapButton.performClick();
                break;
            case R.id.card_view_swipeDown:
                cardSwipeDown.startAnimation(scaleAnim);
                swipeDownButton.performClick();
                break;
            case R.id.card_view_longPress:
                cardLongPress.startAnimation(scaleAnim);
                longPressButton.performClick();
                break;
            case R.id.card_view_doubleTap:
                cardDoubleTap.startAnimation(scaleAnim);
                doubleTapButton.performClick();
                break;
            case R.id.card_view_swipeRight:
                cardSwipeRight.startAnimation(scaleAnim);
                swipeRightButton.performClick();
                break;
            case R.id.card_view_swipeLeft:
                cardSwipeLeft.startAnimation(scaleAnim);
                swipeLeftButton.performClick();
                break;
            case R.id.card_view_shake:
                cardShake.startAnimation(scaleAnim);
                shakeButton.performClick();
                break;
            case R.id.layout_anim:
                layoutAnim.startAnimation(scaleAnim);
                animButton.performClick();
                break;

            // Clicking the row flips the switch, which runs the toggle_start branch of
            // onCheckedChanged.
            case R.id.layout_general:
                startToggle.performClick();
                break;

            case R.id.layout_showNotice:
                noticeLayout.startAnimation(scaleAnimClick);
                noticeCheck.performClick();
                break;
            // performClick flips the checkbox before the check below, so feedback plays only when
            // the box has just been turned on.
            case R.id.layout_vibrator:
                vibratorLayout.startAnimation(scaleAnimClick);
                vibratorCheck.performClick();
                SettingsVibrator s = new SettingsVibrator(getActivity());
                if (vibratorCheck.isChecked())
                    s.vibrateIfEnabled(50L);
                break;

            case R.id.layout_startOnBoot:
                startOnBootLayout.startAnimation(scaleAnimClick);
                startOnBootCheck.performClick();
                break;

        }
    }

    /**
     * Updates the speed label live while the bar moves and does not save anything. A progress of
     * 250 shows "350".
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.seekBar_anim:
                animSpeedText.setText("" + (progress + 100));
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The speed is saved only when the user releases the bar, so a drag writes one value.
     * onCreateView reads it back from "seekBarAnim".
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seekBar_anim:
                prefs.putInt(PreferenceHelper.prefsName, seekBar.getProgress(), "seekBarAnim");
                break;

        }
    }

    //----------------------------- Listener End -----------------------------//
    //----------------------------------------------------------------//


}
