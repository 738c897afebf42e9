package app.graphql.adapter

import app.graphql.operation.GenerationSquareCoverStoryQuery.HomeSectionStories
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Handles only the members of a HomeSectionStories object. Neither method opens or closes an
 * object, so the caller must already be positioned inside one.
 */
object ListAdapter4 : JsonAdapter<HomeSectionStories> {
    private val RESPONSE_NAMES = listOf("list")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HomeSectionStories {
        var _list: List<Any?>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _list = list(ObjectAdapter(TypenameResultAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If "list" is missing, _list stays null and the !! throws. An empty JSON array still
        // gives an empty list.
        return HomeSectionStories(
            list = _list!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HomeSectionStories) {
        writer.name("list")
        list(ObjectAdapter(TypenameResultAdapter, true)).toJson(writer, customScalarAdapters, value.list)
    }
}
