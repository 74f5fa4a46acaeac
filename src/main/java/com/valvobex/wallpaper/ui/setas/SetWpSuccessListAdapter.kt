/*
 * Turns a list of FeedItem values into RecyclerView rows for the screen shown after a wallpaper is
 * set. getItemViewType picks an integer type from each item's class, onCreateViewHolder builds the
 * holder for that type, and onBindViewHolder fills it by checking the item's class again. The
 * three whens must stay in step, because a mismatch only leaves a row unbound rather than failing.
 * List updates are diffed by SetWpSuccessListDiffCallback, wallpaper taps go to the view model,
 * and each native-ad holder's layout is handed to the shared destroyer.
 */
package com.valvobex.wallpaper.ui.setas

import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.NativeAdViewDestroyer
import com.valvobex.wallpaper.ui.feed.LoadingViewHolder
import com.valvobex.wallpaper.ui.feed.MysteryWallpaperViewHolder
import com.valvobex.wallpaper.ui.feed.NativeAdViewHolder
import com.valvobex.wallpaper.ui.feed.PlaceholderViewHolder
import com.valvobex.wallpaper.ui.feed.SectionTitleViewHolder
import com.valvobex.wallpaper.ui.feed.WallpaperViewHolder

class SetWpSuccessListAdapter(
    private val viewModel: SetWpSuccessViewModel,
    private val destroyer: NativeAdViewDestroyer,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(SetWpSuccessListDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_LOADING -> {
                LoadingViewHolder.create(parent)
            }
            VIEW_TYPE_SET_WP_SUCCESS_INFO -> {
                SetWpSuccessInfoViewHolder.Companion.apply(parent)
            }
            VIEW_TYPE_PLACEHOLDER -> {
                PlaceholderViewHolder.create(parent)
            }
            // Both ad types share one holder class. Its ad layout is registered with the destroyer
            // when the holder is created, not when it is bound, so a recycled holder is registered
            // once.
            VIEW_TYPE_AD_NATIVE,VIEW_TYPE_SET_WP_SUCCESS_AD -> {
                NativeAdViewHolder.from(parent).apply {
                    destroyer.add(binding.adLayout)
                }
            }
            VIEW_TYPE_WALLPAPER_LOCKED -> {
                MysteryWallpaperViewHolder.from(parent)
            }
            VIEW_TYPE_IMAGE -> {
                WallpaperViewHolder.from(parent)
            }
            else -> {
                // Reached for VIEW_TYPE_SECTION_TITLE and for any type not listed, so an unknown
                // type still gets a section-title row.
                SectionTitleViewHolder.from(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe casts leave a holder of the wrong class unbound instead of throwing.
        // SetWpSuccessInfoItem, FeedLoadingMore and NativeItemPlaceholder have no branch, so their
        // rows show only what the holder set up when it was created.
        when (val item = getItem(position)) {
            is SectionItem -> (holder as? SectionTitleViewHolder)?.bind(item)
            is Wallpaper -> when {
                holder is WallpaperViewHolder -> {
                    holder.bind(item) { wallpaper -> viewModel.onItemClick(wallpaper) }
                }
                holder is MysteryWallpaperViewHolder -> {
                    holder.bind(item) { wallpaper -> viewModel.onItemClick(wallpaper) }
                }
            }
            is SetWpSuccessNativeAdItem -> (holder as? NativeAdViewHolder)?.bind(item.nativeAd)
            is NativeItem -> (holder as? NativeAdViewHolder)?.bind(item.nativeAd)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A Wallpaper with hasMysteryAndUnlock true gets the locked type, and false gets the plain
        // image type. SectionItem and every class not listed fall through to the section-title
        // type.
        return when (val item = getItem(position)) {
            is SetWpSuccessInfoItem -> VIEW_TYPE_SET_WP_SUCCESS_INFO
            is FeedLoadingMore -> VIEW_TYPE_LOADING
            is Wallpaper -> if (item.hasMysteryAndUnlock) VIEW_TYPE_WALLPAPER_LOCKED else VIEW_TYPE_IMAGE
            is SetWpSuccessNativeAdItem -> VIEW_TYPE_SET_WP_SUCCESS_AD
            is NativeItem -> VIEW_TYPE_AD_NATIVE
            is NativeItemPlaceholder -> VIEW_TYPE_PLACEHOLDER
            else -> VIEW_TYPE_SECTION_TITLE
        }
    }

    /**
     * Widens ListAdapter's protected getItem to public, so code outside the adapter can read the
     * item at a position.
     */
    public override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

    companion object {

        /**
         * Values must stay distinct, since onCreateViewHolder maps each one back to a single
         * holder class.
         */
        private const val VIEW_TYPE_IMAGE = 1
        private const val VIEW_TYPE_SECTION_TITLE = 0
        private const val VIEW_TYPE_AD_NATIVE = 2
        private const val VIEW_TYPE_PLACEHOLDER = 3
        private const val VIEW_TYPE_LOADING = 4
        private const val VIEW_TYPE_WALLPAPER_LOCKED = 5
        private const val VIEW_TYPE_SET_WP_SUCCESS_INFO = 17
        private const val VIEW_TYPE_SET_WP_SUCCESS_AD = 18
    }
}
