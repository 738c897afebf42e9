/*
 * Pairs each description text with a button label, both as ResourceText wrapping string resources.
 * The resource ids are the same as those used by the home package's DescType.
 */
package com.evnetra.welnezo.model.list

import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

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
