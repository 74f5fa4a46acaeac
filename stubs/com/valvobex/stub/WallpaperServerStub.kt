package com.valvobex.stub

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * STAND-IN for the wallpaper server (no address or API of the real one is known): a loopback
 * HTTP server that serves the JSON and images kept in [dataDir] (feed pages by offset and limit,
 * offset -1 after the last page; recommendations, promotion, DIY backgrounds, coin tasks,
 * notification tasks, ad and subscription config), answers the time from its clock and stores
 * uploads in [uploadDir]. "{base}" in the data files becomes its own base URL.
 * [start] sets the app's setting "wallpaper.server.url" to it.
 */
class WallpaperServerStub(
    private val dataDir: File = File("stubs/wallpaper-server"),
    val uploadDir: File = File(System.getProperty("java.io.tmpdir"), "wallpaper-server-uploads")
) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    init {
        val files = mapOf(
            "/promotion" to "promotion.json", "/diy/backgrounds" to "backgrounds.json", "/tasks" to "tasks.json",
            "/notifications" to "notifications.json", "/config/ad" to "ad_config.json", "/config/subs" to "subs_config.json"
        )
        files.forEach { (path, name) -> server.createContext(path) { reply(it, data(name)) } }
        server.createContext("/feed") { ex ->
            val q = query(ex)
            reply(ex, page(q["page"] ?: "home", q["offset"]?.toInt() ?: 0, q["limit"]?.toInt() ?: 30))
        }
        server.createContext("/recommend") { ex ->
            val q = query(ex)
            reply(ex, page("home", q["offset"]?.toInt() ?: 0, q["limit"]?.toInt() ?: 30))
        }
        server.createContext("/time") { reply(it, """{"time":${System.currentTimeMillis() / 1000}}""") }
        server.createContext("/images/") { ex ->
            val file = File(dataDir, "images/" + ex.requestURI.path.substringAfterLast('/'))
            if (file.isFile) send(ex, 200, file.readBytes()) else send(ex, 404, ByteArray(0))
        }
        server.createContext("/upload") { ex ->
            val q = query(ex)
            uploadDir.mkdirs()
            val name = "${System.currentTimeMillis()}-${q["type"]}-${File(q["name"] ?: "upload").name}"
            File(uploadDir, name).writeBytes(ex.requestBody.readBytes())
            File(uploadDir, "$name.json").writeText(JsonObject().apply {
                q.forEach { (k, v) -> addProperty(k, v) }
            }.toString())
            reply(ex, """{"ok":true}""")
        }
    }

    fun start(): WallpaperServerStub {
        server.start()
        System.setProperty("wallpaper.server.url", baseUrl)
        return this
    }

    fun stop() = server.stop(0)

    private fun data(name: String) = File(dataDir, name).readText().replace("{base}", baseUrl)

    /** Wallpapers offset until offset + limit of the page's sections, grouped again by section. */
    private fun page(page: String, offset: Int, limit: Int): String {
        val sections = JsonParser.parseString(data("feed.json")).asJsonObject.getAsJsonArray(page) ?: JsonArray()
        val all = sections.flatMap { s -> s.asJsonObject.getAsJsonArray("wallpapers").map { s.asJsonObject to it } }
        val out = JsonArray()
        all.drop(offset).take(limit).forEach { (section, wallpaper) ->
            val last = out.lastOrNull()?.asJsonObject
            val target = if (last != null && last["key"] == section["key"]) last else
                section.deepCopy().apply { add("wallpapers", JsonArray()) }.also { out.add(it) }
            target.getAsJsonArray("wallpapers").add(wallpaper)
        }
        val next = if (offset + limit < all.size) offset + limit else -1
        return JsonObject().apply { addProperty("offset", next); add("sections", out) }.toString()
    }

    private fun query(ex: HttpExchange) = (ex.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun reply(ex: HttpExchange, json: String) {
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        send(ex, 200, json.toByteArray())
    }

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }
}
