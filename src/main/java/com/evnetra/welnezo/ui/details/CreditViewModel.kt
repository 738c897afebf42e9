/*
 * Builds the rows of a recommendation list for a story. It pairs a flow from
 * CreditRecommendStoriesUseCase with one from RecommendationParams. Each emission becomes section
 * titles followed by rows of up to three vertical covers, appended to mutableSections. The title
 * and sections properties expose read-only views. Any error in either flow ends collection with no
 * rows added and nothing reported.
 */
package com.evnetra.welnezo.ui.details

import androidx.lifecycle.viewModelScope
import app.home.state.HomeRow
import app.mapper2.HomeCoverMapper
import app.request2.RecommendationParams
import app.request2.CreditRecommendStoriesUseCase
import com.evnetra.app.core.utils.combinePair
import com.evnetra.welnezo.analytics.google.args.DetailSectionEventArg
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import text.LiteralText
import ui.base.DisposableViewModel

class CreditViewModel(
    private val creditUseCase: CreditRecommendStoriesUseCase,
    private val recommendUseCase: RecommendationParams,
    private val coverMapper: HomeCoverMapper,
) : DisposableViewModel() {

    /**
     * Internal, so code in the same module can write these flows, while other callers see only the
     * StateFlow views.
     */
    internal val mutableTitle = MutableStateFlow("")
    val title: StateFlow<String> = mutableTitle

    internal val mutableSections = MutableStateFlow<List<HomeRow>>(emptyList())
    val sections: StateFlow<List<HomeRow>> = mutableSections

    /**
     * Each call launches a new collector. Each emission copies the current list and appends to it
     * rather than replacing it, so rows accumulate: two emissions that each hold one section of 4
     * stories leave 2 titles and 4 triple rows from that source.
     */
    fun loadRecommendStories(storyId: Int) {
        viewModelScope.launch {
            combinePair(
                creditUseCase(CreditRecommendStoriesUseCase.Param(storyId)),
                recommendUseCase.createRecommendationFlow(RecommendationParams.Param(storyId = storyId)),
            ).catch {
                // Errors are ignored
            }.collectLatest { (storyIdStub, recommendSection) ->
                mutableSections.update { sections ->
                    ArrayList(sections).apply {
                        // Recommendation sections are appended before the storyIdStub rows, in the
                        // order they arrive.
                        recommendSection.forEach { section ->
                            if (recommendSection.isNotEmpty()) {
                                // The subtitle is wrapped only when present, and is otherwise
                                // null.
                                add(
                                    HomeRow.SectionTitle(
                                        title = LiteralText(section.title),
                                        subtitle = section.subtitle?.let { LiteralText(it) },
                                    )
                                )

                                // chunked(3) splits the stories into rows of three, with a shorter
                                // last row: 7 stories give rows of 3, 3 and 1. An empty list gives
                                // no rows, but its title is still added.
                                val newStories = section.stories.chunked(3).map {
                                    // Tagged CREDIT_MANUAL_RECOMMEND, while the storyIdStub rows
                                    // below carry CREDIT_RECOMMEND, which keeps the two sources
                                    // apart in the section parameter.
                                    HomeRow.TripleStoriesRow(
                                        tripleStories = it.map { cover ->
                                            coverMapper.toVerticalCover(
                                                    entity = cover,
                                                    config = ScreenCoverConfig.CHAT_FINISH_CHAPTER_RECOMMEND_SECTION,
                                            )
                                        },
                                        sectionGaParam = DetailSectionEventArg.CREDIT_MANUAL_RECOMMEND.value,
                                    )
                                }
                                addAll(newStories)
                            }
                        }

                        // An empty storyIdStub adds neither a title nor rows.
                        if (storyIdStub.isNotEmpty()) {

                            // A title built only from HomeRow.SectionTitle's default arguments.
                            add(
                                HomeRow.SectionTitle()
                            )

                            // Chunked the same way as above, with 4 entries giving rows of 3 and
                            // 1.
                            val newStories = storyIdStub.chunked(3).map {
                                HomeRow.TripleStoriesRow(
                                    tripleStories = it.map { cover ->
                                        coverMapper.toVerticalCover(
                                                entity = cover,
                                                config = ScreenCoverConfig.CHAT_FINISH_CHAPTER_RECOMMEND_SECTION,
                                        )
                                    },
                                    sectionGaParam = DetailSectionEventArg.CREDIT_RECOMMEND.value,
                                )
                            }
                            addAll(newStories)
                        }
                    }
                }
            }
        }
    }
}
