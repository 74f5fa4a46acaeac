/*
 * Exposes the repository's coin balance as LiveData; the stream is fetched once at construction,
 * and every reader gets that same object.
 */
package com.valvobex.wallpaper.ui.unlock

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.valvobex.wallpaper.data.source.WallpapersRepository

class UnLockedViewModel(
    application: Application,
    private val wallpapersRepository: WallpapersRepository
) : AndroidViewModel(application) {

    val coinBalance: LiveData<Int> = wallpapersRepository.observerCoinsBalance()

}
