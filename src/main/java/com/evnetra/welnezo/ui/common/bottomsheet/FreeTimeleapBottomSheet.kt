/*
 * Fills a bottom sheet with one of two sets of texts, chosen by isRestartMode, on top of an
 * episode layout bound from the caller-set fields. onCreateView inflates the layout, checks that
 * four required views exist and wraps them in a FreeTimeleapBinding. onViewCreated then reads that
 * binding, so onCreateView must have run first. The caller sets the inherited fields,
 * nextEpisodeNumber, isFree and isRestartMode before the sheet is shown, and onDismissCallback
 * receives the button tap.
 */
package com.evnetra.welnezo.ui.common.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.evnetra.welnezo.R
import com.evnetra.welnezo.ui.common.BottomEpisodeLayout
import app.ui.binding.FreeTimeleapBinding

class FreeTimeleapBottomSheet :
    BaseBottomSheet<FreeTimeleapBinding>() {
    var nextEpisodeNumber: Int? = null
    var isFree = false
    /**
     * This defaults to true, so a sheet shown without setting it uses the restart texts.
     */
    var isRestartMode = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.free_timeleap_bottom_sheet, container, false)

        // Holds the id being looked up so that a missing view can be reported
        var missingId = R.id.btn_next_episode
        val nextEpisodeButton = view.findViewById<MaterialButton>(R.id.btn_next_episode)
        if (nextEpisodeButton != null) {
            missingId = R.id.layout_episode
            val episodeLayout = view.findViewById<BottomEpisodeLayout>(R.id.layout_episode)
            if (episodeLayout != null) {
                missingId = R.id.text_free_timeleap_now
                val nowText = view.findViewById<TextView>(R.id.text_free_timeleap_now)
                if (nowText != null) {
                    missingId = R.id.text_title
                    val titleText = view.findViewById<TextView>(R.id.text_title)
                    if (titleText != null) {
                        // The inflated root is cast to ConstraintLayout, so a layout with a
                        // different root type would throw here.
                        val root = view as ConstraintLayout
                        binding = FreeTimeleapBinding(
                            root,
                            nextEpisodeButton,
                            episodeLayout,
                            nowText,
                            titleText,
                        )
                        return root
                    }
                }
            }
        }
        // This is reached only when a lookup failed, and missingId still holds the id that
        // returned null. For example, if the button and the episode layout are found but
        // text_free_timeleap_now is not, the message names text_free_timeleap_now.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView sets binding before this method runs, so the assertion holds once inflation
        // has succeeded.
        val binding = this.binding!!

        binding.episodeLayout.bind(
            title,
            description,
            buttonText,
            0,
            nextEpisodeNumber,
            isFree,
            count,
            isEpisodeCancelable,
        )

        // The mode texts are applied after bind, so they are the last values written to these
        // views. In the other mode, setContent receives null instead of a description string.
        if (isRestartMode) {
            binding.titleText.setText(R.string.storydetail_popup_title_time_leap)
            binding.episodeLayout.setContent(context?.getString(R.string.interactive_popup_description_return_first))
            binding.nowText.setText(R.string.interactive_popup_label_free_timeleap_benefit)
            binding.nextEpisodeButton.setText(R.string.storydetail_popup_button_restart)
        } else {
            binding.titleText.setText(R.string.chat_popup_title_purchase_chapter)
            binding.episodeLayout.setContent(null)
            binding.nowText.setText(R.string.interactive_popup_label_free_for_timeleap_benefit)
            binding.nextEpisodeButton.setText(R.string.common_screen_button_start)
        }

        // The button dismisses the sheet and hands on to the caller's callback.
        binding.nextEpisodeButton.setOnClickListener {
            dismiss()
            onDismissCallback?.invoke()
        }
    }
}
