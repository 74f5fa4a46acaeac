/*
 * Defines the promotion strip as a section header with a fixed key, so it sits in the feed like
 * any other section, and defines the items it holds.
 */
package com.valvobex.wallpaper.data.model.promotion

import com.valvobex.wallpaper.data.model.SectionItem

/** Promotion strip at the top of the home feed. */
class PromotionFeed(title: String = "", val contents: List<PromotionItem>? = null) :
    SectionItem("key_promotion_feed", title) {
    /**
     * The cast is only reached after super.equals has confirmed both objects are the same class,
     * so it cannot fail.
     */
    override fun equals(other: Any?) = super.equals(other) && (other as PromotionFeed).contents == contents

    override fun hashCode() = contents.hashCode()
}

/** type 0: switch the main tab to select; 1: open applicationId, or its store page refer. */
data class PromotionItem(
    val type: Int = 0,
    val name: String = "",
    val imgUrl: String = "",
    val applicationId: String = "",
    val refer: String = "",
    val select: Int = 0
)
