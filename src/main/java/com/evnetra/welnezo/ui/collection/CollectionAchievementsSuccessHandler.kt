/*
 * Publishes the loaded entity's total achievement number for CollectionViewModel, tagged with the
 * view model's current page index and page type.
 */
package com.evnetra.welnezo.ui.collection

import com.evnetra.welnezo.usecase.entities.AchievementsEntity

internal class CollectionAchievementsSuccessHandler(private val model: CollectionViewModel) : (AchievementsEntity) -> Unit {
    override operator fun invoke(entity: AchievementsEntity) {
        model.achievementCountLiveData.value = Triple(model.pageIndex, entity.achievementNumberAll, model.pageType)
    }
}
