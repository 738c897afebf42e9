package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes one field's value and then the name of the field that follows it, so the caller's next
 * line writes only that field's value.
 */
object JsonFieldWriter {
    fun <T> writeValueThenName(
        value: T,
        adapter: Adapter<T>,
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        nextName: String
    ) {
        adapter.toJson(writer, customScalarAdapters, value)
        writer.name(nextName)
    }
}
