/*
 * Holds the row types of the wallpaper feed and the list helpers that build pages of it. Each
 * wallpaper points back at its section header. trim and append work as a pair on a growing list:
 * trim takes off the last incomplete grid row before a new page is added, and append drops the new
 * page's header when it repeats the last one. The update functions copy liked and history state
 * onto the wallpapers in place.
 */
package com.valvobex.wallpaper.data.model

import androidx.recyclerview.widget.DiffUtil

/** A row of a feed or list. */
interface FeedItem

/** A row of the DIY multi-type lists: 1 title/album tile, 3 normal item. */
interface Multiple {
    fun getViewType(): Int
}

/** A section header; effectGrid is the column count of its wallpapers. */
open class SectionItem(val key: String = "", val title: String? = null, val effectGrid: Int = 3) : FeedItem {
    /**
     * Requiring the same javaClass means a SectionItem never equals a subclass, such as a
     * promotion header, that has the same fields.
     */
    override fun equals(other: Any?) = other is SectionItem && other.javaClass == javaClass &&
        other.key == key && other.title == title && other.effectGrid == effectGrid

    /**
     * Only key is hashed, which keeps equal headers at equal hashes because equal headers share
     * their key.
     */
    override fun hashCode() = key.hashCode()
}

/** One server section with its wallpapers. */
data class Section(
    val key: String = "",
    val title: String? = null,
    val effectGrid: Int = 3,
    val wallpapers: List<Wallpaper> = emptyList()
)

/** A feed page; offset is where the next page starts, null when there is none. */
data class WallpaperPage(val offset: Int? = null, val sections: List<Section>? = null)

data class WallpaperList(val wallpapers: List<Wallpaper>)

/** Slot where a native ad is put once one is loaded. */
object NativeItemPlaceholder : FeedItem

/** "Loading more" footer row. */
object FeedLoadingMore : FeedItem

/** Result of a repository read; open to more cases, so a `when` may list just Success. */
abstract class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}

object FeedItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) =
        if (oldItem is Wallpaper && newItem is Wallpaper) oldItem.key == newItem.key else oldItem == newItem

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
}

object WallpaperDiffCallback : DiffUtil.ItemCallback<Wallpaper>() {
    override fun areItemsTheSame(oldItem: Wallpaper, newItem: Wallpaper) = oldItem.key == newItem.key

    override fun areContentsTheSame(oldItem: Wallpaper, newItem: Wallpaper) = oldItem == newItem
}

/** Takes off the trailing incomplete grid row and returns it, so the next page joins cleanly. */
fun MutableList<FeedItem>.trim(): List<FeedItem> {
    val tail = takeLastWhile { it is Wallpaper }
    val grid = (tail.lastOrNull() as? Wallpaper)?.sectionItem?.effectGrid ?: return emptyList()
    // With a grid of 3 and 7 trailing wallpapers, 7 % 3 = 1, so one wallpaper is removed and
    // returned. With 6 trailing wallpapers, nothing is removed.
    val removed = tail.takeLast(tail.size % grid)
    // Items are removed from the end one at a time, so the rest of the list keeps its order, and
    // removed keeps the taken rows in order for the caller to add back.
    repeat(removed.size) { removeAt(lastIndex) }
    return removed
}

/** Adds the next page, leaving out its header when it goes on with the last section. */
fun MutableList<FeedItem>.append(newItems: List<FeedItem>) {
    // This is the last header in the list, or null when there is none. It is matched with
    // SectionItem equals, so key, title, grid and class must all agree.
    val lastSection = lastOrNull { it is SectionItem }
    val first = newItems.firstOrNull()
    addAll(if (first is SectionItem && first == lastSection) newItems.drop(1) else newItems)
}

fun List<FeedItem>.updateStateFromHistory(history: WallpaperList) {
    // When history holds a key twice, associateBy keeps the later entry.
    val byKey = history.wallpapers.associateBy { it.key }
    filterIsInstance<Wallpaper>().forEach { w ->
        byKey[w.key]?.state?.let { w.state = it.copy(likedState = w.state.likedState) }
    }
}

fun List<FeedItem>.updateStateFromLiked(liked: WallpaperList) {
    val keys = liked.wallpapers.map { it.key }.toSet()
    // Every wallpaper is set, so one that is no longer in the liked list goes back to 0.
    filterIsInstance<Wallpaper>().forEach { it.state.likedState = if (it.key in keys) 1 else 0 }
}

/** After subscribing, mystery wallpapers are shown as plain ones. */
fun MutableList<FeedItem>.updateMysteryWallpaperForSubscribe() {
    // Lock is an immutable data class, so it is replaced by a copy, while the wallpaper objects
    // themselves are changed in place.
    filterIsInstance<Wallpaper>().filter { it.lock.type == 4 }.forEach { it.lock = it.lock.copy(type = 0) }
}
