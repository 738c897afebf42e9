/*
 * Plays a teaser video inside a ConstraintLayout whose subclasses supply the VideoView, the
 * thumbnail and mask images, and the Lottie play, pause and loading overlays. initListeners wires
 * taps and MediaPlayer callbacks to playVideo, pauseVideo and setState, and has to run after the
 * abstract views exist. Every change goes through setState, which stores the State, shows or hides
 * the overlays for it, and reports it to onCurrentStateListener. playbackPositionMs, pendingUri
 * and replayCount are shared between these paths: pausing saves the position, buffering end and
 * resumeVideo seek back to it, and a restart after completion bumps the replay count.
 */
package com.evnetra.welnezo.ui.main.home

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

abstract class CommonTeaserView : ConstraintLayout {

    enum class State {
        Pending, Loading, Prepared, Started, Pause, Stop, Completed, WillPause, Finished
    }

    companion object {
        /**
         * Baseline for replayCount: the listener's replayed flag becomes true once the count rises
         * above it.
         */
        const val DEFAULT_VALUE = 0
    }

    abstract val viewPauseAnimation: LottieAnimationView
    abstract val viewPlayAnimation: LottieAnimationView
    abstract val viewLoadingAnimation: LottieAnimationView
    abstract val videoView: VideoView
    abstract val thumbnailView: ImageView
    /**
     * May be null. In that case setState leaves mask visibility alone and taps on thumbnailView do
     * nothing.
     */
    abstract val thumbnailViewMask: ImageView?
    var replayCount = 0

    /**
     * Null until the first setState. Null matches neither WillPause nor Completed, so a completion
     * reports Completed and playVideo does not count a replay.
     */
    internal var state: State? = null

    /**
     * Milliseconds saved by pauseVideo and reapplied by seekTo when buffering ends or in
     * resumeVideo. playVideo and resumeVideo clear it to 0. The listener gets it in whole seconds,
     * so 2500 gives 2.
     */
    var playbackPositionMs = 0
    /**
     * Consumed by the next playVideo, which loads it and then clears it, so each URI is set on the
     * VideoView once.
     */
    var pendingUri: Uri? = null

    var onCurrentStateListener: ((state: State, isReplayed: Boolean, playbackPosionSec: Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun initListeners() {
        // 로딩 애니메이션 무한 반복
        viewLoadingAnimation.repeatCount = LottieDrawable.INFINITE
        // A completion while WillPause is set goes through pauseVideo, which stores the position
        // and reports Pause. Any other completion reports Completed.
        videoView.setOnCompletionListener {
            if (state == State.WillPause) {
                pauseVideo()
            } else {
                setState(State.Completed)
            }
        }
        // Playback starts as soon as the media is prepared, so a URI loaded by playVideo plays
        // without a second tap.
        videoView.setOnPreparedListener { mp ->
            mp.setOnInfoListener { _, info, _ ->
                when (info) {
                    MediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                        // Only buffering at the very start shows the loading overlay. Rebuffering
                        // in mid-play leaves the current state as it is.
                        if (videoView.currentPosition <= 0) {
                            setState(State.Loading)
                        }
                    }
                    MediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                        // Seeks back to the position saved by pauseVideo, if there is one, before
                        // reporting whether the video is playing.
                        if (playbackPositionMs > 0) {
                            videoView.seekTo(playbackPositionMs)
                        }
                        if (videoView.isPlaying) {
                            setState(State.Started)
                        } else {
                            setState(State.Prepared)
                        }
                    }
                    MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                        if (videoView.isPlaying) {
                            setState(State.Started)
                        } else {
                            setState(State.Prepared)
                        }
                    }
                }

                // Returning false leaves the info event marked as not handled.
                false
            }
            videoView.start()
            setState(State.Started)
        }

        videoView.setOnClickListener {
            if (videoView.isPlaying) {
                pauseVideo()
            } else {
                playVideo()
            }
        }

        viewPauseAnimation.setOnClickListener {
            playVideo()
        }

        viewPlayAnimation.setOnClickListener {
            playVideo()
        }

        thumbnailView.setOnClickListener {
            // Without a mask the thumbnail ignores taps. With one, both the thumbnail and the mask
            // forward to the pause overlay's click, which calls playVideo.
            if (thumbnailViewMask == null) return@setOnClickListener

            viewPauseAnimation.callOnClick()
        }
        thumbnailViewMask?.setOnClickListener {
            viewPauseAnimation.callOnClick()
        }
    }

    fun pauseVideo() {
        // When the video cannot pause, nothing happens: no position is saved and no state is
        // reported.
        if (videoView.canPause()) {
            videoView.pause()
            playbackPositionMs = videoView.currentPosition
            setState(State.Pause)
        }
    }

    fun playVideo() {
        videoView.visibility = View.VISIBLE
        when {
            // A pending URI is loaded rather than started. The prepared listener set up in
            // initListeners starts it and reports Started.
            pendingUri != null -> {
                setState(State.Loading)
                videoView.setVideoURI(pendingUri)
                pendingUri = null
            }
            else -> {
                // Restart after completion: rewind to 0 and count a replay, so from the first
                // replay on the listener's flag is true.
                if (state == State.Completed) {
                    videoView.seekTo(0)
                    playbackPositionMs = 0
                    replayCount += 1
                }
                // Loading and Started are both set in one call, so the listener sees them back to
                // back.
                setState(State.Loading)
                videoView.start()
                // Playback goes on from the paused position itself, so the saved one is dropped.
                playbackPositionMs = 0
                setState(State.Started)
            }
        }
    }

    fun resumeVideo(): Boolean {
        // Pause / Seek 불가능 영상의 경우 재생을 하지 않음
        if (videoView.visibility != View.VISIBLE || videoView.isPlaying || !videoView.canSeekBackward()) {
            return false
        }
        // Resume comes first and the seek to the saved position follows, and only when a position
        // above 0 was stored.
        videoView.resume()
        if (playbackPositionMs > 0) {
            videoView.seekTo(playbackPositionMs)
        }
        // The seek is kept until the video is prepared again, so the saved position is dropped.
        playbackPositionMs = 0
        setState(State.Started)

        return true
    }


    /**
     * Records the state, changes overlay visibility for it, and then calls the listener, so the
     * listener always sees the view already updated.
     */
    fun setState(state: State) {
        this.state = state
        when (state) {
            State.Pending -> {
                viewPlayAnimation.visibility = View.VISIBLE
                viewLoadingAnimation.visibility = View.GONE
            }
            State.Loading -> {
                viewPlayAnimation.visibility = View.GONE
                viewLoadingAnimation.visibility = View.VISIBLE
                viewLoadingAnimation.playAnimation()
            }
            State.Prepared -> {
                viewLoadingAnimation.cancelAnimation()
                viewLoadingAnimation.visibility = View.GONE

                viewPlayAnimation.visibility = View.VISIBLE
            }
            State.Started -> {
                viewLoadingAnimation.cancelAnimation()
                viewLoadingAnimation.visibility = View.GONE

                viewPlayAnimation.visibility = View.GONE
                // INVISIBLE hides the thumbnail but keeps its space in the layout, unlike GONE.
                thumbnailView.visibility = View.INVISIBLE
                thumbnailViewMask?.visibility = View.GONE
            }
            State.Pause, State.Stop -> {
                viewPauseAnimation.visibility = View.GONE
                viewPlayAnimation.visibility = View.VISIBLE
                thumbnailViewMask?.visibility = View.VISIBLE
            }
            State.Completed -> {
                viewPauseAnimation.visibility = View.GONE

                viewPlayAnimation.visibility = View.VISIBLE
                thumbnailView.visibility = View.VISIBLE
                thumbnailViewMask?.visibility = View.VISIBLE
            }
            State.WillPause -> {
                // Toggles the pause overlay. If it is shown, it is hidden at once and its
                // animation is cancelled. Otherwise it is shown and then hidden by the end action
                // of an animation that starts after a 1000 ms delay.
                when (viewPauseAnimation.visibility) {
                    View.VISIBLE -> {
                        viewPauseAnimation.animate().cancel()
                        viewPauseAnimation.visibility = View.GONE
                    }
                    else -> {
                        viewPauseAnimation.visibility = View.VISIBLE
                        viewPauseAnimation.animate()
                            .withEndAction { viewPauseAnimation.visibility = View.GONE }
                            .setStartDelay(1000)
                            .start()
                    }
                }
            }
            State.Finished -> {
                viewLoadingAnimation.cancelAnimation()
                viewLoadingAnimation.visibility = View.GONE

                viewPlayAnimation.visibility = View.GONE
                viewPauseAnimation.visibility = View.GONE
            }
        }

        // For example, replayCount 1 and playbackPositionMs 2500 call the listener with (state,
        // true, 2).
        onCurrentStateListener?.let { it(state, replayCount > DEFAULT_VALUE, playbackPositionMs / 1000) }
    }
}
