/*
 * Holds one chapter's data: its ids and index, publish and free times as nullable Joda DateTime
 * values, price, availability flags, its endings by id, and a purchase record that may be null.
 */
package app.graphql.adapter2

import org.joda.time.DateTime

data class InteractiveChapterDto(
    val chapterId: Int,
    val chapterIndex: Int,
    val name: String,
    val publishedAt: DateTime?,
    val willPublishAt: DateTime?,
    val freedAt: DateTime?,
    val willFreeAt: DateTime?,
    val isTimeLeapFree: Boolean,
    val price: Int,
    val storyId: Int,
    val remainingTimeToFree: Int?,
    val freeDependencyChapterIndex: Int?,
    val freeDependencyPeriod: Int?,
    val hasNewBadge: Boolean,
    val hasGraphIcon: Boolean,
    val hasBGM: Boolean,
    val adsOn: Boolean,
    val isAdult: Boolean,
    val endings: List<Ending>,
    val userPurchasedChapter: UserPurchasedChapter?
) {
    /**
     * Only the ending id is kept for each ending.
     */
    data class Ending(
        val endingId: Int
    )

    data class UserPurchasedChapter(
        val usedAmount: Int
    )
}
