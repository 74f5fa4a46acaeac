package com.valvobex.wallpaper.ui.coins.lucky.view

import com.valvobex.wallpaper.data.model.coin.Lucky

/**
 * One process-wide list; every reader and writer shares this same instance.
 */
val luckyList = mutableListOf<Lucky>()
