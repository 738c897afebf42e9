/*
 * Member-less type that UgcStoryPagingRepositoryImpl implements.
 */
package com.evnetra.welnezo.ui.main.ugc.stories.paging

interface UgcStoryPagingRepository
