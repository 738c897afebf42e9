/*
 * Converts the SendAchievementEvent result to and from JSON. Its one field, badgesAcquired, is an
 * optional list of objects, and each object is handled by FragmentWithTypenameAdapter.
 */
package app.graphql.adapter

import app.graphql.operation.SendAchievementEventMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SendAchievementEventMutationSendAchievementEventAdapter : Adapter<SendAchievementEventMutation.SendAchievementEvent> {
    val RESPONSE_NAMES: List<String> = listOf("badgesAcquired")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendAchievementEventMutation.SendAchievementEvent {
        var badgesAcquired: List<SendAchievementEventMutation.BadgesAcquired>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The adapters apply from the outside in. nullable() turns a JSON null into null,
                // list() reads the array, and obj(true) buffers each element before
                // FragmentWithTypenameAdapter reads it. An empty array gives an empty list, not
                // null.
                0 -> badgesAcquired = FragmentWithTypenameAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here, so an absent key and a JSON null both give a null badgesAcquired.
        return SendAchievementEventMutation.SendAchievementEvent(
          badgesAcquired = badgesAcquired
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendAchievementEventMutation.SendAchievementEvent) {
        writer.name("badgesAcquired")
        // A null list is written as "badgesAcquired": null, so the key always appears in the
        // output.
        FragmentWithTypenameAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.badgesAcquired)
    }
}
