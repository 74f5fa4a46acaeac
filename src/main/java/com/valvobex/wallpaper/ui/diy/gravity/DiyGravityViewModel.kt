/*
 * Holds a single gravity DIY wallpaper that the screen edits while the user picks a background and
 * adds, removes or tunes elements. Element changes replace the wallpaper's element list with a new
 * list and keep the elementsEmpty LiveData in step. Each element's density is shown on a slider as
 * 100 minus density, and the two progress methods convert between the two scales. Outside code
 * gets clone() results instead of the field itself. The wallpaper is cleared when the ViewModel is
 * destroyed.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.GravityElement
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.make.layer.BitmapLayer
import com.valvobex.wallpaper.ui.diy.make.layer.MakeLayer

class DiyGravityViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val DEFAULT_DENSITY = 10.0f
    }

    /**
     * A single instance edited in place by every method below, for the whole life of the
     * ViewModel.
     */
    private val diyWallpaper = DiyGravityWallpaper(3)

    /**
     * Starts true because the wallpaper has no elements yet.
     */
    private val _elementsEmpty: MutableLiveData<Boolean> = MutableLiveData(true)
    val elementsEmpty: LiveData<Boolean> = _elementsEmpty

    fun getDiyWallpaper(): DiyWallpaper = diyWallpaper.clone()

    fun setBackgroundInfo(bgUri: Uri?) {
        // The color is fixed to black whether or not a URI is given; a null URI stores an empty
        // image URL.
        diyWallpaper.bgColor = "#000000"
        diyWallpaper.imgUrl = bgUri?.toString() ?: ""
    }

    fun addElement(uri: Uri, density: Float) {
        val element = GravityElement()
        element.url = uri.toString()
        element.density = density
        element.shape = 0
        // Copies the list and reassigns it, so a list read earlier from the wallpaper is not
        // changed.
        val arrayList = ArrayList(diyWallpaper.elements)
        arrayList.add(element)
        diyWallpaper.elements = arrayList
        // setValue updates observers at once and must run on the main thread.
        _elementsEmpty.value = false
    }

    /**
     * Removes every element whose URL equals the URI, not just the first. A null URI returns early
     * and leaves elementsEmpty unchanged.
     */
    fun deleteElement(uri: Uri?) {
        val elements = diyWallpaper.elements
        if (uri == null) {
            return
        }
        val key = uri.toString() ?: return
        val arrayList = ArrayList(elements)
        val iterator = arrayList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.url == key) {
                iterator.remove()
            }
        }
        diyWallpaper.elements = arrayList
        // postValue updates observers later, on the main thread, unlike addElement's immediate
        // setValue.
        _elementsEmpty.postValue(arrayList.isEmpty())
    }

    fun getGravityElementCount(): Int = diyWallpaper.elements.size

    /**
     * Slider progress is the inverse of density: progress = 100 - density, truncated. Density 10.5
     * gives 89. A missing or non-bitmap layer gives 0, and a bitmap layer with no matching element
     * gives 90 from DEFAULT_DENSITY.
     */
    fun getProgressForElement(activeLayer: MakeLayer?): Int {
        var bmLayer = if (activeLayer == null) return 0 else if (activeLayer is BitmapLayer) activeLayer else return 0
        val key = bmLayer.uri?.toString() ?: return 0
        var density = DEFAULT_DENSITY
        for (element in diyWallpaper.elements) {
            if (element.url == key) {
                density = element.density
                // If several elements share a URL, only the first one's density is read, while
                // updateElementDensity writes to all of them.
                break
            }
        }
        return (100 - density).toInt()
    }

    /**
     * Inverse of getProgressForElement: progress 30 stores density 70 on every element with the
     * layer's URL. A layer without a URI matches only elements whose URL is "".
     */
    fun updateElementDensity(activeLayer: MakeLayer, progress: Int) {
        val bmLayer = if (activeLayer is BitmapLayer) activeLayer else return
        val key = bmLayer.uri?.toString() ?: ""
        val density = (100 - progress).toFloat()
        for (element in diyWallpaper.elements) {
            if (element.url == key) {
                element.density = density
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the working wallpaper when the ViewModel is destroyed.
        diyWallpaper.clear()
    }

    /**
     * Built once per ViewModel and always carries the gravity DIY event type under "type".
     */
    val reportExtra = Bundle().apply {
        putString("type", DiyType.toEventType(DiyType.GRAVITY))
    }
}
