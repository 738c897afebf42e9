/*
 * Converts a push notification between its GraphQL JSON form and NotificationDto, covering ten
 * fields in a fixed order. Reading collects each field into a nullable local, then builds the DTO
 * and enforces the required fields with !!. Writing emits names and values in the same order, in
 * places through JsonFieldWriter.writeValueThenName, which writes a value and the following name
 * in one call. Both DateTime fields go through the custom scalar adapter that customScalarAdapters
 * returns for KnownClassNames.DATE_TIME, so one must be registered under that name.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.PUSH_CATEGORY
import app.graphql.adapter.JsonFieldWriter
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object PushNotificationAdapter : Adapter<NotificationDto> {

    /**
     * The position of each name is the index that selectName returns and that the when in fromJson
     * branches on, so reordering this list changes which branch reads which field.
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

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationDto {

        // Every field starts as null, and any the JSON never supplies stays null. That is allowed
        // for menuImageFile, styleText, scheme and deletedAt, but makes !! throw for the rest.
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
                0 -> pushNotificationId = IntAdapter.fromJson(reader, customScalarAdapters)
                // nullable() lets a JSON null through as null; otherwise ObjectAdapter consumes
                // the image object's braces around NotificationMenuImageFileAdapter's fields.
                1 -> menuImageFile = ObjectAdapter(NotificationMenuImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> content = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> styleText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> createAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).fromJson(reader, customScalarAdapters)
                6 -> scheme = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                7 -> userId = IntAdapter.fromJson(reader, customScalarAdapters)
                8 -> deletedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                // Category is read as a raw string and matched against each PUSH_CATEGORY
                // rawValue. A string matching none maps to UNKNOWN__ instead of failing, while a
                // null result from nextString makes !! throw.
                9 -> {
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
     * Writing emits only the fields; the enclosing object's braces come from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationDto) {
        writer.name("pushNotificationId")
        // writes the int value, then the name of the next field
        JsonFieldWriter.writeValueThenName(value.pushNotificationId, IntAdapter, writer, customScalarAdapters, "menuImageFile")
        // No name is written before this value because writeValueThenName above already emitted
        // menuImageFile.
        ObjectAdapter(NotificationMenuImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.menuImageFile)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("content")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("styleText")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.styleText)
        writer.name("createdAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).toJson(writer, customScalarAdapters, value.createdAt)
        writer.name("scheme")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.scheme)
        writer.name("userId")
        JsonFieldWriter.writeValueThenName(value.userId, IntAdapter, writer, customScalarAdapters, "deletedAt")
        // No name is written before this value because writeValueThenName above already emitted
        // deletedAt.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.deletedAt)
        // The enum goes out as its rawValue string, the same form that fromJson matches against.
        writer.name("category")
        writer.value(value.category.rawValue)
    }
}
