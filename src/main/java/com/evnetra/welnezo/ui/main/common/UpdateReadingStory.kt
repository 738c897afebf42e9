/*
 * Refreshes the reading-story row in genreListFlow from the reading covers loaded by storeRouter,
 * keeping only covers of the current play type. When a reading row exists, its stories are
 * replaced and its other fields are copied. Otherwise the filterStories output goes before the
 * previous items, and the whole list is sorted by section order, which throws if any item lacks
 * mainTabSectionInfo.
 */
package com.evnetra.welnezo.ui.main.common

import com.evnetra.welnezo.model.types.PlayType
import com.evnetra.welnezo.ui.main.home.ScreenCoverConfig
import com.evnetra.welnezo.usecase.entities.VerticalReadingStoryCoverEntity
import kotlinx.coroutines.flow.update
import mapper.toPlayTypeEntity
import app.home.state.HomeSectionItem

private suspend fun CommonBottomTabViewModel<*>.updateReadingStory() {
    val cache = storeRouter.loadReadingCovers()
    // Replace the stories of an existing reading row, or add the rows and re-sort by section priority
    this.genreListFlow.update { previous ->
        val stories: List<VerticalReadingStoryCoverEntity> = cache.filter {
            it.storyEntity.playTypeEntity == getCurrentPlayType().toPlayTypeEntity()
        }
        // The update call may run this lambda more than once under concurrent writes, so the cache
        // is loaded once, before it.
        if(previous.any { it is HomeSectionItem.LazyRowReadingStories }) {
            previous.map {
                if(it is HomeSectionItem.LazyRowReadingStories){
                    // Every reading row gets the same mapped stories, with web novels mapped
                    // through WEB_NOVEL and any other play type through INTERACTIVE.
                    HomeSectionItem.LazyRowReadingStories(
                        stories = stories.map { cover: VerticalReadingStoryCoverEntity ->
                            storyCoverMapper.mapToVerticalReadingStoryCover(
                                storyCoverEntity = cover,
                                screenCoverConfig = if(getCurrentPlayType() == PlayType.WebNovel){
                                    ScreenCoverConfig.WEB_NOVEL
                                }else{
                                    ScreenCoverConfig.INTERACTIVE
                                }
                            )
                        },
                        sizeType = it.sizeType,
                        nativeAd = it.nativeAd,
                        admobType = it.admobType,
                        nativeAdIndex = it.nativeAdIndex,
                        showAdmobNative = it.showAdmobNative,
                        mainTabSectionInfo = it.mainTabSectionInfo,
                        solriZoEventParam = it.solriZoEventParam
                    )
                }else{
                    it
                }
            }
        }else{
            (this@updateReadingStory.filterStories(stories) + previous).sortedWith(ReadingStoryOrderComparator)
        }
    }
}
