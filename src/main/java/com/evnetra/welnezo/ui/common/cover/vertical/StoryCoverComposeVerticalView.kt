package com.evnetra.welnezo.ui.common.cover.vertical

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.CoverSizeType
import com.evnetra.welnezo.model.home.MoreStoryCover
import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.ui.common.compose.list.item.cover.VerticalStoryCover as VerticalStoryCoverItem
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverInteractiveBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.CoverStoryGameBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.MonthBadge
import com.evnetra.welnezo.ui.common.compose.list.item.cover.badge.TopBadge

/**
 * Hosts a ComposeView from the inflated layout. Each render method replaces the whole composition,
 * so the view shows only the story from the last call.
 */
class StoryCoverComposeVerticalView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet, 0) {

    init {
        // Must run before composeView is first read, because the lazy lookup searches the children
        // this inflation adds.
        inflate(context, R.layout.story_cover_compose_vertical_view, this)
    }


    /**
     * Resolved once, on first use, after init has inflated the layout.
     */
    val composeView: ComposeView by lazy { findViewById(R.id.compose_view) }

    fun renderCover(
        story: VerticalStoryCover,
        coverSize: CoverSizeType,
        onClick: (storyId: Int) -> Unit,
    ) {
        // setContent discards the previous composition, so reusing this view for another story
        // leaves no stale badges or handlers.
        composeView.setContent {
            VerticalStoryCoverItem(
                onClick = {
                    onClick(story.storyId)
                },
                coverImageUrl = story.coverImageUrl,
                titleText = story.title,
                subtitle = story.buildSubtitle(context),
                coverSize = coverSize,
                coverBadgeContent = {
                    if (story.showInteractiveLabel) {
                        // Only one badge is shown, in priority order: interactive, then story
                        // game, then month, then top rank.
                        CoverInteractiveBadge()
                    } else if (story.showStoryGameLabel) {
                        CoverStoryGameBadge()
                    } else if(story.showMonthTag){
                        val yearMonthPair = story.yearMonthPair
                        // A null yearMonthPair passes null for both year and month.
                        MonthBadge(year = yearMonthPair?.first, month = yearMonthPair?.second)
                    } else if(story.showTopRankTag){
                        TopBadge(topRank = story.topRank)
                    }
                },
                coverTitleTagContent = {
                    if (story.isUp) {
                        // The updated tag is decorative, so it has no content description.
                        Image(
                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null
                        )
                    }
                },
                isAdult = story.isAdult
            )
        }
    }

    /**
     * Any non-null readingId hides the bookmark; its value is never read.
     */
    fun renderStory(
        story: MoreStoryCover,
        readingId: Int? = null, // 있으면 북마크 숨김 처리
        coverSize: CoverSizeType,
        onClickMore: () -> Unit = {},
        onClick: (storyId: Int) -> Unit,
    ) {
        composeView.setContent {
            VerticalStoryCoverItem(
                onClick = {
                    onClick(story.storyId)
                },
                coverImageUrl = story.coverImageUrl,
                titleText = story.title,
                subtitle = story.buildSubtitle(context),
                coverSize = coverSize,
                coverBadgeContent = {
                    if (story.showInteractiveLabel) {
                        // Unlike renderCover, month and top-rank badges are never shown here.
                        CoverInteractiveBadge()
                    } else if (story.showStoryGameLabel) {
                        CoverStoryGameBadge()
                    }
                },
                coverTitleTagContent = {
                    if (story.isUp) {
                        Image(
                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null
                        )
                    }
                },
                isHideBookmark = readingId != null,
                onClickMore = { onClickMore() },
                isAdult = story.isAdult,
            )
        }
    }

    /**
     * Cover size is fixed to TripleRow whatever the caller's layout.
     */
    fun renderRankingCover(
        story: RankingStoryCover,
        onClick: (storyId: Int) -> Unit,
    ) {
        composeView.setContent {
            // Only the first badge gets a 6dp start inset, so the row starts 6dp in and later
            // badges sit flush against each other.
            VerticalStoryCoverItem(
                onClick = {
                    onClick(story.storyId)
                },
                coverImageUrl = story.coverImageUrl,
                titleText = story.title,
                subtitle = story.buildSubtitle(context),
                coverSize = CoverSizeType.TripleRow,
                coverBadgeContent = {
                    story.badges.value.forEachIndexed { index, resId ->
                        Image(
                            painter = painterResource(resId),
                            contentDescription = null,
                            modifier = Modifier.padding(start = if (index == 0) 6.dp else 0.dp, top = 6.dp)
                        )
                    }
                },
                coverTitleTagContent = {
                    if (story.isUp) {
                        Image(
                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null
                        )
                    }
                },
                isAdult = story.isAdult
            )
        }
    }

    /**
     * The bookmark is always hidden here. onClickMore gets the story id, unlike in renderStory.
     */
    fun renderStoryData(
        data: VerticalReadingStoryCover,
        onClick: (storyId: Int) -> Unit,
        coverSize: CoverSizeType,
        onClickMore: (storyId: Int) -> Unit,
    ) {
        val story = data.storyCover
        composeView.setContent {
            VerticalStoryCoverItem(
                onClick = {
                    onClick(story.storyId)
                },
                coverImageUrl = story.coverImageUrl,
                titleText = story.title,
                subtitle = story.buildSubtitle(context),
                coverSize = coverSize,
                coverBadgeContent = {
                    if (story.showInteractiveLabel) {
                        // Only the interactive badge is shown; story-game and other flags are
                        // ignored.
                        CoverInteractiveBadge()
                    }
                },
                coverTitleTagContent = {
                    if (story.isUp) {
                        Image(
                            painter = painterResource(R.drawable.ic_cover_title_tag_updated),
                            contentDescription = null
                        )
                    }
                },
                isHideBookmark = true,
                onClickMore = {
                    onClickMore(story.storyId)
                },
                isAdult = story.isAdult
            )
        }
    }
}
