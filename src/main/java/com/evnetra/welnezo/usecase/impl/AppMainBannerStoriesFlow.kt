/*
 * Reduces each upstream banner list to the banners that carry a story, turning each one into a
 * story info made of its id and converted play type. One list is emitted per upstream list.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.BannerEntity
import util.toPlayTypeEntity
import app.graphql.adapter2.BannerDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AppMainBannerStoriesFlow constructor(
    private val upstream: Flow<List<BannerDto>>
) : Flow<List<BannerEntity.StoryInfo>> {
    override suspend fun collect(collector: FlowCollector<List<BannerEntity.StoryInfo>>) {
        upstream.collect { value ->
            collector.emit(value.mapNotNull {
                // mapNotNull drops banners whose story is null, so a list without story banners
                // emits an empty list rather than nothing.
                it.story?.let { story ->
                    BannerEntity.StoryInfo(
                        story.storyId,
                        story.playType.toPlayTypeEntity()
                    )
                }
            })
        }
    }
}
