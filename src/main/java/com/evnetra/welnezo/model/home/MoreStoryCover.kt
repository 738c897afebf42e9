/*
 * Holds the display data for one story cover and passes its author, genre and play type to
 * StoryCoverBase, so the shared title and subtitle builders can read them. It redeclares
 * authorName and playType as its own properties, which buildTitle and buildSubtitle reach through
 * virtual getters, and exposes genreText again under genreLabel. equals and hashCode cover all
 * eighteen constructor arguments, so any difference, even in a view, like or comment count, makes
 * two covers unequal.
 */
package com.evnetra.welnezo.model.home

import com.evnetra.welnezo.model.types.PlayType
import text.TextResource

/**
 * '작품 더보기' 목록의 작품에 대한 정보.
 */
class MoreStoryCover(
    val storyId: Int,
    val title: String,
    val oneLineDesc: String,
    val viewCount: Int,
    val likeCount: Int,
    val commentCount: Int,
    val isUp: Boolean,
    val isTimeLeapFree: Boolean,

    val coverImageUrl: String?,

    val labelGaParam: String,
    val statusGaParam: String,

    val showInteractiveLabel: Boolean,
    val showStoryGameLabel: Boolean,
    val showPlayTypeLabel: Boolean,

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
     * Backs the base class's open authorName, which buildSubtitle reads; it always equals
     * authorNameRaw.
     */
    override val authorName = authorNameRaw
    /**
     * Another name for genreText; it is not part of equals or hashCode, which use genreText
     * itself.
     */
    val genreLabel = genreText
    /**
     * Must be overridden here because StoryCoverBase's own playType getter throws
     * NullPointerException; buildTitle switches on this value.
     */
    override val playType = playType

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreStoryCover) return false
        // Compares with ==, which treats two nulls as equal for coverImageUrl, authorNameRaw and
        // genreText; the derived authorName and genreLabel are left out because they mirror
        // authorNameRaw and genreText.
        return storyId == other.storyId &&
                title == other.title &&
                oneLineDesc == other.oneLineDesc &&
                viewCount == other.viewCount &&
                likeCount == other.likeCount &&
                commentCount == other.commentCount &&
                isUp == other.isUp &&
                isTimeLeapFree == other.isTimeLeapFree &&
                coverImageUrl == other.coverImageUrl &&
                labelGaParam == other.labelGaParam &&
                statusGaParam == other.statusGaParam &&
                showInteractiveLabel == other.showInteractiveLabel &&
                showStoryGameLabel == other.showStoryGameLabel &&
                showPlayTypeLabel == other.showPlayTypeLabel &&

                isAdult == other.isAdult &&
                authorNameRaw == other.authorNameRaw &&
                genreText == other.genreText &&
                playType == other.playType
    }

    override fun hashCode(): Int {
        // Starts from storyId itself and adds the counts as raw Int values; each nullable field
        // adds 0 when null, matching equals, where two nulls are equal.
        var result = storyId
        result = 31 * result + title.hashCode()
        result = 31 * result + oneLineDesc.hashCode()
        result = 31 * result + viewCount
        result = 31 * result + likeCount
        result = 31 * result + commentCount
        result = 31 * result + isUp.hashCode()
        result = 31 * result + isTimeLeapFree.hashCode()
        result = 31 * result + (coverImageUrl?.hashCode() ?: 0)
        result = 31 * result + labelGaParam.hashCode()
        result = 31 * result + statusGaParam.hashCode()
        result = 31 * result + showInteractiveLabel.hashCode()
        result = 31 * result + showStoryGameLabel.hashCode()
        result = 31 * result + showPlayTypeLabel.hashCode()
        result = 31 * result + isAdult.hashCode()
        result = 31 * result + (authorNameRaw?.hashCode() ?: 0)
        result = 31 * result + (genreText?.hashCode() ?: 0)
        result = 31 * result + playType.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints authorNameRaw under the key authorName and labelGaParam under the key
        // labelGAParam.
        return "MoreStoryCover(" +
                "storyId=$storyId, " +
                "title=$title, " +
                "oneLineDesc=$oneLineDesc, " +
                "viewCount=$viewCount, " +
                "likeCount=$likeCount, " +
                "commentCount=$commentCount, " +
                "isUp=$isUp, " +
                "isTimeLeapFree=$isTimeLeapFree, " +
                "coverImageUrl=$coverImageUrl, " +
                "labelGAParam=$labelGaParam, " +
                "statusGaParam=$statusGaParam, " +
                "showInteractiveLabel=$showInteractiveLabel, " +
                "showStoryGameLabel=$showStoryGameLabel, " +
                "showPlayTypeLabel=$showPlayTypeLabel, " +

                "isAdult=$isAdult, " +
                "authorName=$authorNameRaw, " +
                "genreText=$genreText, " +
                "playType=$playType)"
    }
}
