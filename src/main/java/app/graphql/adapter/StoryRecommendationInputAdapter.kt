/*
 * Serializes RecommendationQuery variables, and fromJson throws UnsupportedOperationException, so
 * reading is not supported. toJson delegates to write. type and storyId are always written, and
 * chapterId is written only when it is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.operation.RecommendationQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object StoryRecommendationInputAdapter : Adapter<RecommendationQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationQuery =
        throw UnsupportedOperationException()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationQuery) =
        write(writer, customScalarAdapters, value)

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationQuery) {
        // type is written as its rawValue string directly through writer.value rather than through
        // an adapter.
        writer.name("type"); writer.value(value.type.rawValue)
        writer.name("storyId"); IntAdapter.toJson(writer, customScalarAdapters, value.storyId)

        val chapterId = value.chapterId
        // An Absent chapterId omits the key, so a request built from a story alone carries just
        // type and storyId.
        if (chapterId is Optional.Present) {
            writer.name("chapterId"); IntAdapter.present().toJson(writer, customScalarAdapters, chapterId)
        }
    }
}
