package app.mapper3

import com.evnetra.welnezo.usecase.entities.UgcTabTypeEntity

/**
 * The story list a challenge tab asks the server for: the genre tabs their genre, the adult tabs
 * the adult list, the contest tabs their contest, every other tab the whole list.
 */
object UgcTabTypeMapper {
    fun map(tab: UgcTabItem): UgcTabTypeEntity = when (tab) {
        is UgcTabItem.Genre -> UgcTabTypeEntity.Genre(tab.id)
        is UgcTabItem.FilteredGenre -> UgcTabTypeEntity.Genre(tab.id)
        is UgcTabItem.Adult, UgcTabItem.AdultChallengeTab -> UgcTabTypeEntity.Adult
        UgcTabItem.InteractiveContestTab -> UgcTabTypeEntity.InteractiveContest
        UgcTabItem.WebNovelContestTab -> UgcTabTypeEntity.WebNovelContest
        else -> UgcTabTypeEntity.Total
    }
}
