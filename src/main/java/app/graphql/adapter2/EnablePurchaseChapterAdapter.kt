/*
 * Maps a response object holding one nested enabledPurchasedChapter object to
 * EnablePurchaseChapterDto and back. Both directions delegate the nested object to
 * ChapterSummaryAdapter wrapped by obj(), which opens and closes that inner JSON object. This
 * adapter handles only the outer field name.
 */
package app.graphql.adapter2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object EnablePurchaseChapterAdapter : Adapter<EnablePurchaseChapterDto> {
    val responseKeys =
        listOf(
            "enabledPurchasedChapter",
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnablePurchaseChapterDto {
        var _enabledPurchasedChapter: EnablePurchaseChapterDto.EnabledPurchasedChapter? = null
        loop@ while (true) {
            when (reader.selectName(responseKeys)) {
                0 -> _enabledPurchasedChapter = ChapterSummaryAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The nested value is required; if the key never appears, !! throws NullPointerException.
        return EnablePurchaseChapterDto(
            enabledPurchasedChapter = _enabledPurchasedChapter!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnablePurchaseChapterDto) {
        writer.name("enabledPurchasedChapter")
        ChapterSummaryAdapter.obj().toJson(writer, customScalarAdapters, value.enabledPurchasedChapter)
    }
}
