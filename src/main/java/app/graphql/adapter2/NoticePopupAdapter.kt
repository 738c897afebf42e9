/*
 * Converts a notice popup between a JSON object and NoticePopupDto. fromJson and toJson only
 * forward to read and write. read matches field names against RESPONSE_NAMES in any order and
 * collects the values in nullable locals. write emits the same four names in a fixed order, with
 * the image file nested as its own object or written as JSON null.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import app.graphql.adapter.JsonFieldWriter

/**
 * 공지 팝업 정보(NoticePopupDto)를 읽고 쓰는 어댑터
 */
object NoticePopupAdapter : Adapter<NoticePopupDto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticePopupDto {
        return read(reader, customScalarAdapters)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticePopupDto) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * Each name's position is the index selectName returns, so the order here must match the
     * branches in read; reordering only this list would send values to the wrong branch.
     */
    val RESPONSE_NAMES = listOf("noticePopupId", "link", "deepLink", "imageFile")

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoticePopupDto {
        var noticePopupId: Int? = null
        var link: String? = null
        var deepLink: String? = null
        var imageFile: NoticePopupDto.NoticePopupImageFile? = null

        // Only indexes 0 to 3 assign a field, and any other selectName result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> noticePopupId = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> deepLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> imageFile = ObjectAdapter(IntroImageFileAdapter, false).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // noticePopupId is the only required field, and if it never appeared the !! throws; a
        // missing link, deepLink or imageFile stays null.
        return NoticePopupDto(
            noticePopupId = noticePopupId!!,
            link = link,
            deepLink = deepLink,
            imageFile = imageFile
        )
    }
    
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NoticePopupDto) {
        writer.name("noticePopupId")
        // Writes the id and then the name "link", so the next call supplies link's value without
        // its own name call.
        JsonFieldWriter.writeValueThenName(value.noticePopupId, IntAdapter, writer, customScalarAdapters, "link")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.link)
        writer.name("deepLink")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.deepLink)
        writer.name("imageFile")
        ObjectAdapter(IntroImageFileAdapter, false).nullable().toJson(writer, customScalarAdapters, value.imageFile)
    }
}
