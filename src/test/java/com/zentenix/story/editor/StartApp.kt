package com.zentenix.story.editor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: a first start of the app against the stand-in servers; it leaves a picture of its
 * first screen (target/screen.png) and the texts it shows (target/screen.txt).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        // Launches as on a first start, with neither the welcome nor the GDPR choice marked as
        // done.
        launch(welcomeShown = false, gdprChoiceMade = false)
        val settled = System.currentTimeMillis() + SETTLE_MILLIS
        // Waits SETTLE_MILLIS of wall-clock time rather than for any view, so the screen has time
        // to settle before it is drawn.
        waitUntil { System.currentTimeMillis() > settled }
        val screen = activity.window.decorView
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must have been
        // laid out by now.
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        File("target/screen.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File("target/screen.txt").writeText(texts(screen).joinToString("\n", postfix = "\n"))
        println("Started: target/screen.png, target/screen.txt")
    }

    /**
     * Collects non-blank texts depth-first in child order; a view that is not shown is skipped
     * with its whole subtree.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val SETTLE_MILLIS = 2000L
    }
}
