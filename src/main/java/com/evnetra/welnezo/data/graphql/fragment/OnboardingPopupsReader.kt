/*
 * Lets readList build popup elements by reading each list item as an object through
 * OnboardingPopupReader.
 */
package com.evnetra.welnezo.data.graphql.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object OnboardingPopupsReader : (ResponseReader.ListItemReader) -> OnBoardingPopupsDto.OnboardingPopup {
    override fun invoke(reader: ResponseReader.ListItemReader): OnBoardingPopupsDto.OnboardingPopup {
        return reader.readObject(OnboardingPopupReader)
    }
}
