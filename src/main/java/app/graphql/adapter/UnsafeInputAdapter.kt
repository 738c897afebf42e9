/*
 * Provides an adapter that passes values through map-backed JSON readers and writers. Also
 * provides JsonWriter extensions that write the variables of several operations as object fields.
 * Each extension writes names and values in a fixed sequence and never opens or closes the object,
 * so the caller must do both. Some sequences use a helper that takes one field's value together
 * with the next field's name, so the value that follows is written without its own name call.
 */
package app.graphql.adapter

import app.graphql.operation.GetUserInputChoiceQuery
import app.graphql.operation.PurchasePackageMutation
import app.graphql.operation.RegisterUserWithEmailMutation
import app.graphql.operation.RequestTtsMutation
import app.graphql.operation.StartChapterMutation
import app.graphql.operation.UpdateUserItemsMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.MapJsonReader
import com.apollographql.apollo3.exception.JsonDataException
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.MapJsonWriter


/**
 * Works only with MapJsonReader and MapJsonWriter. Any other reader or writer type throws
 * IllegalStateException.
 */
class UnsafeInputAdapter : Adapter<Any?> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        return if (reader is MapJsonReader) {
            // A null value is rejected with a JsonDataException that carries the reader's path, so
            // fromJson never returns null even though the adapter's type allows it.
            val value = reader.nextValue()
                ?: throw JsonDataException("Expected a non-null value at path " + reader.getPath())
            value
        } else {
            throw IllegalStateException("UnsafeAdapter only supports MapJsonReader")
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        if (writer is MapJsonWriter) {
            // Unlike fromJson, this accepts a null value and passes it to the map writer as is.
            writer.value(value)
        } else {
            throw IllegalStateException("UnsafeAdapter only supports MapJsonWriter")
        }
    }
}

/**
 * Writes four fields with no Optional checks: chapterID as an Int and the other three as Strings.
 */
@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeChoiceInput(customScalarAdapters: CustomScalarAdapters, value: GetUserInputChoiceQuery) {
    name("chapterID")
    // The name "choiceName" goes to the helper instead of a separate name call, so the value below
    // is written with no name call of its own. Moving a field means moving that name argument too.
    JsonFieldWriter.writeValueThenName(value.chapterID, IntAdapter, this, customScalarAdapters, "choiceName")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.choiceName
    )
    name("leftUserInputText")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.leftUserInputText
    )
    name("rightUserInputText")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.rightUserInputText
    )
}

@Suppress("UNCHECKED_CAST")
fun JsonWriter.writePurchaseInput(customScalarAdapters: CustomScalarAdapters, value: PurchasePackageMutation) {
    name("inappProductId")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.inappProductId
    )
    name("os")
    // os is written through the writer's value() call as its rawValue, not through an adapter.
    value(value.os.rawValue)
    name("receipt")
    StringAdapter.toJson(this, customScalarAdapters, value.receipt)
    name("receiptSignature")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.receiptSignature
    )
}

@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeSignUpInput(customScalarAdapters: CustomScalarAdapters, value: RegisterUserWithEmailMutation) {
    name("email")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.email
    )
    name("password")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.password
    )
    name("name")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.name
    )
    name("marketing")
    BooleanAdapter.toJson(this, customScalarAdapters, value.marketing)
}

@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeTtsInput(customScalarAdapters: CustomScalarAdapters, value: RequestTtsMutation) {
    name("text")
    StringAdapter.toJson(this, customScalarAdapters, value.text)
    name("emotion")
    value(value.emotion.rawValue)
    name("speakerId")
    // The helper writes the value of speakerId and then the name dpeId, so the next line supplies
    // only dpeId's rawValue.
    JsonFieldWriter.writeValueThenName(value.speakerId, IntAdapter, this, customScalarAdapters, "dpeId")
    value(value.dpeId.rawValue)
}

@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeStoryStartInput(customScalarAdapters: CustomScalarAdapters, value: StartChapterMutation) {
    name("storyId")
    // Traced in order: the name storyId is written above. This call writes storyId's value and the
    // name chapterId. The next call writes chapterId's value and willUseCoin, the one after writes
    // willUseCoin's value and isRestarting, and the last line writes isRestarting's value. Moving
    // a field means changing the name argument in each step.
    JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, this, customScalarAdapters, "chapterId")
    JsonFieldWriter.writeValueThenName(value.chapterId, IntAdapter, this, customScalarAdapters, "willUseCoin")
    JsonFieldWriter.writeValueThenName(value.willUseCoin, BooleanAdapter, this, customScalarAdapters, "isRestarting")
    BooleanAdapter.toJson(this, customScalarAdapters, value.isRestarting)
}

@Suppress("UNCHECKED_CAST")
fun JsonWriter.writeUpdateItemsInput(customScalarAdapters: CustomScalarAdapters, value: UpdateUserItemsMutation) {
    name("storyId")
    JsonFieldWriter.writeValueThenName(value.storyId, IntAdapter, this, customScalarAdapters, "chapterId")
    JsonFieldWriter.writeValueThenName(value.chapterId, IntAdapter, this, customScalarAdapters, "updatedItem")
    // This writes updatedItem's value, whose name came from the preceding helper. updateUserItems
    // below gets its own name call.
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.updatedItem
    )
    name("updateUserItems")
    StringAdapter.toJson(
        this,
        customScalarAdapters,
        value.updateUserItems
    )
}
