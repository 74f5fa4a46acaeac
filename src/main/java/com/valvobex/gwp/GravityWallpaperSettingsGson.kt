package com.valvobex.gwp

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Each call builds a new default Gson.
 */
val GravityWallpaperSettingsGson: () -> Gson = {
    GsonBuilder().create()
}
