package app.mapper3

import com.evnetra.welnezo.usecase.entities.UgcTabTypeEntity

object UgcTabTypeMapper {

    fun toUgcTabType(tabItem: UgcTabItem): UgcTabTypeEntity {
        // HomeTab, DayOfWeekTab and WebNovelContestTab all reach WebNovelContest; both genre kinds
        // map by id.
        return when (tabItem) {
            is UgcTabItem.TotalTab -> UgcTabTypeEntity.Total
            is UgcTabItem.FilteredGenre -> UgcTabTypeEntity.Genre(tabItem.id)
            is UgcTabItem.Genre -> UgcTabTypeEntity.Genre(tabItem.id)
            is UgcTabItem.InteractiveContestTab -> UgcTabTypeEntity.InteractiveContest
            is UgcTabItem.AdultChallengeTab, is UgcTabItem.Adult -> UgcTabTypeEntity.Adult
            else -> UgcTabTypeEntity.WebNovelContest
        }
    }
}
