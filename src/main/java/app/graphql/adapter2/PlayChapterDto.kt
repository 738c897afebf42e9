/*
 * Holds the data for playing one chapter: the chapter itself, the selected choices, remote
 * scripts, property and item state, an optional ending, coins used and a profile image. Each
 * nested class matches one nested object, and fields that may be missing are typed as nullable.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STATUS
import json.JsonMapParams
import org.joda.time.DateTime

/**
 * initProps is typed as JsonMapParams, while currentProps and currentItems stay plain strings, so
 * the property fields do not share a type.
 */
data class PlayChapterDto(
    val chapterId: Int,
    val playingStoryId: Int,
    val selectedChoices: List<SelectedChoice>,
    val playingRemoteScripts: List<PlayingRemoteScript>?,
    val chapter: Chapter,
    val initProps: JsonMapParams,
    val currentProps: String,
    val currentItems: String,
    val ending: Ending?,
    val coinUsed: Int,
    val profileImageFile: ProfileImageFile?
) {
    data class PlayingRemoteScript(
        val remoteScriptId: String,
        val statements: String
    )

    data class SelectedChoice(
        val __typename: String,
        val userSelectedChoiceDto: UserSelectedChoiceDto
    )

    /**
     * freedAt, freeDependencyChapterIndex and freeDependencyPeriod are each nullable on their own,
     * and userPurchasedChapter, when present, carries only usedAmount.
     */
    data class Chapter(
        val chapterIndex: Int,
        val chapterScript: String,
        val hasBGM: Boolean,
        val name: String,
        val price: Int,
        val freedAt: DateTime?,
        val freeDependencyChapterIndex: Int?,
        val freeDependencyPeriod: Int?,
        val chapterOption: ChapterOption?,
        val appliedDraftId: Int,
        val userPurchasedChapter: UserPurchasedChapter?
    )

    /**
     * status uses the STATUS enum, while both banner fields are optional.
     */
    data class ChapterOption(
        val bannerImageFile: BannerImageFile?,
        val bannerImageConnectUrl: String?,
        val status: STATUS,
    )

    data class BannerImageFile(
        val link: String,
    )

    data class UserPurchasedChapter(
        val usedAmount: Int
    )

    data class Ending(
        val name: String,
        val endingId: Int,
        val isFinal: Boolean,
        val imageFile: ImageFile?,
        val createdAt: DateTime
    )

    data class ImageFile(
        val link: String
    )

    data class ProfileImageFile(
        val link: String
    )
}
