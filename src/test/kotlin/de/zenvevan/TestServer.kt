package de.zenvevan

import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import server.StubServer
import java.io.File
import java.nio.file.Files

/** The server stand-in on a free localhost port, answering from a data folder that the test writes. */
class TestServer : ExternalResource() {
    lateinit var data: File
    private lateinit var server: StubServer

    override fun before() {
        data = Files.createTempDirectory("server").toFile()
        server = StubServer.start(0, data.toPath())
        System.setProperty("brand.base_url", "http://127.0.0.1:${server.port()}")
    }

    override fun after() {
        // Requests a screen of this test still has queued would reach the next test's server.
        de.zenvevan.services.webservice.volley.VolleyManager.instance().cancelPendingRequests()
        server.stop()
        System.clearProperty("brand.base_url")
        data.deleteRecursively()
    }

    /** What the server answers to [method] on [path] (after the base URL, e.g. "en/v3/apps"). */
    fun answer(method: String, path: String, json: String? = null, status: Int? = null) {
        val file = File(data, "$method/$path")
        file.parentFile.mkdirs()
        json?.let { File(file.path + ".json").writeText(it) }
        status?.let { File(file.path + ".status").writeText(it.toString()) }
    }

    fun requests(): List<String> = File(data, "requests.log").takeIf { it.exists() }?.readLines() ?: emptyList()
}

/** Runs the main looper until [done] holds, as the app's network answers arrive on other threads. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
