/*
 * Activity result contract that opens the cropper activity for a square crop of the given image
 * and returns the cropped content Uri. If no such Uri comes back, it invokes the manager's
 * permissionCallback and returns null.
 */
package com.evnetra.welnezo.ui.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class ProfileImageCropContract(private val manager: SelectProfileImageManager) : ActivityResultContract<Any?, Uri?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        return Intent(context, CropImageActivity::class.java).apply {
            // The cropper activity reads the source and the options from this nested bundle, which
            // is stored under the bundle extra key below.
            var bundle = Bundle(2).apply {
                putParcelable(
                    "CROP_IMAGE_EXTRA_SOURCE",
                    if (input is Uri?) input else null
                )
                putParcelable(
                    "CROP_IMAGE_EXTRA_OPTIONS",
                    CropImageOptions().apply {
                        // A 1:1 aspect ratio fixes the crop frame to a square.
                        aspectRatioX = 1
                        aspectRatioY = 1
                        cropShape = CropImageView.CropShape.RECTANGLE
                    },
                )
            }
            putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        }
    }

    /**
     * resultCode is not checked. Only an ActivityResult extra with a non-null uriContent yields a
     * Uri, and every other case reaches the callback below.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        (intent?.getParcelableExtra<Parcelable>("CROP_IMAGE_EXTRA_RESULT") as? CropImage.ActivityResult)
            ?.uriContent
            ?.let { return it }
        manager.permissionCallback?.invoke()
        return null
    }
}
