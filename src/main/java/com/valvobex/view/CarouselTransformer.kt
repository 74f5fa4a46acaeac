/*
 * A ViewPager2 page transformer that shrinks each page as it moves away from the center and pulls
 * it inward, so neighbors peek in beside the current page. Scale and shift grow with the absolute
 * position. The shift runs along the pager's orientation.
 */
package com.valvobex.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.PageTransformer

class CarouselTransformer(private val minScale: Float = 0.9f): PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val pageHeight = page.height.toFloat()
        val pageWidth = page.width.toFloat()
        var reverseScaleFactor: Float
        val translationFactor: Float
                // Example: minScale 0.9 and position 1 give a scale of 0.9 and a translationFactor
                // of 0.1. A 1000 by 500 page then has xOffset 50 and yOffset 25, so translationX
                // becomes -37.5.
                reverseScaleFactor = 1 + Math.abs(position) * (minScale - 1)
                translationFactor = 1 - reverseScaleFactor
        val xOffset = pageWidth * translationFactor / 2.toFloat()
        val yOffset = pageHeight * translationFactor / 2.toFloat()
        page.pivotY = .5f * pageHeight
        page.pivotX = .5f * pageWidth
        val parent = page.parent
        val vp = parent.parent
        // The page must sit in the pager's inner RecyclerView so that its orientation can be read;
        // any other parent throws.
        if (parent !is RecyclerView || vp !is ViewPager2) {
            throw IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.")
        }

        if (vp.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX = if (position < 0) {
                xOffset - yOffset / 2
            } else {
                -xOffset + yOffset / 2
            }
        } else {
            page.translationY = if (position < 0) {
                xOffset - yOffset / 2
            } else {
                -xOffset + yOffset / 2
            }
        }
        page.scaleX = reverseScaleFactor
        page.scaleY = reverseScaleFactor
    }

    companion object
}
