package com.valvobex.wallpaper.ui.coins

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.valvobex.util.Log
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication

/**
 * The coin balance chip of a screen: the balance beside a coin; a tap opens what the screen gives.
 */
class CoinsViewLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setCoinLayoutClick(onClick: () -> Unit) {
        setOnClickListener { onClick() }
    }

    fun setBalanceText(balance: String) {
        text = balance
    }

    /**
     * Shows the stored balance; source names the screen that asks.
     */
    fun refreshBalance(source: String) {
        val repository = ServiceLocator.provideWallpapersRepository(context.applicationContext as WallpaperApplication)
        setBalanceText((repository.observerCoinsBalance().value ?: 0).toString())
        Log.d("$source balance shown")
    }
}
