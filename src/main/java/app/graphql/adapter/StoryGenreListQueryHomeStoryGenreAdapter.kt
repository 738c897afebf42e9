/*
 * Turns one home story genre JSON object into StoryGenreListQuery.HomeStoryGenre and back.
 * fromJson reads only __typename on a first pass, rewinds, and then lets GenreInfoDtoAdapter read
 * the fragment fields from the same object. toJson writes __typename and then the fragment's
 * fields into an object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.adapter2.GenreInfoDto
import app.graphql.adapter2.GenreInfoDtoAdapter
import app.graphql.operation.StoryGenreListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object StoryGenreListQueryHomeStoryGenreAdapter : Adapter<StoryGenreListQuery.HomeStoryGenre> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryGenreListQuery.HomeStoryGenre {
        var typename: String? = null

        // selectName can only return 0 here, for __typename; any other result ends the loop, and
        // that is how the first pass stops.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The fragment reads its fields from the same object, so start it over
        reader.rewind()
        // The rewind works only on a reader that holds the object in memory, as ObjectAdapter
        // gives when built with buffered true.
        val genreInfoDto: GenreInfoDto = GenreInfoDtoAdapter.fromJson(reader, customScalarAdapters)

        // typename!! throws NullPointerException when the object had no __typename, so that field
        // is required.
        return StoryGenreListQuery.HomeStoryGenre(
            typename = typename!!,
            genreInfoDto = genreInfoDto
        )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryGenreListQuery.HomeStoryGenre) {
        writer.name("__typename")
        StringAdapter
            .toJson(writer, customScalarAdapters, value.typename)
        GenreInfoDtoAdapter.toJson(writer, customScalarAdapters, value.genreInfoDto)
    }
}
