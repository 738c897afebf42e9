/*
 * Loads the home screen data into a HomeViewModel, normally only once, and publishes it as a Home
 * model. The use case flow calls onInitialLoadStart when collection starts. Each emission is
 * mapped into genres, banners and an ordered tab list, then view model fields, weekday tab state
 * and one cached pager per genre are set. The loading event is cleared when the flow ends. Because
 * sections is assigned last, a later unforced call returns early only after a load has fully
 * finished.
 */
package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.model.home.HomeTabPage

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import com.evnetra.welnezo.model.AdPopcornType
import com.evnetra.welnezo.ui.main.home.HomeFragment
import com.evnetra.welnezo.ui.main.home.list.paging.repository.HomeStoryCoverPagingRepository
import event.Event
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import logging.EventLog
import app.home.state.WeekDayTabParameterState
import app.mapper2.HomeCoverMapper
import com.evnetra.welnezo.usecase.HomeRequests

/**
 * Returns at once: results arrive through sections, loadingEvents and the other view model fields,
 * and the work is cancelled with viewModelScope.
 */
internal fun HomeViewModel.initialLoad(forceLoading: Boolean = false) {
        // Failures of the home load become the view model's error events (HomeExceptionHandler).
        (viewModelScope + HomeExceptionHandler(this@initialLoad)).launch {
            // A forced call passes this guard even when data exists, and later also calls
            // loadMainTab(true).
            if (sections.value != null && !forceLoading) return@launch
            // The request carries the placement id of the home tab banner ad; every emission
            // rebuilds all the state below.
            homeUseCase.execute(HomeRequests.HomeParam(AdPopcornType.BannerAdPopcornHomeTab.placementId))
                .onStart {
                    onInitialLoadStart(this)
                }.onCompletion {
                    // onCompletion also runs on failure or cancellation, so the loading event is
                    // cleared in every case.
                    loadingEvents.value = Event(false)
                }.collect {
                    EventLog.log("StartApp","api",this@initialLoad::class.java.simpleName,"initialLoad")

                    val genres = with(genreAndCoverMapperHolder.genreMapper) {
                        it.genres.map { genreEntity -> toGenreInfo(genreEntity) }
                    }

                    val banners = with(HomeCoverMapper) {
                        // mapIndexed passes each banner's position, so the third banner gets index
                        // 2.
                        it.banner.mapIndexed { index, bannerEntity ->
                            toBannerCover(
                                bannerEntity,
                                ScreenCoverConfig.HOME_BANNER,
                                index,
                            )
                        }
                    }

                    val weekGenres = with(genreAndCoverMapperHolder.genreMapper) {
                        it.weekGenres.map { genreEntity -> toGenreInfo(genreEntity) }
                    }

                    val isAnonymous = it.isAnonymous
                    val user = it.userName

                    val directAd = it.directAdEntity

                    // The tab order is week, section, then the optional Banner tab, then the
                    // genres. Example: with enableAdultTab true, a user who is not adult and
                    // genres A and B, the list is Week, Section, A, B, Banner. The two Banner
                    // conditions exclude each other, so at most one Banner tab is added.
                    val homeFragmentList = mutableListOf<HomeTabPage>()
                    homeFragmentList.add(HomeTabPage.WeekGenresFragment)
                    homeFragmentList.add(HomeTabPage.SectionGenresFragment)
                    val isAdult = it.isUserAdult
                    val showAdultTab = it.enableAdultTab
                    if (showAdultTab && isAdult) {
                        homeFragmentList.add(HomeTabPage.BannerFragment)
                    }
                    genres.forEach { genre ->
                        homeFragmentList.add(HomeTabPage.Genre(genre))
                    }
                    if (showAdultTab && !isAdult) {
                        homeFragmentList.add(HomeTabPage.BannerFragment)
                    }

                    val showKoreanOnBoardingStory = it.showKoreanOnBoardingStory

                    val sectionGenres = with(genreAndCoverMapperHolder.genreMapper) {
                        it.sectionGenres.map { genreEntity -> toGenreInfo(genreEntity) }
                    }
                    val homeSections = com.evnetra.welnezo.model.home.Home(
                        banner = banners,
                        genres = genres,
                        weekGenres = weekGenres,
                        isAnonymous = isAnonymous,
                        userName = user,
                        directAd = directAd,
                        fragments = homeFragmentList,
                        showKoreanOnBoardingStory = showKoreanOnBoardingStory,
                        sectionGenres = sectionGenres
                    )

                    // Each field takes a differently named Home property as it stands: adultFlag
                    // comes from isAnonymous and selectedGenreId from userName. The directAd value
                    // serves as the sort for the weekday tab state and for every genre pager.
                    adultFlag = homeSections.isAnonymous
                    selectedGenreId = homeSections.userName
                    this@initialLoad.genres = homeSections.genres
                    val sort = homeSections.directAd
                    genreList = homeSections.sectionGenres
                    // The forced reload calls loadMainTab before the weekday state and the pagers
                    // are replaced.
                    if (forceLoading) loadMainTab(true)
                    mutableWeekdayTabState.value = WeekDayTabParameterState(directAd = sort)

                    // Pagers are keyed by genre id, so a repeated id replaces the earlier entry.
                    // cachedIn lets collectors share the loaded pages until viewModelScope ends.
                    homeSections.genres.forEach { genreInfo ->
                        pendingMap[genreInfo.id] =
                            storyPagingRepository.loadGenreTabStoryCoverPagingData(
                                genreInfo,
                                sort
                            ).cachedIn(viewModelScope)
                    }

                    // The onboarding story is picked at the first load (ProcOnBoardingStoryJob).
                    ProcOnBoardingStoryJob(this@initialLoad, configUseCase.isFirstLaunch(), showKoreanOnBoardingStory, it.banner.mapNotNull { b -> b.storyInfo?.let { s -> s.storyId to s.playType } }).execute()
                    // Published last, so sections stays null until the pagers exist. Once it is set,
                    // later unforced calls return early.
                    mutableSections.value = homeSections
                }
        }
    }
