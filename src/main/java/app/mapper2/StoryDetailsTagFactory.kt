/*
 * Builds the StoryDetailsTag chips for a story details screen: a publishing tag that lists serial
 * weekdays, fixed pausing and completion tags, and a title tag that names the story kind. Each tag
 * is a row of items (text, divider or dot) with its own colors. The publishing and title tags use
 * ColorPalette, pausing and completion use DetailDefaults, and only the completion tag sets a
 * border.
 */
package app.mapper2

import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.details.interactive.StoryDetailsTag
import com.evnetra.welnezo.model.home.label
import com.evnetra.welnezo.model.home.toWeekdayTab
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import com.evnetra.welnezo.usecase.entities.enums.WeekDayTabEntity
import text.LiteralText
import text.ResourceText
import app.theme.ColorPalette
import app.theme2.DetailDefaults

object StoryDetailsTagFactory {

    /**
     * For two weekdays the items are: publishing label, divider, first day, dot, second day. For
     * an empty list only the publishing label remains.
     */
    fun createPublishingTag(weekDay: List<WeekDayTabEntity>): StoryDetailsTag {
        val items = mutableListOf(StoryDetailsTag.Item(
                    type = StoryDetailsTag.Type.TEXT,
                    label = ResourceText(R.string.storydetail_screen_title_publishing_story),
                    color = ColorPalette.tertiaryColor
                ))
        // The divider separates the label from the days, so it is left out when no days follow.
        if (weekDay.isNotEmpty()) {
            items.add(StoryDetailsTag.Item(
                type = StoryDetailsTag.Type.DIVIDER,
                color = ColorPalette.primaryColor
            ))
        }
        weekDay.map(WeekDayTabEntity::toWeekdayTab).forEachIndexed { index, tab ->
            if (index != 0) {
                // A dot goes before every day except the first, so n days get n−1 dots.
                items.add(StoryDetailsTag.Item(
                    type = StoryDetailsTag.Type.DOT,
                    color = ColorPalette.primaryColor
                ))
            }
            // The day text comes from the mapped tab's label() and is wrapped as literal text, not
            // as a string resource.
            items.add(StoryDetailsTag.Item(
                type = StoryDetailsTag.Type.TEXT,
                label = LiteralText(tab.label()),
                color = ColorPalette.tertiaryColor
            ))
        }
        return StoryDetailsTag(
            items = items,
            backgroundColor = ColorPalette.secondaryColor
        )
    }

    fun createPausingTag(): StoryDetailsTag {
        return StoryDetailsTag(
            items = listOf(StoryDetailsTag.Item(
                type = StoryDetailsTag.Type.TEXT,
                label = ResourceText(R.string.storydetail_screen_label_pausing_story),
                color = DetailDefaults.pausingColor
            )),
            backgroundColor = DetailDefaults.tagBackground
        )
    }

    /**
     * Unlike the pausing tag, this one also sets a borderColor.
     */
    fun createCompletionTag(): StoryDetailsTag {
        return StoryDetailsTag(
            items = listOf(StoryDetailsTag.Item(
                    type = StoryDetailsTag.Type.TEXT,
                    label = ResourceText(R.string.storydetail_screen_label_completion_story),
                    color = DetailDefaults.completionColor
                )),
            backgroundColor = DetailDefaults.tagBackground,
            borderColor = DetailDefaults.tagBorder
        )
    }

    fun createTitleTag(storyType: PlayTypeEntity): StoryDetailsTag {
        // The when is exhaustive over PlayTypeEntity, so a new enum value will not compile until a
        // string is chosen here.
        val textId = when (storyType) {
            PlayTypeEntity.Interactive -> R.string.common_screen_title_interactive
            PlayTypeEntity.WebNovel -> R.string.common_screen_title_webnovel
            PlayTypeEntity.StoryGame -> R.string.storygame_screen_title
            PlayTypeEntity.All -> R.string.common_screen_title_story
        }
        return StoryDetailsTag(
            items = listOf(StoryDetailsTag.Item(
                type = StoryDetailsTag.Type.TEXT,
                label = ResourceText(textId),
                color = ColorPalette.tertiaryColor
            )),
            backgroundColor = ColorPalette.secondaryColor
        )
    }
}
