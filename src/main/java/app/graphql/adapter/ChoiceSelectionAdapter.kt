/*
 * Converts the MakeChoice result object between JSON and MakeChoiceMutation.MakeChoiceResult.
 * fromJson matches each incoming name against FIELD_NAMES and stores the value in a local
 * nullable, then builds the result: ok and choiceId are required, and the other four may be null.
 * toJson writes the same six fields in FIELD_NAMES order. It uses the same nested adapters and
 * buffering flags as the read side, so a written value reads back through the same paths.
 */
package app.graphql.adapter

import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.ObjectAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable


object ChoiceSelectionAdapter : Adapter<MakeChoiceMutation.MakeChoiceResult> {
    /**
     * The order of this list matters because selectName returns the position of the matched name,
     * and the when branches below rely on those positions.
     */
    val FIELD_NAMES = listOf("ok", "choiceId", "storyItems", "choiceResult", "userSelectedChoice", "achievement")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MakeChoiceMutation.MakeChoiceResult {
        var ok: Double? = null
        var choiceId: Int? = null
        var storyItems: List<MakeChoiceMutation.MakeChoiceStoryItem>? = null
        var choiceResult: MakeChoiceMutation.MakeChoiceChoiceResult? = null
        var userSelectedChoice: MakeChoiceMutation.MakeChoiceUserSelectedChoice? = null
        var achievement: MakeChoiceMutation.MakeChoiceAchievement? = null
        
        // Fields may arrive in any order. The loop ends once selectName returns an index outside
        // 0..5, and if a name appears twice, the later value overwrites the earlier one.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> ok = DoubleAdapter.fromJson(reader, customScalarAdapters)
                1 -> choiceId = IntAdapter.fromJson(reader, customScalarAdapters)
                // With true, ObjectAdapter buffers the object so the wrapped adapter can rewind
                // over it. MakeChoiceMutationMakeChoiceUserSelectedChoiceAdapter and BadgesAcquiredAdapter stream it instead
                // (false).
                2 -> storyItems = ListAdapter(ObjectAdapter(MakeChoiceMutationMakeChoiceStoryItemAdapter, true)).nullable().fromJson(reader, customScalarAdapters)
                3 -> choiceResult = ObjectAdapter(TypenameFragmentWrapperAdapter, true).nullable().fromJson(reader, customScalarAdapters)
                4 -> userSelectedChoice = ObjectAdapter(MakeChoiceMutationMakeChoiceUserSelectedChoiceAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                5 -> achievement = ObjectAdapter(BadgesAcquiredAdapter, false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        
        // ok and choiceId must have been present. If either is still null, its !! throws
        // NullPointerException and the whole result fails to parse.
        return MakeChoiceMutation.MakeChoiceResult(
            ok!!,
            choiceId!!,
            storyItems,
            choiceResult,
            userSelectedChoice,
            achievement,
        )
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation.MakeChoiceResult) {
        writer.name("ok"); DoubleAdapter.toJson(writer, customScalarAdapters, value.ok)
        // Writes choiceId and then the name of the following field
        writer.name("choiceId"); JsonFieldWriter.writeValueThenName(value.choiceId, IntAdapter, writer, customScalarAdapters, "storyItems")
        // There is no name call here because the helper on the line above already wrote the
        // storyItems name. Through nullable(), a null list is written as JSON null.
        ListAdapter(ObjectAdapter(MakeChoiceMutationMakeChoiceStoryItemAdapter, true)).nullable().toJson(writer, customScalarAdapters, value.storyItems)
        writer.name("choiceResult"); ObjectAdapter(TypenameFragmentWrapperAdapter, true).nullable().toJson(writer, customScalarAdapters, value.choiceResult)
        writer.name("userSelectedChoice"); ObjectAdapter(MakeChoiceMutationMakeChoiceUserSelectedChoiceAdapter, false).nullable().toJson(writer, customScalarAdapters, value.userSelectedChoice)
        writer.name("achievement"); ObjectAdapter(BadgesAcquiredAdapter, false).nullable().toJson(writer, customScalarAdapters, value.achievement)
    }
}
