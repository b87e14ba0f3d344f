package com.tencent.bugly.sdk.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer and reports a shake when the acceleration exceeds the threshold.
 * It listens from construction on; stop() pauses and start() resumes.
 */
public class ShakeListener implements SensorEventListener {

    // Shake threshold in multiples of gravity; a device at rest reads about 1.
    private static final float SHAKE_THRESHOLD = 2.5F;
    // Shakes closer together than this count as one.
    private static final long SHAKE_INTERVAL = 1000;
    /**
     * May be null; start() and stop() then do nothing.
     */
    private SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    /**
     * Starting at 0 lets the first shake always pass the interval check.
     */
    private long lastShakeTime = 0;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Listening starts at once. The sensor keeps a reference to this listener until stop() is
        // called.
        start();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    /**
     * A device without an accelerometer registers nothing and never reports a shake.
     */
    public void start() {
        if (sensorManager == null)
            return;
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null)
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        if (sensorManager != null)
            sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // An event with a null sensor is still treated as an accelerometer reading.
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;
        // Dividing by gravity gives the force in g. At rest (0, 0, 9.81) gives 1.0, and the 2.5
        // threshold means about 24.5 m/s².
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        double force = Math.sqrt(x * x + y * y + z * z);
        if (force < SHAKE_THRESHOLD)
            return;
        long now = System.currentTimeMillis();
        if (now - lastShakeTime < SHAKE_INTERVAL)
            return;
        // The time is recorded even with no listener set, so an unheard shake still starts the
        // one-second quiet period.
        lastShakeTime = now;
        if (onShakeListener != null)
            onShakeListener.onShake();
    }

    /**
     * Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
