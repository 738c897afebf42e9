/*
 * Pairs each ending rate level with a pyramid icon and a display string, and the icon number falls
 * as the level gets rarer, from 4 for NORMAL to 1 for MINORITY.
 */
package com.evnetra.welnezo.model

import androidx.annotation.DrawableRes
import com.evnetra.welnezo.R
import text.ResourceText
import text.TextResource

enum class EndingRateLevel(
    @DrawableRes val iconResId: Int,
    val displayText: TextResource
) {
    NORMAL(
        R.drawable.ic_pyramid_4,
        ResourceText(R.string.common_screen_label_ending_rate_normal)
    ),
    RARITY(
        R.drawable.ic_pyramid_3,
        ResourceText(R.string.common_screen_label_ending_rate_rare)
    ),
    VERY_RARITY(
        R.drawable.ic_pyramid_2,
        ResourceText(R.string.common_screen_label_ending_rate_unique)
    ),
    MINORITY(
        R.drawable.ic_pyramid_1,
        ResourceText(R.string.common_screen_label_ending_rate_more_unique)
    ),
    /**
     * UNKNOWN and NULL use the same icon and text, so on screen they look the same and only the
     * constant differs.
     */
    UNKNOWN(
        R.drawable.ic_pyramid_0,
        ResourceText(R.string.common_screen_label_ending_rate_unknown)
    ),
    NULL(
        R.drawable.ic_pyramid_0,
        ResourceText(R.string.common_screen_label_ending_rate_unknown)
    );
}
