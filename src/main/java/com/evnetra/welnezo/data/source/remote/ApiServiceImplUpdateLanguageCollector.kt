/*
 * Extracts the new system language code from each UpdateLanguageMutation response and emits it
 * downstream as a String.
 */
package com.evnetra.welnezo.data.source.remote

import com.apollographql.apollo3.api.ApolloResponse
import com.evnetra.app.core.exception.WelneZoException
import kotlinx.coroutines.flow.FlowCollector
import app.graphql.operation.UpdateLanguageMutation

class ApiServiceImplUpdateLanguageCollector(
    private val upstream: FlowCollector<String>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val response = (value as ApolloResponse<*>).data!!
        // A response without data fails the !!, and a null systemLanguageCode raises
        // UnHandlingApiException, so nothing is emitted and the flow ends with that error.
        val languageCode = (response as UpdateLanguageMutation.UpdateLanguageData).updateUserSystemLanguage.systemLanguageCode
            ?: throw WelneZoException.UnHandlingApiException("systemLanguageCode can not be null after updateLanguage")

        upstream.emit(languageCode)
    }
}
