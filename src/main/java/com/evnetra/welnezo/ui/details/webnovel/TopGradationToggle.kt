/*
 * Reacts to teaser video state changes by writing to shared Compose state that controls the top
 * gradation. A ready view turns the gradation on. A playable video shows a cost toast instead. Any
 * state that is not listed turns the gradation off.
 */
package com.evnetra.welnezo.ui.details.webnovel

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.main.home.CommonTeaserView

internal class TopGradationToggle(private val context: Context, private val showTopGradationState: MutableState<Boolean>) :
    (CommonTeaserView.State, Boolean, Int) -> Unit {
    override operator fun invoke(state: CommonTeaserView.State, autoPlay: Boolean, progress: Int) {
        when (state) {
            CommonTeaserView.State.VIEW_READY -> {
                showTopGradationState.value = true
            }

            // These states leave the gradation as it is
            CommonTeaserView.State.MEDIA_ERROR, CommonTeaserView.State.YOUTUBE_LANDING -> Unit

            // The toast leaves showTopGradationState unchanged, so the gradation keeps its current
            // value.
            CommonTeaserView.State.PLAYABLE -> {
                Toast.makeText(
                    context,
                    context.getString(R.string.common_toast_title_play_video_cost),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> showTopGradationState.value = false
        }
    }
}
