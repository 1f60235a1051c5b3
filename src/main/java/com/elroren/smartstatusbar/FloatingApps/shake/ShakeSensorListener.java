/*
 * Detects shakes from raw accelerometer readings and counts spikes that fall close together,
 * passing the count to the callback.
 */
package com.elroren.smartstatusbar.FloatingApps.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeSensorListener implements SensorEventListener {
	private long lastShakeTime;
	private int shakeCount;
	private ShakeCallback callback;

	public void setCallback(ShakeCallback callback)
	{
		this.callback = callback;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		if (callback == null) return;

		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
		{
			float x = event.values[0], y = event.values[1], z = event.values[2];

			float gX = x / SensorManager.GRAVITY_EARTH;
			float gY = y / SensorManager.GRAVITY_EARTH;
			float gZ = z / SensorManager.GRAVITY_EARTH;

			// gForce will be close to 1 when there is no movement.
			float g = (float) Math.sqrt((gX * gX) + (gY * gY) + (gZ * gZ));
			// A spike must exceed 2.4 g combined across the three axes, about 23.5 m/s².
			if (g > 2.4f) {
				long now = System.currentTimeMillis();
				// Spikes within 150 ms of the last accepted one are ignored, and a gap over 500 ms
				// starts a new count, so spikes at 0, 300 and 900 ms give counts 1, 2 and 1.
				if (lastShakeTime + 150 > now)
				{
					return;
				}
				if (lastShakeTime + 500 < now)
				{
					shakeCount = 0;
				}
				lastShakeTime = now;
				shakeCount++;

				callback.onShake(shakeCount);
			}
		}
	}
}
