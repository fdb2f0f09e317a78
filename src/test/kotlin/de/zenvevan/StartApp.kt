package de.zenvevan

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * Starts the app as Android would, against the server stand-in serving stubs/server/sample/, and
 * stops at the first screen that waits for the user: prints it and saves target/start-app.png.
 * Not part of `mvn -B test`; run it with `mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // A copy, as the server logs its requests into its data folder.
        val data = File("target/start-app-server").apply { deleteRecursively() }
        File("stubs/server/sample").copyRecursively(data)
        val server = StubServer.start(0, data.toPath())
        System.setProperty("brand.base_url", "http://127.0.0.1:${server.port()}")
        try {
            // Robolectric has created the Application from the manifest; now the launcher.
            val app = RuntimeEnvironment.getApplication()
            var activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
            while (true) {
                activity = launch(nextStartedActivity() ?: break)
            }
            println("Screen waiting for the user: ${activity.javaClass.name}")
            visibleTexts(activity.window.decorView).forEach { println("  $it") }
            println("Requests: ${data.resolve("requests.log").takeIf { it.exists() }?.readLines()}")
            screenshot(activity, File("target/start-app.png"))
        } finally {
            server.stop()
            System.clearProperty("brand.base_url")
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity {
        println("Starting ${intent.component?.className}")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Runs the app (its delays and network answers) until it starts an activity, or for 5 s. */
    private fun nextStartedActivity(): Intent? {
        val end = System.currentTimeMillis() + 5_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
