/*
 * Ties a story id to the title and selected state that OptionItem requires.
 */
package app.welnezo.content

import com.evnetra.welnezo.model.OptionItem

data class StoryLanguageOption(
    val storyId: Int,
    override val title: String,
    override val selected: Boolean
) : OptionItem
