/*
 * Writes a ChapterCommentOrderBy input as two keys, field and direction, each holding its enum's
 * raw string, and cannot read one.
 */
package app.graphql.scalar

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import profile.ChapterCommentOrderBy

object ChapterCommentOrderAdapter : Adapter<ChapterCommentOrderBy> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ChapterCommentOrderBy {
        throw IllegalStateException("Input type used in output position")

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ChapterCommentOrderBy
    ) {
        // No braces are written here, so the caller must have opened the JSON object first.
        writer.name("field")
        writer.value(value.field.rawValue)
        writer.name("direction")
        writer.value(value.direction.rawValue)
    }
}
