/*
 * Maps NotificationsQuery data to and from JSON. It hands the listPushNotification object to
 * NotificationsQueryPushNotificationListAdapter through ObjectAdapter, which opens and closes the
 * nested JSON object around that adapter's fields.
 */
package app.graphql.adapter

import app.graphql.operation.NotificationsQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter

object PushNotificationListAdapter : Adapter<NotificationsQuery.Data> {
  private val RESPONSE_FIELDS = listOf("listPushNotification")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsQuery.Data {
    var listPushNotification: NotificationsQuery.PushNotificationList? = null
    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> listPushNotification = ObjectAdapter(NotificationsQueryPushNotificationListAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This is a required field, so if the key never arrived !! throws instead of building Data
    // with a null value.
    return NotificationsQuery.Data(
        listPushNotification = listPushNotification!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationsQuery.Data) {
    // Only the key and its object are written here, and the surrounding object must already be
    // open in writer.
    writer.name("listPushNotification")
    ObjectAdapter(NotificationsQueryPushNotificationListAdapter, false).toJson(writer, customScalarAdapters, value.listPushNotification)
  }
}
