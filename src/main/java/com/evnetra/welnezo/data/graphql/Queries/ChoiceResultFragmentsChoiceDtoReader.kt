/*
 * Wraps ChoiceDto's invoke parser as a Function1 that readFragment accepts when
 * MakeChoiceChoiceResultReader builds a ChoiceResult's fragments.
 */
package com.evnetra.welnezo.data.graphql.Queries

import com.evnetra.welnezo.data.graphql.fragment.ChoiceDto
import response.ResponseReader

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object ChoiceResultFragmentsChoiceDtoReader : Function1<ResponseReader, ChoiceDto> {
  override operator fun invoke(reader: ResponseReader): ChoiceDto = ChoiceDto.invoke(reader)
}
