/*
 * Reads and writes the fields of an interactive chapter object as InteractiveChapterDto. It uses
 * plain functions rather than an Adapter, so the caller opens and closes the object's braces
 * around both readChapter and writeChapter. readChapter fills one local per known key, in any
 * order, and builds the DTO once selectName reports the end of the object. writeChapter emits all
 * 20 keys in fieldNames order. Dates use the custom scalar adapter registered for
 * KnownClassNames.DATE_TIME, endings use InteractiveChapterEndingAdapter, and userPurchasedChapter
 * uses UsedAmountAdapter.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import org.joda.time.DateTime
import profile.KnownClassNames
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object InteractiveChapterFields {
    /**
     * Each name's position is the number readChapter switches on; for example, selectName
     * returning 10 means remainingTimeToFree. Inserting or reordering a name shifts every later
     * case.
     */
    val fieldNames = listOf(
        "chapterId",
        "chapterIndex",
        "name",
        "publishedAt",
        "willPublishAt",
        "freedAt",
        "willFreeAt",
        "isTimeLeapFree",
        "price",
        "storyId",
        "remainingTimeToFree",
        "freeDependencyChapterIndex",
        "freeDependencyPeriod",
        "hasNewBadge",
        "hasGraphIcon",
        "hasBGM",
        "adsOn",
        "isAdult",
        "endings",
        "userPurchasedChapter",
    )

    /**
     * The locals are declared in a different order from fieldNames, which does no harm because
     * each one is matched by case number. A null after reading means the key never came or, for
     * the nullable fields, came as JSON null.
     */
    fun readChapter(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InteractiveChapterDto {
        var chapterId: Int? = null
        var chapterIndex: Int? = null
        var name: String? = null
        var isTimeLeapFree: Boolean? = null
        var price: Int? = null
        var storyId: Int? = null
        var hasNewBadge: Boolean? = null
        var hasGraphIcon: Boolean? = null
        var hasBGM: Boolean? = null
        var adsOn: Boolean? = null
        var isAdult: Boolean? = null
        var publishedAt: DateTime? = null
        var willPublishAt: DateTime? = null
        var freedAt: DateTime? = null
        var willFreeAt: DateTime? = null
        var remainingTimeToFree: Int? = null
        var endings: ArrayList<InteractiveChapterDto.Ending>? = null
        var userPurchasedChapter: InteractiveChapterDto.UserPurchasedChapter? = null
        var freeDependencyChapterIndex: Int? = null
        var freeDependencyPeriod: Int? = null
        // The loop has no break: the else branch returns the finished DTO as soon as selectName
        // returns -1 at the end of the object, with unknown keys already skipped. The constructor
        // arguments there are positional, and a missing required key makes its !! throw.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> chapterId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // All four dates use the custom scalar adapter registered under
                // KnownClassNames.DATE_TIME, wrapped so that a JSON null gives a null DateTime.
                3 -> publishedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                4 -> willPublishAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                5 -> freedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                6 -> willFreeAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().fromJson(reader, customScalarAdapters)
                7 -> isTimeLeapFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
                8 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                9 -> storyId = IntAdapter.fromJson(reader, customScalarAdapters)
                // These three integers use NullableIntAdapter, so they may be absent or null. The
                // other integers and all the booleans are required.
                10 -> remainingTimeToFree = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                11 -> freeDependencyChapterIndex = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                12 -> freeDependencyPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                13 -> hasNewBadge = BooleanAdapter.fromJson(reader, customScalarAdapters)
                14 -> hasGraphIcon = BooleanAdapter.fromJson(reader, customScalarAdapters)
                15 -> hasBGM = BooleanAdapter.fromJson(reader, customScalarAdapters)
                16 -> adsOn = BooleanAdapter.fromJson(reader, customScalarAdapters)
                17 -> isAdult = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // The endings array is read by hand: beginArray, then one ending per element while
                // hasNext, then endArray. An empty array gives an empty list, and a repeated key
                // replaces the earlier list.
                18 -> {
                    // ObjectAdapter with buffering off opens and closes each element's braces
                    // around InteractiveChapterEndingAdapter's single field.
                    val endingAdapter = ObjectAdapter(InteractiveChapterEndingAdapter, false)
                    reader.beginArray()
                    endings = ArrayList()
                    while (reader.hasNext()) {
                        endings.add(endingAdapter.fromJson(reader, customScalarAdapters))
                    }
                    reader.endArray()
                }
                // userPurchasedChapter is an optional nested object; nullable() turns a JSON null
                // into null.
                19 -> userPurchasedChapter =
                    ObjectAdapter(UsedAmountAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> return InteractiveChapterDto(
                    chapterId!!,
                    chapterIndex!!,
                    name!!,
                    publishedAt,
                    willPublishAt,
                    freedAt,
                    willFreeAt,
                    isTimeLeapFree!!,
                    price!!,
                    storyId!!,
                    remainingTimeToFree,
                    freeDependencyChapterIndex,
                    freeDependencyPeriod,
                    hasNewBadge!!,
                    hasGraphIcon!!,
                    hasBGM!!,
                    adsOn!!,
                    isAdult!!,
                    endings!!,
                    userPurchasedChapter,
                )
            }
        }
    }

    /**
     * Expects the caller to have opened the chapter object already. Each name is written right
     * before its value, as JsonWriter requires inside an object.
     */
    fun writeChapter(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InteractiveChapterDto) {
        writer.name("chapterId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterId)
        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("publishedAt")
        // A null date is written as JSON null through nullable(), so the key is present even
        // without a value, and readChapter reads it back as null.
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(
            writer,
            customScalarAdapters,
            value.publishedAt,
        )
        writer.name("willPublishAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(
            writer,
            customScalarAdapters,
            value.willPublishAt,
        )
        writer.name("freedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(
            writer,
            customScalarAdapters,
            value.freedAt,
        )
        writer.name("willFreeAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable().toJson(
            writer,
            customScalarAdapters,
            value.willFreeAt,
        )
        writer.name("isTimeLeapFree")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isTimeLeapFree)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("storyId")
        IntAdapter.toJson(writer, customScalarAdapters, value.storyId)
        writer.name("remainingTimeToFree")
        // A null integer here becomes JSON null, matching NullableIntAdapter on the read side.
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.remainingTimeToFree)
        writer.name("freeDependencyChapterIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.freeDependencyChapterIndex)
        writer.name("freeDependencyPeriod")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.freeDependencyPeriod)
        writer.name("hasNewBadge")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNewBadge)
        writer.name("hasGraphIcon")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasGraphIcon)
        writer.name("hasBGM")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBGM)
        writer.name("adsOn")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.adsOn)
        writer.name("isAdult")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isAdult)
        // endings is written as an array, which is empty when the list is empty. Here the loop
        // writes each element's braces itself, whereas readChapter lets ObjectAdapter supply them.
        writer.name("endings")
        writer.beginArray()
        for (ending in value.endings) {
            // The braces of each ending are written here around InteractiveChapterEndingAdapter's fields, so
            // InteractiveChapterEndingAdapter.toJson must not open an object of its own.
            writer.beginObject()
            InteractiveChapterEndingAdapter.toJson(writer, customScalarAdapters, ending)
            writer.endObject()
        }
        writer.endArray()
        writer.name("userPurchasedChapter")
        // ObjectAdapter writes the braces around UsedAmountAdapter's fields, and nullable() writes
        // JSON null when userPurchasedChapter is null.
        ObjectAdapter(UsedAmountAdapter, false).nullable().toJson(
            writer,
            customScalarAdapters,
            value.userPurchasedChapter,
        )
    }
}
