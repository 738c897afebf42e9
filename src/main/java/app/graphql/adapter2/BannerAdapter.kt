/*
 * Converts one banner JSON object to a BannerDto and back through Apollo's streaming JsonReader
 * and JsonWriter. fromJson stores each field in a nullable local, chosen by the index that
 * selectName returns. It leaves the loop once that index is outside the list, then builds the DTO,
 * which requires bundleBannerId and type. The nested image and story objects go to
 * BannerImageFileAdapter and BannerStoryAdapter, and linkType goes to BannerLinkTypeAdapter.
 * toJson writes the same eight fields in list order.
 */
package app.graphql.adapter2

import app.graphql.scalar.BannerLinkTypeAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.evnetra.welnezo.data.graphql.type.BANNER_LINK_TYPE
import com.evnetra.welnezo.data.graphql.type.BANNER_TYPE
import app.graphql.adapter.JsonFieldWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

internal object BannerAdapter : Adapter<BannerDto> {

    /**
     * Each name's position in this list is its branch number in fromJson, so reordering the list
     * without the when branches would put values into the wrong fields.
     */
    private val FIELD_NAMES =
        listOf("bundleBannerId", "type", "title", "content", "link", "linkType", "bannerImageFile", "story")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BannerDto {
        var bundleBannerId: Int? = null
        var type: BANNER_TYPE? = null
        var title: String? = null
        var content: String? = null
        var link: String? = null
        var linkType: BANNER_LINK_TYPE? = null
        var bannerImageFile: BannerDto.BannerImageFile? = null
        var story: BannerDto.Story? = null
        loop@ while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> bundleBannerId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> {
                    // A JSON null here fails at the !!, while a string that matches no BANNER_TYPE
                    // rawValue becomes UNKNOWN__ instead of raising an error.
                    val rawType = reader.nextString()!!
                    type = BANNER_TYPE.values().find {
                        it.rawValue == rawType
                    } ?: BANNER_TYPE.UNKNOWN__

                }
                2 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> linkType = BannerLinkTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                6 -> bannerImageFile = ObjectAdapter(BannerImageFileAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                7 -> story = ObjectAdapter(BannerStoryAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // bundleBannerId and type throw NullPointerException here when the object lacked them,
        // while the other six fields may stay null.
        return BannerDto(
            bundleBannerId = bundleBannerId!!,
            type = type!!,
            title = title,
            content = content,
            link = link,
            linkType = linkType,
            bannerImageFile = bannerImageFile,
            story = story
        )
    }

    /**
     * Writes only the name/value pairs and leaves opening and closing the object to the caller, as
     * ObjectAdapter does for the nested fields below.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BannerDto) {
        writer.name("bundleBannerId")
        // writes the value, then the name of the following field
        JsonFieldWriter.writeValueThenName(value.bundleBannerId, IntAdapter, writer, customScalarAdapters, "type")
        // The helper call above already wrote the name "type", so only the raw enum string is
        // written here.
        writer.value(value.type.rawValue)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("content")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("linkType")
        BannerLinkTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.linkType)
        writer.name("bannerImageFile")
        ObjectAdapter(BannerImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.bannerImageFile)
        writer.name("story")
        ObjectAdapter(BannerStoryAdapter, false).nullable().toJson(writer, customScalarAdapters, value.story)
    }
}
