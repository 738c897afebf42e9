/*
 * Models one entry of a story ranking list and derives its display resources from the rank data.
 * Each lazy value is computed once, on first read, from the constructor values. Because they are
 * declared in the class body, they take no part in the data class's equals, hashCode or toString.
 */
package com.evnetra.welnezo.model.home

import app.theme.ColorPalette
import app.theme2.DetailDefaults
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.types.PlayType
import text.TextResource

data class RankingStoryCover(
    val rank: Int,
    val amountChange: Int,
    val isNewRank: Boolean,
    val storyId: Int,
    val title: String,
    val coverImageUrl: String?,
    val genreId: String?,
    val isFirst: Boolean,
    val labelGAParam: String,
    val statusGaParam: String,
    val isUp: Boolean,
    val showPlayTypeLabel: Boolean,
    val isAdult: Boolean,
    override val authorName: String?,
    override val genreText: TextResource?,
    override val playType: PlayType,
) : StoryCoverBase(
    authorName = authorName,
    genreText = genreText,
    playType = playType,
) {
    /**
     * isNewRank is checked before amountChange. For example, a new entry with amountChange 5 shows
     * the new icon rather than the up icon, and the same order applies in iconTint, changeColor
     * and showAmountChange.
     */
    val icon by lazy {
        when {
            isNewRank -> R.drawable.ic_story_rank_new
            amountChange > 0 -> R.drawable.ic_story_rank_up
            amountChange < 0 -> R.drawable.ic_rank_down
            else -> R.drawable.ic_story_rank_equal
        }
    }

    val iconTint by lazy {
        when {
            isNewRank -> ColorPalette.secondaryColor
            amountChange > 0 -> DetailDefaults.upColor
            amountChange < 0 -> DetailDefaults.downColor
            else -> DetailDefaults.equalColor
        }
    }

    val changeColor by lazy {
        when {
            isNewRank -> null
            amountChange > 0 -> R.color.e_m_e_r_a_l_d500
            amountChange < 0 -> R.color.r_e_d500
            else -> null
        }
    }

    val showAmountChange by lazy {
        amountChange != 0 && !isNewRank
    }

    /**
     * Only ranks 1, 2 and 3 get a badge. Any other rank, including 0 or a negative value, gives an
     * empty list.
     */
    val badges by lazy {
        when (rank) {
            1 -> listOf(R.drawable.ic_story_tag_first)
            2 -> listOf(R.drawable.ic_story_tag_second)
            3 -> listOf(R.drawable.ic_story_tag_third)
            else -> emptyList()
        }
    }

    val showTitleTag by lazy {
        isAdult || isUp
    }

    /**
     * isAdult wins when both flags are set, and the result is null exactly when showTitleTag is
     * false.
     */
    val titleTagIcon by lazy {
        when {
            isAdult -> R.drawable.ic_label_adult_16_dp
            isUp -> R.drawable.ic_cover_title_tag_updated
            else -> null
        }
    }

    /**
     * Unlike the lazy values above, this is computed eagerly at construction.
     */
    val isNotFirst = !isFirst
}
