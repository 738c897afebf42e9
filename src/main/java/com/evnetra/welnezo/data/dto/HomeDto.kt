/*
 * Gathers home content: five story lists that are typed non-null, while the favorite and
 * generation sections, the genre section list, the featured data and the notice popup may each be
 * null.
 */
package com.evnetra.welnezo.data.dto

import com.evnetra.welnezo.data.graphql.fragment.FeaturedDto
import com.evnetra.welnezo.data.graphql.fragment.NoticePopupDto
import com.evnetra.welnezo.data.graphql.fragment.StoryFragment

data class HomeDto (
    val bannerStories: List<StoryFragment>,
    val mwsStories: List<StoryFragment>,
    val monthlyStories: List<StoryFragment>,

    val favoriteSection: HomeSectionDto?,
    val genreSection: List<HomeSectionDto>?,
    val generationSection: HomeSectionDto?,
    val droppedStories: List<StoryFragment>,
    val stories: List<StoryFragment>,
    val featured: FeaturedDto?,

    val noticePopupDto: NoticePopupDto?
)
