/*
 * Lets the user apply the wallpaper passed in the navigation arguments, either through the view
 * model or by handing one of the app's live wallpaper services (video, parallax, gravity) to the
 * system live wallpaper picker. On view creation it reads the arguments, hides the lock screen and
 * "both" options where they can't apply, and observes view model events. A live wallpaper event
 * either completes at once, if that service is already the active wallpaper, or launches the
 * picker through the activity result launcher. Both paths end in onSetCompleted, which records the
 * outcome, closes the sheet, posts a fragment result and may open a follow-up screen. onResume
 * fills the native ad slot and preloads the success ad.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valvobex.gwp.GravityWallpaperService
import com.kk.parallax.threed.wallpaper.ParallaxWallpaperService
import com.valvobex.videowallpaper.VideoWallpaperService
import com.valvobex.ad.listener.AdListener
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.util.getCurrentWallpaperInfo
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperSetAsFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.config.RemoteConfig
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageSetAs
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.FullPeekHeightBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD

class WallpaperSetAsFragment : FullPeekHeightBottomSheetDialogFragment() {
    /**
     * Created through the app's factory and handed to the layout binding in onCreateView, so the
     * layout and this fragment share one instance.
     */
    val viewModel by viewModels<WallpaperSetAsViewModel> { getViewModelFactory() }
    val args by navArgs<WallpaperSetAsFragmentArgs>()
    var binding: WallpaperSetAsFragmentBinding by autoCleared()
    lateinit var source: String
    lateinit var wallpaper: Wallpaper

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created; RESULT_OK from the picker counts as success, any other code as
     * failure.
     */
    val launcher = registerForActivityResult(StartActivityForResult()) { result ->
        setWallpaperComplete(result.resultCode)
    }

    /**
     * Read once when the fragment instance is constructed; only the exact string "1" enables the
     * success page, and any other value disables it.
     */
    val hasShowWpSuccessEnabled =
        RemoteConfig.getString("set_success_page") == "1"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperSetAsFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = this@WallpaperSetAsFragment.viewModel
        }
        // The view model gets source and wallpaper here, before the layout can forward any user
        // action to it.
        this.viewModel.source = args.source
        this.viewModel.wallpaper = args.wallpaper

        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the listeners with the view means an ad that finishes loading later cannot call
        // back into a fragment whose binding is gone.
        SetAsNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!isRemoveAD()) {
            // A child in adFrame means an ad is already shown in this view, so returning from the
            // picker does not load or attach a second one.
            if (binding.adFrame.childCount <= 0) {
                if (SetAsNativeAd.hasCache()) {
                    showSetAsNativeAd()
                } else {
                    SetAsNativeAd.addAdListener(object : AdListener() {
                        override fun onAdLoaded(oid: String) {
                            // The load may finish after the sheet has left the foreground; the ad
                            // is attached only while the fragment is still added and resumed.
                            if (isAdded && isResumed) {
                                showSetAsNativeAd()
                            }
                        }
                    })
                    SetAsNativeAd.load(requireActivity())
                }
            }
        }

        // Preloaded on every resume so the ad is ready if onSetCompleted shows it.
        SetWallpaperSuccessAd.load(requireActivity())
    }

    /**
     * Set by the gravity handler and consumed in onSetCompleted, which resets it, so only the
     * completion that follows a gravity request flushes gravity settings.
     */
    var launcherForGravityWallpaper: Boolean = false
    /**
     * Order matters: the gravity flush and view model report run first, then the sheet is popped
     * before any navigation, so the next screen replaces the sheet instead of opening above it.
     * For example, success with a rating due opens rate-us and skips the success page even when it
     * is enabled; success with no rating due and the success page enabled opens the success page;
     * failure only pops and posts false.
     */
    fun onSetCompleted(success: Boolean) {
        if (launcherForGravityWallpaper) {
            if (success) {
                GravityWallpaperSettings.flushAndNotifyBoxElementsChange(
                    requireContext().applicationContext
                )
            }
            launcherForGravityWallpaper = false
        }
        if (success) {
            if (hasShowWpSuccessEnabled) {
                SetWallpaperSuccessAd.show(requireActivity())
            }
            viewModel.onWallpaperSetSuccessful(args.wallpaper)
        } else {
            viewModel.onWallpaperSetCancelled(args.wallpaper)
        }
        findNavController().popBackStack()
        // Whoever listens on SET_AS_REQUEST receives a Boolean under SET_AS_RESULT.
        setFragmentResult(SET_AS_REQUEST, bundleOf(SET_AS_RESULT to success))
        if (success) {
            when {
                // Rating is checked first, so at most one follow-up screen opens.
                viewModel.needShowRatingDialog() -> {
                    findNavController().navigate(NavGraphDirections.toRateUs("unlock", wallpaper))
                }
                hasShowWpSuccessEnabled -> {
                    findNavController().navigate(
                        NavGraphDirections.toSetWpSuccess(
                            source, wallpaper
                        )
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // These lateinit fields are later read by onSetCompleted; they are set here, before any
        // observer below can fire.
        source = args.source
        wallpaper = args.wallpaper
        // Every live wallpaper type hides the extra targets because the system picker is used for
        // those; static wallpapers hide them only below API 24, where WallpaperManager has no
        // separate lock screen target.
        val hideLockScreenOptions = when (wallpaper) {
            is VideoWallpaper -> {
                true
            }
            is ParallaxWallpaper -> {
                true
            }
            is GravityWallpaper -> {
                true
            }
            else -> {
                false
            }
        } || (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)

        if (hideLockScreenOptions) {
            binding.setAsScreenlockDivider.isGone = true
            binding.setAsScreenlockTV.isGone = true
            binding.setAsBothDivider.isGone = true
            binding.setAsBothTV.isGone = true
        }

        // If this app's service is already the active live wallpaper, skip the system picker
        viewModel.setVideoWallpaper.observe(viewLifecycleOwner, EventObserver {
            val hostActivity = requireActivity()
            val serviceClass = VideoWallpaperService::class
            var activeWallpaper = false
            try {
                // TextUtils.equals accepts nulls, and KClass.qualifiedName yields the dotted class
                // name that serviceName is compared with.
                val wallpaperInfo = hostActivity.getCurrentWallpaperInfo()
                if (wallpaperInfo != null) {
                    activeWallpaper =
                        TextUtils.equals(
                            wallpaperInfo.packageName,
                            hostActivity.packageName
                        ) && TextUtils.equals(
                            wallpaperInfo.serviceName,
                            serviceClass.qualifiedName
                        )
                }
            } catch (e: Throwable) {
                // Any failure while reading the current wallpaper leaves activeWallpaper false, so
                // the picker is shown.
                e.printStackTrace()
            }
            if (activeWallpaper) {
                // The service is already active, so no picker is launched and the set is reported
                // as successful directly.
                setWallpaperComplete(Activity.RESULT_OK)
            } else {
                val componentName = ComponentName(
                    requireContext().applicationContext,
                    VideoWallpaperService::class.java
                )
                // The picker opens a preview of the given component; its outcome returns through
                // launcher to setWallpaperComplete.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    componentName
                )
                launcher.launch(intent)
            }
        })

        // Same flow as the video handler, using the parallax service.
        viewModel.setParallaxWallpaper.observe(viewLifecycleOwner, EventObserver {
            val hostActivity = requireActivity()
            val serviceClass = ParallaxWallpaperService::class
            var activeWallpaper = false
            try {
                val wallpaperInfo = hostActivity.getCurrentWallpaperInfo()
                if (wallpaperInfo != null) {
                    activeWallpaper =
                        TextUtils.equals(
                            wallpaperInfo.packageName,
                            hostActivity.packageName
                        ) && TextUtils.equals(
                            wallpaperInfo.serviceName,
                            serviceClass.qualifiedName
                        )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (activeWallpaper) {
                setWallpaperComplete(Activity.RESULT_OK)
            } else {
                val componentName = ComponentName(
                    requireContext().applicationContext,
                    ParallaxWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    componentName
                )
                launcher.launch(intent)
            }
        })

        // Same flow as the other live types, but it sets launcherForGravityWallpaper so a success
        // also flushes gravity settings.
        viewModel.setGravityWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            val hostActivity = requireActivity()
            val serviceClass = GravityWallpaperService::class
            var activeWallpaper = false
            try {
                val wallpaperInfo = hostActivity.getCurrentWallpaperInfo()
                if (wallpaperInfo != null) {
                    activeWallpaper =
                        TextUtils.equals(
                            wallpaperInfo.packageName,
                            hostActivity.packageName
                        ) && TextUtils.equals(
                            wallpaperInfo.serviceName,
                            serviceClass.qualifiedName
                        )
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (activeWallpaper) {
                // Set before setWallpaperComplete because that call runs onSetCompleted
                // synchronously.
                launcherForGravityWallpaper = true
                setWallpaperComplete(Activity.RESULT_OK)
            } else {
                val componentName = ComponentName(
                    requireContext().applicationContext,
                    GravityWallpaperService::class.java
                )
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    componentName
                )
                launcher.launch(intent)
                // Setting it after launch is enough because the picker result arrives in a later
                // callback.
                launcherForGravityWallpaper = true
            }
        })

        // Options become invisible rather than gone so the sheet keeps its height while the
        // spinner shows; options already gone are left alone.
        viewModel.progressEvent.observe(viewLifecycleOwner, EventObserver {
            binding.progressBar.isVisible = true
            binding.setAsWallpaperTV.isInvisible = true
            if (!hideLockScreenOptions) {
                binding.setAsScreenlockDivider.isInvisible = true
                binding.setAsScreenlockTV.isInvisible = true
                binding.setAsBothDivider.isInvisible = true
                binding.setAsBothTV.isInvisible = true
            }
        })

        // Unlike the picker path, this path shows its toast only when the result asks for one and
        // does not call reportWallpaperDetailPageSetAs.
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver { result ->
            onSetCompleted(result.success)
            if (result.showToast) {
                val msg = if (result.success) {
                    R.string.wallpaper_set_success_msg
                } else {
                    R.string.wallpaper_set_error_msg
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }
            binding.progressBar.isVisible = false
        })
    }

    fun setWallpaperComplete(resultCode: Int) {
        // Only RESULT_OK is success; for example RESULT_CANCELED from a back press becomes false.
        val success = resultCode == Activity.RESULT_OK
        onSetCompleted(success)
        // The success toast is skipped when the success page is enabled, since onSetCompleted may
        // open that page instead.
        if (success && !hasShowWpSuccessEnabled) {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            )
                .show()
        }
        // Reports the outcome with the target fixed to "both" and "ok" or "fail".
        reportWallpaperDetailPageSetAs(
            args.wallpaper,
            viewModel.source,
            "both",
            if (success) "ok" else "fail"
        )
    }

    fun showSetAsNativeAd() {
        // Binds the ad to the view lifecycle so it follows the view rather than the fragment.
        SetAsNativeAd.show(viewLifecycleOwner.lifecycle, binding.adFrame)
    }

    companion object {
        /**
         * Request key for setFragmentResult; SET_AS_RESULT holds the Boolean outcome in that
         * bundle.
         */
        const val SET_AS_REQUEST = "set_as_request"
        const val SET_AS_RESULT = "set_as_result"
    }
}
