package app.graphql.adapter2

import adapter.Adapters
import adapter.JsonAdapter
import adapter.ObjectAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.STATUS
import json.JsonWriter

/**
 * status is required, and a missing status key fails at status!!. Both banner image fields may be
 * absent or null.
 */
object BannerAdapter2 : JsonAdapter<PlayChapterDto.BannerOption> {
    val fieldNames = listOf(
        "bannerImageFile",
        "bannerImageConnectUrl",
        "status",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PlayChapterDto.BannerOption {
        var bannerImageFile: PlayChapterDto.BannerImageFile? = null
        var bannerImageConnectUrl: String? = null
        var status: STATUS? = null
        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> bannerImageFile =
                    Adapters.nullable(ObjectAdapter(LinkAdapter10, false)).fromJson(reader, customScalarAdapters)
                1 -> bannerImageConnectUrl = Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The !! throws if nextString returns null. toJson writes the value back through
                // rawValue().
                2 -> status = STATUS.safeValueOf(reader.nextString()!!)
                else -> return PlayChapterDto.BannerOption(bannerImageFile, bannerImageConnectUrl, status!!)
            }
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PlayChapterDto.BannerOption,
    ) {
        writer.name("bannerImageFile")
        Adapters.nullable(ObjectAdapter(LinkAdapter10, false)).toJson(writer, customScalarAdapters, value.bannerImageFile)
        writer.name("bannerImageConnectUrl")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageConnectUrl)
        writer.name("status")
        writer.value(value.status.rawValue())
    }
}
