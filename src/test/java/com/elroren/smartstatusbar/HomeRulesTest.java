/*
 * Checks the rules beneath the home screen's tasks. It covers which stored gesture values are
 * replaced by defaults and how stored function names become localized labels. It also covers which
 * language code each spinner position saves and applies, and what the position radios and width
 * bar save. Tests save preferences first, build MainActivity through HomeJobsTest's home helper,
 * then compare preferences with the text in HomeFragment's static detail views.
 */
package com.elroren.smartstatusbar;

import static com.elroren.smartstatusbar.HomeJobsTest.home;
import static com.elroren.smartstatusbar.HomeJobsTest.idle;
import static com.elroren.smartstatusbar.HomeJobsTest.tap;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The rules the home screen's jobs rest on: gesture labels and defaults, language codes, position and width. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {
    static final String N = PreferenceHelper.prefsName;
    /**
     * Bound to the application, so it reads the same store the fragment writes.
     */
    final PreferenceHelper prefs = new PreferenceHelper(RuntimeEnvironment.getApplication());

    @After
    public void resetLocale() {
        // The language test steps through every position and leaves the last code, "ko", as the
        // JVM default unless it is reset here.
        Locale.setDefault(Locale.US);
    }

    HomeFragment start() {
        return home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void emptyUnknownOrApplessGesturesGetTheirDefaultAndLaunchAppsShowsTheAppName() {
        // The tap is a valid launch-apps entry with an app name. Swipe down is launch-apps with no
        // app name, long press holds an unknown name, and the other gestures are empty.
        prefs.putString(N, PreferenceHelper.tapAction, PreferenceHelper.launchAppsAction);
        prefs.putString(PreferenceHelper.tapAction, "AppName", "Maps");
        prefs.putString(N, PreferenceHelper.swipeDownAction, PreferenceHelper.launchAppsAction);
        prefs.putString(N, PreferenceHelper.longPressAction, "Bogus");
        HomeFragment f = start();

        // The tap keeps launch-apps and shows the stored app name instead of a function label.
        assertEquals("Maps", text(HomeFragment.tapDetailText));
        assertEquals(PreferenceHelper.launchAppsAction, prefs.getString(N, PreferenceHelper.tapAction));
        // Each row holds the preference key, the default written back, its label resource, and the
        // static view that shows it. Swipe down had no app name, so it falls back to "Recent
        // Apps".
        Object[][] defaults = {
                {PreferenceHelper.swipeDownAction, "Recent Apps", R.string.tv_recentApps, HomeFragment.swipeDownDetailText},
                {PreferenceHelper.longPressAction, "Search App", R.string.tv_searchApp, HomeFragment.longPressDetailText},
                {PreferenceHelper.doubleTapAction, "Screen Off", R.string.tv_screenOff, HomeFragment.doubleTapDetailText},
                {PreferenceHelper.swipeRightAction, "Phone Setting", R.string.tv_phoneSetting, HomeFragment.swipeRightDetailText},
                {PreferenceHelper.swipeLeftAction, "Back To Home", R.string.tv_backHomeScreen, HomeFragment.swipeLeftDetailText},
                {PreferenceHelper.shakeAction, "None", R.string.tv_none, HomeFragment.shakeDetailText}};
        for (Object[] g : defaults) {
            assertEquals(g[1], prefs.getString(N, (String) g[0]));
            assertEquals(f.getString((Integer) g[2]), text((TextView) g[3]));
        }
    }

    @Test
    public void eachGestureShowsTheLabelOfItsOwnStoredFunctionAndUnknownNamesMapToEmpty() {
        String[][] stored = {{PreferenceHelper.swipeDownAction, "Expand Status Bar"}, {PreferenceHelper.swipeRightAction, "Screen Off"},
                {PreferenceHelper.swipeLeftAction, "Screenshot"}, {PreferenceHelper.tapAction, "Recent Apps"},
                {PreferenceHelper.doubleTapAction, "Phone Setting"}, {PreferenceHelper.longPressAction, "Back To Home"},
                {PreferenceHelper.shakeAction, "Quick Setting"}};
        for (String[] g : stored) prefs.putString(N, g[0], g[1]);
        HomeFragment f = start();

        assertEquals(f.getString(R.string.tv_expandStatusBar), text(HomeFragment.swipeDownDetailText));
        assertEquals(f.getString(R.string.tv_screenOff), text(HomeFragment.swipeRightDetailText));
        assertEquals(f.getString(R.string.tv_screenShot), text(HomeFragment.swipeLeftDetailText));
        assertEquals(f.getString(R.string.tv_recentApps), text(HomeFragment.tapDetailText));
        assertEquals(f.getString(R.string.tv_phoneSetting), text(HomeFragment.doubleTapDetailText));
        assertEquals(f.getString(R.string.tv_backHomeScreen), text(HomeFragment.longPressDetailText));
        assertEquals(f.getString(R.string.tv_quickSetting), text(HomeFragment.shakeDetailText));
        // localizedFunction maps each stored English name to its label. Both it and
        // functionForAction return an empty string for an unknown name.
        assertEquals(f.getString(R.string.tv_none), f.localizedFunction("None"));
        assertEquals(f.getString(R.string.tv_searchApp), f.localizedFunction("Search App"));
        assertEquals("", f.localizedFunction("Bogus"));
        assertEquals("", f.functionForAction("Bogus"));
    }

    @Test
    public void languagePositionsSaveTheirCodeApplyItAndAskOnlyWhenChanged() {
        HomeFragment f = start();
        LanguageSelectedListener l = (LanguageSelectedListener) f.languageSpinner.getOnItemSelectedListener();
        // Position 0 is the current default language, "en" here after the reset. Positions 1 to 10
        // are fixed codes.
        String[] codes = {Locale.getDefault().getLanguage(), "en", "vi", "de", "pt", "th", "in", "it", "ja", "fr", "ko"};
        for (int p = 0; p < codes.length; p++) {
            Dialog before = ShadowDialog.getLatestDialog();
            // Calling the listener directly runs each position exactly once, apart from the
            // spinner's own selection events. The id passed equals the position.
            l.onItemSelected(f.languageSpinner, null, p, p);
            assertEquals(codes[p], prefs.getString(N, "Language"));
            assertEquals(p, prefs.getInt(N, "Spinner_Select_language"));
            // Wrapping each code in new Locale normalises it the same way the configuration does,
            // so a code such as "in" still compares equal.
            assertEquals(new Locale(codes[p]).getLanguage(),
                    f.getActivity().getResources().getConfiguration().locale.getLanguage());
            // position 0 is the saved one: no dialog
            assertEquals("position " + p, p != 0, ShadowDialog.getLatestDialog() != before);
        }
    }

    @Test
    public void eachRadioSavesItsValueAndFlagsAndAtFullWidthSaysOverStatusBar() {
        HomeFragment f = start();
        f.positionLayout.performClick();
        idle(500);
        // Each row holds the radio, its saved value and its label: center 1, right 3, left 2. Only
        // the clicked radio's own flag is true.
        Object[][] radios = {{f.centerRadio, 1, R.string.tv_center}, {f.rightRadio, 3, R.string.tv_right},
                {f.leftRadio, 2, R.string.tv_left}};
        for (Object[] r : radios) {
            ((RadioButton) r[0]).performClick();
            assertEquals(r[1], prefs.getInt(N, "radGroup_positionCustom"));
            assertEquals(r[0] == f.centerRadio, prefs.getBoolean(N, "rad_centerCustom"));
            assertEquals(r[0] == f.leftRadio, prefs.getBoolean(N, "rad_leftCustom"));
            assertEquals(r[0] == f.rightRadio, prefs.getBoolean(N, "rad_rightCustom"));
            assertEquals(f.getString((Integer) r[2]), text(f.positionDetailText));
        }

        // Tapping at the far right edge drives the progress to max. At max the label reads "over
        // status bar" whatever radio is chosen, while a click on center still saves position 1.
        tap(f.widthSeekBar, f.widthSeekBar.getWidth());
        assertEquals(f.widthSeekBar.getMax(), prefs.getInt(N, "seekBar_widthCustom"));
        assertEquals(f.getString(R.string.tv_over_status_bar), text(f.positionDetailText));
        f.centerRadio.performClick();
        assertEquals(1, prefs.getInt(N, "radGroup_positionCustom"));
        assertEquals(f.getString(R.string.tv_over_status_bar), text(f.positionDetailText));
    }

    @Test
    public void widthBarAtZeroIsSavedAs150() {
        HomeFragment f = start();
        f.positionLayout.performClick();
        idle(500);
        // A progress of 0 is not saved as 0: 150 is written in its place.
        tap(f.widthSeekBar, 0);
        assertEquals(0, f.widthSeekBar.getProgress());
        assertEquals(150, prefs.getInt(N, "seekBar_widthCustom"));
    }
}
