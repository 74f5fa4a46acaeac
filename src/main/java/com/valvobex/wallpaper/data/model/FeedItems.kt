/*
 * Turns server sections into the flat row list the feed shows. Parallax wallpapers are dropped
 * when they are not supported, and any section this leaves empty is skipped. History and liked
 * state are applied once all rows exist, and only when those reads succeeded.
 */
package com.valvobex.wallpaper.data.model

import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

/**
 * Flattens sections into rows: header, then its wallpapers with their local state from history
 * and liked; an ad slot after the first two rows of each section unless ads are removed.
 */
fun buildFeedItems(
    sections: List<Section>,
    history: Result<WallpaperList>,
    liked: Result<WallpaperList>,
    supportParallax: Boolean
): List<FeedItem> {
    val items = mutableListOf<FeedItem>()
    sections.forEach { section ->
        val header = SectionItem(section.key, section.title, section.effectGrid)
        val wallpapers = section.wallpapers.filter { supportParallax || it !is ParallaxWallpaper }
        if (wallpapers.isEmpty()) return@forEach
        items.add(header)
        wallpapers.forEachIndexed { i, w ->
            if (i == header.effectGrid * 2 && !isRemoveAD()) items.add(NativeItemPlaceholder)
            w.sectionItem = header
            items.add(w)
        }
    }
    if (history is Result.Success) items.updateStateFromHistory(history.data)
    if (liked is Result.Success) items.updateStateFromLiked(liked.data)
    return items
}
