package com.evnetra.welnezo.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** What an activity shows: its view tree with texts (Compose content through its semantics), and a PNG of it. */
object Screen {

    fun tree(activity: Activity): String = StringBuilder().also { dump(activity.window.decorView, 0, it) }.toString()

    /** Every text the screen shows, views and Compose alike. */
    fun texts(activity: Activity): List<String> =
        tree(activity).lines().mapNotNull { line -> Regex("\"(.*)\"").find(line)?.groupValues?.get(1) }

    /**
     * Draws the window as the screen shows it, Compose content included: through PixelCopy, which Robolectric (native
     * graphics) answers with its hardware renderer where the window has one, else by drawing the view tree.
     * Nothing draws the window between pictures here, and a drawable that fades in as it is drawn (Glide's crossfade
     * of a loaded image, 300 ms) starts at its first draw, fully clear: the window is drawn once, the clock runs past
     * such fades, then the picture is taken.
     */
    fun writePng(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        draw(activity, bitmap)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        draw(activity, bitmap)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun draw(activity: Activity, bitmap: Bitmap) {
        var result: Int? = null
        PixelCopy.request(activity.window, bitmap, { result = it }, Handler(Looper.getMainLooper()))
        while (result == null) shadowOf(Looper.getMainLooper()).idle()
        if (result != PixelCopy.SUCCESS) activity.window.decorView.draw(Canvas(bitmap))
    }

    /**
     * Lets the app run until its screen has loaded: what it shows (views, texts, fades) stays the same for two
     * seconds, up to [limit] (a screen that fades in once its data arrive, as story details does).
     */
    fun awaitLoaded(activity: Activity, limit: Duration = Duration.ofSeconds(30)) {
        val deadline = System.currentTimeMillis() + limit.toMillis()
        var last = ""
        var steady = 0
        while (steady < 4 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(100) // the backend answers on other threads
            val now = tree(activity) + shown(activity.window.decorView)
            steady = if (now == last) steady + 1 else 0
            last = now
        }
    }

    /** The views that are seen only in part (fading, or not laid out yet), with their alpha and size. */
    private fun shown(view: View): String =
        (if (view.alpha < 1f || view.width == 0) "${view.javaClass.simpleName}:${view.alpha}:${view.width}\n" else "") +
            if (view is ViewGroup && view.visibility == View.VISIBLE) (0 until view.childCount).joinToString("") { shown(view.getChildAt(it)) } else ""

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        if (id != null) out.append(" #").append(id)
        if (view is TextView && view.text.isNotEmpty()) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is RootForTest) dump(view.semanticsOwner.rootSemanticsNode, depth + 1, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
    }

    private fun dump(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text
        if (texts != null) out.append("  ".repeat(depth)).append("Text \"").append(texts).append("\"\n")
        node.children.forEach { dump(it, depth + 1, out) }
    }
}
