/*
 * Maps the push notification list object into NotificationsQuery.PushNotificationList, reading its
 * "list" array into NotificationItem values through TypedSummaryAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql.operation.NotificationsQuery

object NotificationsQueryPushNotificationListAdapter : Adapter<NotificationsQuery.PushNotificationList> {
  val RESPONSE_NAMES = listOf("list")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationsQuery.PushNotificationList {
    var _list: List<NotificationsQuery.NotificationItem>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each notification object before TypedSummaryAdapter reads it; list()
        // applies that to every element in order.
        0 -> _list = TypedSummaryAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // _list!! throws when the response had no "list" key; an empty array yields an empty list.
    return NotificationsQuery.PushNotificationList(
      list = _list!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: NotificationsQuery.PushNotificationList
  ) {
    writer.name("list")
    // Writing mirrors reading: the "list" key, then the array through the same wrapped adapter.
    TypedSummaryAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.list)
  }
}
