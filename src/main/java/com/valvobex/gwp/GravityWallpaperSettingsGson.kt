package com.valvobex.gwp

import com.google.gson.GsonBuilder

/**
 * Each call builds a new default Gson; the result is typed Any, so callers must cast it.
 */
val GravityWallpaperSettingsGson: () -> Any = {
    GsonBuilder().create()
}
