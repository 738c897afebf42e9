/*
 * Carries one story chapter's price, ad and adult flags, optional Joda free date, playing status
 * and optional purchase record.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.CHAPTER_CURRENT_PLAYING_STATUS
import org.joda.time.DateTime

data class WebNovelChapterDto(
    val storyId: Int,
    val chapterId: Int,
    val chapterIndex: Int,
    val name: String,
    val adsOn: Boolean,
    val freedAt: DateTime?,
    val price: Int,
    val currentPlayingStatus: CHAPTER_CURRENT_PLAYING_STATUS,
    val isAdult: Boolean,
    val userPurchasedChapter: UserPurchasedChapter?,
) {
    /**
     * Only the amount used is kept for a purchase.
     */
    data class UserPurchasedChapter(
        val usedAmount: Int,
    )
}
