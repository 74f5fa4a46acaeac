package com.valvobex.wallpaper.ui.diy.video

import ja.ActionCallback
import va.BaseActivity

/**
 * Only inflates its layout; init and initObserver do nothing.
 */
class DiyVideoActivity : BaseActivity<ActionCallback>() {

    override fun getViewBinding(): ActionCallback {
        return ActionCallback.inflate(layoutInflater)
    }

    override fun init() {
    }

    override fun initObserver() {
    }
}
