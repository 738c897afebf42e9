/*
 * Success handler for a loaded web-novel detail. It turns the WebNovelDetail into a synopsis,
 * analytics parameters and a WebNovelDetailsState, sets the common listener and runs
 * adult-certification handling, then merges the new fields into stateFlow. After the merge it may
 * update the ad-pass state, reports the detail view once, requests chapters, loads a details
 * direct ad and handles deep-link playback.
 */
package com.evnetra.welnezo.ui.details.webnovel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.analytics.google.GAConstant
import com.evnetra.welnezo.model.AdPassState
import com.evnetra.welnezo.model.DirectAdType
import com.evnetra.welnezo.model.StoryMakers
import com.evnetra.welnezo.model.details.interactive.DetailsUser
import com.evnetra.welnezo.model.details.interactive.StoryDetailsTag
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsEventParam
import com.evnetra.welnezo.model.details.webnovel.WebNovelDetailsState
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.usecase.entities.enums.PlayTypeEntity
import app.webnovel.WebNovelDetail
import app.request2.WebNovelParams
import app.mapper2.StoryDetailsTagFactory
import app.mapper2.StoryLanguageMapper
import app.mapper2.UserMapper
import app.welnezo.content.StorySynopsis
import kotlinx.coroutines.launch
import text.LiteralText
import text.ResourceText
import oh.SolriZoAdmobEventParamMapper
import app.util.CollectionUtils

class WebNovelDetailsViewModelLoadWebNovelDetails22(val viewModel: WebNovelDetailsViewModel, val param: WebNovelParams.WebNovelParam): suspend (app.webnovel.WebNovelDetail) -> kotlin.Unit{

    override suspend fun invoke(detail: WebNovelDetail) {
        val id = detail.id
        val poster = detail.teaser
        val thumbnailUrl = detail.imageLink
        val name = detail.title
        // Tags keep a fixed order: the title tag comes first, followed by exactly one status tag.
        val tags: MutableList<StoryDetailsTag>  = ArrayList<StoryDetailsTag>()
        tags.add(StoryDetailsTagFactory.createTitleTag(PlayTypeEntity.WebNovel))
        // Finished takes precedence over hiatus, so a detail with both flags set gets only the
        // completion tag; the publishing tag, which carries the weekday, is used only when neither
        // flag is set.
        if (detail.isFinished) {
            tags.add(StoryDetailsTagFactory.createCompletionTag())
        } else if (detail.onHiatus) {
            tags.add(StoryDetailsTagFactory.createPausingTag())
        } else {
            tags.add(StoryDetailsTagFactory.createPublishingTag(detail.weekday))
        }

        val makers = detail.makers
        // Each makers entry keeps its key as literal text along with its names; when makers is
        // null, a single entry pairs the author title resource with a one-element list holding
        // authorName.
        val makerPair = if (makers != null) makers.map { (key, value) -> Pair(LiteralText(key), value) }
        else CollectionUtils.listOf(ResourceText(R.string.common_screen_title_author) to CollectionUtils.listOf(detail.authorName))

        val onLineDesc = detail.onLineDesc
        // The middle dot is added only when both parts are non-blank, so topic "Romance" with age
        // "15+" gives "Romance · 15+"; otherwise the two are concatenated, so "Romance" with ""
        // gives "Romance".
        val sharpTagsAndAge = if (detail.topic.isNotBlank() && detail.targetAge.isNotBlank())
            "${detail.topic.plus(" · ")}${detail.targetAge}" else detail.topic.plus(detail.targetAge)
        val isLike = detail.myFavorite
        val totalCommentNum = detail.totalCommentNum
        val isAdult = detail.isAdult
        val storySynopsis = StorySynopsis.WebNovelSynopsis(
            poster,
            thumbnailUrl,
            name,
            tags,
            detail.authorName,
            StoryMakers(makerPair),
            null,
            onLineDesc,
            sharpTagsAndAge,
            isLike,
            totalCommentNum,
            isAdult
        )
        val totalChapterCount = detail.totalChapterCount
        val list = StoryLanguageMapper.toLanguageItems(detail.storyBundleLanguages)
        val user = UserMapper.toUser(detail.userEntity)

        val gaParam = detail.gaParam
        // The ending status checks isCompleted before isPaused, and the write source is UGC when
        // isUgc is set and ON_STAGE otherwise.
        val webNovelDetailsEventParam = WebNovelDetailsEventParam(
            storyBundleId = gaParam.storyBundleId,
            storyId = gaParam.storyId,
            storyName = gaParam.storyName,
            genreName = gaParam.genreName,
            language = gaParam.language,
            entryDetail = SolriZoAdmobEventParamMapper.map(gaParam.entryType).value,
            endingStatus = if (gaParam.isCompleted) "완결" else if(gaParam.isPaused) "휴재" else "연재",
            writeFrom = if (gaParam.isUgc) GAConstant.StoryGenerateType.UGC.value else GAConstant.StoryGenerateType.ON_STAGE.value
        )

        // firstChapterData is not passed here, so newState holds the constructor default, and the
        // merge below copies that value over. pagedChapters is left out of the merge, so chapters
        // already in the state survive a reload.
        val newState: WebNovelDetailsState = WebNovelDetailsState(
            storyId = id,
            synopsis = storySynopsis,
            totalChapterCount = totalChapterCount,
            languages = list,
            pagedChapters = listOf(),
            adultCertification = isAdult,
            user = DetailsUser(
                user.push.pushEnabled,
                user.currentCoin,
                user.isAnonymous,
                user.isPremium,
                user.activatedSkipAds,
                user.isCountryKorean,
                user.isCertifiedAdult
            ),
            userEntity = detail.userEntity,
            gaParam = webNovelDetailsEventParam
        )
        viewModel.commonListener = WebNovelDetailsParams(
            newState.storyId,
            PlayType.WebNovel,
            newState.synopsis.name
        )
        viewModel.handleAdultCertification(
            newState.adultCertification,
            newState.user.isAnonymous,
            newState.user.isCertificatedAdult,
            false,
            storyId = newState.storyId
        )
        // This is a read-copy-compareAndSet loop. If stateFlow changes between the read and the
        // write, compareAndSet fails and the copy is rebuilt from the newer state, so concurrent
        // changes to fields not listed here are kept.
        do {
            val prevState = viewModel.stateFlow.value
            val updatedState =
                (prevState as WebNovelDetailsState).copy(
                    storyId = newState.storyId,
                    synopsis = newState.synopsis,
                    totalChapterCount = newState.totalChapterCount,
                    languages = newState.languages,
                    firstChapterData = newState.firstChapterData,
                    adultCertification = newState.adultCertification,
                    user = newState.user,
                    userEntity = newState.userEntity,
                    gaParam = newState.gaParam
                )
        } while (!viewModel.stateFlow.compareAndSet(prevState, updatedState))

        // The ad-pass state changes only when the config enables ad pass and activatedSkipAds is
        // non-null.
        if (viewModel.configUseCase.isAdPassEnabled()) {
            newState.user.activatedSkipAds?.let { viewModel.mutableAdPassState.value = AdPassState(it) }
        }

        // Only the first load after entering the screen reports the detail view
        viewModel.webNovelDetailsEvent?.let { event ->
            if (viewModel.initialized) {
                // The flag is cleared before the call, so later reloads in the same view model
                // skip this block.
                viewModel.initialized = false
                // A null deep-link flag is passed as false, and a null label is passed as an empty
                // string.
                newState.userEntity.I0(
                    event.sectionGaParam,
                    event.fromDeepLinkGaParam ?: false,
                    event.indexGaParam,
                    event.weekdayOrderGaParam,
                    event.weekdayFilterGaParam,
                    (event.labelGaParam ?: ""),
                    event.fromStoryIdGaParam
                )
            }
        }
        viewModel.chapterRequest.j(WebNovelDetailsViewModel.ChapterRequestData(detail.id, detail.imageLink))
        viewModel.loadDirectAd(DirectAdType.Details)
        // On deep-link entry, the first chapter from the current state plays right away. When
        // there is none yet, a WebNovelDetailsViewModelPlayDeepLink21 is launched in
        // viewModelScope instead.
        if (param.deeplinkToWebNovel) {
            val chapterItem = (viewModel.state.value as WebNovelDetailsState).firstChapterData
            if (chapterItem != null) {
                viewModel.playChapter(chapterItem, true)
            } else {
                viewModel.viewModelScope.launch(block = WebNovelDetailsViewModelPlayDeepLink21(viewModel))
            }
        }
    }
}
