/*
 * Shows a bottom dialog that applies the wallpaper passed in through its arguments, reports the
 * outcome and then closes itself. Button taps go to SetAsViewModel, which answers with one-shot
 * events. Static images end in cmdSetResult, while each live type (video, parallax, gravity, anim)
 * gets a progress event. A live-type handler either treats the wallpaper as already applied, when
 * this app's matching service is the running live wallpaper, or opens the system live-wallpaper
 * picker and waits for its activity result. Every path meets in setWallpaperResult, which records
 * the wallpaper state, posts a "set_as_request" fragment result naming any follow-up page, and
 * dismisses the dialog.
 */
package ui.setas

import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.animwallpaper.AnimWallpaperService
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import ads.AdHelper
import ads.AdPreloader
import analytics.EventTracker
import anim.AnimWallpaperUpdater
import base.BaseFragment
import config.RemoteConfig
import databinding.SetAsFragmentBinding
import event.EventObserver
import ext.autoCleared
import ext.getViewModelFactory
import ext.safeDismiss
import gravity.GravityWallpaperUpdater
import kotlinx.coroutines.launch
import launcher.ActivityLauncherHelper
import prefs.SPUtils
import scope.appScope
import util.WallpaperUtils
import vip.AdGate

class WallpaperArgsDialog : BaseFragment() {

    var binding : SetAsFragmentBinding by autoCleared()
    /**
     * True only on the gravity path: tells setWallpaperResult to run GravityWallpaperUpdater once
     * on success, and is cleared after one result.
     */
    private var awaitingSet = false

    private val viewModel by viewModels<SetAsViewModel> {
        getViewModelFactory()
    }

    /**
     * Activity-result launchers must be registered while the fragment is being constructed, before
     * it is created, so both are fields. Each launcher passes only the result code to
     * handleActivityResult.
     */
    private val liveWallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result.resultCode)
        }

    private val systemWallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleActivityResult(result.resultCode)
        }

    /**
     * Read once when the fragment is constructed, so a remote-config change takes effect only for
     * dialogs created later.
     */
    private val showSuccessPage = RemoteConfig.getString("set_success_page") == "1"

    private var source = ""
    private var args: WallpaperArgs? = null
    private var wallpaper: Wallpaper? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Builds SetAsFragmentBinding by hand. Every listed id must exist in the layout, or
        // inflation fails with a NullPointerException that names the resource.
        return inflater.inflate(R.layout.wallpaper_set_as_fragment,container,false).run {
            val view = this
            val adFrame = ViewBindings.findChildViewById<CardView>(view, R.id.adFrame) ?: run {
                val id = R.id.adFrame
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // topSpace and bottomSpace are only checked for presence. They are not passed into the
            // binding.
            ViewBindings.findChildViewById<Space>(view, R.id.bottomSpace)
                ?: run {
                    val id = R.id.bottomSpace
                    val name = resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $name")
                }

            val progressBar = ViewBindings.findChildViewById<FrameLayout>(view, R.id.progressBar) ?: run {
                val id = R.id.progressBar
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            val setAsBothDivider = ViewBindings.findChildViewById<View>(view, R.id.setAsBothDivider) ?: run {
                val id = R.id.setAsBothDivider
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            val setAsBothTV = ViewBindings.findChildViewById<TextView>(view, R.id.setAsBothTV) ?: run {
                val id = R.id.setAsBothTV
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            val setAsScreenlockDivider = ViewBindings.findChildViewById<View>(view, R.id.setAsScreenlockDivider) ?: run {
                val id = R.id.setAsScreenlockDivider
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            val setAsScreenlockTV = ViewBindings.findChildViewById<TextView>(view, R.id.setAsScreenlockTV) ?: run {
                val id = R.id.setAsScreenlockTV
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            val setAsWallpaperTV = ViewBindings.findChildViewById<TextView>(view, R.id.setAsWallpaperTV) ?: run {
                val id = R.id.setAsWallpaperTV
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            ViewBindings.findChildViewById<Space>(view, R.id.topSpace)
                ?: run {
                    val id = R.id.topSpace
                    val name = resources.getResourceName(id)
                    throw NullPointerException("Missing required view with ID: $name")
                }

            val touchView = ViewBindings.findChildViewById<View>(view, R.id.touchView) ?: run {
                val id = R.id.touchView
                val name = resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }

            // The arguments must keep the order of the SetAsFragmentBinding constructor, with the
            // root cast to RelativeLayout, so the layout's root must be that type.
            binding = SetAsFragmentBinding(
                view as RelativeLayout,
                adFrame,
                progressBar,
                setAsBothDivider,
                setAsBothTV,
                setAsScreenlockDivider,
                setAsScreenlockTV,
                setAsWallpaperTV,
                touchView
            )
            binding.root
        }
    }

    override fun onDestroyView() {
        // Releases the ad helper before the view goes away.
        AdHelper.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // An ad is attached only for users who are not ad-free and only when the frame has no
        // child yet. If it is not loaded, a callback is queued to show it once loading finishes.
        // Preloading runs on every resume for every user.
        if(!AdGate.isAdFree()){
            binding.adFrame.run {
                if (this.childCount <= 0) {
                    if (AdHelper.isLoaded()) {
                        showAd()
                    } else {
                        AdHelper.addCallback {
                            showAd()
                        }
                        AdHelper.load(requireActivity())
                    }
                }
            }
        }
        AdPreloader.load(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Reads the arguments that newInstance stores. Without them, source becomes "" and
        // wallpaper stays null, so the lock-screen and both options stay visible unless the API
        // level is below N.
        args = arguments?.getParcelable(ARGUMENT_ARGS)
        source = args?.source ?: ""
        wallpaper = args?.wallpaper
        // The view model needs source and wallpaper before any button can be tapped.
        viewModel.source = source
        viewModel.wallpaper = wallpaper
        // Live wallpapers and systems before Android N only offer the plain "set as wallpaper" action
        var needHideLockView = false
        // The `is` checks are false for a null wallpaper, so only the API level can hide the extra
        // options in that case.
        wallpaper.let {
            if (it is VideoWallpaper || it is ParallaxWallpaper || it is GravityWallpaper
                || it is AnimWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            ) {
                needHideLockView = true
            }
        }
        if (needHideLockView) {
            binding.setAsScreenlockDivider.isVisible = false
            binding.setAsScreenlockTV.isVisible = false
            binding.setAsBothDivider.isVisible = false
            binding.setAsBothTV.isVisible = false
        }
        binding.setAsBothTV.setOnClickListener {
            viewModel.setAsBoth()
        }
        binding.setAsScreenlockTV.setOnClickListener {
            viewModel.setAsLockScreen()
        }
        binding.setAsWallpaperTV.setOnClickListener {
            viewModel.setAsWallpaper()
        }

        // For video, the running live wallpaper is checked first. If it is this package's
        // VideoWallpaperService, the flow counts as an immediate success. Otherwise the system
        // change-live-wallpaper screen opens with that service preselected, and its result code
        // decides success.
        viewModel.cmdShowVideoProgress.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            // The wallpaper is already applied when our own service is the running live wallpaper
            var isLiveWallpaperChanged = false
            try {
                val info: WallpaperInfo? = WallpaperUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName)
                    && TextUtils.equals(info.serviceName, VideoWallpaperService::class.qualifiedName)
                ) {
                    isLiveWallpaperChanged = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (isLiveWallpaperChanged) {
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val componentName =
                    ComponentName(requireContext().applicationContext, VideoWallpaperService::class.java)
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                ActivityLauncherHelper.launchSafely(liveWallpaperLauncher, intent)
            }
        })
        // Same check-then-launch flow as video, aimed at ParallaxWallpaperService.
        viewModel.cmdShowParallaxProgress.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isLiveWallpaperChanged = false
            try {
                val info: WallpaperInfo? = WallpaperUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName)
                    && TextUtils.equals(info.serviceName, ParallaxWallpaperService::class.qualifiedName)
                ) {
                    isLiveWallpaperChanged = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (isLiveWallpaperChanged) {
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val componentName = ComponentName(
                    requireContext().applicationContext,
                    ParallaxWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                ActivityLauncherHelper.launchSafely(liveWallpaperLauncher, intent)
            }
        })

        // Gravity sets awaitingSet on both branches. In the already-running case it is set before
        // handleActivityResult so the updater runs right away. In the picker case it is set after
        // launching, and the later activity result triggers the updater.
        viewModel.cmdShowGravityProgress.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isLiveWallpaperChanged = false
            try {
                val info: WallpaperInfo? = WallpaperUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName)
                    && TextUtils.equals(info.serviceName, GravityWallpaperService::class.qualifiedName)
                ) {
                    isLiveWallpaperChanged = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (isLiveWallpaperChanged) {
                awaitingSet = true
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val componentName = ComponentName(
                    requireContext().applicationContext,
                    GravityWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                ActivityLauncherHelper.launchSafely(liveWallpaperLauncher, intent)
                awaitingSet = true
            }
        })
        // When the anim service is already running, AnimWallpaperUpdater refreshes it before
        // success is reported. Otherwise the picker is started through systemWallpaperLauncher.
        viewModel.cmdShowAnimProgress.observe(viewLifecycleOwner, EventObserver {
            val context = requireActivity()
            var isLiveWallpaperChanged = false
            try {
                val info: WallpaperInfo? = WallpaperUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName)
                    && TextUtils.equals(info.serviceName, AnimWallpaperService::class.qualifiedName)
                ) {
                    isLiveWallpaperChanged = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (isLiveWallpaperChanged) {
                AnimWallpaperUpdater.update(requireContext().applicationContext)
                handleActivityResult(Activity.RESULT_OK)
            } else {
                val componentName = ComponentName(
                    requireContext().applicationContext,
                    AnimWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                ActivityLauncherHelper.launchSafely(systemWallpaperLauncher, intent)
            }
        })
        // isInvisible keeps the hidden buttons' space, so the dialog keeps its size while the
        // progress bar shows. The lock and both views are touched only when they were not already
        // hidden, so GONE views are not turned into INVISIBLE ones.
        viewModel.cmdShowProgress.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.isVisible = true
            binding.setAsWallpaperTV.isInvisible = true
            if (!needHideLockView){
                binding.setAsScreenlockDivider.isInvisible = true
                binding.setAsScreenlockTV.isInvisible = true
                binding.setAsBothDivider.isInvisible = true
                binding.setAsBothTV.isInvisible = true
            }
        })
        // Result path for non-live wallpapers. The toast appears only when the view model asks for
        // one, and it picks the success or error text from the same flag.
        viewModel.cmdSetResult.observe(viewLifecycleOwner, EventObserver { result ->
            setWallpaperResult(result.isSuccess)
            if (result.triggerToast) {
                val resId = if (result.isSuccess) R.string.wallpaper_set_success_msg
                else R.string.wallpaper_set_error_msg
                Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.isVisible = false
        })
    }

    /**
     * Common end of every path. It can run from both cmdSetResult and handleActivityResult, and
     * each call dismisses the dialog.
     */
    private fun setWallpaperResult(success: Boolean) {

        if (awaitingSet){
            if (success){
                val applicationContext = requireContext().applicationContext
                GravityWallpaperUpdater.update(applicationContext)
            }
            awaitingSet = false
        }
        // The state code marks the outcome: 1 after success and 2 after failure, each stamped with
        // the current time. Persisting it through markSet or markUnset runs in appScope so it
        // outlives this dialog.
        if (success) {
            wallpaper?.let { wp ->
                wp.state.set = 1
                wp.state.updateTime = System.currentTimeMillis()
                appScope().launch{
                    viewModel.markSet(wp)
                }

            }
        } else {
            wallpaper?.let { wp ->
                wp.state.set = 2
                wp.state.updateTime = System.currentTimeMillis()
                appScope().launch{
                    viewModel.markUnset(wp)
                }
            }
        }
        // The fragment result always carries set_as_result. On failure that is all it carries.
        val result = Bundle().apply { putBoolean("set_as_result", success) }
        // Picks the follow-up page on success. If no rate dialog has been shown and
        // "set_as_rate_dialog" is "1", the key is show_set_rate_dialog, even when the success page
        // is enabled. Otherwise it is show_set_wallpaper_success only when showSuccessPage is on.
        // If neither applies, no subsequent_page key is added.
        if(success) {
            val preferences = SPUtils.preferences
            // When preferences are not initialised, this logs and acts as if the rate dialog was
            // never shown.
            val rateDialogShown = if (preferences == null) {
                Log.e("SPUtils", "init SHOULD called before any other functions!")
                false
            } else {
                preferences.getBoolean("rate_dialog_shown", false)
            }
            if (!rateDialogShown && RemoteConfig.getString("set_as_rate_dialog") == "1") {
                result.putString("subsequent_page", "show_set_rate_dialog")
            } else if (showSuccessPage){
                result.putString("subsequent_page", "show_set_wallpaper_success")
            }
        }
        // The caller listens under "set_as_request". The result is posted before the dialog
        // dismisses itself.
        setFragmentResult("set_as_request", result)
        safeDismiss()
    }

    /**
     * Turns a live-wallpaper result code into success only for RESULT_OK, so a cancelled picker
     * counts as a failure.
     */
    private fun handleActivityResult(resultCode: Int) {
        val success = resultCode == Activity.RESULT_OK
        setWallpaperResult(success)
        // A toast appears only when no success page will follow, so success is not shown twice.
        if (success && !showSuccessPage) {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            )
                .show()
        }
        // Live-wallpaper outcomes are always reported with the target "both". The status is "ok"
        // or "fail", and the source is the one stored on the view model.
        EventTracker.reportSetResult(
            wallpaper,
            viewModel.source,
            "both",
            if (success) "ok" else "fail"
        )
    }

    /**
     * Ad display is bound to the view lifecycle rather than the fragment's lifecycle.
     */
    private fun showAd(){
        AdHelper.show(viewLifecycleOwner.lifecycle, binding.adFrame)
    }
    companion object {
        const val ARGUMENT_ARGS = "arguments_args"
        /**
         * Stores the args under ARGUMENT_ARGS, the key that onViewCreated reads back as a
         * Parcelable.
         */
        fun newInstance(args: WallpaperArgs) =
            WallpaperArgsDialog().apply {
                arguments = bundleOf(ARGUMENT_ARGS to args)
            }
    }
}
