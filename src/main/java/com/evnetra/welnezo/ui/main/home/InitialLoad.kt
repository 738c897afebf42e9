package com.evnetra.welnezo.ui.main.home

import com.evnetra.welnezo.model.home.HomeFragment2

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
import logging.EventLog
import app.home.state.WeekdayTabParameterState
import usecase.GetHomeUseCase.GetHomeArgs

private fun HomeViewModel.initialLoad(forceLoading: Boolean = false) {
        viewModelScope.launch {
            // Already loaded sections skip the request, unless a forced reload is asked for.
            if (sections.value != null && !forceLoading) return@launch
            getHomeBannerUseCase.homeBanner(GetHomeArgs(AdPopcornType.BannerAdPopcornHomeTab.placementId))
                .onStart {
                    commonUseCase.beginLoading()
                    readyForSetup()
                }.onCompletion {
                    // onCompletion runs on success, error or cancellation, so the loading flag is
                    // cleared in every case.
                    loadingEvents.value = Event(false)
                }.collect {
                    EventLog.log("StartApp","api",this@initialLoad::class.java.simpleName,"initialLoad")

                    val genres = with(navigationUseCase.genreMapper) {
                        it.genres.map { genreEntity -> genreEntity.toGenreInfo() }
                    }

                    val banners = with(navigationUseCase.storyCoverMapper) {
                        // The index passed here is the banner's position in the list.
                        it.banner.mapIndexed { index, bannerEntity ->
                            bannerEntity.toBannerCover(
                                ScreenCoverConfig.HOME_BANNER,
                                index,
                            )
                        }
                    }

                    val weekGenres = with(navigationUseCase.genreMapper) {
                        it.weekGenres.map { genreEntity -> genreEntity.toGenreInfo() }
                    }

                    val isAnonymous = it.isAnonymous
                    val user = it.userName

                    val directAd = it.directAdEntity

                    // WeekGenres and SectionGenres are always the first two tabs.
                    val homeFragmentList = mutableListOf<HomeFragment2>()
                    homeFragmentList.add(HomeFragment2.WeekGenresFragment)
                    homeFragmentList.add(HomeFragment2.SectionGenresFragment)
                    val isAdult = it.isUserAdult
                    val showAdultTab = it.enableAdultTab
                    // With the adult tab enabled, adults get BannerFragment third, before the
                    // genre tabs, and other users get it last (see the check after the genre
                    // loop). For genres [A, B] an adult gets [WeekGenres, SectionGenres, Banner,
                    // A, B], and anyone else gets [WeekGenres, SectionGenres, A, B, Banner].
                    if (showAdultTab && isAdult) {
                        homeFragmentList.add(HomeFragment2.BannerFragment)
                    }
                    genres.forEach { genre ->
                        homeFragmentList.add(HomeFragment2.Genre(genre))
                    }
                    if (showAdultTab && !isAdult) {
                        homeFragmentList.add(HomeFragment2.BannerFragment)
                    }

                    val showKoreanOnBoardingStory = it.showKoreanOnBoardingStory

                    val sectionGenres = with(navigationUseCase.genreMapper) {
                        it.sectionGenres.map { genreEntity -> genreEntity.toGenreInfo() }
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

                    this@initialLoad.isAdult = homeSections.isAnonymous
                    currentSelectedGenreId = homeSections.userName
                    this@initialLoad.genres = homeSections.genres
                    sort = homeSections.directAd
                    weekdayGenreList = homeSections.sectionGenres
                    if (forceLoading) loadMainTab(isMainTabRefresh = true)
                    _weekdayTabState.value = WeekdayTabParameterState(sort = sort)

                    // Builds one paging flow per genre, keyed by genre id and using the current
                    // sort. cachedIn ties each flow to viewModelScope. A repeated id replaces the
                    // earlier entry.
                    this@initialLoad.genres.forEach { genreInfo ->
                        pendingMap[genreInfo.id] =
                            HomeStoryCoverPagingRepository.PagingLoaders.loadGenreTabStoryCoverPagingData(
                                repository = storyCoverPagingRepository,
                                genre = genreInfo,
                                sort = sort
                            ).cachedIn(viewModelScope)
                    }

                    val isAdultUser = getUserProfileUseCase.isAdulty()
                    val showKoreanOnBoardingStoryTermsOfStory =
                        it.showKoreanOnBoardingStory
                    // Banners without storyInfo are dropped. Each remaining banner gives a storyId
                    // and playType pair.
                    val storyIds = it.banner.mapNotNull { item -> item.storyInfo }
                        .map { storyInfos -> storyInfos.storyId to storyInfos.playType }

                    // procOnBoardingStory launches its own coroutine
                    procOnBoardingStory(
                        isAdultUser,
                        showKoreanOnBoardingStoryTermsOfStory,
                        storyIds,
                    )

                    // Published last, so sections stays null until the pagers exist and onboarding
                    // has started. Once it is set, later unforced calls return early.
                    _sections.value = homeSections
                }
        }
    }
