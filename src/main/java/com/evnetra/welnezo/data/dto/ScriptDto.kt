/*
 * A sealed hierarchy of data holders, one for each kind of script block. Every variant carries the
 * block's name and background. Most also carry a Statement payload narrowed to a matching
 * Statement subtype. Because the class is sealed, a `when` over ScriptDto can cover every variant
 * without an else branch.
 */
package com.evnetra.welnezo.data.dto

/**
 * Each subclass overrides blockName and background and passes the same values up to this
 * constructor, so reading either property through the base type or the subclass gives the same
 * value.
 */
sealed class ScriptDto(
    open val blockName: String,
    open val background: String
) {
    /**
     * Normal, FullScreenEffect and RemoteScript accept any Statement, while the other
     * single-statement variants only accept one specific subtype.
     */
    data class Normal(
        override val blockName: String,
        val statement: Statement,
        override val background: String,
        val profileUrl: String
    ) : ScriptDto(blockName, background)

    /**
     * The four lists default to a new empty ArrayList for each instance, and several fields are
     * var, so a Choice can be filled after construction. Data-class equality and hashCode include
     * these mutable lists, so mutating a Choice changes its hash.
     */
    data class Choice(
        override val blockName: String,
        val statement: Statement.Choice,
        override val background: String,
        var profileUrl: String,

        val saveProp: MutableList<Statement.ChoiceSaveProp> = arrayListOf(),
        val savePropIf: MutableList<Statement.ChoiceIfSaveProp> = arrayListOf(),
        val updateItemIf: MutableList<Statement.ChoiceIfUpdateItem> = arrayListOf(),
        var achievementEventIf: MutableList<Statement.ChoiceIfAchievementEvent> = arrayListOf(),

        var toBlock: Statement.ChoiceToBlock? = null,
        var character: Statement.ChoiceCharacter? = null,
    ) : ScriptDto(blockName, background)

    data class Achievement(
        override val blockName: String,
        val statement: Statement.AchievementEvent,
        override val background: String
    ) : ScriptDto(blockName, background)

    /**
     * collectionImage and collectionDesc start as null and, being var, can be set later.
     */
    data class Final(
        override val blockName: String,
        val statement: Statement.FinalEnding,
        override val background: String,

        var collectionImage: Statement.CollectionImage? = null,
        var collectionDesc: Statement.CollectionImageDesc? = null,
    ) : ScriptDto(blockName, background)

    data class FullScreenEffect(
        override val blockName: String,
        val statement: Statement,
        override val background: String
    ) : ScriptDto(blockName, background)

    /**
     * Condition holds a list of Statement.Condition entries instead of one statement.
     * executeCondition may be null.
     */
    data class Condition(
        override val blockName: String,
        val conditions: MutableList<Statement.Condition>,
        override val background: String,
        val executeCondition: String?
    ) : ScriptDto(blockName, background)

    data class Toast(
        override val blockName: String,
        val statement: Statement.Toast,
        override val background: String,
    ) : ScriptDto(blockName, background)

    data class RemoteScript(
        override val blockName: String,
        val statement: Statement,
        override val background: String,
    ) : ScriptDto(blockName, background)

    data class Pause(
        override val blockName: String,
        val statement: Statement.Pause,
        override val background: String
    ) : ScriptDto(blockName, background)

    data class Ending(
        override val blockName: String,
        val statement: Statement.EndingSummary,
        override val background: String
    ) : ScriptDto(blockName, background)

    data class SaveProp(
        override val blockName: String,
        val statement: Statement.SaveProp,
        override val background: String
    ) : ScriptDto(blockName, background)

    data class ToBlock(
        override val blockName: String,
        val statement: Statement.ToBlock,
        override val background: String
    ) : ScriptDto(blockName, background)

    data class Item(
        override val blockName: String,
        val statement: Statement.UpdateItem,
        override val background: String
    ) : ScriptDto(blockName, background)
}
