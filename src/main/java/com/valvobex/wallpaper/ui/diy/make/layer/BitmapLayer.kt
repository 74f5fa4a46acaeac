/*
 * Declares a settable uri and bitmap pair for image-backed layers.
 */
package com.valvobex.wallpaper.ui.diy.make.layer

import android.graphics.Bitmap
import android.net.Uri

interface BitmapLayer {

    var uri: Uri?

    var bitmap: Bitmap
}
