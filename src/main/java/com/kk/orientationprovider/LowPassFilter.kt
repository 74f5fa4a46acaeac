/*
 * Smooths successive sensor vectors with an exponential moving average whose weight adapts to the
 * measured average interval between calls.
 */
package com.kk.orientationprovider

class LowPassFilter(private val threshold: Float, private val size: Int) {
  var factor: Float = 0.9F
  var currentTime: Float = System.nanoTime().toFloat()
  var count: Int = 0
  private var startedTime: Float = 0F
  private val tempArray: FloatArray = FloatArray(size) { 0F }
  private val filteredArray: FloatArray = FloatArray(size) { 0F }
  fun filter(input: FloatArray): FloatArray {
    if (startedTime == 0F) {
      startedTime = System.nanoTime().toFloat()
    }
    this.currentTime = System.nanoTime().toFloat()
    System.arraycopy(input, 0, tempArray, 0, input.size)
    // This is the average number of seconds per earlier call. On the first call count is 0, which
    // gives infinity and a factor of 0. With a threshold of 0.2 and 0.02 s intervals, the factor
    // is 0.2/0.22, about 0.91.
    val diffTime: Float = 1F / (count / ((this.currentTime - this.startedTime) * 1.0e-9F))
    this.count++
    this.factor = this.threshold / (this.threshold + diffTime)
    // The first five calls leave the output at zero while the interval estimate settles.
    if (this.count > 5) {
      for (i in 0 until size) {
        filteredArray[i] =
            this.factor * filteredArray[i] + (1 - this.factor) * this.tempArray[i]
      }
    }
    val temp = FloatArray(3)
    System.arraycopy(filteredArray, 0, temp, 0, filteredArray.size)
    return temp
  }

  fun reset() {
    this.startedTime = 0F
    this.currentTime = 0F
    this.count = 0
    this.factor = 0F
  }

  companion object
}
