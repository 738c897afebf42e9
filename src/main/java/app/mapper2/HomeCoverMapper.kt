/*
 * Turns home-screen entities into the cover models the UI shows, adding analytics label and status
 * parameters along the way. Banner mapping and column grouping live in the companion and use none
 * of the injected collaborators. Every other mapper fills its analytics fields through
 * gaParameterMapper and its genre text through genreTextMapper. The ScreenCoverConfig, either
 * passed in or derived from a weekday tab, decides which analytics label is built and whether play
 * type tags may show. The reading and weekday mappers build on toVerticalCover, so a change there
 * reaches them too.
 */
package app.mapper2

import com.evnetra.welnezo.R
import com.evnetra.welnezo.mapper.CoverGaParameterMapper
import com.evnetra.welnezo.model.BannerCover
import com.evnetra.welnezo.model.home.GenerationStoryColumn
import com.evnetra.welnezo.model.home.GenerationStoryCover
import com.evnetra.welnezo.model.home.MoreStoryCover
import com.evnetra.welnezo.model.home.RankingStoryCover
import com.evnetra.welnezo.model.home.VerticalReadingStoryCover
import com.evnetra.welnezo.model.home.VerticalStoryCover
import com.evnetra.welnezo.model.home.WeekdayTab
import com.evnetra.welnezo.model.home.WeekdayVerticalStoryCover
import com.evnetra.welnezo.model.home.coverConfigFor
import com.evnetra.welnezo.model.home.toWeekdayTab
import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.BannerEntity
import com.evnetra.welnezo.usecase.entities.HorizontalStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.RankingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.SquareStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import com.evnetra.welnezo.model.types.toBannerType
import app.request2.PreferenceStore
import app.genre.GenreTextMapper
import com.evnetra.welnezo.model.types.toPlayType
import javax.inject.Inject

/**
 * Holds no mutable state, so one instance can map any number of entities in any order.
 */
class HomeCoverMapper @Inject constructor(
    private val gaParameterMapper: CoverGaParameterMapper,
    private val genreTextMapper: GenreTextMapper,
    private val configUseCase: PreferenceStore
) {
    companion object {
        /**
         * Picks the banner's analytics section label from the config. Each of the three banner
         * configs has its own fixed label, and any other config gets an empty one. listIndex is
         * passed through unchanged as the index parameter of every cover kind.
         */
        fun toBannerCover(entity: BannerEntity, config: ScreenCoverConfig, listIndex: Int): BannerCover {
            val layoutGaValue = when (config) {
                ScreenCoverConfig.WEB_NOVEL_MAIN_TAB_BANNER_SECTION -> "웹소설_배너"
                ScreenCoverConfig.INTERACTIVE_MAIN_TAB_BANNER -> "인터랙티브_배너"
                ScreenCoverConfig.HOME_BANNER -> "홈_배너"
                else -> ""
            }
            return with(entity) {
                // storyInfo is checked before linkInfo, so an entity that carries both becomes a
                // StoryCover. An entity with neither falls back to a plain ImageCover.
                if (storyInfo != null) {
                    val story = storyInfo!!
                    BannerCover.StoryCover(story.storyId, id, imageUrl, title, content, type = type.toBannerType(), analyticsSectionParam = layoutGaValue, indexGaParam = listIndex, playType = story.playType.toPlayType())
                } else if (linkInfo != null) {
                    val link = linkInfo!!
                    // The third LinkCover argument is (isDeepLink and not isTempStoryUrl) or
                    // isExtraBrowser. For a deep link whose url contains the marker text, this
                    // reduces to just isExtraBrowser. For a deep link without it, the result is
                    // true.
                    val isTempStoryUrl = link.url.contains("welnezo")
                    // Deep links to other apps always open externally
                    BannerCover.LinkCover(link.url, isTempStoryUrl, link.isDeepLink.and(isTempStoryUrl.not()).or(link.isExtraBrowser), id, imageUrl, title, content, type.toBannerType(), layoutGaValue, listIndex)
                } else {
                    BannerCover.ImageCover(id, imageUrl, title, content, type.toBannerType(), layoutGaValue, listIndex)
                }
            }
        }

        // Groups the covers into columns of three
        fun toCoverSections(layoutGaValue: String, covers: List<GenerationStoryCover>): List<GenerationStoryColumn.TripleGenerationStoryColumn> =
            covers.chunked(3).map { column ->
                GenerationStoryColumn.TripleGenerationStoryColumn(column, layoutGaValue)
            }
    }

    /**
     * Always uses the recommend pager config, whatever screen calls it. A null weekday list stays
     * null in both the cover and the label parameter, and the list is mapped separately for each
     * of them.
     */
    fun toSquareCover(entity: SquareStoryCoverEntity) = ScreenCoverConfig.HOME_MAIN_TAB_RECOMMEND_PAGER_SECTION.let { config ->
        with(entity) {
            GenerationStoryCover(
                storyId = storyId,
                title = title,
                coverImageUrl = coverImageUrl,
                weekday = weekday?.map { it.toWeekdayTab() },
                isNew = isNew,
                isUp = isUp,
                labelGaParam = gaParameterMapper.buildLabelParam(weekday?.map { it.toWeekdayTab() }, isNew, isFinished, isUp, isHiatus, config),
                statusGaParam = gaParameterMapper.statusLabel(isFinished, isHiatus),
                isAdult = isAdult,
                authorName = authorName,
                genreText = genreTextMapper.from(genreTextKey),
                playType = playTypeEntity.toPlayType()
            )
        }
    }

    /**
     * Play type tags appear only for the all-play-type query and only where the config allows
     * them. A StoryGame entity sets showStoryGameLabel.
     */
    fun toHorizontalCover(entity: HorizontalStoryCoverEntity, config: ScreenCoverConfig, query: PlayType) = with(entity) {
        // Example: query All, an Interactive entity and a config that enables the tag give
        // showInteractiveLabel true, showStoryGameLabel false and showPlayTypeLabel true. Any
        // other query turns all three off. showPlayTypeLabel ignores the config, and only isUp and
        // config feed the label parameter.
        MoreStoryCover(
            storyId = storyId,
            title = title,
            oneLineDesc = oneLineDesc,
            viewCount = viewCount,
            likeCount = likeCount,
            commentCount = commentCount,
            isUp = isUp,
            isTimeLeapFree = isTimeLeapFree,
            coverImageUrl = coverImageUrl,
            labelGaParam = gaParameterMapper.buildLabelParam(isUp = isUp, config = config),
            statusGaParam = gaParameterMapper.statusLabel(isFinished, isHiatus),
            showInteractiveLabel = query == PlayType.All && playTypeEntity.toPlayType() == PlayType.Interactive && config.enableInteractiveLabel,
            showStoryGameLabel = query == PlayType.All && playTypeEntity.toPlayType() == PlayType.StoryGame && config.enableInteractiveLabel,
            showPlayTypeLabel = query == PlayType.All,
            isAdult = isAdult,
            authorNameRaw = authorName,
            genreText = genreTextMapper.from(genreTextKey),
            playType = playTypeEntity.toPlayType()
        )
    }

    fun toRankingCover(
        entity: RankingStoryCoverEntity,
        isNotFirst: Boolean,
        config: ScreenCoverConfig,
        query: PlayType,
    ) = with(entity) {
        // The label parameter gets only isUp and config, as in the horizontal cover. rank,
        // amountChange and isNewRank are copied as they stand, and showPlayTypeLabel depends only
        // on the query being All.
        RankingStoryCover(
            rank = rank,
            amountChange = amountChange,
            isNewRank = isNewRank,
            storyId = storyId,
            title = title,
            coverImageUrl = coverImageUrl,
            genreId = genreId,
            isFirst = isNotFirst,
            labelGAParam = gaParameterMapper.buildLabelParam(isUp = isUp, config = config),
            statusGaParam = gaParameterMapper.statusLabel(isFinished, isHiatus),
            isUp = isUp,
            showPlayTypeLabel = query == PlayType.All,
            isAdult = isAdult,
            authorName = authorName,
            genreText = genreTextMapper.from(genreTextKey),
            playType = playTypeEntity.toPlayType(),
        )
    }

    /**
     * Unlike toHorizontalCover, the play type tags here ignore the query. topRank turns the
     * zero-based index into a one-based rank (index 0 gives 1) and stays null without an index.
     * yearMonthPair is null without representedAt.
     */
    fun toVerticalCover(entity: VerticalStoryCoverEntity, config: ScreenCoverConfig) = with(entity) {
        // The label parameter gets the full set of weekday, new, finished, up and hiatus flags.
        // Example: index 2 gives showTopRankTag true and topRank 3. A present representedAt yields
        // its year paired with its monthOfYear, while showMonthTag comes from the config alone.
        VerticalStoryCover(
            storyId = storyId,
            title = title,
            isNew = isNew,
            isHiatus = isHiatus,
            isFinished = isFinished,
            isUp = isUp,
            isTimeLeapFree = isTimeLeapFree,
            coverImageUrl = coverImageUrl,
            weekdays = weekday?.map { it.toWeekdayTab() },
            labelGaParam = gaParameterMapper.buildLabelParam(weekday?.map { it.toWeekdayTab() }, isNew, isFinished, isUp, isHiatus, config),
            statusGaParam = gaParameterMapper.statusLabel(isFinished, isHiatus),
            yearMonthPair = representedAt?.let { date -> date.year to date.monthOfYear },
            showInteractiveLabel = playTypeEntity.toPlayType() == PlayType.Interactive && config.enableInteractiveLabel,
            showStoryGameLabel = playTypeEntity.toPlayType() == PlayType.StoryGame && config.enableInteractiveLabel,
            showMonthTag = config.showMonthTag,
            showTopRankTag = index != null,
            topRank = index?.plus(1)?.toInt(),
            isAdult = isAdult,
            authorNameRaw = authorName,
            genreText = genreTextMapper.from(genreTextKey),
            playType = playTypeEntity.toPlayType()
        )
    }

    /**
     * The reading id is copied, and the story part goes through toVerticalCover with the same
     * config, so it keeps every vertical-cover rule.
     */
    fun toVerticalReadingCover(entity: VerticalReadingStoryCoverEntity, config: ScreenCoverConfig) = VerticalReadingStoryCover(
        readingId = entity.readingId,
        storyCover = toVerticalCover(entity.storyEntity, config)
    )

    /**
     * The config comes from the tab and the screen play type rather than from the caller, so the
     * same entity can carry different tags and labels on different tabs.
     */
    fun toWeekdayVerticalCover(entity: VerticalStoryCoverEntity, weekday: WeekdayTab, screenPlayType: PlayType) =
        toVerticalCover(entity, config = weekday.coverConfigFor(screenPlayType)).let {
            WeekdayVerticalStoryCover(
                verticalStoryCover = it,
                showNewBadge = when (weekday) {
                    // The NEW and FIN tabs never show the new badge, and every other tab follows
                    // the cover's isNew.
                    WeekdayTab.NEW, WeekdayTab.FIN -> false
                    else -> it.isNew
                },
                titleTagResId = when {
                    // isUp is tested first, so a story that is both updated and on hiatus gets the
                    // updated tag. A story with neither flag gets no tag.
                    it.isUp -> R.drawable.ic_cover_title_tag_updated
                    it.isHiatus -> R.drawable.ic_cover_title_tag_hiatus
                    else -> null
                }
            )
        }
}
