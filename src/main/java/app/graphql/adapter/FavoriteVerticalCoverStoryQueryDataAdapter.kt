/*
 * Maps the root data of FavoriteVerticalCoverStoryQuery to and from JSON. Its one required member,
 * listUserLikeStoryBundle, goes to the adapter returned by ChapterListAdapter(). That adapter is
 * wrapped in an unbuffered ObjectAdapter, which supplies the nested object's braces in both
 * directions.
 */
package app.graphql.adapter

import app.graphql.operation.FavoriteVerticalCoverStoryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object FavoriteVerticalCoverStoryQueryDataAdapter : Adapter<FavoriteVerticalCoverStoryQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "listUserLikeStoryBundle"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FavoriteVerticalCoverStoryQuery.Data {
        var listUserLikeStoryBundle: FavoriteVerticalCoverStoryQuery.ListUserLikeStoryBundle? = null
        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName skips any other name and returns -1 at the object's end, which breaks
                // the loop. For {"listUserLikeStoryBundle":{...}} this line runs once and then the
                // loop ends.
                0 -> listUserLikeStoryBundle = ObjectAdapter(ChapterListAdapter(), false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // `!!` turns a missing listUserLikeStoryBundle into NullPointerException rather than a
        // Data with a null field.
        return FavoriteVerticalCoverStoryQuery.Data(
            listUserLikeStoryBundle = listUserLikeStoryBundle!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FavoriteVerticalCoverStoryQuery.Data) {
        writer.name("listUserLikeStoryBundle")
        ObjectAdapter(ChapterListAdapter(), false).toJson(writer, customScalarAdapters, value.listUserLikeStoryBundle)
    }
}
