/*
 * Models script statements as a sealed hierarchy of data classes with Moshi-generated JSON
 * adapters: chat lines from a character, the system or the user, plus choice steps that go to a
 * block, save properties or update an item. Every variant overrides executeCondition, and each
 * choice variant also carries its own background.
 */
package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

// Each subclass passes its statement type name and background up to the base class.
sealed class Statement(
    type: String,
    background: String?,
    open val executeCondition: String?,
) {

    @JsonClass(generateAdapter = true)
    data class CharacterChat(
        val chatComment: CharacterChatComment,
        val isOffTheRecord: Boolean,
        override val executeCondition: String?,
    ) : Statement("CharacterChat", null, executeCondition)

    /**
     * executeCondition is non-null only here, so the generated adapter rejects a SystemChat whose
     * condition is absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class SystemChat(
        val chatComment: SystemChatComment,
        override val executeCondition: String,
    ) : Statement("SystemChat", null, executeCondition)

    @JsonClass(generateAdapter = true)
    data class UserChat(
        val chatComment: UserChatComment,
        override val executeCondition: String?,
    ) : Statement("UserChat", null, executeCondition)

    @JsonClass(generateAdapter = true)
    data class ChoiceUiThinking(
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceUIThinking", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class ChoiceToBlock(
        val sourceLine: Long,
        val choices: List<String>,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceToBlock", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class ChoiceSaveProp(
        val sourceLine: Long,
        val propChoices: List<PropUpdate>,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceSaveProp", background, executeCondition)

    /**
     * Holds one choice index and one ItemUpdate, unlike ChoiceToBlock and ChoiceSaveProp, which
     * hold lists.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceIfUpdateItem(
        val sourceLine: Long,
        val choice: Int,
        val itemUpdate: ItemUpdate,
        val background: String?,
        override val executeCondition: String?,
    ) : Statement("ChoiceIfUpdateItem", background, executeCondition)

    enum class ChoiceOptionType {
        Default,
        Statistics,
        UserInputChoice,
        ImageChoice,
    }

    /**
     * layoutType is a raw String, not a ChoiceOptionType, and it alone must be present; timeout
     * defaults to null when absent.
     */
    @JsonClass(generateAdapter = true)
    data class ChoiceOption(
        val layoutType: String,
        val timeout: Long? = null,
        val showStatistics: Boolean?,
        val displayName: String?,
        val choiceBackgroundImage: ChoiceBackgroundImage?,
        val leftUserInputText: String?,
        val choiceImageUrls: List<String>?,
    )
}
