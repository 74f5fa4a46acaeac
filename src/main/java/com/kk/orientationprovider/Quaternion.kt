/*
 * A mutable quaternion stored as x, y, z, w in points, with w at index 3 and identity as the
 * initial value. multiplyByQuat writes the product of this and input into output. When input is
 * also the output, it copies input first so components are not overwritten mid-calculation.
 */
package com.kk.orientationprovider

class Quaternion {
  val points: FloatArray = floatArrayOf(0f, 0f, 0f, 1f)
  /**
   * A scratch copy of input, used only by the aliased branch of multiplyByQuat.
   */
  private val tmpVector: FloatArray = floatArrayOf(0f, 0f, 0f, 0f)

  fun multiplyByQuat(input: Quaternion, output: Quaternion) {
    if (input != output) {
      // The scalar part is w1*w2 minus the dot product of the vector parts.
      output.points[3] =
          points[3] * input.points[3] -
              points[0] * input.points[0] -
              points[1] * input.points[1] -
              points[2] * input.points[2]
      // The vector parts are w1*v2 + w2*v1 + v1 x v2; for example, identity times any quaternion
      // returns that quaternion unchanged.
      output.points[0] =
          points[3] * input.points[0] +
              points[0] * input.points[3] +
              points[1] * input.points[2] -
              points[2] * input.points[1]
      output.points[1] =
          points[3] * input.points[1] +
              points[1] * input.points[3] +
              points[2] * input.points[0] -
              points[0] * input.points[2]
      output.points[2] =
          points[3] * input.points[2] +
              points[2] * input.points[3] +
              points[0] * input.points[1] -
              points[1] * input.points[0]
    } else {
      tmpVector[0] = input.points[0]
      tmpVector[1] = input.points[1]
      tmpVector[2] = input.points[2]
      tmpVector[3] = input.points[3]
      output.points[3] =
          points[3] * tmpVector[3] -
              points[0] * tmpVector[0] -
              points[1] * tmpVector[1] -
              points[2] * tmpVector[2]
      output.points[0] =
          points[3] * tmpVector[0] +
              points[0] * tmpVector[3] +
              points[1] * tmpVector[2] -
              points[2] * tmpVector[1]
      output.points[1] =
          points[3] * tmpVector[1] +
              points[1] * tmpVector[3] +
              points[2] * tmpVector[0] -
              points[0] * tmpVector[2]
      output.points[2] =
          points[3] * tmpVector[2] +
              points[2] * tmpVector[3] +
              points[0] * tmpVector[1] -
              points[1] * tmpVector[0]
    }
  }

  /**
   * Restores identity (0, 0, 0, 1) and clears the scratch vector.
   */
  fun reset() {
    tmpVector.fill(0F)
    points.fill(0F)
    points[3] = 1F
  }

  /**
   * Copies component values, so later changes to the source do not affect this instance.
   */
  fun set(quaternion: Quaternion) {
    points[0] = quaternion.points[0]
    points[1] = quaternion.points[1]
    points[2] = quaternion.points[2]
    points[3] = quaternion.points[3]
  }

  override fun toString(): String {
    return points.contentToString()
  }
}
