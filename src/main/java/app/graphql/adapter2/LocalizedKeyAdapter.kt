/*
 * Reads and writes a GenreInfoDto.Text made of two required strings, key and ko_KR. It does not
 * open or close the surrounding object, which is left to the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter

object LocalizedKeyAdapter : Adapter<GenreInfoDto.Text> {
    val RESPONSE_FIELDS = listOf(
            "key",
            "ko_KR"
    )

    override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): GenreInfoDto.Text {

        var key: String? = null
        var ko_KR: String? = null

        while (true) {
            // Index 0 or 1 picks the field by its position in RESPONSE_FIELDS, and any other
            // result ends the loop.
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> ko_KR = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If either field was absent, its variable is still null and !! throws a
        // NullPointerException.
        return GenreInfoDto.Text(
                key = key!!,
                ko_KR = ko_KR!!
        )
    }

    override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: GenreInfoDto.Text
    ) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("ko_KR")
        StringAdapter.toJson(writer, customScalarAdapters, value.ko_KR)
    }
}
