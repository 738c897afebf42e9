/*
 * Converts the accessToken field of a RequestTts mutation result between JSON and
 * RequestTtsMutation.RequestTts, reading and writing the value with StringAdapter under the same
 * key.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException
import app.graphql.operation.RequestTtsMutation

object AccessTokenAdapter : Adapter<RequestTtsMutation.RequestTts> {

    val RESPONSE_NAMES = listOf("accessToken")

    @Throws(IOException::class)
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RequestTtsMutation.RequestTts {
        // Stays null until the accessToken key is matched, so a response object without that key
        // makes the !! on return throw a NullPointerException.
        var accessToken: String? = null
        while (true) {
            // Only index 0 reads a value and any other result ends the loop; a repeated
            // accessToken key overwrites the earlier value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessToken =
                    StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break
                }
            }
        }

        return RequestTtsMutation.RequestTts(accessToken!!)
    }

    @Throws(IOException::class)
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RequestTtsMutation.RequestTts
    ) {
        // No beginObject or endObject is written here, so the caller must already have an object
        // open on writer.
        writer.name("accessToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessToken)
    }

}
