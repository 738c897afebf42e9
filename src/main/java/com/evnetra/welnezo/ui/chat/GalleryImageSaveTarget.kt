/*
 * Glide target that receives the bitmap at its original size and hands it, together with the
 * manager, to saveGalleryOnResourceReady. That call runs on the IO dispatcher inside the
 * fragment's lifecycle scope.
 */
package com.evnetra.welnezo.ui.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 原寸で読み込んだ bitmap をギャラリー保存処理に渡す。
 */
class GalleryImageSaveTarget(
    private val fragment: Fragment,
    private val manager: SelectProfileImageManager,
): CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The coroutine belongs to the fragment's lifecycleScope, so it is cancelled once that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch(Dispatchers.IO) {
            saveGalleryOnResourceReady(fragment, resource, manager)
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // 必要なし
    }
}
