/*
 * Keeps an ordered list of DIY wallpapers in a JSON file, with an in-memory copy so reads after
 * the first skip the disk. delete and insert each take the mutex, load the list through queryAll,
 * edit it, then update the cache and write the file. If another edit already holds the mutex, a
 * call returns -1 at once instead of waiting. readFailed records whether the last disk read threw
 * an IOException, and while it is set, edits are not saved.
 */
package com.valvobex.wallpaper.ui.diy.resource

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonSerializer
import com.valvobex.wallpaper.data.model.diy.DiyConfig
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.appendDiyWallpaperData
import com.valvobex.wallpaper.data.model.diy.generateDiyConfig
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class DiyResourceImpl: IDiyResource {

    /**
     * Passed as the owner to withLock, so the same owner locking again while the mutex is held
     * throws rather than suspending.
     */
    @Transient
    private val lockOwner = Any()

    private val mutex = Mutex()

    private val cacheResourceList = arrayListOf<DiyWallpaper>()

    @Volatile
    private var readFailed = false

    private val gson: Gson by lazy {
        return@lazy GsonBuilder()
            .registerTypeAdapter(DiyWallpaper::class.java, DiyWallpaperJsonSerializer())
            .registerTypeHierarchyAdapter(DiyWallpaper::class.java, DiyWallpaperJsonDeserializer())
            .create()
    }

    override suspend fun delete(diyWallpaper: DiyWallpaper): Int {
        // Returns -1 without waiting when another edit holds the lock.
        if(mutex.isLocked) return -1
        mutex.withLock(lockOwner) {
            val wallpapers = queryAll().toMutableList()
            // queryAll resets readFailed only when it reads the file, which happens only when the
            // cache is empty.
            if(readFailed) return -1
            // Drops every element equal to the argument; the list is saved even when nothing
            // matched.
            wallpapers.removeAll {
                it == diyWallpaper
            }
            syncCacheList(wallpapers)
            saveDiyWallpaperListToFile(wallpapers)
        }
        return 1
    }

    /**
     * 插入资源，并补充资源数据后保存到文件
     * @param diyWallpaper
     * @param insertIndex -1 末尾，1 首位，其他为指定位置（越界返回 -1）
     */
    override suspend fun insert(insertIndex:Int, diyWallpaper: DiyWallpaper): Int {
        if(mutex.isLocked) return -1
        mutex.withLock(lockOwner) {
            val wallpapers = queryAll().toMutableList()
            if(readFailed) return -1
            // Removing first makes insert move an existing equal wallpaper instead of adding a
            // duplicate.
            wallpapers.removeAll {
                it == diyWallpaper
            }
            appendDiyWallpaperData(diyWallpaper)
            // With three items after removal: -1 appends, 1 and 0 both put it first, 2 puts it
            // before the last item, and 3 returns -1 without saving.
            when(insertIndex) {
                -1 -> {
                    wallpapers.add(diyWallpaper)
                }
                1 -> {
                    wallpapers.add(0, diyWallpaper)
                }
                in 0 until wallpapers.size -> {
                    wallpapers.add(insertIndex, diyWallpaper)
                }
                else -> return -1
            }
            syncCacheList(wallpapers)
            saveDiyWallpaperListToFile(wallpapers)
        }
        return 1
    }

    override suspend fun queryAll(): List<DiyWallpaper> {
        // An empty cache counts as not loaded, so an empty list re-reads the file on every call.
        if(cacheResourceList.isNotEmpty()) {
            return arrayListOf<DiyWallpaper>().apply {
                addAll(cacheResourceList)
            }
        }
        val wallpapers = withContext(Dispatchers.IO) {
            readFailed = false
            try {
                val file = DiyFileHelper.getDiyResourceFile()
                if(!file.exists()) return@withContext emptyList()
                val text = file.readText()
                if(text.isEmpty()) return@withContext emptyList()
                // A null config, null resources or an empty resources list all give an empty list.
                return@withContext gson.fromJson(text, DiyConfig::class.java)?.resources?.takeIf { !it.isNullOrEmpty() } ?: emptyList()
            } catch (e: Exception) {
                // A file that could not be read holds saves back until it reads again, so they do not
                // overwrite it; content that does not parse is replaced by the next save.
                readFailed = e is IOException
                e.printStackTrace()
            }
            return@withContext  emptyList()
        }
        // An empty result leaves the cache empty.
        if(wallpapers.isNotEmpty()) {
            syncCacheList(wallpapers)
        }
        return  arrayListOf<DiyWallpaper>().apply {
            addAll(cacheResourceList)
        }
    }

    private fun syncCacheList(wallpapers: List<DiyWallpaper>) {
        cacheResourceList.clear()
        cacheResourceList.addAll(wallpapers)
    }

    /**
     * Write errors are printed and dropped, so callers still get 1 and the cache holds the new
     * list.
     */
    private suspend fun saveDiyWallpaperListToFile(wallpapers: List<DiyWallpaper>) {
        return withContext(Dispatchers.IO) {
            try {
                val file = DiyFileHelper.getDiyResourceFile()
                val text = gson.toJson(generateDiyConfig(wallpapers))
                file.writeText(text)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object
}
