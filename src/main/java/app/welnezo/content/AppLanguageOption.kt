/*
 * Pairs a code with the title and selected state that OptionItem requires.
 */
package app.welnezo.content

import com.evnetra.welnezo.model.OptionItem

data class AppLanguageOption(
    val code: String,
    override val title: String,
    override val selected: Boolean,
) : OptionItem
