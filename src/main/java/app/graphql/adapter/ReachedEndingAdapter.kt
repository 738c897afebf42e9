/*
 * Reads and writes GetFinishedChapterInfoQuery.Ending, which pairs a required ending object with
 * an optional userHasEnding object. Both nested adapters are wrapped with obj(true). That buffers
 * each nested object, so its adapter can rewind the reader. userHasEnding is also wrapped with
 * nullable(), so a JSON null becomes a Kotlin null.
 */
package app.graphql.adapter

import app.graphql.operation.GetFinishedChapterInfoQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ReachedEndingAdapter : Adapter<GetFinishedChapterInfoQuery.Ending> {
    val RESPONSE_NAMES: List<String> = listOf(
        "ending",
        "userHasEnding",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetFinishedChapterInfoQuery.Ending {
        var ending: GetFinishedChapterInfoQuery.Ending1? = null
        var userHasEnding: GetFinishedChapterInfoQuery.UserHasEnding? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> ending = GetFinishedChapterInfoQueryEnding1Adapter.obj(true).fromJson(reader, customScalarAdapters)
                1 -> userHasEnding = GetFinishedChapterInfoQueryUserHasEndingAdapter().obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // ending uses !! and throws if it is absent. userHasEnding stays null when the response
        // omits it or sends null.
        return GetFinishedChapterInfoQuery.Ending(
          ending = ending!!,
          userHasEnding = userHasEnding
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetFinishedChapterInfoQuery.Ending) {
        writer.name("ending")
        GetFinishedChapterInfoQueryEnding1Adapter.obj(true).toJson(writer, customScalarAdapters, value.ending)
        // The key is written even when userHasEnding is null, and nullable() then writes a JSON
        // null as its value.
        writer.name("userHasEnding")
        GetFinishedChapterInfoQueryUserHasEndingAdapter().obj(true).nullable().toJson(writer, customScalarAdapters, value.userHasEnding)
    }
}
