/*
 * Integrates gyroscope rates into an accumulated rotation quaternion and publishes it as the
 * inherited rotation matrix. Each event turns the rate and the time since the previous event into
 * a delta rotation and multiplies it in. The matrix is then written under syncLock. The first
 * event after construction or reset only records its timestamp.
 */
package com.kk.orientationprovider

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class GyroscopeOrientationProvider(sensorManager: SensorManager) :
    OrientationProvider(sensorManager) {
  private val deltaQuaternion: Quaternion = Quaternion()
  private val quaternionGyroscope: Quaternion = Quaternion()
  private val correctedQuaternion: Quaternion = Quaternion()
  private var timestamp: Long = 0L

  init {
    sensors.add(sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE))
  }

  override fun onSensorChanged(sensorEvent: SensorEvent) {
    if (sensorEvent.sensor.type != Sensor.TYPE_GYROSCOPE) return
    // Zero means there was no previous event, so there is no interval to integrate yet.
    if (timestamp != 0L) {
      var axisX: Float = sensorEvent.values[0]
      var axisY: Float = sensorEvent.values[1]
      var axisZ: Float = sensorEvent.values[2]
      val omegaMagnitude: Double = sqrt((axisX * axisX + axisY * axisY + axisZ * axisZ).toDouble())
      // The axis is made unit length only above 0.1 rad/s; slower rates keep the raw rate vector.
      if (omegaMagnitude > 0.1) {
        axisX /= omegaMagnitude.toFloat()
        axisY /= omegaMagnitude.toFloat()
        axisZ /= omegaMagnitude.toFloat()
      }
      // Timestamps are in nanoseconds, so 1e-9 gives seconds, and the result is half the rotation
      // angle; for example, 2 rad/s over 10 ms gives 0.01.
      val thetaOverTwo: Double = omegaMagnitude * ((sensorEvent.timestamp - timestamp) * 1.0e-9f / 2.0)
      val sinThetaOverTwo: Double = sin(thetaOverTwo)
      val cosThetaOverTwo: Double = cos(thetaOverTwo)
      deltaQuaternion.points[0] = (sinThetaOverTwo * axisX).toFloat()
      deltaQuaternion.points[1] = (sinThetaOverTwo * axisY).toFloat()
      deltaQuaternion.points[2] = (sinThetaOverTwo * axisZ).toFloat()
      deltaQuaternion.points[3] = cosThetaOverTwo.toFloat() * -1

      // Left-multiplies the delta into the accumulated rotation in place, which multiplyByQuat
      // supports when input and output are the same object.
      deltaQuaternion.multiplyByQuat(quaternionGyroscope, quaternionGyroscope)

      // Inverts the w value of the accumulated rotation before building the rotation matrix.
      correctedQuaternion.set(quaternionGyroscope)
      correctedQuaternion.points[3] *= -1f
      synchronized(syncLock) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, correctedQuaternion.points)
      }
    }
    // Stored after every gyroscope event so that the next interval is measured from this one.
    timestamp = sensorEvent.timestamp
  }

  override fun reset() {
    super.reset()
    deltaQuaternion.reset()
    quaternionGyroscope.reset()
    timestamp = 0L
    correctedQuaternion.reset()
  }

  companion object {
    private var hasRequiredSensor: Boolean? = null

    /**
     * The answer is cached in the companion, so only the first call queries a SensorManager and
     * later calls reuse it whatever context is passed.
     */
    fun hasRequiredSensor(context: Context): Boolean {
      if (hasRequiredSensor != null) {
        return hasRequiredSensor!!
      }
      val sensorMgr: SensorManager? = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
      hasRequiredSensor =
          sensorMgr != null && sensorMgr.getSensorList(Sensor.TYPE_ALL).any {
            sensor -> sensor.type == Sensor.TYPE_GYROSCOPE
          }
      return hasRequiredSensor!!
    }
  }
}
