/*
 * Bundles the story and chapter details for a chapter purchase, keeping the fragment only as a
 * plain Fragment.
 */
package com.evnetra.welnezo.ui.novel

import androidx.fragment.app.Fragment
import com.evnetra.welnezo.analytics.google.GAConstant.ChapterPurchaseFromType
import com.evnetra.welnezo.model.types.PlayType

class ChapterPurchaseParams(
    fragment: BaseNovelFragment<*>,
    val storyName: String,
    val chapterNumber: Int,
    val storyId: Int,
    val chapterId: Int,
    val storyType: String,
    val playType: PlayType,
    val fromPush: Boolean,
    val from: String,
) {
    val fragment: Fragment = fragment
    /**
     * Fixed to DETAIL for every instance; no constructor argument can change it.
     */
    val purchaseFromType: ChapterPurchaseFromType = ChapterPurchaseFromType.DETAIL
}
