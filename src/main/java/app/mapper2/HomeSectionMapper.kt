/*
 * Builds the two history screen sections, liked stories and stories being read, from cover
 * entities. Each function chooses a title resource, with or without the username as its argument,
 * and wraps it in a SectionTitle tied to a HomeListSection id. It then converts every entity
 * through the shared HomeCoverMapper, using a config specific to that section.
 */
package app.mapper2

import app.ui.history.HistoryLikeSection
import app.ui.history.HistoryReadingSection
import app.ui.history.SectionTitle
import com.evnetra.welnezo.R
import com.evnetra.welnezo.model.home.HomeListSection
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import com.evnetra.welnezo.usecase.entities.VerticalStoryCoverEntity
import text.ResourceText

class HomeSectionMapper(
    private val storyCoverMapper: HomeCoverMapper,
) {
    fun toFavoriteSection(
        username: String?,
        entity: List<VerticalStoryCoverEntity>,
        isLogin: Boolean,
    ): HistoryLikeSection {
        val title = if (username.isNullOrEmpty() || isLogin) {
            // 닉네임이 없을 때는 [스토리]를 좋아해요로 표시
            ResourceText(resourceId = R.string.home_screen_title_stories_you_liked)
        } else {
            ResourceText(
                resourceId = R.string.home_screen_title_stories_username_liked,
                username
            )
        }
        // showMore is true only when there is at least one story, so an empty list gets a title
        // with showMore off.
        val sectionTitle = SectionTitle(
            title = title,
            showMore = entity.isNotEmpty(),
            sectionId = HomeListSection.Favorite.sectionId
        )

        // Covers keep the entity order. The favorite config is different from the one the reading
        // section passes.
        val verticalStoryCovers = entity.map {
            storyCoverMapper.toVerticalCover(
                entity = it,
                config = ScreenCoverConfig.HISTORY_FAVORITE_SECTION
            )
        }
        return HistoryLikeSection(sectionTitle, verticalStoryCovers)
    }

    fun toReadingSection(
        username: String?,
        entity: List<VerticalReadingStoryCoverEntity>,
        isLogin: Boolean,
    ): HistoryReadingSection {
        val title = if (username.isNullOrEmpty() || isLogin) {
            ResourceText(
                resourceId = R.string.history_screen_label_reading_section_anonymous,
            )
        } else {
            // The username is the format argument, and this branch is reached only with a
            // non-empty username.
            ResourceText(
                resourceId = R.string.history_screen_label_reading_section,
                username
            )
        }
        val sectionTitle = SectionTitle(
            title = title,
            showMore = entity.isNotEmpty(),
            sectionId = HomeListSection.Reading.sectionId
        )

        // Reading entities go through toVerticalReadingCover with the reading config, and their
        // order is kept.
        val verticalStoryCovers = entity.map {
            storyCoverMapper.toVerticalReadingCover(
                entity = it,
                config = ScreenCoverConfig.HISTORY_READING_SECTION
            )
        }
        return HistoryReadingSection(
            title = sectionTitle,
            stories = verticalStoryCovers
        )

    }
}
