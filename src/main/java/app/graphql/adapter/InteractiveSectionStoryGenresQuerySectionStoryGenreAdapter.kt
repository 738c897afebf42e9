/*
 * Handles a SectionStoryGenre of InteractiveSectionStoryGenresQuery, which pairs the object's
 * __typename with a ContentBlockAdapter fragment read from the same JSON object. fromJson makes
 * two passes over one object: the first pulls out __typename only, and the second, after
 * rewinding, lets ContentBlockAdapter read its own fields. toJson writes __typename and then lets
 * ContentBlockAdapter add its fields to the same object without a nested key.
 */
package app.graphql.adapter

import app.graphql.adapter2.ContentBlockAdapter
import app.graphql.operation.InteractiveSectionStoryGenresQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object InteractiveSectionStoryGenresQuerySectionStoryGenreAdapter : Adapter<InteractiveSectionStoryGenresQuery.SectionStoryGenre> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveSectionStoryGenresQuery.SectionStoryGenre {
        var typename: String? = null
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Keep rewind() after the __typename loop and before ContentBlockAdapter reads.
        jsonReader.rewind()
        // The rewind puts the reader back at the object's first field. Without it,
        // ContentBlockAdapter would start where the loop stopped and miss the fragment's fields.
        val sectionGenreInfoDto = ContentBlockAdapter.fromJson(jsonReader, customScalarAdapters)
        return InteractiveSectionStoryGenresQuery.SectionStoryGenre(
            typename = typename!!,
            sectionGenreInfoDto = sectionGenreInfoDto
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveSectionStoryGenresQuery.SectionStoryGenre) {
        jsonWriter.name("__typename")
        StringAdapter.toJson(jsonWriter, customScalarAdapters, value.typename)
        ContentBlockAdapter.toJson(jsonWriter, customScalarAdapters, value.sectionGenreInfoDto)
    }
}
