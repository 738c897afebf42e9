/*
 * Converts the data of the UGC contest version query, which holds two optional version objects,
 * interactive and webnovel. fromJson fills each one from its index in RESPONSE_NAMES until
 * selectName reports no match, then builds the result. toJson always writes both names, and
 * nullable() puts JSON null where an object is missing.
 */
package app.graphql.adapter

import app.graphql.operation.GetUGCContestVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object InteractiveWebnovelAdapter : Adapter<GetUGCContestVersionQuery.UGCContestVersionData> {
   val RESPONSE_NAMES: List<String> = listOf(
      "interactive",
      "webnovel"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUGCContestVersionQuery.UGCContestVersionData {
      // Both values stay null if their field never appears, and nothing checks them with !!, so a
      // response that lacks either field still decodes without throwing.
      var interactive: GetUGCContestVersionQuery.InteractiveVersion? = null
      var webnovel: GetUGCContestVersionQuery.WebnovelVersion? = null
      while(true) {
         when (reader.selectName(RESPONSE_NAMES)) {
            0 -> interactive = VersionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            1 -> webnovel = GetUGCContestVersionQueryWebnovelVersionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> return GetUGCContestVersionQuery.UGCContestVersionData(interactive, webnovel)
         }
      }
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: GetUGCContestVersionQuery.UGCContestVersionData
   ) {
      writer.name("interactive")
      VersionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.interactive)
      writer.name("webnovel")
      GetUGCContestVersionQueryWebnovelVersionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.webnovel)
   }
}
