/*
 * Reads wallpaper feeds, configuration, tasks, server time and notification tasks from an HTTP
 * server, and uploads files to it. Every read goes through get, which builds the URL with connect,
 * runs on the IO dispatcher, rejects any status but 200 with an IOException and parses the body
 * with wallpaperGson into the type it is handed. The base URL is asked for on every request, so a
 * changed property takes effect on the next call. upload sends the file as a fixed-length POST
 * body and reports only whether the status was 200.
 */
package com.valvobex.wallpaper.data.source

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valvobex.wallpaper.data.model.SubsConfig
import com.valvobex.wallpaper.data.model.WallpaperPage
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.model.diy.DiyBgConfig
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.model.promotion.PromotionFeed
import com.valvobex.wallpaper.data.model.wallpaperGson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The wallpaper server over plain HTTP and JSON. Its base URL is the system property
 * [BASE_URL_PROPERTY] (e.g. "http://127.0.0.1:8080"); without it every request fails.
 */
class WallpapersRemoteDataSource(private val baseUrl: () -> String? = { System.getProperty(BASE_URL_PROPERTY) }) {

    // Keys go in as written and values are URL-encoded as UTF-8, in the map's order; e.g. "/feed"
    // with page "new", offset 0 and limit 20 becomes "<base>/feed?page=new&offset=0&limit=20".
    // Timeouts are in milliseconds: 10 s to connect, 20 s to read.
    private fun connect(path: String, query: Map<String, Any> = emptyMap()): HttpURLConnection {
        val base = baseUrl() ?: throw IllegalStateException("$BASE_URL_PROPERTY is not set")
        val q = query.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value.toString(), "UTF-8")}" }
        return (URL("$base$path" + if (q.isEmpty()) "" else "?$q").openConnection() as HttpURLConnection).apply {
            connectTimeout = 10_000
            readTimeout = 20_000
        }
    }

    // T is not checked against type: Gson builds whatever type names, and the caller's T must
    // match it.
    private suspend fun <T> get(path: String, type: java.lang.reflect.Type, query: Map<String, Any> = emptyMap()): T =
        withContext(Dispatchers.IO) {
            val connection = connect(path, query)
            try {
                // Any other status, even another 2xx code, fails before the body is read.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) throw java.io.IOException("HTTP ${connection.responseCode} for $path")
                wallpaperGson.fromJson<T>(connection.inputStream.reader().readText(), type)
            } finally {
                // Runs even when the status check or the parsing throws.
                connection.disconnect()
            }
        }

    suspend fun getWallpapers(page: String, offset: Int, limit: Int): WallpaperPage =
        get("/feed", WallpaperPage::class.java, mapOf("page" to page, "offset" to offset, "limit" to limit))

    suspend fun getRecommendWallpapers(offset: Int, count: Int): WallpaperPage =
        get("/recommend", WallpaperPage::class.java, mapOf("offset" to offset, "limit" to count))

    suspend fun getPromotionFeed(): PromotionFeed = get("/promotion", PromotionFeed::class.java)

    suspend fun getConfigBgList(): DiyBgConfig = get("/diy/backgrounds", DiyBgConfig::class.java)

    suspend fun getTasks(): List<Task> = get("/tasks", object : TypeToken<ArrayList<Task>>() {}.type)

    // A body without a "time" member fails with an exception instead of returning a value.
    suspend fun getServerTime(): Long = get<JsonObject>("/time", JsonObject::class.java).get("time").asLong

    suspend fun getLocalNotificationTasks(): List<LocalNotificationTask> =
        get("/notifications", object : TypeToken<ArrayList<LocalNotificationTask>>() {}.type)

    suspend fun getAdConfig(): JsonObject = get("/config/ad", JsonObject::class.java)

    suspend fun getSubsConfig(): SubsConfig = get("/config/subs", SubsConfig::class.java)

    /** Sends the file as the request body; true when the server stored it. */
    suspend fun upload(file: File, type: Int, title: String, designer: String): Boolean = withContext(Dispatchers.IO) {
        val connection = connect("/upload", mapOf("type" to type, "title" to title, "designer" to designer, "name" to file.name))
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            // Sends the exact length up front, so the body is streamed rather than buffered in
            // memory; the file must keep that size while it is copied.
            connection.setFixedLengthStreamingMode(file.length())
            connection.outputStream.use { out -> file.inputStream().use { it.copyTo(out) } }
            // Reading the status waits for the server's answer; any code but 200 gives false,
            // while connection errors throw.
            connection.responseCode == HttpURLConnection.HTTP_OK
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        const val BASE_URL_PROPERTY = "wallpaper.server.url"
    }
}
