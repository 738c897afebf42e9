/*
 * Parses and writes the Data root of GetPlayedEndingQuery. Its one field, getStoryV3, is handed to
 * EndingStoryAdapter wrapped as an object adapter. fromJson reads keys until selectName reports
 * that none match. The field is required, so a response without getStoryV3 makes the non-null
 * assertion throw.
 */
package app.graphql.adapter

import app.graphql.operation.GetPlayedEndingQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StoryV3ResponseAdapter : Adapter<GetPlayedEndingQuery.Data> {
    val RESPONSE_NAMES = listOf("getStoryV3")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPlayedEndingQuery.Data {
        var getStoryV3: GetPlayedEndingQuery.GetStoryV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) wraps EndingStoryAdapter so that the nested object is opened and
                // closed around it, with no buffering.
                0 -> getStoryV3 = EndingStoryAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetPlayedEndingQuery.Data(
            getStoryV3 = getStoryV3!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPlayedEndingQuery.Data) {
        writer.name("getStoryV3")
        EndingStoryAdapter.obj(false).toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
