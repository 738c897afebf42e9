package app.graphql.adapter

import app.graphql.operation.ReportStoryMutation
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.evnetra.welnezo.ui.comment.paging.CommentPagingHelpers
import u4.a_2
import u4.b_2
import u4.j_2
import x4.d_2

@Suppress("UNCHECKED_CAST")
fun d_2.writeReportReasonInput(customScalarAdapters: CustomScalarAdapters, value: ReportStoryMutation) {
    h0("storyId")
    // "reasonId" is passed to the helper, so the next line writes only its value.
    CommentPagingHelpers.writeIntThenName(value.storyId, b_2.b, this, customScalarAdapters, "reasonId")
    b_2.b.b(this, customScalarAdapters, value.reasonId)
    // The customReason key is sent only when the value is a j_2.c_2, and is omitted otherwise.
    if (value.customReason is j_2.c_2) {
        h0("customReason")
        b_2.d(b_2.i).b(this, customScalarAdapters, value.customReason)
    }
}


abstract class ReportReasonInputAdapter2 : a_2<ReportStoryMutation>
