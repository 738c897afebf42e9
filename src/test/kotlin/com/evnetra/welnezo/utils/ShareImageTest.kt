package com.evnetra.welnezo.utils

import android.graphics.Bitmap
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
}
