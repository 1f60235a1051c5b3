/*
 * Tests the shake path in two steps. ShakeSensorListener turns accelerometer events into a running
 * shake count and reports it through its callback. ShakeHandler, backed by ShakeController, turns
 * a count into the function saved under the Shake preference. The first test feeds events built
 * with SensorEventBuilder and collects each reported count in a list. The second test saves a
 * function name and checks which activity the application starts.
 */
package com.elroren.smartstatusbar.FloatingApps.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;

import com.elroren.smartstatusbar.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShakeSensorListenerTest {

    // A shake needs more than 2.4 g; one within 150 ms of the last is ignored; the count restarts
    // after 500 ms. (The listener reads the real clock, so the test sleeps.)
    @Test
    public void shakesAreCountedWithinHalfASecond() throws InterruptedException {
        final List<Integer> counts = new ArrayList<>();
        ShakeSensorListener listener = new ShakeSensorListener();
        // Each count the listener reports is added here, so the list records every report in
        // order.
        listener.setCallback(count -> counts.add(count));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The weak reading puts 2.3 g on one axis and stays under the threshold. The strong
        // reading puts 1.8 g on two axes: neither axis alone reaches 2.4 g, so it counts only
        // because the axes are combined.
        float[] weak = {2.3f * SensorManager.GRAVITY_EARTH, 0, 0};
        float[] strong = {0, 1.8f * SensorManager.GRAVITY_EARTH, 1.8f * SensorManager.GRAVITY_EARTH};

        listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, weak).build());
        listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, strong).build());
        // 60 ms falls inside the 150 ms window, so the next strong event adds nothing.
        Thread.sleep(60);
        listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, strong).build());
        // The next event comes at least 260 ms after the first counted shake: past 150 ms and
        // within 500 ms, so the count becomes 2.
        Thread.sleep(200);
        listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, strong).build());
        // At least 600 ms since the last counted shake is more than 500 ms, so the next shake
        // starts again at 1.
        Thread.sleep(600);
        listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, strong).build());
        assertEquals(List.of(1, 2, 1), counts);
    }

    // Only the first shake of a series runs the function saved for Shake.
    @Test
    public void onlyTheFirstShakeRunsTheAction() {
        Application app = RuntimeEnvironment.getApplication();
        new PreferenceHelper(app).putString(PreferenceHelper.prefsName, PreferenceHelper.shakeAction, "Phone Setting");
        ShakeHandler handler = new ShakeHandler(new ShakeController(app));
        // A count of 2 is a later shake in a series, so no activity is queued.
        handler.onShake(2);
        assertNull(shadowOf(app).getNextStartedActivity());
        handler.onShake(1);
        // "Phone Setting" opens the system settings screen, which shows up in the application's
        // queued starts.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }
}
