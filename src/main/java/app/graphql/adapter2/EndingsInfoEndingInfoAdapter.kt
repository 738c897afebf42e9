/*
 * Converts EndingsInfoDto.EndingInfo, which holds a required total count and a required array of
 * endings, each handled by UserEndingAdapter. Unlike the other adapters here, it walks the endings
 * array by hand on both sides instead of using list(), and it writes the count through
 * JsonFieldWriter. UserEndingAdapter is called only for an object's keys, so ObjectAdapter
 * supplies the braces around each element when reading, and explicit beginObject and endObject
 * calls supply them when writing.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.adapter.JsonFieldWriter

object EndingsInfoEndingInfoAdapter : Adapter<EndingsInfoDto.EndingInfo> {
    val FIELD_NAMES = listOf("numTotalEnding", "endings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsInfoDto.EndingInfo {
        var numTotalEnding: Int? = null
        var endings: ArrayList<EndingsInfoDto.Ending>? = null

        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> numTotalEnding = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    val endingAdapter = ObjectAdapter(UserEndingAdapter, false)
                    // beginArray returns the reader, so hasNext and endArray inside this block act
                    // on it. Elements are read while hasNext is true, then endArray closes the
                    // array. An empty array gives an empty ArrayList.
                    endings = reader.beginArray().run {
                        ArrayList<EndingsInfoDto.Ending>().apply {
                            while (hasNext()) {
                                add(endingAdapter.fromJson(reader, customScalarAdapters))
                            }
                        }
                        .also { endArray() }
                    }
                }

                else -> break@loop
            }
        }

        return EndingsInfoDto.EndingInfo(
                numTotalEnding = numTotalEnding!!,
                endings = endings!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EndingsInfoDto.EndingInfo) {
        writer.name("numTotalEnding")
        // writes the value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.numTotalEnding, IntAdapter, writer, customScalarAdapters, "endings")
        // No writer.name("endings") call comes before this array, so the key relies on the
        // JsonFieldWriter call above, which is given "endings".
        val endings = value.endings
        writer.beginArray()
        for (ending in endings) {
            writer.beginObject()
            UserEndingAdapter.toJson(writer, customScalarAdapters, ending)
            writer.endObject()
        }
        writer.endArray()
    }
}
