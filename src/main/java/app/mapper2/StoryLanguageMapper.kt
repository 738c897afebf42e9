/*
 * Converts a story's available languages into selectable options and marks the current one.
 */
package app.mapper2

import com.evnetra.welnezo.usecase.entities.StoryBundleLanguagesEntity
import app.welnezo.content.StoryLanguageOption

/** 스토리 상세 데이터를 View도메인 데이터로 변환한다. */
object StoryLanguageMapper {
    /**
     * Options keep the source order. selected is a plain code comparison, so no option, or
     * several, can be selected if codes do not match or repeat.
     */
    fun toLanguageItems(from: StoryBundleLanguagesEntity): ArrayList<StoryLanguageOption> {
        return ArrayList(
            from.storyLanguageInfo.map { option ->
                StoryLanguageOption(
                    storyId = option.storyId,
                    title = option.display,
                    selected = option.code == from.currentStoryLanguageCode,
                )
            }
        )
    }
}
