/*
 * Writes the variables of a MakeChoiceMutation as fields of a JSON object, in a fixed order of
 * names and values. The required fields are chained: a helper writes one field's value and then
 * the next field's name, so the name calls and helper calls must stay in step. Each optional field
 * goes through a present() wrapper around a nullable adapter. The JSON-object field gets its
 * adapter from customScalarAdapters at call time.
 */
package app.graphql.adapter

import json.JsonMapParams
import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.CustomScalarAdapters

import profile.KnownClassNames
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ListAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Required fields come first, then each optional one. An optional field is written, name and value
 * together, only when it is an Optional.Present. Otherwise its key is left out of the input entirely.
 */
@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeChoiceEventInput(customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation) {
    // The function never calls beginObject or endObject. The caller must open the input object
    // before calling it and close the object afterwards.
    name("storyId")

    // "chapterId" and then "choiceName" are passed to the helper, so neither has its own name call.
    JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, this, customScalarAdapters, "chapterId")

    JsonFieldWriter.writeValueThenName(value.chapterId, IntAdapter, this, customScalarAdapters, "choiceName")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.choiceName
    )

    // choice is the last required field. After it, each field's name is written only inside its
    // Present check, so an Absent field leaves no key without a value.
    name("choice")
    IntAdapter.toJson(
        this,
        customScalarAdapters,
        value.choice
    )
    // Optional.Present(null) also passes this check, so showStatistics is then written as an
    // explicit JSON null. The present() wrapper unwraps the Optional, and the nullable adapter
    // writes the inner value.
    if (value.showStatistics is Optional.Present) {
        name("showStatistics")
        NullableBooleanAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.showStatistics
            )
    }
    if (value.updateUserProps is Optional.Present) {
        name("updateUserProps")
        NullableStringAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.updateUserProps
            )
    }
    if (value.updatedItems is Optional.Present) {
        name("updatedItems")
        // The list itself may be null, but its elements go through the non-null StringAdapter, so
        // each element must be a String.
        ListAdapter(StringAdapter).nullable().present()
            .toJson(
                this,
                customScalarAdapters,
                value.updatedItems
            )
    }
    if (value.updatedUserItems is Optional.Present) {
        name("updatedUserItems")
        // This adapter is looked up in customScalarAdapters by KnownClassNames.JSON_OBJECT, so it
        // depends on what is registered there at write time.
        customScalarAdapters.responseAdapterFor<JsonMapParams>(
                    KnownClassNames.JSON_OBJECT
                ).nullable().present()
            .toJson(
                this,
                customScalarAdapters,
                value.updatedUserItems
            )
    }
    if (value.event is Optional.Present) {
        name("event")
        NullableStringAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.event
            )
    }
    if (value.numParam1 is Optional.Present) {
        name("numParam1")
        NullableIntAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.numParam1
            )
    }
    if (value.numParam2 is Optional.Present) {
        name("numParam2")
        NullableIntAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.numParam2
            )
    }
    if (value.leftUserInputText is Optional.Present) {
        name("leftUserInputText")
        NullableStringAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.leftUserInputText
            )
    }
    if (value.rightUserInputText is Optional.Present) {
        name("rightUserInputText")
        NullableStringAdapter.present()
            .toJson(
                this,
                customScalarAdapters,
                value.rightUserInputText
            )
    }
}

/**
 * It declares no members, so any concrete subclass must supply both fromJson and toJson for
 * MakeChoiceMutation.
 */
abstract class ChapterChoiceInputAdapter : Adapter<MakeChoiceMutation>
