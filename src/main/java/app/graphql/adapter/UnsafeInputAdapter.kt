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
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import u4.a_2
import u4.b_2
import x4.d_2
import x4.e_2

/**
 * Passes values through unchanged. Both directions accept only one reader type and one writer
 * type, and throw IllegalStateException for any other.
 */
class UnsafeInputAdapter : a_2<Any?> {
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Any {
        return if (reader is MapJsonReader) {
            // A null value is rejected with JsonDataException naming the reader path, which keeps
            // the non-null return type true.
            val value = reader.f
                ?: throw JsonDataException("Expected a non-null value at path " + reader.e())
            // Runs only after a non-null value has been taken.
            reader.a()
            value
        } else {
            throw IllegalStateException("UnsafeAdapter only supports MapJsonReader")
        }
    }

    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: Any?) {
        if (writer is e_2) {
            writer.e(value)
        } else {
            throw IllegalStateException("UnsafeAdapter only supports MapJsonWriter")
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun d_2.writeChoiceInput(customScalarAdapters: CustomScalarAdapters, value: GetUserInputChoiceQuery) {
    h0("chapterID")
    // The name "choiceName" goes to the helper instead of a separate h0 call, so the value below
    // is written with no name call of its own. Moving a field means moving that name argument too.
    CommentPagingHelpers.writeIntThenName(value.chapterID, b_2.b, this, customScalarAdapters, "choiceName")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.choiceName
    )
    h0("leftUserInputText")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.leftUserInputText
    )
    h0("rightUserInputText")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.rightUserInputText
    )
}

@Suppress("UNCHECKED_CAST")
fun d_2.writePurchaseInput(customScalarAdapters: CustomScalarAdapters, value: PurchasePackageMutation) {
    h0("inappProductId")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.inappProductId
    )
    h0("os")
    // The enum is written as its rawValue string, not through an adapter.
    t0(value.os.rawValue)
    h0("receipt")
    b_2.a.b(this, customScalarAdapters, value.receipt)
    h0("receiptSignature")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.receiptSignature
    )
}

@Suppress("UNCHECKED_CAST")
fun d_2.writeSignUpInput(customScalarAdapters: CustomScalarAdapters, value: RegisterUserWithEmailMutation) {
    h0("email")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.email
    )
    h0("password")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.password
    )
    h0("name")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.name
    )
    h0("marketing")
    b_2.f.b(this, customScalarAdapters, value.marketing)
}

@Suppress("UNCHECKED_CAST")
fun d_2.writeTtsInput(customScalarAdapters: CustomScalarAdapters, value: RequestTtsMutation) {
    h0("text")
    b_2.a.b(this, customScalarAdapters, value.text)
    h0("emotion")
    t0(value.emotion.rawValue)
    h0("speakerId")
    // "dpeId" is passed ahead like the other names, so the next line writes only its rawValue.
    CommentPagingHelpers.writeIntThenName(value.speakerId, b_2.b, this, customScalarAdapters, "dpeId")
    t0(value.dpeId.rawValue)
}

@Suppress("UNCHECKED_CAST")
fun d_2.writeStoryStartInput(customScalarAdapters: CustomScalarAdapters, value: StartChapterMutation) {
    h0("storyId")
    CommentPagingHelpers.writeIntThenName(value.storyId, b_2.b, this, customScalarAdapters, "chapterId")
    CommentPagingHelpers.writeIntThenName(value.chapterId, b_2.b, this, customScalarAdapters, "willUseCoin")
    // willUseCoin is Boolean, so it goes through the Boolean variant, which carries "isRestarting"
    // as the next name.
    CommentPagingHelpers.writeBooleanThenName(value.willUseCoin, b_2.f, this, customScalarAdapters, "isRestarting")
    b_2.f.b(this, customScalarAdapters, value.isRestarting)
}

@Suppress("UNCHECKED_CAST")
fun d_2.writeUpdateItemsInput(customScalarAdapters: CustomScalarAdapters, value: UpdateUserItemsMutation) {
    h0("storyId")
    CommentPagingHelpers.writeIntThenName(value.storyId, b_2.b, this, customScalarAdapters, "chapterId")
    CommentPagingHelpers.writeIntThenName(value.chapterId, b_2.b, this, customScalarAdapters, "updatedItem")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.updatedItem
    )
    h0("updateUserItems")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.updateUserItems
    )
}
