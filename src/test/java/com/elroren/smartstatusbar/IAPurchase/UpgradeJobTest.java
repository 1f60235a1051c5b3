/*
 * Follows the upgrade task across MainActivity and IAPActivity. The home screen first shows its
 * ad. IAPActivity opens its upgrade dialog once billing connects, and confirming it while unpaid
 * leaves the isuriv flag false. A purchase result passed to onActivityResult then sets isuriv.
 * Resuming the home screen hides the ad and lets the shake card open CustomizeActivity.
 */
package com.elroren.smartstatusbar.IAPurchase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.elroren.smartstatusbar.CustomizeActivity;
import com.elroren.smartstatusbar.MainActivity;
import com.elroren.smartstatusbar.R;
import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade screen; billing (the stand-in) answers unpaid; a completed purchase unlocks pro. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeJobTest {

    @Test
    public void job22_upgradeUnpaidThenCompletedPurchaseUnlocksPro() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper prefs = new PreferenceHelper(app);
        prefs.putBoolean(PreferenceHelper.prefsName, "DeviceAdmin", true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // The ad view is held here so the same instance can be checked after the home screen
        // resumes.
        View ad = home.get().findViewById(R.id.adView);
        assertEquals(View.VISIBLE, ad.getVisibility());

        IAPActivity iap = Robolectric.buildActivity(IAPActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // billing connects
        assertNotNull(iap.billingService);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming closes the dialog but saves nothing, so isuriv stays false until a purchase
        // result arrives.
        dialog.findViewById(R.id.bt_upgradePro).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs.getBoolean(PreferenceHelper.prefsName, "isuriv"));

        // The result carries the purchase as JSON under INAPP_PURCHASE_DATA and is delivered with
        // request code 1001 and RESULT_OK, which is what sets isuriv.
        Intent result = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"devacme.pro\"}");
        iap.onActivityResult(1001, Activity.RESULT_OK, result);
        assertTrue(prefs.getBoolean(PreferenceHelper.prefsName, "isuriv"));

        home.pause().resume(); // back on the home screen
        assertEquals(View.GONE, ad.getVisibility());
        // Clears starts queued earlier, including those from setup, so the next read is the shake
        // card's.
        shadowOf(app).clearNextStartedActivities();
        home.get().findViewById(R.id.card_view_shake).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CustomizeActivity.class.getName(), started.getComponent().getClassName());
        // After the purchase, the shake card opens CustomizeActivity with the action extra set to
        // "Shake".
        assertEquals("Shake", started.getStringExtra("action"));
    }
}
