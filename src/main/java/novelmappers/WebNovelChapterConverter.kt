/*
 * Builds the web-novel details screen state from one loaded detail entity in a single pass.
 * mapFore works out the tags, the maker rows and the topic-and-age line from the detail. It maps
 * the user through UserMapper into the screen's DetailsUser and copies the analytics parameters.
 * state.copy keeps every field it doesn't name and sets loading to false.
 */
package novelmappers

import app.mapper2.StoryDetailsTagFactory
import app.mapper2.StoryLanguageMapper
import app.mapper2.UserMapper
import app.welnezo.content.StorySynopsis
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.model.details.interactive.DetailsUser
import com.evnetra.welnezo.model.details.interactive.StoryDetailsTag
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsEventParam
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import jg.WebNovelDetailEntity
import text.LiteralText
import text.ResourceText

/**
 * Copies a loaded web-novel detail onto the details screen state; the chapter list and the
 * last-read chapter are left as they were.
 */
class WebNovelChapterConverter {

    fun mapFore(state: WebNovelDetailsState, detail: WebNovelDetailEntity): WebNovelDetailsState {
        // Status tags are exclusive: finished before hiatus, and only an ongoing novel gets its
        // weekdays.
        val tags = mutableListOf<StoryDetailsTag>(StoryDetailsTagFactory.createTitleTag(PlayTypeEntity.WebNovel))
        // The title tag always comes first, followed by exactly one status tag.
        tags.add(
            when {
                detail.isFinished -> StoryDetailsTagFactory.createCompletionTag()
                detail.onHiatus -> StoryDetailsTagFactory.createPausingTag()
                else -> StoryDetailsTagFactory.createPublishingTag(detail.weekday)
            }
        )
        // Only a null makers map falls back to a single author row; an empty map gives no maker
        // rows at all, and no author row either.
        val makers = detail.makers?.map { (key, value) -> Pair(LiteralText(key), value) }
            ?: listOf(ResourceText(R.string.common_screen_title_author) to listOf(detail.authorName))
        // The separator appears only when both parts are non-blank.
        val sharpTagsAndAge = if (detail.topic.isNotBlank() && detail.targetAge.isNotBlank())
            "${detail.topic} · ${detail.targetAge}" else detail.topic + detail.targetAge
        // UserMapper's result is cut down to the seven values DetailsUser takes, passed by
        // position, so their order must match its constructor.
        val user = UserMapper.toUser(detail.userEntity)
        // The analytics flags come from gaParam, not from the detail's isFinished and onHiatus, so
        // the logged status can differ from the tags when the two disagree; isCompleted is checked
        // before isPaused.
        val gaParam = detail.gaParam
        // directAd is always set to null here.
        return state.copy(
            storyId = detail.id,
            synopsis = StorySynopsis.WebNovelSynopsis(
                teaser = detail.teaser,
                introImageUrl = detail.imageLink,
                storyName = detail.title,
                storyDetailsTags = tags,
                editor = detail.authorName,
                makers = StoryMakers(makers),
                directAd = null,
                synopsis = detail.onLineDesc,
                sharpTagsAndAge = sharpTagsAndAge,
                isLike = detail.myFavorite,
                commentCount = detail.totalCommentNum,
                isAdult = detail.isAdult
            ),
            totalEpisodeCount = detail.totalChapterCount,
            languageOptions = StoryLanguageMapper.toLanguageItems(detail.storyBundleLanguages),
            isAdult = detail.isAdult,
            detailUser = DetailsUser(
                user.push.pushEnabled,
                user.currentCoin,
                user.isAnonymous,
                user.isPremium,
                user.activatedSkipAds,
                user.isCountryKorean,
                user.isCertifiedAdult
            ),
            // endingStatus follows the same precedence as the tags.
            gaParam = WebNovelDetailsEventParam(
                bundleId = gaParam.storyBundleId,
                storyId = gaParam.storyId,
                title = gaParam.storyName,
                genreId = gaParam.genreName,
                storyLanguage = gaParam.language,
                status = if (gaParam.isCompleted) "완결" else if (gaParam.isPaused) "휴재" else "연재"
            ),
            loading = false
        )
    }
}
