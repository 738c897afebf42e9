/*
 * Reads the choiceResult object: the required __typename, then the ChoiceDto fragment parsed by
 * ChoiceResultFragmentsChoiceDtoReader, combined into a ChoiceResult with its Fragments wrapper.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.ChoiceDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object MakeChoiceChoiceResultReader : Function1<ResponseReader, MakeChoiceMutation.ChoiceResult> {
  override operator fun invoke(reader: ResponseReader): MakeChoiceMutation.ChoiceResult {
    val __typename = reader.readString(MakeChoiceMutation.ChoiceResult.RESPONSE_FIELDS[0])!!
    // The fragment is found through the Fragments class's RESPONSE_FIELDS rather than
    // ChoiceResult's, and a null fragment throws at !!.
    val choiceDto: ChoiceDto = reader.readFragment(
        MakeChoiceMutation.ChoiceResult.Fragments.RESPONSE_FIELDS[0],
        ChoiceResultFragmentsChoiceDtoReader
    )!!
    val fragments = MakeChoiceMutation.ChoiceResult.Fragments(choiceDto)
    return MakeChoiceMutation.ChoiceResult(__typename, fragments)
  }
}
