/*
 * Checks that SectionTitleViewHolder inflates its layout through the data binding mapper and shows
 * a SectionItem's title in titleTV.
 */
package com.valvobex.wallpaper.ui.feed

import android.app.Application
import android.widget.FrameLayout
import android.widget.TextView
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.SectionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionTitleBindingTest {

    @Test
    fun sectionTitleShowsTheItemTitleThroughTheDataBindingMapper() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val holder = SectionTitleViewHolder.from(parent)
        // "Popular" is the text the title view must show.
        holder.bind(SectionItem("popular", "Popular"))
        assertEquals("Popular", holder.itemView.findViewById<TextView>(R.id.titleTV).text.toString())
    }
}
