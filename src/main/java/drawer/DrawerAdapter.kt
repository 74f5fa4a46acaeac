/*
 * Renders the drawer list by using each item's layout resource ID as its view type.
 * onCreateViewHolder inflates the matching binding into a holder. onBindViewHolder fills only
 * entry rows (icon, title, click listener) and the about row (version text), so avatar and divider
 * rows stay as inflated.
 */
package drawer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import databinding.DrawerItemAboutBinding
import databinding.DrawerItemAvatarBinding
import databinding.DrawerItemDividerBinding
import databinding.DrawerItemEntryBinding

class DrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Filled from outside, for example with DrawerItemsBuilder's list, and the adapter does not
     * notify on changes, so callers must call a RecyclerView notify method after editing it.
     */
    val items = ArrayList<ActionLayoutLambda>()
    /**
     * This when has no else branch, so it must cover every ActionLayoutLambda subtype, and layout
     * IDs serve as unique view types without extra constants.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is CoinObserver -> R.layout.drawer_item_avatar
        is ShopObserver -> R.layout.drawer_item_divider
        is EntryItem -> R.layout.drawer_item_entry
        is AboutItem -> R.layout.drawer_item_about
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Item and holder types are both checked, so a mismatched pair is skipped rather than
        // cast, and a null icon leaves the image view's current drawable in place.
        if (item is EntryItem && holder is PurchaseAction) {
            val binding = holder.binding
            val icon = item.icon
            icon?.let {
                binding.iconIV.setImageDrawable(it)
            }
            binding.nameTV.text = item.title
            binding.root.setOnClickListener(item.onClick)
        } else if (item is AboutItem && holder is OnTouchBlocker) {
            holder.binding.versionTV.text = item.version
        }
    }

    /**
     * The divider layout and any other unmatched view type fall into the else branch and get a
     * DividerHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.drawer_item_entry -> PurchaseAction(
                DrawerItemEntryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            R.layout.drawer_item_avatar -> AvatarHolder(
                DrawerItemAvatarBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            R.layout.drawer_item_about -> OnTouchBlocker(
                DrawerItemAboutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> DividerHolder(
                DrawerItemDividerBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }

    override fun getItemCount(): Int = items.size
}
