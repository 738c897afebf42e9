/*
 * Converts a chapter object between GraphQL JSON and WebNovelChapterDto. fromJson gathers each
 * known key into a nullable local, in whatever order the keys arrive, then builds the DTO and
 * fails if a required field was never set. toJson writes the same ten keys back in a fixed order.
 * Nested values go through the DateTime scalar adapter looked up in customScalarAdapters, through
 * UsedAmountDataAdapter for the purchase object, and through the string form of the
 * CHAPTER_CURRENT_PLAYING_STATUS enum.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.CHAPTER_CURRENT_PLAYING_STATUS
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object ChapterInfoAdapter : Adapter<WebNovelChapterDto> {
    /**
     * Each key's position here is its branch number in fromJson's when, so reordering or inserting
     * a key means renumbering those branches. For example, "price" sits at index 6 and is handled
     * by branch 6.
     */
    val RESPONSE_NAMES = listOf("storyId", "chapterId", "chapterIndex", "name", "adsOn", "freedAt", "price", "currentPlayingStatus", "isAdult", "userPurchasedChapter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WebNovelChapterDto {
        var storyId: Int? = null
        var chapterId: Int? = null
        var chapterIndex: Int? = null
        var name: String? = null
        var adsOn: Boolean? = null
        var freedAt: DateTime? = null
        var price: Int? = null
        var currentPlayingStatus: CHAPTER_CURRENT_PLAYING_STATUS? = null
        var isAdult: Boolean? = null
        var userPurchasedChapter: WebNovelChapterDto.UserPurchasedChapter? = null
        // Each pass reads one field, and the loop stops at the first index that has no branch
        // below. A key that appears twice keeps its last value.
        while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> adsOn = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // freedAt uses the DateTime scalar adapter registered under
                // KnownClassNames.DATE_TIME. It is wrapped in nullable(), so a JSON null is kept as
                // null.
                5 -> freedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                6 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                // The status arrives as a bare string and is mapped through safeValueOf. The !!
                // throws if nextString returns null.
                7 -> currentPlayingStatus = CHAPTER_CURRENT_PLAYING_STATUS.safeValueOf(reader.nextString()!!)
                8 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The purchase record is optional: nullable() keeps a JSON null as null, and
                // otherwise ObjectAdapter reads the nested object with UsedAmountDataAdapter.
                9 -> userPurchasedChapter = ObjectAdapter(UsedAmountDataAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field except freedAt and userPurchasedChapter is required here. If its key never
        // appeared, the !! throws a NullPointerException, so no partial DTO is returned.
        return WebNovelChapterDto(storyId = storyId!!, chapterId = chapterId!!, chapterIndex = chapterIndex!!, name = name!!, adsOn = adsOn!!, freedAt = freedAt, price = price!!, currentPlayingStatus = currentPlayingStatus!!, isAdult = isAdult!!, userPurchasedChapter = userPurchasedChapter)
    }

    /**
     * Writes only the name/value pairs, with no beginObject or endObject, so the caller must open
     * and close the surrounding object. The nullable fields freedAt and userPurchasedChapter are
     * written as JSON null when unset, so all ten keys are always emitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WebNovelChapterDto) {
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("adsOn")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.adsOn)
        writer.name("freedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(writer, customScalarAdapters, value.freedAt)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("currentPlayingStatus")
        writer.value(value.currentPlayingStatus.rawValue)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        writer.name("userPurchasedChapter")
        ObjectAdapter(UsedAmountDataAdapter, false).nullable().toJson(writer, customScalarAdapters, value.userPurchasedChapter)
    }
}
