package com.evnetra.welnezo.usecase

import androidx.test.core.app.ApplicationProvider
import app.request2.LoginParams
import com.evnetra.welnezo.ApplicationComponentImpl
import com.evnetra.welnezo.UseCaseComponent
import com.evnetra.welnezo.WelneZoApp
import com.evnetra.welnezo.testing.BackendRule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's login and logout use cases (built by its DI) against the backend replacement: login stores the issued
 * session and yields the signed-in user; logout ends the session on the server and starts a new guest one.
 */
@RunWith(RobolectricTestRunner::class)
class LoginLogoutTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun loginSignsTheUserInAndLogoutSignsThemOut() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<WelneZoApp>()
        val component = app.generatedComponent() as ApplicationComponentImpl
        val useCases = UseCaseComponent(component)
        val session = component.securePrefsProvider.get()

        val user = UseCaseComponent.loginWithEmailUseCaseImpl(useCases)
            .loginWithEmail(LoginParams.Param("reader@example.com", "password1")).first()
        assertEquals("Reader", user.name)
        assertEquals(5, user.currentCoin)
        assertFalse(user.isAnonymous)
        val token = session.getAccessToken()
        assertTrue(token.isNotBlank())

        // The ended session is replaced by a new guest one, whose user ends the flow.
        val guest = UseCaseComponent.logoutUseCaseImpl(useCases).logoutFlow(Unit).toList().single()
        assertTrue(guest.isAnonymous)
        assertTrue(session.getAccessToken().let { it.isNotBlank() && it != token })
        // The old session no longer reaches the user on the server.
        session.saveUserToken(token)
        val reread = runCatching { component.apiServiceProvider.get().fetchCurrentUser(true).first() }
        assertTrue(reread.isFailure)
    }

    @Test
    fun aLogoutTheServerRefusesStillClearsTheSessionAndFails() = runBlocking {
        val component = ApplicationProvider.getApplicationContext<WelneZoApp>().generatedComponent() as ApplicationComponentImpl
        val session = component.securePrefsProvider.get()
        session.saveUserToken("ended")

        val result = runCatching { UseCaseComponent.logoutUseCaseImpl(UseCaseComponent(component)).logoutFlow(Unit).toList() }
        assertTrue(result.isFailure)
        assertEquals("", session.getAccessToken())
    }
}
