/*
 * Builds GLES 2.0 programs from shader source and uploads a Bitmap as a 2D texture, returning GL
 * object names where 0 means failure. buildProgram compiles both shaders through compileShader and
 * then links them. Every call needs a current GL context on the calling thread.
 */
package com.valvobex.gl.util

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils

fun buildProgram(vertexShaderCode: String, fragmentShaderCode: String): Int {
    val vertexShader = compileShader(vertexShaderCode, GLES20.GL_VERTEX_SHADER)
    val fragmentShader = compileShader(fragmentShaderCode, GLES20.GL_FRAGMENT_SHADER)
    var program = 0
    if (vertexShader != 0 && fragmentShader != 0) {
        program = GLES20.glCreateProgram()
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader)
            GLES20.glAttachShader(program, fragmentShader)
            GLES20.glLinkProgram(program)
            val linkStatus = intArrayOf(0)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
            // On link failure 0 is returned. On success the attached shaders are flagged for
            // deletion, which GL defers until they are detached from the program.
            if (linkStatus[0] <= 0) {
                program = 0
            } else {
                GLES20.glDeleteShader(vertexShader)
                GLES20.glDeleteShader(fragmentShader)
            }
        }
    }
    return program
}

fun compileShader(shaderCode: String, type: Int): Int {
    val shader = GLES20.glCreateShader(type)
    return if (shader != 0) {
        GLES20.glShaderSource(shader, shaderCode)
        GLES20.glCompileShader(shader)
        val compileStatus = intArrayOf(0)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
        // A failed compile returns 0, and buildProgram then skips creating a program.
        if (compileStatus[0] == 0) {
            0
        } else shader
    } else shader
}

fun loadTexture(bitmap: Bitmap): Int {
    val textureId = IntArray(1)
    GLES20.glGenTextures(textureId.size, textureId, 0)
    if (textureId[0] == 0) {
        return 0
    }
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0])
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_MAG_FILTER,
        GLES20.GL_LINEAR.toFloat()
    )
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_MIN_FILTER,
        GLES20.GL_LINEAR.toFloat()
    )
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_WRAP_S,
        GLES20.GL_CLAMP_TO_EDGE.toFloat()
    )
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_WRAP_T,
        GLES20.GL_CLAMP_TO_EDGE.toFloat()
    )
    // Uploads level 0 only, which works with the non-mipmap linear filters set above.
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
    // The bitmap is recycled here, so callers must not use it afterwards.
    bitmap.recycle()
    return textureId[0]
}
