package com.valvobex.wallpaper.ui.coins

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.ServiceLocator
import com.valvobex.wallpaper.WallpaperApplication

/** The coin balance chip: a coin and the balance. */
class CoinsViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val balanceTV = TextView(context).apply { setTextColor(context.getColor(R.color.text_primary)) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(ImageView(context).apply { setImageResource(R.drawable.ic_coin) })
        addView(balanceTV)
    }

    fun setBalanceText(text: String) {
        balanceTV.text = text
    }

    fun setCoinLayoutClick(block: () -> Unit) = setOnClickListener { block() }

    /** Shows the stored balance; [source] names the page that shows it. */
    fun refreshBalance(source: String) {
        val app = context.applicationContext as WallpaperApplication
        setBalanceText((ServiceLocator.provideWallpapersRepository(app).observerCoinsBalance().value ?: 0).toString())
    }
}
