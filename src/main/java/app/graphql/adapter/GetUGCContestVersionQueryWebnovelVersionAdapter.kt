/*
 * Converts the WebnovelVersion object of a GetUGCContestVersion query between JSON and the model,
 * holding the single required integer version.
 */
package app.graphql.adapter

import app.graphql.operation.GetUGCContestVersionQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GetUGCContestVersionQueryWebnovelVersionAdapter : Adapter<GetUGCContestVersionQuery.WebnovelVersion> {
    val RESPONSE_NAMES: List<String> = listOf("version")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetUGCContestVersionQuery.WebnovelVersion {
        var _version: Int? = null

        // For {"version": 4}, selectName yields 0, IntAdapter reads 4, and the next result ends
        // the loop, giving WebnovelVersion(4).
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _version = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // With no "version" key, _version!! throws NullPointerException.
        return GetUGCContestVersionQuery.WebnovelVersion(
                version = _version!!
        )
    }

    /**
     * Writes one pair into an object the caller has opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetUGCContestVersionQuery.WebnovelVersion) {
        writer.name("version")
        IntAdapter.toJson(writer, customScalarAdapters, value.version)
    }
}
