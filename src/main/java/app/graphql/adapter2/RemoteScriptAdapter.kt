/*
 * Reads and writes PlayChapterDto.PlayingRemoteScript as a JSON object with two string fields,
 * remoteScriptId and statements. Fields may arrive in any order; each is stored in a local until
 * selectName stops matching, and then both are required.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object RemoteScriptAdapter: Adapter<PlayChapterDto.PlayingRemoteScript> {
    /**
     * Positions matter: selectName returns 0 for "remoteScriptId" and 1 for "statements", matching
     * the when branches below.
     */
    val NAMES = listOf("remoteScriptId", "statements")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): PlayChapterDto.PlayingRemoteScript {

        var remoteScriptId: String? = null
        var statements: String? = null

        loop@ while (true) {
            when (reader.selectName(NAMES)) {
                0 -> remoteScriptId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> statements = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both fields are mandatory: if either is absent, its local stays null and !! throws
        // NullPointerException.
        return PlayChapterDto.PlayingRemoteScript(
            remoteScriptId!!,
            statements!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayChapterDto.PlayingRemoteScript
    ) {
        writer.name("remoteScriptId")
        StringAdapter.toJson(writer, customScalarAdapters, value.remoteScriptId)
        writer.name("statements")
        StringAdapter.toJson(writer, customScalarAdapters, value.statements)
    }
}
