package mappers

import app.graphql.adapter2.PropertiesDto
import com.evnetra.welnezo.usecase.entities.PropertyEntity

/**
 * Turns a story's property DTOs into entities, in the same order and without current values.
 */
class CommentPageMapper {
    fun toPropertyEntities(from: List<PropertiesDto.Property>): List<PropertyEntity> =
        from.map {
            PropertyEntity(
                it.propId,
                it.propName,
                it.propNameRaw,
                it.unit,
                it.maxValue,
                it.imageFile?.link
            )
        }
}
