/*
 * Loads the home tab's sections by running the main load and one load per genre at the same time,
 * then posts the genre sections first and the main sections after, with the loading flag set
 * around the work.
 */
package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun HomeViewModel.loadMainTabSectionItems(forceLoading: Boolean) {
    coroutineScope {
        val currentSections = mutableSectionItems.value
        // Existing non-empty sections are kept unless forced; null or empty ones always reload.
        if(currentSections?.isNotEmpty() == true && !forceLoading) {
            return@coroutineScope
        }

        mutableLoadingFlag.postValue(true)

        val mainJob = async {
            loadMainTabSections()
        }

        val deferredList = genreList?.mapIndexed { index, genreInfo ->
            async { loadMainTabGenreSection(genreInfo, index) }
        }

        val mainSections = mainJob.await()
        // A null genreList gives no genre sections.
        val genreSections = deferredList?.awaitAll()?.flatten() ?: emptyList()

        // Genre sections come first, followed by the main sections
        mutableSectionItems.postValue((genreSections + mainSections).toList())

        mutableLoadingFlag.postValue(false)

    }

}
