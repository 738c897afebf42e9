package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

/**
 * Pairs a description text with a button label, both held as resource-backed TextResource.
 */
enum class DescType(val descRes: TextResource, val btnTextRes: TextResource) {
    InputAge(
        descRes = ResourceText(R.string.home_screen_description_more_infomation_for_story_recommand),
        btnTextRes = ResourceText(R.string.home_screen_button_recommend_story)
    ),
    Random(
        descRes = ResourceText(R.string.home_screen_description_not_yet_ready),
        btnTextRes = ResourceText(R.string.common_screen_button_go_to_random_story)
    )
}
