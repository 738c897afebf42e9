/*
 * Reads and writes GetUGCContestVersionQuery.InteractiveVersion, an object with one integer field,
 * version, through IntAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.operation.GetUGCContestVersionQuery

object VersionAdapter : Adapter<GetUGCContestVersionQuery.InteractiveVersion> {
  val RESPONSE_NAMES = listOf(
    "version"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUGCContestVersionQuery.InteractiveVersion {
    // Stays null until version is read; a duplicate key keeps the last value.
    var _version: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing version makes !! throw, so no default version is ever returned.
    return GetUGCContestVersionQuery.InteractiveVersion(version = _version!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUGCContestVersionQuery.InteractiveVersion) {
    writer.name("version")
    IntAdapter.toJson(writer, customScalarAdapters, value.version)
  }
}
