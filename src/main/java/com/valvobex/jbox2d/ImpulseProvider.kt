/*
 * Each provider keeps at most one listener, which can be replaced or cleared with null at any
 * time. The accelerometer provider delivers readings only between start and stop.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Hands tilt impulses (x, y in screen axes) to a listener between start() and stop(). */
interface ImpulseProvider {
    fun setImpulseListener(listener: ((x: Float, y: Float) -> Unit)?)
    fun start()
    fun stop()
}

/**
 * The accelerometer as impulses: its reading points away from gravity, so x is negated to follow
 * screen axes (y grows downward), and both are divided by 1 g. An upright phone gives about (0, 1).
 */
class AccelerometerImpulseProvider(context: Context) : ImpulseProvider, SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var listener: ((Float, Float) -> Unit)? = null

    override fun setImpulseListener(listener: ((x: Float, y: Float) -> Unit)?) {
        this.listener = listener
    }

    override fun start() {
        // Without an accelerometer, start does nothing and no impulses ever arrive.
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        // Readings arrive at the UI rate until stop.
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    override fun stop() {
        // Removes this listener from every sensor it was registered with.
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        // Example: a raw reading of (4.9, 8.5) becomes about (-0.5, 0.87). With no listener set,
        // the reading is dropped.
        listener?.invoke(-event.values[0] / SensorManager.GRAVITY_EARTH, event.values[1] / SensorManager.GRAVITY_EARTH)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
