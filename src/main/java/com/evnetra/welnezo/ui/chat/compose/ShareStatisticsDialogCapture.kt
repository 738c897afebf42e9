/*
 * Captures a bitmap through the shared ref, saves it with saveImage and passes the Uri to onShare;
 * a null capture function, bitmap or Uri calls onCaptureError.
 */
package com.evnetra.welnezo.ui.chat.compose

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import kotlin.jvm.internal.Ref

internal fun shareStatisticsDialogCapture(
    captureBitmap: Ref.ObjectRef<(() -> Bitmap?)?>,
    context: Context,
    onShare: (Uri) -> Unit,
    onCaptureError: () -> Unit,
) {
    captureBitmap.element?.invoke()?.let { bitmap ->
        saveImage(
            bitmap,
            context,
        ) { uri -> uri?.let(onShare) ?: onCaptureError() }
    } ?: onCaptureError()
}
