/*
 * Loads the crop-mask shapes once, when the view model is created, and publishes them as a list of
 * Paths through cropPathEvent. Parsing the raw SVG resources runs on the IO dispatcher. The result
 * is then assigned inside viewModelScope, back on the main thread.
 */
package com.valvobex.wallpaper.ui.diy.crop

import android.app.Application
import android.content.res.Resources
import android.graphics.Path
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.WallpaperApplication
import com.xinmei365.svg.SVGParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CropViewModel(application: Application) : AndroidViewModel(application) {
	companion object

	/**
	 * The emitted list has one Path per entry, in this order.
	 */
	private val svgResList = listOf(
		R.raw.ic_crop_shape_circle,
		R.raw.ic_crop_shape_star,
		R.raw.ic_crop_shape_heart,
		R.raw.ic_crop_shape_pentagon,
		R.raw.ic_crop_shape_flower,
		R.raw.ic_crop_shape_water
	)

	private val _cropPathEvent = MutableLiveData<List<Path>>()
	val cropPathEvent: LiveData<List<Path>> = _cropPathEvent

	init {
		viewModelScope.launch {
			_cropPathEvent.value = getCropShapePaths(getApplication<WallpaperApplication>().resources)
		}
	}

	private suspend fun getCropShapePaths(res: Resources): List<Path> {
		return withContext(Dispatchers.IO) {
			try {
				val paths = ArrayList<Path>()
				svgResList.forEach { resId ->
					val path = SVGParser.getPathFromInputStream(res.openRawResource(resId))
					paths.add(path)
				}

				paths
			} catch (e: Exception) {
				e.printStackTrace()
				listOf()
			}
		}
	}
}
