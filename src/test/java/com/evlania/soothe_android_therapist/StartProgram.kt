package com.evlania.soothe_android_therapist

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command, not a test (the normal test run leaves it out): starts the stub API
 * server, points the app at it, starts the launcher and shows the screen it leads to, printing its
 * visible texts and writing target/screen.png. With -Dstart.email and -Dstart.password it then logs
 * in and shows the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram : AppTestBase() {

    // The app's manifest starts Picasso's provider, as the platform does on a device.
    override val imagesThroughPicasso = true

    @Test
    fun start() {
        val email = System.getProperty("start.email")
        show(if (email == null) openLogin() else signIn(email, System.getProperty("start.password") ?: "").also { settle(2000) })
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        visibleTexts(root).forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window written to target/screen.png")
    }

    private fun visibleTexts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
