/*
 * For each login-user emission, buys all chapters of the story and emits that user's premium flag
 * after every purchase emission. A newer user emission cancels the earlier purchase.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import com.evnetra.welnezo.data.source.remote.StoryApiService
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import app.request2.AdultChapterQuery

class PurchaseAllWebNovelChapterUseCaseImpl(
    private val apiService: StoryApiService,
) : AdultChapterQuery {
    fun invoke(args: AdultChapterQuery.Param) = apiService
        .observeLoginUser(true)
        .flatMapLatest { user ->
            apiService.purchaseAllWebNovelChapter(args.storyId).map { user.isPremium }
        }
}
