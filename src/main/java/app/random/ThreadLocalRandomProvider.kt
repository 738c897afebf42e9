/*
 * Gives each thread its own Random, created the first time that thread asks for one.
 */
package app.random

import java.util.Random

class ThreadLocalRandomProvider : AuthHeaderInterceptor() {

    val threadRandom = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random
        get() = threadRandom.get()
}
