/*
 * Reads and writes the root data of GetCurrentPropsQuery. Its required getStoryV3 member is
 * converted by LastPlayAdapter inside an unbuffered obj() wrapper that supplies the object's
 * braces.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.operation.GetCurrentPropsQuery

object GetCurrentPropsQueryDataAdapter : Adapter<GetCurrentPropsQuery.Data> {
    val RESPONSE_NAMES = listOf("getStoryV3")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): GetCurrentPropsQuery.Data {
        var getStoryV3: GetCurrentPropsQuery.GetStoryV3? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Other names are skipped by selectName, and -1 at the end of the object breaks
                // the loop.
                0 -> getStoryV3 =
                    LastPlayAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing getStoryV3 makes `!!` throw NullPointerException.
        return GetCurrentPropsQuery.Data(getStoryV3 = getStoryV3!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetCurrentPropsQuery.Data,
    ) {
        writer.name("getStoryV3")
        // This uses the same wrapper as the read side, so the written data has the shape fromJson
        // expects.
        LastPlayAdapter.obj().toJson(writer, customScalarAdapters, value.getStoryV3)
    }
}
