/*
 * Reads and writes the InteractiveStoryGenresV3 object of an InteractiveGenres query, keeping
 * __typename and passing the same object to GenreInfoDtoAdapter's readTypedText and
 * writeTypedText. Reading scans for __typename, rewinds to the object's start and then calls
 * readTypedText. Writing puts __typename first and lets writeTypedText add the rest.
 */
package app.graphql.adapter

import app.graphql.adapter2.GenreInfoDtoAdapter
import app.graphql.operation.InteractiveGenresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object InteractiveGenresQueryInteractiveStoryGenresV3Adapter : Adapter<InteractiveGenresQuery.InteractiveStoryGenresV3> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveGenresQuery.InteractiveStoryGenresV3 {
        var typename: String? = null
        // Index 0 stores __typename; any other selectName result ends the scan.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Sends the reader back to the object's first key, since the scan has consumed them all.
        reader.rewind()
        val itemDto = GenreInfoDtoAdapter.readTypedText(reader, customScalarAdapters)
        return InteractiveGenresQuery.InteractiveStoryGenresV3(__typename = typename!!, genreInfoDto = itemDto)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveGenresQuery.InteractiveStoryGenresV3) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        val temp = value.genreInfoDto
        GenreInfoDtoAdapter.writeTypedText(writer, customScalarAdapters, temp)
    }
}
