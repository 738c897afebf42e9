package app.graphql.adapter

import app.graphql.adapter2.BadgeDtoAdapter
import app.graphql.operation.SendAchievementEventMutation.BadgesAcquired
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.io.IOException

/**
 * [__typename]을 읽은 뒤 배지 fragment를 읽어 [BadgesAcquired]형태로 변환해 반환
 */
object FragmentWithTypenameAdapter: Adapter<BadgesAcquired>{
    /**
     * Index 0 in fromJson's `when` refers to position 0 of this list.
     */
    val TYPENAME_FIELDS = listOf("__typename")

    /**
     * Reads __typename first, then rewinds and hands the whole object to BadgeDtoAdapter. A missing
     * __typename throws at the `!!` below.
     */
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BadgesAcquired {
        var typename: String? = null
        while (true) {
            when (reader.selectName(TYPENAME_FIELDS)) {
                0 -> {
                    typename = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }
        // The loop has already consumed keys of this object. Rewinding lets BadgeDtoAdapter read the
        // fragment's fields from the start of the same object.
        reader.rewind()
        val badgeDto = BadgeDtoAdapter.fromJson(reader, customScalarAdapters)

        return BadgesAcquired(
            typename = typename!!,
            badgeDto = badgeDto
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BadgesAcquired) {
        // No beginObject here, so the caller must already have opened the enclosing object.
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        BadgeDtoAdapter.FIELD_NAMES
        BadgeDtoAdapter.toJson(writer, customScalarAdapters, value.badgeDto)
    }
}
