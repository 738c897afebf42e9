/*
 * Converts a chapter between GraphQL JSON and PlayChapterDto.Chapter, field by field. fromJson
 * reads names until selectName stops matching, keeps each value in a local, then builds the
 * Chapter. toJson writes the same eleven fields in the same order. The nested option and purchase
 * objects go through their own adapters wrapped in ObjectAdapter, and freedAt goes through
 * whichever DateTime adapter customScalarAdapters supplies. Neither method opens or closes the
 * JSON object itself, so the reader or writer must already be inside it.
 */
package app.graphql.adapter2

import profile.KnownClassNames
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import org.joda.time.DateTime

object ChapterAdapter : Adapter<PlayChapterDto.Chapter> {
    /**
     * Fields may arrive in any order. Each one fills its local by its index in RESPONSE_NAMES, and
     * a repeated name overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PlayChapterDto.Chapter {
        // Every local starts as null, so a field missing from the JSON can still be detected after
        // the loop.
        var chapterIndex: Int? = null
        var chapterScript: String? = null
        var hasBGM: Boolean? = null
        var name: String? = null
        var price: Int? = null
        var freedAt: DateTime? = null
        var freeDependencyChapterIndex: Int? = null
        var freeDependencyPeriod: Int? = null
        var chapterOption: PlayChapterDto.ChapterOption? = null
        var appliedDraftId: Int? = null
        var userPurchasedChapter: PlayChapterDto.UserPurchasedChapter? = null
        while (true) {
            // selectName returns the position of the next name in RESPONSE_NAMES, for example 4
            // for "price". Any result without a branch, such as -1, leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> chapterIndex = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> chapterScript = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> hasBGM = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> price = IntAdapter.fromJson(reader, customScalarAdapters)
                // The DateTime format is set by whatever adapter customScalarAdapters holds for
                // KnownClassNames.DATE_TIME. nullable() turns a JSON null into null.
                5 -> freedAt = customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable()
                    .fromJson(reader, customScalarAdapters)
                // Unlike chapterIndex, these two keep a JSON null as null, and they may also be
                // missing entirely.
                6 -> freeDependencyChapterIndex =
                    NullableIntAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                7 -> freeDependencyPeriod =
                    NullableIntAdapter.fromJson(
                        reader,
                        customScalarAdapters
                    )
                // A null chapterOption stays null; otherwise PlayChapterOptionAdapter parses the
                // nested object.
                8 -> chapterOption =
                    ObjectAdapter(PlayChapterOptionAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                9 -> appliedDraftId = IntAdapter.fromJson(reader, customScalarAdapters)
                10 -> userPurchasedChapter =
                    ObjectAdapter(PlayChapterUserPurchasedChapterAdapter, false).nullable().fromJson(
                        reader,
                        customScalarAdapters
                    )
                else -> break
            }
        }

        // The !! fields are required. If chapterIndex, chapterScript, hasBGM, name, price or
        // appliedDraftId never appeared, construction throws a NullPointerException. The other
        // five fields may be null.
        return PlayChapterDto.Chapter(
            chapterIndex = chapterIndex!!,
            chapterScript = chapterScript!!,
            hasBGM = hasBGM!!,
            name = name!!,
            price = price!!,
            freedAt = freedAt,
            freeDependencyChapterIndex = freeDependencyChapterIndex,
            freeDependencyPeriod = freeDependencyPeriod,
            chapterOption = chapterOption,
            appliedDraftId = appliedDraftId!!,
            userPurchasedChapter = userPurchasedChapter,
        )
    }

    /**
     * Writes every field, including null ones, which the nullable wrappers emit as JSON null. The
     * key strings here are written literally and are not taken from RESPONSE_NAMES, so a rename
     * must be made in both places.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PlayChapterDto.Chapter) {
        writer.name("chapterIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterIndex)
        writer.name("chapterScript")
        StringAdapter.toJson(writer, customScalarAdapters, value.chapterScript)
        writer.name("hasBGM")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBGM)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("price")
        IntAdapter.toJson(writer, customScalarAdapters, value.price)
        writer.name("freedAt")
        customScalarAdapters.responseAdapterFor<DateTime>(KnownClassNames.DATE_TIME).nullable()
            .toJson(writer, customScalarAdapters, value.freedAt)
        writer.name("freeDependencyChapterIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.freeDependencyChapterIndex)
        writer.name("freeDependencyPeriod")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.freeDependencyPeriod)
        writer.name("chapterOption")
        ObjectAdapter(PlayChapterOptionAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.chapterOption)
        writer.name("appliedDraftId")
        IntAdapter.toJson(writer, customScalarAdapters, value.appliedDraftId)
        writer.name("userPurchasedChapter")
        ObjectAdapter(PlayChapterUserPurchasedChapterAdapter, false).nullable()
            .toJson(writer, customScalarAdapters, value.userPurchasedChapter)
    }

    /**
     * The order is the contract with fromJson: position i must match branch i of the when.
     * Inserting or reordering names without renumbering the branches sends values into the wrong
     * fields or types.
     */
    val RESPONSE_NAMES = listOf<String>(
        "chapterIndex",
        "chapterScript",
        "hasBGM",
        "name",
        "price",
        "freedAt",
        "freeDependencyChapterIndex",
        "freeDependencyPeriod",
        "chapterOption",
        "appliedDraftId",
        "userPurchasedChapter"
    )
}
