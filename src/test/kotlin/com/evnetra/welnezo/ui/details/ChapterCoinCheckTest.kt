/*
 * Builds the details view model straight from the app's component and a fresh SavedStateHandle,
 * with no screen. It then calls purchase on a hand-made locked chapter. buy signs the reader in,
 * starts the purchase, and pumps the main looper until bottomSheetEvent is set. The test then
 * reads the message event, navigation event and balance. coins reads the current balance through
 * the app's API service, so each check sees the backend's figure rather than a screen's.
 */
package com.evnetra.welnezo.ui.details

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.R
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.ViewModelFactoryModule
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.Episode
import com.evnetra.welnezo.model.FreePassState
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import text.TextResource.ResourceText

/**
 * Before a chapter is bought with coins, the story details screen re-reads the user's balance from the server: a price
 * above it sends the user to the store's coin tab; a price within it goes on to start the chapter.
 */
@RunWith(RobolectricTestRunner::class)
class ChapterCoinCheckTest {

    @get:Rule
    val backend = BackendRule()

    private val app get() = ApplicationProvider.getApplicationContext<WelneZoApp>()
    private val component get() = app.generatedComponent() as ApplicationComponentImpl

    /** Chapter 3 of story 101 (3 coins on the server), offered at [price]. */
    private fun episode(price: Int) = Episode(
        id = 1003, storyId = 101, storyName = "", index = 3, title = "", subText = null, subTextPrimary = false,
        hasTitleTopMargin = false, imageUrl = "", showAd = false, showLock = true, showStats = false, showRetry = false,
        enable = true, hasStoryFinalEnding = false, isNew = false, hasBgm = false, hasGraphIcon = false,
        showProgress = false, price = price, state = Episode.State.NEED_PURCHASE, freeAfterWaiting = false,
        remainFreeAt = null, timeLeapFree = false, freePassState = FreePassState.None(null), timeLeapPrice = 0,
        willUseCoin = true, isAdult = false,
    )

    /**
     * Polls for up to 10 seconds of wall time, running the main looper's queued tasks and sleeping
     * 20 ms between checks. On timeout it returns without failing, so the assertions that follow
     * report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * runBlocking waits for the first user value the flow emits and takes its coin count.
     */
    private fun coins() = runBlocking { component.apiServiceProvider.get().fetchCurrentUser(true).first().currentCoin }

    /** Buys at [price] as the reader (5 coins): the details screen's view model, once the balance was checked. */
    private fun buy(price: Int): DetailsViewModel {
        val useCases = UseCaseComponent(component)
        Launcher.signIn()
        val viewModel = ViewModelFactoryModule(component, useCases, SavedStateHandle())
            .getHiltViewModelMap()[DetailsViewModel::class.java]!!.get() as DetailsViewModel
        viewModel.purchase(episode(price), false, price)
        idleUntil { viewModel.bottomSheetEvent.value != null }
        return viewModel
    }

    @Test
    fun aPriceAboveTheBalanceOpensTheCoinStoreAndOneWithinItBuysTheChapter() {
        // Worked numbers: a price of 10 against a balance of 5 takes the not-enough path and
        // leaves the balance at 5. A price of 3 fits, and the purchase leaves 5 - 3 = 2.
        val short = buy(10)
        assertEquals(R.string.common_toast_title_have_not_enough_coin, (short.messageEvents.value!!.peekContent() as ResourceText).resourceId)
        // peekContent reads the event without consuming it, so the view model's events stay as
        // they were.
        assertEquals(StoreTab.COIN, (short.navigationEvent.value!!.peekContent() as NavigationEvent.ToStore).firstTab)
        assertEquals(5, coins())

        val enough = buy(3)
        // No navigation event on this path shows that the store was not opened.
        assertNull(enough.navigationEvent.value)
        // The charge reaches the server after bottomSheetEvent is set, so the test polls until the
        // balance moves off 5.
        idleUntil { coins() != 5 }
        assertEquals(2, coins())
    }
}
