/*
 * Base for sensor-driven orientation sources. Subclasses fill sensors and update rotationMatrix
 * from events. Here start and stop register and unregister this listener for each sensor, and
 * getEulerAngles reads the matrix under syncLock.
 */
package com.kk.orientationprovider

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.opengl.Matrix

abstract class OrientationProvider(protected var sensorManager: SensorManager) : SensorEventListener {
  var started: Boolean = false
  val sensors: MutableList<Sensor> = ArrayList<Sensor>()
  val syncLock: Any = Any()
  /**
   * A 4x4 column-major matrix that stays identity until a subclass writes it.
   */
  val rotationMatrix: FloatArray = FloatArray(16)

  open fun reset() {
    // Here for overriding purposes.
  }

  fun resetRotationMatrix() {
    Matrix.setIdentityM(rotationMatrix, 0)
  }

  init {
    resetRotationMatrix()
  }

  fun getEulerAngles(eulerAngles: FloatArray) {
    synchronized(syncLock) {
      // Before start, eulerAngles is left unchanged.
      if (!started) return
      SensorManager.getOrientation(rotationMatrix, eulerAngles)
      eulerAngles[0] = flat(eulerAngles[0])
      eulerAngles[1] = flat(eulerAngles[1])
      eulerAngles[2] = flat(eulerAngles[2])
    }
  }

  /**
   * Clamps to [-1, 1] and maps NaN to 0; for example, 1.3 becomes 1. NaN fails both comparisons,
   * so it reaches the third branch.
   */
  fun flat(f: Float): Float =
      when {
        f < -1F -> -1F
        f > 1F -> 1F
        f.isNaN() -> 0F
        else -> f
      }

  override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    // Unused
  }

  fun start() {
    for (sensor in sensors) {
      sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }
    started = true
  }

  fun stop() {
    for (sensor in sensors) {
      sensorManager.unregisterListener(this, sensor)
    }
    started = false
  }
}
