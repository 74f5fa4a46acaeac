/*
 * Models a server wallpaper with its lock and per-user state, plus video, parallax and gravity
 * subclasses. A single Gson with a type-aware deserializer serves equality, parcelling and JSON
 * reading, so a wallpaper always comes back as the subclass its type field names. Lock and state
 * together decide whether a wallpaper counts as unlocked.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element
import java.lang.reflect.Type

/** Lock type: 0 none, 1 reward ad, 2 coins, 4 mystery gift. */
data class Lock(val type: Int = 0, val coinCount: Int = 0, val adCount: Int = 0, val rewardCoin: Int = 0)

data class Author(val name: String? = null)

/** Per-user state, kept with the history: liked 0/1, set 1 ok / 2 cancelled, unlocked by 2 coins / 4 gift. */
data class State(
    var likedState: Int = 0,
    var set: Int = 0,
    var updateTime: Long = 0,
    var unlockedBy: Int = 0
) {
    fun updateUnlockedBy(by: Int) {
        unlockedBy = by
        updateTime = System.currentTimeMillis()
    }

    fun syncLikeState(liked: Int) {
        likedState = liked
    }
}

/**
 * One wallpaper of the server feed with its local state. type: 0 image, 1 video, 2 parallax,
 * 3 gravity. Parcelled as its JSON, so every subclass travels through navigation arguments.
 */
open class Wallpaper(
    val key: String = "",
    val title: String = "",
    val type: Int = 0,
    val originType: Int = 0,
    val thumbUrl: String = "",
    val imageUrl: String = "",
    val microThumb: String? = null,
    val author: Author? = null,
    var lock: Lock = Lock(),
    var state: State = State(),
    var sectionItem: SectionItem = SectionItem("", null)
) : FeedItem, Parcelable {

    /**
     * A wallpaper with no lock is open. A locked one opens once unlockedBy is set, for example
     * lock type 2 with unlockedBy 2 after paying coins.
     */
    val unlocked: Boolean get() = lock.type == 0 || state.unlockedBy != 0
    val lockedByCoin: Boolean get() = lock.type == 2 && !unlocked
    val unlockByCoin: Boolean get() = lockedByCoin
    val hasMysteryAndUnlock: Boolean get() = lock.type == 4 && !unlocked

    override fun equals(other: Any?) =
        other is Wallpaper && other.javaClass == javaClass && wallpaperGson.toJson(other) == wallpaperGson.toJson(this)

    override fun hashCode() = key.hashCode()

    override fun describeContents() = 0

    /**
     * The whole object, subclass fields included, is written as one JSON string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(wallpaperGson.toJson(this))

    companion object {
        /** Also found by subclasses: Parcel looks the field up with getField. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Wallpaper> {
            override fun createFromParcel(source: Parcel): Wallpaper =
                wallpaperGson.fromJson(source.readString(), Wallpaper::class.java)

            override fun newArray(size: Int) = arrayOfNulls<Wallpaper>(size)
        }
    }
}

class VideoWallpaper(val videoUrl: String = "") : Wallpaper(type = 1)

class ParallaxWallpaper(val parallaxImage: ParallaxImage = ParallaxImage()) : Wallpaper(type = 2)

class GravityWallpaper(val gravityImage: GravityImage = GravityImage()) : Wallpaper(type = 3)

data class GravityImage(val bgUrl: String = "", val bgColor: String? = null, val elements: List<GravityImageElement> = emptyList())

data class GravityImageElement(val url: String = "", val density: Float = 1f, val shape: Int = 0)

fun GravityImage.toBoxElements() = BoxElements(bgColor, bgUrl, elements.map { Element(it.url, it.density, it.shape) })

/** Builds the subclass that the JSON "type" names. */
class WallpaperJsonDeserializer : JsonDeserializer<Wallpaper> {
    // The chosen class is parsed with a plain Gson, so the parse does not come back into this
    // deserializer.
    private val plain = Gson()
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Wallpaper =
        plain.fromJson(json, when (json.asJsonObject.get("type")?.asInt) {
            1 -> VideoWallpaper::class.java
            2 -> ParallaxWallpaper::class.java
            3 -> GravityWallpaper::class.java
            else -> Wallpaper::class.java
        })
}

/** Gson that reads wallpapers of every type, as the server and the local store write them. */
val wallpaperGson: Gson = GsonBuilder().registerTypeAdapter(Wallpaper::class.java, WallpaperJsonDeserializer()).create()
