/*
 * Reads and writes a ChoiceItem of GetChoicesForContinueQuery, which has a required integer
 * choiceId and an optional nested bestChapterComments object handled by
 * GetChoicesForContinueQueryBestChapterCommentsAdapter. fromJson collects the fields by name in
 * whatever order the response gives them, then builds the item. toJson writes both keys in a fixed
 * order and always emits bestChapterComments, even when it is null.
 */
package app.graphql.adapter

import app.graphql.operation.GetChoicesForContinueQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.json.JsonWriter

object ChoiceBestChapterCommentsAdapter : Adapter<GetChoicesForContinueQuery.ChoiceItem> {
    val RESPONSE_NAMES = listOf("choiceId", "bestChapterComments")

    override fun fromJson(jsonReader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChoicesForContinueQuery.ChoiceItem {
        var choiceId: Int? = null
        var bestChapterComments: GetChoicesForContinueQuery.BestChapterComments? = null
        // Each pass asks selectName for the next expected key. An index of 0 or 1 stores that
        // field and any other result ends the loop, so a field given twice keeps its last value.
        loop@ while (true) {
            when (jsonReader.selectName(RESPONSE_NAMES)) {
                0 -> choiceId = IntAdapter.fromJson(jsonReader, customScalarAdapters)
                // The nullable wrapper turns JSON null into null instead of calling
                // GetChoicesForContinueQueryBestChapterCommentsAdapter.
                1 -> bestChapterComments = ObjectAdapter(GetChoicesForContinueQueryBestChapterCommentsAdapter, true).nullable().fromJson(jsonReader, customScalarAdapters)
                else -> break@loop
            }
        }
        // choiceId!! makes a missing choiceId fail with a NullPointerException, while a missing
        // bestChapterComments simply stays null.
        return GetChoicesForContinueQuery.ChoiceItem(
            choiceId = choiceId!!,
            bestChapterComments = bestChapterComments
        )
    }


    override fun toJson(jsonWriter: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChoicesForContinueQuery.ChoiceItem) {
        jsonWriter.name("choiceId")
        IntAdapter.toJson(jsonWriter, customScalarAdapters, value.choiceId)
        jsonWriter.name("bestChapterComments")
        ObjectAdapter(GetChoicesForContinueQueryBestChapterCommentsAdapter, true).nullable().toJson(jsonWriter, customScalarAdapters, value.bestChapterComments)
    }
}
