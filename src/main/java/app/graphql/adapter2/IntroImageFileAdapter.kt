/*
 * Reads and writes a NoticePopupDto.NoticePopupImageFile as a JSON object with the single required
 * string key "link". fromJson loops until selectName no longer returns 0, then builds the value;
 * toJson writes just that one name. Neither method opens or closes the object, which is left to
 * the caller.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IntroImageFileAdapter: Adapter<NoticePopupDto.NoticePopupImageFile> {
    val fieldNames = listOf("link")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): NoticePopupDto.NoticePopupImageFile {
        var link: String? = null
        loop@ while (true) {
            val i = reader.selectName(fieldNames)
            when(i){
                0 -> {
                    link = StringAdapter.fromJson(reader, customScalarAdapters)
                }
                else -> {
                    break@loop
                }
            }
        }
        // Throws a NullPointerException if the object had no "link" key.
        return NoticePopupDto.NoticePopupImageFile(link!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoticePopupDto.NoticePopupImageFile
    ) {
        writer.name("link")
        StringAdapter.toJson(writer, customScalarAdapters, value.link)
    }

}
