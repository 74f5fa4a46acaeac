/*
 * Presents the choices for applying a DIY wallpaper and hands the chosen action to the
 * CoinObserver view model, which answers through one-shot events. Live wallpaper events (video,
 * gravity, parallax) check whether this app's matching service is already the active live
 * wallpaper; if it is, they report success at once, otherwise they open the system live-wallpaper
 * picker and wait for its result. Both that result and the view model's own set result go through
 * finishApply, which dismisses the dialog. The pendingSet flag links the gravity path to
 * finishApply so that WallpaperReset is cleared after a successful set. Native ads are requested
 * on resume and released when the view is destroyed.
 */
package app.wallpaper.apply

import adconfig.AdGate
import ads.AdLifecycleManager
import ads.NativeAdManager
import android.app.Activity
import android.app.WallpaperInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import base.BaseDialogFragment
import cleanup.WallpaperReset
import com.anime.cute.kawaii.animals.wallpapers.backgrounds.uhd4k.R
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.DialogApplyDiyWallapeprBinding
import event.EventObserver
import ext.autoCleared
import ext.dismissDialog
import launch.ActivityLauncherHelper
import util.PuzzleToastUtils

class ApplyDiyDialog : BaseDialogFragment() {

    /**
     * Scoped to this fragment; it gets the wallpaper in onViewCreated before any button can
     * trigger it.
     */
    private val viewModel: CoinObserver by viewModels()
    private var binding: DialogApplyDiyWallapeprBinding by autoCleared()
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * fragment is started. Any result code other than RESULT_OK counts as failure: a user who
     * backs out of the picker returns RESULT_CANCELED, so the dialog closes without a toast.
     */
    private val wallpaperLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onWallpaperResult(it.resultCode)
        }
    /**
     * Overwritten from the arguments in onViewCreated; it stays null when the "arguments_args"
     * entry is missing.
     */
    var wallpaper: DiyWallpaper? = null

    /**
     * Set only by the gravity handler; finishApply reads it to decide whether to clear
     * WallpaperReset, then resets it to false.
     */
    private var pendingSet = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogApplyDiyWallapeprBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Pairs with attach in loadAd; the shared ad manager is released before the view and its
        // ad frame go away.
        NativeAdManager.instance.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The same wallpaper is given to the view model, which decides which event to emit.
        wallpaper = arguments?.getParcelable("arguments_args")
        viewModel.wallpaper = wallpaper

        // Live wallpaper types, and every type on devices below API 24, get only the plain
        // wallpaper option, so the lock-screen and both rows and their dividers are removed.
        val isVideo =
            wallpaper is DiyVideoWallpaper ||
                wallpaper is DiyParallaxWallpaper ||
                wallpaper is DiyGravityWallpaper ||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (isVideo) {
            with(binding) {
                setAsScreenlockDivider.visibility = View.GONE
                setAsScreenlockTV.visibility = View.GONE
                setAsBothDivider.visibility = View.GONE
                setAsBothTV.visibility = View.GONE
            }
        }

        binding.setAsWallpaperTV.setOnClickListener {
            viewModel.setAsWallpaper()
        }

        binding.setAsScreenlockTV.setOnClickListener {
            viewModel.setAsLockScreen()
        }

        binding.setAsBothTV.setOnClickListener {
            viewModel.setAsBoth()
        }

        // If the wallpaper info cannot be read, or reading it throws, the service is treated as
        // inactive and the picker is opened.
        viewModel.videoWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val context: Context = requireActivity()
            var isActive = false
            try {
                val info: WallpaperInfo? = PuzzleToastUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName) &&
                    TextUtils.equals(info.serviceName, VideoWallpaperService::class.qualifiedName)
                ) {
                    isActive = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Already the active live wallpaper: report success without asking the system again
            if (isActive) {
                onWallpaperResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    VideoWallpaperService::class.java
                )
                // The picker opens with this app's VideoWallpaperService preselected; its result
                // arrives later through wallpaperLauncher.
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component)
                ActivityLauncherHelper.launch(wallpaperLauncher, intent)
            }
        })

        viewModel.gravityWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val context: Context = requireActivity()
            var isActive = false
            try {
                val info: WallpaperInfo? = PuzzleToastUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName) &&
                    TextUtils.equals(info.serviceName, GravityWallpaperService::class.qualifiedName)
                ) {
                    isActive = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (isActive) {
                // Set before onWallpaperResult so that finishApply sees it and clears
                // WallpaperReset on this immediate success.
                pendingSet = true
                onWallpaperResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    GravityWallpaperService::class.java
                )
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component)
                ActivityLauncherHelper.launch(wallpaperLauncher, intent)
                // Setting this after launch still works, because the picker result is delivered
                // later, after this handler returns.
                pendingSet = true
            }
        })

        // Same check as the video path, but pendingSet is never set here, so WallpaperReset is
        // left alone.
        viewModel.parallaxWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val context: Context = requireActivity()
            var isActive = false
            try {
                val info: WallpaperInfo? = PuzzleToastUtils.getWallpaperInfo(context)
                if (info != null && TextUtils.equals(info.packageName, context.packageName) &&
                    TextUtils.equals(info.serviceName, ParallaxWallpaperService::class.qualifiedName)
                ) {
                    isActive = true
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (isActive) {
                onWallpaperResult(Activity.RESULT_OK)
            } else {
                val component = ComponentName(
                    requireContext().applicationContext,
                    ParallaxWallpaperService::class.java
                )
                val intent = Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", component)
                ActivityLauncherHelper.launch(wallpaperLauncher, intent)
            }
        })

        viewModel.loadingEvent.observe(viewLifecycleOwner, EventObserver {
            // INVISIBLE keeps the rows' space so the dialog does not resize while the progress bar
            // shows; rows already GONE for live wallpapers stay GONE.
            binding.progressBar.visibility = View.VISIBLE
            with(binding) {
                setAsWallpaperTV.visibility = View.INVISIBLE

                if (!isVideo) {
                    setAsScreenlockDivider.visibility = View.INVISIBLE
                    setAsScreenlockTV.visibility = View.INVISIBLE
                    setAsBothDivider.visibility = View.INVISIBLE
                    setAsBothTV.visibility = View.INVISIBLE
                }
            }
        })

        viewModel.setResultEvent.observe(viewLifecycleOwner, EventObserver { result ->
            val setSuccess = result.success
            // The dialog is dismissed before the toast and progress bar updates run.
            finishApply(setSuccess)

            // The view model decides whether a toast is wanted; for example, a failed set with
            // showToast true shows the error message.
            if (result.showToast) {
                val res = if (result.success) {
                    R.string.wallpaper_set_success_msg
                } else {
                    R.string.wallpaper_set_error_msg
                }
                Toast.makeText(context, res, Toast.LENGTH_SHORT).show()
            }

            binding.progressBar.visibility = View.GONE
        })
    }

    override fun onResume() {
        super.onResume()
        if (!AdGate.isAdDisabled()) {
            // Skipped when the frame already holds an ad, so resuming the dialog again does not
            // request or attach a second one.
            if (binding.adFrame.childCount <= 0) {
                val nativeAdManager = NativeAdManager.instance
                if (nativeAdManager.isLoaded()) {
                    loadAd()
                } else {
                    // If no ad is ready yet, a callback built from this dialog is registered and a
                    // load starts.
                    nativeAdManager.setCallback(UnitLoad(this))
                    nativeAdManager.load(requireActivity())
                }
            }
        }

        // Runs on every resume, even when AdGate disables the native ad above.
        AdLifecycleManager.instance.load(requireActivity())
    }

    private fun loadAd() {
        NativeAdManager.instance.attach(viewLifecycleOwner.lifecycle, binding.adFrame)
    }

    /**
     * Both outcomes dismiss the dialog; success only decides whether a pending WallpaperReset is
     * cleared. pendingSet is cleared either way, so it cannot carry over to a later attempt.
     */
    private fun finishApply(setSuccess: Boolean) {
        if (pendingSet) {
            if (setSuccess) {
                WallpaperReset.clear(requireContext().applicationContext)
            }
            pendingSet = false
        }
        if (setSuccess) {
            dismissDialog(this)
        } else {
            dismissDialog(this)
        }
    }

    private fun onWallpaperResult(result: Int) {
        // Only RESULT_OK counts as success; any other code, such as RESULT_CANCELED, is a failure.
        val setSuccess = result == Activity.RESULT_OK
        finishApply(setSuccess)
        if (setSuccess) {
            // The application context is used because the dialog has just been dismissed; failures
            // show no toast on this path.
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    companion object
}
