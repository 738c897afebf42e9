package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.PUSH_CATEGORY
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import app.dispatch2.JavaHelpers
import org.joda.time.DateTime
import profile.KnownClassNames

object PushNotificationAdapter : u4.a_2<NotificationDto> {

    /**
     * Order matters: selectName returns an index into this list, and the branches in fromJson are
     * keyed by those indices.
     */
    val RESPONSE_FIELDS = listOf(
        "pushNotificationId",
        "menuImageFile",
        "title",
        "content",
        "styleText",
        "createdAt",
        "scheme",
        "userId",
        "deletedAt",
        "category",
    )

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationDto =
        fromJson(reader, customScalarAdapters)

    override fun b(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters, value: NotificationDto) =
        toJson(writer, customScalarAdapters, value)

    /**
     * Fields may arrive in any order, and a repeated field keeps its last value.
     * pushNotificationId, title, content, createdAt, userId and category are required, and a
     * missing one throws NullPointerException at the constructor call. The other fields stay null
     * when absent.
     */
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationDto {

        var pushNotificationId: Int? = null
        var menuImageFile: NotificationDto.MenuImageFile? = null
        var title: String? = null
        var content: String? = null
        var styleText: String? = null
        var createAt: DateTime? = null
        var scheme: String? = null
        var userId: Int? = null
        var deletedAt: DateTime? = null
        var category: PUSH_CATEGORY? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> pushNotificationId = u4.b_2.b.a(reader, customScalarAdapters)
                1 -> menuImageFile = u4.b_2.b(u4.i_2(LinkAdapter, false)).a(reader, customScalarAdapters)
                2 -> title = u4.b_2.a.a(reader, customScalarAdapters)
                3 -> content = u4.b_2.a.a(reader, customScalarAdapters)
                4 -> styleText = u4.b_2.i.a(reader, customScalarAdapters)
                5 -> createAt = customScalarAdapters.d<DateTime>(KnownClassNames.dateTime).a(reader, customScalarAdapters)
                6 -> scheme = u4.b_2.i.a(reader, customScalarAdapters)
                7 -> userId = u4.b_2.b.a(reader, customScalarAdapters)
                8 -> deletedAt = JavaHelpers.readAdapter(customScalarAdapters, KnownClassNames.dateTime, reader, customScalarAdapters)
                9 -> {
                    // A null category value fails here. A string that matches no PUSH_CATEGORY
                    // rawValue becomes UNKNOWN__ instead of failing, so new server values still
                    // parse.
                    val rawValue = reader.nextString()!!
                    category = PUSH_CATEGORY.values().firstOrNull { it.rawValue == rawValue } ?: PUSH_CATEGORY.UNKNOWN__
                }
                else -> break@loop
            }
        }

        return NotificationDto(
            pushNotificationId = pushNotificationId!!,
            menuImageFile = menuImageFile,
            title = title!!,
            content = content!!,
            styleText = styleText,
            createdAt = createAt!!,
            scheme = scheme,
            userId = userId!!,
            deletedAt = deletedAt,
            category = category!!,
        )

    }

    /**
     * Fields are written in RESPONSE_FIELDS order.
     */
    fun toJson(writer: x4.d_2, customScalarAdapters: CustomScalarAdapters, value: NotificationDto) {
        writer.h0("pushNotificationId")
        // writes the int value, then the name of the next field
        CommentPagingHelpers.writeIntAndName(value.pushNotificationId, u4.b_2.b, writer, customScalarAdapters, "menuImageFile")
        // No name is written before this value because writeIntAndName above already emitted
        // menuImageFile.
        u4.b_2.b(u4.i_2(LinkAdapter, false)).b(writer, customScalarAdapters, value.menuImageFile)
        writer.h0("title")
        u4.b_2.a.b(writer, customScalarAdapters, value.title)
        writer.h0("content")
        u4.b_2.a.b(writer, customScalarAdapters, value.content)
        writer.h0("styleText")
        u4.b_2.i.b(writer, customScalarAdapters, value.styleText)
        writer.h0("createdAt")
        customScalarAdapters.d<DateTime>(KnownClassNames.dateTime).b(writer, customScalarAdapters, value.createdAt)
        writer.h0("scheme")
        u4.b_2.i.b(writer, customScalarAdapters, value.scheme)
        writer.h0("userId")
        CommentPagingHelpers.writeIntAndName(value.userId, u4.b_2.b, writer, customScalarAdapters, "deletedAt")
        // No name is written before this value because writeIntAndName above already emitted
        // deletedAt.
        u4.b_2.b(customScalarAdapters.d<DateTime>(KnownClassNames.dateTime)).b(writer, customScalarAdapters, value.deletedAt)
        writer.h0("category")
        writer.t0(value.category.rawValue)
    }
}
