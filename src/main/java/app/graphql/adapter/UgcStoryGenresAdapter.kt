/*
 * Converts UgcGenreListQuery.Data, which holds the list of UGC story genres under
 * ugcStoryGenresV3, to and from JSON. Reading walks the array by hand with one buffered
 * ObjectAdapter. Writing uses obj(true).list(), which has the same buffering, so both sides treat
 * each element as a buffered object.
 */
package app.graphql.adapter

import app.graphql.operation.UgcGenreListQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object UgcStoryGenresAdapter : Adapter<UgcGenreListQuery.Data> {
    
    val GENRES_KEY = listOf("ugcStoryGenresV3")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UgcGenreListQuery.Data {
        var genres: List<UgcGenreListQuery.UgcStoryGenre>? = null
        
        while (true) {
            when (reader.selectName(GENRES_KEY)) {
                0 -> {
                    // The adapter is built once, before the array is entered, and reused for every
                    // element.
                    val adapter = ObjectAdapter(UgcGenreListQueryUgcStoryGenreAdapter, true)
                    reader.beginArray()
                    // An empty array yields an empty list rather than null, so the !! below still
                    // passes. Only a missing key makes it throw NullPointerException.
                    genres = buildList {
                        while (reader.hasNext()) {
                            add(adapter.fromJson(reader, customScalarAdapters))
                        }
                    }
                    reader.endArray()
                }
                else -> break
            }
        }
        
        return UgcGenreListQuery.Data(
            genres!!,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UgcGenreListQuery.Data) {
        writer.name("ugcStoryGenresV3")
        UgcGenreListQueryUgcStoryGenreAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.ugcStoryGenresV3)
    }
}
