/*
 * Models the wallpapers a user builds, their JSON form, and the rows of the DIY pick lists.
 * diyGson writes each subclass with its own fields and reads it back by type, and that one round
 * trip serves parcelling, equality and deep copies. The gravity subclass can also describe itself
 * as upload config and as physics elements. The list row classes report view types taken from the
 * adapters that show them.
 */
package com.valvobex.wallpaper.data.model.diy

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonSerializer
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Multiple
import com.valvobex.wallpaper.ui.diy.action.DiyActionListAdapter
import com.valvobex.wallpaper.ui.diy.bg.ChoseBgListAdapter

/** Reads and writes DIY wallpapers of every type by their type tag. */
val diyGson: Gson = GsonBuilder()
    .registerTypeAdapter(DiyWallpaper::class.java, DiyWallpaperJsonSerializer())
    .registerTypeHierarchyAdapter(DiyWallpaper::class.java, DiyWallpaperJsonDeserializer())
    .create()

/**
 * A wallpaper the user made, stored in diy/diy_resources.json; type as Wallpaper.type: 0 photo,
 * 1 video, 2 parallax, 3 gravity. Parcelled as its JSON.
 */
open class DiyWallpaper(val type: Int = 0) : FeedItem, Parcelable {
    var imgUrl = ""
    var thumbUrl = ""
    var folderPath = ""
    var diyTime = 0L
    var bgColor = "#000000"

    /** A deep copy of the same class. */
    open fun clone(): DiyWallpaper = copyAs(DiyWallpaper::class.java)

    // This is a JSON round trip through diyGson. Nested lists such as gravity elements come back
    // as new objects, so editing the copy leaves the original unchanged.
    protected fun <T : DiyWallpaper> copyAs(c: Class<T>): T = diyGson.fromJson(diyGson.toJson(this), c)

    // bgColor and type are not checked, so a wallpaper with only a colour set counts as empty.
    open fun isEmpty() = imgUrl.isEmpty() && thumbUrl.isEmpty() && folderPath.isEmpty()

    // bgColor is left as it was.
    open fun clear() {
        imgUrl = ""; thumbUrl = ""; folderPath = ""; diyTime = 0L
    }

    override fun equals(other: Any?) =
        other is DiyWallpaper && other.javaClass == javaClass && diyGson.toJson(other) == diyGson.toJson(this)

    // Only imgUrl is hashed, and equal objects share it because their JSON matches.
    override fun hashCode() = imgUrl.hashCode()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(diyGson.toJson(this))

    companion object {
        /** Also found by subclasses: Parcel looks the field up with getField. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<DiyWallpaper> {
            override fun createFromParcel(source: Parcel): DiyWallpaper =
                diyGson.fromJson(source.readString(), DiyWallpaper::class.java)

            override fun newArray(size: Int) = arrayOfNulls<DiyWallpaper>(size)
        }
    }
}

class DiyVideoWallpaper : DiyWallpaper(1) {
    var videoUrl: String? = null

    override fun isEmpty() = super.isEmpty() && videoUrl.isNullOrEmpty()

    override fun clone() = copyAs(DiyVideoWallpaper::class.java)
}

class DiyParallaxWallpaper : DiyWallpaper(2) {
    override fun clone() = copyAs(DiyParallaxWallpaper::class.java)
}

/**
 * Unlike the other subclasses, type can be passed in here, and its default of 3 is the value the
 * deserializer maps back to this class.
 */
class DiyGravityWallpaper(type: Int = 3) : DiyWallpaper(type) {
    var elements: List<GravityElement> = emptyList()

    override fun clone() = copyAs(DiyGravityWallpaper::class.java)

    override fun clear() {
        super.clear()
        elements = emptyList()
    }

    /** The config.json of an uploaded gravity zip: files named as they lie in the folder. */
    fun toGravityJsonString(): String = Gson().toJson(mapOf(
        "bgColor" to bgColor,
        "bgUrl" to imgUrl.substringAfterLast('/'),
        "elements" to elements.map { mapOf("url" to it.url.substringAfterLast('/'), "density" to it.density, "shape" to it.shape) }
    ))

    /**
     * Unlike toGravityJsonString, this keeps the full image and element urls.
     */
    fun toBoxElements() = BoxElements(bgColor, imgUrl, elements.map { Element(it.url, it.density, it.shape) })
}

/** shape 0 box, 1 circle. */
class GravityElement {
    var url = ""
    var density = 1f
    var shape = 0
}

data class DiyConfig(val resources: List<DiyWallpaper>?)

fun generateDiyConfig(list: List<DiyWallpaper>) = DiyConfig(list)

/** Fills in what a new DIY wallpaper lacks before it is stored. */
fun appendDiyWallpaperData(diyWallpaper: DiyWallpaper) {
    /**
     * Only blanks are filled, so a wallpaper that is saved again keeps its first time and
     * thumbnail.
     */
    if (diyWallpaper.diyTime == 0L) diyWallpaper.diyTime = System.currentTimeMillis()
    /**
     * When there is no separate thumbnail, the full image is used as one.
     */
    if (diyWallpaper.thumbUrl.isEmpty()) diyWallpaper.thumbUrl = diyWallpaper.imgUrl
}

fun emptyDiyWallpaper() = DiyWallpaper()

object DiyWallpaperDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) =
        (oldItem as? DiyWallpaper)?.diyTime?.equals((newItem as? DiyWallpaper)?.diyTime) ?: (oldItem == newItem)

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
}

class DiyActionTitle : Multiple {
    override fun getViewType() = DiyActionListAdapter.VIEW_TYPE_DIY_TITLE
}

/** id: 1 photo, 2 video, 4 gravity. */
class DiyActionItem(val id: Int, val text: CharSequence, val bgDrawable: Drawable?, val iconDrawable: Drawable?) : Multiple {
    override fun getViewType() = DiyActionListAdapter.VIEW_TYPE_DIY_ITEM
}

/** A server background image. */
data class ImageItem(val imgUrl: String = "") : Multiple {
    override fun getViewType() = ChoseBgListAdapter.CHOSE_VIEW_TYPE_NORMAL
}

/** The "pick from album" tile. */
object ChoseLocalPhoto : Multiple {
    override fun getViewType() = ChoseBgListAdapter.CHOSE_VIEW_TYPE_ALBUM
}

class PhotoItem(val id: Int, val text: CharSequence, val srcCompat: Drawable?)

/** The DIY background list from the server. */
data class DiyBgConfig(val contents: List<ImageItem>? = null)
