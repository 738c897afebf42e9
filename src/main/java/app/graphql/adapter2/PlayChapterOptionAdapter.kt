/*
 * Converts a chapter option, made of a nullable banner image object, a nullable banner link URL
 * and a required status, between JSON and PlayChapterDto.ChapterOption. The banner object goes
 * through PlayChapterBannerImageFileAdapter wrapped in a nullable ObjectAdapter, which opens and
 * closes its braces and lets a JSON null through. Status is read and written as a plain string
 * rather than through an adapter. The outer object's braces come from the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STATUS
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object PlayChapterOptionAdapter : Adapter<PlayChapterDto.ChapterOption> {
    /**
     * The indices 0, 1 and 2 in fromJson's when follow this order.
     */
    val fieldNames = listOf(
        "bannerImageFile",
        "bannerImageConnectUrl",
        "status",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayChapterDto.ChapterOption {
        var bannerImageFile: PlayChapterDto.BannerImageFile? = null
        var bannerImageConnectUrl: String? = null
        var status: STATUS? = null
        // There is no break. The object is built in the else branch, reached when selectName
        // returns -1 once no keys remain. status!! there throws if no status key was seen.
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> bannerImageFile =
                    ObjectAdapter(PlayChapterBannerImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                // A JSON null or an absent key both leave bannerImageConnectUrl null.
                1 -> bannerImageConnectUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The !! throws if nextString returns null. toJson writes the value back through
                // rawValue.
                2 -> status = STATUS.safeValueOf(reader.nextString()!!)
                else -> return PlayChapterDto.ChapterOption(bannerImageFile, bannerImageConnectUrl, status!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayChapterDto.ChapterOption,
    ) {
        writer.name("bannerImageFile")
        ObjectAdapter(PlayChapterBannerImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.bannerImageFile)
        writer.name("bannerImageConnectUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageConnectUrl)
        writer.name("status")
        // The status is written as its rawValue string with no adapter in between.
        writer.value(value.status.rawValue)
    }
}
