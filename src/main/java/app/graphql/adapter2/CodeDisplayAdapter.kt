/*
 * Decodes and encodes AppConfigDto.SystemLanguage as the code and display fields of a JSON object
 * the caller has already opened, since neither method begins or ends an object. fromJson collects
 * fields by their position in RESPONSE_FIELDS, and toJson writes the two names back.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes AppConfigDto.SystemLanguage. Both code and display are required.
 */
object CodeDisplayAdapter : Adapter<AppConfigDto.SystemLanguage> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppConfigDto.SystemLanguage {
    var code: String? = null
    var display: String? = null

    loop@ while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> display = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The !! throws NullPointerException when either field never appeared, so a response without
    // display fails here instead of giving a partial value.
    return AppConfigDto.SystemLanguage(code = code!!, display = display!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppConfigDto.SystemLanguage) {
    writer.name("code")
    StringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("display")
    StringAdapter.toJson(writer, customScalarAdapters, value.display)
  }

  /**
   * Position in this list is the index selectName returns, so 0 must stay code and 1 display.
   */
  val RESPONSE_FIELDS = listOf("code", "display")
}
