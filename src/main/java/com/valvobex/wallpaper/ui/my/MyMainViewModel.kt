/*
 * Passes one-shot navigation requests from the child pages to the screen that observes them. Each
 * public function wraps its value in an Event and sets it on its own MutableLiveData, and
 * observers see the read-only LiveData. Because these functions assign value directly, callers
 * must be on the main thread. A repeated identical value still produces a new Event object.
 */
package com.valvobex.wallpaper.ui.my

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvobex.wallpaper.Event
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

class MyMainViewModel(
  application: Application
) : AndroidViewModel(application) {

  /**
   * Each event uses a private mutable field and a public read-only getter, so only this class can
   * emit events.
   */
  private val _openWallpaperDetailsEvent = MutableLiveData<Event<OpenDetailsData>>()
  val openWallpaperDetailsEvent: LiveData<Event<OpenDetailsData>>
    get() = _openWallpaperDetailsEvent

  private val _openWallpaperFeedEvent = MutableLiveData<Event<Int>>()
  val openWallpaperFeedEvent: LiveData<Event<Int>>
    get() = _openWallpaperFeedEvent

  private val _openDiyActionEvent = MutableLiveData<Event<Int>>()
  val openDiyActionEvent: LiveData<Event<Int>>
    get() = _openDiyActionEvent

  private val _openDiyDetailsEvent = MutableLiveData<Event<DiyWallpaper>>()
  val openDiyDetailsEvent: LiveData<Event<DiyWallpaper>>
    get() = _openDiyDetailsEvent

  fun openDetails(data: OpenDetailsData) {
    _openWallpaperDetailsEvent.value = Event(data)
  }

  fun openDiyWallpaperDetails(diyWallpaper: DiyWallpaper) {
    _openDiyDetailsEvent.value = Event(diyWallpaper)
  }

  fun toDiyAction(state: Int) {
    _openDiyActionEvent.value = Event(state)
  }

  fun toWallpaperFeed(useType: Int) {
    _openWallpaperFeedEvent.value = Event(useType)
  }
}
