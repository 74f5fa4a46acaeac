/*
 * Shows one wallpaper from the navigation arguments as a frameless full-screen dialog. The image
 * is always loaded with Glide, and for a parallax wallpaper an OpenGL parallax engine also draws
 * beneath the other views. The wallpaper goes to the view model in onCreateView, and onViewCreated
 * then observes the view model's one-shot events to open the set-as screen, open the coins screen,
 * show a network toast, or close. The engine is built per view, paused and resumed with the
 * fragment, and destroyed with the view.
 */
package com.valvobex.wallpaper.ui.wpdialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.engine.gl.ParallaxSurfaceView
import com.kk.parallax3d.model.Resolution
import com.subgarden.airbrush.loaders.TinyThumb
import com.valvobex.util.isLowRamDevice
import com.valvobex.view.goneWithFadeOut
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.WallpaperDialogFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.reportWallpaperDetailPageShow
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.SecureDialogFragment
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsFragment

class WallpaperDialogFragment : SecureDialogFragment() {
    companion object {
        /**
         * Result key sent with an empty bundle just before the coins screen opens, so a listener
         * registered for it can react.
         */
        const val REQUEST_DAILY_DIALOG_RECREATION = "request_daily_dialog_recreation"
    }

    var binding: WallpaperDialogFragmentBinding by autoCleared(this)

    val viewModel: WallpaperDialogViewModel by viewModels { getViewModelFactory() }

    /**
     * Non-null only while a parallax wallpaper's view exists, so the lifecycle callbacks use safe
     * calls and do nothing for still wallpapers.
     */
    var parallaxEngine: ParallaxEngine? = null

    val args: WallpaperDialogFragmentArgs by navArgs()

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME removes the standard dialog frame, so the layout's own views fill the
        // window.
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = WallpaperDialogFragmentBinding.inflate(inflater, container, false)
        binding.viewmodel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Init wallpaper
        val wallpaper = args.wallpaper
        // Runs on every view creation, so a recreated view hands the same argument to the view
        // model again.
        viewModel.setWallpaper(wallpaper)

        // Return view
        return binding.root
    }

    override fun onDestroyView() {
        // Nulling after destroy stops onPause and onResume from reaching an engine whose surface
        // view is gone. A later view builds a new engine.
        parallaxEngine?.destroy()
        parallaxEngine = null
        super.onDestroyView()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onPause() {
        super.onPause()
        parallaxEngine?.pause()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onResume() {
        super.onResume()
        parallaxEngine?.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Navigate to set as
        viewModel.navigateToSetasEvent.observe(viewLifecycleOwner, EventObserver {
            navigateToSetas(args.wallpaper)
        })

        viewModel.connectionErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext().applicationContext, R.string.network_error, Toast.LENGTH_SHORT).show()
        })

        viewModel.navigateToCoinsCenterEvent.observe(viewLifecycleOwner, EventObserver {
            // Sent before navigating, so the result is already delivered when this dialog is
            // replaced by the coins screen.
            setFragmentResult(REQUEST_DAILY_DIALOG_RECREATION, Bundle())
            findNavController().navigate(
                NavGraphDirections.toCoins("unlock", it)
            )
        })

        // The dialog closes only when the set-as screen reports success. A missing flag reads as
        // false, so a cancelled set-as leaves the dialog open.
        setFragmentResultListener(WallpaperSetAsFragment.SET_AS_REQUEST) { _, bundle ->
            if (bundle.getBoolean(WallpaperSetAsFragment.SET_AS_RESULT, false)) {
                findNavController().popBackStack()
            }
        }

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            findNavController().popBackStack()
        })

        val context = requireContext()
        // Set author
        val text = args.wallpaper.author?.name ?: context.getText(R.string.app_name)
        binding.authorTV.text = context.getString(R.string.watermark_author, text)

        val wallpaper = args.wallpaper
        val parallaxLayout = binding.wallpaperLayout

        val viewContext = parallaxLayout.context
        val resolution = Resolution.previewResolution(viewContext)
        if (wallpaper is ParallaxWallpaper) {
            val glSurfaceView = ParallaxSurfaceView(viewContext)
            // Index 0 places the GL surface under the still image and the progress bar. The image
            // covers the surface until onLoad fades it out.
            parallaxLayout.addView(glSurfaceView, 0)

            parallaxEngine = ParallaxEngine(
                glSurfaceView = glSurfaceView,
                context = viewContext,
                resolution = resolution,
                onStart = {
                    if (isAdded) {
                        binding.loadingPb.show()
                    }
                },
                onLoad = {
                    if (isAdded) {
                        binding.imageView.goneWithFadeOut()
                        binding.loadingPb.gone()
                    }
                },
                onError = {
                    if (isAdded) {
                        binding.loadingPb.gone()
                    }
                }
            )
            parallaxEngine?.start(wallpaper.parallaxImage)
            parallaxEngine?.resume()
        }

        var thumb: RequestBuilder<Drawable>? = null
        // On low-RAM devices, or when there is no micro thumb, thumb stays null and no blurred
        // preview is requested.
        if (!viewContext.isLowRamDevice() && !wallpaper.microThumb.isNullOrEmpty()) {
            thumb = Glide.with(this@WallpaperDialogFragment)
                .load(TinyThumb(wallpaper.microThumb!!))
                .centerCrop()
                .skipMemoryCache(true)
        }

        // The full image is decoded at the preview resolution and skips the memory cache. For a
        // parallax wallpaper it serves only as a placeholder until the engine has loaded.
        Glide.with(this@WallpaperDialogFragment)
            .load(wallpaper.imageUrl)
            .thumbnail(thumb)
            .override(resolution.width, resolution.height)
            .skipMemoryCache(true)
            .into(binding.imageView)

        reportWallpaperDetailPageShow(args.wallpaper, "daily_dialog")
    }

    private fun navigateToSetas(wallpaper: Wallpaper) {
        val navController = findNavController()

        // Only navigate while at wallpaper dialog fragment
        if (navController.currentDestination?.id == R.id.wallpaper_dialog) {
            navController.navigate(
                WallpaperDialogFragmentDirections.toWallpaperSetas("daily_dialog", wallpaper)
            )
        }
    }
}
