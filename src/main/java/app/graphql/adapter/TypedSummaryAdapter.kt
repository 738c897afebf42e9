/*
 * Converts a NotificationsQuery.NotificationItem by reading __typename on a first pass and then
 * rewinding. PushNotificationAdapter then reads the notification fragment from the same object. On
 * output it writes __typename and then hands the notificationDto fields to PushNotificationAdapter
 * in the same object.
 */
package app.graphql.adapter

import app.graphql.adapter2.PushNotificationAdapter
import app.graphql.operation.NotificationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypedSummaryAdapter : Adapter<NotificationsQuery.NotificationItem> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsQuery.NotificationItem {
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Read the same object again for the fragment fields
        reader.rewind()
        val dto = PushNotificationAdapter.fromJson(
            reader = reader, customScalarAdapters = customScalarAdapters
        )
        // The result field is named typename, not __typename, but the JSON key is still __typename
        // on both read and write.
        return NotificationsQuery.NotificationItem(
            typename = __typename!!,
            notificationDto = dto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsQuery.NotificationItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Inside run the implicit receiver is PushNotificationAdapter, so toJson resolves to its
        // method instead of calling this adapter's own toJson again.
        PushNotificationAdapter.run {
            toJson(
                writer = writer, customScalarAdapters = customScalarAdapters, value = value.notificationDto
            )
        }
    }
}
