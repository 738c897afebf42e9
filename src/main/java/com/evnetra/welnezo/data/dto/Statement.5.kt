package com.evnetra.welnezo.data.dto

import com.squareup.moshi.JsonClass

/**
 * The generator option names "type" as the JSON key that picks which subclass to build.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class Statement(
    type: String,
    background: String? = null,
    open val executeCondition: String? = null,
) {

    /**
     * Subclasses override executeCondition so it is a constructor property and counts in equals
     * and copy.
     */
    @JsonClass(generateAdapter = true)
    data class Condition(
        val sourceLine: Long,
        val conditionType: ConditionType,
        val conditionParam: String,
        val conditionNumberParam: Int? = null,
        val conditionStringParam: String? = null,
        val conditionAction: ConditionAction,
        val conditionActionParam: String,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("Condition", background, executeCondition)

    /**
     * Moshi matches these constant names to JSON strings exactly, so renaming one breaks parsing
     * of stored data. An unknown name throws while parsing.
     */
    enum class ConditionType {
        PreviousEndingEqualsTo,
        PreviousEndingNotEqualsTo,
        PropertyEqualsTo,
        PropertyNotEqualsTo,
        PropertyGTE,
        PropertyLTE,
        NumOfStoryItemEqualsTo,
        NumOfStoryItemNotEqualsTo,
        NumOfStoryItemGTE,
        NumOfStoryItemLTE,
        PlayDataExpr,
    }

    enum class ConditionAction {
        MoveToBlock,
    }

    @JsonClass(generateAdapter = true)
    data class CollectionImageDesc(
        val sourceLine: Long,
        val message: String,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("CollectionDesc", background, executeCondition)

    @JsonClass(generateAdapter = true)
    data class EndingSummary(
        val sourceLine: Long,
        val endingId: String,
        val endingName: String,
        val displayName: String? = null,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("EndingSummary", background, executeCondition)

    /**
     * This has the same fields as EndingSummary; only the type string differs.
     */
    @JsonClass(generateAdapter = true)
    data class FinalEnding(
        val sourceLine: Long,
        val endingId: String,
        val endingName: String,
        val displayName: String? = null,
        val background: String? = null,
        override val executeCondition: String? = null,
    ) : Statement("FinalEnding", background, executeCondition)
}
