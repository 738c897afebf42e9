package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.R
import uitext.StringResourceText
import uitext.UiText

/**
 * Pairs a description text with a button label, both held as resource-backed UiText.
 */
enum class DescType(val descRes: UiText, val btnTextRes: UiText) {
    InputAge(
        descRes = StringResourceText(R.string.home_screen_description_more_infomation_for_story_recommand),
        btnTextRes = StringResourceText(R.string.home_screen_button_recommend_story)
    ),
    Random(
        descRes = StringResourceText(R.string.home_screen_description_not_yet_ready),
        btnTextRes = StringResourceText(R.string.common_screen_button_go_to_random_story)
    )
}
