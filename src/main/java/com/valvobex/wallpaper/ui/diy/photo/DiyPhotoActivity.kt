package com.valvobex.wallpaper.ui.diy.photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.valvobex.util.transparentStatusBar
import com.valvobex.util.uriPath
import com.valvobex.view.gone
import com.valvobex.view.show
import com.valvobex.wallpaper.EventObserver
import com.valvobex.wallpaper.data.model.diy.ChoseLocalPhoto
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.ImageItem
import com.valvobex.wallpaper.databinding.ActivityDiyPhotoBinding
import com.valvobex.wallpaper.getViewModelFactory
import com.valvobex.wallpaper.ui.Routes
import com.valvobex.wallpaper.ui.base.BaseBindActivity
import com.valvobex.wallpaper.ui.diy.DiyType
import com.valvobex.wallpaper.ui.diy.bg.ChoseBgListAdapter
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseViewModel
import com.valvobex.wallpaper.ui.diy.resource.DiyFileHelper
import com.valvobex.wallpaper.ui.diy.views.DiyToolBarCallBackListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The photo maker: its basic tool "photo" lists the backgrounds (the album through the system
 * picker, then the server's); the chosen one is rendered to a crop file and opened in the preview.
 */
class DiyPhotoActivity : BaseBindActivity<ActivityDiyPhotoBinding>() {

    private val viewModel: DiyPhotoViewModel by viewModels { getViewModelFactory() }
    private val choseViewModel: DiyChoseViewModel by viewModels { getViewModelFactory() }
    private val basicsAdapter = PhotoBasicsListAdapter()
    private val choseAdapter = ChoseBgListAdapter()
    private var background: Uri? = null

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { lifecycleScope.launch { copyPicked(it)?.let { file -> setBackground(Uri.fromFile(file)) } } }
    }

    override fun getViewBinding() = ActivityDiyPhotoBinding.inflate(layoutInflater)

    override fun initView() {
        transparentStatusBar(this, binding.toolbar.getFakeStatusBarView())
        binding.toolbar.setToolBarListener(object : DiyToolBarCallBackListener {
            override fun onToolBarBack() = finish()
            override fun onToolBarControl() = next()
        })
        binding.recyclerBasics.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerBasics.adapter = basicsAdapter
        basicsAdapter.onItemClick = { _, _ -> binding.recyclerBasics.adapter = choseAdapter }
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
        choseViewModel.loadingEvent.observe(this) { if (it) binding.loadingBar.show() else binding.loadingBar.gone() }
        choseViewModel.showToastEvent.observe(this, EventObserver { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() })
    }

    // Copies the picked image into diy/image under its type's extension, then checks format and size.
    private suspend fun copyPicked(uri: Uri): File? {
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri)) ?: uri.toString().substringAfterLast('.')
        val file = File(DiyFileHelper.createDiyBgImageFile().path + "." + ext)
        val copied = withContext(Dispatchers.IO) {
            runCatching { contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } } }.isSuccess
        }
        return file.takeIf { copied && choseViewModel.verifyImageFile(it.path) }
    }

    private fun setBackground(uri: Uri) {
        background = uri
        Glide.with(this).load(uri).into(binding.ivPhoto)
        binding.recyclerBasics.adapter = basicsAdapter
    }

    // Renders the background into a crop file and opens the preview with it.
    private fun next() {
        val source = background ?: return
        lifecycleScope.launch {
            val crop = DiyFileHelper.createCropBgUri()
            val rendered = withContext(Dispatchers.IO) {
                val bitmap = BitmapFactory.decodeFile(source.toString().uriPath) ?: return@withContext false
                File(crop.path!!).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            if (!rendered) return@launch
            val wallpaper = DiyWallpaper().apply { imgUrl = crop.toString() }
            startActivity(Routes.getDiyPreviewActivityIntent(this@DiyPhotoActivity, intent.getStringExtra("source") ?: "", wallpaper, DiyType.PHOTO, 1))
        }
    }
}
