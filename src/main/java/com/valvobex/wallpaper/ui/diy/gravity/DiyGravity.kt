/*
 * Defines the names of the background, element, config and preview assets of a gravity DIY
 * wallpaper, and a helper that adds a full-width button to a container.
 */
package com.valvobex.wallpaper.ui.diy.gravity

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.valvobex.util.getDp
import com.valvobex.wallpaper.R

const val DIY_GRAVITY_BACKGROUND_NAME = "background"

const val DIY_GRAVITY_ELEMENT_START_NAME = "gravity_"

const val DIY_GRAVITY_ELEMENT_FOLDER_NAME = "elements"

const val DIY_GRAVITY_CONFIG_JSON_NAME = "config.json"

const val DIY_GRAVITY_PREVIEW_NAME = "preview"

/**
 * The button goes in at index childCount - 1, so it lands just before the container's current last
 * child. With an empty parent that index is -1, which addView treats as appending.
 */
fun addDeveloperElementView(parent: ViewGroup, onClickListener: View.OnClickListener) {
    val context = parent.context
    val addElementView = AppCompatButton(context).apply {
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, getDp(58).toInt()
        )
        text = context.getString(R.string.diy_add_origin_element)
        setTextColor(ContextCompat.getColor(context, R.color.diy_gravity_add_element_color))
        setOnClickListener(onClickListener)
    }
    // Inserted just before the last child of the parent
    parent.addView(addElementView, parent.childCount - 1)
}
