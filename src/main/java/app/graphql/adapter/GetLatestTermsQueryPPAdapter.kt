/*
 * Converts GetLatestTermsQuery.PP values between JSON and the model, and both termsId and link are
 * required.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import app.graphql.operation.GetLatestTermsQuery

object GetLatestTermsQueryPPAdapter : Adapter<GetLatestTermsQuery.PP> {
  val RESPONSE_NAMES = listOf(
    "termsId",
    "link"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLatestTermsQuery.PP {
    var _termsId: Int? = null
    var _link: String? = null
    while (true) {
      // For {"termsId": 7, "link": "a"}, selectName gives 0, then 1, then an unlisted result that
      // ends the loop, giving PP(7, "a"); the keys may come in either order.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _termsId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _link = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing key leaves its variable null, so !! throws NullPointerException.
    return GetLatestTermsQuery.PP(
      termsId = _termsId!!,
      link = _link!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLatestTermsQuery.PP) {
    writer.name("termsId")
    // writes termsId, then the "link" field name
    JsonFieldWriter.writeValueThenName(value.termsId, IntAdapter, writer, customScalarAdapters, "link")
    // Only the value is written here, because the call above already wrote the "link" name.
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
  }
}
