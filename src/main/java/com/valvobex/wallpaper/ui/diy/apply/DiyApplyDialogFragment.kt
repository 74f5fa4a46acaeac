/*
 * Shows a bottom sheet that applies the DIY wallpaper passed in its arguments as the home, lock or
 * both wallpaper, with the work done by DiyApplyViewModel. For static images the view model drives
 * the UI through loadingEvent and resultEvent. For video and gravity wallpapers it emits events
 * that open the system live-wallpaper picker for this app's service, or skip the picker when that
 * service is already active. Each of these paths ends in onSetCompleted, which reports success or
 * cancellation to the view model and closes the dialog. While the sheet is resumed, a native ad is
 * placed in adFrame unless ads are removed.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.Activity
import android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
import android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import com.valvobex.gwp.GravityWallpaperService
import com.valvobex.gwp.GravityWallpaperSettings
import com.valvobex.util.getCurrentWallpaperInfo
import com.valvobex.view.closeDialog
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.databinding.DialogApplyDiyWallapeprBinding
import com.valvobex.wallpaper.misc.ad.SetAsNativeAd
import com.valvobex.wallpaper.misc.ad.SetWallpaperSuccessAd
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.FullPeekHeightBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.setas.Result
import com.valvobex.wallpaper.ui.subscribe.isRemoveAD
import com.valvobex.ad.listener.AdListener
import com.valvobex.videowallpaper.VideoWallpaperService

class DiyApplyDialogFragment : FullPeekHeightBottomSheetDialogFragment() {

    private val viewModel: DiyApplyViewModel by viewModels()
    private var binding: DialogApplyDiyWallapeprBinding by autoCleared()
    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. Returning
     * from the picker with RESULT_OK counts as success, and any other code, such as leaving with
     * back, counts as cancelled.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        setWallpaperComplete(result.resultCode)
    }
    /**
     * True while a gravity wallpaper apply is pending, so that onSetCompleted knows to flush the
     * box element settings. It is reset once that result has been handled.
     */
    private var launcherForGravityWallpaper = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogApplyDiyWallapeprBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the listeners registered on SetAsNativeAd in onResume, so a load that finishes later
     * does not try to show into this destroyed view.
     */
    override fun onDestroyView() {
        SetAsNativeAd.removeAdListeners()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // onResume can run many times per view, so the ad is shown or requested only while adFrame
        // is still empty.
        if (!isRemoveAD() && binding.adFrame.childCount <= 0) {
            if (SetAsNativeAd.hasCache()) {
                showSetAsNativeAd()
            } else {
                SetAsNativeAd.addAdListener(object : AdListener() {
                    override fun onAdLoaded(oid: String) {
                        // The load may finish after the sheet is paused or detached, and showing
                        // then would use a view that is not live.
                        if (isAdded && isResumed) {
                            showSetAsNativeAd()
                        }
                    }
                })
                SetAsNativeAd.load(requireActivity())
            }
        }
        SetWallpaperSuccessAd.load(requireActivity())
    }

    private fun onSetCompleted(result: Boolean) {
        // Only the gravity flow needs its settings flushed, and only on success, so the live
        // wallpaper picks up the new box elements.
        if (launcherForGravityWallpaper) {
            if (result) {
                GravityWallpaperSettings.flushAndNotifyBoxElementsChange(requireContext().applicationContext)
            }
            launcherForGravityWallpaper = false
        }
        if (result) {
            viewModel.onWallpaperSetSuccessful()
        } else {
            viewModel.onWallpaperSetCancelled()
        }
        closeDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The view model must hold the wallpaper before any of the buttons below can be clicked.
        viewModel.wallpaper = wallpaper

        // Lock-screen and "both" options are not offered for live wallpapers or before API 24
        val hideSomeActions = wallpaper is DiyVideoWallpaper || wallpaper is DiyParallaxWallpaper || wallpaper is DiyGravityWallpaper || Build.VERSION.SDK_INT < Build.VERSION_CODES.N
        if (hideSomeActions) {
            binding.setAsScreenlockDivider.visibility = View.GONE
            binding.setAsScreenlockTV.visibility = View.GONE
            binding.setAsBothDivider.visibility = View.GONE
            binding.setAsBothTV.visibility = View.GONE
        }
        binding.setAsWallpaperTV.setOnClickListener {
            viewModel.setAsWallpaperSystem(requireContext())
        }
        binding.setAsScreenlockTV.setOnClickListener {
            viewModel.setAsWallpaperLock(requireContext())
        }
        binding.setAsBothTV.setOnClickListener {
            viewModel.setAsWallpaperBoth(requireContext())
        }
        viewModel.setVideoWallpaper.observe(viewLifecycleOwner, EventObserver {
            // If the video service is already the live wallpaper, the picker is skipped and the
            // apply is treated as an immediate success.
            if (requireActivity().isActiveLiveWallpaper(VIDEO_SERVICE)) {
                setWallpaperComplete(Activity.RESULT_OK)
                return@EventObserver
            }
            val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
            val cn = ComponentName(requireContext().applicationContext, VIDEO_SERVICE)
            intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, cn)
            launcher.launch(intent)
        })
        viewModel.setGravityWallpaperEvent.observe(viewLifecycleOwner, EventObserver {
            if (requireActivity().isActiveLiveWallpaper(GRAVITY_SERVICE)) {
                // Set before completing so that onSetCompleted still runs the gravity flush.
                launcherForGravityWallpaper = true
                setWallpaperComplete(Activity.RESULT_OK)
                return@EventObserver
            }
            val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
            val cn = ComponentName(requireContext().applicationContext, GRAVITY_SERVICE)
            intent.putExtra(EXTRA_LIVE_WALLPAPER_COMPONENT, cn)
            launcher.launch(intent)
            // Read later, when the launcher callback delivers the picker's result.
            launcherForGravityWallpaper = true
        })
        viewModel.loadingEvent.observe(viewLifecycleOwner,  EventObserver {
            binding.progressBar.visibility = View.VISIBLE
            binding.setAsWallpaperTV.isInvisible = true
            // Hidden actions are already GONE. Setting them INVISIBLE would make them take up
            // layout space again.
            if (hideSomeActions) {
                return@EventObserver
            }
            binding.setAsScreenlockDivider.isInvisible = true
            binding.setAsScreenlockTV.isInvisible = true
            binding.setAsBothDivider.isInvisible = true
            binding.setAsBothTV.isInvisible = true
        })
        // This is the completion path for wallpapers the view model applies itself. Whether a
        // toast appears depends on showToast.
        viewModel.resultEvent.observe(viewLifecycleOwner, EventObserver { it: Result ->
            onSetCompleted(it.success)
            if (it.showToast) {
                Toast.makeText(
                    context,
                    if (it.success) R.string.wallpaper_set_success_msg else R.string.wallpaper_set_error_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
            binding.progressBar.visibility = View.GONE
        })
    }

    /**
     * Converts a picker result code into success or failure. Only success shows a toast, so a
     * cancelled picker closes the sheet silently.
     */
    private fun setWallpaperComplete(resultCode: Int) {
        val result = resultCode == Activity.RESULT_OK
        onSetCompleted(result)
        if (result) {
            Toast.makeText(
                requireContext().applicationContext,
                R.string.wallpaper_set_success_msg,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun showSetAsNativeAd() {
        SetAsNativeAd.show(viewLifecycleOwner.lifecycle, binding.adFrame)
    }

    /**
     * Read from the arguments on every access. It throws if the sheet was not created through
     * newInstance.
     */
    private val wallpaper: DiyWallpaper
        get() = requireArguments().getParcelable(ARG_WALLPAPER)!!

    companion object {
        private const val ARG_WALLPAPER = "diy_wallpaper"

        /**
         * Fully qualified class names, which isActiveLiveWallpaper compares with the current
         * wallpaper's service name.
         */
        private val VIDEO_SERVICE = VideoWallpaperService::class.java.name
        private val GRAVITY_SERVICE = GravityWallpaperService::class.java.name

        fun newInstance(diyWallpaper: DiyWallpaper) = DiyApplyDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(ARG_WALLPAPER, diyWallpaper) }
        }
    }
}

// True when the named service of this app is the currently active live wallpaper.
private fun Context.isActiveLiveWallpaper(serviceClassName: String): Boolean {
    // A failure in reading the wallpaper info yields false, so callers fall back to opening the
    // picker.
    return try {
        val info = getCurrentWallpaperInfo()
        // Both the package and the service must match. Another app's service with the same class
        // name does not count.
        info != null && TextUtils.equals(info.packageName, packageName) &&
            TextUtils.equals(info.serviceName, serviceClassName)
    } catch (e: Throwable) {
        e.printStackTrace()
        false
    }
}
