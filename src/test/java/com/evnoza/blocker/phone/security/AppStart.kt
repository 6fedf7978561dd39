package com.evnoza.blocker.phone.security

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evnoza.blocker.phone.security.presentation.MainActivity
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, its host (README "Start"): Robolectric creates App from the
 * manifest, this launches MainActivity, runs the main looper, prints the screen shown and saves a
 * screenshot to target/app-start.png. Not a test: surefire runs it only when named with -Dtest.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The run time comes from -Dstart.seconds and is 8 seconds by default. A value that is not
        // a number fails in toLong.
        runMainLooper(Duration.ofSeconds(System.getProperty("start.seconds", "8").toLong()))
        println(describeScreen(activity))

        val root = activity.window.decorView
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/app-start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${png.absolutePath}")
    }
}

/** Advances the main looper's clock in small steps while background threads get real time. */
fun runMainLooper(duration: Duration) {
    val step = Duration.ofMillis(100)
    // With 8 seconds this is 80 steps of 100 ms. A remainder under 100 ms is dropped, and the
    // idle() below then runs whatever is due.
    repeat((duration.toMillis() / step.toMillis()).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        // The real sleep gives background threads time to post their results before the clock
        // moves on.
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The fragment in the activity's container and the texts shown on screen. */
fun describeScreen(activity: FragmentActivity): String {
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.vg_container)
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        // Hidden views are skipped along with their children, so only visible text is listed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(activity.window.decorView)
    return "Screen: ${fragment?.javaClass?.simpleName}\n" + texts.joinToString("\n") { "  $it" }
}

/**
 * Resolves T from the Koin instance the app started and fails if none is running.
 */
inline fun <reified T : Any> koinGet(): T = GlobalContext.get().get()

/**
 * Runs the main looper until the condition holds; use cases switch to the IO dispatcher, so their
 * results reach the main thread a little later.
 */
fun idleUntil(condition: () -> Boolean) {
    // Ten seconds of wall-clock time, after which the test fails.
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}
