package app.graphql.adapter

import app.graphql.operation.MakeChoiceMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import profile.KnownClassNames
import u4.a_2
import u4.b_2
import u4.f_2
import u4.j_2
import x4.d_2

/**
 * Required fields come first, then each optional one. An optional field is written, name and value
 * together, only when it is a j_2.c_2. Otherwise its key is left out of the input entirely.
 */
@Suppress("UNCHECKED_CAST")
fun d_2.writeChoiceEventInput(customScalarAdapters: CustomScalarAdapters, value: MakeChoiceMutation) {
    h0("storyId")

    // "chapterId" and then "choiceName" are passed to the helper, so neither has its own h0 call.
    CommentPagingHelpers.writeIntThenName(value.storyId, b_2.b, this, customScalarAdapters, "chapterId")

    CommentPagingHelpers.writeIntThenName(value.chapterId, b_2.b, this, customScalarAdapters, "choiceName")
    b_2.a.b(
        this,
        customScalarAdapters,
        value.choiceName
    )

    h0("choice")
    b_2.b.b(
        this,
        customScalarAdapters,
        value.choice
    )
    // Same rule for every optional field below: the key and the value are written only inside this
    // check, never the key alone.
    if (value.showStatistics is j_2.c_2) {
        h0("showStatistics")
        b_2.d(b_2.l)
            .b(
                this,
                customScalarAdapters,
                value.showStatistics
            )
    }
    if (value.updateUserProps is j_2.c_2) {
        h0("updateUserProps")
        b_2.d(b_2.i)
            .b(
                this,
                customScalarAdapters,
                value.updateUserProps
            )
    }
    if (value.updatedItems is j_2.c_2) {
        h0("updatedItems")
        b_2.d(b_2.b(f_2(b_2.a)))
            .b(
                this,
                customScalarAdapters,
                value.updatedItems
            )
    }
    if (value.updatedUserItems is j_2.c_2) {
        h0("updatedUserItems")
        // This adapter is looked up in customScalarAdapters by KnownClassNames.jsonObject, so it
        // depends on what is registered there at write time.
        b_2.d(
            b_2.b(
                customScalarAdapters.d(
                    KnownClassNames.jsonObject
                )
            )
        )
            .b(
                this,
                customScalarAdapters,
                value.updatedUserItems
            )
    }
    if (value.event is j_2.c_2) {
        h0("event")
        b_2.d(b_2.i)
            .b(
                this,
                customScalarAdapters,
                value.event
            )
    }
    if (value.numParam1 is j_2.c_2) {
        h0("numParam1")
        b_2.d(b_2.k)
            .b(
                this,
                customScalarAdapters,
                value.numParam1
            )
    }
    if (value.numParam2 is j_2.c_2) {
        h0("numParam2")
        b_2.d(b_2.k)
            .b(
                this,
                customScalarAdapters,
                value.numParam2
            )
    }
    if (value.leftUserInputText is j_2.c_2) {
        h0("leftUserInputText")
        b_2.d(b_2.i)
            .b(
                this,
                customScalarAdapters,
                value.leftUserInputText
            )
    }
    if (value.rightUserInputText is j_2.c_2) {
        h0("rightUserInputText")
        b_2.d(b_2.i)
            .b(
                this,
                customScalarAdapters,
                value.rightUserInputText
            )
    }
}

abstract class ChapterChoiceInputAdapter : a_2<MakeChoiceMutation>
