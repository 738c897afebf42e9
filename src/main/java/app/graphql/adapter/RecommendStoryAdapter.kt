/*
 * Converts RecommendationQuery.RecommendStory, which wraps a single required recommendStory
 * object, to and from JSON. Both directions go through TypenameAndSourceAdapter wrapped with
 * obj(true), so the nested object is buffered on read and its braces are handled by the wrapper on
 * read and write alike.
 */
package app.graphql.adapter

import app.graphql.operation.RecommendationQuery.RecommendStoryItem
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.RecommendationQuery

object RecommendStoryAdapter : Adapter<RecommendationQuery.RecommendStory> {
    private val responseKeys = listOf("recommendStory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationQuery.RecommendStory {
        var recommendStory: RecommendStoryItem? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                // obj(true) reads the whole recommendStory object into memory first, which lets
                // TypenameAndSourceAdapter rewind over it.
                0 -> recommendStory = TypenameAndSourceAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // !! throws when recommendStory is missing from the response.
        return RecommendationQuery.RecommendStory(recommendStory!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationQuery.RecommendStory) {
        writer.name("recommendStory")
        TypenameAndSourceAdapter.obj(true).toJson(writer, customScalarAdapters, value.recommendStory)
    }
}
