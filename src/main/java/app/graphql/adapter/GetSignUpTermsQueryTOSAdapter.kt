/*
 * Converts the TOS object of a GetSignUpTerms response between JSON and the model, reading termsId
 * and link by name and writing them back termsId first.
 */
package app.graphql.adapter

import app.graphql.operation.GetSignUpTermsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GetSignUpTermsQueryTOSAdapter : Adapter<GetSignUpTermsQuery.TOS> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetSignUpTermsQuery.TOS {
    var termsId: Int? = null
    var link: String? = null
    // break@loop ends the while once selectName gives anything other than 0 or 1.
    loop@while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> termsId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> link = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Both fields are required: an absent one reaches !! as null and throws NullPointerException.
    return GetSignUpTermsQuery.TOS(
      termsId = termsId!!,
      link = link!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSignUpTermsQuery.TOS) {
    writer.name("termsId")
    IntAdapter.toJson(writer, customScalarAdapters, value.termsId)
    writer.name("link")
    StringAdapter.toJson(writer, customScalarAdapters, value.link)
  }

  /**
   * It is declared after the methods but set when the object is initialised, so it is ready before
   * fromJson first reads it.
   */
  val RESPONSE_NAMES: List<String> = listOf(
    "termsId",
    "link"
  )
}
