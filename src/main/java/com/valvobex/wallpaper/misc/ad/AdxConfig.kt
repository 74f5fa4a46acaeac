/*
 * Turns the server JSON into AdConfig. Missing positions or shares become empty collections, and
 * any exception while parsing gives null.
 */
package com.valvobex.wallpaper.misc.ad

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valvobex.ad.model.AdConfig

/**
 * The server's ad config, {"adPositions": [{"oid", "format", "adIds": [{"value", "priority"}]}],
 * "adShares": {oid: oid}}, as the ad module's config; null when it does not parse.
 */
fun JsonObject.toAdxConfig(): AdConfig? = runCatching {
    Gson().fromJson(this, AdConfig::class.java)
        .let { AdConfig(it.adPositions.orEmpty(), it.adShares.orEmpty()) }
}.getOrNull()
