/*
 * Shows the list of DIY actions supplied by the view model and opens the chosen maker. A row click
 * reads the item's id, and open maps that id to a maker activity, forwarding the source this
 * screen was started with. The exit ad is preloaded while the view is set up.
 */
package com.valvobex.wallpaper.ui.diy.action

import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvobex.util.transparentStatusBar
import com.valvobex.wallpaper.data.model.diy.DiyActionItem
import com.valvobex.wallpaper.databinding.ActivityDiyListBinding
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import com.valvobex.wallpaper.ui.diy.prepareLoadDiyAd
import com.valvobex.wallpaper.ui.diy.video.DiyVideoActivity

/** The DIY start: photo, video or gravity, each opening its maker. */
class DiyActionActivity : BaseBindActivity<ActivityDiyListBinding>() {

    private val viewModel: DiyActionViewModel by viewModels()
    private val listAdapter = DiyActionListAdapter()

    override fun getViewBinding() = ActivityDiyListBinding.inflate(layoutInflater)

    override fun initView() {
        transparentStatusBar(this, binding.fakeStatusBar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // Rows that are not a DiyActionItem are ignored.
        listAdapter.onItemHolderClickListener = com.valvobex.wallpaper.ui.base.OnMultipleItemHolderClickListener { _, position ->
            val item = listAdapter.getItem(position) as? DiyActionItem ?: return@OnMultipleItemHolderClickListener
            open(item.id)
        }
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        binding.recyclerList.adapter = listAdapter
        prepareLoadDiyAd(this)
    }

    override fun initObserves() {
        // Observed with the activity as owner, so each new list reaches the adapter while the
        // screen is started.
        viewModel.diyActionListEvent.observe(this) { listAdapter.submitList(it) }
    }

    private fun open(diyType: Int) {
        // VIDEO and GRAVITY open their own makers; every other id goes to DiyPhotoActivity.
        val screen = when (diyType) {
            DiyType.VIDEO -> DiyVideoActivity::class.java
            DiyType.GRAVITY -> DiyGravityActivity::class.java
            else -> DiyPhotoActivity::class.java
        }
        // source is copied from this activity's own intent and is null if that intent had none;
        // diy_type passes the chosen id on.
        startActivity(Intent(this, screen)
            .putExtra("source", intent.getStringExtra("source")).putExtra("diy_type", diyType))
    }
}
