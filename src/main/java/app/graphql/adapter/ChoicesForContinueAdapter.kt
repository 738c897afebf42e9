package app.graphql.adapter

import app.graphql.operation.GetChoicesForContinueQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

object ChoicesForContinueAdapter: a_2<GetChoicesForContinueQuery.GetChoicesData> {

    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):GetChoicesForContinueQuery.GetChoicesData {
        var _getChoicesForContinue: List<GetChoicesForContinueQuery.ChoiceItem>? = null
        while (true) {
            when (reader.W0(RESPONSE_NAMES)) {
                // Each element goes through ChoiceBestChapterCommentsAdapter built with false; the
                // writer below must pass the same flag.
                0 -> _getChoicesForContinue = b_2.a(b_2.c(ChoiceBestChapterCommentsAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing getChoicesForContinue throws NullPointerException, while an empty list passes.
        return GetChoicesForContinueQuery.GetChoicesData(
            getChoicesForContinue = _getChoicesForContinue!!
        )
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: GetChoicesForContinueQuery.GetChoicesData) {
        writer.h0("getChoicesForContinue")
        b_2.a(b_2.c(ChoiceBestChapterCommentsAdapter, false)).b(writer, customScalarAdapters, value.getChoicesForContinue)
    }

    val RESPONSE_NAMES: List<String> = listOf("getChoicesForContinue")
}
