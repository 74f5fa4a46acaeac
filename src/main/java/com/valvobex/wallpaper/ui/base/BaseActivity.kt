/*
 * Gives every screen a shared lifecycle frame. onCreate sets the content view, registers the
 * screen with ActivityControl, then runs initView and initObserves in that order. onDestroy
 * unregisters the screen and passes every container used by loadNativeAdToViewGroup to
 * destroyNativeAd. The isAt helpers compare the current lifecycle state so callbacks can skip work
 * on a screen that is not in front.
 */
package com.valvobex.wallpaper.ui.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.valvobex.ad.listener.AdListener
import com.valvobex.wallpaper.misc.ad.NativeAd
import com.valvobex.wallpaper.misc.ad.destroyNativeAd
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

abstract class BaseActivity : AppCompatActivity() {

    val TAG: String = this.javaClass.simpleName

    lateinit var mContext: Context

    val nativeAdContainers = arrayListOf<ViewGroup>()

    fun <N : NativeAd> loadNativeAdToViewGroup(
        nativeAd: N,
        parent: ViewGroup,
        complete: () -> Unit = {}
    ) {
        // With ads removed, the caller's completion still runs at once, so follow-up work does not
        // wait on an ad.
        if (isRemoveAD()) {
            complete()
            return
        }
        // The container is registered before the early return, so onDestroy also covers containers
        // that already hold an ad.
        nativeAdContainers.add(parent)
        if (parent.childCount > 0) {
            complete()
            return
        }
        if (nativeAd.hasCache()) {
            nativeAd.show(lifecycle, parent)
            complete()
        } else {
            nativeAd
                .addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        // An ad that arrives while the screen is not resumed is neither shown nor
                        // reported through complete.
                        if (!isAtResume()) return
                        nativeAd.show(lifecycle, parent)
                        complete()
                    }
                })
            // A false result from load ends the wait here by calling complete.
            if (!nativeAd.load(this)) {
                complete()
            }
        }
    }

    fun lifeFinishing(block: () -> Unit) {
        if (isFinishing) return
        block()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        ActivityControl.addActivity(this)
        mContext = applicationContext
        initView()
        initObserves()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityControl.removeActivity(this)
        nativeAdContainers.destroyNativeAd()
    }

    open fun isAtLeast(state: Lifecycle.State): Boolean {
        return lifecycle.currentState.isAtLeast(state)
    }

    fun isAtCreate() = isAtLeast(Lifecycle.State.CREATED)

    fun isAtStart() = isAtLeast(Lifecycle.State.STARTED)

    fun isAtResume() = isAtLeast(Lifecycle.State.RESUMED)

    /**
     * This is an exact match, unlike the isAtLeast helpers, because DESTROYED is the lowest state
     * and every state is at least it.
     */
    fun isAtDestroy() = lifecycle.currentState == Lifecycle.State.DESTROYED

    abstract fun initView()
    abstract fun initObserves()
    abstract fun getContentView(): View
}
