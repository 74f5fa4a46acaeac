/*
 * Backs the store dialog's two-page pager, binding page 0 to the hint items as type 1 and page 1
 * to the life items as type 2, and forwards item taps as (type, position). It remembers each view
 * holder it creates so that findStoreList can reach the bound list views for loading updates.
 */
package app.puzzle.store

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.puzzle.PuzzleStore
import com.valvobex.wallpaper.data.model.puzzle.StoreItem
import com.valvobex.wallpaper.ui.puzzle.store.StoreListView
import databinding.ItemStorePagerBinding

class StorePagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Every created holder is added here, and findStoreList scans them in creation order.
   */
  private val holders = ArrayList<StorePagerAdapter.StoreViewHolder>()

  var userCoin: Int = 0

  var puzzleStore: PuzzleStore? = null

  var onItemClickListener: ((type: Int, position: Int) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return StoreViewHolder(
      ItemStorePagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      .apply {
        holders.add(this)
      }
  }

  override fun getItemCount(): Int = 2

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with(holder as StoreViewHolder) {
      // With no store set, the page stays unbound.
      puzzleStore?.let { puzzleStore ->
        binding.storeList.apply {
          // page 0 is the hint store (type 1), page 1 the life store (type 2)
          val (storeType, storeList) = when (position) {
              0 -> Pair<Int, List<StoreItem>>(1, puzzleStore.hint ?: emptyList())
              else -> Pair<Int, List<StoreItem>>(2, puzzleStore.life ?: emptyList())
            }
          this.storeType = storeType
          this.currentUserCoin = userCoin
          this.storeList = storeList
          // Reads the adapter's listener at tap time, so a listener assigned after binding still
          // receives taps.
          this.onItemClickListener = { type, pos ->
            this@StorePagerAdapter.onItemClickListener?.invoke(type, pos)
          }
        }
      }
    }
  }

  /**
   * Matches on the storeType set during binding, so a holder rebound to the other page is found
   * under its current type.
   */
  internal fun findStoreList(type: Int): StoreListView? {
    holders.forEach { holder ->
      with(holder.binding.storeList) {
        if(storeType == type) {
          return this
        }
      }
    }
    return null
  }

  class StoreViewHolder(
    val binding: ItemStorePagerBinding,
  ) : RecyclerView.ViewHolder(binding.root) {
  }
}
