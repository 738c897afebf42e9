/*
 * Requests one page of push notifications; the page size and page number come from the
 * constructor. serializeVariables() sends those two values as the query's variables, and
 * equals/hashCode compare the same pair, so two queries for the same page are equal.
 * PushNotificationListAdapter parses the response into Data. Its list holds one NotificationItem
 * per notification, each carrying its __typename and NotificationDto fields.
 */
package app.graphql.operation

import app.graphql.adapter.PushNotificationListAdapter
import app.graphql.adapter2.NotificationDto
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.CompiledField

data class NotificationsQuery(
    val pageSize: Int,
    val page: Int,
) : Query<NotificationsQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", com.evnetra.welnezo.data.graphql.type.Query.type).build()

    override fun adapter() = ObjectAdapter(PushNotificationListAdapter, false)

    /**
     * $pageSize and $page are non-null Ints. Their names must match the names written in serializeVariables().
     */
    override fun document() = "query Notifications(\$pageSize: Int!, \$page: Int!) { listPushNotification(data: { pageSize: \$pageSize page: \$page } ) { list { __typename ...NotificationDto } } }  fragment NotificationDto on PushNotification { pushNotificationId menuImageFile { link } title content styleText createdAt scheme userId deletedAt category }"

    /**
     * Writes only name/value pairs, pageSize and then page, and does not open or close a JSON
     * object itself.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        writer.name("pageSize")
        IntAdapter.toJson(writer, customScalarAdapters, pageSize)
        writer.name("page")
        IntAdapter.toJson(writer, customScalarAdapters, page)
    }

    /**
     * A reference match returns true at once. Null or a different runtime class returns false.
     * Otherwise both pageSize and page must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as NotificationsQuery

        if (pageSize != other.pageSize) return false
        if (page != other.page) return false

        return true
    }

    /**
     * Combines the two fields with multiplier 31: for pageSize 20 and page 1 the result is 31 * 20
     * + 1 = 621. Very large values wrap around in Int arithmetic, which changes only the hash
     * value.
     */
    override fun hashCode(): Int {
        var result = pageSize
        result = 31 * result + page
        return result
    }

    override fun id() = "15a9bb9f47af8190228d8461c2644a5968c667b8dc6aaae52059d14ef8f011c8"

    override fun name() = "Notifications"

    data class Data(
        val listPushNotification: PushNotificationList,
    ) : Query.Data

    /**
     * Wraps the list field that the document selects under listPushNotification.
     */
    data class PushNotificationList(
        val list: List<NotificationItem>,
    ) {
        override fun toString() = "ListPushNotification(list=$list)"
    }

    data class NotificationItem(
        val typename: String,
        val notificationDto: NotificationDto,
    ) {
        override fun toString() = "List(__typename=$typename, notificationDto=$notificationDto)"
    }
}
