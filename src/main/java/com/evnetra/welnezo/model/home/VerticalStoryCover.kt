/*
 * Holds the display data for one vertical story cover, including status flags, weekdays and rank
 * and month tags, and passes its author, genre and play type to StoryCoverBase for the shared
 * title and subtitle builders. authorName and playType are redeclared here so those builders read
 * this class's values through virtual getters, and genreText is exposed again as genreLabel.
 * equals and hashCode cover all twenty-one constructor arguments in the same order, so two covers
 * differ when any flag, tag, list or nullable field differs.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.types.PlayType
import text.TextResource

/**
 * 세로형 작품 커버 정보.
 * @see VerticalReadingStoryCover
 */
class VerticalStoryCover(
    val storyId: Int,
    val title: String,

    val isNew: Boolean,
    val isHiatus: Boolean,
    val isFinished: Boolean,
    val isUp: Boolean,
    val isTimeLeapFree: Boolean,

    val coverImageUrl: String?,
    val weekdays: List<WeekdayTab>?,
    val labelGaParam: String,
    val statusGaParam: String,
    val yearMonthPair: Pair<Int, Int>?,

    val showInteractiveLabel: Boolean,
    val showStoryGameLabel: Boolean,

    // Tag
    val showMonthTag: Boolean,
    val showTopRankTag: Boolean,
    val topRank: Int?,

    val isAdult: Boolean,
    val authorNameRaw: String?,
    override val genreText: TextResource?,
    playType: PlayType
) : StoryCoverBase(
    authorNameRaw,
    genreText,
    playType
) {
    /**
     * Backs the base class's open authorName, which buildSubtitle reads; it always holds
     * authorNameRaw.
     */
    override val authorName = authorNameRaw
    val genreLabel = genreText
    /**
     * Required because the base playType getter throws NullPointerException; buildTitle switches
     * on this value.
     */
    override val playType = playType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalStoryCover) return false

        if (storyId != other.storyId) return false
        if (title != other.title) return false

        if (isNew != other.isNew) return false
        if (isHiatus != other.isHiatus) return false
        if (isFinished != other.isFinished) return false
        if (isUp != other.isUp) return false
        if (isTimeLeapFree != other.isTimeLeapFree) return false

        if (coverImageUrl != other.coverImageUrl) return false
        // List equality goes element by element and order matters, so the same weekdays in another
        // order make two covers unequal, and a null list equals only another null.
        if (weekdays != other.weekdays) return false

        if (labelGaParam != other.labelGaParam) return false
        if (statusGaParam != other.statusGaParam) return false
        // Pair equality compares both components, so pairs with the same first value but different
        // second values are unequal.
        if (yearMonthPair != other.yearMonthPair) return false

        if (showInteractiveLabel != other.showInteractiveLabel) return false
        if (showStoryGameLabel != other.showStoryGameLabel) return false

        if (showMonthTag != other.showMonthTag) return false
        if (showTopRankTag != other.showTopRankTag) return false
        // topRank is compared even when showTopRankTag is false, so a hidden rank still makes two
        // covers differ.
        if (topRank != other.topRank) return false

        if (isAdult != other.isAdult) return false
        if (authorNameRaw != other.authorNameRaw) return false
        if (genreText != other.genreText) return false
        if (playType != other.playType) return false

        return true
    }

    override fun hashCode(): Int {
        // Follows the field order of equals; each nullable field, such as weekdays, yearMonthPair
        // and topRank, adds 0 when null, and an Int field adds its own value.
        var result = storyId
        result = 31 * result + title.hashCode()

        result = 31 * result + isNew.hashCode()
        result = 31 * result + isHiatus.hashCode()
        result = 31 * result + isFinished.hashCode()
        result = 31 * result + isUp.hashCode()
        result = 31 * result + isTimeLeapFree.hashCode()

        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        // A List hash is built from its elements in order, which matches the order-sensitive list
        // equality in equals.
        result = 31 * result + (weekdays?.hashCode() ?: 0)

        result = 31 * result + labelGaParam.hashCode()
        result = 31 * result + statusGaParam.hashCode()
        result = 31 * result + (yearMonthPair?.hashCode() ?: 0)

        result = 31 * result + showInteractiveLabel.hashCode()
        result = 31 * result + showStoryGameLabel.hashCode()

        result = 31 * result + showMonthTag.hashCode()
        result = 31 * result + showTopRankTag.hashCode()
        result = 31 * result + (topRank?.hashCode() ?: 0)

        result = 31 * result + isAdult.hashCode()
        result = 31 * result + (authorNameRaw?.hashCode() ?: 0)
        result = 31 * result + (genreText?.hashCode() ?: 0)
        result = 31 * result + playType.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints weekdays under the key weekday and authorNameRaw under the key authorName.
        return "VerticalStoryCover(" +
                "storyId=$storyId, " +
                "title=$title, " +

                "isNew=$isNew, " +
                "isHiatus=$isHiatus, " +
                "isFinished=$isFinished, " +
                "isUp=$isUp, " +
                "isTimeLeapFree=$isTimeLeapFree, " +

                "coverImageUrl=$coverImageUrl, " +
                "weekday=$weekdays, " +
                "labelGaParam=$labelGaParam, " +
                "statusGaParam=$statusGaParam, " +
                "yearMonthPair=$yearMonthPair, " +

                "showInteractiveLabel=$showInteractiveLabel, " +
                "showStoryGameLabel=$showStoryGameLabel, " +

                "showMonthTag=$showMonthTag, " +
                "showTopRankTag=$showTopRankTag, " +
                "topRank=$topRank, " +

                "isAdult=$isAdult, " +
                "authorName=$authorNameRaw, " +
                "genreText=$genreText, " +
                "playType=$playType)"
    }
}
