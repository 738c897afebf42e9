/*
 * Reads each popupChoices list item as an object and builds it with PopupChoiceReader, for
 * OnboardingPopupReader's readList call.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object PopupChoicesReader : (ResponseReader.ListItemReader) -> OnBoardingPopupsDto.PopupChoice {
    override fun invoke(reader: ResponseReader.ListItemReader): OnBoardingPopupsDto.PopupChoice {
        return reader.readObject(PopupChoiceReader)
    }
}
