package com.valvobex.jbox2d

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/** Reports the device tilt from the accelerometer as an (x, y) impulse in screen axes. */
class ImpulseProvider(context: Context) : SensorEventListener {
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var listener: ((Float, Float) -> Unit)? = null

    fun setImpulseListener(l: ((Float, Float) -> Unit)?) {
        listener = l
    }

    fun start() {
        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() = sensorManager.unregisterListener(this)

    // Screen y grows downwards, the sensor's upwards; x points the other way to gravity.
    override fun onSensorChanged(event: SensorEvent) {
        listener?.invoke(-event.values[0], event.values[1])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
