/*
 * A text view that shows the coin balance with the coin icon at its start. Screens set the click
 * action and call refreshBalance to update the text.
 */
package com.valvobex.wallpaper.ui.coins

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication

/** The coin balance chip; a tap opens what the screen sets with setCoinLayoutClick. */
class CoinsViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_coin, 0, 0, 0)
    }

    fun setCoinLayoutClick(click: () -> Unit) = setOnClickListener { click() }

    fun setBalanceText(balance: String) {
        text = balance
    }

    /** Shows the repository's balance; [source] names the screen asking. */
    fun refreshBalance(source: String) {
        val app = context.applicationContext as WallpaperApplication
        // Reads the LiveData's current value once instead of observing it, so the text changes
        // only on the next call; when there is no value yet, it shows 0.
        setBalanceText((ServiceLocator.provideWallpapersRepository(app).observerCoinsBalance().value ?: 0).toString())
    }
}
