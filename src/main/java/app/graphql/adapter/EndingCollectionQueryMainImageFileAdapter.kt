/*
 * Converts the mainImageFile object of EndingCollectionQuery to and from
 * EndingCollectionQuery.MainImageFile, handling only its required link string; the caller opens
 * and closes the object's braces.
 */
package app.graphql.adapter

import app.graphql.operation.EndingCollectionQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter

object EndingCollectionQueryMainImageFileAdapter : Adapter<EndingCollectionQuery.MainImageFile> {
  private val RESPONSE_FIELDS = listOf("link")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingCollectionQuery.MainImageFile {
    var link: String? = null
    while(true) {
      // selectName returns 0 for link and skips any other member with its value. At the object's
      // end it returns -1, which ends the loop. A repeated link keeps the last value.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If link was absent, `!!` throws NullPointerException.
    return EndingCollectionQuery.MainImageFile(
        link = link!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingCollectionQuery.MainImageFile) {
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
  }
}
