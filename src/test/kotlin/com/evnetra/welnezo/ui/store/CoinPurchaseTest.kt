/*
 * A signed-in reader opens the store's coin tab. The test makes a purchase through PlayStore and
 * announces it with the billing library's purchases-updated broadcast, as a finished purchase
 * screen would. It then polls until the purchase is no longer owned and the backend shows the
 * added coins. The coin count is read by reflection from the backend's data, and the test checks
 * that the purchase's token was the one finished.
 */
package com.evnetra.welnezo.ui.store

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.evnetra.welnezo.R
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.model.StoreTab
import com.evnetra.welnezo.navigation.NavigationEvent
import com.evnetra.welnezo.navigation.Navigator
import com.evnetra.welnezo.testing.BackendRule
import com.evnetra.welnezo.testing.Launcher
import com.evnetra.welnezo.testing.PlayStore
import com.evnetra.welnezo.testing.Screen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** A coin purchase the Play Store reports as made while the store is open is granted at once, not at the next start. */
@RunWith(RobolectricTestRunner::class)
class CoinPurchaseTest {

    /**
     * Each test gets its own backend through this rule.
     */
    @get:Rule
    val backend = BackendRule()

    @After
    fun resetFrames() = ShadowChoreographer.reset()

    /**
     * A getter, so the application is looked up each time it is read.
     */
    private val app get() = ApplicationProvider.getApplicationContext<WelneZoApp>()

    /**
     * Polls for up to 30 seconds of real time and never fails on its own; the assertions after
     * each call report a timeout.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Launcher.idle(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** The reader's coins in the backend's data. */
    private fun coins(): Int {
        // The backend's data is reached by calling its JSON methods by name; the reader is the
        // first entry of "users".
        val users = backend.data().let { it.javaClass.getMethod("getJSONArray", String::class.java).invoke(it, "users") }
        val reader = users.javaClass.getMethod("getJSONObject", Int::class.javaPrimitiveType).invoke(users, 0)
        return reader.javaClass.getMethod("getInt", String::class.java).invoke(reader, "currentCoin") as Int
    }

    @Test
    fun aCoinPurchaseIsGrantedAndConsumedAtOnce() {
        // Signing in comes before the app starts; the coin tab is for a signed-in reader.
        Launcher.signIn()
        val main = Launcher.openMainScreen()
        Navigator.navigateTo(Launcher.navController(main), NavigationEvent.ToStore(R.id.navStore, StoreTab.COIN))
        // Waits until the coin products have loaded from the backend.
        settle { Screen.texts(main).contains("10 coins") }
        // The test's own payment; the purchase screen's result reaches the billing library as it does on a device.
        val bought = PlayStore.own(app, "coin_10")
        // The broadcast is limited to the app's own package. RESPONSE_CODE 0 is the billing
        // library's OK, and the data and signature lists each hold one entry for the single
        // purchase.
        app.sendBroadcast(Intent("com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED").setPackage(app.packageName)
            .putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA_LIST", arrayListOf(bought.toString()))
            .putExtra("INAPP_DATA_SIGNATURE_LIST", arrayListOf("signature")))
        // Waits for both conditions: the purchase is no longer owned, which means it was consumed,
        // and the coin count has reached 15.
        settle { PlayStore.owned.isEmpty() && coins() == 15 }
        assertEquals(15, coins())
        // Exactly one purchase was finished, and it was this one.
        assertEquals(listOf(bought.getString("purchaseToken")), PlayStore.finished)
    }
}
