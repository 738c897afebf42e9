/*
 * Shows a bottom sheet that offers to restart an episode, either from the first episode or at a
 * coin cost. onCreateView inflates the layout, checks the required views in order and stores them
 * in binding. onViewCreated passes the inherited title, description, button text, count and
 * cancelable flag, plus episodeNumber and returnToFirst, to the episode layout, then picks the
 * body text and the button label. episodeNumber and returnToFirst take effect only if set before
 * the view is created.
 */
package com.evnetra.welnezo.ui.common.bottomsheet

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BottomEpisodeBinding
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.BottomEpisodeLayout

/**
 * 에피소드 다시 시작 바텀 시트
 */
class RestartEpisodeBottomSheet: BaseBottomSheet<BottomEpisodeBinding>() {
    /**
     * Passed unchanged to episodeLayout.bind; it is null when the caller never sets it.
     */
    var episodeNumber : Int? = null

    /**
     * When true, the count-dependent coin notice and the purchase label are skipped entirely,
     * whatever count holds.
     */
    var returnToFirst = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.restart_episode_bottom_sheet, container, false)
        // Each required view is checked in order; the first missing one is reported
        var id = R.id.btn_next_episode
        val actionButton: MaterialButton? = view.findViewById(id)
        if (actionButton != null) {
            id = R.id.layout_episode
            val episodeLayout: BottomEpisodeLayout? = view.findViewById(id)
            if (episodeLayout != null) {
                id = R.id.text_title
                val titleBar: TextView? = view.findViewById(id)
                if (titleBar != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws a
                    // ClassCastException.
                    val rootView = view as ConstraintLayout
                    binding = BottomEpisodeBinding(rootView, actionButton, episodeLayout)
                    return rootView
                }
            }
        }
        // id holds the last ID looked up, so the message names the first missing view, e.g.
        // R.id.text_title when the button and episode layout exist.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    @SuppressLint("PrivateResource")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!) {
            episodeLayout.bind(title, description, buttonText, count, episodeNumber, returnToFirst, null, isCancelable)

            if (returnToFirst) {
                episodeLayout.setContent(context?.getString(R.string.interactive_popup_description_return_first))
                actionButton.text = context?.getString(R.string.storydetail_popup_button_restart)
            } else {
                // Without a context, neither the body text nor the button label is set in this
                // branch.
                context?.let { ctx ->
                    val content = ctx.getString(R.string.interactive_popup_description_return_first)
                    // A positive count appends the formatted coin notice: count 3 formats the
                    // notice with "3", while 0, a negative count or null appends an empty string.
                    val symbol = count?.let {
                        if (it > DEFAULT_VALUE) {
                            ctx.getString(R.string.storydetail_popup_description_need_coin_for_timeleap)
                                .format(it.toString())
                        } else ""
                    } ?: ""

                    episodeLayout.setContent(content + symbol)
                    // Uses the same threshold as the suffix: count 3 gives the purchase label,
                    // while count 0 or null gives the restart label.
                    actionButton.text = if (count?.let { it > DEFAULT_VALUE } == true) {
                        ctx.getString(R.string.common_screen_button_purchase)
                    } else {
                        ctx.getString(R.string.storydetail_popup_button_restart)
                    }
                }
            }

            // The sheet is dismissed before the optional callback runs; if onDismissCallback is
            // null, the click only closes the sheet.
            actionButton.setOnClickListener {
                dismiss()
                onDismissCallback?.invoke()
            }
        }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
