/*
 * Reads and writes GetFinishedChapterInfoQuery.GenreKey, whose only member is the required string
 * type, inside an object opened and closed by the caller.
 */
package app.graphql.adapter

import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

object GetFinishedChapterInfoQueryGenreKeyAdapter : Adapter<GetFinishedChapterInfoQuery.GenreKey> {
    val RESPONSE_NAMES = listOf("type")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.GenreKey {
        var type: String? = null

        // The labeled break ends the loop when selectName returns -1 at the object's end; any name
        // other than type is skipped along with its value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> type = StringAdapter
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }


        // For {} the loop ends at once and `!!` throws NullPointerException.
        return GetFinishedChapterInfoQuery.GenreKey(
            type = type!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.GenreKey) {
        writer.name("type")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.type)
    }
}
