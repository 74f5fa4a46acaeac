/*
 * Lets the user pick an image to upload. Once the view exists, it checks the read permission that
 * fits the Android version, requests it if needed, then opens the system content picker. The
 * chosen image is previewed and handed to the view model as a File. View-model events open a
 * loading dialog during the upload and a message dialog with the result. Fragment results
 * registered in onCreate handle a dismissed dialog and the answer to the permission rationale.
 */
package com.valvobex.wallpaper.ui.upload

import android.Manifest
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.valvobex.util.hasPermissions
import com.valvobex.util.openAppSettings
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.databinding.WallpaperUploadFragmentBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.misc.report.report
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.ui.base.LogLifecycleFragment

import java.io.File

class WallpaperUploadFragment : LogLifecycleFragment() {
    val viewModel: WallpaperUploadViewModel by viewModels { getViewModelFactory() }

    private var binding: WallpaperUploadFragmentBinding by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A requestDismissed result closes this screen.
        setFragmentResultListener("requestDismissed") { _, _ ->
            findNavController().popBackStack()
        }
        // Registered on the activity's fragment manager with this fragment as lifecycle owner. An
        // accepted answer opens app settings; anything else leaves the screen, including a missing
        // flag, which reads as false.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "permissionRational", this
        ) { requestKey, bundle ->
            if ("permissionRational" == requestKey) {
                if (bundle.getBoolean("accepted")) {
                    requireActivity().openAppSettings()
                } else {
                    findNavController().popBackStack()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = WallpaperUploadFragmentBinding.inflate(inflater, container, false).also {
            // Lets the layout's binding expressions read the view model and follow its LiveData.
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, including returns from the picker or from settings.
        report("upload", "show", viewModel.getReportExtraBundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.uploadingStatusChangedEvent.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                // The destination check stops repeated true events from stacking loading dialogs
                // on top of one another.
                if (findNavController().currentDestination?.id == R.id.wallpaper_upload_dest) {
                    findNavController().navigate(
                        WallpaperUploadFragmentDirections.toLoadingDialog(
                            getString(R.string.uploading)
                        )
                    )
                }
            } else {
                if (findNavController().currentDestination?.id == R.id.loading_dest) {
                    // Sent only while the loading dialog is the current destination; otherwise a
                    // false event does nothing.
                    setFragmentResult("requestFinish", bundleOf())
                }
            }
        })

        viewModel.uploadResultEvent.observe(viewLifecycleOwner, EventObserver {
            if (findNavController().currentDestination?.id == R.id.wallpaper_upload_dest) {
                // Shows the result in the message dialog, with 0 as the first argument, but only
                // when this screen is on top.
                findNavController().navigate(WallpaperUploadFragmentDirections.toMessageDialog(0, it))
            }
        })

        // Below API 33 the code checks READ_EXTERNAL_STORAGE, and from API 33 it checks
        // READ_MEDIA_IMAGES. If the permission is already held the picker opens at once; otherwise
        // the launcher callback decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (requireContext().applicationContext.hasPermissions(
                    *REQUIRED_PERMISSIONS
                )
            ) {
                onPermissionsGranted()
            } else {
                requestPermissionLauncher.launch(REQUIRED_PERMISSIONS)
            }
        } else {
            if (requireContext().applicationContext.hasPermissions(*REQUIRED_IMAGES)) {
                onPermissionsGranted()
            } else {
                requestPermissionLauncher.launch(REQUIRED_IMAGES)
            }
        }
    }

    fun onPermissionsGranted() {
        getContent.launch("image/*")
    }

    /**
     * This is a property initializer, so the launcher is registered before the fragment is
     * created, as the Activity Result API requires.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions[Manifest.permission.READ_EXTERNAL_STORAGE] != null) {
            val allGranted =
                REQUIRED_PERMISSIONS.all { permissions[it] == true }
            if (allGranted) {
                onPermissionsGranted()
            } else {
                findNavController().navigate(
                    R.id.storage_permission_dest,
                    bundleOf()
                )
            }
        } else {
            // S_V2 is API 32, so this branch covers API 33 and above.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                if (permissions[Manifest.permission.READ_MEDIA_IMAGES] == true) {
                    onPermissionsGranted()
                } else {
                    findNavController().navigate(
                        R.id.media_images_permission_dest,
                        bundleOf()
                    )
                }
            } else {
                // Proceeds when every required permission is granted, or when the rationale would
                // be shown for every one of them.
                val requiredPermissions =
                    REQUIRED_IMAGES.all { permissions[it] == true } || REQUIRED_IMAGES.all {
                        requireActivity().shouldShowRequestPermissionRationale(it)
                    }
                if (requiredPermissions) {
                    onPermissionsGranted()
                } else {
                    findNavController().navigate(
                        R.id.storage_permission_dest,
                        bundleOf()
                    )
                }
            }
        }
    }

    private val getContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // skipMemoryCache keeps the decoded image out of Glide's memory cache for this
                // load.
                Glide.with(this).load(uri).skipMemoryCache(true).into(binding.imageView)

                val path = uri.path
                val file = path?.let { File(it) }
                // A content URI's path rarely names a real file, so the fallback has Glide's
                // downloadOnly deliver a File copy instead. Clearing that target sets
                // viewModel.file back to null.
                if (file != null && file.exists()) {
                    viewModel.file = file
                } else {
                    Glide.with(this).downloadOnly().load(uri).skipMemoryCache(true)
                        .into(object : CustomTarget<File>() {
                            override fun onResourceReady(
                                resource: File, transition: Transition<in File>?
                            ) {
                                viewModel.file = resource
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                                viewModel.file = null
                            }
                        })
                }
            } else {
                // A null URI means nothing was chosen: the screen closes and an upload-failed
                // toast is shown.
                findNavController().popBackStack()
                Toast.makeText(
                    requireContext().applicationContext,
                    R.string.upload_failed,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    companion object {
        /**
         * Both are arrays so they can be spread into hasPermissions and passed straight to the
         * launcher.
         */
        val REQUIRED_PERMISSIONS = listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).toTypedArray()

        val REQUIRED_IMAGES = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    }
}
