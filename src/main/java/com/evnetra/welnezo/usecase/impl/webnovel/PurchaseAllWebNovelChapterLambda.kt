/*
 * Requests purchase of all chapters of a story after an adult-verification gate, as a suspend
 * function of the user with the story fixed at construction.
 */
package com.evnetra.welnezo.usecase.impl.webnovel

import app.graphql.adapter2.UserInfoDto
import app.request2.AdultChapterQuery
import com.evnetra.app.core.exception.WelneZoException
import com.evnetra.welnezo.data.source.remote.StoryApiService

private class PurchaseAllWebNovelChapterLambda(
    private val apiService: StoryApiService,
    private val args: AdultChapterQuery.Param,
) : suspend (UserInfoDto) -> Any {
    override suspend fun invoke(userInfoDto: UserInfoDto): Any {
        // Anonymous users and stories without adult chapters skip the gate and go straight to the
        // purchase call.
        if (args.hasAdultChapter && (userInfoDto.isAnonymous.not())) {
            // A null certification date throws; otherwise only an expired flag of true throws, and
            // a null flag counts as not expired.
            userInfoDto.certificatedAt ?:
            throw WelneZoException.AdultVerificationRequired
           
            userInfoDto.isExpiredCertification?.let { isExpiredCertification ->
                if (isExpiredCertification) {
                    throw WelneZoException.AdultVerificationRequired
                }
            }
        }
        return apiService.purchaseAllNovelChapter(args.storyId)
    }
}
