package app.graphql.adapter2

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import u4.a_2
import u4.b_2
import x4.d_2

/**
 * Maps a user's ending entry, where ending is required and userHasEnding may be absent.
 */
object UserEndingAdapter : a_2<EndingsInfoDto.Ending2> {
    val FIELD_NAMES = listOf("userHasEnding", "ending")
    override fun a(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EndingsInfoDto.Ending2 {
        var userHasEnding: EndingsInfoDto.UserHasEnding? = null
        var ending: EndingsInfoDto.Ending1? = null
        while (true) {
            // userHasEnding goes to the constructor without !!, so a missing key leaves it null,
            // while a missing ending makes ending!! throw.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> userHasEnding = b_2.b(b_2.c(TypenameAdapter3, true)).a(reader, customScalarAdapters)
                1 -> ending = b_2.c(TypenameWrapperAdapter, true).a(reader, customScalarAdapters)
                else -> return EndingsInfoDto.Ending2(
                    userHasEnding = userHasEnding,
                    ending = ending!!
                )
            }
        }
    }

    /**
     * Both values are written through the same adapter chains used for reading, so a can read the
     * output back.
     */
    override fun b(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: EndingsInfoDto.Ending2) {
        writer.h0("userHasEnding")
        b_2.b(b_2.c(TypenameAdapter3, true)).b(writer, customScalarAdapters, value.userHasEnding)
        writer.h0("ending")
        b_2.c(TypenameWrapperAdapter, true).b(writer, customScalarAdapters, value.ending)
    }
}
