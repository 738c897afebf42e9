/*
 * Converts the NoticeTerms object of GetLatestTermsQuery to GetLatestTermsQuery.NoticeTerms and
 * back. It has two required nested objects, read and written in the same order. The JSON names
 * "TOS" and "PP" differ in case from the Kotlin properties tOS and pP, so the literals in
 * RESPONSE_NAMES and toJson must keep the JSON spelling.
 */
package app.graphql.adapter

import app.graphql.operation.GetLatestTermsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

public object TermsAdapter : Adapter<GetLatestTermsQuery.NoticeTerms> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLatestTermsQuery.NoticeTerms {
    var tOS: GetLatestTermsQuery.TOS? = null
    var pP: GetLatestTermsQuery.PP? = null
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        // Result 0 means "TOS" and 1 means "PP"; each is decoded by its own adapter inside an
        // unbuffered obj() wrapper.
        0 -> tOS = GetLatestTermsQueryTOSAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> pP = GetLatestTermsQueryPPAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both objects are forced with !!, so a response missing either "TOS" or "PP" throws.
    return GetLatestTermsQuery.NoticeTerms(
      tOS = tOS!!,
      pP = pP!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLatestTermsQuery.NoticeTerms) {
    writer.name("TOS")
    GetLatestTermsQueryTOSAdapter.obj().toJson(writer, customScalarAdapters, value.tOS)
    writer.name("PP")
    GetLatestTermsQueryPPAdapter.obj().toJson(writer, customScalarAdapters, value.pP)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "TOS",
    "PP"
  )
}
