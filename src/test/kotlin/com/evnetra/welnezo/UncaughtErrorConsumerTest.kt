/*
 * Feeds throwables to WelneZoApp.UncaughtErrorConsumer and records which ones it hands to the
 * current thread's uncaught-exception handler. Before each test that handler is swapped for one
 * that appends to received; the previous handler is restored afterwards. This relies on the
 * consumer calling the handler of the thread the test runs on.
 */
package com.evnetra.welnezo

import com.evnetra.app.core.exception.NotSupportedBillingException
import io.reactivex.rxjava3.exceptions.UndeliverableException
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test

/** The rules of the Rx error handler WelneZoApp installs: which undeliverable errors reach the thread's handler. */
class UncaughtErrorConsumerTest {

    /**
     * Every throwable that reached the thread's handler, in arrival order; empty means all were
     * ignored or dropped.
     */
    private val received = mutableListOf<Throwable>()
    private var previous: Thread.UncaughtExceptionHandler? = null

    @Before
    fun recordHandler() {
        previous = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> received += e }
    }

    @After
    fun restoreHandler() {
        Thread.currentThread().uncaughtExceptionHandler = previous
    }

    @Test
    fun ioInterruptAndBillingErrorsAreIgnored() {
        WelneZoApp.UncaughtErrorConsumer.accept(IOException("socket closed"))
        WelneZoApp.UncaughtErrorConsumer.accept(InterruptedException())
        WelneZoApp.UncaughtErrorConsumer.accept(NotSupportedBillingException("no billing"))
        // An UndeliverableException wrapping an IOException is ignored, just like the bare
        // IOException.
        WelneZoApp.UncaughtErrorConsumer.accept(UndeliverableException(IOException("late")))
        assertEquals(emptyList<Throwable>(), received)
    }

    @Test
    fun programmingErrorsGoToTheThreadsHandler() {
        val state = IllegalStateException("state")
        val argument = IllegalArgumentException("argument")
        val npe = NullPointerException("null")
        WelneZoApp.UncaughtErrorConsumer.accept(state)
        WelneZoApp.UncaughtErrorConsumer.accept(argument)
        WelneZoApp.UncaughtErrorConsumer.accept(npe)
        // IllegalStateException, IllegalArgumentException and NullPointerException pass through
        // unchanged and in order.
        assertEquals(listOf<Throwable>(state, argument, npe), received)
    }

    @Test
    fun undeliverableErrorsAreJudgedByTheirCause() {
        val cause = IllegalStateException("after dispose")
        // The cause is handed on, not the wrapper: assertSame checks it is the very same object.
        WelneZoApp.UncaughtErrorConsumer.accept(UndeliverableException(cause))
        assertEquals(1, received.size)
        assertSame(cause, received[0])
    }

    @Test
    fun otherErrorsAreDropped() {
        // A plain RuntimeException and an UnsupportedOperationException reach no handler.
        WelneZoApp.UncaughtErrorConsumer.accept(RuntimeException("other"))
        WelneZoApp.UncaughtErrorConsumer.accept(UnsupportedOperationException("other"))
        assertEquals(emptyList<Throwable>(), received)
    }
}
