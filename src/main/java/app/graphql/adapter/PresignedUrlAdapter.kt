/*
 * Converts the Data root of GetPresignedUrlQuery, whose only required field, getPresignedUrl, is
 * handled as a nested object by StorageAdapter. Reading and writing both go through
 * StorageAdapter.obj(), so StorageAdapter alone decides the field names inside the nested object.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GetPresignedUrlQuery

object PresignedUrlAdapter : Adapter<GetPresignedUrlQuery.Data> {
  val RESPONSE_NAMES = listOf("getPresignedUrl")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPresignedUrlQuery.Data {
    var _getPresignedUrl: GetPresignedUrlQuery.GetPresignedUrl? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _getPresignedUrl = StorageAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If getPresignedUrl is absent, the !! throws a NullPointerException before Data is built.
    return GetPresignedUrlQuery.Data(
      getPresignedUrl = _getPresignedUrl!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetPresignedUrlQuery.Data
  ) {
    writer.name("getPresignedUrl")
    StorageAdapter.obj().toJson(writer, customScalarAdapters, value.getPresignedUrl)
  }
}
