/*
 * Drives the photo maker screen built on DiyMakeView. A background comes either from the system
 * content picker, after being copied and checked, or from a server item saved by
 * DiyChoseViewModel. Either way it is decoded off the main thread, put on the canvas, and the list
 * switches back to the basic tools. Canvas taps open a text dialog that adds or edits text layers,
 * but only once a background exists. The toolbar reorders the active layer, and its control button
 * renders the canvas to a PNG and opens the preview.
 */
package com.valvobex.wallpaper.ui.diy.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.valvobex.util.transparentStatusBar
import com.valvobex.util.uriPath
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.databinding.ActivityDiyPhotoBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.copyUriToFile
import com.valvobex.wallpaper.ui.diy.bg.ChoseBgListAdapter
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseViewModel
import com.valvobex.wallpaper.ui.diy.make.DiyMakeView
import com.valvobex.wallpaper.ui.diy.make.layer.TextLayer
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The photo maker: its basic tool "photo" lists the backgrounds (the album through the system
 * picker, then the server's); a tap on the photo adds a text layer, a tap on a selected text edits
 * it; the canvas is rendered to a crop file and opened in the preview.
 */
class DiyPhotoActivity : BaseBindActivity<ActivityDiyPhotoBinding>() {

    /**
     * Supplies the list of basic tools shown in recyclerBasics.
     */
    private val viewModel: DiyPhotoViewModel by viewModels { getViewModelFactory() }
    /**
     * Supplies the background items, the loading state and the toasts, and saves and verifies the
     * chosen images.
     */
    private val choseViewModel: DiyChoseViewModel by viewModels { getViewModelFactory() }
    private val basicsAdapter = PhotoBasicsListAdapter()
    private val choseAdapter = ChoseBgListAdapter()
    /**
     * Set once a background has loaded, even if decoding gave null; both adding text and moving on
     * to the preview check it.
     */
    private var background: Uri? = null
    /**
     * Looked up again on every access rather than kept.
     */
    private val makeView get() = findViewById<DiyMakeView>(R.id.make_view)

    /**
     * A cancelled pick gives null and is ignored; a pick that fails to copy or verify leaves the
     * background unchanged.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { lifecycleScope.launch { copyPicked(it)?.let { file -> setBackground(Uri.fromFile(file)) } } }
    }

    override fun getViewBinding() = ActivityDiyPhotoBinding.inflate(layoutInflater)

    override fun initView() {
        transparentStatusBar(this, binding.toolbar.getFakeStatusBarView())
        binding.toolbar.setToolBarListener(object : DiyToolBarCallBackListener {
            override fun onToolBarBack() = finish()
            override fun onToolBarMoveUp() = makeView.upActiveLayer()
            override fun onToolBarMoveDown() = makeView.downActiveLayer()
            override fun onToolBarControl() = next()
        })
        // Fires only for taps that hit no layer; before a background exists it does nothing.
        makeView.onMakeViewClickListener = View.OnClickListener {
            // The dialog opens with the default text. A tap on the new layer's content reopens the
            // dialog with the active layer's current text and replaces that text.
            if (background != null) askText(getString(R.string.diy_default_text)) { text ->
                makeView.addLayer(text) { askText((makeView.activeLayer as TextLayer).content, makeView::replaceLayer) }
            }
        }
        binding.recyclerBasics.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        showBasics()
        // The local-photo item opens the system picker; a server image is saved through the view
        // model, whose callback gives a uri or null.
        choseAdapter.onItemHolderClickListener = com.valvobex.wallpaper.ui.base.OnMultipleItemHolderClickListener { _, position ->
            when (val item = choseAdapter.getItem(position)) {
                is ChoseLocalPhoto -> picker.launch("image/*")
                is ImageItem -> choseViewModel.saveChoseBgImage(this, item) { it?.let(::setBackground) }
            }
        }
    }

    override fun initObserves() {
        viewModel.basicsListEvent.observe(this) { basicsAdapter.refresh(it) }
        choseViewModel.itemListEvent.observe(this) { choseAdapter.submitList(it) }
        // The loading bar follows the view model's loading flag.
        choseViewModel.loadingEvent.observe(this) { if (it) binding.loadingBar.show() else binding.loadingBar.gone() }
        choseViewModel.showToastEvent.observe(this, EventObserver { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() })
    }

    // Copies the picked image into diy/image under its type's extension, then checks format and size.
    private suspend fun copyPicked(uri: Uri): File? {
        // Falls back to the text after the uri's last dot when the resolver reports no type, or
        // when the type has no known extension.
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: uri.toString().substringAfterLast('.')
        // createDiyBgImageFile supplies the base path, and the extension is appended to it.
        val file = File(DiyFileHelper.createDiyBgImageFile().path + "." + ext)
        return file.takeIf { copyUriToFile(uri, it) && choseViewModel.verifyImageFile(it.path) }
    }

    // Decodes the photo off the main thread, then puts it on the canvas.
    private fun setBackground(uri: Uri) {
        lifecycleScope.launch {
            // The uri string is turned back into a file path through uriPath; decodeFile gives
            // null for a file it cannot read, and that null is passed on as the canvas background.
            val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(uri.toString().uriPath) }
            background = uri
            makeView.setMakeBackground(bitmap)
            // Returns the list to the basic tools after a background is set.
            showBasics()
        }
    }

    // The basic tools open the background list; the adapter drops its click when detached, so it is set each time.
    private fun showBasics() {
        basicsAdapter.onItemClick = { _, _ -> binding.recyclerBasics.adapter = choseAdapter }
        binding.recyclerBasics.adapter = basicsAdapter
    }

    private fun askText(text: String, done: (String) -> Unit) {
        // The input field starts with the given text.
        val input = EditText(this).apply { setText(text) }
        // OK with blank or whitespace-only input does nothing; Cancel just closes the dialog.
        AlertDialog.Builder(this).setTitle(R.string.diy_add_text).setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> input.text.toString().takeIf { it.isNotBlank() }?.let(done) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    // Renders the canvas, the background with its layers, into a crop file and opens the preview with it.
    private fun next() {
        // Without a background there is nothing to render, so the control button does nothing.
        if (background == null) return
        // A canvas with no size gives null, and nothing happens.
        makeView.getMakeBitmap { bitmap ->
            bitmap ?: return@getMakeBitmap
            lifecycleScope.launch {
                val crop = DiyFileHelper.createCropBgUri()
                // PNG ignores the quality value of 100; the write runs on the IO dispatcher, and
                // the preview opens only after it finishes.
                withContext(Dispatchers.IO) { File(crop.path!!).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
                val wallpaper = DiyWallpaper().apply { imgUrl = crop.toString() }
                // The source extra this screen received is passed on, and is empty when it was
                // missing.
                startActivity(Routes.getDiyPreviewActivityIntent(this@DiyPhotoActivity, intent.getStringExtra("source") ?: "", wallpaper, DiyType.PHOTO, 1))
            }
        }
    }
}
