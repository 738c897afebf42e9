/*
 * Concrete novel view model that passes every dependency unchanged to BaseNovelViewModel and only
 * supplies the two navigation targets the base asks for, login and store, both taken from the web
 * novel navigation graph's actions.
 */
package com.evnetra.welnezo.ui.novel

import com.evnetra.welnezo.R
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.usecase.impl.UserFlowUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChapterFileLinkUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.GetWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.usecase.impl.webnovel.StartWebNovelChapterUseCaseImpl
import com.evnetra.welnezo.utils.SchedulerProvider
import analytics.AnalyticsTracker
import ads.AdsRepository
import app.request2.PreferenceStore

class NovelViewModel(
    schedulerProvider: SchedulerProvider,
    analyticsTracker: AnalyticsTracker,
    configUseCase: PreferenceStore,
    userFlowUseCase: UserFlowUseCaseImpl,
    startChapterUseCase: StartWebNovelChapterUseCaseImpl,
    getChapterUseCase: GetWebNovelChapterUseCaseImpl,
    getChapterFileLinkUseCase: GetWebNovelChapterFileLinkUseCaseImpl,
    adsRepository: AdsRepository,
) : BaseNovelViewModel(
    schedulerProvider,
    analyticsTracker,
    configUseCase,
    userFlowUseCase,
    startChapterUseCase,
    getChapterUseCase,
    getChapterFileLinkUseCase,
    adsRepository
) {
    /**
     * Builds the login navigation from the web novel to login action; the false flag is handed to
     * NavigationEvent.ToLogin as given.
     */
    override fun getLoginNavigation() = NavigationEvent.ToLogin(R.id.action_mainNavWebNovel_to_navLogin, false)

    /**
     * Builds the store navigation from the matching web novel to store action id.
     */
    override fun getStoreNavigation() = NavigationEvent.ToStore(R.id.action_mainNavWebNovel_to_navStore)
}
