package app.graphql.adapter2

import app.graphql.adapter.Adapters
import app.graphql.adapter.JsonAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import x4.d_2

object LocalizedNameAdapter : JsonAdapter<KeyModels.LocalizedNameModel> {
    /**
     * Only the "ko_KR" key is matched; values under any other name are not kept.
     */
    val FIELD_NAMES = listOf("ko_KR")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyModels.LocalizedNameModel {
        var koreanText: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> koreanText = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing "ko_KR" throws through !!, so every model always carries non-null koreanText.
        return KeyModels.LocalizedNameModel(
            koreanText = koreanText!!
        )
    }

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: KeyModels.LocalizedNameModel) {
        writer.h0("ko_KR")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.koreanText)
    }
}
