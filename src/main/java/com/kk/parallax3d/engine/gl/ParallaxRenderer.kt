/*
 * Draws a layered parallax image with OpenGL ES 2.0 by rendering one quad per layer, in list
 * order, blended over the earlier ones. Bitmaps arrive through addBitmapLayer and
 * addBitmapLayerMask into locked SparseArrays; once onImage or needUpdate sets the flag, the next
 * onDrawFrame deletes old textures, uploads the pending bitmaps and empties the bitmap arrays.
 * Each frame first pulls a rotation through the RotationAsker, which writes it into the rotation
 * field, then translates non-static layers by it and passes masked layers a per-pixel texture
 * shift. onSurfaceChanged builds the view-projection matrix every draw uses.
 */
package com.kk.parallax3d.engine.gl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.util.SparseArray
import android.util.SparseIntArray

import com.kk.orientationprovider.RotationAsker
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.model.Power
import com.kk.parallax3d.model.Resolution
import com.valvobex.gl.util.buildProgram
import com.valvobex.gl.util.loadTexture

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class ParallaxRenderer(context: Context, private val rotationAsker: RotationAsker) :
    GLSurfaceView.Renderer {
    private var program = 0
    private var positionAttrib = 0
    private var inputTextureCoordinateAttrib = 0
    private var locationMatrixUniform = 0
    private var inputImageTextureUniform = 0
    private var maskTextureUniform = 0
    private var gyroUniform = 0
    /**
     * Set by onImage and needUpdate, read and cleared in onDrawFrame; when true the next frame
     * rebuilds all textures.
     */
    private var needUpdate: Boolean = false

    /**
     * Only onSurfaceCreated applies these to the clear color, so a value set by onImage takes
     * effect when the surface is next created.
     */
    private var backgroundColorValues = floatArrayOf(0f, 0f, 0f)

    private val vertexCoordinateBuffer = ByteBuffer.allocateDirect(VERTEX_COORDINATE.size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(VERTEX_COORDINATE)

    private val textureCoordinateBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDINATE.size * Float.SIZE_BYTES)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(TEXTURE_COORDINATE)


    /**
     * Drawn in this order, so later layers end up on top.
     */
    private var imageLayers: List<Layer> = ArrayList()
    private val bitmapLayers = SparseArray<Bitmap>()
    private val bitmapLayerMasks = SparseArray<Bitmap>()
    /**
     * Layer index to GL texture name; a missing key reads back as 0, which the draw loop treats as
     * no texture and skips that layer.
     */
    private val bitmapLayerTextures = SparseIntArray()
    private val bitmapLayerMaskTextures = SparseIntArray()

    private val viewResolution = Resolution(0, 0)
    private val viewRatio = PointF(0f, 0f)
    private val translationRatio = PointF(0f, 0f)
    private val modelMatrix: FloatArray = FloatArray(16)
    private val viewMatrix: FloatArray = FloatArray(16)
    private val projectionMatrix: FloatArray = FloatArray(16)
    private val viewProjectionMatrix: FloatArray = FloatArray(16)
    private val mvpMatrix: FloatArray = FloatArray(16)
    private var rotation: FloatArray = floatArrayOf(0f, 0f)

    override fun onDrawFrame(gl10: GL10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        // Invoked synchronously, so rotation holds this frame's value before any layer is
        // positioned.
        rotationAsker.needRotation?.invoke()

        // Texture work is done here because GL calls must run on the thread that owns the context.
        if (needUpdate) {
            deleteTextures()
            loadTextures()
            needUpdate = false
        }

        imageLayers.forEach { layer ->
            synchronized(bitmapLayerTextures) {
                val texture = bitmapLayerTextures.get(layer.index)
                if (texture != 0) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
                    GLES20.glUniform1i(inputImageTextureUniform, 0)
                    synchronized(bitmapLayerMaskTextures) {
                        val maskTexture = bitmapLayerMaskTextures.get(layer.index)
                        val mask = layer.mask
                        // A layer with no mask description, or whose mask bitmap was not uploaded,
                        // gets a zero gyro, so the shader samples without displacement.
                        if (maskTexture != 0 && mask != null) {
                            GLES20.glActiveTexture(GLES20.GL_TEXTURE1)
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, maskTexture)
                            GLES20.glUniform1i(maskTextureUniform, 1)
                            // Same scale as applyTranslateMatrix, with mask.power in place of
                            // layer.power and y left positive.
                            val rotationValues = floatArrayOf(
                                rotation[0] * (1f - translationRatio.x) * mask.power.x * 0.5f,
                                rotation[1] * (1f - translationRatio.y) * mask.power.y * 0.5f
                            )
                            GLES20.glUniform2fv(gyroUniform, 1, FloatBuffer.wrap(rotationValues))
                        } else {
                            GLES20.glUniform2f(gyroUniform, 0f, 0f)
                        }
                    }

                    // The non-static branch returns the shared mvpMatrix, which the next layer
                    // overwrites, so it has to be uploaded right away as the next line does.
                    val locationMatrix =
                        if (layer.static) viewProjectionMatrix else applyTranslateMatrix(viewProjectionMatrix, rotation, layer.power)
                    GLES20.glUniformMatrix4fv(locationMatrixUniform, 1, false, locationMatrix, 0)
                    // Four vertices as a triangle strip cover the quad from -1 to 1 in x and y.
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                }
            }
        }
    }

    fun addBitmapLayer(i: Int, bitmap: Bitmap) {
        synchronized(bitmapLayers) {
            bitmapLayers.put(i, bitmap)
        }
    }

    fun addBitmapLayerMask(i: Int, bitmap: Bitmap) {
        synchronized(bitmapLayerMasks) {
            bitmapLayerMasks.put(i, bitmap)
        }
    }

    fun needUpdate() {
        needUpdate = true
    }

    /**
     * Runs for each new GL context, so the program, its locations and the vertex pointers are
     * rebuilt here.
     */
    override fun onSurfaceCreated(gl10: GL10, config: EGLConfig) {
        GLES20.glClearColor(
            backgroundColorValues[0],
            backgroundColorValues[1],
            backgroundColorValues[2],
            0.0f
        )
        GLES20.glEnable(GLES20.GL_BLEND)
        // This is the blend equation for premultiplied-alpha color, compositing each layer over
        // what earlier layers drew.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

        program = buildProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        GLES20.glUseProgram(program)

        positionAttrib = GLES20.glGetAttribLocation(program, "position")
        inputImageTextureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture")
        inputTextureCoordinateAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate")
        locationMatrixUniform = GLES20.glGetUniformLocation(program, "locationMatrix")
        maskTextureUniform = GLES20.glGetUniformLocation(program, "maskTexture")
        gyroUniform = GLES20.glGetUniformLocation(program, "gyro")

        // GL reads client arrays from the buffer's position, which the put in the initializer left
        // at the end, so it is rewound first.
        vertexCoordinateBuffer.position(0)
        GLES20.glVertexAttribPointer(
            positionAttrib,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            vertexCoordinateBuffer
        )
        GLES20.glEnableVertexAttribArray(positionAttrib)

        textureCoordinateBuffer.position(0)
        GLES20.glVertexAttribPointer(
            inputTextureCoordinateAttrib,
            2,
            GLES20.GL_FLOAT,
            false,
            0,
            textureCoordinateBuffer
        )
        GLES20.glEnableVertexAttribArray(inputTextureCoordinateAttrib)
    }

    override fun onSurfaceChanged(gl10: GL10, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)

        viewResolution.set(width, height)
        // Fraction of the quad's half-width visible at z = 0: the near-plane half-width of
        // translationRatio / 6 at distance 1 grows to translationRatio at the quad's distance 6.
        // With width 1080 and max 1920, x = 1080 / 2457.6 ≈ 0.44, leaving 1 − 0.44 = 0.56 of each
        // half off screen as room for layers to move.
        translationRatio.set(
            viewResolution.width / (1.28f * viewResolution.max),
            viewResolution.height / (1.28f * viewResolution.max)
        )
        viewRatio.set(
            viewResolution.width / (viewResolution.max * 6f * 1.28f),
            viewResolution.height / (viewResolution.max * 6f * 1.28f)
        )
        // With the eye at z = 6, near 1 and far 6 place the quad at z = 0 exactly on the far
        // plane.
        Matrix.frustumM(
            projectionMatrix, 0,
            -viewRatio.x, viewRatio.x,
            -viewRatio.y, viewRatio.y,
            1f, 6f
        )
        Matrix.setLookAtM(viewMatrix, 0,
            0.0f, 0.0f, 6.0f,
            0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f
        )
        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrix, 0, viewMatrix, 0)
    }

    /**
     * Offset is rotation × hidden margin (1 − translationRatio) × power × 0.5, with y negated; for
     * rotation 1, power 1 and ratio 0.44 it moves 0.28 units. Writes into the shared modelMatrix
     * and mvpMatrix and returns mvpMatrix itself.
     */
    private fun applyTranslateMatrix(matrix: FloatArray, rotationValues: FloatArray, power: Power): FloatArray {
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.translateM(
            modelMatrix, 0,
            rotationValues[0] * (1f - translationRatio.x) * power.x * 0.5f,
            -rotationValues[1] * (1f - translationRatio.y) * power.y * 0.5f,
            0f
        )
        Matrix.multiplyMM(mvpMatrix, 0, matrix, 0, modelMatrix, 0)
        return mvpMatrix
    }

    fun onImage(parallaxImage: ParallaxImage) {
        // Drops pending bitmaps of the previous image; textures already uploaded are deleted by
        // the next frame's update.
        clearBitmaps()
        needUpdate = true
        // Any exception from parsing, such as an unknown color string, falls back to black.
        val backgroundColor = try {
            Color.parseColor(parallaxImage.backgroundColor)
        } catch (e: Exception) {
            Color.BLACK
        }
        backgroundColorValues = floatArrayOf(
            Color.red(backgroundColor) / 255f,
            Color.green(backgroundColor) / 255f,
            Color.blue(backgroundColor) / 255f
        )
        imageLayers = parallaxImage.layers
    }

    fun pause() {
        // Zeroes the offset until the next frame asks for a new rotation.
        rotation = floatArrayOf(0f, 0f)
    }

    private fun clearBitmaps() {
        synchronized(bitmapLayers) {
            bitmapLayers.clear()
        }
        synchronized(bitmapLayerMasks) {
            bitmapLayerMasks.clear()
        }
    }

    private fun deleteTextures() {
        synchronized(bitmapLayerTextures) {
            // Each stored name is deleted, then the map is emptied so get returns 0 for every
            // layer until textures are reloaded.
            for (i in 0 until bitmapLayerTextures.size()) {
                GLES20.glDeleteTextures(1, intArrayOf(bitmapLayerTextures.valueAt(i)), 0)
            }
            bitmapLayerTextures.clear()
        }
        synchronized(bitmapLayerMaskTextures) {
            for (i in 0 until bitmapLayerMaskTextures.size()) {
                GLES20.glDeleteTextures(1, intArrayOf(bitmapLayerMaskTextures.valueAt(i)), 0)
            }
            bitmapLayerMaskTextures.clear()
        }
    }

    /**
     * Calls GL functions, so the renderer's context must be current on the calling thread.
     */
    fun destroy() {
        clearBitmaps()
        GLES20.glDeleteProgram(program)
        deleteTextures()
    }

    private fun loadTextures() {
        // Texture map is locked before the bitmap array, and masks use the same order; the draw
        // loop takes only the texture locks.
        synchronized(bitmapLayerTextures) {
            synchronized(bitmapLayers) {
                for (i in 0 until bitmapLayers.size()) {
                    val key = bitmapLayers.keyAt(i)
                    val bitmap = bitmapLayers.valueAt(i)
                    // Recycled bitmaps have no pixels to upload, so their layers get no texture
                    // and are not drawn.
                    if (bitmap.isRecycled.not()) {
                        bitmapLayerTextures.put(key, loadTexture(bitmap))
                    }
                }
            }
        }
        synchronized(bitmapLayerMaskTextures) {
            synchronized(bitmapLayerMasks) {
                for (i in 0 until bitmapLayerMasks.size()) {
                    val key = bitmapLayerMasks.keyAt(i)
                    val bitmap = bitmapLayerMasks.valueAt(i)
                    if (bitmap.isRecycled.not()) {
                        bitmapLayerMaskTextures.put(key, loadTexture(bitmap))
                    }
                }
            }
        }
        // Each bitmap is uploaded once; emptying the arrays means a later update uploads only
        // bitmaps added since.
        clearBitmaps()
    }

    init {
        // Orientation is read once at construction; the engine's needRotation uses it to choose
        // the angle order.
        rotationAsker.orientation = context.resources.configuration.orientation
        // Invoked from needRotation inside onDrawFrame, so rotation is replaced on the GL thread.
        rotationAsker.onRotation = {
            rotation = it
        }
    }

    companion object {
        /**
         * Quad corners in strip order: bottom-left, bottom-right, top-left, top-right.
         */
        private val VERTEX_COORDINATE = floatArrayOf(
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
        )
        /**
         * v is 1 on the bottom vertices and 0 on the top ones, so texture row 0 lands at y = 1.
         */
        private val TEXTURE_COORDINATE = floatArrayOf(
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
        )
        private const val VERTEX_SHADER =
            "attribute vec4 position;uniform mat4 locationMatrix;attribute vec2 inputTextureCoordinate;varying vec2 textureCoordinate;void main() {    gl_Position = locationMatrix * position;    textureCoordinate = inputTextureCoordinate;}"

        // Shifts each texel by the gyro offset scaled by the mask's green channel
        private const val FRAGMENT_SHADER =
            "precision mediump float;uniform sampler2D inputImageTexture;varying vec2 textureCoordinate;uniform sampler2D maskTexture;uniform vec2 gyro;void main() {    vec4 mapColor = texture2D(maskTexture, textureCoordinate);    vec2 displacement = vec2(gyro * mapColor.g);    gl_FragColor = texture2D(inputImageTexture, textureCoordinate + displacement);    if(gl_FragColor.a == 0.0) {        discard;    }}"
    }
}
