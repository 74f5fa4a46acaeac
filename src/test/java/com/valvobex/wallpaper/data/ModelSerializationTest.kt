/*
 * Checks that two model paths keep concrete subtypes and field values. The first path builds the
 * DIY index with generateDiyConfig, writes it with diyGson and reads it back as DiyConfig. The
 * second writes a Wallpaper subclass into an Android Parcel and reads it back typed as Wallpaper.
 * Both compare with equals, then check the runtime classes and a nested field, because
 * equal-looking data could still come back as the base type.
 */
package com.valvobex.wallpaper.data

import android.os.Parcel
import com.valvobex.wallpaper.data.model.GravityImage
import com.valvobex.wallpaper.data.model.GravityImageElement
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.diy.DiyConfig
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.GravityElement
import com.valvobex.wallpaper.data.model.diy.diyGson
import com.valvobex.wallpaper.data.model.diy.generateDiyConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelSerializationTest {

    @Test
    fun diyIndexRoundTripKeepsEachType() {
        val photo = DiyWallpaper().apply { imgUrl = "file:///a.png" }
        val video = DiyVideoWallpaper().apply { videoUrl = "file:///v.mp4" }
        val gravity = DiyGravityWallpaper(3).apply {
            elements = listOf(GravityElement().apply { url = "file:///e.png"; density = 2f; shape = 1 })
        }
        // The three resources are of three different DIY types. Plain Gson reads a list of a base
        // type as that base type, so the class check below holds only if diyGson keeps each
        // element's own class.
        val json = diyGson.toJson(generateDiyConfig(listOf(photo, video, gravity)))
        val back = diyGson.fromJson(json, DiyConfig::class.java).resources!!
        // The order is kept: photo, video, gravity.
        assertEquals(listOf(photo, video, gravity), back)
        assertEquals(listOf(DiyWallpaper::class.java, DiyVideoWallpaper::class.java, DiyGravityWallpaper::class.java), back.map { it.javaClass })
        // The nested element's shape 1 must survive as well.
        assertEquals(1, (back[2] as DiyGravityWallpaper).elements[0].shape)
    }

    @Test
    fun wallpaperSubclassTravelsThroughAParcel() {
        val gravity = GravityWallpaper(GravityImage("http://x/bg.png", "#102030", listOf(GravityImageElement("http://x/e.png", 2f, 1))))
        val parcel = Parcel.obtain()
        // writeParcelable writes the concrete class name ahead of the fields, which lets
        // readParcelable recreate a GravityWallpaper from a read typed as Wallpaper.
        parcel.writeParcelable(gravity, 0)
        // Rewinds the parcel; without this the read would start after the written data.
        parcel.setDataPosition(0)
        // The class loader of the model classes is used to resolve the class name stored in the
        // parcel.
        val back = parcel.readParcelable<Wallpaper>(Wallpaper::class.java.classLoader)
        assertEquals(gravity, back)
        assertEquals("#102030", (back as GravityWallpaper).gravityImage.bgColor)
    }
}
