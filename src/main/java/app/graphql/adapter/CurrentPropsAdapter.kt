/*
 * Maps the currentPlayingChapter object of GetCurrentPropsQuery to and from JSON, carrying its
 * single currentProps string.
 */
package app.graphql.adapter

import app.graphql.operation.GetCurrentPropsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object CurrentPropsAdapter : Adapter<GetCurrentPropsQuery.CurrentPlayingChapter> {
    val RESPONSE_NAMES = listOf("currentProps")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetCurrentPropsQuery.CurrentPlayingChapter {
        var currentProps: String? = null
        while (true) {
            // Fields can arrive in any order, and the loop ends once selectName yields anything
            // other than a listed index, which here means anything but 0.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> currentProps = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If currentProps never appeared, the variable is still null and !! throws
        // NullPointerException rather than building a partial object.
        return GetCurrentPropsQuery.CurrentPlayingChapter(
            currentProps = currentProps!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCurrentPropsQuery.CurrentPlayingChapter
    ) {
        writer.name("currentProps")
        StringAdapter.toJson(writer, customScalarAdapters, value.currentProps)
    }
}
