/*
 * Checks Quaternion.multiplyByQuat on two quarter turns about z, first into a separate output and
 * then with the output being the argument itself, and checks that reset gives the identity (0, 0,
 * 0, 1).
 */
package com.kk.orientationprovider

import org.junit.Assert.assertArrayEquals
import org.junit.Test
import kotlin.math.cos
import kotlin.math.sin

class QuaternionTest {

    /**
     * Index 2 gets sin(angle/2) and index 3 gets cos(angle/2). For π/2 both are about 0.7071.
     */
    private fun aboutZ(angle: Double) = Quaternion().apply {
        points[2] = sin(angle / 2).toFloat()
        points[3] = cos(angle / 2).toFloat()
    }

    @Test
    fun productComposesRotations_evenWhenOutputIsTheInput() {
        val quarter = aboutZ(Math.PI / 2)
        val separate = Quaternion()
        quarter.multiplyByQuat(aboutZ(Math.PI / 2), separate)
        // two quarter turns about z make a half turn: (0, 0, 1, 0)
        assertArrayEquals(floatArrayOf(0f, 0f, 1f, 0f), separate.points, 1e-6f)

        // the gyroscope provider accumulates in place: output is the input
        val accumulated = aboutZ(Math.PI / 2)
        // With the argument also as output, multiplyByQuat must not read a component it has
        // already overwritten, so the result has to match the separate product.
        quarter.multiplyByQuat(accumulated, accumulated)
        assertArrayEquals(separate.points, accumulated.points, 1e-6f)

        accumulated.reset()
        assertArrayEquals(floatArrayOf(0f, 0f, 0f, 1f), accumulated.points, 0f)
    }
}
