/*
 * Glide target that loads the bitmap bounded to 1080x1080 and hands it, together with the manager,
 * to resizeBitmapOnResourceReady. That call runs on the IO dispatcher inside the fragment's
 * lifecycle scope.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 1080x1080 で読み込んだ bitmap をリサイズ処理に渡す。
 */
class ResizedProfileImageTarget(
    private val fragment: Fragment,
    private val manager: SelectProfileImageManager,
) : CustomTarget<Bitmap>(1080, 1080) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The work is tied to the fragment's lifecycleScope and is cancelled once that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            resizeBitmapOnResourceReady(fragment, resource, manager)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // ignore
    }
}
