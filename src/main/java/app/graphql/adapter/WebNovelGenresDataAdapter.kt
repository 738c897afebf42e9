/*
 * Maps WebNovelGenresQuery.WebNovelGenresData to and from JSON. epubStoryGenresV3 is a JSON array
 * whose elements are GenreItem objects. Each element is handled by
 * WebNovelGenresQueryGenreItemAdapter in a buffered ObjectAdapter that list() makes into an
 * adapter for arrays.
 */
package app.graphql.adapter

import app.graphql.operation.WebNovelGenresQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list

object WebNovelGenresDataAdapter : Adapter<WebNovelGenresQuery.WebNovelGenresData> {
  private val RESPONSE_FIELDS = listOf("epubStoryGenresV3")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelGenresQuery.WebNovelGenresData {
    var epubStoryGenresV3: kotlin.collections.List<WebNovelGenresQuery.GenreItem>? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // An empty array gives an empty list, and a repeated key replaces the earlier list.
        0 -> epubStoryGenresV3 = ObjectAdapter(WebNovelGenresQueryGenreItemAdapter, true).list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // !! throws if the key was missing from the response.
    return WebNovelGenresQuery.WebNovelGenresData(
        epubStoryGenresV3 = epubStoryGenresV3!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelGenresQuery.WebNovelGenresData) {
    writer.name("epubStoryGenresV3")
    // Elements are written in list order, each as its own object.
    ObjectAdapter(WebNovelGenresQueryGenreItemAdapter, true).list().toJson(writer, customScalarAdapters, value.epubStoryGenresV3)

  }
}
