/*
 * Lets one Gson write and read DIY wallpapers of every subclass. Writing goes through a plain Gson
 * with the runtime class, so subclass fields are kept. Reading looks at the numeric "type" field
 * and parses the whole object as the matching class.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import java.lang.reflect.Type

/**
 * No adapters are registered on this Gson, so the calls below never come back into these adapters
 * and recurse.
 */
private val plainGson = Gson()

/** Writes a DIY wallpaper with the fields of its own class; "type" tells the class. */
class DiyWallpaperJsonSerializer : JsonSerializer<DiyWallpaper> {
    override fun serialize(src: DiyWallpaper, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        plainGson.toJsonTree(src, src.javaClass)
}

/** Reads back the subclass that "type" names: 1 video, 2 parallax, 3 gravity, else photo. */
class DiyWallpaperJsonDeserializer : JsonDeserializer<DiyWallpaper> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DiyWallpaper =
        plainGson.fromJson(json, when (json.asJsonObject.get("type")?.asInt) {
            1 -> DiyVideoWallpaper::class.java
            2 -> DiyParallaxWallpaper::class.java
            3 -> DiyGravityWallpaper::class.java
            else -> DiyWallpaper::class.java
        })
}
