/*
 * Builds a PropertiesEntity from property DTOs and a play data map. The use case's page mapper
 * creates the property entities, and each entity's current value is read from the play data by its
 * raw prop name.
 */
package com.evnetra.welnezo.usecase.impl

import com.evnetra.welnezo.usecase.entities.PropertiesEntity
import io.reactivex.rxjava3.functions.Function
import app.graphql.adapter2.PropertiesDto
import app.request2.StoryChapterRequests

class PropertiesMapper(
    private val useCase: CommentPageUseCaseImpl,
    private val args: StoryChapterRequests.Param
) : Function<Pair<List<PropertiesDto.Property>, Map<String, Any>>, PropertiesEntity> {
    override fun apply(source: Pair<List<PropertiesDto.Property>, Map<String, Any>>): PropertiesEntity {
        val playData = source.second

        val propertyEntityList = useCase.pageMapper.toPropertyEntities(source.first)

        // JSON numbers arrive as Double, so 12.0 gives 12; a blank or missing value gives 0.
        return PropertiesEntity(
            list = propertyEntityList.map {
                playData[it.propNameRaw]?.let { value ->
                    val newValue = if (value.toString().isNotBlank()) value.toString().toDouble().toInt() else 0
                    it.copy(
                        currentValue = newValue
                    )
                } ?: it.copy(currentValue = 0)
            }
        )
    }
}
