/*
 * Maps the data of SendAchievementEventMutation to and from JSON. fromJson scans the response
 * object for sendAchievementEvent and parses it with
 * SendAchievementEventMutationSendAchievementEventAdapter inside an unbuffered ObjectAdapter. It
 * then wraps the result in SendAchievementEventData, and toJson reverses this with the same pair.
 */
package app.graphql.adapter

import app.graphql.operation.SendAchievementEventMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object SendAchievementEventAdapter : Adapter<SendAchievementEventMutation.SendAchievementEventData> {
  /**
   * Position 0 in this list is what the when branch below matches.
   */
  private val RESPONSE_FIELDS = listOf("sendAchievementEvent")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendAchievementEventMutation.SendAchievementEventData {
    var sendAchievementEvent: SendAchievementEventMutation.SendAchievementEvent? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> sendAchievementEvent = ObjectAdapter(SendAchievementEventMutationSendAchievementEventAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The field is non-null, so a response without the key ends in an exception from !!.
    return SendAchievementEventMutation.SendAchievementEventData(
        sendAchievementEvent = sendAchievementEvent!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendAchievementEventMutation.SendAchievementEventData) {
    writer.name("sendAchievementEvent")
    ObjectAdapter(SendAchievementEventMutationSendAchievementEventAdapter, false).toJson(writer, customScalarAdapters, value.sendAchievementEvent)
  }
}
