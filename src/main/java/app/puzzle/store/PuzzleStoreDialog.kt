/*
 * Shows a bottom-sliding store dialog with two tabbed pages, one for hint items and one for life
 * items, and turns a tap on an entry into either a rewarded-item request or a coin purchase. The
 * arguments supply the store data and the current hint and life counts. StorePagerAdapter renders
 * the pages and reports each tap as (type, position) to the click handler set here. A coin
 * purchase goes through CoinViewModel, then the parent-scoped PuzzleStoreViewModel adds the items,
 * and playActionAnimation counts the label up and posts a "buy_item" result under
 * "request_store_code".
 */
package app.puzzle.store

import action.ActionFunction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import anim.animateActionCount
import base.BaseDialogFragment
import coin.CoinViewModel
import coin.InsufficientCoins
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.wallpaper.data.model.puzzle.PuzzleStore
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleStore
import databinding.DialogPuzzleStoreBinding
import event.EventObserver
import kotlinx.coroutines.launch
import puzzle.ui.ShopViewModel
import util.autoCleared
import util.getViewModelFactory

class PuzzleStoreDialog : BaseDialogFragment() {
    companion object {
        var onTouchCallback: ((MotionEvent) -> Unit)? = null
        var onLoadedCallback: (() -> Unit)? = null
        private val EMPTY_ARGS = Bundle()
    }

    /**
     * Scoped to the parent fragment, so this dialog shares store state with it;
     * requireParentFragment throws if the dialog is not shown as a child fragment.
     */
    private val puzzleStoreViewModel by viewModels<PuzzleStoreViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { getViewModelFactory() })

    /**
     * Activity-scoped, so the coin balance and shop state are the same instances that other
     * fragments of this activity see.
     */
    private val coinViewModel by activityViewModels<CoinViewModel>()
    private val shopViewModel by activityViewModels<ShopViewModel>()

    private var source: String = ""

    /**
     * Kept as given, possibly null, while the adapter gets a non-null fallback; the click handler
     * reads this field, so a missing store makes every tap show the error toast.
     */
    private var puzzleStore: PuzzleStore? = null
    /**
     * These counts are where the label animations start, and each finished animation advances
     * them.
     */
    private var hintCount: Int = 0
    private var lifeCount: Int = 0

    private var binding: DialogPuzzleStoreBinding by autoCleared()
    private val adapter = StorePagerAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate because the style must be set before the dialog itself is created.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requestFeature has to run before the window content is set, so it happens while the view
        // is being created.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPuzzleStoreBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // Back presses and outside taps cannot cancel the dialog, so closing goes through
            // dismiss(), as the close button and the shop callback do.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener {
                it.dismiss()
            }
        }
        dialog?.window?.attributes?.run {
            windowAnimations = R.style.BottomSlideAnimeStyle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing keys fall back to an empty source, a null store and zero counts; with no
        // arguments at all, every field keeps its initial value.
        arguments?.let { bundle ->
            this.source = bundle.getString("source", "")

            this.puzzleStore = bundle.getParcelable("puzzle_store")

            this.hintCount = bundle.getInt("store_hint", 0)
            this.lifeCount = bundle.getInt("store_live", 0)
        }

        adapter.puzzleStore = puzzleStore ?: emptyPuzzleStore()
        with(binding) {
            viewPager.adapter = adapter
            // The tab order must match the adapter's page order: position 0 is the hint page and
            // every other position is the life page.
            TabLayoutMediator(
                tabLayout,
                viewPager
            ) { tab, position ->
                when (position) {
                    0 -> tab.setText(R.string.puzzle_store_tab_hint_text)
                    else -> tab.setText(R.string.puzzle_store_tab_life_text)
                }
            }.attach()
            viewPager.registerOnPageChangeCallback(pageChangeListener)

            actionHint.setText("x $hintCount")
            actionLife.setText("x $lifeCount")
            // store type 2 is the life store, any other type the hint store
            adapter.onItemClickListener = { type, pos ->
                val puzzleStore = puzzleStore
                var success = false
                if (puzzleStore != null) {
                    // A null list or an out-of-range position leaves success false and ends in the
                    // toast below, e.g. pos 4 on a three-item list.
                    val storeList = when (type) {
                        2 -> puzzleStore.life
                        else -> puzzleStore.hint
                    }
                    // success is set as soon as an item exists, so later outcomes such as too few
                    // coins or a rejected add do not show the toast.
                    storeList?.getOrNull(pos)?.let { storeItem ->
                        success = true
                        when (storeItem.type) {
                            // item unlocked by a rewarded ad
                            1 -> {
                                // Marks the item as loading and passes type, position and amount,
                                // with code "reward_item", to the listener for
                                // "request_store_code"; the counts are not changed here.
                                setStoreLoading(type, pos)
                                val bundle = Bundle()
                                bundle.putString(
                                    "result_store_code",
                                    "reward_item"
                                )
                                bundle.putInt("result_store_type", type)
                                bundle.putInt("store_item_position", pos)
                                bundle.putInt("store_item_amount", storeItem.amount)
                                setFragmentResult("request_store_code", bundle)
                            }
                            else -> {
                                lifecycleScope.launch {
                                    // A null coin state skips the purchase with no feedback. The
                                    // comparison is strict, so a price equal to the balance is
                                    // allowed: a price of 50 with 50 coins goes through and leaves
                                    // 0.
                                    coinViewModel.coinsState.value?.let { coins ->
                                        if (storeItem.price > coins.coin) {
                                            coinViewModel.showInsufficientCoinsNotification()
                                        } else {
                                            // Deducts by adding the negated price; the callback
                                            // then asks the view model to add the items, and the
                                            // Boolean it returns decides whether the animation
                                            // runs.
                                            coinViewModel.addCoin(-storeItem.price) {
                                                val result = when (type) {
                                                    1 -> {
                                                        puzzleStoreViewModel.addHintAction(
                                                            amount = storeItem.amount,
                                                            source = "shop_coin",
                                                            category = "hint_buy"
                                                        )
                                                    }
                                                    2 -> {
                                                        puzzleStoreViewModel.addLiveAction(
                                                            amount = storeItem.amount,
                                                            source = "shop_coin",
                                                            category = "life_buy"
                                                        )
                                                    }
                                                    else -> false
                                                }
                                                if (result) {
                                                    setStoreLoading(type, pos)
                                                    // The last argument is the cached count plus the
                                                    // amount, e.g. lifeCount 2 buying 3 passes 5.
                                                    playActionAnimation(
                                                        type,
                                                        pos,
                                                        storeItem.amount,
                                                        (if (type == 2) lifeCount else hintCount) + storeItem.amount
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (!success) {
                    Toast.makeText(
                        requireActivity().applicationContext,
                        R.string.puzzle_live_ad_error_hint,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            ivClose.setOnClickListener { dismiss() }

            coinLayout.setOnClickListener {
            }
            adBottomView.setOnTouchListener { _, _ ->  //拦截点击事件
                true
            }
        }

        // The event is consumed before it is handled; on InsufficientCoins the shop is shown, and
        // the callback passed to it dismisses this dialog.
        coinViewModel.coinEvent.observe(viewLifecycleOwner, EventObserver {
            coinViewModel.consumeNotification()
            when (it) {
                InsufficientCoins -> {
                    shopViewModel.show(R.layout.dialog_puzzle_store) {
                        dismiss()
                    }
                }
            }
        })
        // Store updates from the view model run the same animation: Hint maps to type 1 and Live
        // to type 2, with state.from as the item position and state.total converted to Int as the
        // final label value.
        puzzleStoreViewModel.storeState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PuzzleStoreViewModel.StoreUIState.Hint -> {
                    lifecycleScope.launch {
                        playActionAnimation(
                            1,
                            state.from,
                            state.amount,
                            state.total.toInt()
                        )
                    }
                }
                is PuzzleStoreViewModel.StoreUIState.Live -> {
                    lifecycleScope.launch {
                        playActionAnimation(
                            2,
                            state.from,
                            state.amount,
                            state.total.toInt()
                        )
                    }
                }
            }
        }

        // Only marks purchase events as consumed; this dialog takes no other action on them.
        shopViewModel.purchaseEvent.observe(viewLifecycleOwner, EventObserver {
            shopViewModel.purchaseEvent.consumeNotification()
        })
        // Fires after all views and observers are set up, so the receiver can rely on the tabs and
        // labels existing.
        onLoadedCallback?.invoke()
    }

    /**
     * Restyles every tab: the selected one gets the filled background and the selected text color,
     * and the rest lose the background. Tabs without a custom view are skipped.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            binding.tabLayout.apply {
                for (i in 0 until tabCount) {
                    val tab = getTabAt(i)
                    tab?.customView?.let { customView ->
                        val llTabView = customView.findViewById<LinearLayout>(R.id.ll_tab_view)
                        val tvTabText = customView.findViewById<AppCompatTextView>(R.id.tv_tab_text)
                        if (i == position) {
                            updateTabStyle(llTabView, tvTabText, true)
                        } else {
                            updateTabStyle(llTabView, tvTabText, false)
                        }
                    }
                }
            }
        }
    }

    private fun updateTabStyle(
        linearLayout: LinearLayout,
        textView: AppCompatTextView,
        selected: Boolean
    ) {
        if (selected) {
            linearLayout.setBackgroundResource(R.drawable.bg_shape_corners_10_solid_d1beed)
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.puzzle_store_tab_text_select_color
                )
            )
        } else {
            linearLayout.background = null
            textView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.puzzle_store_tab_text_normal_color
                )
            )
        }
    }

    /**
     * Counts the label from the cached count up to the cached count plus the amount, e.g.
     * hintCount 3 and amount 5 show "x 3" up to "x 8". On completion the cached count becomes 8,
     * so the next purchase starts from there. total is used only for the final label text, which
     * is written as the bare number.
     */
    private fun playActionAnimation(type: Int, from: Int, amount: Int, total: Int) {
        val (actionTextLayout, startAmount) = if (type == 2) {
            Pair(binding.actionLife, lifeCount)
        } else {
            Pair(binding.actionHint, hintCount)
        }
        val end = startAmount + amount
        animateActionCount(
            lifecycleScope,
            startAmount,
            end,
            0L,
            ActionFunction { actionTextLayout.setText("x $it") }
        ) {
            if (type == 2) {
                lifeCount = end
            } else {
                hintCount = end
            }
            actionTextLayout.setText(total.toString())

            // Clears loading for the whole type, then reports "buy_item" with the position and
            // amount under "request_store_code", the same key the reward path uses.
            resetStoreLoading(type)
            val result = Bundle()
            result.putInt("result_store_type", type)
            result.putInt("store_item_position", from)
            result.putInt("store_item_amount", amount)
            result.putString("result_store_code", "buy_item")
            setFragmentResult("request_store_code", result)
        }
    }

    /**
     * Works on the first bound page whose storeType matches, and changes nothing if none does;
     * every item is reset and the whole adapter is refreshed.
     */
    private fun resetStoreLoading(type: Int) {
        adapter.findStoreList(type)?.apply {
            storeList.forEach { storeItem ->
                storeItem.loading = false
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Exactly one item ends up loading: pos 1 in a three-item list gives false, true, false. A pos
     * outside the list clears them all.
     */
    fun setStoreLoading(type: Int, pos: Int) {
        adapter.findStoreList(type)?.apply {
            storeList.forEachIndexed { index, storeItem ->
                storeItem.loading = (index == pos)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
