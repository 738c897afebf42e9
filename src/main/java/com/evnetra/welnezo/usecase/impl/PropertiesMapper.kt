package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.PropertiesEntity
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.PropertiesDto
import app.request2.StoryChapterRequests

class PropertiesMapper(
    private val useCase: CommentPageUseCaseImpl,
    private val args: StoryChapterRequests.Param
) : Function<List<PropertiesDto.Property2>, PropertiesEntity> {
    override fun apply(source: List<PropertiesDto.Property2>): PropertiesEntity {
        val playData =
            useCase.apiService.getTrackingParams(args.storyId)

        val propertyEntityList = useCase.pageMapper.toPropertyEntities(source)

        return PropertiesEntity(
            propertyEntities = propertyEntityList.map {
                playData[it.propNameRaw]?.let { value ->
                    val newValue = if (value.toString().isNotBlank()) value.toString().toInt() else 0
                    it.copy(
                        value = newValue
                    )
                } ?: it.copy(value = 0)
            }
        )
    }
}
