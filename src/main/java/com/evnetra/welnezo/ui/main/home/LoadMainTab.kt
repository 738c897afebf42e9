package com.evnetra.welnezo.ui.main.home

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

private suspend fun HomeViewModel.loadMainTab(forceLoading: Boolean) {
    coroutineScope {
        val currentSections = mutableSections.value
        // Skips the reload when sections already exist, unless forceLoading is set.
        if(currentSections?.isNotEmpty() == true && !forceLoading) {
            return@coroutineScope
        }

        mutableLoadingFlag.value = true

        val mainJob = async {
            fetchMainSection()
        }

        // Genre sections are fetched concurrently with the main section; a null genreList yields
        // no genre sections.
        val deferredList = genreList?.mapIndexed { index, genreInfo ->
            async { fetchGenreSection(genreInfo, index) }
        }

        val mainSections = mainJob.await()
        val genreSections = deferredList?.awaitAll()?.flatten() ?: emptyList()

        // Genre sections come first, followed by the main sections
        mutableSectionItems.value = copyToList(genreSections + mainSections)

        mutableLoadingFlag.value = false

    }

}
