/*
 * Converts the searchStoryByAppV3 field of a story search result between JSON and
 * StorySearchQuery.SearchData, passing the nested object to NotificationListAdapter wrapped with
 * obj(). fromJson fills the single field by matching names against responseNames, and toJson
 * writes it back under the same name.
 */
package app.graphql.adapter

import app.graphql.operation.StorySearchQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SearchStoryByAppV3Adapter : Adapter<StorySearchQuery.SearchData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StorySearchQuery.SearchData {
        var data: StorySearchQuery.SearchStoryResult? = null
        while (true) {
            when (reader.selectName(responseNames)) {
                0 ->
                    data = NotificationListAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing "searchStoryByAppV3" field leaves data null, so !! throws NullPointerException
        // instead of building a result.
        return StorySearchQuery.SearchData(data!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StorySearchQuery.SearchData) {
        writer.name("searchStoryByAppV3")
        NotificationListAdapter.obj().toJson(writer, customScalarAdapters, value.searchStoryByAppV3)
    }

    companion object {
        @JvmField
        val instance = SearchStoryByAppV3Adapter()
        @JvmField
        val responseNames = listOf("searchStoryByAppV3")
        
    }
}
