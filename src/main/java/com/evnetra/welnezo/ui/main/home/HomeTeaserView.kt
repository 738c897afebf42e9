/*
 * Binds the home teaser layout to the video, thumbnail, mask and animation views that
 * CommonTeaserView declares, each looked up once on first use. On detach it hides the video and
 * shows the thumbnail and mask again, so a reattached teaser starts from its still image.
 */
package com.evnetra.welnezo.ui.main.home

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.airbnb.lottie.LottieAnimationView
import com.evnetra.welnezo.R

class HomeTeaserView(context: Context, attrs: AttributeSet?) :
    CommonTeaserView(context, attrs, 0) {

    override val videoView: VideoView by lazy {
        findViewById(R.id.video_view)
    }

    override val viewLoadingAnimation: LottieAnimationView by lazy {
        findViewById(R.id.view_loading_animation)
    }

    override val viewPauseAnimation: LottieAnimationView by lazy {
        findViewById(R.id.view_pause_animation)
    }

    override val viewPlayAnimation: LottieAnimationView by lazy {
        findViewById(R.id.view_play_animation)
    }

    override val thumbnailView: ImageView by lazy {
        findViewById(R.id.image_thumbnail)
    }

    /**
     * Nullable because findViewById returns null when the layout has no view with this id; the
     * detach handler uses ?. for that case.
     */
    override val thumbnailViewMask: ImageView? by lazy {
        findViewById(R.id.image_thumbnail_mask)
    }

    init {
        // The lazy findViewById lookups return nothing until this layout is inflated, so inflation
        // must come before initListeners.
        View.inflate(context, R.layout.home_teaser_view, this)
        // Clips child views, such as the video, to this view's outline shape.
        clipToOutline = true
        initListeners()
    }

    override fun onDetachedFromWindow() {
        videoView.visibility = View.INVISIBLE
        thumbnailView.visibility = View.VISIBLE
        thumbnailViewMask?.visibility = View.VISIBLE
        super.onDetachedFromWindow()
    }
}
