package marshallers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.evnetra.welnezo.data.graphql.fragment.ChapterPurchasesDto

/**
 * Writes one chapter purchase back under the keys its responseFields name, in the same order
 * ChapterPurchaseReader reads them.
 */
class ChapterPurchaseMarshaller(
    private val value: ChapterPurchasesDto.ChapterPurchase
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = ChapterPurchasesDto.ChapterPurchase.responseFields
        writer.writeString(fields[0], value.typename)
        writer.writeInt(fields[1], value.chapterId)
        writer.writeCustom(fields[2] as ResponseField.CustomTypeField, value.refundedAt)
        writer.writeCustom(fields[3] as ResponseField.CustomTypeField, value.createdAt)
    }
}
