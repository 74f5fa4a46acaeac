/*
 * Stand-in for TinyThumb of the Airbrush library (JitPack only, not reachable here): a tiny
 * thumbnail given as a Base64 string of image bytes, decoded by Glide through TinyThumbGlideModule
 * (registered in the manifest) and scaled up by the request's transformation.
 */
package com.subgarden.airbrush.loaders

import android.content.Context
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Priority
import com.bumptech.glide.Registry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.ByteArrayInputStream
import java.io.InputStream

data class TinyThumb(val data: String)

@Suppress("DEPRECATION")
class TinyThumbGlideModule : com.bumptech.glide.module.GlideModule {
    override fun applyOptions(context: Context, builder: GlideBuilder) {}

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.prepend(TinyThumb::class.java, InputStream::class.java, object : ModelLoaderFactory<TinyThumb, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory) = TinyThumbLoader()
            override fun teardown() {}
        })
    }
}

class TinyThumbLoader : ModelLoader<TinyThumb, InputStream> {
    override fun buildLoadData(model: TinyThumb, width: Int, height: Int, options: Options) =
        ModelLoader.LoadData(ObjectKey(model.data), object : DataFetcher<InputStream> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
                try {
                    callback.onDataReady(ByteArrayInputStream(Base64.decode(model.data, Base64.DEFAULT)))
                } catch (e: IllegalArgumentException) {
                    callback.onLoadFailed(e)
                }
            }
            override fun cleanup() {}
            override fun cancel() {}
            override fun getDataClass() = InputStream::class.java
            override fun getDataSource() = DataSource.LOCAL
        })

    override fun handles(model: TinyThumb) = true
}
