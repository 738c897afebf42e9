/*
 * Holds the detail data for one story as immutable Kotlin data classes with no logic of their own.
 * Each value is a single StoryDetailDto whose nested classes group related fields, such as image
 * links, last-play progress and chapters. The __typename fields and the generated enum types
 * follow the layout of a GraphQL response. Nullable properties mark parts that may be missing, so
 * callers have to null-check them before use.
 */
package app.graphql.adapter2

import com.evnetra.welnezo.data.graphql.type.STORY_SECTION_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_TYPE
import com.evnetra.welnezo.data.graphql.type.STORY_WEEKDAY
import json.JsonMapParams
import org.joda.time.DateTime

/**
 * All properties are val, and the generated equals, hashCode and copy compare every field. The
 * characters and chapters lists are never null but can be empty, while lastPlay, notice and the
 * image files can each be null.
 */
data class StoryDetailDto(
    val __typename: String,
    val storyId: Int,
    val type: STORY_TYPE,
    val name: String,
    val isAdult: Boolean,
    val mainImageFile: MainImageFile?,
    val introImageFile: IntroImageFile?,
    val previewImageFile: PreviewImageFile?,
    val wideImageFile: WideImageFile?,
    val author: Author,
    val authorName: String,
    val topic: String,
    val targetAge: String,
    val oneLineDesc: String,
    val isFinished: Boolean,
    val publishedAt: DateTime?,
    val willPublishAt: DateTime?,
    val storyEndsAt: DateTime?,
    val isSubscribed: Boolean,
    val totalNumOfChapterComments: Int,
    val hasAchievement: Boolean,
    val hasActiveStoryItem: Boolean,
    val userItems: String,
    val characters: List<Character>,
    val lastPlay: LastPlay?,
    val chapters: List<Chapter1>,
    val teaserVideoFile: TeaserVideoFile?,
    val storyDetailInfo: JsonMapParams?,
    val isTimeLeapFree: Boolean,
    val notice: Notice?,
    val myFavorite: Boolean,
    val isMWS: Boolean,
    val onHiatus: Boolean,
    val sectionType: STORY_SECTION_TYPE,
    val isOriginal: Boolean,
    val storyWeekdays: List<StoryWeekday>?,
    val isNew: Boolean,
    val isUp: Boolean,
    val bundleId: Int?,
    val langCode: String,
    val genreKey: GenreKey?,
    val storygame: Storygame?,
    val endingsInfoDto: EndingsInfoDto,
    val propertiesDto: PropertiesDto,
    val previewEndingsDto: PreviewEndingsDto,
    val freePassStoryDto: FreePassStory,
    val enablePurchaseChapterDto: EnablePurchaseChapterDto,
) {
    // Each image slot has its own single-link class, so the compiler keeps a main image link from
    // being passed where a wide or intro image is expected.
    data class MainImageFile(
        val link: String,
    )

    data class IntroImageFile(
        val link: String
    )

    data class PreviewImageFile(
        val link: String
    )

    data class WideImageFile(
        val link: String
    )

    // The nested name can be null, while the top-level authorName cannot.
    data class Author(
        val name: String?
    )

    data class Character(
        val name: String,
        val displayName: String
    )

    // The firstName is required but lastName is optional.
    data class LastPlay(
        val firstName: String,
        val lastName: String?,
        val currentPlayingChapter: CurrentPlayingChapter,
        val playedChapters: List<PlayedChapter>,
    )

    // Chapter1 is the element type of the chapters list and is a separate type from Chapter, which
    // carries only an index.
    data class Chapter1(
        val __typename: String,
        val interactiveChapterDto: InteractiveChapterDto,
    )

    data class CurrentPlayingChapter(
        val __typename: String,
        val chapterId: Int,
        val chapter: Chapter,
        val playingCharacterDto: PlayingCharacterDto,
    )

    data class Chapter(
        val chapterIndex: Int,
    )

    data class PlayedChapter(
        val chapterId: Int,
        val playingStoryId: Int,
        val ending: Ending?,
    )

    data class Ending(
        val name: String,
        val displayName: String,
        val endingId: Int
    )

    data class TeaserVideoFile(
        val link: String
    )

    data class Notice(
        val noticeId: Int,
    )

    data class StoryWeekday(
        val weekday: STORY_WEEKDAY,
    )

    data class GenreKey(
        val type: String
    )

    data class Storygame(
        val storyId: Int,
        val name: String,
        val storygameCoverImageFile: StorygameCoverImageFile?,
        val isStorygameHidden: Boolean?,
    )

    data class StorygameCoverImageFile(
        val link: String
    )
}
