/*
 * Maps the data root of the genre list query. The JSON key homeStoryGenresV3 is read into and
 * written from the homeStoryGenres property, an array whose elements
 * StoryGenreListQueryHomeStoryGenreAdapter handles one by one.
 */
package app.graphql.adapter

import app.graphql.operation.StoryGenreListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list

object HomeStoryGenresAdapter : Adapter<StoryGenreListQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StoryGenreListQuery.Data {
        var homeStoryGenres: List<StoryGenreListQuery.HomeStoryGenre>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The true flag buffers each array element so the element adapter can rewind it.
                // An absent key leaves homeStoryGenres null, and the !! below then throws.
                0 -> homeStoryGenres = ObjectAdapter(StoryGenreListQueryHomeStoryGenreAdapter, true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return StoryGenreListQuery.Data(
            homeStoryGenres = homeStoryGenres!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StoryGenreListQuery.Data) {
        // Uses the same key that fromJson matches, which keeps both directions in step.
        writer.name("homeStoryGenresV3")
        ObjectAdapter(StoryGenreListQueryHomeStoryGenreAdapter, true).list().toJson(writer, customScalarAdapters, value.homeStoryGenres)
    }

    val RESPONSE_NAMES = listOf("homeStoryGenresV3")
}
