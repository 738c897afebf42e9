/*
 * Converts a chapter option JSON object to ChapterOptionDto and back with Apollo's streaming
 * JsonReader and JsonWriter. fromJson neither opens nor closes the object, so the caller must
 * place the reader inside it, as obj() does for nested adapters. Each field is collected into a
 * local and checked only when the DTO is built. The nested banner image is handed to
 * ChapterOptionBannerImageFileAdapter, wrapped so that it also accepts null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.evnetra.welnezo.data.graphql.type.STATUS

object ChapterOptionAdapter : Adapter<ChapterOptionDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChapterOptionDto {
        var _chapterOptionId: Int? = null
        var _bannerImageConnectUrl: String? = null
        var _status: STATUS? = null
        var _bannerImageFile: ChapterOptionDto.BannerImageFile? = null
        while (true) {
          // selectName gives the position of the next name in RESPONSE_FIELDS, so branch 0 is
          // "chapterOptionId" and 3 is "bannerImageFile". Any other result ends the loop.
          when (reader.selectName(RESPONSE_FIELDS)) {
            0 -> _chapterOptionId = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _bannerImageConnectUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // Status arrives as a raw string, and the !! rejects a null result before safeValueOf
            // maps the string to a STATUS.
            2 -> _status = reader.nextString()!!.let {
              STATUS.safeValueOf(it)
            }
            // nullable() lets a JSON null leave bannerImageFile null instead of passing it to
            // ChapterOptionBannerImageFileAdapter.
            3 -> _bannerImageFile = ChapterOptionBannerImageFileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
          }
        }
        // chapterOptionId and status are required, so if either field never appeared, the !!
        // throws a NullPointerException. bannerImageConnectUrl and bannerImageFile may stay null.
        return ChapterOptionDto(
          chapterOptionId = _chapterOptionId!!,
          bannerImageConnectUrl = _bannerImageConnectUrl,
          status = _status!!,
          bannerImageFile = _bannerImageFile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChapterOptionDto) {
        writer.name("chapterOptionId")
        IntAdapter.toJson(writer, customScalarAdapters, value.chapterOptionId)
        writer.name("bannerImageConnectUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerImageConnectUrl)
        writer.name("status")
        // Writes rawValue, the string form that fromJson turns back into a STATUS through
        // safeValueOf.
        writer.value(value.status.rawValue)
        writer.name("bannerImageFile")
        ChapterOptionBannerImageFileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.bannerImageFile)
    }

    /**
     * Order matters because each index here must match its branch number in fromJson.
     */
    val RESPONSE_FIELDS: List<String> = listOf("chapterOptionId", "bannerImageConnectUrl", "status", "bannerImageFile")
}
