package com.valvobex.wallpaper.data.model

import com.valvobex.wallpaper.ui.subscribe.Subs

/** The subscription plans the server offers. */
data class SubsConfig(val subs: List<Subs>? = null)
