package com.evnetra.welnezo.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.Size
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A chat or statistics image is shared as a content uri of the manifest's FileProvider (cache files/ under its
 * paths), which the receiving app can read through it.
 */
@RunWith(RobolectricTestRunner::class)
class ShareImageTest {

    @Test
    fun aSharedImageIsReadableThroughTheFileProvider() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        // What the statistics dialog and the chat image's share button call.
        val uri = ImageProcessor.saveBitmapToCache(context, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))!!
        assertEquals("content", uri.scheme)
        assertEquals("${context.packageName}.fileprovider", uri.authority)
        // What a receiving app reads first: the shared file's name and size, through the provider.
        context.contentResolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(uri.lastPathSegment, it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
            assertTrue(it.getLong(it.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTypedTextWithAWordWiderThanItsBoxIsStillDrawn() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val image = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // A chat image's user-input text in a 100 px box, from 20 px down to 10 px at least: the long word is wider
        // than the box even at 10 px.
        val text = ImageProcessor.OverlayItem.TextWithAutoEnter(
            "Hi Supercalifragilisticexpialidocious", null,
            ImageProcessor.Quadruple(PointF(0f, 0f), PointF(100f, 0f), PointF(100f, 100f), PointF(0f, 100f)),
            Paint.Align.LEFT, 20, 10,
        )
        ImageProcessor.drawImageWithOptions(listOf(text), Size(200, 200), Size(200, 200), context, image, image) {}

        val pixels = IntArray(200 * 200).also { image.getPixels(it, 0, 200, 0, 0, 200, 200) }
        assertTrue(pixels.any { it != Color.WHITE })
    }
}
