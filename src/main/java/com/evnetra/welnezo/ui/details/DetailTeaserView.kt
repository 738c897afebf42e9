/*
 * Plays a detail-screen teaser video over a thumbnail, using the playback state handling of
 * CommonTeaserView and supplying its views from this layout. load shows the thumbnail, then either
 * starts the video or stores its Uri as pending, depending on the auto-play flag. setAutoPlay can
 * later start or keep the pending Uri, so the outcome depends on call order. Calling
 * setAutoPlay(true) and then load starts playback at once, while load followed by
 * setAutoPlay(true) starts it only on the second call.
 */
package com.evnetra.welnezo.ui.details

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.main.home.CommonTeaserView
import imageoptions.GlideRequestOptions

class DetailTeaserView(context: Context, attrs: AttributeSet? = null) : CommonTeaserView(context, attrs, 0) {
    override val videoView by lazy { findViewById<VideoView>(R.id.videoview_teaser) }
    override val viewLoadingAnimation by lazy { findViewById<LottieAnimationView>(R.id.view_loading_animation) }
    override val viewPauseAnimation by lazy { findViewById<LottieAnimationView>(R.id.view_pause_animation) }
    override val viewPlayAnimation by lazy { findViewById<LottieAnimationView>(R.id.view_play_animation) }
    override val thumbnailView by lazy { findViewById<ImageView>(R.id.image_thumbnail) }
    override val thumbnailViewMask: ImageView? = null
    /**
     * Null until setAutoPlay is called, and load treats null the same as false.
     */
    private var autoPlay: Boolean? = null

    init {
        // Inflating must run before initListeners, since the overridden views are lazy findViewById
        // lookups.
        inflate(context, R.layout.detail_teaser_view, this)
        setBackgroundColor(Color.BLACK)
        initListeners()
    }

    fun load(uri: Uri?, thumbnailUrl: String?, reciprocalMethod: ((state: State, canPause: Boolean, currentPosition: Int)->Unit)?) {
        // Replaces any earlier state listener, even when reciprocalMethod is null.
        onCurrentStateListener = reciprocalMethod

        if (thumbnailUrl != null) {
            Glide.with(thumbnailView)
                .load(thumbnailUrl)
                .apply(GlideRequestOptions.defaultOptions())
                .into(thumbnailView)
        }

        if (uri != null) {
            if (autoPlay == true) {
                setState(State.Loading)
                videoView.setVideoURI(uri)
            } else {
                pendingUri = uri
                setState(State.Pending)
            }
        }
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
        // Copied to a local so the non-null smart cast holds for the mutable property.
        val pendingUri = this.pendingUri
        if (pendingUri != null) {
            if (autoPlay) {
                videoView.setVideoURI(pendingUri)
            } else {
                setState(State.Pending)
            }
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            setState(State.Loading)
        } else {
            setState(State.Finished)
        }
    }
}
